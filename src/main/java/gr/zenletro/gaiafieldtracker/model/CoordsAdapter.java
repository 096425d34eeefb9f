/*
 * An ArrayAdapter over Coordinate values: the base adapter fills each row's TextView from
 * Coordinate.toString, so every row reads "x,y".
 */
package gr.zenletro.gaiafieldtracker.model;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Shows each coordinate pair in a row of the given layout, whose root is a TextView.
 */
public class CoordsAdapter extends ArrayAdapter<Coordinate> {

    public CoordsAdapter(Context context, int resource, ArrayList<Coordinate> coordinates) {
        // The given list becomes the adapter's backing data, and the resource must name a layout
        // whose root is a TextView.
        super(context, resource, coordinates);
    }
}
