package app.quarato.in.v2.models.user;

public class RequestFeatureState {
    public String featureState;

    public RequestFeatureState(String featureState) {
        this.featureState = featureState;
    }
}
