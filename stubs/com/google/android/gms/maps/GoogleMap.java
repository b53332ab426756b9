// Stand-in for Google Maps' GoogleMap: keeps what it is given (markers, circles, camera); renders nothing.
package com.google.android.gms.maps;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMap {
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private boolean h = true;
    private LatLng target = new LatLng(0, 0);
    private float zoom = 0;
    private InfoWindowAdapter infoWindowAdapter;
    private OnMarkerDragListener markerDragListener;

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void h(boolean enabled) {
        h = enabled;
    }

    /** Removes every marker and circle. */
    public void clear() {
        markers.clear();
        circles.clear();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(this, options);
        circles.add(circle);
        return circle;
    }

    /** Moves the camera. */
    public void moveCamera(CameraUpdate update) {
        target = update.getTarget();
        if (update.getZoom() != null) {
            zoom = update.getZoom();
        }
    }

    /** Animates the camera; with nothing drawn, the same as a move. */
    public void animateCamera(CameraUpdate update) {
        // Done before this returns; the real map animates afterwards, over time.
        moveCamera(update);
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public InfoWindowAdapter getInfoWindowAdapter() {
        return infoWindowAdapter;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        markerDragListener = listener;
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(target, zoom);
    }

    /** The markers on the map, in the order they were added (live). */
    public List<Marker> getMarkers() {
        return markers;
    }

    /** The circles on the map, in the order they were added (live). */
    public List<Circle> getCircles() {
        return circles;
    }

    /** Stands in for a person dragging a draggable marker of this map to a new position. */
    public void dragMarker(Marker marker, LatLng to) {
        if (!markers.contains(marker) || !marker.isDraggable()) {
            throw new IllegalArgumentException("Not a draggable marker on this map: " + marker);
        }
        if (markerDragListener != null) {
            // onMarkerDrag fires once, after the move; a real drag reports it repeatedly.
            markerDragListener.onMarkerDragStart(marker);
        }
        marker.setPosition(to);
        if (markerDragListener != null) {
            markerDragListener.onMarkerDrag(marker);
            markerDragListener.onMarkerDragEnd(marker);
        }
    }

    public interface InfoWindowAdapter {
        /** The whole info window, or null to use getInfoContents(marker) inside the default frame. */
        View getInfoWindow(Marker marker);

        /** The info window's contents. */
        View getInfoContents(Marker marker);
    }

    public interface OnMarkerDragListener {
        /** Drag ended. */
        void onMarkerDragEnd(Marker marker);

        /** Drag started. */
        void onMarkerDragStart(Marker marker);

        /** Marker moved while dragging. */
        void onMarkerDrag(Marker marker);
    }

    /** The map's gesture and control switches. */
    public static class UiSettings {
        private boolean a = true;
        private boolean b = true;
        private boolean c = true;

        public void a(boolean enabled) {
            a = enabled;
        }

        public void b(boolean enabled) {
            b = enabled;
        }

        public void c(boolean enabled) {
            c = enabled;
        }
    }

    /** Where the camera points: target and zoom. */
    public static final class CameraPosition implements Parcelable {
        public final LatLng target;
        public final float zoom;

        public CameraPosition(LatLng target, float zoom) {
            this.target = target;
            this.zoom = zoom;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Only target and zoom are written; the real CameraPosition also carries tilt and
            // bearing.
            dest.writeDouble(target.latitude);
            dest.writeDouble(target.longitude);
            dest.writeFloat(zoom);
        }

        public static final Creator<CameraPosition> CREATOR = new Creator<CameraPosition>() {
            @Override
            public CameraPosition createFromParcel(Parcel in) {
                LatLng target = new LatLng(in.readDouble(), in.readDouble());
                return new CameraPosition(target, in.readFloat());
            }

            @Override
            public CameraPosition[] newArray(int size) {
                return new CameraPosition[size];
            }
        };
    }
}
