/*
 * Drives the options, coordinate-transform and CSV-import screens of a running MainActivity
 * through the helpers inherited from AppTest, and checks what each screen leaves behind: static
 * fields, the "UserSettings" preferences, the window and view tree, toasts and files in the app's
 * files directory. Every test calls start() before it opens a screen with drawerItem and a menu
 * id. select idles after each spinner change, so the selection callbacks have run before any
 * assertion reads their effect. pickCsv writes a CSV, answers the file chooser that the drawer
 * item launches and returns the dialog that follows.
 */
package gr.zenletro.gaiafieldtracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.core.content.FileProvider;

import com.google.android.material.navigation.NavigationView;

import gr.zenletro.gaiafieldtracker.common.Settings2;

import org.junit.Test;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.List;

public class OtherScreensTest extends AppTest {

    @Test
    public void optionsApplyAtOnceAndAreSaved() {
        start();
        drawerItem(R.id.map_settings);
        assertEquals("options", MainActivity.currentDisplay);
        // Each select idles before the next one, and nothing is pressed to save, so every
        // assertion below shows that a setting took effect and was stored by the spinner change
        // alone.
        select(R.id.project_spinner, 1);
        select(R.id.area_units_spinner, 1);
        select(R.id.screen_always_on, 0);
        select(R.id.interval_spinner, 4);
        select(R.id.rec_interval_spinner, 9);
        select(R.id.language_spinner, 4);

        // Mode 0 is Context.MODE_PRIVATE, and the name must match the file the options screen
        // writes.
        SharedPreferences prefs = app().getSharedPreferences("UserSettings", 0);
        // Project position 1 gives srid "2100", while the preference keeps the position itself as
        // the string "1".
        assertEquals("2100", Settings2.srid);
        assertEquals("1", prefs.getString("globalEPSGSelectIdx", null));
        assertEquals("F", prefs.getString("unitsDisplay", null));
        assertTrue(Settings2.trackingEnabled);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // Interval position 4 maps to 5000 and is kept both as the field and as the string "5000";
        // recording position 9 maps to 10000 and only the field is checked.
        assertEquals(5000, MainActivity.locInterval);
        assertEquals("5000", prefs.getString("locInterval", null));
        assertEquals(10000, MainActivity.recordInterval);
        assertEquals("de", prefs.getString("langSelected", null));
        // Language position 4 stores "de" and switches the resource configuration at once, so the
        // drawer menu below is relabelled without restarting the activity.
        assertEquals("de", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
        NavigationView nav = activity.findViewById(R.id.nav_view);
        assertEquals("Meine Messungen", nav.getMenu().findItem(R.id.get_mesaures).getTitle().toString());
        // Going back to position 1 brings the English title back, which shows the menu is
        // relabelled on every change and not only set once.
        select(R.id.language_spinner, 1);
        assertEquals("My measures", nav.getMenu().findItem(R.id.get_mesaures).getTitle().toString());
    }

    @Test
    public void transformReprojectsAnXYPair() {
        start();
        drawerItem(R.id.trans_coords);
        ((EditText) activity.findViewById(R.id.coords_from)).setText("23.7275,37.9838");
        // The typed pair is x then y; target position 1 must give 475920.2652,4203764.6992, so the
        // output is written with four decimals.
        select(R.id.project_spinner_to, 1);
        activity.findViewById(R.id.transformBtn).performClick();
        assertEquals("475920.2652,4203764.6992", ((EditText) activity.findViewById(R.id.coords_to)).getText().toString());
    }

    @Test
    public void transformExplainsEachBadInputAndCopiesWithinOneProjection() {
        start();
        drawerItem(R.id.trans_coords);
        EditText from = activity.findViewById(R.id.coords_from);
        // Each row pairs an input with the name of the string resource its toast must show: empty
        // text, no comma, a missing second value and a value that is not a number.
        String[][] cases = {{"", "transcoords_toast1"}, {"23.7", "transcoords_toast2"}, {"23.7,", "transcoords_toast3"}, {"a,37.9", "transcoords_toast3"}};
        for (String[] bad : cases) {
            from.setText(bad[0]);
            activity.findViewById(R.id.transformBtn).performClick();
            // The input is the assertion message, so a failure names the case, and the resource is
            // looked up by name through getIdentifier.
            assertEquals(bad[0], app().getString(app().getResources().getIdentifier(bad[1], "string", app().getPackageName())), toast());
        }
        // The target spinner was never moved, and "1,2" must come back exactly as typed and not as
        // four-decimal numbers, so the text is copied without any reprojection.
        from.setText("1,2");
        activity.findViewById(R.id.transformBtn).performClick();
        assertEquals("1,2", ((EditText) activity.findViewById(R.id.coords_to)).getText().toString());
    }

    @Test
    public void csvImportSavesTheRowsReprojectedAsAMeasure() throws Exception {
        // A stored measure named "taken" gives the name check further down an existing name to
        // clash with.
        measure("taken", "area:1.0||", FIELD);
        start();
        // Two of the three data rows match the transform result above, so converting them back
        // must yield the geographic pair used there; "not,a row" cannot be parsed and must be
        // dropped.
        AlertDialog importer = pickCsv("plots", "x,y\n475920.265,4203764.699\nnot,a row\n476008.207,4203765.035\n476008.057,4203875.946\n");
        Button importButton = importer.getButton(AlertDialog.BUTTON_POSITIVE);
        EditText name = importer.findViewById(R.id.csv_name_imp);
        // The suggested name is the file name with ".csv" removed.
        assertEquals("plots", name.getText().toString());
        assertTrue(importButton.isEnabled());
        // The import button turns off for a name already in use and for an empty name, and comes
        // back on for "plots".
        name.setText("taken");
        assertFalse(importButton.isEnabled());
        name.setText("");
        assertFalse(importButton.isEnabled());
        name.setText("plots");

        ((Spinner) importer.findViewById(R.id.csv_imp_epsg)).setSelection(1);
        // Position 1 of the projection spinner, set just before this, tells the import which
        // projection the rows are in.
        press(importer, AlertDialog.BUTTON_POSITIVE);
        List<String> lines = Files.readAllLines(new File(app().getFilesDir(), "plots.ngp").toPath());
        // One "area:" header line plus three points: the unparsable row leaves no line.
        assertEquals(4, lines.size());
        assertTrue(lines.get(0), lines.get(0).startsWith("area:"));
        // The stored point is written 37.9838 then 23.7275, the reverse of the x,y order in the
        // CSV, within a tolerance of 1e-6.
        String[] first = lines.get(1).split(",");
        assertEquals(37.9838, Double.parseDouble(first[0]), 1e-6);
        assertEquals(23.7275, Double.parseDouble(first[1]), 1e-6);
    }

    @Test
    public void csvWithoutUsableRowsIsRefused() throws Exception {
        start();
        // Only a header and one non-numeric row, so there is nothing to import and a toast is
        // expected instead of an import.
        pickCsv("empty", "x,y\nfoo,bar\n");
        assertEquals(text(R.string.popupcsv_toast1), toast());
    }

    private AlertDialog pickCsv(String name, String content) throws Exception {
        // The file must sit in the files directory, because getUriForFile builds a URI only for
        // files under a configured root and throws for any other.
        File csv = new File(app().getFilesDir(), name + ".csv");
        try (FileWriter out = new FileWriter(csv)) {
            out.write(content);
        }
        drawerItem(R.id.load_csv);
        // The chooser intent launched by the drawer item is fetched so the result can be delivered
        // against it; RESULT_OK with the content URI acts as if the user had picked this file.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().setData(FileProvider.getUriForFile(app(), "gr.zenletro.gaiafieldtracker.fileprovider", csv)));
        return dialog();
    }

    private void select(int spinnerId, int position) {
        ((Spinner) activity.findViewById(spinnerId)).setSelection(position);
        // The selection listener runs from the main looper, so idling lets its effects happen
        // before the caller asserts.
        idle();
    }
}
