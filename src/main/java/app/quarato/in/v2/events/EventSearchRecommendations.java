package app.quarato.in.v2.events;

import java.util.List;
import app.quarato.in.v2.models.SearchResult;

public class EventSearchRecommendations {
    public final String searchType;
    public final List<SearchResult> results;

    public EventSearchRecommendations(String searchType, List<SearchResult> results) {
        this.searchType = searchType;
        this.results = results;
    }
}
