// Stand-in for Play Services' CancellationTokenSource (mode 6) and CancellationToken (other modes):
// the source's j is its token, and the token's j the task that completes when it is cancelled.
package d1;

import a4.x_2;

public final class q_2 {
    public final int i;
    public final Object j;

    public q_2(int mode) {
        this.i = mode;
        this.j = mode == 6 ? new q_2(0) : new x_2();
    }
}
