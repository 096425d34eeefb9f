/*
 * Saves edits to a measure and renames it when the save button is clicked. The file's lines are
 * read, the first line's text after "||" is replaced by the description, and the lines are written
 * to the private file named by EditMeasureFragment.FileNameClicked. Then the .ngp file, the
 * measure's photo folder and its .png are renamed to the typed name, and the first two renames
 * must succeed. On success the drawer and toolbar are restored and MeasuresFragment replaces the
 * editor.
 */
package gr.zenletro.gaiafieldtracker.measures;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import gr.zenletro.gaiafieldtracker.MainActivity;
import gr.zenletro.gaiafieldtracker.R;
import gr.zenletro.gaiafieldtracker.common.Utils;
import gr.zenletro.gaiafieldtracker.common.logging.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

class SaveMeasureClickListener implements View.OnClickListener {
    SaveMeasureClickListener(EditMeasureFragment editFragment, EditText nameText, EditText descText,
                             String filePath, Toolbar toolbar, Button saveButton, Activity activity) {
        this.editFragment = editFragment;
        this.nameText = nameText;
        this.descText = descText;
        this.filePath = filePath;
        this.toolbar = toolbar;
        this.saveButton = saveButton;
        this.activity = activity;
    }

    final EditMeasureFragment editFragment;
    final EditText nameText;
    final EditText descText;
    /**
     * Full path of the measure's .ngp file. It is read first and later renamed, and its .png is
     * found by swapping the extension.
     */
    final String filePath;
    final Toolbar toolbar;
    final Button saveButton;
    final Activity activity;

    @Override
    public void onClick(View view) {
        Logger.log("EditMeasureFragmentsave action. name is======="+nameText.getText().toString());
        Logger.log("EditMeasureFragmentsave action. desc is======="+descText.getText().toString());
        String nameValue = nameText.getText().toString();
        // An empty name stops here with a warning, and nothing is read, written or renamed.
        if(nameValue.equals("")) {
            Toast.makeText(EditMeasureFragment.r.getContext(), R.string.alert_dialog_text4, Toast.LENGTH_SHORT).show();
        } else {
            try {
                BufferedReader br = new BufferedReader(new FileReader(filePath));
                String line = "";
                ArrayList<String> al = new ArrayList<String>();
                // The whole file is kept in memory so the first line can be swapped and the rest
                // written back unchanged.
                while((line = br.readLine()) != null)
                {
                    al.add(line);
                }
                br.close();
                // This assumes the file has at least one line.
                Logger.log("EditMeasureFragmentexisting first line is ====="+al.get(0));
                // The pattern escapes both pipes so it matches the literal "||". Only the first
                // field is kept: "P1||old" with description "new" becomes "P1||new", and any field
                // after a second "||" is dropped.
                String[] firstLine = al.get(0).split("\\|\\|");
                Logger.log("EditMeasureFragmentarray length ====="+firstLine.length);
                String fullNewLine = firstLine[0] + "||" + descText.getText().toString();
                Logger.log("EditMeasureFragmentnew line to replace is====="+fullNewLine);
                al.set(0, fullNewLine);
                // we read the data and store them in an ArrayList
                // then we combine them with a StringBuilder
                StringBuilder builder = new StringBuilder();
                // Each line gets a newline, so the rewritten file ends with one even if the old
                // one did not.
                for(Object s : al)
                {
                    builder.append(s.toString());
                    builder.append("\n");
                }
                // openFileOutput in MODE_PRIVATE replaces the contents of the file with this name
                // in the app's private files folder. The try-with-resources closes the stream even
                // if the write fails.
                try (FileOutputStream outputStream = EditMeasureFragment.r.getContext().openFileOutput(EditMeasureFragment.FileNameClicked, Context.MODE_PRIVATE)) {
                    outputStream.write(builder.toString().getBytes());
                }
                //Rename textfile too
                File from = new File(filePath);
                // The rename comes after the write, so the new name holds the new description. The
                // target is appFilesDir plus the typed name plus ".ngp".
                File to = new File(editFragment.appFilesDir.getPath()+File.separator+nameText.getText().toString() + ".ngp");
                boolean resultTxt = Utils.renameFile(from, to);
                // A failed rename returns at once with an error. The rewritten file keeps its old
                // name, and the folder and image are not touched.
                if(!resultTxt ) {
                    Toast.makeText(EditMeasureFragment.r.getContext(), R.string.toast_text16, Toast.LENGTH_SHORT).show();
                    return;
                }
                //Rename directory too
                File fromgaldir = new File(editFragment.appFilesDir.getPath() + File.separator + editFragment.FileNameClicked.replace(".ngp", ""));
                boolean resultDir = Utils.renameIfDirectory(fromgaldir, editFragment.appFilesDir.getPath() + File.separator + nameText.getText().toString());
                if(!resultDir ) {
                    Toast.makeText(EditMeasureFragment.r.getContext(), R.string.toast_text16, Toast.LENGTH_SHORT).show();
                    return;
                }

                // A missing or unrenamed .png does not block the save; it only adds a note to the
                // success message.
                String addinfo="";
                //Rename file png too
                File fromimgfile = new File(filePath.replace(".ngp", ".png"));
                File toimgfile = new File(editFragment.appFilesDir.getPath()+File.separator+nameText.getText().toString() + ".png");
                boolean resultimgfile = fromimgfile.renameTo(toimgfile);
                if(!resultimgfile ) {
                    addinfo=editFragment.getResources().getString(R.string.toast_text13);
                }

                if(resultTxt && resultDir) {
                    // Undoes the editor's toolbar state: the title goes back to the measures list,
                    // the drawer is unlocked with its indicator shown, and the save button is
                    // removed.
                    ActionBar actionBar = ((AppCompatActivity) editFragment.d()).getSupportActionBar();
                    actionBar.setTitle(R.string.get_mesaures);
                    ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(editFragment.d(), MainActivity.drawer, toolbar, R.string.map, R.string.map);
                    MainActivity.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                    actionBarDrawerToggle.setDrawerIndicatorEnabled(true);
                    actionBarDrawerToggle.setHomeAsUpIndicator(0);
                    toolbar.removeView(saveButton);
                    actionBarDrawerToggle.syncState();
                    // The editor is detached and MeasuresFragment is placed in the npmap
                    // container. currentDisplay is set to "measures" and the options menu is
                    // rebuilt to match.
                    FragmentTransaction transaction = editFragment.p().beginTransaction();
                    transaction.detach(editFragment.fragment);
                    transaction.replace(R.id.npmap, new MeasuresFragment());
                    transaction.commit();
                    MainActivity.currentDisplay = "measures";
                    editFragment.d().invalidateOptionsMenu();
                    Toast.makeText(EditMeasureFragment.r.getContext(), editFragment.getResources().getString(R.string.toast_text15)+" "+addinfo, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(EditMeasureFragment.r.getContext(), R.string.toast_text16, Toast.LENGTH_SHORT).show();
                }
                Logger.log("EditMeasureFragmenthide keyboard little shit");
                // The keyboard is hidden only when the code gets this far, not after an early
                // return or a caught exception.
                Utils.hideKeyboard(activity);
            } catch (FileNotFoundException e) {
                // FileNotFoundException is caught before its parent IOException, and both show the
                // message in a short toast.
                Toast.makeText(EditMeasureFragment.r.getContext(), "There was an error:" + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            } catch (IOException e) {
                Toast.makeText(EditMeasureFragment.r.getContext(), "There was an error:" + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
    }
}
