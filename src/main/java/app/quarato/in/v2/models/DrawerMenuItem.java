package app.quarato.in.v2.models;

import com.google.gson.annotations.SerializedName;

public class DrawerMenuItem {
    private String id;
    private String title;
    private String type;
    private String url;
    @SerializedName("isNew")
    private boolean newItem;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isNew() {
        return newItem;
    }
}
