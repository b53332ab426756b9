// Stand-in for the Places SDK's AutocompleteSupportFragment: a search box that asks android.location.Geocoder.
package com.google.android.libraries.places.widget;

import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class AutocompleteSupportFragment extends Fragment {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private List<Place.Field> placeFields = new ArrayList<>(Arrays.asList(Place.Field.values()));
    private PlaceSelectionListener listener;
    private Geocoder geocoder;

    /** The fragment's one Geocoder, which every search asks (tests can feed it with ShadowGeocoder). */
    public Geocoder getGeocoder() {
        if (geocoder == null) {
            geocoder = new Geocoder(requireContext(), Locale.getDefault());
        }
        return geocoder;
    }

    public void setPlaceFields(List<Place.Field> fields) {
        placeFields = new ArrayList<>(fields);
    }

    public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EditText searchBox = new EditText(inflater.getContext());
        searchBox.setSingleLine(true);
        searchBox.setHint("Search");
        searchBox.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchBox.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_SEARCH
                    && (event == null || event.getAction() != KeyEvent.ACTION_DOWN)) {
                return false;
            }
            search(view.getText().toString().trim());
            return true;
        });
        return searchBox;
    }

    /** Looks the text up; the answer reaches the listener on the main thread. */
    private void search(String text) {
        if (text.isEmpty()) {
            return;
        }
        Geocoder geocoder = getGeocoder();
        // Both branches ask Geocoder for a single match, while the Places widget shows a list of
        // predictions for a person to choose from.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            geocoder.getFromLocationName(text, 1, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> addresses) {
                    onMain(() -> deliver(text, addresses));
                }

                @Override
                public void onError(String message) {
                    onMain(() -> fail(new Status(Status.NETWORK_ERROR, "Search failed: " + message)));
                }
            });
        } else {
            new Thread(() -> {
                try {
                    List<Address> addresses = geocoder.getFromLocationName(text, 1);
                    onMain(() -> deliver(text, addresses));
                } catch (IOException e) {
                    onMain(() -> fail(new Status(Status.NETWORK_ERROR, "Search failed: " + e.getMessage())));
                }
            }, "place-search").start();
        }
    }

    private void deliver(String text, List<Address> addresses) {
        if (addresses == null || addresses.isEmpty()) {
            fail(new Status(Status.ERROR, "No place matches \"" + text + "\""));
            return;
        }
        Address found = addresses.get(0);
        String name = found.getFeatureName() != null ? found.getFeatureName() : text;
        LatLng latLng = found.hasLatitude() && found.hasLongitude()
                ? new LatLng(found.getLatitude(), found.getLongitude()) : null;
        String address = found.getMaxAddressLineIndex() >= 0 ? found.getAddressLine(0) : name;
        // The id is built from the coordinates, e.g. latitude 48.85 and longitude 2.35 give
        // "geo:48.85,2.35", or from the text as "name:" plus it; real Place ids come from the
        // Places service.
        String id = latLng != null ? "geo:" + latLng.latitude + "," + latLng.longitude : "name:" + text;
        Place place = new Place(
                placeFields.contains(Place.Field.ID) ? id : null,
                placeFields.contains(Place.Field.NAME) ? name : null,
                placeFields.contains(Place.Field.LAT_LNG) ? latLng : null,
                placeFields.contains(Place.Field.ADDRESS) ? address : null);
        if (listener != null) {
            listener.onPlaceSelected(place);
        }
    }

    private void fail(Status status) {
        if (listener != null) {
            listener.onError(status);
        }
    }

    private void onMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mainHandler.post(action);
        }
    }
}
