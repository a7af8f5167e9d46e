package app.quarato.in.v2.models.subscriptions;

import java.util.List;

public class CardPassDetail {
    public List<KeyValueGenericDTO> passDetails;
}
