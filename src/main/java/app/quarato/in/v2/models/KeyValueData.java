package app.quarato.in.v2.models;

public class KeyValueData {
    public String key;
    public String value;
    public int template;
}
