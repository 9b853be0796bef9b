// Stand-in for AndroidX's FragmentStateAdapter: makes the pager's pages as fragments of the
// activity; observable is its registry of data-set observers.
package androidx.viewpager2.adapter;

import android.database.DataSetObservable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Not a RecyclerView.Adapter here, unlike AndroidX.
 */
public abstract class FragmentStateAdapter {
    public final DataSetObservable observable = new DataSetObservable();
    public final FragmentActivity activity;

    public FragmentStateAdapter(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
    }

    // The number of pages.
    public abstract int getItemCount();

    public abstract Fragment createFragment(int position);
}
