// Stand-in for AndroidX's FragmentActivity: hosts fragments, gives each its view and passes on
// onResume and onPause.
package androidx.fragment.app;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentActivity extends Activity {
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private boolean resumed;

    // Adds the fragment, with its view in the container.
    public void addFragment(Fragment fragment, ViewGroup container) {
        fragments.add(fragment);
        fragment.host = this;
        // Only onCreateView, onViewCreated and onResume run here, unlike AndroidX, which also
        // calls onAttach, onCreate and onStart.
        fragment.view = fragment.onCreateView(getLayoutInflater(), container, null);
        container.addView(fragment.view);
        fragment.onViewCreated(fragment.view, null);
        if (resumed) {
            fragment.onResume();
        }
    }

    public void removeFragment(Fragment fragment, ViewGroup container) {
        if (resumed) {
            fragment.onPause();
        }
        container.removeView(fragment.view);
        fragment.onDestroyView();
        fragment.view = null;
        fragment.host = null;
        fragments.remove(fragment);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        for (Fragment fragment : fragments) {
            fragment.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        for (Fragment fragment : fragments) {
            fragment.onPause();
        }
    }
}
