/*
 * Manages saved measurements, each stored as a file with the ngp extension in the app's files
 * directory, holding latitude,longitude lines plus lines starting with area or length. The
 * fragment lists those files through a filterable, sortable adapter. openMeasureForEdit parses one
 * file into coordList and draws it on MainActivity.googleMap with vertex and midpoint markers; the
 * remove-point methods rebuild that geometry after deleting a vertex. loadSavedMeasures draws
 * every saved file as a separate overlay, readMeasureSummary formats the first line as an area or
 * length, and SendGeomTask posts a geometry as JSON. myview, listView and dataAdapter are set only
 * by onCreateView, so helpers using them need it to have run first.
 */
package gr.zenletro.gaiafieldtracker.measures;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.navigation.NavigationView;

import gr.zenletro.gaiafieldtracker.common.logging.Logger;

import gr.zenletro.gaiafieldtracker.MainActivity;
import gr.zenletro.gaiafieldtracker.R;
import gr.zenletro.gaiafieldtracker.common.GeometryUtils;
import gr.zenletro.gaiafieldtracker.common.JsonHttpClient;
import gr.zenletro.gaiafieldtracker.common.Settings2;
import gr.zenletro.gaiafieldtracker.common.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MeasuresFragment extends Fragment {

	/**
	 * vertexMarkers and midMarkers hold the markers of the geometry under edit. Every rebuild
	 * calls c() on each marker and then empties or replaces both lists, so other code must not
	 * keep references to old entries.
	 */
	public static List<com.google.android.gms.maps.model.Marker> vertexMarkers =new ArrayList<>();
	public static List<com.google.android.gms.maps.model.Marker> midMarkers =new ArrayList<>();
	public static com.google.android.gms.maps.model.Marker selectedMarker = null;
	/**
	 * coordList is the vertex list of the geometry under edit. openMeasureForEdit fills it from
	 * the file, and the remove-point methods replace it with a fresh list.
	 */
	public static ArrayList<LatLng> coordList = new ArrayList<>();
	public static String emptyText="";

	public static ArrayList<com.google.android.gms.maps.model.Polygon> polygons=new ArrayList();
	public static ArrayList<com.google.android.gms.maps.model.Polyline> polylines=new ArrayList();

	public static Boolean editMode=true;

	/**
	 * loadedPolygons and loadedPolylines hold the overlays drawn by loadSavedMeasures, kept apart
	 * from polygons and polylines, which track the geometry being edited.
	 */
	public static ArrayList<com.google.android.gms.maps.model.Polygon> loadedPolygons=new ArrayList();
	public static ArrayList<com.google.android.gms.maps.model.Polyline> loadedPolylines=new ArrayList();



	public static View myview=null;
	ArrayList<String> measureFiles;
	ProgressDialog pDialog;
	Fragment owner=this;
	static ListView listView;
	public static ArrayAdapter<String> dataAdapter;

	/**
	 * Puts the UI into edit mode for the saved measure named text. It hides the floating buttons,
	 * removes owner from its fragment manager and resets the toolbar and drawer toggle. It then
	 * resets the previous edit geometry and markers, rebuilds them from the file and moves the
	 * camera to fit them. MainActivity's static map, drawer and views must already exist, and
	 * listView must have been set by onCreateView.
	 */
	public static void openMeasureForEdit(Fragment owner, String text){
		Logger.log("LoadMeasuresFragmentEDIT ITEM"+text);
		MainActivity.currentDisplay = "editmeasure";
		Context ctx = MainActivity.getAppContext();
		final Toolbar toolbar = ((Activity) ctx).findViewById(R.id.toolbar);
		Settings2.defaultZoom = 2;
		MainActivity.fabPrimary.hide();
		MainActivity.fabRecord.hide();
		selectedMarker=null;
		coordList.clear();
		// Settings2.measureType still holds the previous mode here (1 for area, otherwise path),
		// so it decides which list is reset. It is set again from the file further down.
		if(Settings2.measureType==1) {
			polygons.clear();
			polygons.add(MainActivity.polygon);
		}else{
			polylines.clear();
			polylines.add(MainActivity.polyline);
		}
		MeasuresFragment.editMode=true;

		MainActivity.cancelEditButton.setVisibility(View.VISIBLE);
		// A null owner skips the fragment removal.
		if (owner != null) {
			FragmentTransaction fragmentTransaction = owner.d().getSupportFragmentManager().beginTransaction();
			fragmentTransaction.remove(owner);
			fragmentTransaction.commit();
		}
		if (toolbar != null) {
			((androidx.appcompat.app.AppCompatActivity) ctx).setSupportActionBar(toolbar);
			((androidx.appcompat.app.AppCompatActivity) ctx).getSupportActionBar().setTitle(R.string.edit_polygon);
			androidx.appcompat.app.ActionBarDrawerToggle drawerToggle = null;
			drawerToggle = new androidx.appcompat.app.ActionBarDrawerToggle(((androidx.appcompat.app.AppCompatActivity) ctx), MainActivity.drawer, toolbar, R.string.map, R.string.map);
			MainActivity.drawer.addDrawerListener(drawerToggle);
			NavigationView navigationView = ((androidx.appcompat.app.AppCompatActivity) ctx).findViewById(R.id.nav_view);
			MenuItem mesm=navigationView.getMenu().findItem(R.id.nav_map);
			mesm.setChecked(true);
			Settings2.defaultZoom=2;
			drawerToggle.syncState();
		}

		// listView only supplies a Context here, so a null listView fails before the file is
		// opened.
		String measurefile=listView.getContext().getFilesDir().getPath()+ File.separator+text;
		Logger.log("LoadMeasuresFragment"+measurefile);
		File f=new File(measurefile);
		//REMOVE ALL POLYGONS AND POLYLINES ON MAP TO REFRESH WITH THE SELECTED ONE
		if(MainActivity.polygon!=null) {
			MainActivity.polygon.b();
		}
		if(MainActivity.polyline!=null) {
			MainActivity.polyline.b();
		}
		for (com.google.android.gms.maps.model.Marker m : vertexMarkers) {
			m.c();
		}
		for (com.google.android.gms.maps.model.Marker m : midMarkers) {
			m.c();
		}
		vertexMarkers.clear();
		midMarkers.clear();
		final Drawable marker1Drawable = ((androidx.appcompat.app.AppCompatActivity) ctx).getDrawable(R.drawable.marker1);
		final Drawable marker2Drawable = ((androidx.appcompat.app.AppCompatActivity) ctx).getDrawable(R.drawable.marker2);
		final Drawable dragMarker2Drawable = ((androidx.appcompat.app.AppCompatActivity) ctx).getResources().getDrawable(R.drawable.drag_marker2);
		MainActivity.infoTopView.setVisibility(View.VISIBLE);
		BufferedReader reader = null;
		String line;
		String typeOfGeom="";
		// Only the two I/O exceptions are caught. A line lacking two numeric comma-separated
		// fields throws from the array index or parseDouble, leaving the method after the earlier
		// marker lists were already reset.
		try {
			reader = new BufferedReader(new FileReader(f));
			typeOfGeom=GeometryUtils.detectGeometryType(f);
			while((line = reader.readLine()) != null) {
				// Lines starting with area or length are skipped. Every other line is read as
				// latitude,longitude, so "37.98,23.72" adds the point (37.98, 23.72).
				if(!line.startsWith("area")&&!line.startsWith("length")) {
					String[] latlng = line.split(",");
					double latitude = Double.parseDouble(latlng[0]);
					double longitude = Double.parseDouble(latlng[1]);
					LatLng location = new LatLng(latitude, longitude);
					coordList.add(location);
					Logger.log("LoadMeasuresFragmentcurrent poly =======" + line);
				}
			}
			reader.close();
			Logger.log("LoadMeasuresFragmentcoordList size===="+String.valueOf(coordList.size()));
			//CREATE POLYGON AND POLYLINE FROM FILE
			if (typeOfGeom=="area") {
				// measureType becomes 1 in this branch and 2 in the other, which selects polygon
				// or polyline handling in the rest of the edit code.
				Settings2.measureType=1;
				//UPDATE LOADED POLYGON ON MAP
				com.google.android.gms.maps.model.PolygonOptions polygonOptions = GeometryUtils.createFilledPolygon(coordList);
				MainActivity.polygon = MainActivity.googleMap.addPolygon(polygonOptions);
				polygons.add(MainActivity.polygon);
			}else{
				Settings2.measureType=2;
				com.google.android.gms.maps.model.PolylineOptions polylineOptions = GeometryUtils.createPolygonOptions(coordList);
				MainActivity.polyline= MainActivity.googleMap.addPolyline(polylineOptions);
				polylines.add(MainActivity.polyline);
			}
			//BOUNDS FOR PANNING TO LOADED POLYGON
			LatLngBounds.Builder loadBld = new LatLngBounds.Builder();

			//CREATE AND ADD THE VERTEX MARKERS
			int index=0;
			for (LatLng coord : coordList) {
				//CREATE LATLONG FOR BOUNDS
				loadBld.include(coord);
				com.google.android.gms.maps.model.BitmapDescriptor marker = Utils.toBitmapDescriptor(marker1Drawable);
				com.google.android.gms.maps.GoogleMap mapI=MainActivity.googleMap;
				com.google.android.gms.maps.model.MarkerOptions markerOptions2 = new com.google.android.gms.maps.model.MarkerOptions();
				markerOptions2.a(new LatLng(coord.a, coord.b));
				markerOptions2.a(0.5F,0.5F);
				markerOptions2.a(marker);
				com.google.android.gms.maps.model.Marker m=mapI.addMarker(markerOptions2);
				m.a("mark_"+index);
				m.a(9999f);
				vertexMarkers.add(m);
				index++;
			}
			//CREATE AND ADD THE MIDPOINT MARKERS
			List<LatLng> midMarkerCoordinates;
			// Midpoint positions come from GeometryUtils.densifyPath, called with "area" for
			// polygons and "path" for lines. They get marker2 markers paired with "markmid_" plus
			// their index.
			if(Settings2.measureType==1) {
				midMarkerCoordinates = GeometryUtils.densifyPath(coordList, "area");
			}else{
				midMarkerCoordinates = GeometryUtils.densifyPath(coordList, "path");
			}
			Logger.log("LoadMeasuresFragmentcoordListMid size===="+String.valueOf(midMarkerCoordinates.size()));
			int indexMid=0;
			for (LatLng coord : midMarkerCoordinates) {
				//CREATE LATLONG FOR BOUNDS
				loadBld.include(coord);
				com.google.android.gms.maps.model.BitmapDescriptor markerMid = Utils.toBitmapDescriptor(marker2Drawable);
				com.google.android.gms.maps.GoogleMap mapI=MainActivity.googleMap;
				com.google.android.gms.maps.model.MarkerOptions markerOptions2 = new com.google.android.gms.maps.model.MarkerOptions();
				markerOptions2.a(new LatLng(coord.a, coord.b));
				markerOptions2.a(0.5F,0.5F);
				markerOptions2.a(markerMid);
				com.google.android.gms.maps.model.Marker m=mapI.addMarker(markerOptions2);
				m.a("markmid_"+indexMid);
				m.a(9999f);
				midMarkers.add(m);
				indexMid++;
			}
			TextView txtView = ((androidx.appcompat.app.AppCompatActivity) ctx).findViewById(R.id.debugtxtview);
			String areastring="";
			// The describe call matches the geometry just drawn, and its text replaces the debug
			// text view's content.
			if (typeOfGeom=="area") {
				Settings2.measureType=1;
				areastring = Utils.describePolygon(MainActivity.polygon, null);
			}else{
				Settings2.measureType=2;
				areastring = Utils.describePolyline(MainActivity.polyline, null);
			}
			txtView.setText(areastring);

			// Both listeners are replaced on each call, so marker clicks and drags are handled
			// with the drawables and text view of the measure opened last.
			MainActivity.googleMap.setOnMarkerClickListener(new MarkerClickListener(marker1Drawable, marker2Drawable, txtView, dragMarker2Drawable));
			//GOOGLEMAP MARKER DRAG LISTENER
			MarkerDragListener mapMarkerDragListener = new MarkerDragListener(marker2Drawable,txtView);
			MainActivity.googleMap.setOnMarkerDragListener(mapMarkerDragListener);
			//ZOOM CAMERA TO FIT POLYGON
			com.google.android.gms.maps.CameraUpdate update = com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(loadBld.build(), 20);
			MainActivity.googleMap.moveCamera(update);
			MainActivity.googleMap.animateCamera(update, 2000, null);
			Logger.log("LoadMeasuresFragmententer edit mode. Current Display===="+MainActivity.currentDisplay+"Map Mode=="+Settings2.defaultZoom);
		} catch (FileNotFoundException e1) {e1.printStackTrace();} catch (IOException e1) {e1.printStackTrace();}

	}


	/**
	 * ArrayAdapter filtering runs asynchronously, so the list changes after this returns.
	 * dataAdapter must already be set by onCreateView.
	 */
	public static void filterMeasures(String query) {

		dataAdapter.getFilter().filter(query);

	}
	/**
	 * Sorts the adapter's items in place with SortOrderComparator, then reattaches the adapter and
	 * notifies it so the list redraws in the new order.
	 */
	public static void sortMeasures(String order) {
		  dataAdapter.sort(new SortOrderComparator(order));
		  listView.setAdapter(dataAdapter);
		  dataAdapter.notifyDataSetChanged();

	}
	/**
	 * Returns only the names, not paths, of files whose extension Utils.getExtension reports as
	 * ngp. They come in the order listFiles gives, which is not guaranteed.
	 */
	public static ArrayList<String> listMeasureFiles(){
		File directory = MainActivity.getAppContext().getFilesDir();
		File[] files = directory.listFiles();
		ArrayList<String> measuresvalues = new ArrayList<String>();
		Logger.log("LoadMeasuresFragmentThis is the directory files get saved============" + directory);
		for (File file : files)
		{
			if(Utils.getExtension(file).equals("ngp")) {
				measuresvalues.add(file.getName());
			}
		}
		return measuresvalues;
	}
	/**
	 * Only the first line is parsed; later lines are read and ignored. A first line
	 * "area:1500.0||..." gives 1500.0 after splitting on || and then on :. That value is shown as
	 * m2 when measureUnit is M, or multiplied by feetPerMeter squared and rounded to two decimals
	 * as f2 when it is F.
	 */
	public static String readMeasureSummary(String filePath){
		File measurefile=new File(filePath);
		BufferedReader reader1 = null;
		String txtline;
		String retString="";
		int index=0;
		try {
			reader1 = new BufferedReader(new FileReader(measurefile));

			while((txtline = reader1.readLine()) != null) {
				if (index == 0) {
					if (txtline.startsWith("area")) {
						Logger.log("LoadMeasuresFragmenttext line split 0====="+txtline.split("\\|\\|")[0]);
						Double area = Double.parseDouble(txtline.split("\\|\\|")[0].split(":")[1]);
						// Any other unit, a first line starting with neither area nor length, or
						// an unreadable file leaves the result empty.
						if (Settings2.measureUnit.equals("M")) {
							// myview must have been set by onCreateView, since its Context
							// supplies the label strings.
							retString = myview.getContext().getResources().getString(R.string.toast_text7)+":" + area + " m2";
						} else if (Settings2.measureUnit.equals("F")) {
							retString = myview.getContext().getResources().getString(R.string.toast_text7)+":" + Utils.round(area * (GeometryUtils.feetPerMeter * GeometryUtils.feetPerMeter), 2) + " f2";
						}
						Logger.log("LoadMeasuresFragmenttxtline=====" + txtline);
						Logger.log("LoadMeasuresFragmentretString=========" + retString);
					} else if (txtline.startsWith("length")) {
						Double length = Double.parseDouble(txtline.split("\\|\\|")[0].split(":")[1]);
						if (Settings2.measureUnit.equals("M")) {
							retString = myview.getContext().getResources().getString(R.string.toast_text6)+":" + length + " m";
						} else if (Settings2.measureUnit.equals("F")) {
							retString = myview.getContext().getResources().getString(R.string.toast_text6)+":" + Utils.round(length * GeometryUtils.feetPerMeter, 2) + " f";
						}
					}
				}
				index++;
			}
			reader1.close();
		} catch (FileNotFoundException e1) {e1.printStackTrace();} catch (IOException e) {e.printStackTrace();}
		return retString;
	}

	public static void clearLoadedOverlays(){
		for (int i=0;i<loadedPolygons.size();i++) {
			loadedPolygons.get(i).b();
		}
		for (int i=0;i<loadedPolylines.size();i++) {
			loadedPolylines.get(i).b();
		}
	}
	/**
	 * Runs clearLoadedOverlays first. Then, for each saved file, it branches on the type
	 * detectGeometryType reports, adding a polygon or a polyline styled alike and storing it in
	 * the matching loaded list.
	 */
	public static void loadSavedMeasures() {
		clearLoadedOverlays();
		ArrayList<String> measuresvalues = listMeasureFiles();
		for (int i = 0; i < measuresvalues.size(); ++i) {
			Logger.log(measuresvalues.get(i));
			String measurefile = MainActivity.getAppContext().getFilesDir().getPath() + File.separator + measuresvalues.get(i);
			File f = new File(measurefile);
			String typeOfGeom = GeometryUtils.detectGeometryType(f);
			Logger.log("typeOfGeom====" + typeOfGeom);
			//CREATE POLYGON AND POLYLINE FROM FILE
			if (typeOfGeom == "area") {
				Logger.log("adding polygon");
				com.google.android.gms.maps.model.PolygonOptions poo = GeometryUtils.loadPolyline(f);
				com.google.android.gms.maps.model.Polygon poj = MainActivity.googleMap.addPolygon(poo);
				poj.setStrokeColor(Color.rgb(0, 255, 100));
				// Fill alpha 150 of 255 leaves the polygon partly see-through behind a solid green
				// stroke.
				poj.setFillColor(Color.argb(150, 255, 255, 0));
				poj.b(0f);
				loadedPolygons.add(poj);
			} else {
				Logger.log("adding line");
				com.google.android.gms.maps.model.PolylineOptions plo = GeometryUtils.loadPolygon(f);
				com.google.android.gms.maps.model.Polyline plj = MainActivity.googleMap.addPolyline(plo);
				plj.setColor(Color.rgb(0, 255, 100));
				plj.b(0f);
				loadedPolylines.add(plj);
			}
		}
	}

	/**
	 * Deletes the vertex at position and rebuilds the polygon and all markers from the shortened
	 * list. Removing index 1 of five points leaves four, and the midpoints are recomputed from
	 * them. A position outside the list throws IndexOutOfBoundsException before anything on the
	 * map changes. The selection is cleared at the end.
	 */
	public static void removePolygonPoint(int position){
		coordList = new ArrayList<>(MainActivity.polygon.a());
		coordList.remove(position);
		MainActivity.polygon.b();
		for (com.google.android.gms.maps.model.Marker m:midMarkers) {
			m.c();
		}
		for (com.google.android.gms.maps.model.Marker m:vertexMarkers) {
			m.c();
		}
		vertexMarkers.clear();
		midMarkers.clear();
		com.google.android.gms.maps.model.PolygonOptions polygonOptions = GeometryUtils.createFilledPolygon(coordList);
		MainActivity.polygon = MainActivity.googleMap.addPolygon(polygonOptions);
		polygons.add(MainActivity.polygon);
		Drawable marker1=MainActivity.getAppContext().getDrawable(R.drawable.marker1);
		Drawable marker2=MainActivity.getAppContext().getDrawable(R.drawable.marker2);
		// addMarkers returns new lists, so the cleared lists above are replaced rather than
		// refilled.
		vertexMarkers=GeometryUtils.addMarkers(coordList,marker1,MainActivity.googleMap,"mark");
//CREATE AND ADD THE MIDPOINT MARKERS
		ArrayList<LatLng> midMarkerCoordinates = GeometryUtils.densifyPath(coordList,"area");
		midMarkers=GeometryUtils.addMarkers(midMarkerCoordinates,marker2,MainActivity.googleMap,"markmid");

		selectedMarker=null;
	}
	/**
	 * Same steps as removePolygonPoint, applied to the polyline under edit, with midpoints
	 * computed in "path" mode.
	 */
	public static void removePolylinePoint(int position){
		coordList = new ArrayList<>(MainActivity.polyline.a());
		coordList.remove(position);
		MainActivity.polyline.b();
		for (com.google.android.gms.maps.model.Marker m:midMarkers) {
			m.c();
		}
		for (com.google.android.gms.maps.model.Marker m:vertexMarkers) {
			m.c();
		}
		vertexMarkers.clear();
		midMarkers.clear();
		com.google.android.gms.maps.model.PolylineOptions polylineOptions = GeometryUtils.createPolygonOptions(coordList);
		MainActivity.polyline = MainActivity.googleMap.addPolyline(polylineOptions);
		polylines.add(MainActivity.polyline);
		Drawable marker1=MainActivity.getAppContext().getDrawable(R.drawable.marker1);
		Drawable marker2=MainActivity.getAppContext().getDrawable(R.drawable.marker2);
		vertexMarkers=GeometryUtils.addMarkers(coordList,marker1,MainActivity.googleMap,"mark");
//CREATE AND ADD THE MIDPOINT MARKERS
		ArrayList<LatLng> midMarkerCoordinates = GeometryUtils.densifyPath(coordList,"path");
		midMarkers=GeometryUtils.addMarkers(midMarkerCoordinates,marker2,MainActivity.googleMap,"markmid");
		selectedMarker=null;
	}

	/**
	 * Sets the static myview, listView and dataAdapter that the static helpers rely on, so they work
	 * only after this has run.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Keeps the screen on while tracking is enabled.
		myview = inflater.inflate(R.layout.measures_fragment, container, false);
		myview.setKeepScreenOn(Settings2.trackingEnabled);
		measureFiles = listMeasureFiles();
		final int size=measureFiles.size();
		// clone gives the adapter a second list holding the same names, so changes to one list do
		// not alter the other.
		final ArrayList<String> measuresvalues=(ArrayList<String>)measureFiles.clone();
		final Context ctx=getContext();
		listView = (ListView)myview.findViewById(R.id.my_measures_list);
		dataAdapter = new MeasureListAdapter(this,d(),R.layout.measure_item,R.id.Itemname, measureFiles,ctx,measuresvalues,size,this);
		listView.setAdapter(dataAdapter);

		final MeasureItemClickListener measArrowListener = new MeasureItemClickListener(this,ctx);
		listView.setOnItemClickListener(measArrowListener);

		return myview;

	}
	/**
	 * Posts geomJson to a remote service in the background, shows a progress dialog while it runs
	 * and reports the outcome on the UI thread. errorMessage stays null only when no caught
	 * exception occurred and the reply's response field was not false.
	 */
	class SendGeomTask extends AsyncTask<String, Void, Void> {

		private final JSONObject geomJson;
		private final Context context;
		private String errorMessage = null;
		private final String year;

		public SendGeomTask(Context applicationContext, String currentYear, JSONObject geomJson) {
			this.context = applicationContext;
			this.year = currentYear;
			this.geomJson = geomJson;
		}

		@Override
		protected Void doInBackground(String... paramArrayOfParams) {
			JsonHttpClient jsonClient = new JsonHttpClient();
			try {
				String url =  "https://geo-service.example/gaee2018plus/rest/MainService/addGeomToMobileLayer";

				// Any year other than the three listed keeps the initial endpoint.
				if(year == "2017") {
					url = "https://geo-service.example/gaee2017plus/rest/MainService/addGeomToMobileLayer";
				} else if(year == "2018"){
					url =  "https://geo-service.example/gaee2018plus/rest/MainService/addGeomToMobileLayer";
				} else if(year == "2019"){
					url =  "https://geo-service.example/gaee2019plus/rest/MainService/addGeomToMobileLayer";
				}

				JSONObject resp = jsonClient.postJson(url, geomJson);
				Logger.log("LoadMeasuresFragmentresp.toString()" + resp.toString());
				// A reply whose response field equals false counts as a failure, and its data
				// field becomes the message shown to the user.
				if(resp.get("response").equals(new Boolean(false))){
					errorMessage = resp.get("data").toString();
				}

			} catch (JSONException e) {
				errorMessage = e.getLocalizedMessage();
				e.printStackTrace();

			} catch (NoSuchAlgorithmException e) {
				errorMessage = e.getLocalizedMessage();
				e.printStackTrace();
			} catch (KeyManagementException e) {
				errorMessage = e.getLocalizedMessage();
				e.printStackTrace();
			}

			pDialog.dismiss();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Runs on the UI thread after doInBackground; a null message means success and shows a
			// short toast.
			if(errorMessage != null){
				Utils.showAlert(context, getResources().getString(R.string.app_alert_title), getResources().getString(R.string.app_alert_message_prefix) + errorMessage);
			} else{
				Toast.makeText(context, R.string.toast_text1, Toast.LENGTH_SHORT).show();
			}

		}

		@Override
		protected void onPreExecute() {
			// The dialog is stored in the fragment's pDialog field, which doInBackground dismisses
			// after the request.
			pDialog = new ProgressDialog(context);
			pDialog.setMessage("Φορτώνει");
			pDialog.show();
		}
	}

}
