/*
 * Carries out the actions of a saved measurement's popup menu. item is the list row whose string
 * form is the measurement's file name under the app's files directory, and root points at that
 * file. Each menu id runs its own branch. Edit stops recording and opens the measurement. Map-show
 * removes the list fragment and draws the file's shape on the shared map. Rename swaps in
 * EditMeasureFragment with a back arrow and a save button. Email, delete, the form item and
 * show-coordinates each build a dialog wired to small listener classes that get this object as
 * owner. The branches rely on static state in MainActivity, MeasuresFragment and Settings2. Every
 * branch, including the default, returns true.
 */
package gr.zenletro.gaiafieldtracker.measures;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.InputType;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.PopupMenu;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.navigation.NavigationView;

import gr.zenletro.gaiafieldtracker.common.logging.Logger;

import gr.zenletro.gaiafieldtracker.MainActivity;
import gr.zenletro.gaiafieldtracker.R;
import gr.zenletro.gaiafieldtracker.common.GeometryUtils;
import gr.zenletro.gaiafieldtracker.common.Settings2;
import gr.zenletro.gaiafieldtracker.common.Utils;
import gr.zenletro.gaiafieldtracker.model.Coordinate;
import gr.zenletro.gaiafieldtracker.model.CoordsAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

class MeasureMenuListener implements PopupMenu.OnMenuItemClickListener {
    /**
     * Gives the branches access to the fragment, its owner and the context used to build dialogs.
     */
    final MeasureItemClickListener holder;
    /**
     * The clicked row. Its toString() serves as the measurement file name, and the rename branch
     * casts it to String, so it must be a String there.
     */
    final Object item;

    MeasureMenuListener(MeasureItemClickListener measureItemClickListener, Object row) {
        holder = measureItemClickListener;
        item = row;
    }

    public boolean onMenuItemClick(MenuItem item3) {
        int id = item3.getItemId();
        // Looked up once for all branches; the map-show and rename branches touch the toolbar only
        // when it is found.
        Toolbar toolbar = holder.fragment.owner.d().findViewById(R.id.toolbar);
        // Path of the measurement file itself, e.g. <files dir>/field1.ngp for the row
        // "field1.ngp"; the map-show and show-coordinates branches read it.
        File root = new File(MeasuresFragment.listView.getContext().getFilesDir().getPath()+File.separator + item);

        switch (id) {
            case R.id.item_edit:
                // Both recording flags are cleared and both buttons' animations stopped, so no
                // recording state stays active while the measurement is being edited.
                MainActivity.isTapRecording = false;
                MainActivity.isRecording = false;
                MainActivity.stopAnimation(MainActivity.fabPrimary);
                MainActivity.stopAnimation(MainActivity.fabRecord);
                MeasuresFragment.openMeasureForEdit(holder.fragment.owner, item.toString());

                return true;

            case R.id.item_mapshow:
                Logger.log("LoadMeasuresFragmentMAPSHOW FOR ITEM" + item);

                // The owner of the measures fragment is removed before the map is drawn; commit()
                // schedules the transaction rather than running it at once.
                FragmentTransaction transaction = holder.fragment.d().getSupportFragmentManager().beginTransaction();
                transaction.remove(holder.fragment.owner);
                transaction.commit();


                Logger.log("LoadMeasuresFragmentstring toolbar======" + toolbar);
                Settings2.defaultZoom = 1;
                MainActivity.cancelEditButton.setVisibility(View.GONE);
                MainActivity.stopAnimation(MainActivity.fabPrimary);
                MainActivity.stopAnimation(MainActivity.fabRecord);
                MainActivity.isTapRecording = false;
                MainActivity.isRecording = false;
                // The drawer toggle is rebuilt and the map entry is checked in the navigation
                // view, so the navigation state matches the map screen; currentDisplay is set to
                // "map".
                if (toolbar != null) {
                    ((AppCompatActivity) holder.fragment.d()).setSupportActionBar(toolbar);
                    ((AppCompatActivity) holder.fragment.d()).getSupportActionBar().setTitle(R.string.map);
                    ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                            holder.fragment.owner.d(), MainActivity.drawer, toolbar, R.string.map, R.string.map);
                    MainActivity.drawer.addDrawerListener(toggle);
                    NavigationView navigationView1 = holder.fragment.owner.d().findViewById(R.id.nav_view);
                    MenuItem target1 = navigationView1.getMenu().findItem(R.id.nav_map);
                    target1.setChecked(true);
                    MainActivity.currentDisplay = "map";
                    toggle.syncState();
                }
                // Clearing the map first removes shapes from any earlier measurement before the
                // new one is added.
                MainActivity.googleMap.clear();
                // The detected type sets both Settings2.measureType (1 for "area", 2 otherwise)
                // and whether the shape is added as a polygon or a polyline. The added shape is
                // kept in MainActivity's static field.
                if (GeometryUtils.detectGeometryType(root) == "area") {
                    Settings2.measureType = 1;
                    com.google.android.gms.maps.model.PolygonOptions polygonOptions = GeometryUtils.loadPolyline(root);
                    MainActivity.polygon = MainActivity.googleMap.addPolygon(polygonOptions);
                    MainActivity.polygon.a(true);
                } else {
                    Settings2.measureType = 2;
                    com.google.android.gms.maps.model.PolylineOptions polylineOptions = GeometryUtils.loadPolygon(root);
                    MainActivity.polyline = MainActivity.googleMap.addPolyline(polylineOptions);
                    MainActivity.polyline.a(true);
                }

                // The points are stored in MeasuresFragment.coordList and every one is added to
                // the bounds; LatLngBounds.Builder.build() needs at least one included point.
                MeasuresFragment.coordList = GeometryUtils.readPoints(root);
                LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();//the bounds to wrap-around all lat-lng points
                for (LatLng marker : MeasuresFragment.coordList) {
                    boundsBuilder.include(marker);
                }
                // Uses 20 px of padding around the bounds. The camera jumps there at once and then
                // animates to the same update over 2000 ms.
                final CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 20);
                MainActivity.googleMap.moveCamera(cu);
                MainActivity.googleMap.animateCamera(cu, 2000, null);

                return true;

            case R.id.item_rename:
                Logger.log("LoadMeasuresFragmentRENAME ITEM " + item);
                // The measures fragment is detached rather than removed, and the npmap container
                // gets an EditMeasureFragment whose only argument is the file name.
                transaction = holder.fragment.p().beginTransaction();
                String[] args = {(String) item};
                transaction.detach(holder.fragment.owner);
                new EditMeasureFragment();
                transaction.replace(R.id.npmap, EditMeasureFragment.newInstance(args));
                transaction.commit();

                if (toolbar != null) {
                    ((AppCompatActivity) holder.fragment.d()).setSupportActionBar(toolbar);
                    ((AppCompatActivity) holder.fragment.d()).getSupportActionBar().setTitle(R.string.context_menu_case6);
                    // The drawer is locked closed, and the toggle shows a back arrow in place of
                    // the drawer icon; its navigation clicks go to BackToMapListener.
                    MainActivity.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                    ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                            (AppCompatActivity) holder.context, MainActivity.drawer, toolbar, R.string.map, R.string.map);
                    toggle.setDrawerIndicatorEnabled(false);
                    toggle.setHomeAsUpIndicator(R.drawable.baseline_arrow_back_white_18dp);

                    // A 70 by 70 px save button, aligned right in the toolbar and tagged
                    // "btnsavemeasinfo"; it goes to BackToMapListener along with the toolbar and
                    // the toggle.
                    Button btnSave = new Button(MeasuresFragment.myview.getContext());
                    btnSave.setBackgroundResource(R.drawable.save_white);
                    btnSave.setTag("btnsavemeasinfo");
                    Toolbar.LayoutParams save = new Toolbar.LayoutParams(70, 70, Gravity.RIGHT);

                    btnSave.setLayoutParams(save);
                    toolbar.addView(btnSave);
                    MainActivity.currentDisplay = "editinfo";
                    toggle.setToolbarNavigationClickListener(new BackToMapListener(this, toggle, toolbar, btnSave));
                    toggle.syncState();
                }

                return true;
            case R.id.item_email:
                // Without storage permission, the permission is requested with request code 100
                // and the branch returns without building the dialog.
                if (!MainActivity.hasStoragePermission()) {
                    holder.fragment.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    return true;
                }
                File root2 = MeasuresFragment.listView.getContext().getFilesDir();
                // Folder on external storage named by MainActivity.dataFolderName; it is handed to
                // the dialog listener as the target directory for the export.
                final File directory = new File(Environment.getExternalStorageDirectory() + File.separator + MainActivity.dataFolderName);

                final File file = new File(root2.getPath() + File.separator + item);
                final String fileName = root2.getPath() + File.separator + item;
                // Photos are looked for in a folder beside the file, named like the file without
                // ".ngp": "field1.ngp" gives <files dir>/field1. The photos checkbox is enabled
                // only when this check is true.
                Boolean p = Utils.hasJpegFiles(new File(root2.getPath() + File.separator + item.toString().replace(".ngp", "")));
                Logger.log("LoadMeasuresFragmentphotosExist=====" + p);
                final boolean photosExist = p;

                final AlertDialog.Builder builder = new AlertDialog.Builder(holder.context, R.style.NPAlertDialog);
                builder.setTitle(R.string.email_title);
                LinearLayout linearLayout = new LinearLayout(holder.context);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                CheckBox xyInclude = new CheckBox(new ContextThemeWrapper(holder.context, R.style.NPCheckBox));
                xyInclude.setText(R.string.email_xy);
                xyInclude.setTag("XYInclude");
                // Coordinates are included by default; SpinnerToggleListener keeps the EPSG
                // spinner enabled only while this box is checked.
                xyInclude.setChecked(true);
                linearLayout.addView(xyInclude);
                final Spinner epsgSpinner = new Spinner(holder.context);
                String[] epsgChoices = MeasuresFragment.myview.getResources().getStringArray(R.array.epsgChoises);
                ArrayAdapter adapter = new ArrayAdapter(holder.context, android.R.layout.simple_spinner_dropdown_item, epsgChoices);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                epsgSpinner.setAdapter(adapter);
                epsgSpinner.setBackgroundResource(R.drawable.spin_rectangle2);
                Logger.log("here is the global EPSG ---" + Settings2.srid);
                // The choices and codes arrays are parallel, so the index of the code equal to
                // Settings2.srid is the spinner position to preselect. If no code matches, the
                // spinner keeps its first entry.
                int i = 0;
                final String[] epsgCodes = MeasuresFragment.myview.getResources().getStringArray(R.array.epsgChoisesCodes);
                for (String code : epsgCodes) {
                    if (Settings2.srid.equals(code)) {
                        epsgSpinner.setSelection(i);
                    }
                    i++;
                }
                xyInclude.setOnCheckedChangeListener(new SpinnerToggleListener(this, epsgSpinner));
                linearLayout.addView(epsgSpinner);
                final CheckBox photosInclude = new CheckBox(new ContextThemeWrapper(holder.context, R.style.NPCheckBox));
                photosInclude.setText(R.string.email_photos);
                photosInclude.setTag("PhotosInclude");
                linearLayout.addView(photosInclude);
                photosInclude.setEnabled(photosExist);
                builder.setView(linearLayout);
                // One listener serves both buttons and branches on the button id it receives. It
                // reads the checkboxes and the spinner only when the positive button is clicked.
                final DialogInterface.OnClickListener dialogListener = new EmailDialogClickListener(this, file, fileName, directory, photosInclude, xyInclude, epsgCodes, epsgSpinner);
                builder.setPositiveButton(R.string.alert_dialog_btn1, dialogListener);
                builder.setNegativeButton(R.string.alert_dialog_btn2, dialogListener);
                final AlertDialog dialog = builder.create();
                dialog.show();

                return true;
            case R.id.item_delete:
                Logger.log("LoadMeasuresFragmentDELETE FOR ITEM" + item);

                View myView = LayoutInflater.from(MeasuresFragment.listView.getContext()).inflate(R.layout.verify_delete_measure, null);
                AlertDialog.Builder builder2 = new AlertDialog.Builder(new ContextThemeWrapper(MeasuresFragment.listView.getContext(), R.style.MyCustomAlertDialog));
                builder2.setView(myView);
                // Not cancelable, so the dialog closes only through its buttons:
                // DeleteMeasureListener handles confirm and DismissCancelListener handles cancel.
                builder2
                        .setCancelable(false)
                        .setPositiveButton(R.string.alert_dialog_btn1, new DeleteMeasureListener(this))
                        .setNegativeButton(R.string.alert_dialog_btn2, new DismissCancelListener(this));

                AlertDialog alertDialog = builder2.create();
                alertDialog.show();
                return true;
            case R.id.item_gaia:
                AlertDialog.Builder builder5 = new AlertDialog.Builder(holder.context, R.style.NPAlertDialog);
                builder5.setTitle("Παρακαλώ, συμπληρώστε τα πεδία!");
                final EditText inputAFM = new EditText(holder.context);
                final EditText inputCode = new EditText(holder.context);
                final EditText inputTaxCode = new EditText(holder.context);
                final Spinner spinner = new Spinner(holder.context);
                // The year list is fixed. The current year is preselected by looking up its string
                // in the adapter, and getPosition returns -1 when that string is absent.
                ArrayList<String> years = new ArrayList<String>();
                years.add("2017");
                years.add("2018");
                years.add("2019");
                years.add("2020");
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(holder.context, android.R.layout.simple_spinner_dropdown_item, years);
                spinner.setAdapter(dataAdapter);
                int spinnerPosition = dataAdapter.getPosition("" + Calendar.getInstance().get(Calendar.YEAR));
                spinner.setSelection(spinnerPosition);
                // The background drawables of the three text fields are tinted blue with SRC_ATOP
                // and then set back on the fields.
                Drawable bg5 = inputAFM.getBackground();
                bg5.setColorFilter(Color.BLUE, PorterDuff.Mode.SRC_ATOP);
                Drawable bg6 = inputCode.getBackground();
                bg6.setColorFilter(Color.BLUE, PorterDuff.Mode.SRC_ATOP);
                Drawable bg66 = inputTaxCode.getBackground();
                bg66.setColorFilter(Color.BLUE, PorterDuff.Mode.SRC_ATOP);
                Drawable bg7 = spinner.getBackground();
                bg7.setColorFilter(Color.BLUE, PorterDuff.Mode.SRC_ATOP);
                inputAFM.setBackground(bg5);
                inputCode.setBackground(bg6);
                inputTaxCode.setBackground(bg66);
                spinner.setBackgroundResource(R.drawable.spin_rectangle2);

                LinearLayout linearLayout2 = new LinearLayout(holder.context);
                linearLayout2.setOrientation(LinearLayout.VERTICAL);
                // Each numeric field gets a watcher that flags an error while the user types:
                // exactly nine characters for the first, a number from 1 to 99999 for the second,
                // exactly six characters for the third.
                inputAFM.setInputType(InputType.TYPE_CLASS_NUMBER);
                inputAFM.setHint("ΑΦΜ");
                inputAFM.addTextChangedListener(new NineCharTextWatcher(this, inputAFM));
                inputCode.setInputType(InputType.TYPE_CLASS_NUMBER);
                inputCode.setHint("Κωδικός Αγροτεμαχίου");
                inputCode.addTextChangedListener(new RangeTextWatcher(this, inputCode));
                inputTaxCode.setInputType(InputType.TYPE_CLASS_NUMBER);
                inputTaxCode.setHint("Κωδικός Ταυτοποίησης Παραγωγού");
                inputTaxCode.addTextChangedListener(new SixCharTextWatcher(this, inputTaxCode));
                linearLayout2.addView(spinner);
                linearLayout2.addView(inputAFM);
                linearLayout2.addView(inputCode);
                linearLayout2.addView(inputTaxCode);
                builder5.setView(linearLayout2);

                DialogInterface.OnClickListener ignoreListener = new IgnoreDialogListener(this);
                builder5.setPositiveButton(R.string.alert_dialog_btn1, ignoreListener);
                DialogInterface.OnClickListener cancelDialogListener = new CancelDialogListener(this);
                builder5.setNegativeButton(R.string.alert_dialog_btn2, cancelDialogListener);
                final AlertDialog dialog2 = builder5.create();
                dialog2.show();

                // the positive button only exists after show(); give it its own click handler
                Button b = dialog2.getButton(AlertDialog.BUTTON_POSITIVE);
                // A listener set directly on the button replaces the dialog's own click handling,
                // which would dismiss the dialog after the click. SaveMeasureListener also
                // receives the dialog and all four inputs.
                b.setOnClickListener(new SaveMeasureListener(this, inputAFM, inputCode, inputTaxCode, spinner, dialog2));

                return true;
            case R.id.item_show_coords:
                // One-element array so CoordsSpinnerListener can change the rounding argument
                // later; it starts at 6 for the first list.
                final int[] srid = {6};
                // Shared by CopyCoordinatesListener and CoordsSpinnerListener. The spinner
                // listener rewrites it in place, so the copy button works on the values currently
                // shown.
                final ArrayList<double[]> coordinates = new ArrayList<double[]>();
                AlertDialog.Builder coordsDlg = new AlertDialog.Builder(holder.context);
                coordsDlg.setTitle(R.string.show_coords_title);
                coordsDlg.setNegativeButton(R.string.show_coords_cancel, new DismissDialogListener(this));

                coordsDlg.setPositiveButton(R.string.show_coords_copy, new EmptyDialogListener(this));

                View coordsDialogView = holder.fragment.getLayoutInflater().inflate(R.layout.coords_dialog, null);
                coordsDlg.setView(coordsDialogView);
                AlertDialog coordsDialog = coordsDlg.show();
                // The positive button exists only once show() has run; its builder listener is
                // then replaced by CopyCoordinatesListener.
                Button copyToClipboard = coordsDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                copyToClipboard.setOnClickListener(new CopyCoordinatesListener(this, coordinates));
                final Spinner coordSRIDcombo = (Spinner) (coordsDialogView.findViewById(R.id.project_coords_spinner));
                coordSRIDcombo.setSelected(false);
                coordSRIDcombo.setSelection(0, true);
                // Each element is cast to LatLng, so readPoints must return LatLng points. The
                // same list is passed to the spinner listener as the source for re-projection.
                final ArrayList measures = GeometryUtils.readPoints(root);
                ArrayList<Coordinate> coordinates1 = new ArrayList<Coordinate>();
                int coordInd = 0;
                for (final Object point : measures) {
                    // Initial entries are built from each point's b field and then its a field,
                    // rounded with the starting value 6. They are added to the adapter list and to
                    // the shared coordinates list in the same order.
                    coordinates1.add(new Coordinate(Utils.round(((LatLng) point).b, srid[0]), Utils.round(((LatLng) point).a, srid[0])));
                    coordinates.add(coordInd, new double[]{Utils.round(((LatLng) point).b, srid[0]), Utils.round(((LatLng) point).a, srid[0])});
                    coordInd++;
                    Logger.log(Utils.round(((LatLng) point).b, srid[0]) + "," + Utils.round(((LatLng) point).a, srid[0]));
                }
                final ArrayAdapter<Coordinate> adapterC;
                final ListView coordsList = (ListView) coordsDialogView.findViewById(R.id.coords_list);
                adapterC = new CoordsAdapter(holder.context, R.layout.coords_viewer, coordinates1);
                coordsList.setAdapter(adapterC);

                // Attached last, after the list and its adapter exist, because this listener
                // replaces that adapter with re-projected values.
                coordSRIDcombo.setOnItemSelectedListener(new CoordsSpinnerListener(this, coordSRIDcombo, srid, measures, coordinates, coordsList));
                return true;
            default:
                return true;
        }
    }
}
