package app.quarato.in.v2.models;

public class SearchResult {
    public enum Type {
        SERVER, GOOGLE, BING, NONE
    }

    public String locId;
    public String placeId;
    public String name;
    public String address;
    public Double lat;
    public Double lng;
    public String source;
    public long time;
    public Type type;

    public SearchResult() {
    }

    public SearchResult(String placeId, String name, String address, String source) {
        this.placeId = placeId;
        this.name = name;
        this.address = address;
        this.source = source;
    }

    public SearchResult(String placeId, String name, String address, String source, Type type) {
        this(placeId, name, address, source);
        this.type = type;
    }

    public SearchResult(String name, String address, Double lat, Double lng, String source) {
        this.name = name;
        this.address = address;
        this.lat = lat;
        this.lng = lng;
        this.source = source;
    }

    public String getDisplayName() {
        return name != null && !name.isEmpty() ? name : address;
    }
}
