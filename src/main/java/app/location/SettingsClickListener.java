package app.location;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

// Opens the app details settings (mode 0) or the location source settings when a dialog
// button is clicked.
public final class SettingsClickListener implements DialogInterface.OnClickListener {
    public final Context context;

    public final int mode;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0:
                // Mode 0 needs the context to be an Activity; otherwise the cast throws
                // ClassCastException.
                Activity this_buildAlertLocationPermission = Activity.class.cast(this.context);
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The "package" scheme with this app's name opens this app's own details page.
                Uri fromParts = Uri.fromParts("package", this_buildAlertLocationPermission.getPackageName(), null);
                intent.setData(fromParts);
                this_buildAlertLocationPermission.startActivity(intent);
                return;
            default:
                // Every mode other than 0 lands here.
                Context this_buildAlertMessageNoGps = this.context;
                this_buildAlertMessageNoGps.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                return;
        }
    }

    public SettingsClickListener(Context context, int i) {
        this.mode = i;
        this.context = context;
    }
}
