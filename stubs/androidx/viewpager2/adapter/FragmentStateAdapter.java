// Stand-in for AndroidX's FragmentStateAdapter: makes the pager's pages as fragments of the
// activity; a is its registry of data-set observers.
package androidx.viewpager2.adapter;

import android.database.DataSetObservable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.q_2;

public abstract class FragmentStateAdapter {
    public final DataSetObservable a = new DataSetObservable();
    public final q_2 activity;

    public FragmentStateAdapter(q_2 fragmentActivity) {
        this.activity = fragmentActivity;
    }

    // The number of pages.
    public abstract int c();

    public abstract Fragment createFragment(int position);
}
