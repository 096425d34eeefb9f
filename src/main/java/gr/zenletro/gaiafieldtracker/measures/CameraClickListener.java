/*
 * Opens the camera for the measure being edited, but only when both camera and storage permissions
 * are granted; otherwise it asks for both. It makes sure a photo folder for the measure exists,
 * picks a random jpeg name under the shared data folder, and puts that path in a static field of
 * EditMeasureFragment. Only then does it start the capture.
 */
package gr.zenletro.gaiafieldtracker.measures;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import gr.zenletro.gaiafieldtracker.MainActivity;
import gr.zenletro.gaiafieldtracker.common.Utils;
import gr.zenletro.gaiafieldtracker.common.logging.Logger;

import java.io.File;

class CameraClickListener implements View.OnClickListener {
    CameraClickListener(EditMeasureFragment fragment) {
        this.fragment = fragment;
    }

    final EditMeasureFragment fragment;

    @Override
    public void onClick(View view) {
        if(MainActivity.hasCameraPermission() && MainActivity.hasStoragePermission()) {
            Logger.log("EditMeasureFragmentshould open the camera");
            Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            // The folder name is the clicked file name with ".ngp" removed. For example,
            // field1.ngp gives appFilesDir/field1.
            String photoGalleryPath = EditMeasureFragment.appFilesDir.getPath() + File.separator + EditMeasureFragment.FileNameClicked.replace(".ngp", "");
            File dir = new File(photoGalleryPath);
            if (!Utils.isExistingDirectory(dir)) {
                dir.mkdirs();
            }
            String photoName = Utils.randomFileName("jpeg");
            // The photo path is under external storage in the data folder, not in the measure
            // folder made above.
            String filePath = Environment.getExternalStorageDirectory()+File.separator+MainActivity.dataFolderName+ File.separator + photoName;
            // This is set before the camera starts because it is the same path handed to the
            // camera as EXTRA_OUTPUT. Being static, it outlives this listener.
            EditMeasureFragment.cameraFilePath = filePath;
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(filePath)));
            fragment.d().startActivityForResult(cameraIntent, 1888);
        } else {
            /** Request permission for Use of camera*/
            fragment.requestPermissions(new String[] { Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        }
    }
}
