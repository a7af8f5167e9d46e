/*
 * Fetches the list of booking issues from the booking service and inflates one row per issue into
 * a linear container inside a scroll view, or shows a no-data text when the list is empty. A
 * non-cancelable progress dialog covers the screen from the start of the request until it succeeds
 * or fails. Tapping a row opens TripHelpSubmitActivity with that issue's id, name and description,
 * plus the booking id this screen got in its intent.
 */
package app.quarato.in.myapplication.feedback;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.quarato.in.data.TripFeedbackModel;
import app.quarato.in.myapplication.BaseActivity;
import app.quarato.in.myapplication.R;
import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.network.ApiSubscriber;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.BookingService;
import app.quarato.in.v2.utils.RxUtils;
import app.quarato.in.v2.utils.appConfig.Notify;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TripHelpListActivity extends BaseActivity {

	/**
	 * Keys under which the chosen issue's id, name and description are put in the intent that
	 * starts TripHelpSubmitActivity.
	 */
	public static final String KEY_ISSUE_ID = "issueId";
	public static final String KEY_ISSUE_NAME = "issueName";
	public static final String KEY_ISSUE_DESC = "issueDesc";
	List<TripFeedbackModel> issues;
	TextView noDataView;
	LinearLayout itemContainer;
	ScrollView issueListParent;
	String bookingId;
	// Progress Dialog
	ProgressDialog progressDialog;

	/**
	 * Both callbacks dismiss the dialog and then call prepareViews. On failure, issues is still
	 * the empty list set in onCreate, so the no-data text is shown after the error message.
	 */
	public void loadData() {
		progressDialog.show();
		BookingService service = HttpServiceGenerator.generateReactive(this, BookingService.class);
		getCompositeSubscriptions().add(service.getBookingIssuesList().compose(RxUtils.getNetworkSchedulers()).subscribe(new ApiSubscriber<List<TripFeedbackModel>>() {
			@Override
			public void onSuccess(List<TripFeedbackModel> response, String message) {
				progressDialog.dismiss();
				issues = response;
				prepareViews();
			}

			@Override
			public void onFailure(ErrorData error) {
				progressDialog.dismiss();
				Notify.with(TripHelpListActivity.this).message(error.getMessage()).show();
				prepareViews();
			}
		}));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trip_help_list);
		initToolbar(getString(R.string.title_select_an_issue));

		// Prepare the progress dialog
		progressDialog = new ProgressDialog(this);
		// The dialog cannot be cancelled, so it stays until loadData's success or failure callback
		// dismisses it.
		progressDialog.setCancelable(false);
		progressDialog.setMessage("Please wait...");

		itemContainer = (LinearLayout) findViewById(R.id.th_list_item_container);
		noDataView = (TextView) findViewById(R.id.th_list_no_data);
		issueListParent = (ScrollView) findViewById(R.id.th_issue_list_parent);
		bookingId = getIntent().getStringExtra("booking_id");
		issueListParent.setVisibility(View.GONE);
		noDataView.setVisibility(View.GONE);
		// The list must be non-null before loading starts, because the failure path renders
		// whatever it holds.
		issues = new ArrayList<>();
		loadData();
	}

	@Override
	public void onStart() {
		super.onStart();
		try {
			HashMap<String, String> dataMap = new HashMap<>();
			dataMap.put("Screen_Title", "Select_An_Issue");
			AnalyticsLogger.getInstance(this).logEvent("Screen_Open", dataMap);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Display and manage feedback list
	public void prepareViews() {
		// Get the list of feedbacks
		if (issues.size() > 0) {
			// Iterate through all the issues and
			// populate views
			issueListParent.setVisibility(View.VISIBLE);
			noDataView.setVisibility(View.GONE);
			// count tracks the row's 1-based position so that only the last row hides its divider.
			// For example, with three issues only the third row hides it.
			int count = 0;
			for (TripFeedbackModel issue : issues) {
				count++;
				// get the view
				View item = getLayoutInflater().inflate(R.layout.list_item_trip_help, null);
				final TextView itemId = (TextView) item.findViewById(R.id.th_item_id);
				final TextView itemName = (TextView) item.findViewById(R.id.th_item_name);
				final LinearLayout parentLayout = (LinearLayout) item.findViewById(R.id.th_item_parent);
				// The id is stored as the row's text, and the click handler reads it back to find
				// the issue, so it must parse as an int.
				itemId.setText("" + issue.getId());
				itemName.setText(issue.getName());
				if (count == issues.size()) {
					View divider = item.findViewById(R.id.th_item_divider);
					divider.setVisibility(View.GONE);
				}
				parentLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						TextView idView = (TextView) v.findViewById(R.id.th_item_id);
						if (idView != null) {
							// Every issue whose id matches starts its own submit screen, so two
							// issues with the same id would open two screens.
							int id = Integer.parseInt(idView.getText().toString());
							for (TripFeedbackModel issue : issues) {
								if (issue.getId() == id) {
									Intent intent = new Intent(TripHelpListActivity.this, TripHelpSubmitActivity.class);
									intent.putExtra(KEY_ISSUE_ID, issue.getId());
									intent.putExtra("booking_id", bookingId);
									intent.putExtra(KEY_ISSUE_NAME, issue.getName());
									intent.putExtra(KEY_ISSUE_DESC, issue.getDescription());
									startActivity(intent);
									overridePendingTransition(R.anim.open_next, R.anim.close_current);
								}
							}
						}

					}
				});
				itemContainer.addView(item);
			}

		} else {
			// Show no data message
			issueListParent.setVisibility(View.GONE);
			noDataView.setVisibility(View.VISIBLE);
		}
	}
}
