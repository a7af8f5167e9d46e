package app.quarato.in.v2.models.subscriptions;

import app.quarato.in.myapplication.common_res.R;

public class PassDetailsDTO {
    public String title;
    public String subTitle;
    public String priceText;
    public String uiTemplate;

    public int getUITemplate() {
        if ("PROMOTED_TRIAL".equalsIgnoreCase(uiTemplate)) return R.drawable.bg_trial_pass_full;
        if ("PROMOTED".equalsIgnoreCase(uiTemplate)) return R.drawable.bg_monthly_pass_full;
        return R.drawable.bg_normal_pass_full;
    }
}
