// Stand-in for the AndroidX ViewPager: shows one page of its adapter at a time, the current item,
// kept within the adapter's pages.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {
    private PagerAdapter adapter;
    private int currentItem;
    private Object currentPage;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        currentPage = null;
        currentItem = 0;
        showCurrent();
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        int clamped = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (clamped != currentItem) {
            adapter.destroyItem(this, currentItem, currentPage);
            currentItem = clamped;
            showCurrent();
        }
    }

    private void showCurrent() {
        if (adapter != null && adapter.getCount() > 0) {
            // Only the current page is made, unlike AndroidX, which by default also keeps one page
            // on each side.
            currentPage = adapter.instantiateItem(this, currentItem);
        }
    }
}
