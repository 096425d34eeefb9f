/*
 * Menu item handler that sorts the measures list by passing "desc" to
 * MeasuresFragment.sortMeasures. Returning true marks the click as consumed, so it gets no further
 * handling.
 */
package gr.zenletro.gaiafieldtracker;

import android.view.MenuItem;

import gr.zenletro.gaiafieldtracker.common.logging.Logger;
import gr.zenletro.gaiafieldtracker.measures.MeasuresFragment;

class SortDescMenuListener implements MenuItem.OnMenuItemClickListener {
    final MainActivity activity;

    SortDescMenuListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Logger.log("shorting Z to A");
        MeasuresFragment.sortMeasures("desc");
        return true;
    }
}
