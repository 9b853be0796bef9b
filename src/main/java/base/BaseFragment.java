/*
 * Turns the framework's two-argument onViewCreated into a one-argument hook that drops the saved
 * state, and makes every subclass supply clearCache as well.
 */
package base;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * A fragment that is handed its view once the view exists, and that keeps a view cache to clear.
 */
public abstract class BaseFragment extends Fragment {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        onViewCreated(view);
    }

    public abstract void onViewCreated(View view);

    public abstract void clearCache();
}
