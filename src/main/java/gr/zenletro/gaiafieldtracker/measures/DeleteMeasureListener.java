/*
 * Handles the confirm button of a delete dialog for one saved measure. It deletes the file named
 * by owner.item from the app files directory and the folder with the same name minus ".ngp". On
 * success it refreshes the owning fragment, and it reports either result with a toast.
 */
package gr.zenletro.gaiafieldtracker.measures;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import gr.zenletro.gaiafieldtracker.common.logging.Logger;

import gr.zenletro.gaiafieldtracker.R;
import gr.zenletro.gaiafieldtracker.common.Utils;

import java.io.File;

class DeleteMeasureListener implements DialogInterface.OnClickListener{

    final MeasureMenuListener owner;

    DeleteMeasureListener(MeasureMenuListener owner){
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Context t = MeasuresFragment.listView.getContext();
        File path = t.getFilesDir();
        // owner.item is a file name, so "field1.ngp" gives <filesDir>/field1.ngp and the folder
        // <filesDir>/field1.
        String filePath = path.getPath() + File.separator + owner.item;
        String imagePath = path.getPath() + File.separator + owner.item.toString().replace(".ngp", "");

        Logger.log("LoadMeasuresFragment" + filePath);
        Logger.log("LoadMeasuresFragment" + imagePath);
        File file = new File(filePath);
        File imageDir = new File(imagePath);

        // The folder is removed first, whether or not the file delete that follows succeeds.
        Utils.deleteRecursively(imageDir);
        try {
            boolean deleted = file.delete();
            Toast carryOnToast;
            if(deleted){

                // A detach and attach of the same fragment in one transaction makes it recreate
                // its view.
                FragmentTransaction transaction = owner.holder.fragment.p().beginTransaction();
                transaction.detach(owner.holder.fragment.owner);
                transaction.attach(owner.holder.fragment.owner);
                transaction.commit();
                carryOnToast = Toast.makeText(MeasuresFragment.listView.getContext(), R.string.toast_text2, Toast.LENGTH_SHORT);
            }else{
                // delete() returned false, for example because the file was already gone.
                carryOnToast = Toast.makeText(MeasuresFragment.listView.getContext(), R.string.toast_text3, Toast.LENGTH_SHORT);
            }
            carryOnToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The dialog is cancelled in every case, including after a caught exception.
        dialog.cancel();
    }
}
