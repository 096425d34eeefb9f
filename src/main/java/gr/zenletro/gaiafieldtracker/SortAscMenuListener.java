/*
 * Menu item handler that sorts the measures list by passing "asc" to
 * MeasuresFragment.sortMeasures. Returning true marks the click as consumed, so it gets no further
 * handling.
 */
package gr.zenletro.gaiafieldtracker;

import android.view.MenuItem;

import gr.zenletro.gaiafieldtracker.common.logging.Logger;
import gr.zenletro.gaiafieldtracker.measures.MeasuresFragment;

class SortAscMenuListener implements MenuItem.OnMenuItemClickListener {
    final MainActivity activity;

    SortAscMenuListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Logger.log("shorting A to Z");
        MeasuresFragment.sortMeasures("asc");
        return true;
    }
}
