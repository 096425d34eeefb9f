/*
 * Converts coordinates between coordinate reference systems with proj4j, naming each system as
 * CRSFactory.createFromName expects, for example "EPSG:4326". Each single-point call builds new
 * factories and a transform, then maps the source x and y to the target; from a Location, x is
 * longitude and y is latitude. On a Proj4jException it shows a toast and still returns the target
 * coordinate as its no-argument constructor left it. transformPoints runs map points through
 * transformLocation one at a time.
 */
package gr.zenletro.gaiafieldtracker.projection;

import android.location.Location;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;

import org.locationtech.proj4j.CRSFactory;
import org.locationtech.proj4j.CoordinateTransform;
import org.locationtech.proj4j.CoordinateTransformFactory;
import org.locationtech.proj4j.Proj4jException;
import org.locationtech.proj4j.ProjCoordinate;

import gr.zenletro.gaiafieldtracker.common.logging.Logger;

import gr.zenletro.gaiafieldtracker.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class CoordTransform {

    /**
     * Returns one {x, y} pair per point in input order. A point whose conversion throws past
     * transformLocation is dropped after its stack trace is printed, so later indexes shift.
     */
    public static List<double[]> transformPoints(List<LatLng> lLngspoints, String sourceEPSG, String targetEPSG) {
        List<double[]> transfPoints = new ArrayList<>();
        for (LatLng p : lLngspoints) {
            Logger.log("point.latitude"+p.latitude);
            Logger.log("point.longitude"+ p.longitude);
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

    public static double[] transformCoordinates(double transX, double transY, String srs_from, String srs_to) {
        ProjCoordinate ps = new ProjCoordinate();
        ProjCoordinate pd = new ProjCoordinate();
        try {
            CoordinateTransformFactory ctFactory = new CoordinateTransformFactory();
            CRSFactory csfact = new CRSFactory();
            CoordinateTransform ct = ctFactory.createTransform(csfact.createFromName(srs_from), csfact.createFromName(srs_to));
            ps.x = transX;
            ps.y = transY;
            ct.transform(ps, pd);
        } catch (Proj4jException e) {
            // Toast.makeText throws on a thread without a Looper, so this error path needs to run
            // on such a thread, usually the UI thread.
            Toast.makeText(MainActivity.getAppContext(), "Error:" + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
        Logger.log("here is the tranformaed point"+pd);
        double[] result = {pd.x, pd.y};
        return result;
    }

    public static double[] transformLocation(Location loc, String srs_from, String srs_to) {
        ProjCoordinate ps = new ProjCoordinate();
        ProjCoordinate pd = new ProjCoordinate();
        try {
            CoordinateTransformFactory ctFactory = new CoordinateTransformFactory();
            CRSFactory csfact = new CRSFactory();
            CoordinateTransform ct = ctFactory.createTransform(csfact.createFromName(srs_from), csfact.createFromName(srs_to));
            ps.x = loc.getLongitude();
            ps.y = loc.getLatitude();
            ct.transform(ps, pd);
        } catch (Proj4jException e) {
            Toast.makeText(MainActivity.getAppContext(), "Error:" + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
        Logger.log("here is the tranformaed point"+pd);
        double[] result = {pd.x, pd.y};
        return result;
    }

}
