/*
 * Click handler that raises the count kept on a Tasbih activity by one and writes the new total on
 * its count button, so 4 becomes 5.
 */
package listeners;

import android.view.View;
import android.widget.Button;

import com.cydevex.kaabacompass.R;
import com.cydevex.kaabacompass.ui.activities.Tasbih;

// Adds one to the tasbih count and shows it on the count button.
public final class CountClickListener implements View.OnClickListener {
    public final int mode;
    public final Tasbih tasbih;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            default:
                // The count lives on the activity, not here, so a ResetClickListener for the same
                // Tasbih clears the same number this one raises.
                tasbih.count++;
                ((Button) tasbih.findCachedView(R.id.count_btn)).setText(String.valueOf(tasbih.count));
        }
    }

    public CountClickListener(int mode, Tasbih tasbih) {
        this.mode = mode;
        this.tasbih = tasbih;
    }
}
