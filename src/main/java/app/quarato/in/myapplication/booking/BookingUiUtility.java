/*
 * Shows two bottom-sheet flows for a booking, one for cancel or reschedule reasons and one for
 * missed-Belnoren reasons, and carries out the action the user picks. Each flow fetches its
 * reasons from BookingService and builds the sheet only when the reasons arrive. Tapping a reason
 * swaps the list for that reason's action buttons. An action of type CANCEL asks for confirmation
 * and then calls cancelBooking or openReschedule, RESCHEDULE calls openReschedule directly, and
 * any other type goes to ActionUtility. Shared state (views, adapters, lists, selections, dialogs)
 * sits in static fields that each popup call overwrites, so these fields always point at the most
 * recently shown sheet.
 */
package app.quarato.in.myapplication.booking;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.quarato.in.adapter.ActionsAdapter;
import app.quarato.in.adapter.MissedBelnorenReasonsAdapter;
import app.quarato.in.adapter.ReasonsAdapter;
import app.quarato.in.myapplication.R;
import app.quarato.in.myapplication.RescheduleActivity;
import app.quarato.in.service.LocationLoggingService;
import app.quarato.in.ui.ItemClickSupport;
import app.quarato.in.utility.ActionUtility;
import app.quarato.in.utility.AlarmUtils;
import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.utility.AppConfig;
import app.quarato.in.utility.Utils;
import app.quarato.in.utility.logger.Logger;
import app.quarato.in.utility.suggest_reschedule.SuggestRescheduleHelper;
import app.quarato.in.utility.tracking.TrackingConfig;
import app.quarato.in.v2.db.BookingSlotsTable;
import app.quarato.in.v2.db.BookingsTable;
import app.quarato.in.v2.events.EventDisplayLoader;
import app.quarato.in.v2.events.EventRemoveEtaBubble;
import app.quarato.in.v2.helpers.BookingHelper;
import app.quarato.in.v2.helpers.BookingState;
import app.quarato.in.v2.helpers.GsonFactory;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.booking.ActionButton;
import app.quarato.in.v2.models.booking.Booking;
import app.quarato.in.v2.models.booking.CancelReason;
import app.quarato.in.v2.models.booking.CancelledBookingDTO;
import app.quarato.in.v2.models.booking.MissedBelnorenReason;
import app.quarato.in.v2.models.booking.MissedBelnorenResponse;
import app.quarato.in.v2.models.booking.ReasonsResponse;
import app.quarato.in.v2.models.booking.RequestCancelBooking;
import app.quarato.in.v2.network.ApiSubscriber;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.BookingService;
import app.quarato.in.v2.utils.EtaTracker;
import app.quarato.in.v2.utils.Popup;
import app.quarato.in.v2.utils.PostBookingHelper;
import app.quarato.in.v2.utils.RxUtils;
import app.quarato.in.v2.utils.SchedulerProvider;
import app.quarato.in.v2.utils.appConfig.Notify;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Has only static members. Callers must pass an Activity as the context, because several methods
 * cast it to Activity, and cancelBooking's success path casts it further to PostBookingActivity.
 */
public class BookingUiUtility {

    /**
     * The two popups share actionsAdapter, which is replaced each time a reason is tapped in
     * either sheet. The reason adapters are rebuilt on every successful reasons response.
     */
    static RecyclerView.Adapter cancelReasonsAdapter, missedReasonsAdapter, actionsAdapter;
    /**
     * The reason lists come from the sheet layout inflated by the latest popup call. actionsList
     * is looked up again from the same layout on every reason tap, so it always belongs to the
     * sheet the user is in.
     */
    static RecyclerView cancelReasonsList, missedReasonsList, actionsList;
    static RecyclerView.LayoutManager cancelReasonsLayoutManager, missedReasonsLayoutManager;
    static LinearLayoutManager actionsLayoutManager;

    /**
     * These are raw lists from the reasons response and from the tapped reason. Elements are read
     * by adapter position and cast to CancelReason, MissedBelnorenReason or ActionButton, so the
     * position indexes straight into the list the adapter was built from.
     */
    static List cancelReasons, missedReasons, actionButtons;

    /**
     * A sheet is created only in the success callback of its reasons request. It stays null, or
     * keeps the previous sheet, until then, which is why the close handlers check for null before
     * cancelling.
     */
    static Dialog cancelReasonsDialog, missedReasonsDialog;

    /**
     * The click handlers overwrite these on every tap, so they always describe the latest
     * selection in each list.
     */
    static int selectedCancelPosition, selectedMissedPosition, selectedActionPosition;
    static View selectedCancelView, selectedMissedView, selectedActionView;
    /**
     * Each sheet's action_view container. It is made visible in place of the reasons list when a
     * reason is tapped and hidden again by the back row.
     */
    static LinearLayout cancelActionView, missedActionView;

    /**
     * The loading overlay of the cancel sheet. Only showCancelPopup assigns it, and cancelBooking
     * shows it during the request and hides it on either outcome. It is null if no cancel sheet
     * has been inflated yet, hence the null checks.
     */
    private static FrameLayout loadingLayout;
    private static CardView loadingLayoutMessageContainer;
    private static TextView loadingLayoutMessage;
    /**
     * The reason chosen in each sheet. The action handlers and the confirmation dialog read it
     * when the user clicks, so they use whatever reason is selected at that moment.
     */
    static CancelReason selectedCancelReason;
    static MissedBelnorenReason selectedMissedReason;
    /**
     * openReschedule uses this shared Gson to turn the booking into a JSON string extra.
     */
    static Gson gson = GsonFactory.getInstance();


    /**
     * Posts a cancel request built from orderId and cancelId. The reason text is used only for the
     * transaction log. The overlay is shown before the call, and RxUtils.getNetworkSchedulers sets
     * the threading. Callers in this file pass booking.bookingId as orderId, so both refer to the
     * same booking.
     */
    static void cancelBooking(Context context, Booking booking, String reason, String orderId, int cancelId) {
        // The overlay exists only after a cancel sheet has been inflated; otherwise the request
        // simply runs without it.
        if (loadingLayout != null){
            loadingLayout.setVisibility(View.VISIBLE);
        }
        BookingService service = HttpServiceGenerator.generateReactive(context, BookingService.class);
        service.initCancelBooking(new RequestCancelBooking(orderId, cancelId)).compose(RxUtils.getNetworkSchedulers()).subscribe(new ApiSubscriber<CancelledBookingDTO>() {
                    @Override
                    public void onSuccess(CancelledBookingDTO cancelledBooking, String requestTag) {
                        // Reads the stored booking for orderId and runs the local cleanup on the
                        // main thread once the read emits. The read is asynchronous, so the steps
                        // below (dialog, events, alarm removal) do not wait for the cleanup to
                        // finish.
                        BookingsTable.init(context).getBookingDetails(orderId)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(sbooking -> {
                                    clearBookingState(context, orderId, sbooking);
                                }, error -> {
                                    handleError(error);
                                });
                        if (loadingLayout != null) {
                            loadingLayout.setVisibility(View.GONE);
                        }
                        // Refreshes the active bookings asynchronously now that this booking is
                        // cancelled on the server.
                        BookingHelper.updateActiveBookingsAsync(context);
                        // Logs a successful cancel transaction with the reason text and the
                        // booking's ETA time.
                        PostBookingHelper.logBookingCancelTxnStatus(context, true, booking, reason, booking.etaTime);
                        // Navigation back to BookingActivity is tied to dismissal of this success
                        // dialog, not to the callback itself. The user therefore sees the
                        // confirmation before the screen stack is reset.
                        Notify.with(context).type(Notify.Type.SUCCESS_DIALOG).title(context.getString(R.string.cancel_successful_title)).message(context.getString(R.string.cancel_successful_message)).setDismissListener(dialog -> restartBookingActivity(context, dialog)).show();
                        // If the booking kept for feedback is the one just cancelled, that record
                        // is cleared so it no longer refers to a cancelled booking. The equals
                        // call is made on orderId, so a null bookingId on the stored booking is
                        // handled.
                        Booking lastBooking = BookingHelper.getLastBookingForFeedback(context);
                        if (lastBooking != null && orderId.equals(lastBooking.bookingId)) {
                            BookingHelper.updateLastBookingForFeedback(context, null);
                        }
                        // Posted as sticky, so a subscriber that registers later still receives
                        // the latest "loader hidden" state.
                        EventBus.getDefault().postSticky(new EventDisplayLoader(false));
                        ((PostBookingActivity) context).sendMessageToWear("Booking cancelled");
                        // The ETA bubble alarm is keyed by the booking's own id, which matches
                        // orderId for the callers in this file.
                        AlarmUtils.removeExistingEtaBubbleAlarm(context, booking.bookingId);
                        // The bubble removal event is sent only when the ETA bubble feature is on
                        // in AppConfig.
                        if (AppConfig.getInstance().isShowEtaBubble()) {
                            EventBus.getDefault().post(new EventRemoveEtaBubble(orderId, "Cancel"));
                        }

                    }

                    // Local cleanup after a confirmed cancel. It deletes the stored booking,
                    // clears any suggested reschedule slots for the order, stops location logging,
                    // resets the tracking config and cancels ETA tracking for the order.
                    private void clearBookingState(Context context, String orderId, Booking sbooking) {
                        BookingHelper.deleteBooking(context, orderId);
                        final SuggestRescheduleHelper suggestRescheduleHelper = new SuggestRescheduleHelper(BookingSlotsTable.Companion.getInstance(context), new SchedulerProvider(), new Logger());
                        suggestRescheduleHelper.clearSlots(orderId);

                        AppConfig appConfig = AppConfig.getInstance();
                        // The logging service is stopped only when logging is enabled in config
                        // and the service is actually running. Otherwise nothing needs stopping.
                        if (appConfig.getUserLocationLogging().enabled) {
                            if (Utils.isServiceRunning(context, LocationLoggingService.class)) {
                                Intent intent = new Intent(context, LocationLoggingService.class);
                                context.stopService(intent);
                            }
                        }
                        // The tracking config is fetched with the application context, not the
                        // activity context passed in.
                        TrackingConfig trackingConfig = TrackingConfig.Companion.getInstance(context.getApplicationContext());
                        trackingConfig.resetTrackingConfig();
                        EtaTracker.getInstance(context).cancelTracking(orderId);
                    }

                    private void handleError(Throwable error) {

                    }

                    // FLAG_ACTIVITY_CLEAR_TOP brings an existing BookingActivity to the top and
                    // removes the activities above it. The current activity is then finished so it
                    // does not stay behind the restarted screen.
                    private void restartBookingActivity(Context context, DialogInterface dialog) {
                        Intent intent = new Intent(context, BookingActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                        ((Activity) context).finish();
                    }

                    // Hides the overlay and loader and shows the server message. It then chooses
                    // how to log: with no throwable in errorData, the result counts as a failed
                    // cancel transaction; with one, it is logged as a cancel error tagged
                    // "Cancel_Booking".
                    @Override
                    public void onFailure(ErrorData errorData) {
                        if (loadingLayout != null) {
                            loadingLayout.setVisibility(View.GONE);
                        }
                        Notify.with(context).message(errorData.getMessage()).show();
                        EventBus.getDefault().postSticky(new EventDisplayLoader(false));
                        if (errorData.getT() == null) {
                            PostBookingHelper.logBookingCancelTxnStatus(context, false, booking, reason, booking.etaTime);
                        } else {
                            PostBookingHelper.logCancelBookingError(context, errorData, "Cancel_Booking");
                        }

                    }


                }
        );
    }

    /**
     * Copies the booking's pickup, drop and route into the shared BookingState singleton and then
     * starts RescheduleActivity. That state therefore matches this booking when the new screen
     * opens. The extras carry the booking JSON, the reason id, the missed flag, the source screen
     * and the reason text.
     */
    static void openReschedule(Context context, int reasonId, Booking booking, boolean isMissedBelnoren, String screenName, String reasonName) {
        BookingState.getInstance(context)
                .setFromName(booking.fromName)
                .setFromLat(booking.fromLat)
                .setFromLong(booking.fromLng)
                .setToName(booking.toName)
                .setToLat(booking.toLat)
                .setToLong(booking.toLng)
                .setPickupId(booking.pickupId)
                .setDropId(booking.dropId)
                .setRouteId(booking.routeId)
                .setCrashlyticKeys();

        Intent intent = new Intent(context, RescheduleActivity.class);
        // The booking travels as a JSON string from the shared Gson instance. The receiver has to
        // parse it back into a Booking.
        intent.putExtra("key_booking", gson.toJson(booking));
        intent.putExtra("key_reschedule_reason_id", reasonId);
        intent.putExtra("key_missed_belnoren", isMissedBelnoren);
        intent.putExtra("From_Screen", screenName);
        intent.putExtra("Cancel_Reason", reasonName);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.open_next, R.anim.close_current);
    }

    /**
     * Inflates the reasons sheet and wires its views, then requests cancel reasons. The dialog is
     * created only inside the success callback, so nothing appears if the booking is null or the
     * request fails. The close, reason and back listeners are attached right away, before any
     * reasons arrive.
     */
    public static void showCancelPopup(Context context, Booking booking, String screenTitle) {
        BookingService service = HttpServiceGenerator.generateReactive(context, BookingService.class);
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because it becomes the content of a bottom sheet. Its loading
        // container becomes the shared overlay that cancelBooking toggles.
        View view = inflater.inflate(R.layout.layout_reason_new, null);
        loadingLayout = view.findViewById(R.id.loading_container);
        cancelReasonsList = view.findViewById(R.id.reasons_list);
        cancelReasonsLayoutManager = new LinearLayoutManager(context);
        cancelReasonsList.setLayoutManager(cancelReasonsLayoutManager);
        cancelActionView = view.findViewById(R.id.action_view);
        TextView title = view.findViewById(R.id.title);
        TextView subtitle = view.findViewById(R.id.subtitle);
        TextView actionReasonInfo = view.findViewById(R.id.action_reason_info);
        TextView actionReasonText = view.findViewById(R.id.action_reason_text);
        ImageView actionLeft = view.findViewById(R.id.action_left);
        ImageView closeButton = view.findViewById(R.id.close_button);
        RelativeLayout actionLayout = view.findViewById(R.id.action_layout);

        if (booking != null) {
            // A missing flag counts as allowed. For example, allowCancellation null and
            // allowReschedule false sends (true, false) to getCancelReasons.
            boolean allowCancellation = booking.allowCancellation != null ? booking.allowCancellation.booleanValue() : true;
            boolean allowReschedule = booking.allowReschedule != null ? booking.allowReschedule.booleanValue() : true;

            // Sent only when a booking is given. With a null booking the sheet is never built.
            service.getCancelReasons(allowCancellation, allowReschedule)
                    .compose(RxUtils.getNetworkSchedulers())
                    .subscribe(
                            new ApiSubscriber<ReasonsResponse>() {
                                // The title and subtitle keep their layout defaults when the
                                // response leaves them empty.
                                @Override
                                public void onSuccess(ReasonsResponse reasonsResponse, String requestTag) {
                                    if (reasonsResponse != null) {
                                        if (!TextUtils.isEmpty(reasonsResponse.getTitle())) {
                                            title.setText(reasonsResponse.getTitle());
                                        }
                                        if (!TextUtils.isEmpty(reasonsResponse.getSubtitle())) {
                                            subtitle.setText(reasonsResponse.getSubtitle());
                                        }
                                        // Stored statically so the item click handler can resolve
                                        // a tapped position back to its CancelReason.
                                        cancelReasons = reasonsResponse.getReasons();
                                        cancelReasonsAdapter = new ReasonsAdapter(cancelReasons);
                                        cancelReasonsList.setAdapter(cancelReasonsAdapter);
                                        cancelReasonsAdapter.notifyDataSetChanged();
                                        // The sheet is built only after the list has its adapter.
                                        // Its reference is kept so the close button can cancel it.
                                        cancelReasonsDialog = Popup.createBottomSheetFull(context, view);
                                        EventBus.getDefault().postSticky(new EventDisplayLoader(false));
                                        // Analytics logging sits inside try/catch so an exception
                                        // there cannot stop the sheet from being shown. Both
                                        // popups report the same screen title and pass the
                                        // caller's screen as Previous_Screen.
                                        try {
                                            Map<String, Object> map = new HashMap<>();
                                            map.put("Screen_Title", "Cancel_Reschedule_Reason_Screen");
                                            map.put("Previous_Screen", screenTitle);
                                            AnalyticsLogger.getInstance(context).logClevertapEvent("Screen_Open", map);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(ErrorData errorData) {
                                    // The loader is hidden here too, so a failed fetch does not
                                    // leave it spinning. No sheet is created on this path.
                                    EventBus.getDefault().postSticky(new EventDisplayLoader(false));
                                    Notify.with(context).message(errorData.getMessage()).show();
                                }
                            });
        }

        // Before the reasons load the dialog is null or stale, so the click only cancels when a
        // dialog reference exists.
        closeButton.setOnClickListener(view1 -> {
            if (cancelReasonsDialog != null) {
                cancelReasonsDialog.cancel();
            }
        });

        // On a reason tap, the selection is stored, the list is swapped for the action view with
        // the open animation, the reason's info and message are filled in, and that reason's
        // action buttons are built.
        ItemClickSupport.addTo(cancelReasonsList).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                selectedCancelView = v;
                selectedCancelPosition = position;
                selectedCancelReason = (CancelReason) cancelReasons.get(position);
                cancelActionView.setVisibility(View.VISIBLE);
                cancelReasonsList.setVisibility(View.GONE);
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.open_next);
                cancelActionView.startAnimation(animation);
                // The info line is made visible only when the reason has info text. An empty
                // message keeps the text view's current content.
                if (!TextUtils.isEmpty(selectedCancelReason.getMessageInfo())) {
                    actionReasonInfo.setVisibility(View.VISIBLE);
                    actionReasonInfo.setText(selectedCancelReason.getMessageInfo());
                }
                if (!TextUtils.isEmpty(selectedCancelReason.getMessage())) {
                    actionReasonText.setText(selectedCancelReason.getMessage());
                }
                actionsList = (RecyclerView) view.findViewById(R.id.actions_list);
                // A fresh layout manager is created on every tap, because a RecyclerView's layout
                // manager belongs to that one list.
                actionsLayoutManager = new LinearLayoutManager(context);
                actionsLayoutManager.setAutoMeasureEnabled(true);
                // With stackFromEnd and reverseLayout both set, item 0 sits at the bottom edge and
                // later actions stack above it.
                actionsLayoutManager.setStackFromEnd(true);
                actionsLayoutManager.setReverseLayout(true);
                actionsList.setLayoutManager(actionsLayoutManager);
                // The actions come from the tapped reason. A null or empty list leaves the actions
                // list with no adapter.
                actionButtons = selectedCancelReason.getActions();
                // With no actions for this reason the adapter is cleared, so the list stays
                // empty.
                if (actionButtons != null && actionButtons.size() > 0) {
                    actionsAdapter = new ActionsAdapter(actionButtons);
                    actionsList.setAdapter(actionsAdapter);
                } else {
                    actionsList.setAdapter(null);
                }

                // Disabled buttons and buttons with an empty type are ignored. Otherwise the type
                // string picks the branch.
                ItemClickSupport.addTo(actionsList).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                        ActionButton actionButton = (ActionButton) actionButtons.get(position);
                        if (actionButton.isEnabled()) {
                            selectedActionView = v;
                            selectedActionPosition = position;
                            if (!TextUtils.isEmpty(actionButton.getType())) {
                                switch (actionButton.getType()) {
                                    // CANCEL opens a confirmation dialog that needs both a reason
                                    // and a booking. option1 cancels with the reason's message and
                                    // id; option2 reschedules instead, with isMissedBelnoren
                                    // false.
                                    case "CANCEL":
                                        if (selectedCancelReason != null && booking != null) {
                                            Notify.with(context)
                                                    .type(Notify.Type.DIALOG_MULTIPURPOSE)
                                                    .title(context.getString(R.string.cancel_the_ride))
                                                    .action(context.getString(R.string.yes_cancel))
                                                    .setNegativeAction(context.getString(R.string.reschedule))
                                                    .title(context.getString(R.string.cancel_the_ride))
                                                    .setActionClickListener(view1 -> {
                                                        if (view1.getId() == app.quarato.in.myapplication.aesthetics.R.id.option1) {
                                                            // booking.bookingId is passed as orderId, which
                                                            // keeps the orderId-based and bookingId-based
                                                            // cleanup steps in cancelBooking aligned.
                                                            cancelBooking(context, booking, selectedCancelReason.getMessage(), booking.bookingId, selectedCancelReason.getId());
                                                        } else if (view1.getId() == app.quarato.in.myapplication.aesthetics.R.id.option2) {
                                                            openReschedule(context, selectedCancelReason.getId(), booking, false, screenTitle, selectedCancelReason.getMessage());
                                                        }
                                                    })
                                                    .show();

                                        }
                                        break;
                                    // RESCHEDULE skips the confirmation and opens the reschedule
                                    // screen with the selected reason.
                                    case "RESCHEDULE":
                                        if (selectedCancelReason != null) {
                                            openReschedule(context, selectedCancelReason.getId(), booking, false, screenTitle, selectedCancelReason.getMessage());
                                        }

                                        break;
                                    // Any other type is passed to ActionUtility together with the
                                    // button's action data.
                                    default:
                                        ActionUtility.actionClicked((Activity) context, actionButton.getActionData());
                                        break;
                                }
                            }
                        }

                    }
                });

                // Back from the actions view to the reasons list
                actionLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View backView) {
                        // The action view is animated out and hidden. The reasons list comes back
                        // only in onAnimationEnd, so the two panels never show at the same time.
                        Animation closeAnimation = AnimationUtils.loadAnimation(context, R.anim.close_next);
                        cancelActionView.startAnimation(closeAnimation);
                        cancelActionView.setVisibility(View.GONE);
                        closeAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                cancelReasonsList.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }

                            @Override
                            public void onAnimationStart(Animation animation) {
                            }
                        });
                    }
                });

            }
        });
    }

    /**
     * Builds the missed-Belnoren sheet the same way as the cancel sheet, but with the missed*
     * fields and a reasons request that takes no booking flags. Reschedules started here pass
     * isMissedBelnoren true. This method does not set the shared loading overlay.
     */
    public static void showMissedBelnorenPopup(Context context, Booking booking, String screenTitle) {
        BookingService service = HttpServiceGenerator.generateReactive(context, BookingService.class);
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_reason_new, null);
        missedReasonsList = (RecyclerView) view.findViewById(R.id.reasons_list);
        missedReasonsLayoutManager = new LinearLayoutManager(context);
        missedReasonsList.setLayoutManager(missedReasonsLayoutManager);
        missedActionView = view.findViewById(R.id.action_view);
        ImageView closeButton = view.findViewById(R.id.close_button);
        TextView title = view.findViewById(R.id.title);
        TextView subtitle = view.findViewById(R.id.subtitle);
        TextView actionReasonInfo = view.findViewById(R.id.action_reason_info);
        TextView actionReasonText = view.findViewById(R.id.action_reason_text);
        ImageView actionLeft = view.findViewById(R.id.action_left);
        RelativeLayout actionLayout = view.findViewById(R.id.action_layout);

        // Unlike the cancel sheet, the request is sent even when booking is null.
        service.getMissedBelnorenReasons()
                .compose(RxUtils.getNetworkSchedulers())
                .subscribe(
                        new ApiSubscriber<MissedBelnorenResponse>() {
                            @Override
                            public void onSuccess(MissedBelnorenResponse missedBelnorenResponse, String requestTag) {
                                if (missedBelnorenResponse != null) {
                                    if (!TextUtils.isEmpty(missedBelnorenResponse.getTitle())) {
                                        title.setText(missedBelnorenResponse.getTitle());
                                    }
                                    if (!TextUtils.isEmpty(missedBelnorenResponse.getSubtitle())) {
                                        subtitle.setText(missedBelnorenResponse.getSubtitle());
                                    }
                                    // Kept statically so a tapped position maps back to its
                                    // MissedBelnorenReason.
                                    missedReasons = missedBelnorenResponse.getReasons();
                                    missedReasonsAdapter = new MissedBelnorenReasonsAdapter(missedReasons);
                                    missedReasonsList.setAdapter(missedReasonsAdapter);
                                    missedReasonsAdapter.notifyDataSetChanged();
                                    // As in the cancel sheet, the dialog exists only after a
                                    // successful load, and the close button relies on this
                                    // reference.
                                    missedReasonsDialog  = Popup.createBottomSheetFull(context, view);
                                    EventBus.getDefault().postSticky(new EventDisplayLoader(false));
                                    try {
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("Screen_Title", "Cancel_Reschedule_Reason_Screen");
                                        map.put("Previous_Screen", screenTitle);
                                        AnalyticsLogger.getInstance(context).logClevertapEvent("Screen_Open", map);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(ErrorData errorData) {
                                EventBus.getDefault().postSticky(new EventDisplayLoader(false));
                                Notify.with(context).message(errorData.getMessage()).show();
                            }
                        });

        // Cancels the sheet only when one has been created.
        closeButton.setOnClickListener(view1 -> {
            if (missedReasonsDialog != null) {
                missedReasonsDialog.cancel();
            }

        });
        ItemClickSupport.addTo(missedReasonsList).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                selectedMissedView = v;
                selectedMissedPosition = position;
                selectedMissedReason = (MissedBelnorenReason) missedReasons.get(position);
                missedActionView.setVisibility(View.VISIBLE);
                missedReasonsList.setVisibility(View.GONE);
                // Here the info text is set before the open animation starts; the cancel sheet
                // does it after. The visible result is the same.
                if (!TextUtils.isEmpty(selectedMissedReason.getReasonInfo())) {
                    actionReasonInfo.setVisibility(View.VISIBLE);
                    actionReasonInfo.setText(selectedMissedReason.getReasonInfo());
                }
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.open_next);
                missedActionView.startAnimation(animation);
                if (!TextUtils.isEmpty(selectedMissedReason.getMessage())) {
                    actionReasonText.setText(selectedMissedReason.getMessage());
                }
                // The actions use default top-to-bottom order here, without the reversed,
                // end-stacked layout of the cancel sheet.
                actionsList = (RecyclerView) view.findViewById(R.id.actions_list);
                actionsLayoutManager = new LinearLayoutManager(context);
                actionsLayoutManager.setAutoMeasureEnabled(true);
                actionsList.setLayoutManager(actionsLayoutManager);
                actionButtons = selectedMissedReason.getActions();
                // With null or empty actions the adapter is set to null, so the actions list shows
                // nothing.
                if (actionButtons != null && actionButtons.size() > 0) {
                    actionsAdapter = new ActionsAdapter(actionButtons);
                } else {
                    actionsAdapter = null;
                }
                actionsList.setAdapter(actionsAdapter);

                ItemClickSupport.addTo(actionsList).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                        ActionButton actionButton = (ActionButton) actionButtons.get(position);
                        // Same filtering as the cancel sheet: a click acts only when the button is
                        // enabled and has a non-empty type.
                        if (actionButton.isEnabled()) {
                            selectedActionView = v;
                            selectedActionPosition = position;
                            if (!TextUtils.isEmpty(actionButton.getType())) {
                                switch (actionButton.getType()) {
                                    case "CANCEL":
                                        // Only the selected reason is checked before the
                                        // confirmation dialog is shown. option1 cancels and
                                        // option2 reschedules with the missed flag set.
                                        if (selectedMissedReason != null) {
                                            Notify.with(context)
                                                    .type(Notify.Type.DIALOG_MULTIPURPOSE)
                                                    .title(context.getString(R.string.cancel_the_ride))
                                                    .action(context.getString(R.string.yes_cancel))
                                                    .setNegativeAction(context.getString(R.string.reschedule))
                                                    .title(context.getString(R.string.cancel_the_ride))
                                                    .setActionClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            if (view.getId() == app.quarato.in.myapplication.aesthetics.R.id.option1) {
                                                                // The reason's message is logged as the cancel
                                                                // reason, and its id is sent as the cancel id.
                                                                cancelBooking(context, booking, selectedMissedReason.getMessage(), booking.bookingId, selectedMissedReason.getId());
                                                            } else if (view.getId() == app.quarato.in.myapplication.aesthetics.R.id.option2) {
                                                                openReschedule(context, selectedMissedReason.getId(), booking, true, screenTitle, selectedMissedReason.getMessage());
                                                            }

                                                        }
                                                    })
                                                    .show();
                                        }
                                        break;
                                    case "RESCHEDULE":
                                        Log.d("BookingActivity", "reschedule");
                                        if (selectedMissedReason != null) {
                                            // isMissedBelnoren is true here and false from the
                                            // cancel sheet. This lets the reschedule screen tell
                                            // the two entry points apart.
                                            openReschedule(context, selectedMissedReason.getId(), booking, true, screenTitle, selectedMissedReason.getMessage());
                                        }


                                        break;
                                    // Unknown types go to ActionUtility, as in the cancel sheet.
                                    default:
                                        ActionUtility.actionClicked((Activity) context, actionButton.getActionData());
                                        break;
                                }
                            }
                        }

                    }
                });

                // Back from the actions view to the reasons list
                actionLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View backView) {
                        // The view is hidden before the close animation starts here, but the
                        // reasons list is still restored only when the animation ends.
                        Animation closeAnimation = AnimationUtils.loadAnimation(context, R.anim.close_next);
                        missedActionView.setVisibility(View.GONE);
                        missedActionView.startAnimation(closeAnimation);
                        closeAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                missedReasonsList.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }

                            @Override
                            public void onAnimationStart(Animation animation) {
                            }
                        });
                    }
                });

            }
        });
    }

    /**
     * Cancels a dialog when one is given and does nothing for null, for example a sheet whose
     * reasons never loaded.
     */
    static void dismissDialog(Dialog dialog) {
        if (dialog != null) {
            dialog.cancel();
        }
    }
}
