// Stand-in for the Google Places SDK client: predictions are the device Geocoder's matches for the query, those inside the bias bounds first, and a fetched place is one of the predictions already returned.
package com.google.android.libraries.places.api.net;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class PlacesClient {
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    private final Context context;
    private final Map<String, Place> knownPlaces = new ConcurrentHashMap<>();

    public PlacesClient(Context context) {
        this.context = context;
    }

    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        final TaskCompletionSource<FindAutocompletePredictionsResponse> source = new TaskCompletionSource<>();
        final LatLngBounds bounds = request.getLocationBias() == null ? null : request.getLocationBias().getBounds();
        final Geocoder geocoder = new Geocoder(context);
        if (Build.VERSION.SDK_INT >= 33) {
            geocoder.getFromLocationName(request.getQuery(), 5, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> addresses) {
                    source.setResult(toResponse(addresses, bounds));
                }

                @Override
                public void onError(String errorMessage) {
                    source.setException(new IOException(errorMessage));
                }
            });
        } else {
            EXECUTOR.execute(() -> {
                try {
                    source.setResult(toResponse(geocoder.getFromLocationName(request.getQuery(), 5), bounds));
                } catch (IOException e) {
                    source.setException(e);
                }
            });
        }
        return source.getTask();
    }

    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        Place place = knownPlaces.get(request.getPlaceId());
        if (place == null) return Tasks.forException(new IllegalArgumentException("NOT_FOUND: " + request.getPlaceId()));
        return Tasks.forResult(new FetchPlaceResponse(place));
    }

    private FindAutocompletePredictionsResponse toResponse(List<Address> addresses, LatLngBounds bounds) {
        List<AutocompletePrediction> inside = new ArrayList<>();
        List<AutocompletePrediction> outside = new ArrayList<>();
        for (Address address : addresses == null ? new ArrayList<Address>() : addresses) {
            StringBuilder text = new StringBuilder();
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) text.append(i == 0 ? "" : ", ").append(address.getAddressLine(i));
            String name = address.getFeatureName() != null ? address.getFeatureName() : text.toString();
            LatLng latLng = new LatLng(address.getLatitude(), address.getLongitude());
            String placeId = latLng.latitude + "," + latLng.longitude;
            knownPlaces.put(placeId, new Place(placeId, name, text.toString(), latLng));
            AutocompletePrediction prediction = new AutocompletePrediction(placeId, text.length() > 0 ? text.toString() : name);
            (bounds == null || bounds.contains(latLng) ? inside : outside).add(prediction);
        }
        inside.addAll(outside);
        return new FindAutocompletePredictionsResponse(inside);
    }
}
