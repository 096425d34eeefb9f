/*
 * Base for the Robolectric UI tests. It resets the app's static state before each test, stops the
 * servers after each test, and offers helpers that build MainActivity, run the main looper, feed
 * GPS fixes, click views by text, read dialogs and toasts, and write saved measure files. A test
 * typically writes files, preferences or grants first, then calls start or startWithLocation, then
 * drives the UI through these helpers. It reads static MainActivity fields such as googleMap,
 * drawer and the fabs directly.
 */
package gr.zenletro.gaiafieldtracker;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.android.material.navigation.NavigationView;

import gr.zenletro.gaiafieldtracker.common.PreferenceStore;
import gr.zenletro.gaiafieldtracker.common.Settings2;
import gr.zenletro.gaiafieldtracker.measures.MeasuresFragment;
import gr.zenletro.gaiafieldtracker.measures.OptionsFragment;
import gr.zenletro.gaiafieldtracker.tutorial.ShowcaseTutorial;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;

import stubservers.GeoServiceStandIn;
import stubservers.StandInServers;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/**
 * Starts MainActivity as Android would and drives it as a user does. The app keeps its state in
 * static fields, which outlive one test in the same class loader, so each test starts from the
 * values a fresh process has.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Set by start; a later start replaces both, so a test that restarts the activity reads the
     * new instance.
     */
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void freshProcess() throws Exception {
        // Every static field the app changes at run time must be reset here, or a value left by an
        // earlier test leaks into the next one.
        MainActivity.currentDisplay = "map";
        MainActivity.isRecording = false;
        MainActivity.isTapRecording = false;
        MainActivity.polygon = null;
        MainActivity.polyline = null;
        MainActivity.currentPosition = null;
        Settings2.trackingEnabled = false;
        Settings2.language = "en";
        Settings2.srid = "4326";
        Settings2.measureUnit = "M";
        Settings2.measureType = 1;
        Settings2.defaultZoom = 1;
        // The chained assignments give the location settings 2000 ms and the recording settings
        // 3000 ms; tests compare the GPS request interval against locInterval and recordInterval.
        Settings2.intervalMs = Settings2.fastestIntervalMs = MainActivity.locInterval = MainActivity.locIntervalFastest = 2000;
        Settings2.maxWaitMs = Settings2.fastestMaxWaitMs = MainActivity.recordInterval = MainActivity.recordIntervalFastest = 3000;
        // MeasuresFragment keeps edit markers and loaded shapes in static lists, so new empty
        // lists make size checks count only this test's markers.
        MeasuresFragment.vertexMarkers = new ArrayList<>();
        MeasuresFragment.midMarkers = new ArrayList<>();
        MeasuresFragment.selectedMarker = null;
        MeasuresFragment.coordList = new ArrayList<>();
        MeasuresFragment.emptyText = "";
        MeasuresFragment.polygons = new ArrayList<>();
        MeasuresFragment.polylines = new ArrayList<>();
        MeasuresFragment.loadedPolygons = new ArrayList<>();
        MeasuresFragment.loadedPolylines = new ArrayList<>();
        MeasuresFragment.editMode = true;
        OptionsFragment.selectedEpsgIndex = 0;
        ShowcaseTutorial.showcase = null;
        // PreferenceStore keeps its single object in the private static field instance; nulling it
        // through reflection stops a later test from reusing the object built in an earlier one.
        Field store = PreferenceStore.class.getDeclaredField("instance");
        store.setAccessible(true);
        store.set(null, null);
    }

    @After
    public void stopServers() {
        // Stops whatever servers() started, so the next test begins without them.
        StandInServers.stop();
    }

    /** The stand-ins for the servers the app calls, on this machine, until the test ends. */
    protected static GeoServiceStandIn servers() throws Exception {
        // The key store path comes from the standin.keystore system property set for the test run.
        return StandInServers.start(System.getProperty("standin.keystore"));
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Grants that the activity checks while it is created must come before start, as
     * startWithLocation does.
     */
    protected static void grant(String... permissions) {
        shadowOf(app()).grantPermissions(permissions);
    }

    protected void start() {
        // setup runs create, start, post-create, resume and visible; idle then runs what those
        // steps posted to the main looper.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    protected static void idle() {
        // Runs every task already due on the paused main looper; delayed tasks wait until the
        // clock is advanced, as fix does.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts with location granted and a GPS that is on. */
    protected void startWithLocation() {
        grant(Manifest.permission.ACCESS_FINE_LOCATION);
        start();
    }

    /**
     * Delivers one GPS fix of 3 m accuracy at lat, lng through the shadow LocationManager, which
     * hands it to the listeners registered for the GPS provider.
     */
    protected static void fix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(3);
        // Advancing the clock by 10 s, longer than the 2000 and 3000 ms intervals set in
        // freshProcess, separates successive fixes. The time stamps are read after this step, so
        // each fix carries the advanced clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        idle();
    }

    /** Chooses a drawer row as a user does: open the drawer, tap the row. */
    protected void drawerItem(int itemId) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // The row is found by its menu item's title and clicked as a view, so the click goes
        // through NavigationView's own listener, as a user's tap does.
        MainActivity.drawer.openDrawer(0);
        String title = nav.getMenu().findItem(itemId).getTitle().toString();
        clickText(nav, title);
        idle();
    }

    /**
     * Depth-first search for a TextView whose text equals text. It stops at the first click that
     * performClick reports as handled, so a matching view without a click listener is passed over.
     * It returns false when no click was handled.
     */
    protected static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    protected static AlertDialog dialog() {
        // Idling first lets a dialog shown by posted work exist; the result is the latest dialog,
        // which is an older one if nothing new was shown.
        idle();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    protected static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String text(int resId) {
        return app().getString(resId);
    }

    /** A saved measure: header line, then one "lat,lng" line per vertex. */
    protected static File measure(String name, String header, double[]... points) throws IOException {
        // Writes into the app's files folder. For example, measure("road", "length:1.0||",
        // FIELD[0], FIELD[1]) writes three lines: the header, "37.9838,23.7275" and
        // "37.9838,23.7285".
        File file = new File(app().getFilesDir(), name + ".ngp");
        try (FileWriter out = new FileWriter(file)) {
            out.write(header + "\n");
            for (double[] p : points) {
                out.write(p[0] + "," + p[1] + "\n");
            }
        }
        return file;
    }

    /**
     * A rectangle 0.001° of latitude by 0.001° of longitude, corners in order around it and the
     * first not repeated; at this latitude its sides are about 111.2 m and 87.7 m.
     */
    protected static final double[][] FIELD = {{37.9838, 23.7275}, {37.9838, 23.7285}, {37.9848, 23.7285}, {37.9848, 23.7275}};

    protected ListView measuresList() {
        return activity.findViewById(R.id.my_measures_list);
    }

    /** Taps the row of the measure in the list, then the popup menu's item. */
    protected void popup(String measureFile, int itemId) {
        // Adapter items are file names such as "field1.ngp". The click reaches the list's
        // item-click listener with a throwaway view, and the item is then chosen from the latest
        // PopupMenu, which that listener must have shown.
        ListView list = measuresList();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (measureFile.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(new View(activity), i, i);
                ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(itemId, 0);
                idle();
                return;
            }
        }
        throw new AssertionError(measureFile + " is not listed");
    }

    /** Opens My measures from the drawer, then a row's popup item. */
    protected void fromList(String measureFile, int itemId) {
        drawerItem(R.id.get_mesaures);
        popup(measureFile, itemId);
    }

    /** Lets background work (AsyncTask, Filter) finish and post its result, for at most 10 s. */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        // 200 turns of 50 ms make the 10 s limit. Each turn runs the main looper, since background
        // work delivers its result there and done would otherwise never change. done is checked
        // once more after the last turn.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
