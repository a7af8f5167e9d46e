/*
 * An Android screen that lets the user move an existing booking to a different time slot. onCreate
 * reads the booking from the launching intent and asks GetSlotsIntentService for slots, and the
 * GetSlotsEvent handlers then fill the slot list from the first route returned. Tapping a slot
 * goes through onBookableSlotsClick, which sets selectedTimeSlot and selectedPosition and shows
 * one of two call-to-action bars. The book bar leads to makeBooking, which builds a create-booking
 * request tied to the old booking's id and sends it with Retrofit. On success, onBookSuccess
 * stores the new booking, removes the old one and opens the booking screen. On failure,
 * onBookFailure picks a dialog or follow-up from the server's warning or error code. The fields
 * mSlotsWithDirection, slots, pickupLocation and dropLocation are shared by the booking and
 * logging methods, so they must be set by the slots success handler before a booking is attempted.
 */
package app.quarato.in.myapplication;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.quarato.in.adapter.RescheduleSlotsListAdapter;
import app.quarato.in.myapplication.auth.LoginActivity;
import app.quarato.in.myapplication.booking.BookingActivity;
import app.quarato.in.myapplication.booking.NewUserActivity;
import app.quarato.in.myapplication.booking.PostPayRideActivity;
import app.quarato.in.myapplication.booking.PostPaymentActivity;
import app.quarato.in.myapplication.booking.WalkingTimeEtaDialogFragment;
import app.quarato.in.myapplication.feedback.RideRatingActivity;
import app.quarato.in.service.GetSlotsIntentService;
import app.quarato.in.service.LocationLoggingService;
import app.quarato.in.service.WearDataService;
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
import app.quarato.in.v2.events.EventRefreshActiveBookings;
import app.quarato.in.v2.events.EventRemoveEtaBubble;
import app.quarato.in.v2.events.EventTimeSlotUpdated;
import app.quarato.in.v2.events.EventUpdateButler;
import app.quarato.in.v2.events.GetSlotsEvent;
import app.quarato.in.v2.helpers.BookingHelper;
import app.quarato.in.v2.helpers.BookingState;
import app.quarato.in.v2.helpers.GsonFactory;
import app.quarato.in.v2.models.ActionFeedbackDTO;
import app.quarato.in.v2.models.BaseApiResponse;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.PopupActionDTO;
import app.quarato.in.v2.models.WarningDTO;
import app.quarato.in.v2.models.booking.Booking;
import app.quarato.in.v2.models.booking.PendingActionsDTO;
import app.quarato.in.v2.models.booking.RequestCreateBooking;
import app.quarato.in.v2.models.booking.ResponseCreateBooking;
import app.quarato.in.v2.models.promotions.Coupon;
import app.quarato.in.v2.models.routes.TimeSlot;
import app.quarato.in.v2.models.timeslots.LocationDetailsModel;
import app.quarato.in.v2.models.timeslots.RouteInfoDTO;
import app.quarato.in.v2.models.timeslots.SlotStatus;
import app.quarato.in.v2.models.timeslots.Slots;
import app.quarato.in.v2.models.timeslots.SlotsWithDirectionResult;
import app.quarato.in.v2.models.user.User;
import app.quarato.in.v2.network.ApiCallback;
import app.quarato.in.v2.network.ApiFailure;
import app.quarato.in.v2.network.ApiSubscriber;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.BookingService;
import app.quarato.in.v2.utils.EtaNotificationUtils;
import app.quarato.in.v2.utils.EtaTracker;
import app.quarato.in.v2.utils.NetworkUtils;
import app.quarato.in.v2.utils.PlayStoreRating;
import app.quarato.in.v2.utils.Popup;
import app.quarato.in.v2.utils.RxUtils;
import app.quarato.in.v2.utils.SchedulerProvider;
import app.quarato.in.v2.utils.appConfig.Notify;
import app.quarato.in.v2.utils.appConfig.butler.ActionDTO;
import app.quarato.in.v3.common.base.LocaleUtilsKt;
import app.quarato.in.v3.feature.passes.ExplorePassActivity;
import app.quarato.in.v3.feature.passes.model.binder.ExplorePassesBinder;
import app.quarato.in.v3.ride_confirmation.data.DisplayDetailInfo;
import app.quarato.in.v3.ride_confirmation.data.RideConfirmationScreenData;

import com.bumptech.glide.Glide;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The activity is its own adapter click listener, through onBookableSlotsClick. It also receives
 * the GoogleApiClient connection callbacks, which it uses only for log lines while the client is
 * kept for sending a refresh message to a wearable.
 */
public class RescheduleActivity extends BaseActivity implements RescheduleSlotsListAdapter.SlotsListOnClickListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

  /**
   * Request code used when opening NewUserActivity for a result. onActivityResult finishes this
   * screen only when this code comes back with
   * NewUserActivity.RESULT_CODE_NEW_USER_BOOKING_SUCCESS.
   */
  public static final int NEW_USER_BOOKING_REQUEST = 121;
  private static final String TAG = "RescheduleActivity";

  /**
   * One shared Gson. It parses the booking passed in the intent, turns pending-action DTOs into
   * JSON for other screens and back, and serialises the route and slot handed to NewUserActivity.
   */
  private Gson gson = GsonFactory.getInstance();

  Toolbar toolbar;
  CollapsingToolbarLayout collapsingToolbar;
  RecyclerView slotsList;
  /**
   * Two label pairs. The book pair sits inside activeContainer and the inactive pair inside
   * inactiveContainer. The selected slot's useInactiveCta flag decides which container is visible.
   */
  TextView bookCtaLabel, bookSubCtaLabel, inactiveCtaLabel, inactiveSubCtaLabel,
          rescheduleInfoText, rescheduleSubTitle, noSlotsView;
  LinearLayout activeContainer, inactiveContainer, infoContainer;

  /**
   * The booking being rescheduled, parsed from the key_booking extra. Its user-entered names and
   * coordinates are copied into every new booking request.
   */
  Booking booking;
  String signUpCta, activeCtaText, inactiveCtaText, subCtaText, bannerUrl;
  /**
   * loggedIn is computed once in onCreate and picks the fallback CTA text. missedBelnoren comes
   * from the intent and changes the subtitle, hides the sub-CTA and is reported as
   * Late_Reschedule. rebook is sent as the request's isRebook flag.
   */
  boolean loggedIn, missedBelnoren, rebook;
  /**
   * Set to true by both the success and the failure slot handlers, so it records that a fetch
   * finished rather than that it succeeded.
   */
  Boolean slotsLoaded;

  /**
   * Every route result from the last successful slot fetch. Only element 0 is displayed and used
   * for booking, and the list size is reported as the number of routes available.
   */
  private List<SlotsWithDirectionResult> slotsWithDirectionResultList;
  private RescheduleSlotsListAdapter mSlotsListAdapter;
  /**
   * The first route result, or null when the fetch returned no routes. Most logging and navigation
   * code dereferences it without a check, so those paths depend on a non-empty fetch.
   */
  private SlotsWithDirectionResult mSlotsWithDirection;
  private LinearLayoutManager linearLayoutManager;
  private View.OnClickListener retryListener;
  /**
   * The slot the user currently has picked. When it is null the book tap does nothing and
   * getSelectedCoupon returns null.
   */
  private TimeSlot selectedTimeSlot;
  /**
   * Set by showCancelRescheduleDialog to the conflicting booking's id, so that a later warning
   * action in handleWarningAction can resend it as the parent booking.
   */
  String parentBookingId = null;
  /**
   * Three-state flag: null until a cancel or reschedule dialog has been shown, then true for a
   * BC_CANCEL conflict and false otherwise. It is passed as the request's isCancel value.
   */
  Boolean cancelRequested = null;
  /**
   * Reason id from the key_reschedule_reason_id extra. It stays 0 when the extra is absent and is
   * sent unchanged with every booking request.
   */
  int rescheduleReasonId;
  int numberOfRoutes;
  /**
   * These three fields are derived from the first route in the slots success handler. They are
   * null when that route is missing, and makeBooking and the success callback dereference them.
   */
  Slots slots;
  LocationDetailsModel pickupLocation, dropLocation;
  RouteInfoDTO routeInfo;
  /**
   * Adapter index of the selected slot, with -1 meaning no selection. It is used to clear the
   * row's isSelected flag, to mark the slot sold out, and to decide how many earlier slots are
   * kept for reschedule suggestions.
   */
  private int selectedPosition = -1;
  /**
   * rescheduleBookingId is the old booking's id. It is sent as the request's rescheduleBookingId,
   * and after success it is used to delete that booking and cancel its notifications, alarms and
   * tracking.
   */
  String previousScreen, rescheduleBookingId, rescheduleReason;
  Long bookingTime;
  /**
   * Boarding time of the old booking, set in onCreate from etaTime when positive, else from
   * bookingTime. It is only used to compute the boarding-time difference in the transaction
   * analytics.
   */
  long originalBoardingTime;
  String originalBookingId, allocatedVehicleNumber;

  /**
   * Google API client.
   */
  private GoogleApiClient mGoogleApiClient;

  /**
   * Formats both instants as yyyyMMdd in the device's default time zone and compares the strings,
   * so only the calendar day matters. For example, a slot at 23:30 checked at 00:10 the next day
   * gives two different strings and returns false.
   */
  private boolean checkIfSameDayBooking(long bookingTime) {
    Date bookingDate = new Date(bookingTime);
    Date today = new Date(System.currentTimeMillis());
    DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
    String bookingDateString = dateFormat.format(bookingDate);
    String todayString = dateFormat.format(today);
    return bookingDateString.equals(todayString);
  }

  /**
   * Only the active container is toggled. onBookClick disables it while a request or dialog is
   * pending, and every outcome path re-enables it, so a second tap cannot send a duplicate
   * request.
   */
  private void enableRescheduleButton(boolean availabilty) {
    activeContainer.setEnabled(availabilty);
    activeContainer.setClickable(availabilty);
  }

  /**
   * Returns every match in the order found, or an empty list when nothing matches. A match is a
   * listed scheme such as http, https or ftp, then one or more // or backslash separators, then a
   * run of the allowed characters that stops at the first space or other character outside the
   * class. A null input makes Pattern.matcher throw.
   */
  public static List<String> extractUrls(String input) {
    List<String> result = new ArrayList<String>();
    String regex = "((https?|ftp|gopher|telnet|file):((//)|(\\\\))+[\\w\\d:#@%/;$()~_?\\+-=\\\\\\.&]*)";
    Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
    Matcher matcher = pattern.matcher(input);

    // Each find() moves past the previous match. The substring between start(0) and end(0) is the
    // whole match, so overlapping URLs are not returned twice.
    while (matcher.find()) {
      result.add(input.substring(matcher.start(0), matcher.end(0)));
    }

    return result;
  }

  /**
   * Sets only the source-screen and pending-action extras. onCreate also needs a key_booking extra
   * holding the booking JSON, otherwise it shows "Not a valid booking" and finishes.
   */
  public static Intent getActivityIntent(Context context, String previousScreen,
                                         boolean pendingActionCall) {
    Intent intent = new Intent(context, RescheduleActivity.class);
    intent.putExtra("From_Screen", previousScreen);
    intent.putExtra("key_pending_action_call", pendingActionCall);
    return intent;
  }

  /**
   * Asks the server for pending actions of type Create_Booking on the network schedulers, and
   * hides the loader in both callbacks. Exceptions thrown while building the call are printed and
   * recorded to Crashlytics instead of crashing. onBookFailure calls this for
   * BC_PREV_PAYMENT_PENDING.
   */
  public void checkForPendingAction() {
    try {
      displayLoader(true);
      HttpServiceGenerator.generateReactive(MyApplication.getInstance(), BookingService.class)
              .getPendingActions("Create_Booking")
              .compose(RxUtils.getNetworkSchedulers())
              .subscribe(new ApiSubscriber<List<PendingActionsDTO>>() {
                @Override
                public void onSuccess(List<PendingActionsDTO> pendingActionsDTO, String message) {
                  displayLoader(false);
                  onPendingActionSuccess(pendingActionsDTO, message);
                }

                @Override
                public void onFailure(ErrorData errorData) {
                  onPendingActionError(errorData);
                  displayLoader(false);
                }
              });
    } catch (Exception ex) {
      ex.printStackTrace();
      FirebaseCrashlytics.getInstance().recordException(ex);
    }
  }

  /**
   * Undoes the previous selection before a new one is applied. The row's isSelected flag is
   * cleared through clearSelectedSlot, which reads selectedPosition, so this must run before the
   * caller overwrites selectedPosition. The old row is then redrawn with notifyItemChanged.
   */
  public void checkForSelection() {
    if (selectedTimeSlot != null) {
      selectedTimeSlot = null;
      mSlotsListAdapter.setSlots(clearSelectedSlot(mSlotsWithDirection, selectedPosition));
    }
    if (selectedPosition >= 0) {
      mSlotsListAdapter.notifyItemChanged(selectedPosition);
    }
  }

  /**
   * Sends a Button_Pressed Firebase event built from the first route and the current location. The
   * whole body is wrapped in a catch, so a missing route or location can never stop the booking
   * flow that follows.
   */
  private void logButtonPressedEvent(String buttonClicked) {
    try {
      HashMap<String, Object> parameters = new HashMap<>();
      parameters.put("From_Location", booking.fromName);
      parameters.put("To_Location", booking.toName);
      parameters.put("Booking_Pickup", mSlotsWithDirection.getSlots().getFromLocation().locationName);
      parameters.put("Booking_Drop", mSlotsWithDirection.getSlots().getToLocation().locationName);
      parameters.put("Booking_Pickup_Id", mSlotsWithDirection.getSlots().getFromLocation().id);
      parameters.put("Booking_Drop_Id", mSlotsWithDirection.getSlots().getToLocation().id);
      parameters.put("Last_Known_Location", BookingState.getInstance(this).getCurrLocLat() +
              ", " + BookingState.getInstance(this).getCurrLocLong());
      if (mSlotsWithDirection.getSourceGoogleDirectionResponse() != null) {
        parameters.put("Walking_Distance_PP", mSlotsWithDirection.getSourceGoogleDirectionResponse().getDistance());
      }
      if (mSlotsWithDirection.getDestinationGoogleDirectionResponse() != null) {
        parameters.put("Walking_Distance_DP", mSlotsWithDirection.getDestinationGoogleDirectionResponse().getDistance());
      }
      parameters.put("Next_Belnoren_Time", mSlotsWithDirection.getSlots().getNextBelnorenString().first);
      parameters.put("Route_Id", mSlotsWithDirection.getSlots().getRouteId());
      // A non-null rescheduleBookingId marks a reschedule. The parent id and the late flag are
      // added only in that case, and otherwise just Rescheduled=false is sent.
      if (rescheduleBookingId != null) {
        parameters.put("Rescheduled", true);
        parameters.put("Parent_Booking_Id", rescheduleBookingId);
        parameters.put("Rebook", false);
        parameters.put("Late_Reschedule", missedBelnoren);
      } else {
        parameters.put("Rescheduled", false);
      }
      parameters.put("Previous_Screen", previousScreen);
      parameters.put("Button_Name", buttonClicked);
      AnalyticsLogger.getInstance(this).logFirebaseEvent("Button_Pressed", parameters);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Sends a Booking event through logIntercomEvent with the route, the boarding time and the
   * coupon code when one applies. It is called once from goToNextScreenForBookingSuccess, and
   * failures are only printed.
   */
  private void logIntercomBookingEvent() {
    try {
      Map<String, Object> parameters = new HashMap<>();
      parameters.put("From", mSlotsWithDirection.getSlots().getFromLocation().locationName);
      parameters.put("To", mSlotsWithDirection.getSlots().getToLocation().locationName);
      parameters.put("Route ID", mSlotsWithDirection.getSlots().getRouteId());
      parameters.put("Boarding Time", selectedTimeSlot.getTrip().time);
      Coupon couponModel = getSelectedCoupon();
      if (couponModel != null) {
        parameters.put("Coupon Code", couponModel.code);
      }
      AnalyticsLogger.getInstance(this).logIntercomEvent("Booking", parameters);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Collects the analytics map for a slot tap from the selected slot, the first route and the slot
   * counts. Every step sits in a try block, so a missing selection or route only prints a stack
   * trace.
   */
  void logTimeSlotSelected(boolean isBookable) {
    try {
      HashMap<String, Object> parameters = new HashMap<>();
      parameters.put("Time_Of_Slot", selectedTimeSlot.trip.time);
      parameters.put("Route_Id", mSlotsWithDirection.getSlots().getRouteId());
      if (rescheduleBookingId != null) {
        parameters.put("Rescheduled", true);
        parameters.put("Parent_Booking_Id", rescheduleBookingId);
        parameters.put("Rebook", false);
        parameters.put("Late_Reschedule", missedBelnoren);
      } else {
        parameters.put("Rescheduled", false);
        parameters.put("Rebook", rebook);
        parameters.put("Late_Reschedule", false);
      }
      parameters.put("Booking_Pickup", mSlotsWithDirection.getSlots().getFromLocation().locationName);
      parameters.put("Booking_Drop", mSlotsWithDirection.getSlots().getToLocation().locationName);
      parameters.put("Booking_Pickup_Id", mSlotsWithDirection.getSlots().getFromLocation().id);
      parameters.put("Booking_Drop_Id", mSlotsWithDirection.getSlots().getToLocation().id);
      parameters.put("Last_Known_Location", BookingState.getInstance(this).getCurrLocLat() +
              ", " + BookingState.getInstance(this).getCurrLocLong());
      parameters.put("From_Location", booking.fromName);
      parameters.put("To_Location", booking.toName);
      parameters.put("Time_Rank", selectedPosition);
      parameters.put("Previous_Screen", previousScreen);
      parameters.put("Original_Booking_Amount", selectedTimeSlot.trip.fare);
      parameters.put("Trip_Id", selectedTimeSlot.getTrip().getTripId());
      Coupon couponModel = getSelectedCoupon();
      if (couponModel != null) {
        parameters.put("Coupon_Code", couponModel.code);
      }
      // Milliseconds between the slot's departure and now. The value is negative if the slot time
      // has already passed.
      parameters.put("Booked_Before", selectedTimeSlot.trip.time - System.currentTimeMillis());
      if (mSlotsWithDirection.getSourceGoogleDirectionResponse() != null) {
        parameters.put("Walking_Distance_PP", mSlotsWithDirection.getSourceGoogleDirectionResponse().getDistance());
      }
      if (mSlotsWithDirection.getDestinationGoogleDirectionResponse() != null) {
        parameters.put("Walking_Distance_DP", mSlotsWithDirection.getDestinationGoogleDirectionResponse().getDistance());
      }
      parameters.put("Next_Belnoren_Time", mSlotsWithDirection.getSlots().getNextBelnorenString().first);
      if (mSlotsWithDirection.getSlots() != null &&
              mSlotsWithDirection.getSlots().getTimeSlotsList() != null) {
        int openSlotCount = 0;
        int inactiveSlotCount = 0;
        int noOfSoldOutActiveSlots = 0;
        int noOfNotOperationalActiveSlots = 0;
        int noOfNotOperationalInactiveSlots = 0;
        // Counts each slot once. Bookable slots count as active and are split into sold out
        // (operational with seats at 0 or below) or not operational; other slots count as
        // inactive. For example, slots [bookable with 0 seats, bookable with 3 seats, bookable not
        // operational, inactive not operational] give active 3, sold out 1, not-operational active
        // 1, bookable 3-1-1=1, inactive 1 and not-operational inactive 1.
        for (TimeSlot ts : mSlotsWithDirection.getSlots().getTimeSlotsList()) {
          if (ts.slotType.equalsIgnoreCase("BOOKABLE")) {
            openSlotCount++;
            if (ts.operational) {
              if (ts.trip.getSeatsAvailable() <= 0) {
                noOfSoldOutActiveSlots++;
              }
            } else {
              noOfNotOperationalActiveSlots++;
            }
          } else {
            inactiveSlotCount++;
            if (!ts.operational) {
              noOfNotOperationalInactiveSlots++;
            }
          }
        }
        parameters.put("Number_Active_Slots", openSlotCount);
        parameters.put("Number_Sold_Out_Slots", noOfSoldOutActiveSlots);
        parameters.put("Number_of_Not_Operational_Active_Slots", noOfNotOperationalActiveSlots);
        parameters.put("Number_of_Bookable_Slots", openSlotCount - noOfSoldOutActiveSlots - noOfNotOperationalActiveSlots);
        parameters.put("Number_of_Inactive_Slots", inactiveSlotCount);
        parameters.put("Number_of_Not_Operational_Inactive_Slots", noOfNotOperationalInactiveSlots);
      } else {
        parameters.put("Number_Active_Slots", 0);
        parameters.put("Number_Sold_Out_Slots", 0);
        parameters.put("Number_of_Not_Operational_Active_Slots", 0);
        parameters.put("Number_of_Bookable_Slots", 0);
        parameters.put("Number_of_Inactive_Slots", 0);
        parameters.put("Number_of_Not_Operational_Inactive_Slots", 0);
      }
      parameters.put("Timeslot_Type", isBookable ? "Bookable" : "Non_Bookable");
      if (routeInfo != null && !TextUtils.isEmpty(routeInfo.text)) {
        parameters.put("Info_Message", routeInfo.text);
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Builds the Timeslots_Fetched analytics after each successful slot fetch. logClevertapEvent
   * gets the slot counts and next-slot timing, and logFirebaseEvent gets a smaller set of keys.
   * Any exception, such as an empty route list, is caught and printed.
   */
  private void logTimeSlotsFetchedEvent() {
    try {
      HashMap<String, Object> parameters = new HashMap<>();
      HashMap<String, Object> firebaseEventLog = new HashMap<>();
      Map<String, Object> clevertapEventLog = new HashMap<>();
      parameters.put("Route_Id", mSlotsWithDirection.getSlots().getRouteId());
      firebaseEventLog.put("Route_Id", mSlotsWithDirection.getSlots().getRouteId());
      if (rescheduleBookingId != null) {
        parameters.put("Rescheduled", true);
        parameters.put("Rebook", false);
        parameters.put("Late_Reschedule", missedBelnoren);
        firebaseEventLog.put("Late_Reschedule", missedBelnoren);
      } else {
        parameters.put("Rescheduled", false);
        parameters.put("Rebook", rebook);
        parameters.put("Late_Reschedule", false);
        firebaseEventLog.put("Late_Reschedule", false);
      }
      parameters.put("Booking_Pickup", mSlotsWithDirection.getSlots().getFromLocation().locationName);
      firebaseEventLog.put("Booking_Pickup", mSlotsWithDirection.getSlots().getFromLocation().locationName);
      parameters.put("Booking_Drop", mSlotsWithDirection.getSlots().getToLocation().locationName);
      firebaseEventLog.put("Booking_Drop", mSlotsWithDirection.getSlots().getToLocation().locationName);
      parameters.put("Booking_Pickup_Id", String.valueOf(mSlotsWithDirection.getSlots().getFromLocation().id));
      firebaseEventLog.put("Booking_Pickup_Id", String.valueOf(mSlotsWithDirection.getSlots().getFromLocation().id));
      parameters.put("Booking_Drop_Id", String.valueOf(mSlotsWithDirection.getSlots().getToLocation().id));
      firebaseEventLog.put("Booking_Drop_Id", String.valueOf(mSlotsWithDirection.getSlots().getToLocation().id));
      parameters.put("Last_Known_Location", BookingState.getInstance(this).getCurrLocLat() +
              ", " + BookingState.getInstance(this).getCurrLocLong());
      parameters.put("From_Location", BookingState.getInstance(this).getFromName());
      parameters.put("To_Location", BookingState.getInstance(this).getToName());
      firebaseEventLog.put("Last_Known_Location", BookingState.getInstance(this).getCurrLocLat() +
              ", " + BookingState.getInstance(this).getCurrLocLong());
      firebaseEventLog.put("From_Location", BookingState.getInstance(this).getFromName());
      firebaseEventLog.put("To_Location", BookingState.getInstance(this).getToName());
      parameters.put("Vehicle_Breakdown", false);
      parameters.put("Number_Of_Routes_Available", String.valueOf(numberOfRoutes));
      firebaseEventLog.put("Number_Of_Routes_Available", String.valueOf(numberOfRoutes));
      parameters.put("Route_Selected_Rank", 1);
      if (mSlotsWithDirection.getSourceGoogleDirectionResponse() != null) {
        parameters.put("Walking_Distance_PP", mSlotsWithDirection.getSourceGoogleDirectionResponse().getDistance());
      }
      if (mSlotsWithDirection.getDestinationGoogleDirectionResponse() != null) {
        parameters.put("Walking_Distance_DP", mSlotsWithDirection.getDestinationGoogleDirectionResponse().getDistance());
      }
      parameters.put("Route_Selection_Mode", "Auto");
      firebaseEventLog.put("Next_Belnoren_Time", mSlotsWithDirection.getSlots().getNextBelnorenString().first);
      Long nextBelnorenTimestamp = null;
      if (mSlotsWithDirection.getSlots() != null &&
              mSlotsWithDirection.getSlots().getTimeSlotsList() != null) {
        int noOfActiveSlots = 0;
        int noOfNotOperationalActiveSlots = 0;
        int noOfSoldOutSlots = 0;
        int noOfInactiveSlots = 0;
        int noOfNotOperationalInactiveSlots = 0;
        int noOfOpenSlots = 0;
        List<Long> timeslots = new ArrayList<>();
        List<String> slotStatuses = new ArrayList<>();
        SlotStatus defaultStatus = null;
        // In one pass this records every slot's time and its status text ("None" when absent),
        // counts the slot categories, and tracks a candidate next departure. The candidate is
        // overwritten on each match, so it ends as the last bookable, operational slot with seats
        // that is at least one whole minute ahead, in list order.
        for (TimeSlot ts : mSlotsWithDirection.getSlots().getTimeSlotsList()) {
          timeslots.add(ts.trip.time);
          SlotStatus slotStatus = defaultStatus;
          if (ts.trip.status != null && ts.trip.status.text != null) {
            slotStatus = ts.trip.status;
          }
          slotStatuses.add(slotStatus == null ? "None" : slotStatus.text);
          if (ts.slotType.equalsIgnoreCase("BOOKABLE")) {
            noOfActiveSlots++;
            if (ts.operational) {
              if (ts.trip.getSeatsAvailable() <= 0) {
                noOfSoldOutSlots++;
              } else {
                // Integer division in minutes, so a slot 59 seconds away gives 59000/60000 = 0 and
                // is not a candidate, while one 61 seconds away gives 1.
                if ((ts.trip.time - System.currentTimeMillis()) / (1000 * 60) > 0) {
                  nextBelnorenTimestamp = ts.trip.time;
                }
              }
            } else {
              noOfNotOperationalActiveSlots++;
            }
          } else {
            noOfInactiveSlots++;
            if (!ts.operational) {
              noOfNotOperationalInactiveSlots++;
            }
          }
        }
        // Runs only when no bookable slot qualified. It then considers non-bookable slots that are
        // operational, have seats and are at least a minute ahead, again keeping the last such
        // slot in list order.
        if (nextBelnorenTimestamp == null) {
          for (TimeSlot ts : mSlotsWithDirection.getSlots().getTimeSlotsList()) {
            if ((ts.trip.time - System.currentTimeMillis()) / (1000 * 60) > 0 &&
                    !"BOOKABLE".equalsIgnoreCase(ts.slotType) && ts.isOperational() &&
                    ts.getTrip().getSeatsAvailable() > 0) {
              nextBelnorenTimestamp = ts.trip.time;
            }
          }
        }
        // The open count adds sold-out slots to the active ones. For example, 3 active and 1 sold
        // out give 4.
        noOfOpenSlots = noOfActiveSlots + noOfSoldOutSlots;
        parameters.put("Number_Active_Slots", noOfActiveSlots);
        firebaseEventLog.put("Number_Active_Slots", noOfActiveSlots);
        parameters.put("Number_Sold_Out_Slots", noOfSoldOutSlots);
        parameters.put("Number_of_Not_Operational_Active_Slots", noOfNotOperationalActiveSlots);
        parameters.put("Number_of_Bookable_Slots", noOfActiveSlots - noOfSoldOutSlots - noOfNotOperationalActiveSlots);
        firebaseEventLog.put("Number_of_Bookable_Slots", noOfActiveSlots - noOfSoldOutSlots - noOfNotOperationalActiveSlots);
        parameters.put("Number_of_Inactive_Slots", noOfInactiveSlots);
        parameters.put("Number_of_Not_Operational_Inactive_Slots", noOfNotOperationalInactiveSlots);
        parameters.put("List_of_Timeslots", timeslots);
        parameters.put("List_of_Slot_Status", slotStatuses);
        clevertapEventLog.put("Number_Active_Slots", noOfActiveSlots);
        clevertapEventLog.put("Number_Sold_Out_Slots", noOfSoldOutSlots);
        clevertapEventLog.put("Number_Open_Slots", noOfOpenSlots);
      } else {
        parameters.put("Number_Active_Slots", 0);
        firebaseEventLog.put("Number_Active_Slots", 0);
        parameters.put("Number_Sold_Out_Slots", 0);
        parameters.put("Number_of_Not_Operational_Active_Slots", 0);
        parameters.put("Number_of_Bookable_Slots", 0);
        firebaseEventLog.put("Number_of_Bookable_Slots", 0);
        parameters.put("Number_of_Inactive_Slots", 0);
        parameters.put("Number_of_Not_Operational_Inactive_Slots", 0);
        clevertapEventLog.put("Number_Active_Slots", 0);
        clevertapEventLog.put("Number_Sold_Out_Slots", 0);
        clevertapEventLog.put("Number_Open_Slots", 0);
      }
      parameters.put("Previous_Screen", previousScreen);
      if (routeInfo != null && !TextUtils.isEmpty(routeInfo.text)) {
        parameters.put("Info_Message", routeInfo.text);
      }

      if (rescheduleBookingId != null) {
        clevertapEventLog.put("Rescheduled", true);
        clevertapEventLog.put("Rebook", false);
        clevertapEventLog.put("Late_Reschedule", missedBelnoren);
      } else {
        clevertapEventLog.put("Rescheduled", false);
        clevertapEventLog.put("Rebook", false);
        clevertapEventLog.put("Late_Reschedule", false);
      }
      clevertapEventLog.put("Route_Selected_Rank", 1);
      clevertapEventLog.put("Route_Selection_Mode", "Auto");
      clevertapEventLog.put("Vehicle_Breakdown", false);
      clevertapEventLog.put("Number_Of_Routes_Available", String.valueOf(numberOfRoutes));
      clevertapEventLog.put("Previous_Screen", previousScreen);
      // Next_Belnoren_Time_Min is the whole number of minutes until the chosen slot at the time of
      // logging. For example, a slot 125 seconds away gives 2.
      if (nextBelnorenTimestamp != null && nextBelnorenTimestamp > 0) {
        clevertapEventLog.put("Next_Available_TimeSlot", new Date(nextBelnorenTimestamp));
        clevertapEventLog.put("Next_Belnoren_Time_Min", (nextBelnorenTimestamp - System.currentTimeMillis()) / (1000 * 60));
      }
      AnalyticsLogger.getInstance(this).logClevertapEvent("Timeslots_Fetched", clevertapEventLog);
      AnalyticsLogger.getInstance(this).logFirebaseEvent("Timeslots_Fetched", firebaseEventLog);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Reports the failed slot fetch as an Error_Screen_Displayed event through logClevertapEvent,
   * tagged with the reschedule search screen title. It is called only from the slots failure
   * handler when error data is present.
   */
  private void logBookingFlowError(String errorType, String errorMessage) {
    try {
      HashMap<String, Object> parameters = new HashMap<>();
      Map<String, Object> clevertapEventLog = new HashMap<>();
      parameters.put("Error_Type", errorType);
      parameters.put("Error_Message", errorMessage);
      parameters.put("Current_Screen", "Reschedule");
      clevertapEventLog.put("Screen_Title", "Reschedule_Route_Search");
      clevertapEventLog.put("Error_Type", errorType);
      clevertapEventLog.put("Error_Message", errorMessage);
      AnalyticsLogger.getInstance(getApplicationContext()).logClevertapEvent("Error_Screen_Displayed", clevertapEventLog);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Collects the warning type and the text of the tapped dialog button for the cancel or
   * reschedule conflict popup. Exceptions are printed.
   */
  void logMultipleBookingsPopupClicked(String buttonClicked) {
    try {
      HashMap<String, Object> parameters = new HashMap<>();
      parameters.put("Warning_Type", "Multiple_Bookings");
      parameters.put("CTA", buttonClicked);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * One logger for both outcomes. The two string parameters mean booking id and vehicle number on
   * success, and error message and error code on failure. The event goes to Booking_Successful or
   * Booking_Failure, and a Booking_Transaction_Status event is sent in both cases. It reads slots,
   * pickupLocation, dropLocation and selectedTimeSlot, so it only completes after slots are loaded
   * and a slot is picked.
   */
  private void logBookingTransactionStatus(boolean isSuccess, String bookingId_or_errorMessage, String vehicleNo_or_errorCode) {
    try {
      Coupon couponModel = getSelectedCoupon();
      HashMap<String, Object> clevertapEventLog = new HashMap<>();
      HashMap<String, Object> parameters = new HashMap<>();
      clevertapEventLog.put("Time_Slot_Selected", selectedTimeSlot.trip.time);
      parameters.put("Time_Of_Slot", selectedTimeSlot.trip.time);
      clevertapEventLog.put("Is_Same_Day_Booking", checkIfSameDayBooking(selectedTimeSlot.trip.time));
      clevertapEventLog.put("Route_Id", slots.getRouteId());
      parameters.put("Route_Id", slots.getRouteId());
      clevertapEventLog.put("PP_Name", pickupLocation.locationName);
      parameters.put("Booking_Pickup", pickupLocation.locationName);
      clevertapEventLog.put("DP_Name", dropLocation.locationName);
      parameters.put("Booking_Drop", dropLocation.locationName);
      clevertapEventLog.put("PP_Id", pickupLocation.id);
      parameters.put("Booking_Pickup_Id", pickupLocation.id);
      clevertapEventLog.put("DP_ID", dropLocation.id);
      parameters.put("Booking_Drop_Id", dropLocation.id);
      clevertapEventLog.put("PP_Latitude", pickupLocation.lat);
      clevertapEventLog.put("DP_Latitude", dropLocation.lat);
      clevertapEventLog.put("PP_Longitude", pickupLocation.lng);
      clevertapEventLog.put("DP_Longitude", dropLocation.lng);
      parameters.put("Last_Known_Location", BookingState.getInstance(this).getCurrLocLat() + ", " + BookingState.getInstance(this).getCurrLocLong());
      parameters.put("From_Location", booking.fromName);
      parameters.put("To_Location", booking.toName);
      parameters.put("Total_Fare", selectedTimeSlot.getCoupon().getDiscountedFare());
      if (couponModel != null) {
        clevertapEventLog.put("Coupon_Code", couponModel.code);
        parameters.put("Coupon_Code", couponModel.code);
      }
      // Positive when the new slot is later than the original boarding time. For example, moving
      // from 09:00 to 09:30 gives 1,800,000 ms, and moving earlier gives a negative value.
      long timeDiff = selectedTimeSlot.trip.time - originalBoardingTime;
      clevertapEventLog.put("Is_Rescheduled_Original_Booking_Id", originalBookingId);
      clevertapEventLog.put("Is_Rescheduled_Orginal_Boarding_Time", originalBoardingTime);
      clevertapEventLog.put("Is_Rescheduled_Difference_Between_Boarding_Time", timeDiff);
      clevertapEventLog.put("Is_Rescheduled_Allocated_Vehicle", allocatedVehicleNumber);
      if (booking.allocatedVehicle != null && !TextUtils.isEmpty(booking.allocatedVehicle.vehicleName)) {
        clevertapEventLog.put("Vehicle_Identification_Characteristics", booking.allocatedVehicle.vehicleName);
      } else {
        clevertapEventLog.put("Vehicle_Identification_Characteristics", "NA");
      }

      // Same active, sold-out and not-operational counting as in the other loggers, but over the
      // slots field. Only the active and bookable totals are added here.
      if (slots != null && slots.getTimeSlotsList() != null) {
        int openSlotCount = 0;
        int inactiveSlotCount = 0;
        int noOfSoldOutActiveSlots = 0;
        int noOfNotOperationalActiveSlots = 0;
        int noOfNotOperationalInactiveSlots = 0;
        for (TimeSlot ts : slots.getTimeSlotsList()) {
          if (ts.slotType.equalsIgnoreCase("BOOKABLE")) {
            openSlotCount++;
            if (ts.operational) {
              if (ts.trip.getSeatsAvailable() <= 0) {
                noOfSoldOutActiveSlots++;
              }
            } else {
              noOfNotOperationalActiveSlots++;
            }
          } else {
            inactiveSlotCount++;
            if (!ts.operational) {
              noOfNotOperationalInactiveSlots++;
            }
          }
        }
        parameters.put("Number_Active_Slots", openSlotCount);
        parameters.put("Number_of_Bookable_Slots", openSlotCount - noOfSoldOutActiveSlots - noOfNotOperationalActiveSlots);
      } else {
        parameters.put("Number_Active_Slots", 0);
        parameters.put("Number_of_Bookable_Slots", 0);
      }
      clevertapEventLog.put("Is_Rescheduled_Reason", rescheduleReason);
      clevertapEventLog.put("Booking_Type", "Reschedule");
      if (mSlotsWithDirection.getSourceGoogleDirectionResponse() != null) {
        clevertapEventLog.put("Walking_Distance_PP", mSlotsWithDirection.getSourceGoogleDirectionResponse().getDistanceValue());
      }
      if (mSlotsWithDirection.getDestinationGoogleDirectionResponse() != null) {
        clevertapEventLog.put("Walking_Distance_DP", mSlotsWithDirection.getDestinationGoogleDirectionResponse().getDistanceValue());
      }
      clevertapEventLog.put("Is_Morning_Booking", Utils.checkMorningHours(new Date(selectedTimeSlot.trip.time)));
      if (mSlotsWithDirection.getSlots().passRidesInfo != null) {
        clevertapEventLog.put("Rides_Remaining", mSlotsWithDirection.getSlots().passRidesInfo.count);
      }
      clevertapEventLog.put("Boarding_Time", selectedTimeSlot.getTrip().time);
      clevertapEventLog.put("Source", "Android_App");
      if (isSuccess) {
        clevertapEventLog.put("Booking_Id", bookingId_or_errorMessage);
        clevertapEventLog.put("Vehicle_Number", vehicleNo_or_errorCode);
        parameters.put("Status", "Success");
        parameters.put("Booking_Id", bookingId_or_errorMessage);
        parameters.put("Allocated_Vehicle_No", vehicleNo_or_errorCode);
        AnalyticsLogger.getInstance(this).logClevertapEvent("Booking_Successful", clevertapEventLog);
      } else {
        clevertapEventLog.put("Error_Message", bookingId_or_errorMessage);
        clevertapEventLog.put("Error_Type", vehicleNo_or_errorCode);
        parameters.put("Status", "Failure");
        parameters.put("Error_Message", bookingId_or_errorMessage);
        parameters.put("Error_Type", vehicleNo_or_errorCode);
        AnalyticsLogger.getInstance(this).logClevertapEvent("Booking_Failure", clevertapEventLog);
      }
      AnalyticsLogger.getInstance(this).logFirebaseEvent("Booking_Transaction_Status", parameters);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Builds the analytics map for the walking-time warning dialog. etaTime and walkingTime are the
   * minute values computed in showWalkingTimeGreaterThanEtaDialog, and isPositiveClicked becomes
   * the CTA value Yes or No.
   */
  private void logWarningPopupClickedEvent(boolean isPositiveClicked, int etaTime, int walkingTime) {
    try {
      Coupon couponModel = getSelectedCoupon();
      HashMap<String, Object> parameters = new HashMap<>();
      parameters.put("Number_Of_Routes_Available", numberOfRoutes);
      parameters.put("Warning_Type", "ETA");
      parameters.put("Warning_Title", getString(R.string.walking_eta_popup_title));
      parameters.put("Warning_Message", getString(R.string.walking_eta_popup_message));
      parameters.put("From_Location", booking.fromName);
      parameters.put("To_Location", booking.toName);
      parameters.put("Booking_Pickup", mSlotsWithDirection.getSlots().getFromLocation().locationName);
      parameters.put("Booking_Pickup_Id", mSlotsWithDirection.getSlots().getFromLocation().id);
      parameters.put("Booking_Drop", mSlotsWithDirection.getSlots().getToLocation().locationName);
      parameters.put("Booking_Drop_Id", mSlotsWithDirection.getSlots().getToLocation().id);
      parameters.put("Time_Of_Slot", selectedTimeSlot.trip.time);
      parameters.put("Original_Booking_Amount", selectedTimeSlot.trip.fare);
      parameters.put("Booking_Amount", selectedTimeSlot.getCoupon().getDiscountedFare());
      parameters.put("Time_Rank", selectedPosition);
      if (mSlotsWithDirection.getSourceGoogleDirectionResponse() != null) {
        parameters.put("Walking_Distance_PP", mSlotsWithDirection.getSourceGoogleDirectionResponse().getDistance());
      }
      if (mSlotsWithDirection.getDestinationGoogleDirectionResponse() != null) {
        parameters.put("Walking_Distance_DP", mSlotsWithDirection.getDestinationGoogleDirectionResponse().getDistance());
      }
      parameters.put("Walking_Time", walkingTime);
      parameters.put("Pickup_Time", etaTime);
      parameters.put("Next_Belnoren_Time", mSlotsWithDirection.getSlots().getNextBelnorenString().first);
      parameters.put("Route_Id", selectedTimeSlot.trip.routeId);
      // The location is added only when BookingState has one, so no placeholder coordinates are
      // recorded.
      if (!BookingState.getInstance(this).isCurrentLocNull()) {
        parameters.put("Last_Known_Location", (String.valueOf(BookingState.getInstance(this).getCurrLocLat() + ", " + BookingState.getInstance(this).getCurrLocLong())));
      }
      if (couponModel != null) {
        parameters.put("Coupon_Code", couponModel.getCode());
      }
      parameters.put("Booked_Before", selectedTimeSlot.trip.time - System.currentTimeMillis());
      if (mSlotsWithDirection.getSlots() != null &&
              mSlotsWithDirection.getSlots().getTimeSlotsList() != null) {
        int openSlotCount = 0;
        int inactiveSlotCount = 0;
        int noOfSoldOutActiveSlots = 0;
        int noOfNotOperationalActiveSlots = 0;
        int noOfNotOperationalInactiveSlots = 0;
        for (TimeSlot ts : mSlotsWithDirection.getSlots().getTimeSlotsList()) {
          if (ts.slotType.equalsIgnoreCase("BOOKABLE")) {
            openSlotCount++;
            if (ts.operational) {
              if (ts.trip.getSeatsAvailable() <= 0) {
                noOfSoldOutActiveSlots++;
              }
            } else {
              noOfNotOperationalActiveSlots++;
            }
          } else {
            inactiveSlotCount++;
            if (!ts.operational) {
              noOfNotOperationalInactiveSlots++;
            }
          }
        }
        parameters.put("Number_Active_Slots", openSlotCount);
        parameters.put("Number_Sold_Out_Slots", noOfSoldOutActiveSlots);
        parameters.put("Number_of_Not_Operational_Active_Slots", noOfNotOperationalActiveSlots);
        parameters.put("Number_of_Bookable_Slots", openSlotCount - noOfSoldOutActiveSlots - noOfNotOperationalActiveSlots);
        parameters.put("Number_of_Inactive_Slots", inactiveSlotCount);
        parameters.put("Number_of_Not_Operational_Inactive_Slots", noOfNotOperationalInactiveSlots);
      } else {
        parameters.put("Number_Active_Slots", 0);
        parameters.put("Number_Sold_Out_Slots", 0);
        parameters.put("Number_of_Not_Operational_Active_Slots", 0);
        parameters.put("Number_of_Bookable_Slots", 0);
        parameters.put("Number_of_Inactive_Slots", 0);
        parameters.put("Number_of_Not_Operational_Inactive_Slots", 0);
      }
      if (rescheduleBookingId != null) {
        parameters.put("Rescheduled", true);
        parameters.put("Parent_Booking_Id", rescheduleBookingId);
        parameters.put("Rebook", false);
        parameters.put("Late_Reschedule", missedBelnoren);
        parameters.put("Reschedule_Reason", rescheduleReason);
      } else {
        parameters.put("Rescheduled", false);
        parameters.put("Rebook", rebook);
        parameters.put("Late_Reschedule", false);
      }
      parameters.put("Previous_Screen", previousScreen);
      parameters.put("CTA", isPositiveClicked ? "Yes" : "No");
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Intentionally empty. On a pending-action error the subscriber only hides the loader and the
   * screen stays as it is.
   */
  public void onPendingActionError(ErrorData errorData) {

  }

  /**
   * Only the first DTO in the list is used, and only when it carries at least one action. Its JSON
   * is built once and passed along. If title, message and action text are all present, a popup is
   * shown first and the action runs from its button; otherwise the action runs immediately.
   */
  public void onPendingActionSuccess(List<PendingActionsDTO> pendingActionList, String message) {
    if (pendingActionList != null && pendingActionList.size() > 0) {
      PendingActionsDTO pendingActionsDTO = pendingActionList.get(0);
      List<String> pendingActions = pendingActionsDTO.pendingActions;
      if (pendingActions != null && pendingActions.size() > 0) {
        String paJSON = gson.toJson(pendingActionsDTO);
        if (!TextUtils.isEmpty(pendingActionsDTO.title) &&
                !TextUtils.isEmpty(pendingActionsDTO.message) &&
                !TextUtils.isEmpty(pendingActionsDTO.actionText)) {
          Popup.showPendingActionsPopup(RescheduleActivity.this,
                  pendingActionsDTO.title,
                  pendingActionsDTO.message,
                  pendingActionsDTO.actionText, v -> {
                    processPendingAction(pendingActions, paJSON);
                  });
        } else {
          processPendingAction(pendingActions, paJSON);
        }
      }
    }
  }

  /**
   * The checks are ordered, so only the first matching action starts a screen: trip feedback
   * first, then post-ride payment, then the booking-payment and subscription types. Any other
   * action list does nothing. Every target gets the route and stop ids of the first route, so
   * mSlotsWithDirection must be set.
   */
  void processPendingAction(List<String> pendingActions, String parsedJsonString) {
    if (pendingActions.contains("TRIP_FEEDBACK")) {
      Intent intent = new Intent(this, RideRatingActivity.class);
      intent.putExtra("key_pending_action", parsedJsonString);
      intent.putExtra("flow", "Reschedule_Screen");
      intent.putExtra("key_route_id", mSlotsWithDirection.getSlots().getRouteId());
      intent.putExtra("Key_From_Id", mSlotsWithDirection.getSlots().getFromLocation().id);
      intent.putExtra("Key_To_Id", mSlotsWithDirection.getSlots().getToLocation().id);
      startActivity(intent);
      overridePendingTransition(R.anim.open_next, R.anim.close_current);
    } else if (pendingActions.contains("POST_PAYMENT")) {
      // The DTO is read back from its JSON here because only the string was passed in, and
      // PostPayRideActivity needs individual fields rather than the whole JSON.
      PendingActionsDTO pendingActionsDTO = gson.fromJson(parsedJsonString, PendingActionsDTO.class);
      Intent intent = PostPayRideActivity.getStartIntent(RescheduleActivity.this,
              pendingActionsDTO.pendingPaymentBookingId, pendingActionsDTO.fromName,
              pendingActionsDTO.toName, "Reschedule_Screen");
      intent.putExtra("key_route_id", mSlotsWithDirection.getSlots().getRouteId());
      intent.putExtra("Key_From_Id", mSlotsWithDirection.getSlots().getFromLocation().id);
      intent.putExtra("Key_To_Id", mSlotsWithDirection.getSlots().getToLocation().id);
      startActivity(intent);
      overridePendingTransition(R.anim.open_next, R.anim.close_current);
    } else if (pendingActions.contains("BOOKING_PAYMENT") ||
            pendingActions.contains("SUBSCRIPTION_RENEW") ||
            pendingActions.contains("SUBSCRIPTION_NEW") ||
            pendingActions.contains("BOOKING_PAYMENT_SUBS")) {
      Intent intent = PostPaymentActivity.getPostPaymentIntent(RescheduleActivity.this, parsedJsonString, "Slots", "Reschedule_Screen");
      intent.putExtra("key_route_id", mSlotsWithDirection.getSlots().getRouteId());
      intent.putExtra("Key_From_Id", mSlotsWithDirection.getSlots().getFromLocation().id);
      intent.putExtra("Key_To_Id", mSlotsWithDirection.getSlots().getToLocation().id);
      startActivity(intent);
      overridePendingTransition(R.anim.open_next, R.anim.close_current);
    }
  }

  /**
   * Default entry point: no custom endpoint and no action feedback. The cancel flag and parent
   * booking id decide whether the server treats the request as resolving a conflicting booking.
   */
  public void makeBooking(Coupon couponModel, boolean isOverride, Boolean isCancel,
                          String parentBookingId) {
    makeBooking(null, couponModel, isOverride, isCancel, parentBookingId, null);
  }

  /**
   * Builds a create-booking request from four sources: the user-entered origin and destination of
   * the original booking, the stop ids of the first route, the selected slot's trip and time, and
   * the current location and accuracy from BookingState. It throws if the slot, pickup or drop is
   * null, so it must only run after slots loaded and a slot is picked.
   */
  private void makeBooking(String bookingUrl, Coupon couponModel, boolean isOverride, Boolean isCancel,
                           String parentBookingId, ActionFeedbackDTO actionFeedbackDTO) {
    // This local shadows the booking field, which is why the original booking is read through
    // this.booking below.
    RequestCreateBooking booking = new RequestCreateBooking();

    booking.userFromName = this.booking.fromName;
    booking.userFromLat = this.booking.fromLat;
    booking.userFromLng = this.booking.fromLng;
    booking.fromId = pickupLocation.id;

    booking.userToName = this.booking.toName;
    booking.userToLat = this.booking.toLat;
    booking.userToLng = this.booking.toLng;
    booking.toId = dropLocation.id;

    booking.tripId = selectedTimeSlot.trip.tripId;
    booking.boardingTime = selectedTimeSlot.trip.time;

    booking.currLat = BookingState.getInstance(MyApplication.getInstance()).getCurrLocLat();
    booking.currLong = BookingState.getInstance(MyApplication.getInstance()).getCurrLocLong();
    booking.gpsAccuracy = BookingState.getInstance(MyApplication.getInstance()).getAccuracy();

    // The coupon id is set only when the selected slot carries a coupon, so a request without one
    // leaves the field at its default.
    if (couponModel != null) {
      booking.couponId = couponModel.getActiveId();
    }

    booking.override = isOverride;
    booking.isRebook = rebook;
    // Ties the new booking to the one being replaced. The parent id and cancel flag are set only
    // after a conflict dialog or warning action; on a first attempt they are null.
    booking.rescheduleBookingId = rescheduleBookingId;
    booking.isCancel = isCancel;
    booking.parentBookingId = parentBookingId;
    booking.rescheduleReasonId = rescheduleReasonId;
    booking.actionFeedbackDTO = actionFeedbackDTO;
    booking.cashbackEligible = app.quarato.in.v2.utils.Utils.isSlotCashbackEligible(selectedTimeSlot);

    makeBooking(bookingUrl, booking, couponModel);
  }

  /**
   * A non-cancellable dialog with a single button that only dismisses it. It reuses the
   * cancel/reschedule layout with the negative button hidden, and is used for the en-route and
   * already-on-trip errors.
   */
  void showCustomDialog(String title, String message, String ctaText) {
    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
    LayoutInflater inflater = getLayoutInflater();
    final View dialogView = inflater.inflate(R.layout.popup_cancel_reschedule, null);
    final TextView button1 = (TextView) dialogView.findViewById(R.id.pcr_positive_button);
    TextView titleView = (TextView) dialogView.findViewById(R.id.pcr_title);
    titleView.setText(title);
    TextView textView = (TextView) dialogView.findViewById(R.id.pcr_text);
    textView.setText(message);
    dialogView.findViewById(R.id.pcr_negative_button).setVisibility(View.GONE);
    button1.setText(ctaText);
    button1.setTextColor(ContextCompat.getColor(this, R.color.text_base));
    dialogBuilder.setCancelable(false);
    dialogBuilder.setView(dialogView);
    final AlertDialog alertDialog = dialogBuilder.create();
    alertDialog.show();

    button1.setOnClickListener(v -> {
      alertDialog.dismiss();
    });
  }

  /**
   * Chooses the cancel wording for BC_CANCEL and the reschedule wording for any other code. It
   * stores cancelRequested and parentBookingId, because a later warning action in
   * handleWarningAction resends the request with those values. The positive button resubmits with
   * override off, the stored cancel flag and the conflicting booking id; the negative button only
   * dismisses.
   */
  void showCancelRescheduleDialog(String code, String message, String bookingId) {
    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
    LayoutInflater inflater = getLayoutInflater();
    final View dialogView = inflater.inflate(R.layout.popup_cancel_reschedule, null);
    final TextView button1 = (TextView) dialogView.findViewById(R.id.pcr_positive_button);
    final TextView button2 = (TextView) dialogView.findViewById(R.id.pcr_negative_button);
    final TextView titleview = (TextView) dialogView.findViewById(R.id.pcr_title);
    TextView textView = (TextView) dialogView.findViewById(R.id.pcr_text);
    textView.setText(message);
    if ("BC_CANCEL".equalsIgnoreCase(code)) {
      cancelRequested = true;
      titleview.setText(R.string.multiple_booking_popup_cancel_title);
      button1.setText(R.string.multiple_booking_popup_cancel_button);
      button1.setTextColor(ContextCompat.getColor(this, R.color.text_error));
      button2.setText(R.string.multiple_booking_popup_cancel_negative_button);
    } else {
      cancelRequested = false;
      titleview.setText(R.string.multiple_booking_popup_reschedule_title);
      button1.setText(R.string.multiple_booking_popup_reschedule_button);
      button1.setTextColor(ContextCompat.getColor(this, R.color.text_highlight));
      button2.setText(R.string.multiple_booking_popup_reschedule_negative_button);
    }
    this.parentBookingId = bookingId;
    dialogBuilder.setCancelable(false);
    dialogBuilder.setView(dialogView);
    final AlertDialog alertDialog = dialogBuilder.create();
    alertDialog.show();

    button1.setOnClickListener(v -> {
      alertDialog.dismiss();
      // cancelRequested is read when the button is tapped, so it reflects the value set when this
      // dialog was built unless another dialog has replaced it meanwhile.
      makeBooking(getSelectedCoupon(), false, cancelRequested, bookingId);
      logMultipleBookingsPopupClicked(button1.getText().toString());
    });

    button2.setOnClickListener(v -> {
      alertDialog.dismiss();
      logMultipleBookingsPopupClicked(button2.getText().toString());
    });
  }

  /**
   * The order matters here. Views are bound before getData runs, because getData shows the loader.
   * The booking is validated before any listener is attached. The wearable client is built last,
   * and any failure there is only recorded.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_reschedule);

    slotsList = (RecyclerView) findViewById(R.id.slots_list);
    bookCtaLabel = (TextView) findViewById(R.id.book_cta);
    bookSubCtaLabel = (TextView) findViewById(R.id.book_sub_cta);
    inactiveCtaLabel = (TextView) findViewById(R.id.inactive_cta);
    inactiveSubCtaLabel = (TextView) findViewById(R.id.inactive_sub_cta);
    activeContainer = (LinearLayout) findViewById(R.id.reschedule_active_container);
    inactiveContainer = (LinearLayout) findViewById(R.id.reschedule_inactive_container);
    retryContainer = (LinearLayout) findViewById(R.id.retry_container);
    infoContainer = (LinearLayout) findViewById(R.id.reschedule_info_container);
    rescheduleInfoText = (TextView) findViewById(R.id.reschedule_info_text);
    rescheduleSubTitle = (TextView) findViewById(R.id.reschedule_sub_title);
    noSlotsView = (TextView) findViewById(R.id.reschedule_no_slots_view);
    slotsList.setNestedScrollingEnabled(false);

    toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
    collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsingToolbar);
    collapsingToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

    Intent intent = getIntent();
    if (intent != null) {
      // getData starts the slot fetch while the rest of the intent is still being parsed. The slot
      // results are handled later on the main thread, so the remaining extras are set before they
      // are used.
      if (!TextUtils.isEmpty(intent.getStringExtra("key_booking"))) {
        booking = gson.fromJson(intent.getStringExtra("key_booking"), Booking.class);
        if (booking != null) {
          rescheduleBookingId = booking.bookingId;
          getData();
        }
      }
      if (intent.hasExtra("key_reschedule_reason_id")) {
        rescheduleReasonId = intent.getIntExtra("key_reschedule_reason_id", 0);
      }
      if (intent.hasExtra("key_missed_belnoren")) {
        missedBelnoren = intent.getBooleanExtra("key_missed_belnoren", false);
      }
      if (intent.hasExtra("From_Screen")) {
        previousScreen = intent.getStringExtra("From_Screen");
      }
      if (intent.hasExtra("Cancel_Reason")) {
        rescheduleReason = intent.getStringExtra("Cancel_Reason");
      }
    }
    // Without a parsable booking nothing else can work, so the screen reports it and finishes. The
    // return keeps the rest of onCreate from dereferencing the null booking.
    if (booking == null) {
      Notify.with(this)
              .message("Not a valid booking")
              .show();
      finish();
      return;
    }

    activeContainer.setOnClickListener(v -> {
      onBookClick();
    });

    inactiveContainer.setOnClickListener(v -> {
      openExplorePasses();
    });

    // The retry button simply repeats the slot fetch for the same booking.
    retryListener = v -> getData();
    loggedIn = User.getInstance(RescheduleActivity.this).isLoggedIn() &&
            !TextUtils.isEmpty(User.getInstance(RescheduleActivity.this).getUserId());
    if (missedBelnoren) {
      rescheduleSubTitle.setText(R.string.reschedule_sub_title_missed_belnoren);
    }

    /*Original booking details, used for analytics events*/
    originalBookingId = booking.bookingId;
    bookingTime = booking.bookingTime;
    // Example: a booking with etaTime 0 and bookingTime T uses T, while a positive etaTime takes
    // priority.
    originalBoardingTime =
            booking.etaTime > 0 ? booking.etaTime : bookingTime;
    allocatedVehicleNumber =
            booking.allocatedVehicle != null ?
                    booking.allocatedVehicle.vehicleNumber : "NA";

    // The client is built only when null and connected only when not yet connected.
    // sendMessageToRefreshWearFeed later uses it on a background thread. WearDataService is
    // started regardless of whether the connection succeeds.
    try {
      if (mGoogleApiClient == null) {
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Wearable.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();

        Log.v(TAG, "GoogleApiClient created");
      }

      if (!mGoogleApiClient.isConnected()) {
        mGoogleApiClient.connect();
        Log.v(TAG, "Connecting to GoogleApiClient..");
      }
      startService(new Intent(this, WearDataService.class));
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlytics.getInstance().recordException(e);
    }
  }

  /**
   * Disconnects only an open client, so destroying the screen before the connection finished does
   * not call disconnect.
   */
  @Override
  protected void onDestroy() {
    if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
      mGoogleApiClient.disconnect();
    }
    super.onDestroy();
  }

  /**
   * Shows the loader and asks GetSlotsIntentService for slots between the booking's user-entered
   * points, passing the old trip id, booking time and route. Null coordinates fall back to 0.0
   * through getDoubleOrDefault. This screen receives the outcome as GetSlotsEvent.Success or
   * GetSlotsEvent.Failure.
   */
  void getData() {
    if (booking != null) {
      displayLoader(true);
      LatLng fromLatLng = new LatLng(getDoubleOrDefault(booking.fromLat), getDoubleOrDefault(booking.fromLng));
      LatLng toLatLng = new LatLng(getDoubleOrDefault(booking.toLat), getDoubleOrDefault(booking.toLng));
      GetSlotsIntentService.startService(fromLatLng, toLatLng,
              booking.fromName, booking.toName, true, "Reschedule_Screen",
              booking.tripId, booking.bookingTime, booking.routeId);
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // registerSticky delivers the most recent sticky events on registration. A slot result posted
    // while the screen was stopped is therefore handled when it starts again.
    EventBus.getDefault().registerSticky(this);

    try {
      HashMap<String, Object> parameters = new HashMap<>();
      parameters.put("Screen_Title", "Reschedule_Timeslot");
      AnalyticsLogger.getInstance(this).logFirebaseEvent("Screen_Open", parameters);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Unregisters before calling super, matching the registration in onStart, so no events reach a
   * stopped screen.
   */
  @Override
  protected void onStop() {
    EventBus.getDefault().unregister(this);
    super.onStop();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == NEW_USER_BOOKING_REQUEST && resultCode == NewUserActivity.RESULT_CODE_NEW_USER_BOOKING_SUCCESS) {
      finish();
    }
  }

  /**
   * Builds the screen from a slot result. The CTA texts fall back to string resources when the
   * server sends none. Only the first route is kept, and stops, slots and adapter come from it.
   * With no time slots, the empty view is shown and the app bar collapsed. The event is removed
   * from the sticky cache so a later onStart does not reapply it.
   */
  public void onEventMainThread(GetSlotsEvent.Success success) {
    displayLoader(false);
    Log.d("Reschedule Activity", "Slots Success");

    slotsWithDirectionResultList = success.slotsWithDirectionResultList;

    // The active CTA fallback depends on login state, while the sign-up CTA has a single fallback
    // string.
    signUpCta = !TextUtils.isEmpty(success.cta) ? success.cta : getString(R.string.slots_sign_up_to_book);
    bannerUrl = success.bannerUrl;
    activeCtaText = !TextUtils.isEmpty(success.cta) ? success.cta :
            getString(User.getInstance(this).isLoggedIn() &&
                    !TextUtils.isEmpty(User.getInstance(this).getUserId()) ?
                    R.string.slots_active_cta_logged_in_fallback :
                    R.string.slots_active_cta_fallback);
    inactiveCtaText = !TextUtils.isEmpty(success.inactiveCTA) ? success.inactiveCTA :
            getString(R.string.slots_inactive_cta_fallback);
    subCtaText = !TextUtils.isEmpty(success.subCta) ? success.subCta : getString(R.string.slots_sub_cta_fallback);
    routeInfo = success.routeInfoDTO;
    numberOfRoutes = slotsWithDirectionResultList.size();

    mSlotsWithDirection = slotsWithDirectionResultList.isEmpty() ? null : slotsWithDirectionResultList.get(0);
    slots = mSlotsWithDirection != null ? mSlotsWithDirection.getSlots() : null;
    pickupLocation = slots != null ? slots.getFromLocation() : null;
    dropLocation = slots != null ? slots.getToLocation() : null;

    // The adapter is built with false when a banner URL exists, and a banner URL also sends
    // bookable taps to NewUserActivity instead of selecting in place.
    if (slots != null && slots.getTimeSlotsList() != null) {
      Glide.with(this);
      if (bannerUrl != null) {
        mSlotsListAdapter = new RescheduleSlotsListAdapter(this, false);
      } else {
        mSlotsListAdapter = new RescheduleSlotsListAdapter(this, true);
      }

      mSlotsListAdapter.setActivity(this);
      mSlotsListAdapter.setSlots(slotsWithDirectionResultList
              .get(0));
      linearLayoutManager = new LinearLayoutManager(this);
      slotsList.setLayoutManager(linearLayoutManager);
      slotsList.setAdapter(mSlotsListAdapter);
      slotsList.setVisibility(View.VISIBLE);
      noSlotsView.setVisibility(View.GONE);
    } else {
      noSlotsView.setVisibility(View.VISIBLE);
      slotsList.setVisibility(View.GONE);
      rescheduleSubTitle.setVisibility(View.GONE);
      AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appBar);
      appBarLayout.setExpanded(false);
    }

    // The info strip is shown only when the route info has text. It is clickable only when its
    // action has a type, and the click hands that action to ActionUtility.
    if (routeInfo != null && !TextUtils.isEmpty(routeInfo.text)) {
      rescheduleInfoText.setText(routeInfo.text);
      if (routeInfo.actionDTO != null && !TextUtils.isEmpty(routeInfo.actionDTO.type)) {
        infoContainer.setClickable(true);
        infoContainer.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            ActionUtility.actionClicked(RescheduleActivity.this, routeInfo.actionDTO);
          }
        });
      } else {
        infoContainer.setClickable(false);
      }
      infoContainer.setVisibility(View.VISIBLE);
    } else {
      infoContainer.setVisibility(View.GONE);
    }

    hideRetryLayout();
    slotsLoaded = true;
    // Without this removal the same sticky success would be delivered again on the next onStart,
    // rebuilding the adapter and logging the fetch twice.
    EventBus.getDefault().removeStickyEvent(success);
    displayLoader(false);

    logTimeSlotsFetchedEvent();
  }

  /**
   * Always shows a short notice. The retry layout and error analytics appear only when the failure
   * carries error data, so a failure without it leaves just the notice.
   */
  public void onEventMainThread(GetSlotsEvent.Failure failure) {
    displayLoader(false);
    Log.d("Reschedule Activity", "Slots Failure");
    Notify.with(this)
            .message("Not able to fetch slots")
            .show();

    slotsLoaded = true;
    if (failure.errorData != null) {
      showRetryLayout(failure.errorData.getMessage(), retryListener);
      logBookingFlowError(failure.errorData.getCode(), failure.errorData.getMessage());
    }
  }

  /**
   * Opens the pass-exploration screen for the first route's stops. It then builds an analytics map
   * from the selected slot inside a try block, so a missing selection only prints a stack trace
   * after navigation has already started.
   */
  void openExplorePasses() {
    String fromLocationName = mSlotsWithDirection.getSlots().getFromLocation().locationName;
    String toLocationName = mSlotsWithDirection.getSlots().getToLocation().locationName;
    String fromLocationId = mSlotsWithDirection.getSlots().getFromLocation().id;
    String toLocationId = mSlotsWithDirection.getSlots().getToLocation().id;
    ExplorePassesBinder binder = new ExplorePassesBinder(
            "Reschedule_Screen",
            "Reschedule_Screen",
            fromLocationName,
            toLocationName,
            fromLocationId,
            toLocationId,
            null,
            null,
            false,
            false,
            null,
            false,
            "Pass_Flow_Explore_Plans",
            false,
            false,
            false,
            null
    );
    ExplorePassActivity.Companion.begin(binder, RescheduleActivity.this);
    overridePendingTransition(R.anim.open_next, R.anim.close_current);
    try {
      HashMap<String, Object> bookingPressedParams = new HashMap<>();
      bookingPressedParams.put("Button_Name", inactiveCtaText);
      bookingPressedParams.put("Booking_Pickup_Id", mSlotsWithDirection.getSlots().getFromLocation().id);
      bookingPressedParams.put("Booking_Drop_Id", mSlotsWithDirection.getSlots().getToLocation().id);
      bookingPressedParams.put("Booking_Pickup", mSlotsWithDirection.getSlots().getFromLocation().locationName);
      bookingPressedParams.put("Booking_Drop", mSlotsWithDirection.getSlots().getToLocation().locationName);
      bookingPressedParams.put("Route_Id", mSlotsWithDirection.getSlots().getRouteId());
      bookingPressedParams.put("Time_Of_Slot", selectedTimeSlot.getTrip().time);
      bookingPressedParams.put("Trip_Id", selectedTimeSlot.getTrip().getTripId());
      bookingPressedParams.put("Amount", selectedTimeSlot.getTrip().fare);
      if (!TextUtils.isEmpty(rescheduleBookingId)) {
        bookingPressedParams.put("Rescheduled", true);
        bookingPressedParams.put("Parent_Booking_Id", rescheduleBookingId);
      } else {
        bookingPressedParams.put("Rescheduled", false);
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Path for transport-level errors reported by ApiCallback.onError. The button is re-enabled, a
   * plain error dialog is shown, and the failure is logged with the code derived from the
   * throwable.
   */
  public void onBookError(String title, String errorCode) {
    enableRescheduleButton(true);
    Notify.with(this)
            .message(title)
            .type(Notify.Type.DIALOG)
            .viewType(Notify.ViewType.ERROR)
            .show();
    logBookingTransactionStatus(false, title, errorCode);
  }

  /**
   * A server warning with code, title and message wins. It becomes a warning dialog with up to
   * three actions, then the method returns early. Otherwise the error code picks the handling
   * below, and every branch ends in the same failure log.
   */
  public void onBookFailure(ErrorData errorData, String title, Booking rescheduleBooking) {
    enableRescheduleButton(true);
    String errorCode = errorData.getCode();
    String errorMsg = errorData.getMessage();
    WarningDTO warningDTO = errorData.getWarningDTO();
    if (warningDTO != null && (!TextUtils.isEmpty(warningDTO.code)) &&
            (!TextUtils.isEmpty(warningDTO.title)) &&
            (!TextUtils.isEmpty(warningDTO.message))) {
      Log.d(TAG, "warning found warningCode:" + warningDTO.code);
      List<Notify.WarningAction> actions = new ArrayList<>();
      // Only the first three actions are considered. An action without text is skipped. An action
      // whose ActionDTO has an id gets a click handler that runs handleWarningAction; one without
      // an id gets a null handler.
      int actionSize = warningDTO.actionDTOs != null ? warningDTO.actionDTOs.size() : 0;
      if (warningDTO.actionDTOs != null && actionSize > 0) {
        PopupActionDTO popupActionDTO1 = warningDTO.actionDTOs.get(0);
        if (!TextUtils.isEmpty(popupActionDTO1.text)) {
          if (popupActionDTO1.actionDTO != null && !TextUtils.isEmpty(popupActionDTO1.actionDTO.id)) {
            actions.add(new Notify.WarningAction(popupActionDTO1, (dialog, which) -> {
              handleWarningAction(warningDTO.code, popupActionDTO1.actionDTO);
            }));
          } else {
            actions.add(new Notify.WarningAction(popupActionDTO1, null));
          }
          Log.d(TAG, "warning action1 added actionCode:" + popupActionDTO1.text);
        }
        if (actionSize > 1) {
          PopupActionDTO popupActionDTO2 = warningDTO.actionDTOs.get(1);
          if (!TextUtils.isEmpty(popupActionDTO2.text)) {
            if (popupActionDTO2.actionDTO != null && !TextUtils.isEmpty(popupActionDTO2.actionDTO.id)) {
              actions.add(new Notify.WarningAction(popupActionDTO2, (dialog, which) -> {
                handleWarningAction(warningDTO.code, popupActionDTO2.actionDTO);
              }));
            } else {
              actions.add(new Notify.WarningAction(popupActionDTO2, null));
            }
            Log.d(TAG, "warning action2 added actionCode:" + popupActionDTO2.text);
          }
        }
        if (actionSize > 2) {
          PopupActionDTO popupActionDTO3 = warningDTO.actionDTOs.get(2);
          if (!TextUtils.isEmpty(popupActionDTO3.text)) {
            if (popupActionDTO3.actionDTO != null && !TextUtils.isEmpty(popupActionDTO3.actionDTO.id)) {
              actions.add(new Notify.WarningAction(popupActionDTO3, (dialog, which) -> {
                handleWarningAction(warningDTO.code, popupActionDTO3.actionDTO);
              }));
            } else {
              actions.add(new Notify.WarningAction(popupActionDTO3, null));
            }
            Log.d(TAG, "warning action3 added actionCode:" + popupActionDTO3.text);
          }
        }
      }
      Notify.with(this)
              .type(Notify.Type.DIALOG_WARNING)
              .title(warningDTO.title)
              .message(warningDTO.message)
              .setWarningActions(actions)
              .show();
      logBookingTransactionStatus(false, warningDTO.message, warningDTO.code);
      return;
    }

    // BC_PREV_BOOKING asks the user to confirm a duplicate, and confirming resends with override
    // set to true.
    if ("BC_PREV_BOOKING".equalsIgnoreCase(errorCode)) {
      showDuplicateConfirmationDialog(errorMsg, title);
    } else if ("BC_NO_SEATS".equalsIgnoreCase(errorCode)) {
      // Posting EventTimeSlotUpdated(true) reaches this activity's own handler, which marks the
      // selected slot as having no seats. selectedPosition must therefore still point at the
      // selected row.
      EventBus.getDefault().post(new EventTimeSlotUpdated(true));
      Notify.with(this)
              .title(title)
              .message(errorMsg)
              .type(Notify.Type.DIALOG)
              .viewType(Notify.ViewType.ERROR)
              .show();
    } else if (("BC_CANCEL".equalsIgnoreCase(errorCode) ||
            "BC_RESCHEDULE".equalsIgnoreCase(errorCode)) &&
            rescheduleBooking != null) {
      showCancelRescheduleDialog(errorCode, errorMsg, rescheduleBooking.bookingId);
    } else if ("BC_BELNOREN_ENROUTE".equalsIgnoreCase(errorCode)) {
      showCustomDialog(title, errorMsg, getString(R.string.multiple_booking_popup_enroute_button));
    } else if ("BC_ON_GOING_TRIP".equalsIgnoreCase(errorCode)) {
      showCustomDialog(title, errorMsg, getString(R.string.multiple_booking_popup_already_on_trip_button));
    } else if ("BC_PREV_PAYMENT_PENDING".equalsIgnoreCase(errorCode)) {
      checkForPendingAction();
    } else if ("BC_NO_SEATS_IMPOUND".equalsIgnoreCase(errorCode)) {
      try {
        List<String> urls = extractUrls(errorMsg);
        if (urls != null && urls.size() > 0) {
          startActivity(WebViewActivity.getActivityIntent(this, urls.get(0), false, "RideApp"));
          overridePendingTransition(R.anim.open_next, R.anim.close_current);
        }
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    } else {
      Notify.with(this)
              .title(title)
              .message(errorMsg)
              .type(Notify.Type.DIALOG)
              .viewType(Notify.ViewType.ERROR)
              .show();
    }
    logBookingTransactionStatus(false, errorMsg, errorCode);
  }

  /**
   * APICALL actions resend the booking to the create endpoint under the locale base URL, with the
   * action's query parameters appended. If the action carries a request body, that body becomes
   * the request. If there is no body, or it fails to parse, the request is rebuilt locally with
   * feedback naming the warning code and action id. Any other action type goes to ActionUtility,
   * and a null type does nothing.
   */
  public void handleWarningAction(String warningCode, ActionDTO actionDTO) {
    if (actionDTO.type != null) {
      if ("APICALL".equalsIgnoreCase(actionDTO.type)) {
        String bookingUrl = LocaleUtilsKt.getLocalEndpoint() + "/v3/booking/create";
        if (!TextUtils.isEmpty(actionDTO.queryParams)) {
          bookingUrl = app.quarato.in.v2.utils.Utils.getUrlWithQueryParams(bookingUrl, actionDTO.queryParams);
        }
        if (!TextUtils.isEmpty(actionDTO.requestBody)) {
          try {
            RequestCreateBooking requestCreateBooking = GsonFactory.getInstance().fromJson(actionDTO.requestBody, RequestCreateBooking.class);
            makeBooking(bookingUrl, requestCreateBooking, getSelectedCoupon());
          } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
            makeBooking(bookingUrl, getSelectedCoupon(), false, cancelRequested, parentBookingId,
                    new ActionFeedbackDTO(warningCode, actionDTO.id));
          }
        } else {
          makeBooking(bookingUrl, getSelectedCoupon(), false, cancelRequested, parentBookingId,
                  new ActionFeedbackDTO(warningCode, actionDTO.id));
        }
      } else {
        ActionUtility.actionClicked(this, actionDTO, "Reschedule_Screen");
      }
    }
  }

  /**
   * Shows the loader and sends the request, to bookingUrl when given or to the default create
   * endpoint otherwise. Each callback catches its own exceptions, re-enables the button and hides
   * the loader, so a crash while handling the response cannot leave the screen locked.
   */
  private void makeBooking(String bookingUrl, RequestCreateBooking request, Coupon couponModel) {
    displayLoader(true);
    BookingService bookingService = HttpServiceGenerator.generate(MyApplication.getInstance(), BookingService.class);
    Call<BaseApiResponse<ResponseCreateBooking>> apiCall;
    if (!TextUtils.isEmpty(bookingUrl)) {
      apiCall = bookingService.createBooking(bookingUrl, request);
    } else {
      apiCall = bookingService.createBooking(request);
    }
    apiCall.enqueue(new ApiCallback<ResponseCreateBooking>(MyApplication.getInstance()) {
      @Override
      public void onApiSuccess(BaseApiResponse<ResponseCreateBooking> bookingResponse) {
        try {
          // ResponseCreateBooking is assignable to Booking. Keeping the response object lets
          // goToNextScreenForBookingSuccess read its screenData through an instanceof check.
          Booking booking = bookingResponse.getData();
          if (couponModel != null) {
            booking.couponId = couponModel.getActiveId();
            booking.couponName = couponModel.getCode();
          }
          // The server response is enriched before storage: coupon details from the selected slot,
          // buffer and journey times from the slot data, the user-entered names and coordinates
          // from the request, and stop names and positions from the first route.
          booking.bufferTime = slots.getBufferTime();
          booking.journeyTime = selectedTimeSlot.getTrip().journeyTime;
          booking.fromName = request.userFromName;
          booking.fromLat = request.userFromLat;
          booking.fromLng = request.userFromLng;
          booking.toName = request.userToName;
          booking.toLat = request.userToLat;
          booking.toLng = request.userToLng;
          booking.pickupName = pickupLocation.locationName;
          booking.pickupId = pickupLocation.id;
          booking.pickupLat = pickupLocation.lat;
          booking.pickupLng = pickupLocation.lng;
          booking.dropName = dropLocation.locationName;
          booking.dropId = dropLocation.id;
          booking.dropLat = dropLocation.lat;
          booking.dropLng = dropLocation.lng;
          onBookSuccess(booking, bookingResponse.getData().title, bookingResponse.getData().detail,
                  bookingResponse.getData().action, bookingResponse.getMessage(),
                  bookingResponse.getData().infoText);
          displayLoader(false);
        } catch (Exception ex) {
          ex.printStackTrace();
          FirebaseCrashlytics.getInstance().recordException(ex);
          enableRescheduleButton(true);
          displayLoader(false);
        }
      }

      @Override
      public void onApiFailure(ApiFailure apiFailure) {
        try {
          displayLoader(false);
          Booking b = null;
          // Failure data is passed on only when it is a Booking. onBookFailure needs it for the
          // cancel or reschedule dialog and treats null as no conflicting booking.
          if (apiFailure.data != null && apiFailure.data instanceof Booking) {
            b = (Booking) apiFailure.data;
          }
          onBookFailure(apiFailure.errorData, apiFailure.title, b);
        } catch (Exception ex) {
          ex.printStackTrace();
          FirebaseCrashlytics.getInstance().recordException(ex);
          enableRescheduleButton(true);
          displayLoader(false);
        }
      }

      @Override
      public void onError(Call<BaseApiResponse<ResponseCreateBooking>> call, Throwable throwable, String errorMessage) {
        try {
          displayLoader(false);
          ErrorData errorData = NetworkUtils.processFailure(throwable);
          onBookError(errorMessage, errorData.getCode());
        } catch (Exception ex) {
          ex.printStackTrace();
          FirebaseCrashlytics.getInstance().recordException(ex);
          enableRescheduleButton(true);
          displayLoader(false);
        }
      }
    });
  }

  /**
   * Yes resends with override true and no cancel flag or parent id. Cancel only dismisses and
   * leaves the button enabled, since onBookFailure already re-enabled it.
   */
  public void showDuplicateConfirmationDialog(String message, String title) {
    AlertDialog.Builder builder = new AlertDialog.Builder(RescheduleActivity.this);
    builder.setTitle(title);
    builder.setMessage(message);

    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        makeBooking(getSelectedCoupon(), true, null, null);
      }
    });
    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
      }
    });

    AlertDialog alert = builder.create();
    alert.show();
  }

  /**
   * Returns the selected slot's coupon, or null when no slot is selected or the slot has none.
   */
  private Coupon getSelectedCoupon() {
    Coupon couponModel = null;
    if (selectedTimeSlot != null && selectedTimeSlot.getCoupon() != null) {
      couponModel = selectedTimeSlot.getCoupon();
    }
    return couponModel;
  }

  /**
   * Cancels the old booking's ETA notification, alarm and bubble, asks for the active bookings to
   * refresh, logs the success, notifies the wearable, and opens the booking screen with the
   * confirmation texts. The texts come from the parameters, with title and action replaced by the
   * response's screen data when present.
   */
  private void goToNextScreenForBookingSuccess(Booking booking, String confirmationTitle,
                                               String confirmationMessage, String action,
                                               String toastMessage, String infoText) {
    EtaNotificationUtils notificationUtils = new EtaNotificationUtils(RescheduleActivity.this);
    notificationUtils.cancelForBooking(rescheduleBookingId);

    AlarmUtils.removeExistingEtaBubbleAlarm(RescheduleActivity.this, rescheduleBookingId);
    if (AppConfig.getInstance().isShowEtaBubble()) {
      EventBus.getDefault().post(new EventRemoveEtaBubble(rescheduleBookingId, "Reschedule"));
    }
    EventBus.getDefault().postSticky(new EventRefreshActiveBookings());
    logBookingTransactionStatus(true, this.booking.bookingId,
            this.booking.allocatedVehicle != null ?
                    this.booking.allocatedVehicle.vehicleNumber : "NA");
    logIntercomBookingEvent();
    sendMessageToWear();
    String title = confirmationTitle;
    String message = confirmationMessage;
    String suggestion = action;
    String infoMessage = infoText;
    String arrivalText = "";
    String arrivalTitle = "";
    String boardingTitle = "";
    String boardingText = "";
    // Only a ResponseCreateBooking carries screenData. The message and info text always come from
    // the parameters, while title and action are overridden when screenData exists.
    if (booking instanceof ResponseCreateBooking) {
      RideConfirmationScreenData screenData = ((ResponseCreateBooking) booking).screenData;
      if (screenData != null) {
        title = screenData.getTitle();
        suggestion = screenData.getAction();
        DisplayDetailInfo displayDetailInfo = screenData.getDisplayDetailInfo();
        if (displayDetailInfo != null) {
          if (displayDetailInfo.getArrival() != null) {
            arrivalText = displayDetailInfo.getArrival().getTitle();
            arrivalTitle = displayDetailInfo.getArrival().getSubtitle();
          }
          if (displayDetailInfo.getBoarding() != null) {
            boardingTitle = displayDetailInfo.getBoarding().getTitle();
            boardingText = displayDetailInfo.getBoarding().getSubtitle();
          }
        }
      }
    }
    Intent intent = BookingActivity.getActivityIntent(RescheduleActivity.this, "Create_Booking");
    intent.putExtra("show_booking_confirmed", true);
    intent.putExtra("booking_confirmed_title", title);
    intent.putExtra("booking_confirmed_message", message);
    intent.putExtra("booking_confirmed_info_text", infoMessage);
    intent.putExtra("booking_confirmed_action", suggestion);
    intent.putExtra("booking_confirmed_arrival_title", arrivalText);
    intent.putExtra("booking_confirmed_arrival_text", arrivalTitle);
    intent.putExtra("booking_confirmed_boarding_title", boardingTitle);
    intent.putExtra("booking_confirmed_boarding_text", boardingText);
    // NEW_TASK with CLEAR_TASK clears the task, so Back from the confirmation screen cannot return
    // to this screen or to the old booking's screens.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(intent);
    overridePendingTransition(R.anim.open_next, R.anim.close_current);
    finish();
    // The rating request runs after finish() and uses this activity as its context.
    PlayStoreRating.request(RescheduleActivity.this, 1002, "Booking", "Timeslot");
  }

  /**
   * The new booking is stored first. Then the old booking is looked up, and only if it emits are
   * the old booking's record, location logging, suggestion slots, tracking config and ETA tracking
   * removed. Navigation happens after that cleanup, or straight away if the lookup errors.
   */
  public void onBookSuccess(Booking booking, String confirmationTitle, String confirmationMessage,
                            String action, String toastMessage, String infoText) {
    enableRescheduleButton(true);
    BookingHelper.insertOrUpdate(RescheduleActivity.this, booking);

    getCompositeSubscriptions().add(BookingsTable.init(this).getBookingDetails(rescheduleBookingId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(parentBookingDetails -> {
              BookingHelper.deleteBooking(RescheduleActivity.this, rescheduleBookingId);
              if (AppConfig.getInstance().getUserLocationLogging().enabled &&
                      Utils.isServiceRunning(RescheduleActivity.this, LocationLoggingService.class)) {
                stopService(new Intent(RescheduleActivity.this, LocationLoggingService.class));
              }
              if (getApplicationContext() != null) {
                BookingSlotsTable bookingSlotsTable = BookingSlotsTable.Companion.getInstance(getApplicationContext());
                SuggestRescheduleHelper helper = new SuggestRescheduleHelper(bookingSlotsTable, new SchedulerProvider(), new Logger());
                if (AppConfig.getInstance().getSuggestRescheduleConfig().enabled &&
                        slots.getTimeSlotsList() != null && selectedPosition > 0) {
                  helper.addSlots(booking.bookingId, helper.convertToBookingSlotsList(booking.bookingId, selectedTimeSlot.getTrip().time, slots.getTimeSlotsList().subList(0, selectedPosition)));
                }
                helper.clearSlots(rescheduleBookingId);
              }
              TrackingConfig.Companion.getInstance(getApplicationContext())
                      .resetTrackingConfig();
              EtaTracker.getInstance(RescheduleActivity.this).cancelTracking(rescheduleBookingId);
              goToNextScreenForBookingSuccess(booking, confirmationTitle, confirmationMessage,
                      action, toastMessage, infoText);
            }, throwable -> {
              goToNextScreenForBookingSuccess(booking, confirmationTitle, confirmationMessage,
                      action, toastMessage, infoText);
            }));
  }

  /**
   * Does nothing until a slot is picked. The button is disabled first, and then one of three
   * things happens: a booking request for a logged-in user, the walking-time warning dialog
   * (re-enabled so the dialog drives the next step), or the login screen for a user without an id.
   */
  void onBookClick() {
    if (selectedTimeSlot != null) {
      enableRescheduleButton(false);
      logButtonPressedEvent("Book");
      if (User.getInstance(RescheduleActivity.this).isLoggedIn() &&
              !TextUtils.isEmpty(User.getInstance(RescheduleActivity.this).getUserId())) {
        if (!showWalkingTimeGreaterThanEtaDialog()) {
          makeBooking(getSelectedCoupon(), false, null, null);
        } else {
          enableRescheduleButton(true);
        }
      } else {
        enableRescheduleButton(true);
        Intent intent = new Intent(RescheduleActivity.this, LoginActivity.class);
        intent.putExtra("Route_Id", mSlotsWithDirection.getSlots().getRouteId());
        startActivity(intent);
        logButtonPressedEvent("Sign_Up_To_Book");
      }
    }
  }

  /**
   * Returns true and shows the warning dialog when the user probably cannot walk to the pickup
   * before departure. Both values are whole minutes: etaTime comes from the slot time and
   * walkingTime from the walking duration in seconds divided by 60. For example, a slot 8 minutes
   * away with a 600-second walk gives 0 <= 8 < 10, so the dialog is shown. It returns false when
   * there is no walking route, when the slot time has passed, or when the walk fits.
   */
  private boolean showWalkingTimeGreaterThanEtaDialog() {
    if (mSlotsWithDirection.getSourceGoogleDirectionResponse() != null) {
      final int etaTime = (int) ((selectedTimeSlot.getTrip().time - System.currentTimeMillis()) / (1000 * 60));
      final int walkingTime = mSlotsWithDirection.getSourceGoogleDirectionResponse().getDurationValue() / 60;

      if (etaTime >= 0 && etaTime < walkingTime) {
        String walkingDistance = mSlotsWithDirection.getSourceGoogleDirectionResponse() != null &&
                mSlotsWithDirection.getSourceGoogleDirectionResponse().getDistance() != null ?
                mSlotsWithDirection.getSourceGoogleDirectionResponse().getDistance() : null;
        WalkingTimeEtaDialogFragment.newInstance(mSlotsWithDirection.getSlots().getFromLocation().locationName,
                walkingDistance,
                new WalkingTimeEtaDialogFragment.OnDialogFragmentClickListener() {
                  @Override
                  public void onPositiveClick() {
                    // Choosing to book anyway sends the request directly, skipping the login and
                    // dialog checks of onBookClick.
                    enableRescheduleButton(true);
                    makeBooking(getSelectedCoupon(), false, null, null);
                    logWarningPopupClickedEvent(true, etaTime, walkingTime);
                  }

                  @Override
                  public void onNegativeClick() {
                    enableRescheduleButton(true);
                    logWarningPopupClickedEvent(false, etaTime, walkingTime);
                  }
                }).show(getSupportFragmentManager(), "Time Slots");
        return true;
      }
    }
    return false;
  }

  /**
   * Three cases. When a banner URL exists, a bookable slot opens NewUserActivity for a result.
   * Otherwise a bookable slot is selected, or deselected if it is already the selected position. A
   * non-bookable slot clears the selection and hides both bars. The tap is logged after the state
   * changes.
   */
  @Override
  public void onBookableSlotsClick(TimeSlot timeSlot, int position) {
    boolean isBookable = "BOOKABLE".equalsIgnoreCase(timeSlot.slotType);
    if (bannerUrl != null && isBookable) {
      Intent intent = new Intent(this, NewUserActivity.class);
      intent.putExtra("key_slots", gson.toJson(mSlotsWithDirection));
      intent.putExtra("key_selected_slot", gson.toJson(timeSlot));
      intent.putExtra("key_banner_url", bannerUrl);
      intent.putExtra("From_Screen", previousScreen);
      intent.putExtra("key_rebook", rebook);
      intent.putExtra("reschedule_booking_id", rescheduleBookingId);
      intent.putExtra("key_missed_belnoren", missedBelnoren);
      intent.putExtra("key_number_of_routes_available", numberOfRoutes);
      intent.putExtra("key_slot_position", selectedPosition);
      intent.putExtra("key_active_cta", activeCtaText);
      intent.putExtra("key_inactive_cta", inactiveCtaText);
      startActivityForResult(intent, NEW_USER_BOOKING_REQUEST);
      overridePendingTransition(R.anim.open_next, R.anim.close_current);
    } else if (isBookable) {
      // A new position clears the previous row's flag first, then stores the position and slot and
      // scrolls to it, so the CTA below always reflects the slot just tapped.
      if (selectedPosition != position) {
        checkForSelection();
        selectedPosition = position;
        linearLayoutManager.scrollToPosition(selectedPosition);
        selectedTimeSlot = timeSlot;
        // Slots flagged useInactiveCta show the inactive bar, whose tap opens pass exploration,
        // instead of the book bar.
        if (selectedTimeSlot.useInactiveCta) {
          activeContainer.setVisibility(View.GONE);
          inactiveContainer.setVisibility(View.VISIBLE);
          inactiveCtaLabel.setVisibility(View.VISIBLE);
          inactiveCtaLabel.setText(!TextUtils.isEmpty(inactiveCtaText) ? inactiveCtaText :
                  getString(R.string.slots_inactive_cta_fallback));
          // The sub-CTA is set only for a normal reschedule that has a sub-CTA text. A late
          // reschedule does not show it.
          if (!missedBelnoren && !TextUtils.isEmpty(subCtaText)) {
            inactiveSubCtaLabel.setText(subCtaText);
            inactiveSubCtaLabel.setVisibility(View.VISIBLE);
          }
        } else {
          activeContainer.setVisibility(View.VISIBLE);
          inactiveContainer.setVisibility(View.GONE);
          if (!missedBelnoren && !TextUtils.isEmpty(subCtaText)) {
            bookSubCtaLabel.setText(subCtaText);
            bookSubCtaLabel.setVisibility(View.VISIBLE);
          }
          bookCtaLabel.setText(!TextUtils.isEmpty(activeCtaText) ? activeCtaText :
                  (loggedIn ? getString(R.string.slots_active_cta_logged_in_fallback) :
                          getString(R.string.slots_active_cta_fallback)));

        }
      } else {
        // A second tap on the selected row hides both bars and sets selectedPosition to -1.
        // selectedTimeSlot is not cleared in this branch.
        selectedPosition = -1;
        activeContainer.setVisibility(View.GONE);
        inactiveContainer.setVisibility(View.GONE);
        linearLayoutManager.scrollToPosition(position);
        EventBus.getDefault().
                post(new EventUpdateButler(0, 101));
      }
    } else {
      // Runs checkForSelection before selectedPosition is reset, because it reads the old index to
      // clear that row's flag.
      checkForSelection();
      selectedPosition = -1;
      activeContainer.setVisibility(View.GONE);
      inactiveContainer.setVisibility(View.GONE);
    }

    logTimeSlotSelected(isBookable);
  }

  /**
   * Unboxes a nullable coordinate, using 0.0 in place of null so that building the LatLng does not
   * throw.
   */
  private double getDoubleOrDefault(Double value) {
    if (value != null) {
      return value;
    } else {
      return 0.0;
    }
  }

  /**
   * Changes the route object in place and returns the same instance, so setSlots receives the same
   * data with one flag cleared. Position -1 leaves it unchanged.
   */
  SlotsWithDirectionResult clearSelectedSlot(SlotsWithDirectionResult mSlotsWithDirection,
                                             int position) {
    if (position != -1) {
      mSlotsWithDirection.getSlots().getTimeSlotsList().get(position).isSelected = false;
    }
    return mSlotsWithDirection;
  }

  /**
   * On a sold-out report, the selected slot's seats are set to 0 and its selection flag cleared
   * before selectedPosition becomes -1. Both steps index the list with selectedPosition, so this
   * order is required, and both bars are then hidden.
   */
  public void onEventMainThread(EventTimeSlotUpdated event) {
    if (event.isSoldOut) {
      mSlotsWithDirection.getSlots().getTimeSlotsList().get(selectedPosition).trip.setSeatsAvailable(0);
      mSlotsListAdapter.setSlots(clearSelectedSlot(mSlotsWithDirection, selectedPosition));
      mSlotsListAdapter.notifyDataSetChanged();
      selectedPosition = -1;
      activeContainer.setVisibility(View.GONE);
      inactiveContainer.setVisibility(View.GONE);

      EventBus.getDefault().
              post(new EventUpdateButler(0, 101));
    }
  }

  /**
   * Adds no items of its own and defers to the base class.
   */
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    return super.onCreateOptionsMenu(menu);
  }

  /**
   * The connection callbacks only write log lines. Sending to the wearable does not wait for
   * onConnected.
   */
  @Override
  public void onConnected(Bundle bundle) {
    Log.v(TAG, "onConnected called");
  }

  @Override
  public void onConnectionSuspended(int cause) {
    Log.v(TAG, "onConnectionSuspended called");
  }

  @Override
  public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    Log.v(TAG, "onConnectionFailed called");
  }

  /**
   * Runs the blocking wearable send on the IO scheduler and ignores both its result and any error.
   * The subscription is added to the composite so it is tracked with the activity's other
   * subscriptions.
   */
  public void sendMessageToWear() {
    getCompositeSubscriptions().add(RxUtils.makeObservable(() -> sendMessageToRefreshWearFeed())
            .subscribeOn(Schedulers.io())
            .subscribe(aBoolean -> {
            }, throwable -> {
            }));
  }

  /**
   * Blocks on await() twice: once for the local node and once for the send. It sends a short text
   * to the refresh path on that node and returns true only when the send status reports success.
   * Exceptions are recorded and the method returns false.
   */
  private boolean sendMessageToRefreshWearFeed() {
    try {
      NodeApi.GetLocalNodeResult localNodeResult = Wearable.NodeApi
              .getLocalNode(mGoogleApiClient).await();
      Node localNode = localNodeResult.getNode();
      if (localNode != null) {
        String nodeID = localNode.getId();
        String path = "/wear/refreshFeed";
        String data = "Reschedule Booking";

        // Send the message to the local node
        MessageApi.SendMessageResult sendMessageResult =
                Wearable.MessageApi.sendMessage(mGoogleApiClient, nodeID,
                        path, data.getBytes()).await();

        if (sendMessageResult.getStatus().isSuccess()) {
          Log.v(TAG, "Activity Message: {" + data + "} sent to: " + localNode.getDisplayName());
          return true;
        } else {
          // Log an error
          Log.v(TAG, "ERROR: failed to send Activity Message");
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
      FirebaseCrashlytics.getInstance().recordException(ex);
    }
    return false;
  }
}
