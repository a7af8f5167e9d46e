package app.quarato.in.v2.utils.appConfig.butler;

public class ButlerConfigDTO {
    public boolean showChat;
    public ButlerScreenConfigDTO home;
    public ButlerScreenConfigDTO slots;
    public ButlerScreenConfigDTO subscription;

    public ButlerScreenConfigDTO getScreenConfigForId(String screenId) {
        if (screenId == null) return null;
        switch (screenId.toLowerCase()) {
            case "home":
                return home;
            case "slots":
                return slots;
            case "subscription":
                return subscription;
            default:
                return null;
        }
    }
}
