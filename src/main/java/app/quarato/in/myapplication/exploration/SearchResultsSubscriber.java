/*
 * Renders the combined lines-and-trending result on the activity and then follows a deep link.
 * When deeplinkLineId is positive and lines exist, it opens the details of the first line with
 * that route id.
 */
package app.quarato.in.myapplication.exploration;

import android.text.TextUtils;

import app.quarato.in.v2.models.routes.LineDTO;
import app.quarato.in.v2.network.SuccessOnlySubscriber;

class SearchResultsSubscriber extends SuccessOnlySubscriber {
    final LinesSubscriber subscriber;

    SearchResultsSubscriber(LinesSubscriber linesSubscriber) {
        this.subscriber = linesSubscriber;
    }

    public void handleResults(RouteExplorationActivity.RouteExplorationResults result) {
        RouteExplorationActivity activity = subscriber.activity;
        // Trending points show only for an unnamed location with a non-empty trending list.
        activity.prepareViewWithData(result, TextUtils.isEmpty(subscriber.location.name) && result.trendingLocationsDTO != null && result.trendingLocationsDTO.trendingLocations.size() > 0);
        subscriber.activity.displayLoader(false);

        if (subscriber.activity.deeplinkLineId > 0 && result.searchLinesDTO != null && result.searchLinesDTO.lines != null && result.searchLinesDTO.lines.size() > 0) {
            int index = 0;
            // The index counts from 0 so that goToLineDetails logs the right rank; the return
            // stops the loop at the first match, so duplicate ids open only one screen.
            for (LineDTO line : result.searchLinesDTO.lines) {
                if (line.routeId == activity.deeplinkLineId) {
                    subscriber.activity.goToLineDetails(line, index);
                    return;
                }
                index++;
            }
        }
    }

    @Override
    public void onSuccess(Object o) {
        handleResults((RouteExplorationActivity.RouteExplorationResults) o);
    }
}
