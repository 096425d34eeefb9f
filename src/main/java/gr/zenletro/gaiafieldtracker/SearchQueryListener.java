/*
 * Filters the measures list on every change of the search text through
 * MeasuresFragment.filterMeasures, while submitting only logs the query. Both methods return
 * false, so the SearchView still runs its default handling.
 */
package gr.zenletro.gaiafieldtracker;

import androidx.appcompat.widget.SearchView;

import gr.zenletro.gaiafieldtracker.common.logging.Logger;
import gr.zenletro.gaiafieldtracker.measures.MeasuresFragment;

class SearchQueryListener implements SearchView.OnQueryTextListener {
    final MainActivity activity;

    SearchQueryListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        Logger.log("search for newText==========="+newText);
        MeasuresFragment.filterMeasures(newText);
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        Logger.log("search for string==========="+query);
        return false;
    }
}
