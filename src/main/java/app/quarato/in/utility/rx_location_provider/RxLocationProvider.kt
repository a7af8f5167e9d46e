package app.quarato.`in`.utility.rx_location_provider

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import rx.Observable
import java.util.Locale

/**
 * Location, geocoder and place look-ups as Rx observables. Each one blocks while it runs, so
 * subscribe on a background scheduler.
 */
class RxLocationProvider {

    /** The last known fix; completes without a value when there is no permission or fix. */
    @SuppressLint("MissingPermission")
    fun getLastKnownLocation(client: FusedLocationProviderClient, context: Context): Observable<Location> =
            Observable.defer {
                val granted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                val location: Location? = if (granted) Tasks.await(client.lastLocation) else null
                if (location != null) Observable.just(location) else Observable.empty()
            }

    /**
     * Addresses at the point, at most maxResults; with emitEmpty false an empty result completes
     * without a value.
     */
    fun getReverseGeocodeObservable(context: Context, latitude: Double, longitude: Double, maxResults: Int,
                                    emitEmpty: Boolean): Observable<List<Address>> =
            Observable.fromCallable {
                Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, maxResults) ?: emptyList<Address>()
            }.filter { emitEmpty || it.isNotEmpty() }

    fun findAutocompletePredictionsObservable(client: PlacesClient, query: String, token: AutocompleteSessionToken?,
                                              bounds: RectangularBounds?): Observable<List<AutocompletePrediction>> =
            Observable.fromCallable {
                val request = FindAutocompletePredictionsRequest.builder()
                        .setQuery(query)
                        .setLocationBias(bounds)
                        .setSessionToken(token)
                        .build()
                Tasks.await(client.findAutocompletePredictions(request)).autocompletePredictions
            }

    fun fetchPlaceByIdObservable(client: PlacesClient, placeId: String, token: AutocompleteSessionToken?): Observable<Place> =
            Observable.fromCallable {
                val fields = listOf(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG)
                val request = FetchPlaceRequest.builder(placeId, fields).setSessionToken(token).build()
                Tasks.await(client.fetchPlace(request)).place
            }
}
