/*
 * Both switch branches call cancel, so the dialog is cancelled whatever mode holds and whichever
 * button was pressed.
 */
package app.location;

import android.content.DialogInterface;

// Cancels the dialog when a dialog button is clicked.
public final class CancelClickListener implements DialogInterface.OnClickListener {

    /**
     * Selects a switch branch; every value gives the same result.
     */
    public final int mode;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0:
                dialogInterface.cancel();
                return;
            default:
                dialogInterface.cancel();
                return;
        }
    }

    public CancelClickListener(int mode) {
        this.mode = mode;
    }
}
