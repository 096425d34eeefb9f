/*
 * Handles taps on the map, but only while Settings2.defaultZoom is 1. It recolours whichever of
 * the current polygon and polyline exist to orange (255, 165, 0), calls a(5.0F) on them, and hides
 * the edit button.
 */
package gr.zenletro.gaiafieldtracker;

import android.graphics.Color;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import gr.zenletro.gaiafieldtracker.common.Settings2;

class MapClickListener implements GoogleMap.OnMapClickListener {
    final MainActivity activity;

    MapClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapClick(LatLng point) {
        if(Settings2.defaultZoom==1) {
            // Each shape is null-checked on its own, since either may be absent while the other
            // exists.
            if (MainActivity.polygon != null) {
                MainActivity.polygon.setStrokeColor(Color.rgb(255, 165, 0));
                MainActivity.polygon.a(5.0F);
            }

            if (MainActivity.polyline != null) {
                MainActivity.polyline.setColor(Color.rgb(255, 165, 0));
                MainActivity.polyline.a(5.0F);
            }
            MainActivity.enterEditButton.setVisibility(View.GONE);
        }
    }
}
