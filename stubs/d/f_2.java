// Stand-in for AndroidX's AppCompatActivity: u() is its delegate, whose v(toolbar) makes the toolbar
// the action bar.
package d;

import android.widget.Toolbar;

import androidx.fragment.app.q_2;

public class f_2 extends q_2 {
    public final f_2 u() {
        return this;
    }

    public final void v(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
