/*
 * Shows the sub-categories of one feedback category for a rated trip, lets the rider pick one or
 * several of them and add a comment that may be required, then posts the rating to the booking
 * service. onCreate reads the pending-action JSON, the rating and the category from the intent
 * extras. The list click handler keeps each sub-category's selected flag, selectedSubCategoryIds
 * and commentRequiredCount in step, and after each click the submit button's enabled state follows
 * whether any id is selected. After a successful submit with a complete response, a full-screen
 * dialog either closes the screen with RESULT_CODE_FEEDBACK_SUCCESS or, when more than one pending
 * action exists, forwards to a payment screen.
 */
package app.quarato.in.myapplication.feedback;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.quarato.in.myapplication.BaseActivity;
import app.quarato.in.myapplication.Butler;
import app.quarato.in.myapplication.R;
import app.quarato.in.myapplication.booking.PostPayRideActivity;
import app.quarato.in.myapplication.booking.PostPaymentActivity;
import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.v2.helpers.GsonFactory;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.booking.PendingActionsDTO;
import app.quarato.in.v2.models.booking.RequestTripFeedback;
import app.quarato.in.v2.models.booking.TripFeedback;
import app.quarato.in.v2.models.feedback.RideFeedbackCategoryDTO;
import app.quarato.in.v2.models.feedback.RideFeedbackSubCategoryDTO;
import app.quarato.in.v2.models.feedback.SubmitRatingDTO;
import app.quarato.in.v2.network.ApiSubscriber;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.BookingService;
import app.quarato.in.v2.utils.RxUtils;
import app.quarato.in.v2.utils.Utils;
import app.quarato.in.v2.utils.appConfig.Notify;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class RideFeedbackActivity extends BaseActivity {

    /**
     * Passed to setResult before this screen closes or forwards from either success-dialog path,
     * so the caller can tell that feedback was accepted.
     */
    public static final int RESULT_CODE_FEEDBACK_SUCCESS = 71;

    String bookingId, pickupName, dropName;
    float rating;
    RideFeedbackCategoryDTO category;
    PendingActionsDTO pendingActionsDto;
    /**
     * Replaced by the list in the pending-action DTO when one is parsed. More than one entry sends
     * the success dialog down the forwarding path instead of simply finishing.
     */
    List pendingActionTypes = new ArrayList<>();
    /**
     * Ids of the rows now selected. Because it is a HashSet, the ids sent to the server follow the
     * set's iteration order, not the order of the list on screen.
     */
    Set selectedSubCategoryIds = new HashSet<>();

    TextInputLayout commentLayout;
    TextInputEditText commentInput;
    Button submitButton;
    LinearLayout submitLayout;
    /**
     * Each of these is copied from its intent extra only when that extra is present, so it stays
     * null otherwise. The route, from and to ids are forwarded to the next screen only when all
     * three are non-empty.
     */
    String pendingActionJson, fromId, toId, routeId, flow;

    // -------------------------------------------------------------------
    // --- start of listing code --------
    // -------------------------------------------------------------------
    interface SubCategoryClickListener {
        /**
         * Receives both the item and its adapter position, because the single-selection branch
         * uses the position to clear every other row.
         */
        void onSubCategoryClick(RideFeedbackSubCategoryDTO category, int position);
    }

    /**
     * Renders each sub-category's name and selection state. The click handler flips the selected
     * flags on the same DTO objects this list holds, and setData then redraws the rows.
     */
    class SubCategoryAdapter extends RecyclerView.Adapter {

        List<RideFeedbackSubCategoryDTO> items;
        SubCategoryClickListener listener;

        SubCategoryAdapter(List items, SubCategoryClickListener listener) {
            this.items = items;
            this.listener = listener;
        }

        public void setData(List items) {
            this.items = items;
            // A full refresh is needed because, with single selection, one click can also clear a
            // different row.
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public SubCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_ride_feedback_sub_category, parent, false);
            return new SubCategoryViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindItem((SubCategoryViewHolder) holder, position);

        }

        /**
         * The selected flag drives both the view's selected state, for state-dependent
         * backgrounds, and a bold or normal typeface.
         */
        public void bindItem(SubCategoryViewHolder holder, int position) {
            RideFeedbackSubCategoryDTO item = items.get(position);
            boolean selected = item.selected;

            holder.titleView.setText(item.name);
            holder.titleView.setSelected(selected);
            holder.titleView.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);

            holder.rowView.setSelected(selected);
        }

        class SubCategoryViewHolder extends RecyclerView.ViewHolder {
            TextView titleView;
            View rowView;

            SubCategoryViewHolder(@NonNull View itemView) {
                super(itemView);
                this.rowView = itemView;
                this.titleView = itemView.findViewById(R.id.lirfsc_text);
                rowView.setOnClickListener(v -> {
                    int position = getAdapterPosition();
                    // getAdapterPosition returns -1 (NO_POSITION) while the holder is being
                    // removed or a layout is pending, so such clicks are ignored instead of
                    // indexing the list with -1.
                    if (position >= 0)
                        listener.onSubCategoryClick(items.get(position), position);
                });

            }
        }
    }
    // -------------------------------------------------------------------
    // --- end of listing code --------
    // -------------------------------------------------------------------

    SubCategoryAdapter adapter;
    RecyclerView subCategoryList;

    /*
    Helper method to adjust the position of floating butler and Chat Buddy gracefully.
     */
    void adjustButlerPadding(int submitButtonHeight, int orginId) {
        // If a Butler exists, only it is adjusted; the chat buddy is handled only when there is no
        // Butler. With origin 100 the bottom inset is the submit bar height plus the nav bar
        // height minus twice the high padding. For example, a 150 px bar, a 126 px nav bar and 32
        // px padding give 150 + 126 - 64 = 212 px. Any other origin uses the Butler's default
        // bottom padding.
        if (getButler() != null) {
            int paddingEnd = getResources().getDimensionPixelSize(R.dimen.padding_high);
            int paddingTop = paddingEnd;
            int paddingBottom = Butler.getButlerDefaultBottomPadding(this);
            int softNavBarHeight = 0;

            if (Utils.hasSoftNavBar(this, getResources()))
                softNavBarHeight = Utils.navigationBarHeight(this);

            // onCreate passes 100 here, so the floating view sits above the submit bar rather than
            // at its default height.
            if (orginId == 100) {
                getButler().setPadding(paddingEnd, paddingTop, paddingEnd, submitButtonHeight + softNavBarHeight - paddingTop * 2);
            } else
                getButler().setPadding(paddingEnd, paddingTop, paddingEnd, paddingBottom);

        } else if (getChatBuddy() != null) {
            int paddingEnd = getResources().getDimensionPixelSize(R.dimen.padding_high);
            int paddingTop = paddingEnd;
            int paddingBottom = Butler.getButlerDefaultBottomPadding(this);
            int softNavBarHeight = 0;

            if (Utils.hasSoftNavBar(this, getResources()))
                softNavBarHeight = Utils.navigationBarHeight(this);
            // New params replace any existing ones and pin the chat buddy to the bottom-right
            // corner. They apply only as RelativeLayout rules, so they assume the chat buddy's
            // parent is a RelativeLayout.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            if (orginId == 100)
                params.setMargins(paddingEnd, paddingTop, paddingEnd, submitButtonHeight + softNavBarHeight - paddingTop * 2);
            else
                params.setMargins(paddingEnd, paddingTop, paddingEnd, paddingBottom);

            getChatBuddy().setLayoutParams(params);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ride_feedback);
        initHelper(this, "Trip_Feedback");

        Intent data = getIntent();
        Gson gson = GsonFactory.getInstance();
        pendingActionJson = data.getStringExtra("key_pending_action");
        // Gson returns null for a null JSON string, so without this extra the DTO is null and the
        // booking and place fields keep their defaults.
        pendingActionsDto = gson.fromJson(pendingActionJson, PendingActionsDTO.class);
        if (pendingActionsDto != null) {
            bookingId = pendingActionsDto.bookingId;
            pickupName = pendingActionsDto.fromName;
            dropName = pendingActionsDto.toName;
            pendingActionTypes = pendingActionsDto.pendingActions;
        }
        if (data.hasExtra("Key_From_Id")) {
            fromId = data.getStringExtra("Key_From_Id");
        }
        if (data.hasExtra("Key_To_Id")) {
            toId = data.getStringExtra("Key_To_Id");
        }
        if (data.hasExtra("key_route_id")) {
            routeId = data.getStringExtra("key_route_id");
        }
        if (data.hasExtra("flow")) {
            flow = data.getStringExtra("flow");
        }
        // The rating defaults to 0 when the extra is absent.
        rating = data.getFloatExtra("key_rating", 0);
        // The category extra must be present: the code below reads its title and sub-categories
        // without a null check.
        category = gson.fromJson(data.getStringExtra("key_feedback_category"), RideFeedbackCategoryDTO.class);

        // Toolbar
        String title = TextUtils.isEmpty(category.title) ? getString(R.string.ride_feedback_title) : category.title;
        initToolbar(title);

        subCategoryList = findViewById(R.id.ride_feedback_list);
        commentLayout = findViewById(R.id.ride_feedback_comment_layout);
        commentInput = findViewById(R.id.ride_feedback_comment_input);
        submitButton = findViewById(R.id.ride_feedback_submit_button);
        submitLayout = findViewById(R.id.ride_feedback_submit_layout);

        // Data
        if (category.subCategories != null && category.subCategories.size() > 0) {
            // With multiple selection, a click toggles one row and adjusts the counter by that
            // row's commentRequired flag. For example, selecting two rows that need comments gives
            // 2, and deselecting one leaves 1, so a comment is still required.
            adapter = new SubCategoryAdapter(category.subCategories, (item, position) -> {
                boolean selected = item.selected;
                // Select or unselect toggle boolean
                if (category.multipleSelection) {
                    category.subCategories.get(position).selected = !selected;
                    if (selected) {
                        selectedSubCategoryIds.remove(item.id);
                        commentRequiredCount -= category.subCategories.get(position).commentRequired ? 1 : 0;
                    } else {
                        selectedSubCategoryIds.add(item.id);
                        commentRequiredCount += category.subCategories.get(position).commentRequired ? 1 : 0;
                    }
                } else {
                    // With single selection, every other row is cleared. Clicking the row that is
                    // already selected unselects it, which leaves no selection and sets the
                    // counter to 0.
                    int size = category.subCategories.size();
                    for (int i = 0; i < size; i++) {
                        category.subCategories.get(i).selected = (i == position) ? !selected : false;
                    }
                    selectedSubCategoryIds.clear();
                    if (!selected) {
                        selectedSubCategoryIds.add(item.id);
                        commentRequiredCount = category.subCategories.get(position).commentRequired ? 1 : 0;
                    } else {
                        commentRequiredCount = 0;
                    }
                }
                // After the state change, the list is redrawn, submit is enabled only if something
                // is selected, and the hint shows whether a comment is required.
                adapter.setData(category.subCategories);
                submitButton.setEnabled(selectedSubCategoryIds.size() > 0);
                commentLayout.setHint(getString(commentRequiredCount > 0 ? R.string.ride_feedback_comment_hint : R.string.ride_feedback_comment_optional_hint));
            });
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setAutoMeasureEnabled(true);
            subCategoryList.setNestedScrollingEnabled(true);
            subCategoryList.setLayoutManager(layoutManager);
            subCategoryList.setAdapter(adapter);
        } else {
            subCategoryList.setVisibility(View.GONE);
        }

        // For butler adjustment
        getCompositeSubscriptions().add(Observable.timer(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            // Runs 300 ms after onCreate on the main thread, so the submit bar has normally been
            // laid out; before layout, getHeight returns 0. Errors from the timer are ignored.
            adjustButlerPadding(submitLayout.getHeight(), 100);
        }, throwable -> {
        }));
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            HashMap<String, Object> dataMap = new HashMap<>();
            dataMap.put("Screen_Title", "Trip_Rating_" + category.name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onSubmitClick(View view) {
        // A comment that is only whitespace counts as empty, because the text is trimmed before
        // the check. Submission is blocked only while at least one selected row requires a
        // comment.
        if (commentRequiredCount > 0 && (commentInput.getText() == null || TextUtils.isEmpty(commentInput.getText().toString().trim()))) {
            Notify.with(this).message(getString(R.string.rating_feedback_no_comments_message)).show();
            return;
        }
        submitFeedback();
    }

    /**
     * Counts the selected sub-categories whose commentRequired flag is set. Only the list click
     * handler changes it, and any value above 0 makes the comment mandatory.
     */
    int commentRequiredCount = 0;

    /**
     * Shows the loader, then sends one TripFeedback holding the booking id, the trimmed comment,
     * the rating as a string and the selected ids, wrapped in a one-element request list. The
     * names of the selected rows are collected in list order for the analytics maps.
     */
    private void submitFeedback() {
        displayLoader(true);
        BookingService service = HttpServiceGenerator.generateReactive(this, BookingService.class);
        List<String> selectedNames = new ArrayList<>();
        final List<String> selectedNamesF = selectedNames;
        ArrayList<String> selectedIds = new ArrayList<>(selectedSubCategoryIds);
        for (RideFeedbackSubCategoryDTO subCategoryDTO : category.subCategories) {
            if (selectedSubCategoryIds.contains(subCategoryDTO.id))
                selectedNames.add(subCategoryDTO.name);
        }

        // String.valueOf on the float rating gives text such as "4.0" for a rating of 4.
        TripFeedback tripFeedback = new TripFeedback(bookingId, commentInput.getText() != null ? commentInput.getText().toString().trim() : "", String.valueOf(rating), selectedIds);
        ArrayList<TripFeedback> tripFeedbackList = new ArrayList<>();
        tripFeedbackList.add(tripFeedback);
        RequestTripFeedback requestTripFeedback = new RequestTripFeedback(tripFeedbackList);

        // The subscription is added to the composite held by the base activity, and RxUtils
        // supplies the network schedulers for the call.
        getCompositeSubscriptions().add(
                service.submitTripRating(requestTripFeedback)
                        .compose(RxUtils.getNetworkSchedulers())
                        .subscribe(new ApiSubscriber<SubmitRatingDTO>() {
                            @Override
                            public void onSuccess(SubmitRatingDTO response, String message) {
                                onRatingSubmitted(response, message);
                            }

                            @Override
                            public void onFailure(ErrorData error) {
                                // On failure the loader is hidden and the error text is shown,
                                // while the screen stays open so the rider can submit again.
                                displayLoader(false);
                                Notify.with(RideFeedbackActivity.this).message(error.getMessage()).show();
                            }

                            void onRatingSubmitted(SubmitRatingDTO response, String message) {
                                displayLoader(false);
                                // The dialog appears only when the title, message and action are
                                // all non-null. Otherwise the loader is hidden and the screen
                                // stays open with no dialog, and the analytics helper below runs
                                // in both cases.
                                if (response != null && (response.title != null) && (response.message != null) && (response.action != null)) {
                                    // More than one pending action means the rider has another
                                    // step to complete, so the dialog's action leads on to that
                                    // step.
                                    if (pendingActionTypes != null && pendingActionTypes.size() > 1) {
                                        Notify.with(RideFeedbackActivity.this).type(Notify.Type.SUCCESS_DIALOG_FULLSCREEN).title(response.title).message(response.message).action(response.action).setActionClickListener(v -> {
                                            openNextScreen(v);
                                        }).show();
                                    } else {
                                        Notify.with(RideFeedbackActivity.this).type(Notify.Type.SUCCESS_DIALOG_FULLSCREEN).title(response.title).message(response.message).action(response.action).setActionClickListener(v -> {
                                            finishWithSuccess(v);
                                        }).show();
                                    }
                                }
                                logWebEngageTripRatingSubmittedEvent(selectedNamesF);
                            }

                            private void finishWithSuccess(View v) {
                                setResult(RESULT_CODE_FEEDBACK_SUCCESS);
                                finish();
                            }

                            // POST_PAYMENT is checked first, and then the booking-payment and
                            // subscription types. If none of these is present, the screen just
                            // finishes with the success result already set.
                            // FLAG_ACTIVITY_CLEAR_TOP clears the activities above the target when
                            // an instance of it is already in the task.
                            private void openNextScreen(View v) {
                                setResult(RESULT_CODE_FEEDBACK_SUCCESS);
                                if (pendingActionTypes.contains("POST_PAYMENT")) {
                                    // Uses the DTO's pending-payment booking id, not the id of the
                                    // booking that was rated.
                                    Intent intent = PostPayRideActivity.getStartIntent(RideFeedbackActivity.this, pendingActionsDto.pendingPaymentBookingId, pickupName, dropName, "Trip_Feedback");
                                    if (!(TextUtils.isEmpty(routeId)) && !(TextUtils.isEmpty(fromId)) && !(TextUtils.isEmpty(toId))) {
                                        intent.putExtra("key_route_id", routeId);
                                        intent.putExtra("Key_From_Id", fromId);
                                        intent.putExtra("Key_To_Id", toId);
                                    }
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.open_next, R.anim.close_current);
                                    finish();
                                } else if (pendingActionTypes.contains("BOOKING_PAYMENT") || pendingActionTypes.contains("SUBSCRIPTION_RENEW") || pendingActionTypes.contains("SUBSCRIPTION_NEW") || pendingActionTypes.contains("BOOKING_PAYMENT_SUBS")) {
                                    // Passes the raw pending-action JSON and the flow extra
                                    // through unchanged to the payment screen.
                                    Intent intent = PostPaymentActivity.getPostPaymentIntent(RideFeedbackActivity.this, pendingActionJson, "Trip_Feedback", flow);
                                    if (!(TextUtils.isEmpty(routeId)) && !(TextUtils.isEmpty(fromId)) && !(TextUtils.isEmpty(toId))) {
                                        intent.putExtra("key_route_id", routeId);
                                        intent.putExtra("Key_From_Id", fromId);
                                        intent.putExtra("Key_To_Id", toId);
                                    }
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.open_next, R.anim.close_current);
                                    finish();
                                } else finish();
                            }
                        })
        );
        // This map is built and sent as soon as the request is started, whatever the network
        // result. The names appear in list form such as "[Driver late, AC off]".
        try {
            HashMap<String, Object> dataMap = new HashMap<>();
            dataMap.put("Booking_Id", bookingId);
            dataMap.put("Trip_Rating", rating);
            dataMap.put("Trip_Feedback", String.valueOf(selectedNames));
            dataMap.put("DP_Name", dropName);
            dataMap.put("DP_ID", toId);
            AnalyticsLogger.getInstance(this).logClevertapEvent("Trip_Feedback_Given", dataMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects trip details and the feedback into a map; any exception, such as a missing
     * pending-action DTO, is caught and printed. The booking time is passed to Date(long), so it
     * is read as epoch milliseconds, and the rating is truncated, so 4.5 becomes 4.
     */
    private void logWebEngageTripRatingSubmittedEvent(List<String> selectedNamesF) {
        try {
            Map<String, Object> dataMap = new HashMap<>();
            dataMap.put("Booking_Id", bookingId);
            dataMap.put("Booking_Pickup", pickupName);
            dataMap.put("Booking_Drop", dropName);
            dataMap.put("Boarding_Datetime", new Date(pendingActionsDto.bookingTime));
            dataMap.put("Trip_Rating", (int) rating);
            dataMap.put("Trip_Comment", commentInput.getText() != null ? commentInput.getText().toString().trim() : "");
            dataMap.put("Trip_Feedback", String.valueOf(selectedNamesF));
            dataMap.put("Comments_Mandatory", commentRequiredCount > 0);
            dataMap.put("Issue_Selection_Mandatory", true);
            dataMap.put("Sub_Category_Selected", true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
