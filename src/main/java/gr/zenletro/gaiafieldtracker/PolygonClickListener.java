/*
 * Marks a tapped polygon by turning its stroke red, calling a(8.0F) on it and showing the edit
 * button. MapClickListener sets orange and a(5.0F) on MainActivity.polygon again on a map tap when
 * its setting allows.
 */
package gr.zenletro.gaiafieldtracker;

import android.graphics.Color;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Polygon;

import gr.zenletro.gaiafieldtracker.common.logging.Logger;

class PolygonClickListener implements GoogleMap.OnPolygonClickListener{
    final MainActivity activity;

    PolygonClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPolygonClick(Polygon polygon) {
        Logger.log("MAINACTIVITY"+"polygon selected");
        polygon.setStrokeColor(Color.RED);
        polygon.a(8.0F);
        MainActivity.enterEditButton.setVisibility(View.VISIBLE);
    }
}
