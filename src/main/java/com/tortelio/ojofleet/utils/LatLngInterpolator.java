/*
 * Interpolates between two LatLng points by a fraction, and supplies a spherical implementation
 * that follows the great circle. Fraction 0 gives the from point and 1 gives the to point;
 * MarkerAnimation passes it an eased fraction.
 */
package com.tortelio.ojofleet.utils;

import com.google.android.gms.maps.model.LatLng;

import static java.lang.Math.asin;
import static java.lang.Math.atan2;
import static java.lang.Math.cos;
import static java.lang.Math.pow;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;
import static java.lang.Math.toDegrees;
import static java.lang.Math.toRadians;

/**
 * Finds the position a given fraction of the way from one LatLng to another.
 */
public interface LatLngInterpolator {

    LatLng interpolate(float fraction, LatLng a, LatLng b);

    /**
     * Along the great circle between the two points.
     */
    class Spherical implements LatLngInterpolator {

        @Override
        public LatLng interpolate(float fraction, LatLng from, LatLng to) {
            double fromLat = toRadians(from.latitude), fromLng = toRadians(from.longitude);
            double toLat = toRadians(to.latitude), toLng = toRadians(to.longitude);
            // Haversine formula for the central angle in radians between the two points; identical
            // points give 0.
            double angle = 2 * asin(sqrt(pow(sin((fromLat - toLat) / 2), 2)
                    + cos(fromLat) * cos(toLat) * pow(sin((fromLng - toLng) / 2), 2)));
            double sinAngle = sin(angle);
            // When the points are nearly the same or opposite, sin(angle) is near zero and the
            // weights below would divide by it, so the degrees are interpolated linearly instead.
            if (sinAngle < 1E-6)
                return new LatLng(from.latitude + fraction * (to.latitude - from.latitude),
                        from.longitude + fraction * (to.longitude - from.longitude));
            // Slerp weights: at fraction 0, a is 1 and b is 0, so x, y, z is the from point's unit
            // vector; at fraction 1 it is the reverse.
            double a = sin((1 - fraction) * angle) / sinAngle;
            double b = sin(fraction * angle) / sinAngle;
            double x = a * cos(fromLat) * cos(fromLng) + b * cos(toLat) * cos(toLng);
            double y = a * cos(fromLat) * sin(fromLng) + b * cos(toLat) * sin(toLng);
            double z = a * sin(fromLat) + b * sin(toLat);
            // Converts the blended vector back to degrees; atan2 uses only ratios, so the vector
            // need not have unit length.
            return new LatLng(toDegrees(atan2(z, sqrt(x * x + y * y))), toDegrees(atan2(y, x)));
        }
    }
}
