/*
 * Hosts the main map screen and records GPS paths as a polygon or a polyline. The same container
 * is also swapped between the measures, options and transformations screens. Location fixes arrive
 * through a GoogleApiClient connection. onCreate builds the client, onConnected sets up the
 * LocationRequest, and the two recording buttons re-request updates with either idle or recording
 * intervals. Recorded points collect in pathPoints, and the whole shape is redrawn from them after
 * each change into static fields that other classes also read. Which buttons, menus and info views
 * show is decided in onPrepareOptionsMenu from shared static state: isRecording, isTapRecording,
 * currentDisplay, Settings2.defaultZoom and Settings2.measureType.
 */
package gr.zenletro.gaiafieldtracker;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import gr.zenletro.gaiafieldtracker.common.logging.Logger;

import gr.zenletro.gaiafieldtracker.common.CsvReader;
import gr.zenletro.gaiafieldtracker.common.GeometryUtils;
import gr.zenletro.gaiafieldtracker.common.PreferenceStore;
import gr.zenletro.gaiafieldtracker.common.Settings2;
import gr.zenletro.gaiafieldtracker.common.Utils;
import gr.zenletro.gaiafieldtracker.measures.MeasuresFragment;
import gr.zenletro.gaiafieldtracker.measures.OptionsFragment;
import gr.zenletro.gaiafieldtracker.measures.TransformCoordsFragment;
import gr.zenletro.gaiafieldtracker.model.ThumbnailTask;
import gr.zenletro.gaiafieldtracker.projection.CoordTransform;
import gr.zenletro.gaiafieldtracker.tutorial.ShowcaseTutorial;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MainActivity extends androidx.appcompat.app.AppCompatActivity implements OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * The one listener handed to every requestLocationUpdates call in this class, built with this
     * activity. Because the same listener is reused, each later request replaces the earlier one
     * on the fused provider instead of starting a second stream of fixes.
     */
    com.google.android.gms.location.LocationListener locationCallback = new LocationUpdateListener(this);
    /***********common objects************/

    public static DrawerLayout drawer;
    /**
     * Names the screen now shown: "map", "measures", "options" and "transformations" are set here,
     * and "editmeasure" and "editinfo" are also checked for. onBackPressed, onCreateOptionsMenu
     * and onPrepareOptionsMenu branch on this value, so any new screen name must be added to those
     * checks.
     */
    public static String currentDisplay = "map";
    /**
     * Assigned in onCreate; enterEditButton starts hidden, and each screen switch and recording
     * start hides one or both of them.
     */
    public static ImageView cancelEditButton, enterEditButton;
    /**
     * Static and set only in onMapReady, so it stays null until the map fragment reports ready.
     * The redraw methods, the map-type menu and goToMap all call it without a null check.
     */
    public static com.google.android.gms.maps.GoogleMap googleMap;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    /**
     * Assigned in onCreate. Whether each one is shown is decided in onPrepareOptionsMenu from the
     * recording flags, currentDisplay and Settings2.defaultZoom.
     */
    public static FloatingActionButton fabPrimary, fabRecord, fabSave, fabDelete, fabExport;
    /** The views the two tutorial steps point at: the two recording buttons. */
    public static View firstTutorialTarget, secondTutorialTarget;
    /**
     * The polygon now drawn from pathPoints. It is null when none is drawn, and redrawPolygon
     * replaces it each time a point is added.
     */
    public static com.google.android.gms.maps.model.Polygon polygon;
    /**
     * Same role as polygon, for when Settings2.measureType is 2. redrawPolyline replaces it on
     * every added point.
     */
    public static com.google.android.gms.maps.model.Polyline polyline;
    /**
     * Folder name under the external storage root. It is created once storage permission is
     * granted, and onCreate deletes generated kml files from it at startup.
     */
    public static String dataFolderName = "npgpsfiles";
    /**
     * Status panel above the map. It is shown while exactly one recording mode runs or while in
     * edit mode, and is hidden otherwise.
     */
    public static View infoTopView;
    /**
     * True while continuous recording runs, toggled by executeFab1Click. onPrepareOptionsMenu
     * combines it with isTapRecording to pick the visible buttons.
     */
    public static Boolean isRecording = false;
    /**
     * Set to this activity at the start of onCreate, so getAppContext and the permission helpers
     * return null or fail if used before then.
     */
    static Context appContext;
    private GoogleApiClient googleApiClient;
    /**
     * Replaced with a fresh request in onConnected. The recording methods then rewrite its
     * intervals before re-requesting updates.
     */
    LocationRequest locationRequest = new LocationRequest();
    /**
     * Points of the path being recorded, in order. Starting or stopping a recording swaps in a new
     * empty list rather than clearing the old one.
     */
    ArrayList<LatLng> pathPoints = new ArrayList<>();
    /**
     * Latest known position. executeFab2Click reads it on each tap in tap mode, and while it is
     * null the tap adds no point and shows a toast instead.
     */
    public static LatLng currentPosition;

    /**
     * True while tap recording runs. Only executeFab2Click sets it here, and once set, every
     * further click on that button adds a point.
     */
    public static Boolean isTapRecording = false;
    /**
     * Idle intervals (loc*) and recording intervals (record*), in milliseconds. They start from
     * the Settings2 defaults, and onCreate overwrites them from stored preferences when present.
     */
    public static long locInterval = Settings2.intervalMs;
    public static long locIntervalFastest = Settings2.fastestIntervalMs;
    public static long recordInterval = Settings2.maxWaitMs;
    public static long recordIntervalFastest = Settings2.fastestMaxWaitMs;
    /**
     * Set true once the my-location layer has been switched on in onMapReady or after a location
     * permission grant.
     */
    public boolean locationEnabled = false;
    /**
     * Passed to setMapType when the map becomes ready and changed by the layer items of the
     * options menu, so the chosen type is reapplied by onMapReady.
     */
    public int mapType = 4; // hybrid

    /**
     * Returns false at the first permission not granted. A null context, a null array or an empty
     * array all yield true, since the loop never runs.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Ends the endless blink begun by startBlinkAnimation; the animation does not stop by itself.
     */
    public static void stopAnimation(FloatingActionButton fab) {
        Logger.log("MAINACTIVITYstop flushing fired!!!!1");
        fab.clearAnimation();

    }

    /**
     * Returns the activity stored in onCreate, or null before onCreate has run.
     */
    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Reads the permission through appContext, so this only works after onCreate has set it.
     */
    public static boolean hasCameraPermission() {
        boolean hasCamerapermission = ContextCompat.checkSelfPermission(appContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        Logger.log("hasCameraPermissions--------" + hasCamerapermission);
        return hasCamerapermission;
    }

    /**
     * Like hasCameraPermission, but for write access to external storage; it also depends on
     * appContext being set.
     */
    public static boolean hasStoragePermission() {
        boolean hasSrotagePermission = ContextCompat.checkSelfPermission(appContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        Logger.log("hasStoragePermissions=====" + hasSrotagePermission);
        return hasSrotagePermission;
    }

    /*******redraw polyline all the time *******/
    final void redrawPolyline() {
        // Rebuilds the whole line from pathPoints rather than appending one point. The earlier
        // shape has b() called on it and the field is cleared before a new one is added. For a
        // path of 100 taps this adds 1 + 2 + … + 100 = 5050 points in total over the recording.
        Logger.log("MAINACTIVITYredrawing poliline. Number of points====" + pathPoints.size());
        if (polyline != null) {
            polyline.b();
            polyline = null;
        }
        // Styled options come from GeometryUtils; each point is then copied in order, so drawing
        // order follows pathPoints.
        com.google.android.gms.maps.model.PolylineOptions pathPoly = GeometryUtils.createDefaultPolygon();
        for (int i = 0; i < pathPoints.size(); i++) {
            pathPoly.add(pathPoints.get(i));
        }

        // googleMap must already be set by onMapReady here, and the returned shape is kept in the
        // static field for later redraws and saving.
        polyline = googleMap.addPolyline(pathPoly);
    }

    /*******redraw polygon all the time *******/
    final void redrawPolygon() {
        // Works like redrawPolyline but for the polygon field. The whole outline is rebuilt from
        // pathPoints after any earlier polygon has had b() called on it.
        Logger.log("MAINACTIVITYredrawing polygon. Number of points====" + pathPoints.size());
        Logger.log("MAINACTIVITYpoly====" + polygon);
        if (polygon != null) {
            polygon.b();
            polygon = null;

        }

        com.google.android.gms.maps.model.PolygonOptions polyPoly = GeometryUtils.createDefaultPolyline();
        Logger.log("MAINACTIVITYREDRAW POLY POITNS SIZE++++++++++++" + pathPoints.size());
        for (int i = 0; i < pathPoints.size(); i++) {
            polyPoly.add(pathPoints.get(i));
        }
        Logger.log("MAINACTIVITYREDRAW POLY POITNS SIZE after redrawing" + polyPoly.getPoints().size());
        // The newly added polygon is stored in the static field that executeFab1Click,
        // executeFab2Click, cancelEditMode and savePathToFile read.
        polygon = googleMap.addPolygon(polyPoly);
        Logger.log("MAINACTIVITYpoly get points" + polygon.a().size());
    }

    /*******check the permission to access GPS location******/
    protected void checkLocationPermission(Context context) {
        // Runtime permission checks apply only from API 23. Below that the permission is granted
        // at install time, so the client is built and the my-location layer enabled at once.
        if (Build.VERSION.SDK_INT >= 23) {
            Logger.log("MAINACTIVITYPackageManager.PERMISSION_GRANTED====" + PackageManager.PERMISSION_GRANTED);

            // When fine location is not granted, only a toast is shown; no permission request is
            // started from here.
            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Logger.log("MAINACTIVITYno permissions to get the location!!!!!");
                Toast.makeText(appContext, R.string.toast_text10, Toast.LENGTH_SHORT).show();
            } else {
                // initGoogleApiClient always builds and connects a new client and replaces the
                // field, unlike initGoogleApiClientIfNeeded.
                initGoogleApiClient();
                googleMap.setMyLocationEnabled(true);
            }
        } else {
            initGoogleApiClient();
            googleMap.setMyLocationEnabled(true);

        }
    }

    /******launch dialog asking for creating a polyline/polygon******/
    public void onFabDialogClick(final Context context, final View view, final String btnType) {
        // When the chosen mode is idle, the user is first asked which geometry to record, and
        // FabConfirmClickListener gets the button type and view to continue with. When that mode
        // is already running, the click goes straight to the execute method. For example, "btn1"
        // while isRecording is true stops continuous recording with no dialog.
        if ((btnType == "btn1" && !MainActivity.isRecording) || (btnType == "btn2" && !MainActivity.isTapRecording)) {

            LayoutInflater li = LayoutInflater.from(context);

            // Inflated with no parent because the dialog supplies its own container when setView
            // is called.
            final View popupView = li.inflate(R.layout.select_geomtype_promt, null);
            AlertDialog.Builder popup = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.MyCustomAlertDialog));

            popup.setView(popupView);
            // Not cancelable, so the dialog can only be closed through one of its two buttons.
            popup.setCancelable(false).setPositiveButton(R.string.alert_dialog_btn1, new FabConfirmClickListener(this, popupView, btnType, view))
                    .setNegativeButton(R.string.alert_dialog_btn2, new CancelDialogListener(this));
            AlertDialog alertDialog = popup.create();
            alertDialog.show();
        } else {
            // Any button type other than "btn1" falls through to the tap-recording handler.
            if (btnType == "btn1")
                executeFab1Click(view);
            else
                executeFab2Click(view);
        }
    }

    /**
     * On connection, a new request is built with the idle intervals and high accuracy, and the
     * device location settings are checked against it, with LocationResultCallback receiving the
     * outcome. A reconnection also resets the field to idle intervals, so a recording method must
     * rewrite them before it requests updates again.
     */
    @Override
    public void onConnected(Bundle bundle) {
        Logger.log("MAINACTIVITYconnected dude!!!!!");
        locationRequest = new LocationRequest();
        locationRequest.setInterval(locInterval);
        locationRequest.setFastestInterval(locIntervalFastest);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        Logger.log("MAINACTIVITYsetting interval to " + locInterval + " msecs!!!");
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        // The check runs on the connected client; it must come after connection, which is why it
        // lives in this callback.
        LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build()).setResultCallback(new LocationResultCallback(this));
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Moves the map's own buttons, stores the map, applies map type and UI settings, turns on the
     * my-location layer when permitted, and registers the click listeners. This runs only after
     * getMapAsync in onCreate, and googleMap is null until this method does so.
     */
    @Override
    public void onMapReady(com.google.android.gms.maps.GoogleMap googleMap) {
        // The my-location button is reached by fixed numeric view ids inside the map fragment's
        // view, so this depends on that fragment's internal view tree.
        Logger.log("MAINACTIVITYMap is ready!!!!!!!");
        // get a reference to the my-location button of the map fragment
        View locationButton = ((View) ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.npmap)).getView()
                .findViewById(Integer.parseInt("1")).getParent()).findViewById(Integer.parseInt("2"));


        // and move it to the bottom
        RelativeLayout.LayoutParams rlp_gps_btn = (RelativeLayout.LayoutParams) locationButton.getLayoutParams();
        // The top rule is removed first; with both top and bottom rules set, a RelativeLayout
        // child stretches between them instead of sitting at the bottom.
        rlp_gps_btn.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
        rlp_gps_btn.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        // Margins are in pixels: 30 from the right and 250 from the bottom.
        rlp_gps_btn.setMargins(0, 0, 30, 250);

        // Writes the static field, making the map available to every other method and to other
        // classes.
        this.googleMap = googleMap;
        this.googleMap.setMapType(mapType);
        this.googleMap.getUiSettings().setMapToolbarEnabled(false);
        this.googleMap.getUiSettings().setCompassEnabled(true);
        this.googleMap.getUiSettings().setMyLocationButtonEnabled(true);
        // A top padding of 100 pixels shifts the map's controls and camera centre below the top of
        // the view.
        this.googleMap.setPadding(0, 100, 0, 0);

        // A second child of the same parent is reached the same way by a numeric id and pinned to
        // the top with a 160-pixel top margin.
        View mapFocusView = ((View) findViewById(1)
                .getParent()).findViewById(Integer.parseInt("5"));

        RelativeLayout.LayoutParams rlp_focus_btn = (RelativeLayout.LayoutParams) mapFocusView.getLayoutParams();
        rlp_focus_btn.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        rlp_focus_btn.setMargins(0, 160, 0, 0);

        /********check the permission to get the location******/
        if (Build.VERSION.SDK_INT >= 23) {
            Logger.log("MAINACTIVITYPackageManager.PERMISSION_GRANTED====" + PackageManager.PERMISSION_GRANTED);

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Logger.log("MAINACTIVITYno permissions to get the location!!!!!");
                Toast.makeText(appContext, R.string.toast_text10, Toast.LENGTH_SHORT).show();
            } else {

                // isConnected is called on the field with no null check, so the client must
                // already exist. onCreate builds it, and a client that exists but is disconnected
                // is left as is.
                if (googleApiClient.isConnected()) {

                } else {
                    initGoogleApiClientIfNeeded();
                }
                this.googleMap.setMyLocationEnabled(true);
                locationEnabled = true;
            }
        } else {
            if (googleApiClient.isConnected()) {

            } else {
                initGoogleApiClientIfNeeded();
            }
            this.googleMap.setMyLocationEnabled(true);
            locationEnabled = true;
        }
        // Listeners are attached last, after the map is fully set up. Each gets this activity so
        // it can call back into it.
        this.googleMap.setOnPolygonClickListener(new PolygonClickListener(this));
        this.googleMap.setOnPolylineClickListener(new PolylineClickListener(this));
        this.googleMap.setOnMapClickListener(new MapClickListener(this));
        this.googleMap.setOnMyLocationButtonClickListener(new LocationButtonListener(this));
    }

    /*********blink fab ********/
    public void startBlinkAnimation(FloatingActionButton fab) {
        // Alpha goes from 1 to 0 in 500 ms and back in reverse, so one full
        // visible-invisible-visible cycle lasts one second and repeats until clearAnimation.
        final Animation animation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
        animation.setDuration(500); // duration - half a second
        animation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
        animation.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
        animation.setRepeatMode(Animation.REVERSE);
        fab.startAnimation(animation);
    }

    /**
     * Re-sets the toolbar as the action bar and registers a fresh drawer toggle on each call. The
     * title string is also used as the toggle's open and close descriptions.
     */
    public void setToolbarTitle(int title) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle(title);
            // The toggle is tied to the static drawer, so onCreate must have assigned drawer
            // before this runs.
            androidx.appcompat.app.ActionBarDrawerToggle toggle = new androidx.appcompat.app.ActionBarDrawerToggle(this, drawer, toolbar, title, title);
            drawer.addDrawerListener(toggle);
            toggle.syncState();
        }
    }

    /*************ExecuteFab click actions*************/
    @SuppressLint("MissingPermission")
    public void executeFab1Click(View view) {

        // Toggles continuous recording. Start: any earlier shape of the current measure type is
        // dropped together with pathPoints so the new path starts empty, and updates are requested
        // with the recording intervals. Stop: updates are requested again with the idle intervals
        // and pathPoints is emptied, but the drawn shape is kept so it can be saved.
        Logger.log("MAINACTIVITYmeasuret type ==== " + Settings2.measureType);
        // The start path and the stop path each return early when location services are on. Only
        // when they are off does control fall to checkLocationPermission at the end.
        if (!isRecording) {
            if (Utils.isLocationEnabled(appContext)) {
                // Only the shape of the current measure type is dropped; a shape of the other type
                // stays on the map.
                if (Settings2.measureType == 1 && MainActivity.polygon != null) {
                    pathPoints = new ArrayList<>();
                    MainActivity.polygon.b();
                    MainActivity.polygon = null;
                }
                if (Settings2.measureType == 2 && MainActivity.polyline != null) {
                    pathPoints = new ArrayList<>();
                    MainActivity.polyline.b();
                    MainActivity.polyline = null;
                }

                // Editing is hidden while recording, and fabRecord is hidden so tap mode cannot
                // start alongside it.
                MainActivity.enterEditButton.setVisibility(View.GONE);
                isRecording = true;
                fabRecord.hide();
                Logger.log("MAINACTIVITYsetting the interval to milsecs=======" + recordInterval);
                locationRequest.setInterval(recordInterval);
                locationRequest.setFastestInterval(recordIntervalFastest);
                // The request is copied when updates are asked for, so it is asked for with the
                // recording intervals already written to it.
                LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, locationCallback);
                // The status text and panel tell the user continuous recording is on, and the
                // blink on fabPrimary marks it as the stop button.
                TextView debugMessage = findViewById(R.id.debugtxtview);
                debugMessage.setText(R.string.debugtxtmsg2);
                infoTopView.setVisibility(View.VISIBLE);
                startBlinkAnimation(fabPrimary);
                this.googleMap.getUiSettings().setMyLocationButtonEnabled(true);
                return;
            } else {
                Logger.log("location1 is not enabled");
            }
        } else {
            if (Utils.isLocationEnabled(appContext)) {
                isRecording = false;
                fabRecord.show();
                locationRequest.setInterval(locInterval);
                locationRequest.setFastestInterval(locIntervalFastest);
                LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, locationCallback);
                infoTopView.setVisibility(View.INVISIBLE);
                // Points are dropped but the drawn shape is kept, so the save dialog below still
                // has its vertices.
                pathPoints = new ArrayList<>();
                view.clearAnimation();
                // The save prompt appears only when a shape of the current type exists and the
                // list from its a() call is not empty.
                if (Settings2.measureType == 1 && MainActivity.polygon != null && MainActivity.polygon.a().size() > 0) {
                    LayoutInflater li = LayoutInflater.from(appContext);

                    final View popupView = li.inflate(R.layout.save_path_promt, null);
                    AlertDialog.Builder popup = new AlertDialog.Builder(new ContextThemeWrapper(appContext, R.style.MyCustomAlertDialog));
                    popup.setView(popupView);
                    final EditText inputName = popupView.findViewById(R.id.userSavePathInput);
                    final EditText inputDesc = popupView.findViewById(R.id.userSavePathDesc);
                    // The positive button gets no listener here. The show listener below receives
                    // the dialog and both input fields, while cancelling goes to
                    // ClearAllDialogListener.
                    popup.setCancelable(false).setPositiveButton(R.string.alert_dialog_btn1, null).setNegativeButton(R.string.alert_dialog_btn2, new ClearAllDialogListener(this));
                    final AlertDialog alertDialog = popup.create();

                    // Polygons use SaveNewFileDialogShowListener, while polylines use
                    // SaveFileDialogShowListener.
                    alertDialog.setOnShowListener(new SaveNewFileDialogShowListener(this, alertDialog, inputName, inputDesc));

                    alertDialog.show();
                }
                // The same prompt is built for a polyline when measure type 2 has a drawn line
                // with points.
                if (Settings2.measureType == 2 && MainActivity.polyline != null && MainActivity.polyline.a().size() > 0) {
                    LayoutInflater li = LayoutInflater.from(appContext);

                    final View popupView = li.inflate(R.layout.save_path_promt, null);
                    AlertDialog.Builder popup = new AlertDialog.Builder(new ContextThemeWrapper(appContext, R.style.MyCustomAlertDialog));
                    popup.setView(popupView);
                    final EditText inputName = popupView.findViewById(R.id.userSavePathInput);
                    final EditText inputDesc = popupView.findViewById(R.id.userSavePathDesc);
                    popup.setCancelable(false).setPositiveButton(R.string.alert_dialog_btn1, null).setNegativeButton(R.string.alert_dialog_btn2, new ClearAllDialogListener(this));

                    final AlertDialog alertDialog = popup.create();

                    alertDialog.setOnShowListener(new SaveFileDialogShowListener(this, alertDialog, inputName, inputDesc));

                    alertDialog.show();
                }
                return;
            } else {
                Logger.log("location2 is not enabled");
            }
        }

        // Reached only when location services are off. If permission is held, this builds and
        // connects a new client and turns on the my-location layer.
        checkLocationPermission(appContext);
    }

    @SuppressLint("MissingPermission")
    public void executeFab2Click(View view) {
        Logger.log("MAINACTIVITYjust single click executed!!!!");
        Logger.log("MAINACTIVITYisTapRecording===" + isTapRecording);
        TextView debugMessage = findViewById(R.id.debugtxtview);
        // The first click starts tap mode with an empty path. Every later click adds the current
        // position as one vertex, redraws the shape and shows a report.
        if (!isTapRecording) {
            if (Utils.isLocationEnabled(appContext)) {
                LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, locationCallback);

                // A new empty path starts here. Any shape of the current type left from earlier is
                // dropped so taps build a fresh one.
                pathPoints = new ArrayList<>();
                //for multitapping those needs to be reset with every click
                if (Settings2.measureType == 1 && MainActivity.polygon != null) {
                    MainActivity.polygon.b();
                    MainActivity.polygon = null;
                }
                if (Settings2.measureType == 2 && MainActivity.polyline != null) {
                    MainActivity.polyline.b();
                    MainActivity.polyline = null;
                }
                // Setting the flag and hiding fabPrimary prevents continuous recording from
                // starting while taps are being collected.
                isTapRecording = true;
                fabPrimary.hide();
                MainActivity.enterEditButton.setVisibility(View.GONE);
                debugMessage.setText(R.string.debugtxtmsg1);
                Logger.log("MAINACTIVITYsetting the interval to milsecs=======" + recordInterval);
                locationRequest.setInterval(recordInterval);
                locationRequest.setFastestInterval(recordIntervalFastest);
                infoTopView.setVisibility(View.VISIBLE);
                startBlinkAnimation(fabRecord);
                this.googleMap.getUiSettings().setMyLocationButtonEnabled(true);

                return;
            }
        } else {
            if (Utils.isLocationEnabled(appContext)) {
                Logger.log("MAINACTIVITYcurrentPos=====" + currentPosition);
                // On the first tap of a path, any leftover shape is removed before the first
                // vertex is drawn.
                if (pathPoints.size() == 0) {
                    if (Settings2.measureType == 1 && MainActivity.polygon != null) {
                        MainActivity.polygon.b();
                        MainActivity.polygon = null;
                    }
                    if (Settings2.measureType == 2 && MainActivity.polyline != null) {
                        MainActivity.polyline.b();
                        MainActivity.polyline = null;
                    }
                }
                double[] xyCoords = new double[2];
                // With no fix yet, nothing is added and a toast is shown.
                if (currentPosition != null) {
                    Logger.log("MAINACTIVITYadding a point right now fabclick");
                    pathPoints.add(currentPosition);
                    if (Settings2.measureType == 1) {
                        redrawPolygon();
                    } else {
                        redrawPolyline();
                    }
                    googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLng(currentPosition));
                    Logger.log("Constants.globalEPSG =====" + Settings2.srid);
                    // With srid "4326", no transform is needed: x takes the field b and y takes
                    // the field a of the position.
                    if (Settings2.srid.equals("4326")) {
                        xyCoords[0] = currentPosition.b;
                        xyCoords[1] = currentPosition.a;
                    } else {
                        // For any other srid, a Location is filled with latitude from a and
                        // longitude from b and transformed from EPSG:4326. For example, srid
                        // "3857" gives the target "EPSG:3857".
                        Location location = new Location("");
                        location.setLatitude(currentPosition.a);
                        location.setLongitude(currentPosition.b);
                        xyCoords = CoordTransform.transformLocation(location, "EPSG:4326", "EPSG:" + Settings2.srid);
                    }
                    String reportTap;
                    // The report combines the redrawn shape with the transformed coordinates of
                    // the newest vertex, and replaces the status text.
                    if (Settings2.measureType == 1) {
                        reportTap = Utils.describePolygon(MainActivity.polygon, xyCoords);
                    } else {
                        reportTap = Utils.describePolyline(MainActivity.polyline, xyCoords);
                    }

                    debugMessage.setText(reportTap);
                } else {
                    Toast.makeText(view.getContext(), R.string.toast_text4, Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            }
        }

        checkLocationPermission(appContext);
    }

/***********popup measures menu menu ************/

    public void getMeasures(MenuItem item) {
        // Swaps the measures list into the map container, hides both edit buttons and the status
        // panel, and sets currentDisplay to "measures". onPrepareOptionsMenu reads that value to
        // load the measures menu.
        Logger.log("MAINACTIVITYgetMeasures FIRED !!!!!!");
        drawer.closeDrawers();
        FragmentTransaction frTransaction = fragmentManager.beginTransaction();
        frTransaction.replace(R.id.npmap, new MeasuresFragment());
        frTransaction.commit();

        setToolbarTitle(R.string.get_mesaures);
        MainActivity.cancelEditButton.setVisibility(View.GONE);
        MainActivity.enterEditButton.setVisibility(View.GONE);
        currentDisplay = "measures";
        MainActivity.infoTopView.setVisibility(View.INVISIBLE);
    }

    /***********go to default map ************/

    public void goToMap(MenuItem item) {
        // Returns to plain map mode: Settings2.defaultZoom 1 is the value the rest of this class
        // treats as map mode. All non-map fragments are removed and every overlay is cleared from
        // googleMap.
        Logger.log("MAINACTIVITYgoToMap  FIRED !!!!!!");
        Settings2.defaultZoom = 1;
        drawer.closeDrawers();
        removeFragments();
        setToolbarTitle(R.string.map);
        MainActivity.cancelEditButton.setVisibility(View.GONE);
        MainActivity.enterEditButton.setVisibility(View.GONE);
        this.googleMap.clear();
        currentDisplay = "map";
        // The panel is shown when exactly one recording flag is true and hidden when neither is;
        // with both true it is left as it was.
        if (MainActivity.isTapRecording && !MainActivity.isRecording || !MainActivity.isTapRecording && MainActivity.isRecording) {
            MainActivity.infoTopView.setVisibility(View.VISIBLE);
        } else if (!MainActivity.isTapRecording && !MainActivity.isRecording) {
            MainActivity.infoTopView.setVisibility(View.INVISIBLE);
        }

    }

    /***********open layers selection menu************/

    public void goToOptions(MenuItem item) {
        // Swaps in the options screen the same way getMeasures does, with its own title and the
        // currentDisplay value "options".
        Logger.log("MAINACTIVITYgoToMapOptionsFIRED !!!!!!");
        drawer.closeDrawers();
        FragmentTransaction frTransaction = fragmentManager.beginTransaction();
        frTransaction.replace(R.id.npmap, new OptionsFragment());
        frTransaction.commit();
        setToolbarTitle(R.string.map_settings);
        MainActivity.cancelEditButton.setVisibility(View.GONE);
        MainActivity.enterEditButton.setVisibility(View.GONE);
        currentDisplay = "options";
        MainActivity.infoTopView.setVisibility(View.INVISIBLE);
    }

    /***********open transformations menu************/

    public void goToTransformations(MenuItem item) {
        // Swaps in the coordinate transformation screen, with currentDisplay set to
        // "transformations".
        Logger.log("MAINACTIVITYgoToTransformationsFIRED !!!!!!");
        drawer.closeDrawers();
        FragmentTransaction frTransaction = fragmentManager.beginTransaction();
        frTransaction.replace(R.id.npmap, new TransformCoordsFragment());
        frTransaction.commit();
        setToolbarTitle(R.string.trans_coords_menu);
        MainActivity.cancelEditButton.setVisibility(View.GONE);
        MainActivity.enterEditButton.setVisibility(View.GONE);
        currentDisplay = "transformations";
        MainActivity.infoTopView.setVisibility(View.INVISIBLE);
    }

    /**
     * Opens a picker for a CSV file. The result comes back to onActivityResult under request code
     * 98.
     */
    public void loadCSV(MenuItem item) {

        Logger.log("MAINACTIVITYloadCSV !!!!!!");
        drawer.closeDrawers();

        // The type is set to any, and the accepted CSV types are narrowed through EXTRA_MIME_TYPES
        // so pickers that honour the extra filter to them.
        Intent intentCSV = new Intent(Intent.ACTION_GET_CONTENT);
        intentCSV.addCategory(Intent.CATEGORY_OPENABLE);
        intentCSV.setType("*/*");

        String[] mimetypes = {"text/csv", "text/comma-separated-values", "application/csv"};
        intentCSV.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
        startActivityForResult(Intent.createChooser(intentCSV, "Open CSV"), 98);
    }

    /***** Google ApiCLient initialise method *****/

    protected synchronized void initGoogleApiClient() {
        // Always builds a new client, registers this activity for connection callbacks, adds the
        // location API and starts connecting. onConnected follows once it is up. It is
        // synchronized on the activity, like initGoogleApiClientIfNeeded.
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
        builder.addConnectionCallbacks(this);
        builder.addOnConnectionFailedListener(this);
        builder.addApi(LocationServices.API);
        googleApiClient = builder.build();
        googleApiClient.connect();
    }

    /**
     * Builds and connects a client only when the field is null. An existing client, connected or
     * not, is kept untouched.
     */
    protected synchronized void initGoogleApiClientIfNeeded() {
        Logger.log("MAINACTIVITYgoogle api client about to initialise" + googleApiClient);
        if (googleApiClient == null) {
            GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
            builder.addConnectionCallbacks(this);
            builder.addOnConnectionFailedListener(this);
            builder.addApi(LocationServices.API);
            googleApiClient = builder.build();
            googleApiClient.connect();
        }
    }

    //**** google activity result function
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Two request codes are handled. 1888 is forwarded to the fragments, and 98 is the CSV
        // picked through loadCSV.
        Logger.log("on activity result resultCode ====" + resultCode);
        if (requestCode == 1888) { // to receive messages from fragments switch fired from intent

            // Only fragments that carry arguments get the forwarded result, and super is called
            // only for this request code.
            List<Fragment> fragList = fragmentManager.getFragments();
            if (fragList != null) {
                for (final Fragment frag : fragList) {
                    if (frag != null && frag.getArguments() != null) {
                        frag.onActivityResult(requestCode, resultCode, data);
                    }
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
        // A cancelled pick or a null intent does nothing.
        if (requestCode == 98 && resultCode == RESULT_OK) {
            if (data != null) {
                Uri uri;
                String fileName = null;
                String fileNameNoEx = null;
                uri = data.getData();
                String uriString = uri.toString();
                File myFile = new File(uriString);

                // For content URIs, the display name comes from the resolver. For file URIs, it
                // comes from a File built from the URI string, and the name without extension
                // stays null.
                if (uriString.startsWith("content://")) {
                    Cursor cursor = null;
                    try {
                        cursor = getAppContext().getContentResolver().query(uri, null, null, null, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            fileName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                            // The extension is cut at the last dot: "field.a.csv" gives "field.a",
                            // and a name with no dot, such as "points", is kept whole.
                            int dotIndex = fileName.lastIndexOf('.');
                            fileNameNoEx = dotIndex >= 0 ? fileName.substring(0, dotIndex) : fileName;
                        }
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                } else if (uriString.startsWith("file://")) {
                    fileName = myFile.getName();
                }
                Logger.log("MAINACTIVITYUri: " + uri.toString());
                Logger.log("MAINACTIVITYdisplayName: " + fileName);

                // The stream is opened through the resolver for both URI kinds. Only a missing
                // file is caught, and it is shown as a toast with its message.
                try {
                    InputStream inputStream = getContentResolver().openInputStream(uri);
                    // CsvReader returns a map whose "xCoords" and "yCoords" entries are lists;
                    // everything below reads those two keys.
                    Map coordPairs = CsvReader.readCsv(inputStream);

                    // Either list empty gives the first toast. Equal non-empty lists open the
                    // import dialog. Any size mismatch, for example 5 x values with 4 y values,
                    // gives the second toast.
                    if (((List) coordPairs.get("xCoords")).size() == 0 || ((List) coordPairs.get("yCoords")).size() == 0) {
                        Toast.makeText(appContext, R.string.popupcsv_toast1, Toast.LENGTH_SHORT).show();
                    } else if (((List) coordPairs.get("xCoords")).size() == ((List) coordPairs.get("yCoords")).size()) {
                        Logger.log("MAINACTIVITYcoordPairs xxx========= " + coordPairs.get("xCoords"));
                        Logger.log("MAINACTIVITYcoordPairs yyy========= " + coordPairs.get("yCoords"));

                        LayoutInflater li = LayoutInflater.from(appContext);
                        final View popupView = li.inflate(R.layout.csv_importer_dialog, null);
                        AlertDialog.Builder popup = new AlertDialog.Builder(new ContextThemeWrapper(appContext, R.style.MyCustomAlertDialog));

                        popup.setView(popupView);
                        popup.setCancelable(false).setPositiveButton(R.string.alert_dialog_btn4, new CsvImportClickListener(this, popupView, coordPairs))
                                .setNegativeButton(R.string.alert_dialog_btn5, new CancelClickListener(this));

                        final AlertDialog alertDialog = popup.create();
                        alertDialog.show();
                        // getButton returns the button only after show() has run, which is why it
                        // is fetched after the dialog is shown.
                        final Button positiveBtn = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);

                        // The import button starts disabled. The info line reads as the point
                        // count, the prompt text, then the file name in brackets.
                        positiveBtn.setEnabled(false);
                        TextView csv_imp_info = popupView.findViewById(R.id.csvImpInfo);
                        csv_imp_info.setText(((List) coordPairs.get("xCoords")).size() + " " + getAppContext().getText(R.string.csv_imp_info) + "(" + fileName + ")");

                        EditText editText = popupView.findViewById(R.id.csv_name_imp);

                        // The watcher is attached before the suggested name is filled in, so
                        // setting that text already passes through FileNameWatcher with the
                        // dialog.
                        editText.addTextChangedListener(new FileNameWatcher(this, alertDialog));
                        editText.setText(fileNameNoEx);

                    } else {
                        Toast.makeText(appContext, R.string.popupcsv_toast2, Toast.LENGTH_SHORT).show();

                    }

                } catch (FileNotFoundException e) {
                    Toast.makeText(appContext, "Error:" + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();

                }

            }
        }

    }

    @Override
    public void onBackPressed() {
        drawer = findViewById(R.id.drawer_layout);
        // Back first closes an open drawer; only with the drawer closed does it change screens or
        // leave.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {

            Logger.log("currentDisplay====" + currentDisplay);
            // From any non-map screen, back returns to the map instead of closing the activity. On
            // the map screen itself, the default back behaviour runs.
            if (currentDisplay.equals("measures") ||
                    currentDisplay.equals("options") ||
                    currentDisplay.equals("transformations") ||
                    currentDisplay.equals("editmeasure") ||
                    currentDisplay.equals("editinfo")) {

                // The title follows the map mode: value 1 restores the map title and value 2 the
                // polygon edit title.
                removeFragments();
                if (Settings2.defaultZoom == 1)
                    setToolbarTitle(R.string.map);
                else if (Settings2.defaultZoom == 2)
                    setToolbarTitle(R.string.edit_polygon);

                // The first drawer item is checked again so the drawer matches the map screen.
                NavigationView navigationView = findViewById(R.id.nav_view);
                Menu navDrawer = navigationView.getMenu();
                navDrawer.getItem(0).setChecked(true);

                // Leaving an edit screen removes the save button found by its tag on the toolbar,
                // if there is one, and unlocks the drawer.
                if (currentDisplay.equals("editmeasure") || currentDisplay.equals("editinfo")) {
                    Toolbar tb = findViewById(R.id.toolbar);
                    Button b = tb.findViewWithTag("btnsavemeasinfo");
                    if (b != null ) {
                        tb.removeView(b);
                    }
                    drawer.setDrawerLockMode(0); // unlocked
                }
                currentDisplay = "map";

            } else super.onBackPressed();
        }
    }

    /**** method to refresh the application locale when configuration changed ****/
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The configuration passed in carries the system locale, so the language chosen in
        // Settings2 is written back into it and applied to the resources again.
        super.onConfigurationChanged(newConfig);

        Resources resources = this.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = newConfig;
        Logger.log("configuration changed. Reset it uilang==================" + Settings2.language.toLowerCase());
        // Language codes are lowercased before use, matching how onCreate stores them.
        config.setLocale(new Locale(Settings2.language.toLowerCase()));
        resources.updateConfiguration(config, dm);
    }

    /********* language configuration  at the begining *************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reads stored preferences into the static settings, applies the UI language before the
        // layout is inflated, then finds views and wires their listeners and the drawer. It then
        // requests permissions, deletes generated kml files from the data folder, asks for the
        // map, and builds the location client last. The resource locale must be updated before
        // setContentView, or the layout would be inflated with the device language.
        super.onCreate(savedInstanceState);

        /***********preferences*************/
        PreferenceStore mPerf  = PreferenceStore.getInstance(this);
        // Preferences are read by key. An empty value is treated as unset throughout this method.
        String globalEPSGPref = mPerf.getSetting("globalEPSG");
        String globalEPSGSelectIdxPref = mPerf.getSetting("globalEPSGSelectIdx");
        String screenOnPref = mPerf.getSetting("screenOn");
        String unitsDisplayPref = mPerf.getSetting("unitsDisplay");
        String uiLangPref = mPerf.getSetting("langSelected");
        String locIntervalMsPref = mPerf.getSetting("locInterval");
        String maxWaitIntervalMsPref = mPerf.getSetting("recInterval");
        String showMeasOnMapPref = mPerf.getSetting("showMeasOnMap");
        // appContext must be set before the permission helpers or any dialog built from
        // getAppContext is used.
        appContext = this;
        Logger.log("MAINACTIVITYglobalEPSG============" + Settings2.srid);
        Logger.log("MAINACTIVITYscreenOn============" + screenOnPref);
        Logger.log("MAINACTIVITYunitsDisplay============" + unitsDisplayPref);
        Logger.log("MAINACTIVITYuiLang============" + uiLangPref);
        Logger.log("MAINACTIVITYglobalEPSG============" + globalEPSGPref);
        Logger.log("MAINACTIVITYglobalEPSGSelectIdx============" + globalEPSGSelectIdxPref);
        Logger.log("MAINACTIVITYlocInterval============" + locIntervalMsPref);
        Logger.log("MAINACTIVITYrecInterval============" + maxWaitIntervalMsPref);

        // An unset map-overlay preference is stored as "false", so onCreateOptionsMenu always
        // finds a value to parse.
        if (showMeasOnMapPref.equals(""))
            mPerf.setSetting("showMeasOnMap", "false");
        // One stored value feeds both the interval and the fastest interval, in this class and in
        // Settings2. A stored "5000" sets all four to 5000 ms.
        if (!locIntervalMsPref.equals("")) {
            locInterval = Long.parseLong(locIntervalMsPref);
            locIntervalFastest = Long.parseLong(locIntervalMsPref);
            Settings2.intervalMs = Long.parseLong(locIntervalMsPref);
            Settings2.fastestIntervalMs = Long.parseLong(locIntervalMsPref);
        }
        // The recording interval preference is spread the same way over both recording fields and
        // their Settings2 counterparts.
        if (!maxWaitIntervalMsPref.equals("")) {
            recordInterval = Long.parseLong(maxWaitIntervalMsPref);
            recordIntervalFastest = Long.parseLong(maxWaitIntervalMsPref);
            Settings2.maxWaitMs = Long.parseLong(maxWaitIntervalMsPref);
            Settings2.fastestMaxWaitMs = Long.parseLong(maxWaitIntervalMsPref);
        }

        Logger.log("MAINACTIVITYINTERVAL IS ===== " + locInterval);
        Logger.log("MAINACTIVITYINTERVAL_RECORD IS ===== " + recordInterval);

        // Only the exact text "true" keeps the screen on; any other value clears the flag and
        // turns tracking off.
        if (screenOnPref.equals("true")) {
            Settings2.trackingEnabled = true;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            Settings2.trackingEnabled = false;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        }
        // With a stored selection index, the stored EPSG code and index are reused. Otherwise
        // "4326" and index 0 are used. Either way both values are written back.
        if (globalEPSGSelectIdxPref != "") {
            Settings2.srid = globalEPSGPref;
            OptionsFragment.selectedEpsgIndex = Integer.parseInt(globalEPSGSelectIdxPref);
            mPerf.setSetting("globalEPSG", Settings2.srid);
            globalEPSGSelectIdxPref = String.valueOf(OptionsFragment.selectedEpsgIndex);
        } else {
            Settings2.srid = "4326";
            OptionsFragment.selectedEpsgIndex = 0;
            mPerf.setSetting("globalEPSG", Settings2.srid);
            globalEPSGSelectIdxPref = String.valueOf(0);
        }
        mPerf.setSetting("globalEPSGSelectIdx", globalEPSGSelectIdxPref);

        // "M" and "F" set the unit. Any other stored value leaves Settings2.measureUnit as it was.
        if (!unitsDisplayPref.equals("M")) {
            if (unitsDisplayPref.equals("F"))
                Settings2.measureUnit = "F";
        } else {
            Settings2.measureUnit = "M";
        }
        /**************set lang to composition lang*************/
        Logger.log("MAINACTIVITYuiLang" + uiLangPref);

        // Five language codes are accepted; anything else, including an unset value, falls back to
        // "en".
        if (uiLangPref.equals("el")) {
            Settings2.language = "el";
        } else if (uiLangPref.equals("en")) {
            Settings2.language = "en";
        } else if (uiLangPref.equals("nl")) {
            Settings2.language = "nl";

        } else if (uiLangPref.equals("es")) {
            Settings2.language = "es";
        } else if (uiLangPref.equals("de")) {
            Settings2.language = "de";
        } else {
            Settings2.language = "en";
        }

        // The resource configuration is changed in place and saved back, so strings inflated from
        // here on use the chosen language.
        Resources resources = this.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        config.setLocale(new Locale(Settings2.language.toLowerCase()));
        mPerf.setSetting("langSelected", Settings2.language.toLowerCase());
        Logger.log("MAINACTIVITYlangSelected====" + Settings2.language.toLowerCase());
        resources.updateConfiguration(config, dm);

        /*****************************core configuration*****************/
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        /********** top info container set invisible until something executes in recording mode*******/

        MainActivity.infoTopView = findViewById(R.id.info_top);
        // The status panel starts hidden until a recording or edit mode shows it.
        MainActivity.infoTopView.setVisibility(View.INVISIBLE);

//set overflow icon
        toolbar.setOverflowIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_layers_white_24dp));

        /**********top info container and back to map button*****************/
        MainActivity.cancelEditButton = findViewById(R.id.canceleditmode);
        Logger.log("MAINACTIVITYhere is the mapMode:" + Settings2.defaultZoom);

        // Cancelling edit mode and entering it are both handled by listeners that get this
        // activity back.
        cancelEditButton.setOnClickListener(new CancelEditClickListener(this));

        MainActivity.enterEditButton = findViewById(R.id.entereditmode);
        MainActivity.enterEditButton.setVisibility(View.GONE);
        enterEditButton.setOnClickListener(new EnterEditModeClickListener(this));

        /******************draw the map with fragment transaction*****************/
        fragmentManager = getSupportFragmentManager();
        // This transaction is begun but not committed here; screens are swapped later with their
        // own transactions.
        fragmentTransaction = fragmentManager.beginTransaction();

        // fabPrimary toggles continuous recording through Fab1ClickListener, and fabRecord handles
        // tap recording.
        fabPrimary = findViewById(R.id.fab1);
        fabPrimary.setOnClickListener(new Fab1ClickListener(this));

        fabRecord = findViewById(R.id.fab2);
        fabRecord.setOnClickListener(new Fab2ClickListener(this));

        // A long press on the tap-recording button goes to RecordingLongClickListener.
        fabRecord.setOnLongClickListener(new RecordingLongClickListener(this));
        // The tutorial points at these two buttons through the static fields.
        firstTutorialTarget = fabPrimary;
        secondTutorialTarget = fabRecord;

        // fabSave, fabDelete and fabExport get DebugInfoClickListener, ActionClickListener and
        // UndoClickListener, respectively.
        fabSave = findViewById(R.id.fab3);
        fabSave.setOnClickListener(new DebugInfoClickListener(this));

        /*******fab delete********************/
        fabDelete = findViewById(R.id.fab4);
        fabDelete.setOnClickListener(new ActionClickListener(this));

        /*******fab export********************/
        fabExport = findViewById(R.id.fab5);
        fabExport.setOnClickListener(new UndoClickListener(this));

        /************left drawer menu*************/
        drawer = findViewById(R.id.drawer_layout);
        // The drawer toggle links the toolbar's menu icon to the drawer and syncs its icon to the
        // drawer's present state.
        androidx.appcompat.app.ActionBarDrawerToggle toggle = new androidx.appcompat.app.ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        /***********show the version***********/
        NavigationView navigationView = findViewById(R.id.nav_view);
        // The version line is written into the first header view of the navigation drawer.
        View headerView = navigationView.getHeaderView(0);
        TextView versionTextView = (TextView) headerView.findViewById(R.id.versionCodeId);
        versionTextView.setText("version : 1.380");
        requestAppPermissions();

        /* delete any kml generated files before map is loaded */

        Utils.deleteKmlFiles(new File(Environment.getExternalStorageDirectory() + File.separator + dataFolderName));

        final SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.npmap);
        // The map loads asynchronously; onMapReady is called with it later, and the map is not
        // usable before then.
        mapFragment.getMapAsync(this);

        // The client is built last in onCreate. onStart calls isConnected on it without a null
        // check, so this must stay before onStart runs.
        initGoogleApiClientIfNeeded();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Logger.log("onCreateOptionsMenu called");
        // On the measures screen nothing is inflated here, because onPrepareOptionsMenu clears the
        // menu and loads the measures menu instead.
        if (!currentDisplay.equals("measures")) {//if it is measures display and at the same time onCreateOptionsMenu is called. We have to go out
            getMenuInflater().inflate(R.menu.main, menu);
            String showLoadedMeasOnMapPref = PreferenceStore.getInstance(MainActivity.getAppContext()).getSetting("showMeasOnMap");
            // Anything other than "true", ignoring case, parses to false. That hides saved
            // measures and clears their overlays.
            Boolean showLoadedMeasOnMap = Boolean.parseBoolean(showLoadedMeasOnMapPref);
            menu.findItem(R.id.action_measures).setChecked(showLoadedMeasOnMap);
            if (showLoadedMeasOnMap) {
                MeasuresFragment.loadSavedMeasures();
            } else {
                MeasuresFragment.clearLoadedOverlays();

            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Each layer item stores its map type in mapType and applies it right away.
        if (id == R.id.action_satellite) {
            mapType = 2;
            this.googleMap.setMapType(mapType);
        } else if (id == R.id.action_hybrid) {
            mapType = 4;
            this.googleMap.setMapType(mapType);
        } else if (id == R.id.action_normal) {
            mapType = 1;
            this.googleMap.setMapType(mapType);
        } else if (id == R.id.action_measures) {
            PreferenceStore mPerf = PreferenceStore.getInstance(getAppContext());

            // The checkmark is flipped by hand, since a checkable menu item does not toggle
            // itself. The stored preference and the overlays are changed to match it.
            if (item.isChecked()) {
                item.setChecked(false);
                mPerf.setSetting("showMeasOnMap", "false");
                MeasuresFragment.clearLoadedOverlays();
            } else {
                item.setChecked(true);
                mPerf.setSetting("showMeasOnMap", "true");
                MeasuresFragment.loadSavedMeasures();

            }
        }
        Logger.log("item clicked");

        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        Logger.log("MAINACTIVITYonPrepareOptionsMenu fired");
        Logger.log("MAINACTIVITYcurrentDisplay====" + currentDisplay);
        Logger.log("MAINACTIVITYConstants.mapMode====" + Settings2.defaultZoom);

        Toolbar toolbar = findViewById(R.id.toolbar);

        // On the map screen in map mode, save, delete and export are hidden. The two recording
        // buttons then follow the recording flags.
        if (currentDisplay.equals("map")) {
            toolbar.setOverflowIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_layers_white_24dp));
            // Map mode 1 is the plain map. A map screen whose mode is neither 1 nor 2 reaches the
            // end of the method and hides every button.
            if (Settings2.defaultZoom == 1) {
                MainActivity.cancelEditButton.setVisibility(View.GONE);
                fabSave.hide();
                fabDelete.hide();
                fabExport.hide();
                // Exactly one flag set shows only that mode's button with the status panel. With
                // neither flag set, both record buttons show and the panel hides.
                if (MainActivity.isTapRecording && !MainActivity.isRecording) { //in tap recording mode
                    fabPrimary.hide();
                    fabRecord.show();
                    MainActivity.infoTopView.setVisibility(View.VISIBLE);
                } else if (!MainActivity.isTapRecording && MainActivity.isRecording) {// in normal recording mode
                    fabPrimary.show();
                    fabRecord.hide();
                    MainActivity.infoTopView.setVisibility(View.VISIBLE);
                } else if (!MainActivity.isTapRecording && !MainActivity.isRecording) { //both are false: back to default mode
                    fabPrimary.show();
                    fabRecord.show();
                    MainActivity.infoTopView.setVisibility(View.INVISIBLE);
                } else if (MainActivity.isTapRecording && MainActivity.isRecording) { //this should never happen
                    Logger.log("MAINACTIVITYthis is a malfunction. Should rize an error!!!!!");
                }
                return true;
            } else if (Settings2.defaultZoom == 2) { //if in edit mode
                // Edit mode shows cancel edit, the three edit buttons and the status panel, and
                // hides the enter-edit button.
                MainActivity.enterEditButton.setVisibility(View.GONE);
                MainActivity.cancelEditButton.setVisibility(View.VISIBLE);
                fabSave.show();
                fabDelete.show();
                fabExport.show();
                MainActivity.infoTopView.setVisibility(View.VISIBLE);
                return true;
            }

        } else if (currentDisplay.equals("editmeasure")) { //in case on editPolygon/editPolyline
            // The edit-measure screen uses the same button layout as map edit mode.
            toolbar.setOverflowIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_layers_white_24dp));
            MainActivity.enterEditButton.setVisibility(View.GONE);
            MainActivity.cancelEditButton.setVisibility(View.VISIBLE);
            fabSave.show();
            fabDelete.show();
            fabExport.show();
            MainActivity.infoTopView.setVisibility(View.VISIBLE);
            return true;
        } else if (currentDisplay.equals("measures")) {
            // The menu is replaced with the measures menu. Its search view gets this activity's
            // searchable info and a SearchQueryListener, and it starts with an empty query and no
            // submit button.
            menu.clear();
            getMenuInflater().inflate(R.menu.measures_menu, menu);
            SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

            SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
            searchView.setSubmitButtonEnabled(false);
            searchView.setQuery("", false);

            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            searchView.setOnQueryTextListener(new SearchQueryListener(this));

            // The overflow icon becomes a sort icon here, and the two sort items get ascending and
            // descending listeners.
            toolbar.setOverflowIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.baseline_sort_white_18dp));

            MenuItem asc = menu.findItem(R.id.shortAZ);
            asc.setOnMenuItemClickListener(new SortAscMenuListener(this));

            MenuItem desc = menu.findItem(R.id.shortZA);
            desc.setOnMenuItemClickListener(new SortDescMenuListener(this));
        } else {
            // Any other screen shows an empty menu.
            menu.clear();
        }
        // Every screen that reaches this point has all five floating buttons hidden.
        fabPrimary.hide();
        fabRecord.hide();
        fabSave.hide();
        fabDelete.hide();
        fabExport.hide();
        return true;
    }

    // handle the results of the permission requests
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Request code 1 comes from requestAppPermissions. There, fine location sits at index 0
        // and external write at index 1, which is why grantResults is read at those indexes.
        // Changing the order of that array means changing these indexes too.
        Logger.log("onRequestPermissionsResult   requestCode" + String.valueOf(requestCode));
        Logger.log("onRequestPermissionsResult   permissions" + Arrays.toString(permissions));
        Logger.log("onRequestPermissionsResult   grantResults" + Arrays.toString(grantResults));
        if (requestCode == 1) {
            for (String permission : permissions) {
                if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    // The permission is checked again with checkSelfPermission before acting on a
                    // non-denied result.
                    if (grantResults[0] != PackageManager.PERMISSION_DENIED) {
                        int finePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
                        if (finePermission == PackageManager.PERMISSION_GRANTED) {
                            // A client is built only if the existing one is not connected. Then
                            // the my-location layer is enabled and updates are requested with the
                            // current request.
                            if (googleApiClient.isConnected()) {
                                // do nothing
                            } else {
                                initGoogleApiClient();
                            }
                            this.googleMap.setMyLocationEnabled(true);
                            locationEnabled = true;
                            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, locationCallback);
                        }

                    }
                } else if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // Once write access is granted, the data folder is created under the external
                    // storage root if it is missing.
                    if (grantResults[1] != PackageManager.PERMISSION_DENIED) {
                        int writePermisson = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        if (writePermisson == PackageManager.PERMISSION_GRANTED) {
                            File folder = new File(Environment.getExternalStorageDirectory(), dataFolderName);
                            if (!folder.exists()) {
                                folder.mkdirs();
                            }
                        }

                    }
                }
            }
        } else if (requestCode == 98) {
            // For request code 98, only the first result is looked at; on a grant, the data folder
            // is created if it is missing.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                int writePermisson = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (writePermisson == PackageManager.PERMISSION_GRANTED) {
                    File locationForSaving = new File(Environment.getExternalStorageDirectory(), dataFolderName);
                    if (!locationForSaving.exists()) {
                        locationForSaving.mkdirs();
                    }
                }
            }

        } else if (requestCode == 100) {

            // For request code 100, a grant leads to connecting a client if needed and marking
            // location as enabled. The my-location layer is not switched on in this branch.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                int finePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
                if (finePermission == PackageManager.PERMISSION_GRANTED) {
                    if (googleApiClient.isConnected()) {

                    } else {
                        initGoogleApiClient();
                    }
                    locationEnabled = true;
                }

            }

        }
    }

    /**
     * Logs the current screen and map mode, then resumes as usual; no state is changed here.
     */
    @Override
    protected void onResume() {
        Logger.log("MAINACTIVITYapp resume currentDisplay=" + currentDisplay);
        Logger.log("MAINACTIVITYapp resume Constants.mapMode=" + Settings2.defaultZoom);

        super.onResume();
    }

    /**
     * Builds a client only when none exists. A client that exists but is disconnected is not
     * reconnected here.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (googleApiClient.isConnected()) {
            // do nothing
        } else {
            initGoogleApiClientIfNeeded();
        }
        Logger.log("MAINACTIVITYapp started currentDisplay=" + currentDisplay);
    }

    /**
     * Logs the screen on stop; location updates and the client are left running.
     */
    @Override
    public void onStop() {
        super.onStop();
        Logger.log("MAINACTIVITYapp stoped currentDisplay=" + currentDisplay);
    }

    /************cancel edit mode************/
    public void cancelEditMode() {
        // Back to map mode 1 with the map title, a new drawer toggle and the map item checked. The
        // edit markers in MeasuresFragment are then removed, and the current shape gets a(true)
        // called on it.
        Logger.log("MAINACTIVITYpass through cancel edit mode");
        Settings2.defaultZoom = 1;
        MainActivity.cancelEditButton.setVisibility(View.GONE);
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle(R.string.map);
            androidx.appcompat.app.ActionBarDrawerToggle toggle = new androidx.appcompat.app.ActionBarDrawerToggle(getParent(),
                    drawer, toolbar, R.string.map, R.string.map);
            drawer.addDrawerListener(toggle);
            NavigationView nvDrawer = (NavigationView) findViewById(R.id.nav_view);

            Menu navDrawer = nvDrawer.getMenu();
            navDrawer.findItem(R.id.nav_map).setChecked(true);
            MainActivity.currentDisplay = "map";
            toggle.syncState();
        }

        //clean up polyline/polygon markers
        for (com.google.android.gms.maps.model.Marker marker : MeasuresFragment.midMarkers) {
            // c() is called on every marker in both MeasuresFragment lists, and both lists are
            // then emptied.
            marker.c();
        }
        for (com.google.android.gms.maps.model.Marker marker : MeasuresFragment.vertexMarkers) {
            marker.c();
        }
        MeasuresFragment.vertexMarkers.clear();
        MeasuresFragment.midMarkers.clear();
        MainActivity.infoTopView.setVisibility(View.INVISIBLE);

        // Only the shape of the current measure type gets the call; the other field is left as is.
        if (Settings2.measureType == 1) {
            if (MainActivity.polygon != null)
                MainActivity.polygon.a(true);
        } else if (Settings2.measureType == 2) {
            if (MainActivity.polyline != null)
                MainActivity.polyline.a(true);
        }
    }

    /***** requestAppPermissions *****/
    public void requestAppPermissions() {
        // requiring permission to use GPS
        String[] PERMISSIONS = {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.WAKE_LOCK,
                Manifest.permission.CAMERA
        };

        // If even one permission is missing, all four are requested together under request code 1.
        // onRequestPermissionsResult handles that code.
        if (!hasPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
        }
    }

    /***********open tutorial on menu************/

    public void showTutorial1(MenuItem item) {
        // Checks the first drawer item, returns to the map through goToMap, then builds the
        // tutorial showcase with the clicked item.
        NavigationView nvDrawer = findViewById(R.id.nav_view);

        Menu navDrawer = nvDrawer.getMenu();
        MenuItem menuItem = navDrawer.getItem(0);
        menuItem.setChecked(true);
        goToMap(menuItem);
        ShowcaseTutorial showcaseTutorial = new ShowcaseTutorial();
        showcaseTutorial.showcase = showcaseTutorial.buildShowcase(appContext, item);
    }

    /**
     * Every fragment except one whose exact class is SupportMapFragment is removed, each in its
     * own transaction. Commits are asynchronous, so removed fragments may still be listed until
     * the transactions run.
     */
    public void removeFragments() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.getClass() != SupportMapFragment.class) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.remove(fragment);
                transaction.commit();
                Logger.log("MAINACTIVITYfrag class=" + String.valueOf(fragment.getClass()));
            }
        }
    }

    /**
     * Writes the current shape's report into internal storage under the name from
     * MeasuresFragment.emptyText. It then deletes any old thumbnail and runs ThumbnailTask to make
     * a new one.
     */
    public void savePathToFile() {
        String title = MeasuresFragment.emptyText;

        // The description is read from the existing file before it is rewritten. This order
        // matters: opening it for output below truncates the file.
        String desc = Utils.readFirstLineField(appContext.getFilesDir().getPath() + File.separator + title);
        Logger.log("desc=====" + desc);

        StringBuilder path;

        // Measure type 1 reports the polygon, and any other value reports the polyline.
        if (Settings2.measureType == 1) {
            path = GeometryUtils.polygonReport(MainActivity.polygon, desc);
        } else {
            path = GeometryUtils.polylineReport(MainActivity.polyline, desc);
        }

        try {
            // MODE_PRIVATE replaces the file's contents. The stream is closed by
            // try-with-resources even if the write fails.
            try (FileOutputStream fOut = openFileOutput(title, MODE_PRIVATE)) {
                fOut.write(path.toString().getBytes());
            }


            File innerStorage = appContext.getFilesDir();
            File pngFile;

            // The thumbnail name is the file name with ".ngp" replaced by ".png", so "field1.ngp"
            // gives "field1.png".
            String pngFileName = title.replace(".ngp", ".png");
            String pngFilePath = innerStorage.getPath() + File.separator + pngFileName;
            String ngpFilePath = innerStorage.getPath() + File.separator + title;

            Logger.log("MAINACTIVITYpngFilePath=====" + pngFilePath);
            pngFile = new File(pngFilePath);

            // The old thumbnail is deleted first, so ThumbnailTask writes a fresh one for the new
            // file.
            if (pngFile.exists()) {
                pngFile.delete();
            }

            ThumbnailTask thumbnailTask = new ThumbnailTask();
            thumbnailTask.execute(ngpFilePath, null, appContext);

            Toast.makeText(appContext, R.string.toast_text1, Toast.LENGTH_SHORT).show();
            // The measures list adapter is told the data changed, and MeasuresFragment is put in
            // edit mode.
            MeasuresFragment.dataAdapter.notifyDataSetChanged();
            MeasuresFragment.editMode = true;

        } catch (Exception e) {
            // Any failure while writing or starting the thumbnail shows its message in a toast; no
            // partial file is removed.
            Toast.makeText(appContext, ("Error:" + e.getLocalizedMessage()), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }
}
