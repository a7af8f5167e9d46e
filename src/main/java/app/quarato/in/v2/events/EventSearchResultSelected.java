package app.quarato.in.v2.events;

import app.quarato.in.v2.models.SearchResult;

public class EventSearchResultSelected {
    public final SearchResult searchResult;
    public final String searchType;
    public final String source;

    public EventSearchResultSelected(SearchResult searchResult, String searchType, String source) {
        this.searchResult = searchResult;
        this.searchType = searchType;
        this.source = source;
    }
}
