/*
 * Measures and stores field geometries: great-circle distances, path lengths and polygon areas,
 * midpoints for densifying, Google Maps marker and shape options, and a text file format. A saved
 * file starts with a header "area:<value>||<name>" or "length:<value>||<name>", followed by one
 * "latitude,longitude" line per vertex. polygonReport, polylineReport and reportFromCoords write
 * that layout, and readPoints, detectGeometryType, loadPolyline, loadPolygon and buildStaticMapUrl
 * read it. Areas go through toLocations, which closes the ring, into polygonAreaOnSphere, and
 * lengths come from totalLength summing distanceInUnit over consecutive points. Settings2 is
 * shared state: measureUnit and fillColor are read here, and measureType is written here.
 */
package gr.zenletro.gaiafieldtracker.common;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import gr.zenletro.gaiafieldtracker.common.logging.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GeometryUtils {

    /**
     * Feet per metre, applied by distanceInUnit for unit "F". It is public and not final, so a
     * change affects every later conversion.
     */
    public static Double feetPerMeter = 3.2808399;

    private static double toRadians(double degrees) {
        return degrees * Math.PI / 180.0;
    }

    /**
     * East–west ground offset for a longitude change along the parallel at averageLatitude, in the
     * unit of sphereCircumference. The cos factor shrinks a degree toward the poles, so at
     * latitude 60 a degree spans half of circumference/360. The result is negative when longitude2
     * lies west of longitude1.
     */
    private static double longitudeDistance(double longitude1,
                                            double longitude2, double averageLatitude, double sphereCircumference) {
        return (longitude2 - longitude1) * sphereCircumference
                * Math.cos(Math.toRadians(averageLatitude)) / 360.0;
    }

    /**
     * North–south ground offset: each degree of latitude is circumference/360, about 111,195 m on
     * the 6,371,000 m sphere that polygonArea uses. The result is negative when latitude2 lies
     * south of latitude1.
     */
    private static double latitudeDistance(double latitude1, double latitude2,
                                           double sphereCircumference) {
        return (latitude2 - latitude1) * sphereCircumference / 360.0;
    }

    /**
     * Called as (x1, x2, y1, y2), this computes (y1*x2 - x1*y2)/2, the signed area of the triangle
     * between the origin and the offsets (x1, y1) and (x2, y2). Its sign follows the winding.
     */
    private static Double triangleArea(double a, double b, double c, double d) {
        return (c * b - a * d) / 2.0;
    }

    // in meters
    public static double distanceMeters(double lat1, double lng1, double lat2,
                                        double lng2) {
        double theta = lng1 - lng2;
        // Spherical law of cosines: dist starts as the cosine of the central angle between the two
        // points.
        double dist = Math.sin(toRadians(lat1)) * Math.sin(toRadians(lat2))
                + Math.cos(toRadians(lat1)) * Math.cos(toRadians(lat2))
                * Math.cos(toRadians(theta));
        // Rounding can put the cosine of two equal points just above 1, where acos gives NaN.
        dist = Math.acos(Math.min(dist, 1.0));
        dist = toDegrees(dist);
        // Degrees of arc times 60 give nautical miles, times 1.1515 give statute miles, and times
        // 1.609344 give kilometres. For example, 1 degree gives 69.09 miles, about 111.19 km, so
        // about 111,190 m is returned.
        dist = dist * 60 * 1.1515;

        dist = dist * 1.609344;

        return (dist * 1000);
    }

    /**
     * Same arc as distanceMeters, converted by unit: a match on "M" gives metres, a match on "F"
     * gives feet, and any other value keeps statute miles. For example, 1 degree of arc is about
     * 69.09 miles, 111,190 m or 364,795 ft.
     */
    public static double distanceInUnit(double lat1, double lng1, double lat2,
                                        double lng2, String measureUnit) {
        double dist = Math.sin(toRadians(lat1)) * Math.sin(toRadians(lat2))
                + Math.cos(toRadians(lat1)) * Math.cos(toRadians(lat2))
                * Math.cos(toRadians(lng1 - lng2));
        // Rounding can put the cosine of two equal points just above 1, where acos gives NaN.
        dist = toDegrees(Math.acos(Math.min(dist, 1.0)));
        dist = dist * 60 * 1.1515; // SM
        if (measureUnit == "M") {
            dist = dist * 1.609344; //KM
            dist = dist * 1000; //M
        } else if (measureUnit == "F") {
            dist = dist * 1.609344; //KM
            dist = dist * 1000; //M
            dist = dist * feetPerMeter; //F
        }
        Logger.log("GeomUtilsDISTNCE OF POINTS" + dist + " measure unit==" + measureUnit);
        return (dist);
    }

    /**
     * Returns square metres on a sphere of radius 6,371,000 m. The rings passed in within this
     * class come from toLocations, whose last location repeats the first.
     */
    public static double polygonArea(List<Location> locations) {
        return polygonAreaOnSphere(locations, 6371000.0);
    }

    /**
     * Projects each vertex to north and east offsets in metres from the first vertex. It then sums
     * signed triangles from that origin to each consecutive pair of offsets and returns the
     * absolute total, so winding order does not matter. Fewer than three locations give 0.
     * Example, as (lat, lng): the closed square (0,0), (0,0.001), (0.001,0.001), (0.001,0), (0,0)
     * has (east, north) offsets (111.195, 0), (111.195, 111.195), (0, 111.195), (0, 0). Its
     * triangles are -6,182.2, -6,182.2 and 0, so about 12,364 m² is returned.
     */
    private static double polygonAreaOnSphere(List<Location> locations,
                                              double sphereRadius) {
        if (locations.size() < 3) {
            return 0.0;
        }
        double circ = 2.0 * sphereRadius * Math.PI;
        List<Double> lats = new ArrayList<Double>();
        List<Double> lngs = new ArrayList<Double>();
        List<Double> areas = new ArrayList<Double>();

        double lat1 = locations.get(0).getLatitude();
        double lng1 = locations.get(0).getLongitude();
        for (int i = 1; i < locations.size(); i++) {
            double lat2 = locations.get(i).getLatitude();
            double lng2 = locations.get(i).getLongitude();
            lats.add(latitudeDistance(lat1, lat2, circ));
            Logger.log("GeomUtils" + String.format("Y %s: %s", lats.size() - 1, lats.get(lats.size() - 1)));
            lngs.add(longitudeDistance(lng1, lng2, lat2, circ));
            Logger.log("GeomUtils" + String.format("X %s: %s", lngs.size() - 1, lngs.get(lngs.size() - 1)));
        }

        // n locations give n - 1 offsets and n - 2 triangles. The closing copy from toLocations
        // sits at offset (0, 0), so its triangle is zero and the fan ends back at the origin.
        for (int i = 1; i < lngs.size(); i++) {
            double x1 = lngs.get(i - 1);
            double x2 = lngs.get(i);
            double y1 = lats.get(i - 1);
            double y2 = lats.get(i);
            areas.add(triangleArea(x1, x2, y1, y2));
            Logger.log("GeomUtils" + String.format("area %s: %s", areas.size() - 1, areas.get(areas.size() - 1)));
        }
        double area = 0;
        for (Double measurement : areas) {
            area += measurement;
        }
        return Math.abs(area);
    }

    private static double toDegrees(double radians) {
        return radians * 180.0 / Math.PI;
    }

    /**
     * Returns the point halfway along the great circle from source to destination. R is the
     * longitude difference in radians, and distLat and distLng place the destination in the source
     * meridian's frame. Example: (0, 0) to (0, 90) gives R = π/2, distLat = 0 and distLng = 1. The
     * latitude is atan2(0, √2) = 0 and the longitude is atan2(1, 1) = 45°, so the result is (0,
     * 45).
     */
    public static LatLng destinationPoint(double src_lat, double src_lng, double dest_lat, double dest_lng) {
        double R = Math.toRadians(dest_lng - src_lng);
        double src_lat_rads = Math.toRadians(src_lat);
        double dest_lat_rads = Math.toRadians(dest_lat);
        double src_lng_rads = Math.toRadians(src_lng);

        double distLat = Math.cos(dest_lat_rads) * Math.cos(R);
        double distLng = Math.cos(dest_lat_rads) * Math.sin(R);
        double dest_latitude = Math.atan2(Math.sin(src_lat_rads) + Math.sin(dest_lat_rads), Math.sqrt((Math.cos(src_lat_rads) + distLat) * (Math.cos(src_lat_rads) + distLat) + distLng * distLng));
        double dest_longitude =  src_lng_rads + Math.atan2(distLng, Math.cos(src_lat_rads) + distLat);

        return new LatLng( Math.toDegrees(dest_latitude),  Math.toDegrees(dest_longitude));

    }

    /**
     * Returns only segment midpoints, never the input points. n points give n - 1 midpoints, plus
     * the midpoint from the last point back to the first when type == "area". For example, A, B, C
     * as an area give mid(A,B), mid(B,C), mid(C,A). An empty list gives an empty result.
     */
    public static ArrayList<LatLng> densifyPath(ArrayList<LatLng> llpoints, String type) {
        Integer pointsLength = llpoints.size();
        ArrayList<LatLng> densifiedPoints = new ArrayList<LatLng>();
        for (int i = 0; i < pointsLength; i++) {
            LatLng densifiedPoint;
            if (i < pointsLength - 1) {
                densifiedPoint = destinationPoint(llpoints.get(i).latitude, llpoints.get(i).longitude, llpoints.get(i + 1).latitude, llpoints.get(i + 1).longitude);
                densifiedPoints.add(densifiedPoint);
            } else {
                densifiedPoint = destinationPoint(llpoints.get(i).latitude, llpoints.get(i).longitude, llpoints.get(0).latitude, llpoints.get(0).longitude);
                if (type == "area") {
                    densifiedPoints.add(densifiedPoint);
                }
            }
        }
        return densifiedPoints;
    }

    /**
     * Puts one marker per point on the map with the drawable as its icon, and hands each marker
     * the string markerName + "_" + its index, e.g. "pt_0", "pt_1". The markers are returned in
     * point order, so index i matches points.get(i).
     */
    public static List<Marker> addMarkers(ArrayList<LatLng> points, Drawable markerDrawable, GoogleMap googleMap, String markerName) {
        LatLngBounds.Builder loadedPolyline_bounds_builder = new LatLngBounds.Builder();
        List<Marker> markers = new ArrayList<>();
        int i = 0;
        for (LatLng ll_point : points) {
            loadedPolyline_bounds_builder.include(ll_point);
            //AddPointsAsMarkers
            BitmapDescriptor mapMarker = Utils.toBitmapDescriptor(markerDrawable);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(new LatLng(ll_point.latitude, ll_point.longitude));
            markerOptions.a(0.5f, 0.5f);
            markerOptions.icon(mapMarker);
            Marker myMarker = googleMap.addMarker(markerOptions);
            myMarker.a(markerName + "_" + i);
            markers.add(myMarker);
            i++;
        }

        return markers;
    }

    /**
     * Returns PolygonOptions with no vertices yet: a red outline of width 5 and a
     * Settings2.fillColor fill. The caller adds the points.
     */
    public static PolygonOptions createDefaultPolyline() {
        PolygonOptions loaded_polyline = new PolygonOptions();
        loaded_polyline.strokeWidth(5.f);
        loaded_polyline.strokeColor(Color.RED);
        loaded_polyline.fillColor(Settings2.fillColor);
        return loaded_polyline;
    }

    /**
     * Returns clickable red PolylineOptions of width 5 through the points exactly as given, so an
     * open path stays open.
     */
    public static PolylineOptions createPolygonOptions(ArrayList<LatLng> llpoints) {
        PolylineOptions polygonOptions = new PolylineOptions();
        polygonOptions.addAll(llpoints);
        polygonOptions.width(5.f);
        polygonOptions.color(Color.RED);
        polygonOptions.clickable(true);
        return polygonOptions;
    }

    /**
     * Returns filled PolygonOptions through the points with the same styling as
     * createDefaultPolyline. The map draws the closing edge itself.
     */
    public static PolygonOptions createFilledPolygon(ArrayList<LatLng> llpoints) {
        PolygonOptions polygonOptions = new PolygonOptions();
        polygonOptions.addAll(llpoints);
        polygonOptions.strokeWidth(5.f);
        polygonOptions.strokeColor(Color.RED);
        polygonOptions.fillColor(Settings2.fillColor);
        return polygonOptions;
    }

    public static PolylineOptions createDefaultPolygon() {
        PolylineOptions polygonOptions = new PolylineOptions();
        polygonOptions.width(5.f);
        polygonOptions.color(Color.RED);
        polygonOptions.clickable(true);
        return polygonOptions;
    }

    /**
     * Builds a static-map image URL whose pl parameter lists the file's vertices. An area header
     * selects the prefix with styling, and any other first line selects the bare prefix. It also
     * sets Settings2.measureType to 1 for area and 2 otherwise. A read error returns the URL built
     * so far, which may be empty.
     */
    public static String buildStaticMapUrl(String fPath) {
        StringBuilder mapUrl = new StringBuilder("");
        BufferedReader reader = null;
        StringBuilder currStrBld = new StringBuilder("");
        StringBuilder coordsStr = new StringBuilder("");
        try {
            reader = new BufferedReader(new FileReader(new File(fPath)));
            String currLine;
            int i = 0;
            while ((currLine = reader.readLine()) != null) {
                if (i == 0) {
                    if (currLine.startsWith("area")) {
                        Settings2.measureType = 1;
                        mapUrl = new StringBuilder("https://static-maps.yandex.ru/1.x/?lang=en_US&l=sat&size=200,200&pl=c:ec473fFF,f:00FF00A0,w:7,");
                    } else {
                        Settings2.measureType = 2;
                        mapUrl = new StringBuilder("http://static-maps.yandex.ru/1.x/?lang=en_US&l=sat&size=200,200&pl=");
                    }
                }
                // Header lines are skipped. Each vertex line is swapped to longitude,latitude and
                // given a trailing comma, so "38.0,23.7" appends "23.7,38.0,".
                if ( !currLine.startsWith("area") && !currLine.startsWith("length") ) {
                    currStrBld = new StringBuilder("");
                    currStrBld.append((currLine.split(","))[1]).append(",").append((currLine.split(","))[0]).append(",");
                    coordsStr.append(currStrBld);
                }
                i++;
            }
            reader.close();
            Logger.log("GeomUtilscoordsStr length===" + coordsStr.length());
            // Drops the last trailing comma. With no vertex lines coordsStr is empty, and
            // deleteCharAt(-1) throws StringIndexOutOfBoundsException, which the catch blocks do
            // not handle.
            coordsStr.deleteCharAt(coordsStr.length() - 1);
            mapUrl.append(coordsStr);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mapUrl.toString();
    }

    /**
     * Writes the saved-file format. The length is in metres, whatever Settings2.measureUnit says,
     * and is rounded to 2 decimals.
     */
    public static StringBuilder polylineReport(Polyline geometry, String fileName) {
        StringBuilder aStrBldr = new StringBuilder();
        List<LatLng> points = geometry.getPoints();
        Double totLength = totalLength(points, "M");
        aStrBldr.append("length:" + Utils.round(totLength, 2));
        aStrBldr.append("||" + fileName);
        aStrBldr.append(System.getProperty("line.separator"));
        for (int i = 0; i < geometry.getPoints().size(); i++) {
            aStrBldr.append(points.get(i).latitude);
            aStrBldr.append(",");
            aStrBldr.append(points.get(i).longitude);
            aStrBldr.append(System.getProperty("line.separator"));
        }
        return aStrBldr;
    }

    /**
     * Same layout as polylineReport, with an "area:" header in square metres rounded to 2
     * decimals. toLocations closes the ring only for the area computation; the written vertex list
     * stays unclosed.
     */
    public static StringBuilder polygonReport(Polygon geometry, String fileName) {
        StringBuilder aStrBldr = new StringBuilder();
        List<LatLng> points = geometry.getPoints();
        Double area = polygonArea(toLocations(points));
        aStrBldr.append("area:" + Utils.round(area, 2));
        aStrBldr.append("||" + fileName);
        aStrBldr.append(System.getProperty("line.separator"));
        for (int i = 0; i < geometry.getPoints().size(); i++) {
            aStrBldr.append(points.get(i).latitude);
            aStrBldr.append(",");
            aStrBldr.append(points.get(i).longitude);
            aStrBldr.append(System.getProperty("line.separator"));
        }
        return aStrBldr;
    }

    /**
     * Turns CsvReader.readCsv output into a saved-file body: column 0 ("xCoords") becomes each
     * latitude and column 1 ("yCoords") each longitude. "area" writes an area header and "path"
     * writes a length header in metres, both rounded to 2 decimals with an empty name after "|| ".
     * Any other type returns an empty builder. Both lists must hold Doubles and be equally long.
     */
    public static StringBuilder reportFromCoords(Map<String, List> params, String type) {
        StringBuilder aStrBldr = new StringBuilder();
        List lngs = params.get("xCoords");
        List lats = params.get("yCoords");
        List<LatLng> points = new ArrayList<>();
        for (int i = 0; i < lngs.size(); i++) {
            Logger.log("xs get i======" + lngs.get(i));
            Logger.log("ys get i======" + lats.get(i));
            points.add(new LatLng((Double) lngs.get(i), (Double) lats.get(i)));
        }
        if (type.equals("area")) {
            Double area = polygonArea(toLocations(points));
            aStrBldr.append("area:" + Utils.round(area, 2));
            aStrBldr.append("|| ");
            aStrBldr.append(System.getProperty("line.separator"));
            for (int i = 0; i < points.size(); i++) {
                aStrBldr.append(points.get(i).latitude);
                aStrBldr.append(",");
                aStrBldr.append(points.get(i).longitude);
                aStrBldr.append(System.getProperty("line.separator"));
            }
        } else if (type.equals("path")) {
            Double length = totalLength(points, "M");
            aStrBldr.append("length:" + Utils.round(length, 2));
            aStrBldr.append("|| ");
            aStrBldr.append(System.getProperty("line.separator"));
            for (int i = 0; i < points.size(); i++) {
                aStrBldr.append(points.get(i).latitude);
                aStrBldr.append(",");
                aStrBldr.append(points.get(i).longitude);
                aStrBldr.append(System.getProperty("line.separator"));
            }
        }
        return aStrBldr;
    }

    // Reads the coordinate lines of a saved geometry file, skipping its header line
    public static ArrayList<LatLng> readPoints(File selectedFile) {
        ArrayList<LatLng> loadedllgps = new ArrayList<>();
        BufferedReader reader;
        try {
            reader = new BufferedReader(new FileReader(selectedFile));
            loadedllgps = new ArrayList<>();
            String currentline;
            while ((currentline = reader.readLine()) != null) {
                if (!currentline.startsWith("area") && !currentline.startsWith("length")) {
                    // Every other line must be "latitude,longitude". A blank or malformed line
                    // throws an unchecked exception that the catch blocks miss, and a missing file
                    // returns an empty list.
                    loadedllgps.add(new LatLng(Double.parseDouble(currentline.split(",")[0]), Double.parseDouble(currentline.split(",")[1])));
                    Logger.log("GeomUtilscurrent line =======" + currentline);
                }
            }
            reader.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return loadedllgps;
    }

    /**
     * Checks only the first line, returning "area" or "length" for a matching prefix and ""
     * otherwise, including for an empty or unreadable file. If the first line is not a header, the
     * loop reads on to the end without changing the result.
     */
    public static String detectGeometryType(File selectedFile) {
        String aString = "";
        BufferedReader reader;
        try {
            reader = new BufferedReader(new FileReader(selectedFile));
            String currentline;
            int i = 0;
            while ((currentline = reader.readLine()) != null) {
                if (i == 0 && currentline.startsWith("area")) {
                    aString = "area";
                    break;
                } else if (i == 0 && currentline.startsWith("length")) {
                    aString = "length";
                    break;
                }
                i++;
            }
            reader.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Logger.log("GeomUtilsgeometry verified to be =====" + aString);
        return aString;
    }


    /**
     * n points give n + 1 locations, the last being a copy of the first, so polygonArea sees a
     * closed ring. An empty list throws IndexOutOfBoundsException at get(0).
     */
    public static List<Location> toLocations(List<LatLng> points) {
        List<Location> aList = new ArrayList<>();
        for (int i = 0; i < points.size(); i++) {
            Location currentLocation = new Location("");
            currentLocation.setLatitude(points.get(i).latitude);
            currentLocation.setLongitude(points.get(i).longitude);
            aList.add(currentLocation);
        }
        Location currentLocation = new Location("");
        currentLocation.setLatitude(points.get(0).latitude);
        currentLocation.setLongitude(points.get(0).longitude);
        aList.add(currentLocation);
        return aList;
    }

    /**
     * Loads an area file as a filled PolygonOptions with an orange outline of width 7. Only "area"
     * lines are skipped, so a length header reaches parseDouble and throws an uncaught
     * NumberFormatException. A missing file returns options with no points and no styling.
     */
    public static PolygonOptions loadPolyline(File selectedFile) {
        PolygonOptions loaded_polyline = new PolygonOptions();
        BufferedReader reader;
        try {
            reader = new BufferedReader(new FileReader(selectedFile));
            String currentline;
            List<LatLng> loadedllgps = new ArrayList();
            while ((currentline = reader.readLine()) != null) {
                if (!currentline.startsWith("area")) {
                    loadedllgps.add(new LatLng(Double.parseDouble(currentline.split(",")[0]), Double.parseDouble(currentline.split(",")[1])));
                    Logger.log("GeomUtilscurrent line =======" + currentline);
                }
            }
            reader.close();
            loaded_polyline.addAll(loadedllgps);
            loaded_polyline.strokeWidth(7.f);
            loaded_polyline.strokeColor(Color.rgb(255, 165, 0));
            loaded_polyline.fillColor(Settings2.fillColor);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return loaded_polyline;
    }

    /**
     * Loads a length file as an orange PolylineOptions of width 7. Only "length" lines are
     * skipped, so an area header would throw NumberFormatException.
     */
    public static PolylineOptions loadPolygon(File selectedFile) {
        PolylineOptions loaded_polygon = new PolylineOptions();
        BufferedReader reader;
        try {
            reader = new BufferedReader(new FileReader(selectedFile));
            String currentline;
            List<LatLng> loadedllgps = new ArrayList();
            while ((currentline = reader.readLine()) != null) {
                if (!currentline.startsWith("length")) {
                    loadedllgps.add(new LatLng(Double.parseDouble(currentline.split(",")[0]), Double.parseDouble(currentline.split(",")[1])));
                    Logger.log("GeomUtilscurrent line =======" + currentline);
                }
            }
            reader.close();
            loaded_polygon.addAll(loadedllgps);
            loaded_polygon.width(7.f);
            loaded_polygon.color(Color.rgb(255, 165, 0));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();

        }
        return loaded_polygon;
    }

    /**
     * Returns the length in the unit Settings2.measureUnit currently holds.
     */
    public static Double totalLength(List<LatLng> points) {
        return totalLength(points, Settings2.measureUnit);
    }

    /** The same sum in the unit asked for; saved files take "M". */
    public static Double totalLength(List<LatLng> points, String measureUnit) {
        Double aDouble = 0.0;
        int counter = 1;
        List<Double> distances = new ArrayList<>();
        LatLng point1 = null;
        LatLng point2 = null;
        for (LatLng point : points) {

            Logger.log("GeomUtilscounter===" + String.valueOf(counter));
            // Odd positions fill point1 and even ones fill point2, so from the second point on,
            // each point pairs with the one before it: p0–p1, p2–p1, p2–p3. This covers every
            // consecutive segment once. Fewer than two points sum to 0.
            if (counter % 2 != 0) {
                Logger.log("GeomUtils" + point.toString());
                point1 = point;
            } else if (counter % 2 == 0) {
                Logger.log("GeomUtils" + point.toString());
                point2 = point;
            }
            if (point1 != null && point2 != null) {
                double currDist = distanceInUnit(point1.latitude, point1.longitude, point2.latitude, point2.longitude, measureUnit);
                Logger.log("GeomUtilscurrDist=====" + currDist);
                distances.add(currDist);
            }
            counter++;
        }

        for (Double measurement : distances) {
            aDouble += measurement;
        }
        aDouble = Utils.round(aDouble, 2);
        return aDouble;
    }

}
