/*
 * Drives the main map screen end to end: startup from saved preferences, recording areas and paths
 * from GPS fixes, the map's menu, the tutorial, back navigation, language and permission handling.
 * Each test starts from AppTest's reset state and sets preferences, files or permissions before
 * start. It then acts through the fabs, dialogs and menus, and checks static MainActivity fields,
 * the .ngp files written to the files folder and the preferences written back.
 */
package gr.zenletro.gaiafieldtracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Environment;
import android.app.AlertDialog;
import android.content.res.Configuration;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupMenu;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.github.amlcurran.showcaseview.ShowcaseView;

import gr.zenletro.gaiafieldtracker.common.Settings2;
import gr.zenletro.gaiafieldtracker.measures.OptionsFragment;
import gr.zenletro.gaiafieldtracker.tutorial.ShowcaseTutorial;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Locale;
import java.util.Arrays;

public class MapScreenTest extends AppTest {

    @Test
    public void startAppliesSavedPreferencesAndWritesThemBack() throws Exception {
        SharedPreferences prefs = app().getSharedPreferences("UserSettings", 0);
        // Every saved value is a string, numbers and booleans included. The asserts below show
        // which values are read into Settings2 and MainActivity and which are rewritten, such as
        // "xx", an unsupported language replaced by "en".
        prefs.edit().putString("globalEPSG", "2100").putString("globalEPSGSelectIdx", "1").putString("unitsDisplay", "F")
                .putString("langSelected", "xx").putString("locInterval", "5000").putString("screenOn", "true").commit();
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The data folder on external storage gets an old .kml and a .jpeg; startup must remove
        // the KML and leave the photo.
        File data = new File(Environment.getExternalStorageDirectory(), "npgpsfiles");
        data.mkdirs();
        File oldKml = new File(data, "old.kml");
        File photo = new File(data, "keep.jpeg");
        assertTrue(oldKml.createNewFile() && photo.createNewFile());

        start();

        assertNotNull(activity.<Toolbar>findViewById(R.id.toolbar));
        assertFalse(MainActivity.drawer.isDrawerOpen(0));
        for (int fab : new int[]{R.id.fab1, R.id.fab2, R.id.fab3, R.id.fab4, R.id.fab5}) {
            assertNotNull(activity.findViewById(fab));
        }
        assertEquals(View.VISIBLE, MainActivity.fabPrimary.getVisibility());
        assertEquals(4, MainActivity.googleMap.getMapType());
        // No location grant was given here, so startup asks for fine location.
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));

        assertEquals("2100", Settings2.srid);
        assertEquals(1, OptionsFragment.selectedEpsgIndex);
        assertEquals("F", Settings2.measureUnit);
        assertEquals(5000, MainActivity.locInterval);
        // screenOn "true" from the preferences becomes trackingEnabled.
        assertTrue(Settings2.trackingEnabled);
        assertEquals("en", Settings2.language);
        assertEquals("en", prefs.getString("langSelected", null));
        // showMeasOnMap was absent, and startup wrote its default "false" back.
        assertEquals("false", prefs.getString("showMeasOnMap", null));
        assertEquals("2100", prefs.getString("globalEPSG", null));
        assertFalse(oldKml.exists());
        assertTrue(photo.exists());
    }

    @Test
    public void continuousRecordingDrawsTheFixesAndSavesTheArea() throws Exception {
        startWithLocation();
        // The primary fab opens the geometry dialog, and its positive button with the spinner
        // untouched starts an area recording.
        MainActivity.fabPrimary.performClick();
        AlertDialog typeDialog = dialog();
        press(typeDialog, AlertDialog.BUTTON_POSITIVE);
        assertTrue(MainActivity.isRecording);
        LocationManager gps = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        // While recording, the GPS request uses recordInterval (3000 ms) rather than locInterval.
        assertEquals(MainActivity.recordInterval, shadowOf(gps).getLocationRequests(LocationManager.GPS_PROVIDER).get(0).getIntervalMillis());

        // The second fix lies 0.00000001° north of the first, about a millimetre, and adds no
        // vertex, so four fixes give three points. The info text ends with the last fix as X
        // (longitude) then Y (latitude).
        fix(37.9838, 23.7275);
        fix(37.98380001, 23.7275);
        fix(37.9838, 23.7285);
        fix(37.9848, 23.7285);
        assertEquals(3, MainActivity.polygon.getPoints().size());
        String info = ((TextView) activity.findViewById(R.id.debugtxtview)).getText().toString();
        assertTrue(info, info.startsWith("Points:3, Length:") && info.contains("Area:") && info.endsWith("X:23.7285,Y:37.9848"));

        // Pressing the primary fab again stops recording, puts the request back to locInterval and
        // opens the save dialog.
        MainActivity.fabPrimary.performClick();
        AlertDialog save = dialog();
        assertFalse(MainActivity.isRecording);
        assertEquals(MainActivity.locInterval, shadowOf(gps).getLocationRequests(LocationManager.GPS_PROVIDER).get(0).getIntervalMillis());
        // With the name field still empty, saving is refused with alert_dialog_text4 and the
        // dialog stays open.
        press(save, AlertDialog.BUTTON_POSITIVE);
        assertEquals(text(R.string.alert_dialog_text4), toast());
        assertTrue(save.isShowing());
        // a name the file system refuses keeps the dialog and the drawing for another name
        ((EditText) save.findViewById(R.id.userSavePathInput)).setText("north/field1");
        press(save, AlertDialog.BUTTON_POSITIVE);
        assertTrue(save.isShowing());
        assertEquals(3, MainActivity.polygon.getPoints().size());

        ((EditText) save.findViewById(R.id.userSavePathInput)).setText("field1");
        ((EditText) save.findViewById(R.id.userSavePathDesc)).setText("olive grove");
        press(save, AlertDialog.BUTTON_POSITIVE);
        assertFalse(save.isShowing());
        // The file holds the header "area:<square metres>||<description>" and then one line per
        // vertex in recording order, without the first repeated: 1 + 3 = 4 lines.
        List<String> lines = Files.readAllLines(new File(app().getFilesDir(), "field1.ngp").toPath());
        assertTrue(lines.get(0), lines.get(0).startsWith("area:") && lines.get(0).endsWith("||olive grove"));
        // a right triangle with legs of about 87.7 m (0.001° of longitude) and 111.2 m (0.001° of latitude)
        assertEquals(4873, Double.parseDouble(lines.get(0).substring(5, lines.get(0).indexOf("||"))), 30);
        assertEquals("37.9838,23.7275", lines.get(1));
        assertEquals(4, lines.size());
        // A successful save also removes the drawing.
        assertNull(MainActivity.polygon);
    }

    @Test
    public void aRecordedPathUnderATakenNameIsRefusedAndCancelClearsTheDrawing() throws Exception {
        // road.ngp already exists with three lines; its line count at the end shows it was not
        // overwritten.
        measure("road", "length:1.0||", FIELD[0], FIELD[1]);
        startWithLocation();
        MainActivity.fabPrimary.performClick();
        AlertDialog typeDialog = dialog();
        ((Spinner) typeDialog.findViewById(R.id.geom_spinner)).setSelection(1);
        // Spinner position 1 selects a path, so fixes go into polyline instead of polygon.
        press(typeDialog, AlertDialog.BUTTON_POSITIVE);
        fix(37.9838, 23.7275);
        fix(37.9848, 23.7275);
        assertEquals(2, MainActivity.polyline.getPoints().size());
        MainActivity.fabPrimary.performClick();
        AlertDialog save = dialog();
        ((EditText) save.findViewById(R.id.userSavePathInput)).setText("road");
        // A name that is already taken is refused with toast_text16, keeping the dialog open.
        press(save, AlertDialog.BUTTON_POSITIVE);
        assertEquals(text(R.string.toast_text16), toast());
        assertTrue(save.isShowing());
        ((EditText) save.findViewById(R.id.userSavePathInput)).setText("north/road");
        press(save, AlertDialog.BUTTON_POSITIVE);
        assertTrue(save.isShowing());
        assertEquals(2, MainActivity.polyline.getPoints().size());

        // The negative button gives up the recording: the polyline is removed and nothing is
        // written.
        press(save, AlertDialog.BUTTON_NEGATIVE);
        assertNull(MainActivity.polyline);
        assertEquals(3, Files.readAllLines(new File(app().getFilesDir(), "road.ngp").toPath()).size());
    }

    @Test
    public void tapRecordingAddsTheCurrentFixOnEachTapAndALongPressSavesThePathInMetres() throws Exception {
        // Feet only change what the list shows; the file keeps metres.
        app().getSharedPreferences("UserSettings", 0).edit().putString("unitsDisplay", "F").commit();
        startWithLocation();
        MainActivity.fabRecord.performClick();
        AlertDialog typeDialog = dialog();
        ((Spinner) typeDialog.findViewById(R.id.geom_spinner)).setSelection(1);
        // Chosen from fabRecord, the recording takes a point only when the user taps again.
        press(typeDialog, AlertDialog.BUTTON_POSITIVE);
        assertTrue(MainActivity.isTapRecording);

        MainActivity.fabRecord.performClick();
        // A tap before any fix has arrived is refused with toast_text4 and adds nothing.
        assertEquals(text(R.string.toast_text4), toast());
        fix(37.9838, 23.7275);
        MainActivity.fabRecord.performClick();
        fix(37.9848, 23.7275);
        MainActivity.fabRecord.performClick();
        // a second tap at the same fix adds a segment of no length
        MainActivity.fabRecord.performClick();
        // Three points: the two fixes plus the repeated tap at the second one; the camera follows
        // the last point.
        assertEquals(3, MainActivity.polyline.getPoints().size());
        assertEquals(37.9848, MainActivity.googleMap.getCameraTarget().latitude, 1e-9);

        // A long press ends tap recording and opens the same save dialog as continuous recording.
        MainActivity.fabRecord.performLongClick();
        assertFalse(MainActivity.isTapRecording);
        AlertDialog save = dialog();
        ((EditText) save.findViewById(R.id.userSavePathInput)).setText("north/road");
        press(save, AlertDialog.BUTTON_POSITIVE);
        assertTrue(save.isShowing());
        ((EditText) save.findViewById(R.id.userSavePathInput)).setText("road");
        press(save, AlertDialog.BUTTON_POSITIVE);
        List<String> lines = Files.readAllLines(new File(app().getFilesDir(), "road.ngp").toPath());
        // 0.001° of latitude is 111.19 m, stored in metres with two decimals even though feet are
        // displayed.
        assertTrue(lines.get(0), lines.get(0).startsWith("length:111.19||"));
        assertEquals(4, lines.size());
        drawerItem(R.id.get_mesaures);
        View row = measuresList().getAdapter().getView(0, null, measuresList());
        // The list converts on display: 111.19 m / 0.3048 = 364.8, shown with the suffix f.
        assertEquals("Length:364.8 f", ((TextView) row.findViewById(R.id.Itemarea)).getText().toString());
    }

    @Test
    public void mapTypeAndSavedOverlaysFollowTheMenuAndComeBackAtTheNextStart() throws Exception {
        measure("field1", "area:1.0||", FIELD);
        measure("road", "length:111.19||", FIELD[0], FIELD[3]);
        start();
        // The menu items set the map type directly: satellite gives 2, normal gives 1.
        shadowOf(activity).clickMenuItem(R.id.action_satellite);
        assertEquals(2, MainActivity.googleMap.getMapType());
        shadowOf(activity).clickMenuItem(R.id.action_normal);
        assertEquals(1, MainActivity.googleMap.getMapType());

        // Showing saved measures draws the area as a polygon and the path as a polyline, and
        // stores the choice as "true".
        shadowOf(activity).clickMenuItem(R.id.action_measures);
        assertEquals(1, MainActivity.googleMap.getPolygons().size());
        assertEquals(1, MainActivity.googleMap.getPolylines().size());
        assertEquals("true", app().getSharedPreferences("UserSettings", 0).getString("showMeasOnMap", null));

        // A full destroy and a new start show that the stored choice is read back: the item is
        // checked and the polygon is drawn again.
        controller.pause().stop().destroy();
        start();
        showMenu();
        assertTrue(menu.findItem(R.id.action_measures).isChecked());
        assertEquals(1, MainActivity.googleMap.getPolygons().size());
    }

    @Test
    public void tutorialPointsAtBothRecordingButtonsThenCloses() {
        start();
        drawerItem(R.id.show_tutorial);
        // The tutorial is the ShowcaseView kept in ShowcaseTutorial.showcase. Each step's button
        // text moves it on, first from the primary fab to the record fab, then off the view tree.
        ShowcaseView showcase = ShowcaseTutorial.showcase;
        assertSame(MainActivity.fabPrimary, showcase.getTarget());
        assertTrue(showcase.isShown());

        assertTrue(clickText(showcase, text(R.string.tutorial_main_text1_btn)));
        assertSame(MainActivity.fabRecord, showcase.getTarget());
        assertTrue(clickText(showcase, text(R.string.tutorial_main_text2_btn)));
        assertNull(showcase.getParent());
    }

    @Test
    public void backClosesTheDrawerThenLeavesAScreenForTheMap() {
        start();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The navigation button is found as the toolbar's first ImageButton child, and a click on
        // it opens the drawer.
        navigationButton(toolbar).performClick();
        assertTrue(MainActivity.drawer.isDrawerOpen(0));
        // Back first closes an open drawer without leaving the screen.
        activity.onBackPressed();
        assertFalse(MainActivity.drawer.isDrawerOpen(0));

        drawerItem(R.id.get_mesaures);
        assertEquals("measures", MainActivity.currentDisplay);
        // From the measures screen, back returns to the map, restores its title and leaves only
        // the map fragment.
        activity.onBackPressed();
        idle();
        assertEquals("map", MainActivity.currentDisplay);
        assertEquals(text(R.string.map), activity.getActionBar().getTitle());
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        assertFalse(activity.isFinishing());

        // Back on the map itself finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theChosenLanguageOutlivesAConfigurationChange() {
        app().getSharedPreferences("UserSettings", 0).edit().putString("langSelected", "de").commit();
        start();
        Configuration rotated = new Configuration(activity.getResources().getConfiguration());
        rotated.setLocale(Locale.FRENCH);
        rotated.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The new configuration asks for French in landscape, yet the activity keeps German from
        // the stored langSelected.
        controller.configurationChange(rotated);
        assertEquals("de", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void grantedPermissionsTurnOnLocationAndMakeTheDataFolder() {
        start();
        // Without the grant, the map's my-location layer stays off.
        assertFalse(MainActivity.googleMap.isMyLocationEnabled());
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Answers as the system would, with request code 1 and both results 0, which is
        // PERMISSION_GRANTED.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0, 0});
        assertTrue(MainActivity.googleMap.isMyLocationEnabled());
        assertTrue(activity.locationEnabled);
        assertTrue(new File(Environment.getExternalStorageDirectory(), "npgpsfiles").isDirectory());
        // The location listener is now live: one fix sets currentPosition.
        fix(37.9838, 23.7275);
        assertEquals(37.9838, MainActivity.currentPosition.latitude, 1e-9);
    }

    private Menu menu;

    private void showMenu() {
        // A throwaway PopupMenu supplies a Menu for onCreateOptionsMenu to fill, so item states
        // can be read without an action bar.
        menu = new PopupMenu(activity, null).getMenu();
        activity.onCreateOptionsMenu(menu);
    }

    private static View navigationButton(Toolbar toolbar) {
        // Returns the first ImageButton among the toolbar's children, which is the drawer's
        // navigation button.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no navigation button");
    }
}
