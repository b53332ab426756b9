package unnamed;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

/**
 * Geocode the location coordinates in background.
 * A weak reference to the context is in use.
 */
public class GeocodeTask extends AsyncTask<Void, Void, Error> {
    private static final String TAG = GeocodeTask.class.getName();
    private Address address = null;
    private final WeakReference<Context> contextRef;
    private TaskCallback<Address> callback;
    private double latitude;
    private double longitude;

    /**
     * A weak reference is kept so the task does not hold the context alive.
     */
    public GeocodeTask(Context context, TaskCallback<Address> callback, double latitude, double longitude) {
        contextRef = new WeakReference<>(context);
        this.callback = callback;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    protected Error doInBackground(Void... params) {
        try {
            // If the context has been collected, the Geocoder gets null; any resulting exception
            // becomes an Error.
            Geocoder geocoder = new Geocoder(contextRef.get(), Locale.getDefault());
            List<Address> fromLocation;
            try {
                // Asks for at most one result; an IOException is treated as no result instead of
                // an error.
                fromLocation = geocoder.getFromLocation(latitude, longitude, 1);
            } catch (IOException e) {
                e.printStackTrace();
                fromLocation = null;
            }
            if (fromLocation != null && fromLocation.size() > 0) {
                address = fromLocation.get(0);
            }
            // Returns no error even when nothing was found; onPostExecute then reports a null
            // address.
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return new Error(e.getMessage());
        }
    }

    @Override
    protected void onPostExecute(Error error) {
        // Without an error it is a success, with a null address when nothing was found.
        if (address != null || error == null) {
            if (callback == null) {
                return;
            }
            // onComplete is called before onSuccess.
            callback.onComplete();
            callback.onSuccess(address);
        } else {
            if (callback != null) {
                callback.onError(error);
            }
        }
        // The callback is cleared after delivery so each task reports once.
        this.callback = null;
    }

    @Override
    protected void onPreExecute() {
        if (callback != null) {
            callback.onStart();
        }
    }
}
