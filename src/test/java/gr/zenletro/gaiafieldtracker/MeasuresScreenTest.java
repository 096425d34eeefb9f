/*
 * Drives the My measures list and the screens reached from each row's popup menu: summaries and
 * thumbnails, search and sort, the vertex editor, show on map, the info form with photos, KML
 * e-mail export, deletion, the Gaia upload form and its HTTP client, and the coordinates dialog.
 * Measures are written as .ngp files before start, and the list is opened through the drawer.
 * Results are checked in files, started intents, the clipboard, toasts and the requests the local
 * servers received.
 */
package gr.zenletro.gaiafieldtracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageButton;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import gr.zenletro.gaiafieldtracker.common.JsonHttpClient;
import gr.zenletro.gaiafieldtracker.measures.MeasuresFragment;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;

import stubservers.GeoServiceStandIn;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class MeasuresScreenTest extends AppTest {

    @Test
    public void listShowsEachMeasureWithItsSummaryInFeetAndAFetchedThumbnail() throws Exception {
        // Starts the local servers that the list's thumbnail downloads reach.
        servers();
        // Feet display: area:100.0 m² × 10.7639 gives 1076.39 f2, and 111.19 m / 0.3048 gives
        // 364.8 f.
        app().getSharedPreferences("UserSettings", 0).edit().putString("unitsDisplay", "F").commit();
        measure("field1", "area:100.0||grove", FIELD);
        measure("road", "length:111.19||", FIELD[0], FIELD[3]);
        start();
        drawerItem(R.id.get_mesaures);
        assertEquals("measures", MainActivity.currentDisplay);
        assertEquals(2, measuresList().getAdapter().getCount());

        // The rows are built before the thumbnails arrive; the checks at the end show the images
        // reach these same row views afterwards.
        View field = row("field1.ngp");
        View road = row("road.ngp");
        assertEquals("Area:1076.39 f2", ((TextView) field.findViewById(R.id.Itemarea)).getText().toString());
        assertEquals("Length:364.8 f", ((TextView) road.findViewById(R.id.Itemarea)).getText().toString());

        // The downloads run in the background and write the pictures; the main looper runs only
        // once they are written, as it reads them.
        File[] thumbnails = {new File(app().getFilesDir(), "field1.png"), new File(app().getFilesDir(), "road.png")};
        // Waits at most 200 × 50 ms = 10 s for both files to be non-empty, without running the
        // main looper.
        for (int i = 0; i < 200 && !(thumbnails[0].length() > 0 && thumbnails[1].length() > 0); i++) {
            Thread.sleep(50);
        }
        // A non-empty file may still be growing, so a further half-second passes before idle lets
        // the main looper read it.
        Thread.sleep(500);
        idle();
        assertNotNull(((ImageView) field.findViewById(R.id.measiconimg)).getDrawable());
        assertNotNull(((ImageView) road.findViewById(R.id.measiconimg)).getDrawable());
    }

    @Test
    public void searchFiltersByNameAndTheSortItemsOrderTheList() throws Exception {
        // The files are written out of name order, so the sort items have to reorder them.
        measure("b_road", "length:1.0||", FIELD[0], FIELD[1]);
        measure("a_field", "area:1.0||", FIELD);
        measure("c_field", "area:1.0||", FIELD);
        start();
        drawerItem(R.id.get_mesaures);
        Menu menu = new PopupMenu(activity, null).getMenu();
        // onPrepareOptionsMenu fills a throwaway menu with this screen's search and sort items.
        activity.onPrepareOptionsMenu(menu);

        ((SearchView) menu.findItem(R.id.search).getActionView()).setQuery("FIELD", false);
        // The upper-case query matches a_field and c_field, so the filter ignores case; it runs in
        // the background, hence await.
        await(() -> measuresList().getAdapter().getCount() == 2);
        // Z to A puts c_field first, and A to Z then puts a_field first and c_field second, while
        // b_road stays filtered out.
        menu.performIdentifierAction(R.id.shortZA, 0);
        assertEquals("c_field.ngp", measuresList().getAdapter().getItem(0));
        menu.performIdentifierAction(R.id.shortAZ, 0);
        assertEquals("a_field.ngp", measuresList().getAdapter().getItem(0));
        assertEquals("c_field.ngp", measuresList().getAdapter().getItem(1));
    }

    @Test
    public void editingAShapeDragsInsertsDeletesUndoesAndSaves() throws Exception {
        measure("field1", "area:1.0||grove", FIELD);
        start();
        fromList("field1.ngp", R.id.item_edit);
        GoogleMap map = MainActivity.googleMap;
        assertEquals("editmeasure", MainActivity.currentDisplay);
        // Four vertices give four midpoint markers, one per side including the closing side from
        // the last vertex back to the first.
        assertEquals(4, MeasuresFragment.vertexMarkers.size());
        assertEquals(4, MeasuresFragment.midMarkers.size());

        Marker first = MeasuresFragment.vertexMarkers.get(0);
        // The marker is clicked before it is dragged, and the drag moves the polygon's vertex 0 to
        // the marker's new position.
        map.clickMarker(first);
        map.dragMarker(first, new LatLng(37.983, 23.727));
        assertEquals(new LatLng(37.983, 23.727), MainActivity.polygon.getPoints().get(0));

        // Clicking a midpoint marker inserts a vertex there, taking 4 points to 5, and selects it,
        // after which selectedMarker.b() is "mark_2".
        map.clickMarker(MeasuresFragment.midMarkers.get(1));
        assertEquals(5, MainActivity.polygon.getPoints().size());
        assertEquals("mark_2", MeasuresFragment.selectedMarker.b());
        // In the editor, fabSave removes the selected vertex (5 to 4) and fabExport undoes; after
        // two presses the polygon has 5 points again.
        MainActivity.fabSave.performClick();
        assertEquals(4, MainActivity.polygon.getPoints().size());
        MainActivity.fabExport.performClick();
        MainActivity.fabExport.performClick();
        assertEquals(5, MainActivity.polygon.getPoints().size());

        // fabDelete writes the shape back: the header keeps its description, then come the 5
        // vertices, 6 lines in all, the first being the dragged one.
        MainActivity.fabDelete.performClick();
        List<String> lines = Files.readAllLines(new File(app().getFilesDir(), "field1.ngp").toPath());
        assertTrue(lines.get(0), lines.get(0).startsWith("area:") && lines.get(0).endsWith("||grove"));
        assertEquals(6, lines.size());
        assertEquals("37.983,23.727", lines.get(1));
    }

    @Test
    public void cancellingUnsavedEditsAsksAndDiscards() throws Exception {
        File file = measure("field1", "area:1.0||", FIELD);
        // The exact bytes are kept, so the end can prove the file was not rewritten.
        String saved = new String(Files.readAllBytes(file.toPath()));
        start();
        fromList("field1.ngp", R.id.item_edit);
        Marker first = MeasuresFragment.vertexMarkers.get(0);
        MainActivity.googleMap.clickMarker(first);
        MainActivity.googleMap.dragMarker(first, new LatLng(37.983, 23.727));
        // With a change pending, canceleditmode asks first. The negative button discards the
        // change, returns to the map and clears the vertex markers.
        activity.findViewById(R.id.canceleditmode).performClick();
        press(dialog(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals("map", MainActivity.currentDisplay);
        assertTrue(MeasuresFragment.vertexMarkers.isEmpty());
        assertEquals(saved, new String(Files.readAllBytes(file.toPath())));
    }

    @Test
    public void deletingAVertexIsRefusedWithoutASelectionOrBelowFourPoints() throws Exception {
        // With only three vertices, deleting one is refused.
        measure("small", "area:1.0||", FIELD[0], FIELD[1], FIELD[2]);
        start();
        fromList("small.ngp", R.id.item_edit);
        // No marker is selected yet: toast_text8.
        MainActivity.fabSave.performClick();
        assertEquals(text(R.string.toast_text8), toast());
        MainActivity.googleMap.clickMarker(MeasuresFragment.vertexMarkers.get(0));
        // A vertex of a three-point area is selected: toast_text11, and the polygon keeps its
        // three points.
        MainActivity.fabSave.performClick();
        assertEquals(text(R.string.toast_text11), toast());
        assertEquals(3, MainActivity.polygon.getPoints().size());
        // After two undo presses with nothing changed, the last toast is toast_text9.
        MainActivity.fabExport.performClick();
        MainActivity.fabExport.performClick();
        assertEquals(text(R.string.toast_text9), toast());
    }

    @Test
    public void showOnMapDrawsTheMeasureAndATapOnItOffersEditing() throws Exception {
        measure("field1", "area:1.0||", FIELD);
        start();
        // Show on map leaves the list, draws the polygon and centres the camera on its bounds:
        // latitudes 37.9838 and 37.9848 give 37.9843, longitudes 23.7275 and 23.7285 give 23.728.
        fromList("field1.ngp", R.id.item_mapshow);
        assertEquals("map", MainActivity.currentDisplay);
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        assertEquals(4, MainActivity.googleMap.getPolygons().get(0).getPoints().size());
        assertEquals(37.9843, MainActivity.googleMap.getCameraTarget().latitude, 1e-9);
        assertEquals(23.728, MainActivity.googleMap.getCameraTarget().longitude, 1e-9);

        // A tap on the polygon highlights it red at width 8 and shows the edit button; a tap
        // elsewhere sets it back to orange, rgb(255,165,0), and hides the button.
        MainActivity.googleMap.clickPolygon(MainActivity.polygon);
        assertEquals(Color.RED, MainActivity.polygon.getStrokeColor());
        assertEquals(8f, MainActivity.polygon.getWidth(), 0);
        MainActivity.googleMap.clickMap(new LatLng(0, 0));
        assertEquals(Color.rgb(255, 165, 0), MainActivity.polygon.getStrokeColor());
        assertEquals(View.GONE, MainActivity.enterEditButton.getVisibility());
        MainActivity.googleMap.clickPolygon(MainActivity.polygon);
        assertEquals(View.VISIBLE, MainActivity.enterEditButton.getVisibility());
        // The edit button opens the vertex editor for the tapped polygon.
        MainActivity.enterEditButton.performClick();
        assertEquals("editmeasure", MainActivity.currentDisplay);
        assertEquals(4, MeasuresFragment.vertexMarkers.size());
    }

    @Test
    public void infoFormRenamesTheMeasureWithItsPhotosAndFilesACameraShot() throws Exception {
        // Camera and storage are granted, so the photo button starts the capture intent.
        grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        measure("field1", "area:5.0||old", FIELD);
        // A measure's photos live in a folder named like the measure inside the files folder.
        new File(app().getFilesDir(), "field1").mkdir();
        jpeg(new File(app().getFilesDir(), "field1/first.jpeg"));
        start();
        fromList("field1.ngp", R.id.item_rename);
        assertEquals("editinfo", MainActivity.currentDisplay);
        EditText name = activity.findViewById(R.id.edit_form_name);
        EditText desc = activity.findViewById(R.id.edit_form_desc);
        assertEquals("old", desc.getText().toString());
        ViewPager pager = activity.findViewById(R.id.imageSlider);
        assertEquals(1, pager.getAdapter().getCount());

        activity.findViewById(R.id.photoButton).performClick();
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // EXTRA_OUTPUT holds the file URI for the picture, and the test writes that file itself in
        // the camera's place.
        File shot = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // a camera that answers OK but wrote no picture: the copy's own error is shown
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        // The toast shows the exception's toString, which begins with its class name.
        assertTrue(toast(), toast().startsWith("java.io.FileNotFoundException"));
        shot.getParentFile().mkdirs();
        jpeg(shot);
        // The same result again, now with a picture present: it is copied into field1/ and the
        // pager shows two pages.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        assertTrue(new File(app().getFilesDir(), "field1/" + shot.getName()).exists());
        assertEquals(2, pager.getAdapter().getCount());

        name.setText("field2");
        desc.setText("new");
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The save button is added to the toolbar and found by its tag. Saving renames the .ngp
        // file and the photo folder, rewrites the description, returns to the list and removes the
        // button.
        toolbar.findViewWithTag("btnsavemeasinfo").performClick();
        idle();
        assertFalse(new File(app().getFilesDir(), "field1.ngp").exists());
        assertEquals("area:5.0||new", Files.readAllLines(new File(app().getFilesDir(), "field2.ngp").toPath()).get(0));
        assertEquals(2, new File(app().getFilesDir(), "field2").list().length);
        assertEquals("measures", MainActivity.currentDisplay);
        assertEquals(null, toolbar.findViewWithTag("btnsavemeasinfo"));
    }

    @Test
    public void infoFormRefusesAnEmptyNameAndItsBackArrowReturnsToTheList() throws Exception {
        measure("field1", "area:5.0||old", FIELD);
        start();
        fromList("field1.ngp", R.id.item_rename);
        ((EditText) activity.findViewById(R.id.edit_form_name)).setText("");
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // An empty name is refused with alert_dialog_text4, and the file keeps its name.
        toolbar.findViewWithTag("btnsavemeasinfo").performClick();
        assertEquals(text(R.string.alert_dialog_text4), toast());
        assertTrue(new File(app().getFilesDir(), "field1.ngp").exists());

        // Every ImageButton in the toolbar is clicked, which includes the back arrow that returns
        // to the list.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        idle();
        assertEquals("measures", MainActivity.currentDisplay);
        assertNotNull(measuresList());
        assertEquals(null, toolbar.findViewWithTag("btnsavemeasinfo"));
    }

    @Test
    public void emailExportWritesTheKmlAndSendsItWithThePhotos() throws Exception {
        // Storage is granted because the KML goes to the npgpsfiles folder on external storage.
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        measure("field1", "area:1.0||", FIELD);
        new File(app().getFilesDir(), "field1").mkdir();
        jpeg(new File(app().getFilesDir(), "field1/first.jpeg"));
        start();
        fromList("field1.ngp", R.id.item_email);
        AlertDialog export = dialog();
        View form = export.getWindow().getDecorView();
        ((CheckBox) form.findViewWithTag("PhotosInclude")).setChecked(true);
        press(export, AlertDialog.BUTTON_POSITIVE);

        // The started activity is the chooser, and the send intent is carried as its EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        List<Uri> attachments = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // The KML comes first, then each photo, both as FileProvider content URIs.
        assertEquals("content://gr.zenletro.gaiafieldtracker.fileprovider/external/npgpsfiles/field1.kml", attachments.get(0).toString());
        assertEquals("content://gr.zenletro.gaiafieldtracker.fileprovider/files/field1/first.jpeg", attachments.get(1).toString());
        String kml = new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "npgpsfiles/field1.kml").toPath()));
        // FIELD in longitude,latitude,0 order, with the first corner repeated to close the ring.
        assertTrue(kml, kml.contains("<coordinates>23.7275,37.9838,0 23.7285,37.9838,0 23.7285,37.9848,0 23.7275,37.9848,0 23.7275,37.9838,0</coordinates>"));
        // Settings2.srid is 4326 after the reset, so the description's X,Y pairs equal the input
        // longitude and latitude.
        assertTrue(kml, kml.contains("EPSG:4326\n23.7275,37.9838\n"));
    }

    @Test
    public void deletingAMeasureRemovesItsFileAndPhotosAndReloadsTheList() throws Exception {
        measure("field1", "area:1.0||", FIELD);
        measure("road", "length:1.0||", FIELD[0], FIELD[1]);
        File photos = new File(app().getFilesDir(), "field1");
        photos.mkdir();
        jpeg(new File(photos, "first.jpeg"));
        start();
        fromList("field1.ngp", R.id.item_delete);
        // Confirming deletes the .ngp file and the photo folder with its contents, shows
        // toast_text2 and reloads the list from two rows to one.
        press(dialog(), AlertDialog.BUTTON_POSITIVE);

        assertFalse(new File(app().getFilesDir(), "field1.ngp").exists());
        assertFalse(photos.exists());
        assertEquals(text(R.string.toast_text2), toast());
        assertEquals(1, measuresList().getAdapter().getCount());
    }

    @Test
    public void gaiaUploadRefusesAShortTaxNumberThenPostsTheShape() throws Exception {
        GeoServiceStandIn service = servers();
        List<EditText> fields = new ArrayList<>();
        // Five digits in the tax number field already put an error on that field.
        AlertDialog form = gaiaForm("12345", fields, "area:1.0||", FIELD);
        assertNotNull(fields.get(0).getError());
        // Submitting while the error stands shows a toast and posts nothing.
        press(form, AlertDialog.BUTTON_POSITIVE);
        assertEquals("Παρουσιάστηκε σφάλμα στο πεδίο \"ΑΦΜ\"", toast());
        assertTrue(service.measures().isEmpty());

        // Appending 6789 makes nine digits, so the form now posts, and toast_text1 confirms it.
        fields.get(0).getText().append("6789");
        press(form, AlertDialog.BUTTON_POSITIVE);
        await(() -> text(R.string.toast_text1).equals(toast()));
        // The service received the tax number, the parcel as the number 42, the file name as
        // remarks, and the shape as GeoJSON of FIELD's closed ring.
        JSONObject sent = service.measures().get(0);
        assertEquals("123456789", sent.getString("afm"));
        assertEquals(42, sent.getInt("edaKodikos"));
        assertEquals("field1.ngp", sent.getString("remarks"));
        assertEquals("{\"type\":\"Polygon\",\"coordinates\":[[[23.7275,37.9838],[23.7285,37.9838],[23.7285,37.9848],[23.7275,37.9848],[23.7275,37.9838]]]}",
                sent.getString("geom"));
    }

    @Test
    public void anUploadThatFailsIsReportedInAnAlert() throws Exception {
        // No servers() call here, so the post cannot reach a service and fails.
        AlertDialog form = gaiaForm("123456789", new ArrayList<>(), "area:1.0||", FIELD);
        press(form, AlertDialog.BUTTON_POSITIVE);
        // Waits for a dialog other than the form that is showing and titled app_alert_title.
        await(() -> dialog() != form && dialog().isShowing() && text(R.string.app_alert_title).contentEquals(shadowOf(dialog()).getTitle()));
        assertTrue(shadowOf(dialog()).getMessage().toString().startsWith(text(R.string.app_alert_message_prefix)));
    }

    @Test
    public void serviceAnswersWithoutABodyOrWithQuotesComeBackAsFailures() throws Exception {
        // A JDK HttpServer on a free loopback port (port 0) answers one context with an error body
        // and another with no body.
        HttpServer service = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        service.createContext("/quoted", exchange -> {
            byte[] body = "{\"error\":\"no such layer\"}".getBytes("UTF-8");
            exchange.sendResponseHeaders(400, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        service.createContext("/empty", exchange -> {
            // A length of -1 tells HttpServer to send no body.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        service.start();
        try {
            String url = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + service.getAddress().getPort();
            // A 400 comes back as response false, with data "[400]: " followed by the body, its
            // quotes kept.
            JSONObject quoted = new JsonHttpClient().postJson(url + "/quoted", new JSONObject());
            assertEquals(false, quoted.get("response"));
            assertEquals("[400]: {\"error\":\"no such layer\"}", quoted.getString("data"));
            // A 204 without a body gives data "[204]: " with nothing after it.
            assertEquals("[204]: ", new JsonHttpClient().postJson(url + "/empty", new JSONObject()).getString("data"));
        } finally {
            // stop(0) closes the server at once, also when an assert failed.
            service.stop(0);
        }
    }

    @Test
    public void aPathIsPostedAsItsClosedRing() throws Exception {
        GeoServiceStandIn service = servers();
        // A path of FIELD[0] and FIELD[3] is posted as a ring of three positions: the two points
        // and then the first again.
        press(gaiaForm("123456789", new ArrayList<>(), "length:111.19||", FIELD[0], FIELD[3]), AlertDialog.BUTTON_POSITIVE);
        await(() -> text(R.string.toast_text1).equals(toast()));
        assertEquals("{\"type\":\"Polygon\",\"coordinates\":[[[23.7275,37.9838],[23.7275,37.9848],[23.7275,37.9838]]]}",
                service.measures().get(0).getString("geom"));
    }

    /** The Gaia form of a saved measure, typed in: the tax number given, parcel 42, producer 654321. */
    private AlertDialog gaiaForm(String afm, List<EditText> fields, String header, double[]... points) throws Exception {
        measure("field1", header, points);
        // its map picture is there already, so the list fetches none while the form is used
        jpeg(new File(app().getFilesDir(), "field1.png"));
        start();
        fromList("field1.ngp", R.id.item_gaia);
        AlertDialog form = dialog();
        // The form's EditTexts come in layout order: tax number, parcel, producer.
        collect(form.getWindow().getDecorView(), fields);
        fields.get(0).getText().append(afm);
        fields.get(1).getText().append("42");
        fields.get(2).getText().append("654321");
        return form;
    }

    @Test
    public void coordinatesAreListedReprojectedAndCopied() throws Exception {
        measure("field1", "area:1.0||", FIELD);
        start();
        fromList("field1.ngp", R.id.item_show_coords);
        AlertDialog coords = dialog();
        ListView list = coords.findViewById(R.id.coords_list);
        // Rows start as longitude,latitude, since Coordinate's toString prints x then y.
        assertEquals("23.7275,37.9838", list.getAdapter().getItem(0).toString());

        ((Spinner) coords.findViewById(R.id.project_coords_spinner)).setSelection(1);
        // Spinner position 1 reprojects every row, and after idle lets the list update, the first
        // row reads 475920.27,4203764.7.
        idle();
        assertEquals("475920.27,4203764.7", ((ListView) coords.findViewById(R.id.coords_list)).getAdapter().getItem(0).toString());
        // The positive button copies all rows, one per line, to the clipboard, shows toast_text17
        // and keeps the dialog open.
        coords.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("475920.27,4203764.7\n"));
        assertEquals(text(R.string.toast_text17), toast());
        assertTrue(coords.isShowing());
    }

    @Test
    public void systemBackFromTheInfoFormRestoresTheMapToolbarAndDrawer() throws Exception {
        measure("field1", "area:5.0||", FIELD);
        start();
        fromList("field1.ngp", R.id.item_rename);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // While the info form shows, the drawer is locked, so openDrawer has no effect.
        MainActivity.drawer.openDrawer(0);
        assertFalse(MainActivity.drawer.isDrawerOpen(0));

        // System back from the form returns to the map rather than the list, restores the map
        // title, removes the save button and unlocks the drawer.
        activity.onBackPressed();
        idle();
        assertEquals("map", MainActivity.currentDisplay);
        assertEquals(text(R.string.map), activity.getActionBar().getTitle());
        assertEquals(null, toolbar.findViewWithTag("btnsavemeasinfo"));
        MainActivity.drawer.openDrawer(0);
        assertTrue(MainActivity.drawer.isDrawerOpen(0));
    }

    /**
     * Depth-first, so the fields are collected in the order they appear in the layout.
     */
    private static void collect(View view, List<EditText> fields) {
        if (view instanceof EditText) {
            fields.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), fields);
            }
        }
    }

    /**
     * A 4 × 4 JPEG that BitmapFactory can decode, used either as a photo or as a measure's map
     * picture.
     */
    private static void jpeg(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /**
     * Builds a fresh row view for the named file through getView, passing no view to reuse.
     */
    private View row(String measureFile) {
        for (int i = 0; i < measuresList().getAdapter().getCount(); i++) {
            if (measureFile.equals(measuresList().getAdapter().getItem(i))) {
                return measuresList().getAdapter().getView(i, null, measuresList());
            }
        }
        throw new AssertionError(measureFile);
    }
}
