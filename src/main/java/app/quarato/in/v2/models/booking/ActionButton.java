package app.quarato.in.v2.models.booking;

import app.quarato.in.v2.utils.appConfig.butler.ActionDTO;

public class ActionButton {
    private ActionDTO actionData;
    private String actionSubText;
    private String actionText;
    private String type;
    private boolean enabled;

    public ActionDTO getActionData() {
        return actionData;
    }

    public String getActionSubText() {
        return actionSubText;
    }

    public String getActionText() {
        return actionText;
    }

    public String getType() {
        return type;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
