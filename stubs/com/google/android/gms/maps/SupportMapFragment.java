// Stand-in for Google Maps' SupportMapFragment: a plain coloured view that hands out one GoogleMap; renders nothing.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Plain coloured view; the real fragment draws the map here.
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.setBackgroundColor(0xFFC8E6C9);
        return view;
    }

    /** Hands this fragment's single map to the callback later, from the main thread's queue. */
    public void getMapAsync(OnMapReadyCallback callback) {
        mainHandler.post(() -> callback.onMapReady(map));
    }
}
