/*
 * Receives the lines response for one location and turns it into a screen update on
 * RouteExplorationActivity. If the activity already holds trending locations from an earlier load,
 * it pairs them with the new lines and renders at once. Otherwise it zips the lines with a fresh
 * trending-points request through SearchResultsZipper and passes the combined result to
 * SearchResultsSubscriber. On failure it re-enables the search controls and offers a retry of the
 * same request.
 */
package app.quarato.in.myapplication.exploration;

import android.text.TextUtils;
import android.view.View;

import app.quarato.in.v2.ErrorMessages;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.booking.LocationDTO;
import app.quarato.in.v2.models.routes.RouteTrendingLocationsDTO;
import app.quarato.in.v2.models.routes.SearchLinesDTO;
import app.quarato.in.v2.network.ApiSubscriber;
import app.quarato.in.v2.utils.RxUtils;

import rx.Observable;

class LinesSubscriber extends ApiSubscriber {
    final RouteExplorationActivity activity;
    /**
     * The location this request was made for; an empty name marks the default listing, and the
     * retry reuses it.
     */
    final LocationDTO location;

    LinesSubscriber(RouteExplorationActivity routeExplorationActivity, LocationDTO locationData) {
        activity = routeExplorationActivity;
        location = locationData;
    }

    public void onLinesLoaded(SearchLinesDTO searchLinesDTO, String data) {
        // Reuse the cached trending locations, otherwise fetch them alongside the lines
        if (activity.trendingLocations != null) {
            RouteExplorationActivity.RouteExplorationResults routeExplorationResults = activity.new RouteExplorationResults();
            routeExplorationResults.searchLinesDTO = searchLinesDTO;
            RouteTrendingLocationsDTO dto = new RouteTrendingLocationsDTO();
            dto.trendingLocations = activity.trendingLocations;
            routeExplorationResults.trendingLocationsDTO = dto;
            // Trending points show only for the default listing with a non-empty cache; a search
            // with a location name passes false, so only the routes list appears.
            activity.prepareViewWithData(routeExplorationResults, TextUtils.isEmpty(location.name) && activity.trendingLocations != null && activity.trendingLocations.size() > 0);
            activity.displayLoader(false);
        } else {
            // Observable.just emits the lines at once, so zip produces its single result when the
            // trending request returns; only this branch goes on to open a deep-linked line.
            Observable
                .zip(
                    Observable.just(searchLinesDTO),
                    activity.getRouteService().getTrendingPointsForLines(),
                    new SearchResultsZipper(this))
                .compose(RxUtils.getNetworkSchedulers())
                .subscribe(new SearchResultsSubscriber(this));
        }
    }

    @Override
    public void onFailure(ErrorData errorData) {
        activity.displayLoader(false);
        // Re-enables the controls that getData disabled, because prepareViewWithData is never
        // reached on failure.
        activity.searchInput.setClickable(true);
        activity.clearSearchButton.setClickable(true);
        activity.showRetryLayout(ErrorMessages.getFrom(errorData.getT()), v -> retryLoad(location, v));
    }

    private void retryLoad(LocationDTO location, View view) {
        // A null location falls back to an empty one, which requests the default listing.
        activity.getData(location == null ? new LocationDTO() : location);
    }

    @Override
    public void onSuccess(Object o, String s) {
        onLinesLoaded((SearchLinesDTO) o, s);
    }
}
