/*
 * Gson-mapped settings for the store rating prompt. The public fields start with defaults that
 * stay in place for any key the JSON omits. Several JSON keys differ from their field names, for
 * example rateAction maps to positiveAction and enable maps to enabled.
 */
package app.quarato.in.v2.utils.appConfig;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StoreRatingConfigDTO {

    /**
     * Defaults to false, so the prompt is off unless the JSON sets enable.
     */
    @Expose
    @SerializedName("enable")
    public boolean enabled;

    @Expose
    @SerializedName("surveyURL")
    public String surveyURL;

    /**
     * The defaults of 200 and 500 apply only when the days or events key is absent.
     */
    @Expose
    @SerializedName("days")
    public int days = 200;

    @Expose
    @SerializedName("events")
    public int events = 500;

    @Expose
    @SerializedName("rateAction")
    public String positiveAction = "Yes";

    @Expose
    @SerializedName("rateSubAction")
    public String positiveSubAction = "Rate Us on Play Store";

    @Expose
    @SerializedName("cancelAction")
    public String negativeAction = "No";

    @Expose
    @SerializedName("cancelSubAction")
    public String negativeSubAction = "Provide Feedback";

    /**
     * Both trigger flags default to false when their keys are missing.
     */
    @Expose
    @SerializedName("referSuccess")
    public boolean showOnReferSuccess;

    @Expose
    @SerializedName("passRenew")
    public boolean showOnPassRenew;

    @Expose
    @SerializedName("title")
    public String title = "Enjoying Commutely?";

    @Expose
    @SerializedName("message")
    public String message = "Please take a moment to rate the app, it won't take more than a minute. Thanks for your support.";
}
