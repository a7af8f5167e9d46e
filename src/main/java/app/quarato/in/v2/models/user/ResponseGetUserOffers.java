package app.quarato.in.v2.models.user;

public class ResponseGetUserOffers {
    private boolean success;
    public String offerText;

    public boolean isSuccess() {
        return success;
    }
}
