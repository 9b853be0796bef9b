// Stand-in for Play Services' location client: answers from the framework's LocationManager.
package lifecycle;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.os.CancellationSignal;

import a4.x_2;
import d1.q_2;
import u3.b_2;

public final class ActivityHolder implements b_2 {
    private final Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }

    @Override
    public x_2 a(q_2 cancellationToken) {
        x_2 task = new x_2();
        CancellationSignal signal = new CancellationSignal();
        ((x_2) cancellationToken.j).l(cancelled -> signal.cancel());
        try {
            LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            manager.getCurrentLocation(LocationManager.GPS_PROVIDER, signal, activity.getMainExecutor(), task::setResult);
        } catch (RuntimeException e) {
            task.setException(e);
        }
        return task;
    }
}
