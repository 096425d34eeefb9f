/*
 * Receives location fixes and always stores each one in MainActivity.currentPosition. While the
 * static isRecording flag is set, it adds the fix to the activity's pathPoints, redraws the shape,
 * recentres the map and writes a description into the debug text view. Settings2.measureType picks
 * the polygon (1) or the polyline (anything else) for both the redraw and the description.
 */
package gr.zenletro.gaiafieldtracker;

import android.location.Location;
import android.widget.TextView;

import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

import gr.zenletro.gaiafieldtracker.common.GeometryUtils;
import gr.zenletro.gaiafieldtracker.common.Settings2;
import gr.zenletro.gaiafieldtracker.common.Utils;
import gr.zenletro.gaiafieldtracker.common.logging.Logger;
import gr.zenletro.gaiafieldtracker.projection.CoordTransform;

class LocationUpdateListener implements LocationListener {

    final MainActivity activity;

    LocationUpdateListener(MainActivity maa1) {
        activity = maa1;
    }

    @Override
    public void onLocationChanged(Location location) {
        LatLng temp_pos = new LatLng(location.getLatitude(), location.getLongitude());

        // set our current_position var
        MainActivity.currentPosition=temp_pos;
        if (MainActivity.isRecording) {

            Logger.log("MAINACTIVITY"+"You are about adding a point right now . Should we?");
            // The first fix of a track is always added, since there is no earlier point to measure
            // against.
            if (activity.pathPoints.size()>0) {

                // only add the point if we have moved far enough from the last one
                LatLng lastPoint=activity.pathPoints.get(activity.pathPoints.size()-1);
                // The a and b fields of the last kept point and of the new fix are passed to
                // GeometryUtils.distanceMeters.
                double pointsDist = GeometryUtils.distanceMeters(lastPoint.a, lastPoint.b, temp_pos.a, temp_pos.b);

                Logger.log("MAINACTIVITY"+"pointsDist====="+pointsDist);
                // Settings2.retryCount is the strict threshold. Example: with 5, a fix at 5.0 is
                // dropped and one at 5.1 is kept; a dropped fix still triggers the redraw,
                // recentring and text update below.
                if (pointsDist > Settings2.retryCount) {
                    activity.pathPoints.add(temp_pos);
                } else {
                    Logger.log("MAINACTIVITY"+"points are too close Do not add it!");
                }
            }else{
                activity.pathPoints.add(temp_pos);
            }
            if(Settings2.measureType == 1) {
                activity.redrawPolygon();
            }else{activity.redrawPolyline();}
            // center the map on the new position
            MainActivity.googleMap.moveCamera(CameraUpdateFactory.newLatLng(temp_pos));
            double[] coords = new double[2];


            // With srid "4326" the raw fix is written longitude first, then latitude; any other
            // srid is converted by CoordTransform from EPSG:4326 to EPSG:<srid>.
            if (Settings2.srid.equals("4326")) {
                coords[0] = location.getLongitude();
                coords[1] = location.getLatitude();
            } else {
                coords = CoordTransform.transformLocation(location, "EPSG:4326", "EPSG:" + Settings2.srid);
            }

            TextView xyText = activity.findViewById(R.id.debugtxtview);
            // The description is built from the static shape matching measureType together with
            // the coordinates of the current fix.
            xyText.setText(Settings2.measureType==1? Utils.describePolygon(MainActivity.polygon, coords)
                    : Utils.describePolyline(MainActivity.polyline, coords));
        }else{
            Logger.log("MAINACTIVITY"+"no recording!!!!");
        }
    }
}
