package gr.zenletro.gaiafieldtracker.projection;

import android.location.Location;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;

import d.a.a.e_2;
import d.a.a.f_2;
import d.a.a.i;
import d.a.a.m;

import e.a.b_2;

import gr.zenletro.gaiafieldtracker.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers that reproject coordinates between two spatial reference systems given as
 * strings, such as "4326". They show a Toast on failure, so they must run on a thread with a
 * Looper, normally the main thread.
 */
public class CoordTransform {

    /**
     * Each LatLng is wrapped in a Location only so it can go through transformLocation. A point
     * whose transform throws is skipped, so the result can be shorter than the input and indexes
     * may no longer line up.
     */
    public static List<double[]> transformPoints(List<LatLng> lLngspoints, String sourceEPSG, String targetEPSG) {
        List<double[]> transfPoints = new ArrayList<>();
        for (LatLng p : lLngspoints) {
            b_2.a("point.latitude"+p.latitude);
            b_2.a("point.longitude"+ p.longitude);
            Location loc = new Location("");
            loc.setLatitude(p.latitude);
            loc.setLongitude(p.longitude);
            try {
                transfPoints.add(transformLocation(loc, sourceEPSG, targetEPSG));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return transfPoints;
    }

    /**
     * transX goes in first and transY second, with no axis swap. On failure a toast shows the
     * error, and the array is still built from the untouched output point.
     */
    public static double[] transformCoordinates(double transX, double transY, String srs_from, String srs_to) {
        i ps = new i();
        i pd = new i();
        try {
            f_2 ctFactory = new f_2();
            d.a.a.b_2 csfact = new d.a.a.b_2();
            e_2 ct = ctFactory.a(csfact.a(srs_from), csfact.a(srs_to));
            ps.c = transX;
            ps.d = transY;
            ct.a(ps, pd);
        } catch (m e) {
            Toast.makeText(MainActivity.getAppContext(), "Error:" + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
        b_2.a("here is the tranformaed point"+pd);
        double[] result = {pd.c, pd.d};
        return result;
    }

    /**
     * Longitude is passed first and latitude second, so the result array holds the transformed
     * longitude-like value at index 0.
     */
    public static double[] transformLocation(Location loc, String srs_from, String srs_to) {
        i ps = new i();
        i pd = new i();
        try {
            f_2 ctFactory = new f_2();
            d.a.a.b_2 csfact = new d.a.a.b_2();
            e_2 ct = ctFactory.a(csfact.a(srs_from), csfact.a(srs_to));
            ps.c = loc.getLongitude();
            ps.d = loc.getLatitude();
            ct.a(ps, pd);
        } catch (m e) {
            Toast.makeText(MainActivity.getAppContext(), "Error:" + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
        b_2.a("here is the tranformaed point"+pd);
        double[] result = {pd.c, pd.d};
        return result;
    }

}
