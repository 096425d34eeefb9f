/*
 * Static helpers shared across the app: number rounding, map marker images and shape summaries,
 * keyboard and alert handling, file copying, renaming, deleting and thumbnails, location-setting
 * checks and small string tests. The shape summaries read the unit and coordinate-system choices
 * from Settings2 and their labels from MainActivity's application context, so
 * Settings2.measureUnit must be non-null when they run. The file helpers mostly report trouble
 * through boolean results, log lines or printed stack traces; copyFile is the one that throws.
 */
package gr.zenletro.gaiafieldtracker.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Polyline;

import gr.zenletro.gaiafieldtracker.common.logging.Logger;

import gr.zenletro.gaiafieldtracker.MainActivity;
import gr.zenletro.gaiafieldtracker.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class Utils {



    /**
     * Scales by 10 to the power of places, rounds to the nearest long with ties going up, and
     * scales back: round(3.14159, 2) turns 314.159 into 314 and returns 3.14. Results past the
     * long range saturate, as Math.round clamps them.
     */
    public static double round(double value, int places) {
        if (places < 0)
            throw new IllegalArgumentException();

        long factor = (long) Math.pow(10, places);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }



    /**
     * Draws the drawable at its intrinsic size onto a new transparent ARGB bitmap and wraps it for
     * map markers; a drawable without an intrinsic size reports -1, which createBitmap rejects.
     */
    public static BitmapDescriptor toBitmapDescriptor(Drawable vectorDrawable) {
        Canvas canvas = new Canvas();
        Bitmap bitmap = Bitmap.createBitmap(
                vectorDrawable.getIntrinsicWidth(),
                vectorDrawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        // A drawable's bounds start empty, so without this the bitmap would stay blank.
        vectorDrawable.setBounds(0, 0, vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight());
        vectorDrawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }



    /**
     * Builds the summary text for a polygon: point count, length and area rounded to 2 places,
     * plus the coordinate pair Xy when given, which then needs at least two elements. With zero or
     * one point both values stay 0, with two only the length is measured, and area needs three or
     * more.
     */
    public static String describePolygon(Polygon mypolygon,double[] Xy)
    {
        Double myarea=0.0;
        Double myPerimeter = 0.0;
        int pointNum=0;

        if(mypolygon!=null) {
            pointNum = mypolygon.getPoints().size();
            Logger.log("UtilspointNum======" + pointNum);
            if (pointNum >1&& pointNum <3) {
                myPerimeter = GeometryUtils.totalLength(mypolygon.getPoints());
            }

            if(pointNum >2){
                myPerimeter = GeometryUtils.totalLength(mypolygon.getPoints());
                List<Location> locationsList =  GeometryUtils.toLocations(mypolygon.getPoints());

                // Any unit other than M or F leaves the area at 0 and, below, the unit label
                // empty.
                if(Settings2.measureUnit.equals("M")){
                    myarea = GeometryUtils.polygonArea(locationsList);
                } else if (Settings2.measureUnit.equals("F")) {
                    // Area scales with the square of length, so square meters become square feet
                    // by multiplying by feetPerMeter twice.
                    myarea = GeometryUtils.polygonArea(locationsList)* (GeometryUtils.feetPerMeter*GeometryUtils.feetPerMeter);
                }
                Logger.log("Utilsmyarea1" + myarea);
            }
        }

        String unitsDisplay="";
        Logger.log("UtilsunitsDisplay==========" + Settings2.measureUnit);

        if (Settings2.measureUnit.equals("M")) {
            unitsDisplay = (String) MainActivity.getAppContext().getText(R.string.units_display_M);
        } else if (Settings2.measureUnit.equals("F")) {
            unitsDisplay = (String) MainActivity.getAppContext().getText(R.string.units_display_F);
        }

        // A literal 2 follows the area's unit label to mark squared units.
        String stringToDisplay = MainActivity.getAppContext().getText(R.string.toast_text5)+":"+pointNum+
                ", "+MainActivity.getAppContext().getText(R.string.toast_text6)+":"+Utils.round(myPerimeter,2)+
                unitsDisplay+","+
                MainActivity.getAppContext().getText(R.string.toast_text7)+":"+Utils.round(myarea,2)+unitsDisplay+"2";

        if (Xy!=null){
            int coordDigits=2;
            // Under SRID 4326 coordinates are degrees of longitude and latitude, so 6 places are
            // kept, e.g. 23.7275381 becomes 23.727538; other systems keep 2.
            if(Settings2.srid.equals("4326")){
                coordDigits=6;
            }
            stringToDisplay=stringToDisplay+"\nX:"+Utils.round(Xy[0],coordDigits)+",Y:"+Utils.round(Xy[1],coordDigits);
        }
        return stringToDisplay;
    }



    /**
     * Same text as describePolygon without the area, with the length measured for two or more
     * points.
     */
    public static String describePolyline(Polyline mypolyline,double[] Xy)
    {
        Double myPerimeter = 0.0;
        int pointNum=0;

        if(mypolyline!=null) {
            pointNum = mypolyline.getPoints().size();
            if (pointNum >1&& pointNum <3) {
                myPerimeter = GeometryUtils.totalLength(mypolyline.getPoints());
            }

            if(pointNum >2){
                myPerimeter = GeometryUtils.totalLength(mypolyline.getPoints());
            }
        }
        String unitsDisplay="";
        Logger.log("UtilsunitsDisplay==========" + Settings2.measureUnit);

        if (Settings2.measureUnit.equals("M")) {
            unitsDisplay = (String) MainActivity.getAppContext().getText(R.string.units_display_M);
        } else if (Settings2.measureUnit.equals("F")) {
            unitsDisplay = (String) MainActivity.getAppContext().getText(R.string.units_display_F);
        }

        String stringToDisplay = MainActivity.getAppContext().getText(R.string.toast_text5)+":"+pointNum+
                ", "+MainActivity.getAppContext().getText(R.string.toast_text6)+":"+Utils.round(myPerimeter,2)+
                unitsDisplay;

        if (Xy!=null){
            int coordDigits=2;
            if(Settings2.srid.equals("4326")){
                coordDigits=6;
            }
            stringToDisplay=stringToDisplay+"\nX:"+Utils.round(Xy[0],coordDigits)+",Y:"+Utils.round(Xy[1],coordDigits);
        }
        return stringToDisplay;
    }


    public static String toDisplayString(final Object value)
    {
        return value == null ? "null" : value.toString();
    }



    public static void hideKeyboard(Activity activity)
    {
        // The content root supplies the window token; if it is not found, nothing is hidden.
        View v = activity.findViewById(android.R.id.content);
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }



    public static void showAlert(Context ctx, String title, String text)
    {
        AlertDialog alert = new AlertDialog.Builder(ctx).create();
        alert.setTitle(title);
        alert.setMessage(text);
        alert.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DismissListener());
        alert.show();
    }



    /**
     * Copies in 1 KB chunks; dst is created or truncated first, and any read or write error
     * propagates to the caller.
     */
    public static void copyFile(final File src, final File dst) throws IOException
    {
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dst);

            // Transfer bytes from src to dst
            byte[] buf = new byte[1024];
            int len;
            // read returns -1 at end of file and never 0 for this non-empty buffer, so the loop
            // ends exactly at the end.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } finally {
            // Either stream is null when opening it failed; the opening error then goes on.
            if (in != null) in.close();
            if (out != null) out.close();
        }
    }



    /**
     * Writes a 100 by 100 center-cropped JPEG at top quality beside the source, replacing the
     * extension with _thumb.jpeg: photo.jpg gives photo_thumb.jpeg, and a name with no dot just
     * gets the suffix.
     */
    public static void createThumbnail(final String mediaDir, final String fileName)
    {
        Bitmap ThumbImage = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(mediaDir + File.separator + fileName),100,100);
        int idxExt = fileName.lastIndexOf('.');
        String outFileName = idxExt == -1 ? fileName + "_thumb.jpeg" : fileName.substring(0,idxExt) + "_thumb.jpeg";
        FileOutputStream fileOutputStream = null;

        try {
            fileOutputStream = new FileOutputStream(mediaDir + File.separator + outFileName);
            ThumbImage.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }



    /**
     * From API 28 the LocationManager answers directly; earlier versions read the secure
     * LOCATION_MODE setting, where 0 means off and any other mode, GPS, network or both, counts as
     * on. A missing setting reads as 0.
     */
    public static boolean isLocationEnabled(Context context) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Logger.log("Utilsloc enabled old"+lm.isLocationEnabled());
            return lm.isLocationEnabled();

        } else {
            int locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE, 0);
            Logger.log("Utilsloc enabled new"+(locationMode!=0));
            //allow positioning if gps and/or network provider are active
            if(locationMode==0){
                return false;
            }else {
                return true;
            }
        }
    }


    /**
     * Matches .jpeg anywhere in a name and case-sensitively, so a.jpeg.bak counts but a.jpg or
     * A.JPEG do not.
     */
    public static boolean hasJpegFiles(File imgDir){
        if (!imgDir.exists()||!imgDir.isDirectory()){
            return false;
        }

        final String[] fileList = imgDir.list();
        int cnt=0;
        for (int i = 0; i < fileList.length; i++) {
            if(fileList[i].contains(".jpeg")){
                cnt++;
            }
        }

        if(cnt>0){
            return true;
        }
        return false;
    }


    /**
     * Returns true when myDir is not an existing directory, treating nothing to rename as success;
     * otherwise it returns the result of renameTo.
     */
    public static boolean renameIfDirectory(final File myDir, final String newDir){
        if(myDir.exists()&&myDir.isDirectory()){
            File m = new File(newDir);
            return myDir.renameTo(m);
        }
        return true;
    }

    public static boolean deleteFile(final String fileToDel){
        File media = new File(fileToDel);
        // delete also fails when the path is missing or is a directory that still has entries.
        if (media.delete()) {
            return true;
        }
        return false;
    }

    public static String randomFileName(final String extNoDot){
        return UUID.randomUUID().toString().toString() + "." + extNoDot;
    }

    /**
     * Walks the tree depth first, deleting each .kml and .csv file and keeping directories and all
     * other files; the permission check repeats at every level. targetfile must be a directory,
     * since listFiles gives null for a plain file.
     */
    public static void deleteKmlFiles(File targetfile) {
        if(MainActivity.hasStoragePermission()&&targetfile.exists()){
            for (File file : targetfile.listFiles()) {
                if (file.isDirectory())
                    deleteKmlFiles(file);
                else if (file.getName().endsWith(".kml")||file.getName().endsWith(".csv")) {
                    Logger.log("file found " + file.getName() + "  and is about to be deleted!!!!!");
                    file.delete();
                }
            }
        }else{
            Logger.log("directory doesnt exist or no permissions granded. No deletion!");
        }
    }



    /**
     * Only names are compared, not folders: two files with the same name in different folders
     * return true with no rename. An existing target is never overwritten.
     */
    public static boolean renameFile(File fromFile, File toFile) {
        if(fromFile.getName().equals(toFile.getName())){
            return true;
        }

        if (toFile.exists()) {
            return false;
        }else{
            return fromFile.renameTo(toFile);
        }
    }





    /**
     * Returns the second ||-separated field of the first line, so a||b||c gives b; a single field,
     * an empty file or a missing file gives an empty string. Later lines are read but not used.
     */
    public static String readFirstLineField(String csvFile) {
        File file = new File(csvFile);

        String header = "";
        String populatedHeader="";

        try {
            BufferedReader reader = new BufferedReader(new FileReader(file));

            String line = "";
            int lineno=0;
            while ((line = reader.readLine()) != null) {
                if(lineno==0) {
                    header = line;
                    // The pipes are escaped because a bare | is regex alternation and would split
                    // between every character.
                    List<String> headers = Arrays.asList(header.split("\\|\\|"));

                    if(headers.size()>1) {
                        populatedHeader = headers.get(1);
                    }else {
                        populatedHeader = "";
                    }
                }
                lineno++;
            }
            reader.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return populatedHeader;
    }


    // deletes a directory together with its contents
    public static void deleteRecursively(File path) {
        // Children go first because File.delete refuses a directory that still has entries; failed
        // deletions are ignored.
        if (path.isDirectory()) {
            for (File child : path.listFiles()) {
                deleteRecursively(child);
            }
        }
        path.delete();
    }


    public static boolean isExistingDirectory(File targetDir)
    {
        if(targetDir.exists() && targetDir.isDirectory()){
            return true;
        }else{
            return false;
        }
    }

    public static boolean isNumeric(String strNum) {
        // Parses with the default locale's number format and checks that the whole string was
        // consumed: for 12a parsing stops at index 2 of 3, so the result is false.
        NumberFormat formatter = NumberFormat.getInstance();
        ParsePosition pos = new ParsePosition(0);
        formatter.parse(strNum, pos);
        return strNum.length() == pos.getIndex();
    }

    public static String getExtension(File filename) {
        String name = filename.getName();
        try {
            // With no dot lastIndexOf gives -1, so the whole name is returned: README gives README
            // and archive.tar.gz gives gz.
            return name.substring(name.lastIndexOf(".") + 1);
        } catch (Exception e) {
            return "";
        }
    }
}
