// Stand-in for AndroidX's AppCompatActivity: getDelegate() is its delegate, whose
// setSupportActionBar(toolbar) makes the toolbar the action bar.
package androidx.appcompat.app;

import android.widget.Toolbar;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    /**
     * Returns the activity itself, not an AppCompatDelegate as AndroidX does.
     */
    public final AppCompatActivity getDelegate() {
        return this;
    }

    public final void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
