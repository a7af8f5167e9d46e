package app.quarato.in.v2.models.search;

public class SearchConfig {
    public String flow;
    public String provider;
    public int minQueryLength;
}
