/*
 * Pages a ViewPager through photo files. Each page is a new ImageView, decoded from the file at
 * its position, that is added to the container when the pager asks for it and removed when the
 * pager drops it.
 */
package gr.zenletro.gaiafieldtracker.model;

import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * One image page per photo file of a measure.
 */
public class ImagePagerAdapter extends PagerAdapter {
    final View rootView;
    /**
     * getCount reads the list's size each time, but a changed list only reaches an existing pager
     * after notifyDataSetChanged.
     */
    final ArrayList<String> photoPaths;

    public ImagePagerAdapter(View rootView, ArrayList<String> photoPaths) {
        this.rootView = rootView;
        this.photoPaths = photoPaths;
    }

    @Override
    public int getCount() {
        return photoPaths.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView page = new ImageView(rootView.getContext());
        // BitmapFactory.decodeFile returns null for a file it cannot decode, which leaves that
        // page empty rather than failing.
        page.setImageBitmap(BitmapFactory.decodeFile(photoPaths.get(position)));
        container.addView(page);
        // The page view itself is the key object, which destroyItem later receives and removes
        // from the container.
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object page) {
        container.removeView((View) page);
    }
}
