// Stand-in for Google Maps' Marker: a marker's position, title and info window, kept for read-back.
package com.google.android.gms.maps.model;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;

public class Marker {
    private final GoogleMap map;
    private final boolean draggable;
    private LatLng position;
    private String title;
    private String snippet;
    private View infoWindow;

    public Marker(GoogleMap map, MarkerOptions options) {
        this.map = map;
        this.position = options.position;
        this.title = options.title;
        this.draggable = options.draggable;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    /** The snippet. */
    public String getSnippet() {
        return snippet;
    }

    /** The title. */
    public String getTitle() {
        return title;
    }

    /** Sets the title. */
    public void setTitle(String title) {
        this.title = title;
    }

    /** Shows the info window: the adapter's whole window, or else its contents. */
    public void showInfoWindow() {
        GoogleMap.InfoWindowAdapter adapter = map.getInfoWindowAdapter();
        View view = null;
        if (adapter != null) {
            view = adapter.getInfoWindow(this);
            if (view == null) {
                view = adapter.getInfoContents(this);
            }
        }
        // No adapter, or both null, leaves null; the real map draws its default window.
        infoWindow = view;
    }

    /** The view last returned for the info window, or null. */
    public View getInfoWindow() {
        return infoWindow;
    }

    public boolean isDraggable() {
        return draggable;
    }
}
