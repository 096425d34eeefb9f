/*
 * List adapter for saved measure files. Each row shows the file name, the summary
 * MeasuresFragment.readMeasureSummary reads from that file, and an icon. The icon comes from the
 * matching ".png" beside the file if it exists; otherwise a ThumbnailTask is started with the file
 * path, the ImageView and a context. getFilter hands searching to MeasureListFilter, which reads
 * the fragment, items, startCount and parentFragment kept here.
 */
package gr.zenletro.gaiafieldtracker.measures;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import gr.zenletro.gaiafieldtracker.common.logging.Logger;

import gr.zenletro.gaiafieldtracker.R;
import gr.zenletro.gaiafieldtracker.model.ThumbnailTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class MeasureListAdapter extends ArrayAdapter<String> {

    final MeasuresFragment fragment;
    final Context context;
    final Fragment parentFragment;
    /**
     * The list that MeasureListFilter searches, kept apart from the objects list the adapter
     * displays.
     */
    final ArrayList items;
    /**
     * MeasureListFilter compares each result count with this value to choose between reloading the
     * fragment and updating the list in place.
     */
    final int startCount;

    /**
     * context goes to ArrayAdapter for inflating rows; context1 is stored as context and later
     * passed to ThumbnailTask.
     */
    MeasureListAdapter(MeasuresFragment fragment, Context context, int resource, int textViewResourceId, List<String> objects, Context context1, ArrayList items, int startCount, Fragment parentFragment) {

        super(context, resource, textViewResourceId, objects);
        this.fragment = fragment;
        this.context = context1;
        this.items = items;
        this.startCount = startCount;
        this.parentFragment = parentFragment;
    }

    @Override
    public Filter getFilter() {
        // A new filter is built on each call; it keeps no state of its own besides this adapter.
        return new MeasureListFilter(this);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // ArrayAdapter reuses convertView when given and sets textViewResourceId; the other row
        // views are found inside that row.
        View view = super.getView(position, convertView, parent);
        TextView file_name_text = view.findViewById(R.id.Itemname);
        TextView file_summary_item = view.findViewById(R.id.Itemarea);
        ImageView measure_icon_img = view.findViewById(R.id.measiconimg);

        // Row text is the adapter's own item, which a search may have narrowed.
        file_name_text.setText(getItem(position));
        Context test = MeasuresFragment.listView.getContext();
        // Paths resolve in the list view's files directory; for example item "field1.ngp" reads
        // <filesDir>/field1.ngp, with icon <filesDir>/field1.png.
        String ctg_file_path = test.getFilesDir().getPath() + File.separator + getItem(position);
        Logger.log("LoadMeasuresFragmentcurrent file path is =====" + ctg_file_path);
        String summary = MeasuresFragment.readMeasureSummary(ctg_file_path);

        file_summary_item.setText(summary);

        String iconname = ctg_file_path.replace(".ngp", ".png");
        File icon_file = new File(iconname);
        if (icon_file.exists()) {
            Logger.log("LoadMeasuresFragmentimage exist ==== " + iconname);
            try {
                FileInputStream fis = new FileInputStream(icon_file);
                // The icon is decoded on the calling thread; if decodeStream returns null,
                // setImageBitmap clears the image.
                Bitmap b = BitmapFactory.decodeStream(fis);
                measure_icon_img.setImageBitmap(b);

                fis.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {
            Logger.log("LoadMeasuresFragmentimage does not exist ==== " + ctg_file_path.replace(".ngp", ".png"));
            // With no stored icon, the task gets the measure path, the row's ImageView and
            // context1.
            new ThumbnailTask().execute(ctg_file_path, measure_icon_img, context);
        }
        return view;
    }
}
