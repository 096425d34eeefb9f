/*
 * Search filter for the measure list. Filter runs performFiltering on a worker thread: an empty
 * search reloads the full file list, and any other text keeps the adapter's items that contain it,
 * ignoring case. publishResults runs on the UI thread. If the match count equals the adapter's
 * starting count, it recreates the parent fragment; otherwise it refills the shared
 * MeasuresFragment.dataAdapter with the matches.
 */
package gr.zenletro.gaiafieldtracker.measures;

import android.widget.Filter;

import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

import gr.zenletro.gaiafieldtracker.common.logging.Logger;

class MeasureListFilter extends Filter {

    final MeasureListAdapter adapter;

    MeasureListFilter(MeasureListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence searchString) {
        Logger.log("performFiltering=========="+searchString.toString());
        FilterResults filterResults = new FilterResults();
        ArrayList<String> items = new ArrayList<>(); // the result of the filtering
        if(searchString.toString().equals("")){
            Logger.log("nothing to search for. Show all");
            // The file list is read again from storage, also replacing the fragment's
            // measureFiles.
            adapter.fragment.measureFiles = MeasuresFragment.listMeasureFiles();
            items = adapter.fragment.measureFiles;
        }else{
            for(int i=0; i<adapter.items.size(); i++){
                String file = (String) adapter.items.get(i);
                // Both sides are lowercased, so "Fie" matches "myField.ngp"; the ".ngp" suffix is
                // part of the searched text.
                if(file.toLowerCase().contains(searchString.toString().toLowerCase())){
                    items.add(file);
                }
            }
        }

        filterResults.count = items.size();
        filterResults.values = items;
        Logger.log("VALUES======"+filterResults.values.toString());
        return filterResults;
    }

    @Override
    protected void publishResults(CharSequence sequence, FilterResults filerResults) {
        Logger.log("publishResults"+sequence.toString());
        Logger.log("results.count"+filerResults.count);
        Logger.log("startFilesCount"+adapter.startCount);
        // Only counts are compared; a search that matches as many files as there were at start,
        // such as every file, recreates the fragment instead of updating the list.
        if(filerResults.count==adapter.startCount){
            Logger.log("reload fragment");
            FragmentTransaction fragManager =  adapter.fragment.p().beginTransaction();
            fragManager.detach(adapter.parentFragment);
            fragManager.attach(adapter.parentFragment);
            fragManager.commit();
        }else{
            Logger.log("update list");
            // The shared static adapter is emptied before the matches are added, so it shows only
            // this result.
            MeasuresFragment.dataAdapter.clear();
            MeasuresFragment.dataAdapter.addAll((ArrayList)filerResults.values);
            MeasuresFragment.dataAdapter.notifyDataSetChanged();
        }
    }
}
