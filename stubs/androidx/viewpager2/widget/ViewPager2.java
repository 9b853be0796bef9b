// Stand-in for AndroidX's ViewPager2: shows one page, the adapter's fragment, at a time, and
// tells its external page change callbacks of a page change.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPager2 extends FrameLayout {
    public final CompositeOnPageChangeCallback externalPageChangeCallbacks = new CompositeOnPageChangeCallback();
    private FragmentStateAdapter adapter;
    private Fragment page;
    private int currentItem;

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentStateAdapter adapter) {
        this.adapter = adapter;
        show(0);
    }

    public FragmentStateAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        // smoothScroll is ignored, and an out-of-range item is dropped silently, whereas AndroidX
        // clamps it into range.
        if (item == currentItem || item < 0 || item >= adapter.getItemCount()) {
            return;
        }
        show(item);
        for (OnPageChangeCallback callback : externalPageChangeCallbacks.callbacks) {
            callback.onPageSelected(item);
        }
    }

    private void show(int item) {
        if (page != null) {
            adapter.activity.removeFragment(page, this);
        }
        currentItem = item;
        page = adapter.createFragment(item);
        adapter.activity.addFragment(page, this);
    }

    public static final class CompositeOnPageChangeCallback {
        public final List<OnPageChangeCallback> callbacks = new ArrayList<>();
    }

    public abstract static class OnPageChangeCallback {
        public void onPageSelected(int position) {
        }
    }
}
