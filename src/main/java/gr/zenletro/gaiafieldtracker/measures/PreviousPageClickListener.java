/*
 * Moves the static photo pager of EditMeasureFragment back one page, and stays on the first page
 * when it is already there.
 */
package gr.zenletro.gaiafieldtracker.measures;

import android.view.View;

/**
 * Moves the photo pager to the previous page
 */
class PreviousPageClickListener implements View.OnClickListener {
    PreviousPageClickListener(EditMeasureFragment fragment) {
        this.fragment = fragment;
    }

    final EditMeasureFragment fragment;

    @Override
    public void onClick(View view) {

        int currentItem = EditMeasureFragment.photoPager.getCurrentItem();

        // Only positive indexes are decremented, so the pager is never given -1.
        if(currentItem > 0) {
            EditMeasureFragment.photoPager.setCurrentItem(currentItem - 1);
        } else if(currentItem == 0) {
            EditMeasureFragment.photoPager.setCurrentItem(currentItem);
        }
    }
}
