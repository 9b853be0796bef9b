/*
 * Mode 0 opens this app's own details screen through a "package" URI built from its package name.
 * Any other mode starts the location source settings straight from the context. The button index
 * passed to onClick is ignored.
 */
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
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0:
                // Mode 0 needs an Activity as context; any other Context type makes this cast
                // throw ClassCastException.
                Activity activity = (Activity) this.context;
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri fromParts = Uri.fromParts("package", activity.getPackageName(), null);
                intent.setData(fromParts);
                activity.startActivity(intent);
                return;
            default:
                this.context.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                return;
        }
    }

    public SettingsClickListener(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }
}
