package app.quarato.in.v2.utils.appConfig.butler;

public class ActionDTO {
    public String id;
    public String label;
    public boolean enabled;
    public String type;
    public String url;
    public String buttonType;
    public String queryParams;
    public String requestBody;
    public PopupDataDTO popupData;

    public ActionDTO() {
    }

    public ActionDTO(String id, String label, boolean enabled, String type, String url) {
        this.id = id;
        this.label = label;
        this.enabled = enabled;
        this.type = type;
        this.url = url;
    }
}
