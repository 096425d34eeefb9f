/*
 * Moves the static photo pager of EditMeasureFragment forward by one page on each click. The
 * stored fragment reference is not used.
 */
package gr.zenletro.gaiafieldtracker.measures;

import android.view.View;

/**
 * Moves the photo pager to the next page
 */
class NextPageClickListener implements View.OnClickListener {
    NextPageClickListener(EditMeasureFragment fragment) {
        this.fragment = fragment;
    }

    final EditMeasureFragment fragment;

    @Override
    public void onClick(View view) {
        int currentItem = EditMeasureFragment.photoPager.getCurrentItem();
        EditMeasureFragment.photoPager.setCurrentItem(currentItem + 1);
    }
}
