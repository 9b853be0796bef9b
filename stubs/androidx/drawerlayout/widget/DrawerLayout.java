// Stand-in for AndroidX's DrawerLayout: the child with layout_gravity start is the drawer, shown
// when open and gone when closed; listeners holds those told of both.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

public class DrawerLayout extends FrameLayout {
    public List<DrawerListener> listeners;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private View drawer() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (((LayoutParams) child.getLayoutParams()).gravity == Gravity.START) {
                return child;
            }
        }
        throw new IllegalStateException("No drawer view found with gravity START");
    }

    // Whether the start drawer is open.
    public final boolean isOpen() {
        return drawer().getVisibility() == VISIBLE;
    }

    public void open() {
        View drawer = drawer();
        drawer.setVisibility(VISIBLE);
        if (listeners != null) {
            for (DrawerListener listener : listeners) {
                listener.onDrawerOpened(drawer);
            }
        }
    }

    public void close() {
        View drawer = drawer();
        // Closing sets GONE at once with no slide, unlike AndroidX, which slides the drawer off
        // and leaves it INVISIBLE.
        drawer.setVisibility(GONE);
        if (listeners != null) {
            for (DrawerListener listener : listeners) {
                listener.onDrawerClosed(drawer);
            }
        }
    }

    public interface DrawerListener {
        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);
    }
}
