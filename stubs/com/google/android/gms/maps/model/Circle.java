// Stand-in for Google Maps' Circle: a circle's centre and radius on a GoogleMap, kept for read-back.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public class Circle {
    private final GoogleMap map;
    private final LatLng center;
    private final double radius;

    public Circle(GoogleMap map, CircleOptions options) {
        this.map = map;
        this.center = options.center;
        this.radius = options.radius;
    }

    /** Removes the circle from its map. */
    public void remove() {
        map.getCircles().remove(this);
    }

    public LatLng getCenter() {
        return center;
    }

    /** Radius in meters. */
    public double getRadius() {
        return radius;
    }

}
