/*
 * Shows the edit form for one saved measure file. newInstance stores the clicked file name in the
 * arguments, and onCreateView reads it back. onCreateView then shows the measure summary, fills
 * the name field with the file name minus ".ngp", takes the description from the file and loads
 * the photos from the folder named after the measure into a ViewPager. Camera shots come back
 * through onActivityResult, which copies them into that folder and reloads the pager. The root
 * view, files directory, pager and file name are kept in static fields set by onCreateView, so
 * reloadPhotos and onActivityResult depend on onCreateView having run first.
 */
package gr.zenletro.gaiafieldtracker.measures;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import gr.zenletro.gaiafieldtracker.common.logging.Logger;

import gr.zenletro.gaiafieldtracker.R;
import gr.zenletro.gaiafieldtracker.common.Utils;
import gr.zenletro.gaiafieldtracker.model.ImagePagerAdapter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

public class EditMeasureFragment extends Fragment {
    /**
     * Static so the static reloadPhotos can reach it; a second instance's onCreateView overwrites
     * these values for all instances.
     */
    static View r;
    static File appFilesDir;
    static ViewPager photoPager;
    static String FileNameClicked;
    Fragment fragment = this;

    /**
     * Only the first array element is stored; an empty array throws
     * ArrayIndexOutOfBoundsException.
     */
    public static EditMeasureFragment newInstance(String[] FileNameClicked) {
        EditMeasureFragment fragment_edit_measure = new EditMeasureFragment();
        Bundle args = new Bundle();
        args.putSerializable("FileNameClicked", FileNameClicked[0]);
        fragment_edit_measure.setArguments(args);
        return  fragment_edit_measure;
    }
    /**
     * Returns the full paths of files in the folder whose extension, from Utils.getExtension,
     * equals "jpeg" exactly and whose lowercased name has no "thumb". For example "a.jpeg" is kept
     * and "a_Thumb.jpeg" is skipped. A missing folder gives an empty list, and the order is
     * whatever listFiles returns.
     */
    public static ArrayList<String> listPhotos(String PhotosDirPath){

        Logger.log("EditMeasureFragmentchecking for file dir====="+PhotosDirPath);
        File photosdir = new File(PhotosDirPath);
        ArrayList<String> list = new ArrayList<>();
        Logger.log("EditMeasureFragmentDir exist ====="+Utils.isExistingDirectory(photosdir));
        if(Utils.isExistingDirectory(photosdir)) {
            for (File f : photosdir.listFiles()) {
                Logger.log("EditMeasureFragmentinner file name======"+f.getName());
                if (Utils.getExtension(f).equals("jpeg") && !f.getName().toLowerCase().contains("thumb")) {

                    String item = photosdir + File.separator + f.getName();
                    Logger.log("EditMeasureFragmentthese are the photos found=====" + item);
                    list.add(item);
                }
            }
        }
        return list;
    }
    public static void reloadPhotos(){
        // Old page views are removed before a new adapter is built from a fresh file list, so
        // deleted or added photos show up.
        photoPager.removeAllViews();
        // For example FileNameClicked "field1.ngp" gives <filesDir>/field1.
        String PhotosDirPath = appFilesDir.getPath() + File.separator + FileNameClicked.replace(".ngp", "");
        Logger.log("EditMeasureFragmentphotosDirPath========"+PhotosDirPath);
        ArrayList<String> photos = listPhotos(PhotosDirPath);
        Logger.log("EditMeasureFragmentimages found . Count is ==="+photos.size());
        ImagePagerAdapter mAdapter = new ImagePagerAdapter(r, photos);
        photoPager.setAdapter(mAdapter);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        r = inflater.inflate(R.layout.edit_measure_form,container,false);
        EditText name = r.findViewById(R.id.edit_form_name);
        EditText desc = r.findViewById(R.id.edit_form_desc);
        TextView geoInfo =  r.findViewById(R.id.edit_measure_geoinfo);
        Button photoButton =  r.findViewById(R.id.photoButton);
        appFilesDir = r.getContext().getFilesDir();

        // The key must match the one newInstance writes; without arguments getArguments() returns
        // null and this line throws NullPointerException.
        FileNameClicked = (String) getArguments().getSerializable("FileNameClicked");

        String selected_measure_path = appFilesDir.getPath() + File.separator + FileNameClicked;

        geoInfo.setText(MeasuresFragment.readMeasureSummary(selected_measure_path));


        // A builder with no detect options replaces the process-wide VM policy, so no VM policy
        // violations are detected after this runs.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // This must be assigned before reloadPhotos, which uses photoPager.
        photoPager = (ViewPager) r.findViewById(R.id.imageSlider);

        reloadPhotos();

        ImageButton prev_img_button = r.findViewById(R.id.left_nav_img);
        ImageButton next_img_button = r.findViewById(R.id.right_nav_img);

        prev_img_button.setOnClickListener(new PreviousPageClickListener(this));
        next_img_button.setOnClickListener(new NextPageClickListener(this));

        String imageFileName = FileNameClicked.replace(".ngp", ".png");
        String imageDir = appFilesDir.getPath() + File.separator + imageFileName;
        final String finalSelected_measure_path = selected_measure_path;

        Toolbar mToolbar = (Toolbar) d().findViewById(R.id.toolbar);

        // The button is found by tag in the activity's toolbar, so it must already be there with
        // tag "btnsavemeasinfo"; otherwise it is null and setOnClickListener throws.
        Button save_measure_button = (Button)mToolbar.findViewWithTag("btnsavemeasinfo");
        final FragmentActivity finalActivity = d();
        photoButton.setOnClickListener(new CameraClickListener(this));

        // The save listener gets the two edit fields, the measure file path, the toolbar and the
        // button, and the activity.
        save_measure_button.setOnClickListener( new SaveMeasureClickListener(this, name, desc, finalSelected_measure_path, mToolbar, save_measure_button, finalActivity));

        {
            // the description is the second "||" field of the last area/length line
            String description = "";
            BufferedReader br = null;
            try {
                br = new BufferedReader(new FileReader(finalSelected_measure_path));
                String line;
                while ((line = br.readLine()) != null) {
                    // For example "area 12||north edge" sets description to "north edge". A later
                    // matching line overwrites an earlier one, and a matching line with no "||"
                    // resets it to "".
                    if(line.startsWith("area") || line.startsWith("length")) {
                        String[] firstLine = line.split("\\|\\|");
                        Logger.log("EditMeasureFragmentfirst line array length" + firstLine.length);
                        if (firstLine.length > 1) {
                            description = line.split("\\|\\|")[1];
                        } else {
                            description = "";
                        }
                    }
                }
                br.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // This runs even when reading failed, and then the description stays "".
            name.setText(FileNameClicked.replace(".ngp", ""));
            desc.setText(description);
            Logger.log("EditMeasureFragmentFileNameClicked===="+FileNameClicked);
            Logger.log("EditMeasureFragmentdescription===="+description);
        }
        return r;
    }
    /**
     * Path of the captured image file. It must be set before the camera result arrives, because
     * onActivityResult copies from it.
     */
    static String cameraFilePath = "";
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        Logger.log("EditMeasureFragmentthis is the requestCode==="+requestCode);
        Logger.log("EditMeasureFragmentthis is the resultCode==="+resultCode);
        Logger.log("EditMeasureFragmentthis is the προ"+1888);
        super.onActivityResult(requestCode, resultCode, resultIntent);
        // Same folder that reloadPhotos lists, so a copied shot appears after the reload.
        String subPhotoDirPath = appFilesDir.getPath() + File.separator + FileNameClicked.replace(".ngp", "");
        // 1888 is the camera request code
        if (requestCode == 1888 && resultCode == Activity.RESULT_OK) {
            try {
                File imgFile = new  File(cameraFilePath);

                Logger.log("EditMeasureFragmentmove path======"+subPhotoDirPath + File.separator + imgFile.getName());
                // Copying and then deleting the original moves the shot into the measure's photo
                // folder under its own name. If the copy throws, the original is kept and the
                // toast shows the exception text.
                Utils.copyFile(imgFile,new File(subPhotoDirPath + File.separator + imgFile.getName()));
                imgFile.delete();
                reloadPhotos();
                Toast.makeText(d()
                        , "Camera shot successfully saved!!!!!!"
                        , Toast.LENGTH_LONG)
                        .show();
            }
            catch (Exception e) {
                Toast.makeText(d(), e+"Something went wrong", Toast.LENGTH_LONG)
                        .show();
            }
        }
    }
}
