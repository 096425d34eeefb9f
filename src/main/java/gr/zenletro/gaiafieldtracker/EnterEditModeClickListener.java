/*
 * Click handler that starts measure editing by calling the static
 * MeasuresFragment.openMeasureForEdit with a null first argument and the fragment's emptyText; the
 * clicked view is ignored.
 */
package gr.zenletro.gaiafieldtracker;

import android.view.View;

import gr.zenletro.gaiafieldtracker.common.logging.Logger;
import gr.zenletro.gaiafieldtracker.measures.MeasuresFragment;

 class EnterEditModeClickListener implements View.OnClickListener {

    final MainActivity activity;

    EnterEditModeClickListener( MainActivity maa1) {
        activity=maa1;
    }

    @Override
    public void onClick(View view) {

        Logger.log("MAINACTIVITY"+" enter edit mode");

        MeasuresFragment.openMeasureForEdit(null, MeasuresFragment.emptyText);

    }
}
