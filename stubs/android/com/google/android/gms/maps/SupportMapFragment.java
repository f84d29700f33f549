/*
 * Stand-in for play-services-maps' SupportMapFragment. The maps library draws its tiles through
 * Google Play services, a program on the device, which this host lacks. Here the fragment shows a
 * plain view where the map would be, and getMapAsync hands the callback its GoogleMap (one per
 * fragment) on the main looper.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new View(inflater.getContext());
        view.setBackgroundColor(0xFFE4EAD8);
        return view;
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        // Posts at once from any thread; the library's getMapAsync must be called on the main
        // thread.
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
