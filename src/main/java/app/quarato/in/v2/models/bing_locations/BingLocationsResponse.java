package app.quarato.in.v2.models.bing_locations;

import java.util.List;

public class BingLocationsResponse {
    private List<ResourceSet> resourceSets;

    public BingPoint bingPoint() {
        if (resourceSets == null) return null;
        for (ResourceSet set : resourceSets) {
            if (set == null || set.resources == null) continue;
            for (Resource resource : set.resources) {
                if (resource != null && resource.point != null && resource.point.hasCoordinates()) return resource.point;
            }
        }
        return null;
    }

    private static class ResourceSet {
        List<Resource> resources;
    }

    private static class Resource {
        BingPoint point;
    }
}
