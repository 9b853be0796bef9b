// Stand-in for Play Services' CancellationTokenSource: token is the token it hands out.
package tasks;

/**
 * Has no cancel(); callers complete token.task directly.
 */
public final class CancellationTokenSource {
    public final CancellationToken token = new CancellationToken();
}
