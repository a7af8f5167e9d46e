/*
 * Lets the user describe a chosen trip issue and sends it to the booking service. onCreate reads
 * the issue id, booking id, issue name and description from the launching intent, shows the name
 * and description, and wires the submit button. A non-blank entry leads to submitIssue, which
 * posts the request and closes the screen on success. onStart logs a screen-open analytics event
 * each time the screen starts.
 */
package app.quarato.in.myapplication.feedback;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.quarato.in.myapplication.BaseActivity;
import app.quarato.in.myapplication.R;
import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.booking.RequestSubmitBookingIssue;
import app.quarato.in.v2.network.ApiSubscriber;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.BookingService;
import app.quarato.in.v2.utils.RxUtils;
import app.quarato.in.v2.utils.appConfig.Notify;

import java.util.HashMap;

public class TripHelpSubmitActivity extends BaseActivity {
    TextView issueNameView;
    TextView issueDescriptionView;
    EditText feedbackInput;
    Button submitButton;

    /**
     * Non-cancelable, so the user cannot dismiss it while the request runs; only the subscriber
     * callbacks in submitIssue dismiss it.
     */
    ProgressDialog progressDialog;

    int issueId;
    String bookingId;
    String issueName;
    String issueDescription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_help_submit);
        initToolbar(getString(R.string.title_tell_us_more));

        issueNameView = (TextView) findViewById(R.id.ths_name);
        issueDescriptionView = (TextView) findViewById(R.id.ths_description);
        feedbackInput = (EditText) findViewById(R.id.ths_user_input);
        submitButton = (Button) findViewById(R.id.ths_submit);

        progressDialog = new ProgressDialog(TripHelpSubmitActivity.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please wait...");

        // A missing "issueId" extra yields -1, and that value is sent unchanged in the request;
        // the string extras are null when absent.
        issueId = getIntent().getIntExtra("issueId", -1);
        bookingId = getIntent().getStringExtra("booking_id");
        issueName = getIntent().getStringExtra("issueName");
        issueDescription = getIntent().getStringExtra("issueDesc");

        issueNameView.setText(issueName);
        issueDescriptionView.setText(issueDescription);

        // handle click submit button
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input counts as empty: "   " trims to "" and shows the prompt
                // without sending anything.
                if (TextUtils.isEmpty(feedbackInput.getText().toString().trim())) {
                    Notify.with(TripHelpSubmitActivity.this).message("Please enter a description").show();
                } else {
                    progressDialog.show();
                    submitIssue();
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Logging is wrapped so any exception it throws only prints a stack trace and does not
        // stop the screen from starting.
        try {
            HashMap<String, String> eventMap = new HashMap<>();
            eventMap.put("Screen_Title", "Issue_Details");
            AnalyticsLogger.getInstance(this).logEvent("Screen_Open", eventMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Trimmed the same way as the click check, so the text sent is exactly what was validated as
     * non-empty.
     */
    public void submitIssue() {
        String feedback = feedbackInput.getText().toString().trim();

        // hide the keyboard
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden before the dialog appears so it does not stay over the screen
        // during the request.
        imm.hideSoftInputFromWindow(feedbackInput.getWindowToken(), 0);

        progressDialog.show();

        BookingService bookingService = HttpServiceGenerator.generateReactive(this, BookingService.class);

        RequestSubmitBookingIssue requestSubmitTripIssue = new RequestSubmitBookingIssue();
        requestSubmitTripIssue.bookingId = bookingId;
        requestSubmitTripIssue.issueId = issueId;
        requestSubmitTripIssue.feedback = feedback;

        // Both callbacks dismiss the dialog, but only success finishes the activity, so on failure
        // the typed text stays and the user can press submit again.
        getCompositeSubscriptions().add(bookingService.submitBookingIssue(requestSubmitTripIssue)
                .compose(RxUtils.getNetworkSchedulers())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onFailure(ErrorData error) {
                        progressDialog.dismiss();
                        Notify.with(TripHelpSubmitActivity.this).message(error.getMessage()).show();
                    }

                    @Override
                    public void onSuccess(Object response, String message) {
                        progressDialog.dismiss();
                        Notify.with(TripHelpSubmitActivity.this).message(message).show();
                        // Closes the screen after showing the server's message, returning to the
                        // previous screen.
                        finish();
                    }
                }));
    }
}
