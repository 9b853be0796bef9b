/*
 * Click handler that sets the count kept on a Tasbih activity to 0 and shows 0 on its count
 * button.
 */
package listeners;

import android.view.View;
import android.widget.Button;

import com.cydevex.kaabacompass.R;
import com.cydevex.kaabacompass.ui.activities.Tasbih;

// Sets the tasbih count back to 0 and shows it on the count button.
public final class ResetClickListener implements View.OnClickListener {
    public final int mode;
    public final Tasbih tasbih;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            default:
                // The field is shared with CountClickListener, so the next count click after a
                // reset shows 1.
                tasbih.count = 0;
                ((Button) tasbih.findCachedView(R.id.count_btn)).setText(String.valueOf(tasbih.count));
        }
    }

    public ResetClickListener(int mode, Tasbih tasbih) {
        this.mode = mode;
        this.tasbih = tasbih;
    }
}
