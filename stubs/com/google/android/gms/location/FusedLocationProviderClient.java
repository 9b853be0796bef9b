// Stand-in for Play Services' location client.
package com.google.android.gms.location;

import tasks.CancellationToken;
import tasks.CompletableTask;

public interface FusedLocationProviderClient {
    // A task of the current location; a cancelled token stops the request.
    CompletableTask getCurrentLocation(CancellationToken cancellationToken);
}
