/*
 * Fetches a static map image for a field file in the background, saves it as a PNG beside the
 * ".ngp" file, and then shows that saved PNG in an ImageView on the UI thread. doInBackground
 * expects params in the order path, ImageView, Context, and stores the path and view in fields
 * that onPostExecute reads afterwards. The displayed image is always read back from disk, not
 * taken from the returned bitmap.
 */
package gr.zenletro.gaiafieldtracker.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import gr.zenletro.gaiafieldtracker.common.logging.Logger;

import gr.zenletro.gaiafieldtracker.common.GeometryUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ThumbnailTask extends AsyncTask<Object, Void, Bitmap> {

    ImageView imageView;
    String filePath;

    @Override
    protected void onPostExecute(Bitmap result) {

        Logger.log("SetImgThumbAsynchTask" + "================post execute static image==================");
        Logger.log("SetImgThumbAsynchTask" + result);
        Logger.log("SetImgThumbAsynchTask" + "here is the file path=====" + filePath);

        // With no saved PNG, decodeFile returns null and setImageBitmap(null) leaves the view
        // empty.
        if (imageView != null) {
            Logger.log("SetImgThumbAsynchTask" + "field img should be updated right now");
            // The thumbnail saved in doInBackground sits next to the ".ngp" file
            File imgFile = new File(filePath.replace(".ngp", ".png"));

            Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
            imageView.setImageBitmap(myBitmap);

        }

    }

    @Override
    protected Bitmap doInBackground(Object... params) {

        // The casts follow the argument order given to execute; another order throws
        // ClassCastException.
        filePath = (String) params[0];
        imageView = (ImageView) params[1];
        Context ctx = (Context) params[2];

        Bitmap bitmap = null;

        String url = GeometryUtils.buildStaticMapUrl(filePath);

        Logger.log("SetImgThumbAsynchTask" + url);
        // Any IOException (connection, a failing HTTP response or the file write) is only printed,
        // and the method returns whatever bitmap holds at that point.
        try {
            URL url2 = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) url2.openConnection();
            connection.setDoInput(true);
            connection.connect();

            InputStream input = connection.getInputStream();

            bitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            // An answer that is not an image decodes to null, and nothing is saved.
            if (bitmap != null) {
                // For a path like fields/a.ngp the image goes to fields/a.png, the same name
                // onPostExecute reads; quality 100 has no effect for lossless PNG.
                FileOutputStream out = new FileOutputStream(filePath.replace(".ngp", ".png"));
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);

                out.close();
            }

            // The image is read back from the saved file, so the downloaded copy is released
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
                bitmap = null;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        // This is null after a successful save or a failed decode; it is non-null only if the file
        // write throws after the image has decoded.
        return bitmap;
    }
}
