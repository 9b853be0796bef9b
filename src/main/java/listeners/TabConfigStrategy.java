/*
 * A TabLayoutMediator callback that leaves each tab untouched, so the tabs carry no text until
 * something else sets it.
 */
package listeners;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

// Leaves the tabs as they are made: MainActivity sets their titles after the mediator attaches.
public final class TabConfigStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public final int mode;

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
    }

    public TabConfigStrategy(int mode) {
        this.mode = mode;
    }
}
