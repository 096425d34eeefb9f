/*
 * Positive-button handler of the geometry choice dialog. It reads the selected position of the
 * geom_spinner in the dialog view and stores it in the static Settings2.measureType. It then calls
 * executeFab1Click or executeFab2Click with the stored fab view, chosen by the button id it was
 * built with.
 */
package gr.zenletro.gaiafieldtracker;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Spinner;

import gr.zenletro.gaiafieldtracker.common.Settings2;
import gr.zenletro.gaiafieldtracker.common.logging.Logger;

class FabConfirmClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    final View view;
    final String buttonId;
    final View fab;

    FabConfirmClickListener(MainActivity maa1,View dialogView, String btnId, View fabView) {
    activity = maa1;
    view=dialogView;
    buttonId=btnId;
    fab=fabView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Spinner geomSpinner = view.findViewById(R.id.geom_spinner);
        int indexOfDropDown = geomSpinner.getSelectedItemPosition();
        // Position 0 gives measureType 1 and any other position gives 2; LocationUpdateListener
        // draws a polygon for 1 and a polyline otherwise.
        Settings2.measureType=(indexOfDropDown==0)?1:2;
        Logger.log("MAINACTIVITY"+"btnIdentifier====="+buttonId);

        // Any id other than exactly "btn1", including "btn2", takes the executeFab2Click branch.
        if(buttonId.equals("btn1")){
        activity.executeFab1Click(fab);}else{
        activity.executeFab2Click(fab);
        }
    }


}
