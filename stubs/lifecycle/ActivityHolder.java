// Stand-in for Play Services' location client: answers from the framework's LocationManager.
package lifecycle;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.os.CancellationSignal;

import com.google.android.gms.location.FusedLocationProviderClient;

import tasks.CancellationToken;
import tasks.CompletableTask;

/**
 * Unlike Play Services' fused client, which takes a priority, this stub asks only the GPS
 * provider.
 */
public final class ActivityHolder implements FusedLocationProviderClient {
    private final Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }

    @Override
    public CompletableTask getCurrentLocation(CancellationToken cancellationToken) {
        CompletableTask task = new CompletableTask();
        CancellationSignal signal = new CancellationSignal();
        cancellationToken.task.addOnCompleteListener(cancelled -> signal.cancel());
        try {
            LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            manager.getCurrentLocation(LocationManager.GPS_PROVIDER, signal, activity.getMainExecutor(), task::setResult);
        } catch (RuntimeException e) {
            task.setException(e);
        }
        return task;
    }
}
