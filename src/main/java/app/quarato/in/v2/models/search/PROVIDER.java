package app.quarato.in.v2.models.search;

public enum PROVIDER {
    GOOGLE("GOOGLE"),
    BING("BING");

    private final String provider;

    PROVIDER(String provider) {
        this.provider = provider;
    }

    public String getProvider() {
        return provider;
    }
}
