package app.quarato.in.v2.models.user;

import java.util.List;

public class RequestUserProperty {
    public List<String> properties;
}
