// Stand-in for Play Services' location client.
package u3;

import a4.x_2;
import d1.q_2;

public interface b_2 {
    // A task of the current location; a cancelled token stops the request.
    x_2 a(q_2 cancellationToken);
}
