// Stand-in for the Google Maps SupportMapFragment. The map is a renderer, so its view is a plain
// layout holding the views the real map has under ids 1 (the map), 2 (my-location button) and
// 5 (compass); the GoogleMap reaches the callback later on the main looper.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout root = new RelativeLayout(inflater.getContext());
        for (int id : new int[]{1, 2, 5}) {
            View view = new View(inflater.getContext());
            view.setId(id);
            root.addView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        }
        return root;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        // Runs from any thread here, but the Google Maps class throws IllegalStateException unless
        // it is called on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
