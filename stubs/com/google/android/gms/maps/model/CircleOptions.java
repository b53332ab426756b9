// Stand-in for Google Maps' CircleOptions: collects a circle's settings for GoogleMap.addCircle.
package com.google.android.gms.maps.model;

public class CircleOptions {
    LatLng center;
    double radius;
    int fillColor;
    int strokeColor = 0xFF000000;
    float strokeWidth = 10;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    /** Radius in meters. */
    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    /** Fill colour (ARGB). */
    public CircleOptions fillColor(int color) {
        fillColor = color;
        return this;
    }

    /** Stroke colour (ARGB). */
    public CircleOptions strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    /** Stroke width in pixels. */
    public CircleOptions strokeWidth(float width) {
        strokeWidth = width;
        return this;
    }
}
