package app.quarato.in.v2.models.subscriptions;

public class KeyValueGenericDTO {
    public String key;
    public String value;
    public String color;
}
