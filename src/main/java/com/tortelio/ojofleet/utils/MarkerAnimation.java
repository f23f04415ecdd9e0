/*
 * Moves a marker from where it is now to a target position. It posts a self-rescheduling Runnable
 * on the main looper, and each run works out the elapsed fraction, eases it, and asks the given
 * interpolator for the position.
 */
package com.tortelio.ojofleet.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

/**
 * Moves a marker to a new position over a given time, one step every 16 ms on the main thread.
 */
public class MarkerAnimation {

    public static void animateMarkerToGB(Marker marker, LatLng finalPosition, LatLngInterpolator latLngInterpolator, float durationInMs) {
        LatLng startPosition = marker.getPosition();
        Handler handler = new Handler(Looper.getMainLooper());
        long start = SystemClock.uptimeMillis();
        Interpolator interpolator = new AccelerateDecelerateInterpolator();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The fraction is clamped to 1; the max makes a zero or negative duration jump
                // straight to the end. For example, a 500 ms duration with 250 ms elapsed gives
                // 0.5.
                float t = Math.min(1f, (SystemClock.uptimeMillis() - start) / Math.max(durationInMs, 1f));
                marker.setPosition(latLngInterpolator.interpolate(interpolator.getInterpolation(t), startPosition, finalPosition));
                // The frame that sets the marker at t = 1 is the last one.
                if (t < 1f)
                    handler.postDelayed(this, 16);
            }
        });
    }
}
