package app.quarato.in.v2.models.search;

public enum FLOW {
    SEARCH("SEARCH"),
    ONBOARD("ONBOARD");

    private final String flow;

    FLOW(String flow) {
        this.flow = flow;
    }

    public String getFlow() {
        return flow;
    }
}
