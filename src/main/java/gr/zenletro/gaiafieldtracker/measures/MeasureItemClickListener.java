/*
 * Handles a tap on a list row. It looks the row's item up in the static MeasuresFragment.listView
 * rather than in parent, and stores the item's text in the static MeasuresFragment.emptyText. It
 * then opens a popup menu anchored to the tapped row, whose choices go to a MeasureMenuListener
 * built from this listener, which carries the fragment and context, and the item.
 */
package gr.zenletro.gaiafieldtracker.measures;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.PopupMenu;

import gr.zenletro.gaiafieldtracker.R;

import gr.zenletro.gaiafieldtracker.common.logging.Logger;

 class MeasureItemClickListener implements AdapterView.OnItemClickListener {

    final MeasuresFragment fragment;
    final Context context;

    MeasureItemClickListener(MeasuresFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        final Object item = MeasuresFragment.listView.getItemAtPosition(position);
        Logger.log("LoadMeasuresFragmentitem clicked ============" + item);
        Logger.log("LoadMeasuresFragmentitem clicked toString===========" + item.toString());
        MeasuresFragment.emptyText = item.toString();
        PopupMenu popup = new PopupMenu(parent.getContext(), view);
        popup.setOnMenuItemClickListener(new MeasureMenuListener(MeasureItemClickListener.this, item));
        //inflating menu from xml resource
        popup.inflate(R.menu.item_click_menu);
        //displaying the popup
        popup.show();
    }
}
