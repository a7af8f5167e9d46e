package app.quarato.in.v2.models.subscriptions;

import app.quarato.in.myapplication.R;

public class PassExplainerStepsDto {
    public String title;
    public String description;
    public String iconUrl;
    public boolean useDefaultIcon;

    public boolean isUseDefaultIcon() {
        return useDefaultIcon;
    }

    public int getDefaultIconResource() {
        return R.drawable.pass_explainer_default_card;
    }
}
