package app.quarato.in.v2.models.bing_locations;

import java.util.ArrayList;
import java.util.List;

import app.quarato.in.v2.models.SearchResult;

public class BingAutoSuggestResponse {
    private List<ResourceSet> resourceSets;

    public ArrayList<SearchResult> searchResults() {
        ArrayList<SearchResult> results = new ArrayList<>();
        if (resourceSets == null) return results;
        for (ResourceSet set : resourceSets) {
            if (set == null || set.resources == null) continue;
            for (Resource resource : set.resources) {
                if (resource == null || resource.value == null) continue;
                for (Suggestion suggestion : resource.value) {
                    if (suggestion == null || suggestion.address == null) continue;
                    String address = suggestion.address.formattedAddress;
                    String name = suggestion.name != null ? suggestion.name : address;
                    results.add(new SearchResult(null, name, address, "Bing", SearchResult.Type.BING));
                }
            }
        }
        return results;
    }

    private static class ResourceSet {
        List<Resource> resources;
    }

    private static class Resource {
        List<Suggestion> value;
    }

    private static class Suggestion {
        String name;
        SuggestionAddress address;
    }

    private static class SuggestionAddress {
        String formattedAddress;
    }
}
