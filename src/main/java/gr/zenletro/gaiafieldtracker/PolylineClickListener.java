/*
 * Polyline counterpart of PolygonClickListener: a tapped polyline turns red, gets a(8.0F), and
 * shows the edit button. MapClickListener can later set MainActivity.polyline back to orange with
 * a(5.0F).
 */
package gr.zenletro.gaiafieldtracker;

import android.graphics.Color;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Polyline;

import gr.zenletro.gaiafieldtracker.common.logging.Logger;

class PolylineClickListener implements GoogleMap.OnPolylineClickListener{
    final MainActivity activity;

    PolylineClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPolylineClick(Polyline polyline) {
        Logger.log("MAINACTIVITY"+"polygon selected");
        polyline.setColor(Color.RED);
        polyline.a(8.0F);
        MainActivity.enterEditButton.setVisibility(View.VISIBLE);
    }
}
