/*
 * Combines the emitted lines and the raw trending-points HTTP response into one
 * RouteExplorationResults for Observable.zip.
 */
package app.quarato.in.myapplication.exploration;

import app.quarato.in.v2.models.BaseApiResponse;
import app.quarato.in.v2.models.routes.RouteTrendingLocationsDTO;
import app.quarato.in.v2.models.routes.SearchLinesDTO;
import app.quarato.in.v2.utils.NetworkUtils;

import retrofit2.Response;

import rx.functions.Func2;

class SearchResultsZipper implements Func2 {
    final LinesSubscriber subscriber;
    SearchResultsZipper(LinesSubscriber linesSubscriber) {
        this.subscriber = linesSubscriber;
    }

    public RouteExplorationActivity.RouteExplorationResults buildResults(SearchLinesDTO searchLinesDTO, Response trendingLocationsDTOResponse) {
        RouteExplorationActivity activity = subscriber.activity;
        RouteExplorationActivity.RouteExplorationResults routeExplorationResults = activity.new RouteExplorationResults();
        routeExplorationResults.searchLinesDTO = searchLinesDTO;
        // Trending data is attached only when the HTTP call succeeds and the body reports success.
        // Otherwise it stays null, so the lines still render, the trending section stays hidden
        // and the activity caches nothing, which makes the next load request trending points
        // again.
        if (NetworkUtils.isCallSuccess(activity, trendingLocationsDTOResponse, false)) {
            BaseApiResponse trendingLocationsDTOResponseData = (BaseApiResponse) trendingLocationsDTOResponse.body();
            if (trendingLocationsDTOResponseData.isSuccess()) {
                routeExplorationResults.trendingLocationsDTO = (RouteTrendingLocationsDTO) trendingLocationsDTOResponseData.getData();
            }
        }

        return routeExplorationResults;
    }

    @Override
    public Object call(Object searchLinesDTO, Object trendingLocationsDTOResponse) {
        // zip calls this with the lines as the first argument and the trending response as the
        // second, matching the order of its sources.
        return buildResults((SearchLinesDTO) searchLinesDTO, (Response) trendingLocationsDTOResponse);
    }
}
