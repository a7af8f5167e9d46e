/*
 * Shows the user's past bookings in a list grouped under day headers, and can open one booking's
 * details directly when the fragment gets an "id" argument. onCreateView sets up pull-to-refresh
 * and the retry button to call getData. getData requests the bookings, keeps only the inactive
 * ones and passes them to prepareForListing, which builds a mixed list of header strings and
 * Booking objects for PastBookingAdapter. The deep-link fields are shared across these steps: the
 * id is read in onCreateView, matched while the response is filtered, and acted on once after that
 * response is handled.
 */
package app.quarato.in.myapplication.booking;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.quarato.in.myapplication.BaseFragment;
import app.quarato.in.myapplication.R;
import app.quarato.in.myapplication.mvp.booking.SlotsActivity;
import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.utility.DateTimeUtils;
import app.quarato.in.utility.Utils;
import app.quarato.in.v2.helpers.BookingState;
import app.quarato.in.v2.helpers.GsonFactory;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.booking.Booking;
import app.quarato.in.v2.models.booking.ResponseBookings;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.BookingService;
import app.quarato.in.v2.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Assumes its host is MyBookingsActivity, which it casts to when switching tabs and logging
 * errors.
 */
public class PastBookingFragment extends BaseFragment {

    /**
     * Created in onCreateView and passed to showRetryLayout so the retry button calls getData
     * again; null until onCreateView runs.
     */
    View.OnClickListener retryClickListener;

    RecyclerView pastList;
    TextView noDataText;
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Set in onCreateView when a non-empty id argument is present and cleared at the end of the
     * first onResponse call, whatever its outcome; onFailure leaves it set, so a retried load
     * still tries the deep link.
     */
    private boolean handleBookingDeepLink;
    private boolean deepLinkBookingFound;
    /**
     * Index of the matched booking in the full response list, counted before active bookings are
     * filtered out; used both as the scroll target and as the analytics Rank.
     */
    private int deepLinkBookingPos;
    private String deepLinkBookingId;
    private Booking deepLinkPastBooking;

    /**
     * Called only from onResponse after a match, and only while the fragment is added. It switches
     * the host to tab 1, scrolls the list, and opens the details screen with the booking as JSON
     * under the same key that row clicks use.
     */
    private void performPastBookingDeepLink() {
        if(getActivity()!=null) {
            ((MyBookingsActivity) getActivity()).switchTabs(1);
        }
        pastList.scrollToPosition(deepLinkBookingPos);
        Intent bookingDetailsIntent = new Intent(getActivity(), BookingDetailsActivity.class);
        bookingDetailsIntent.putExtra("keyBookingData",
                GsonFactory.getInstance().toJson(deepLinkPastBooking));
        getActivity().startActivity(bookingDetailsIntent);
        getActivity().overridePendingTransition(R.anim.open_next, R.anim.close_current);
        // Status maps the same way as a row click: Cancelled stays Cancelled, Confirmed or
        // Rescheduled become Success, and a null or other status leaves the key out. Navigation
        // has already started, so the catch only keeps an analytics error from escaping.
        try {
            HashMap<String, String> params = new HashMap<String, String>();
            if (deepLinkPastBooking.status != null && deepLinkPastBooking.status.equalsIgnoreCase("Cancelled")) {
                params.put("Status", "Cancelled");
            } else if (deepLinkPastBooking.status != null && (deepLinkPastBooking.status.equalsIgnoreCase("Confirmed") ||
                    deepLinkPastBooking.status.equalsIgnoreCase("Rescheduled"))) {
                params.put("Status", "Success");
            }
            params.put("Booking_Id", deepLinkBookingId);
            params.put("Rank", "" + deepLinkBookingPos);
            AnalyticsLogger.getInstance(getActivity()).logEvent("My_Booking_Selected", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the screen to its loading state, then enqueues getPastBookings(1, 25).
     * Pull-to-refresh and retry can call it again; each call gets a new callback with its own
     * error state.
     */
    public void getData() {
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        noDataText.setVisibility(View.GONE);
        hideRetryLayout();
        displayLoader(true);
        // The loader from displayLoader shows progress, so the swipe spinner is stopped straight
        // away.
        swipeRefreshLayout.setRefreshing(false);
        BookingService service = HttpServiceGenerator.generate(getActivity(), BookingService.class);
        service.getPastBookings(1, 25).enqueue(new
                Callback() {


                    // Per-request error details and flag. Any path in onResponse that ends in
                    // neither a list nor the empty state leaves errorPending true, so showError
                    // runs once at the end.
                    ErrorData error = new ErrorData();
                    boolean errorPending = true;

                    // Hides the loader and shows the retry layout with the error message. The
                    // error is logged through the host only while the fragment is attached.
                    void showError(){
                        displayLoader(false);
                        showRetryLayout(error.getMessage(), retryClickListener);
                        if(getActivity()!=null)
                            ((MyBookingsActivity)getActivity()).logErrorEvent(error, "History_Bookings");
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        // If processFailure throws, error keeps its default state and the retry
                        // layout is still shown.
                        try {
                            error = NetworkUtils.processFailure(t);
                        }catch (Exception exp){
                            exp.printStackTrace();
                        }
                        showError();
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            // Each failed check records its own code: the body's message and code
                            // when the body reports failure, RESPONSE_BODY_NULL for a missing
                            // body, the HTTP status when the call is not a success, and EXCEPTION
                            // when anything throws.
                            if(NetworkUtils.isCallSuccess(getActivity(), response)) {
                                ResponseBookings responseBody = (ResponseBookings) response.body();
                                if(responseBody != null) {
                                    if( responseBody.isSuccess()) {
                                        displayLoader(false);
                                        // A missing or empty bookings list shows the no-data text
                                        // instead of the list, and still counts as success.
                                        if (((ResponseBookings) response.body()).bookings != null &&
                                                ((ResponseBookings) response.body()).bookings.size() > 0) {
                                            ArrayList<Booking> bookingArrayList = ((ResponseBookings) response.body()).bookings;
                                            ArrayList<Booking> pastbookingArrayList = new ArrayList<Booking>();
                                            for (Booking booking : bookingArrayList) {
                                                // Only bookings not flagged active are listed here.
                                                // The deep-link id is matched only among these, so
                                                // an id that belongs to an active booking is never
                                                // found.
                                                if (booking.isActiveBooking == false) {
                                                    pastbookingArrayList.add(booking);
                                                    if(handleBookingDeepLink) {
                                                        // deepLinkBookingId is non-empty whenever
                                                        // handleBookingDeepLink is true. If several inactive
                                                        // bookings share the id, the last one wins because
                                                        // the loop keeps overwriting the match.
                                                        if(deepLinkBookingId.equalsIgnoreCase(booking.bookingId)) {
                                                            deepLinkBookingFound = true;
                                                            // indexOf searches the unfiltered response, so a
                                                            // response of [active A, past B, past C] that
                                                            // matches C gives 2.
                                                            deepLinkBookingPos = bookingArrayList.indexOf(booking);
                                                            deepLinkPastBooking = booking;
                                                        }
                                                    }
                                                }
                                            }
                                            // Filtering can leave an empty list; prepareForListing
                                            // then shows the no-data state.
                                            prepareForListing(pastbookingArrayList);
                                        } else {
                                            swipeRefreshLayout.setVisibility(View.GONE);
                                            noDataText.setVisibility(View.VISIBLE);
                                        }
                                        // Cleared only after prepareForListing returns, so an
                                        // exception while building the list still ends in
                                        // showError.
                                        errorPending = false;
                                    } else {
                                        error.setMessage(responseBody.getMessage());
                                        error.setCode(responseBody.getErrorCode());
                                    }
                                } else {
                                    error.setCode("RESPONSE_BODY_NULL");
                                }
                            } else {
                                error.setCode(String.valueOf(response.code()));
                            }
                        }catch (Exception ex){
                            ex.printStackTrace();
                            error.setCode("EXCEPTION");
                        }
                        // Runs after both success and error handling. The found flag can be true
                        // only if the matching loop ran. The isAdded check keeps a detached
                        // fragment, whose getActivity is null, from navigating; in that case the
                        // link is dropped because handleBookingDeepLink is still cleared.
                        if(handleBookingDeepLink) {
                            if(deepLinkBookingFound) {
                                if(isAdded()) {
                                    performPastBookingDeepLink();
                                    deepLinkBookingFound = false;
                                }
                            }
                            // Cleared whether or not a match was found, so later refreshes never
                            // reopen the details screen.
                            handleBookingDeepLink = false;
                        }
                        if (errorPending) {
                            showError();
                        }
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_bookings_past, container, false);
        initRetryAndLoader(view);
        // The assignment inside the condition stores the id even when it is empty, but only a
        // non-empty id turns on deep-link handling; with no arguments the id stays null.
        if(getArguments() != null && !TextUtils.isEmpty(deepLinkBookingId = (String)getArguments().getSerializable("id")))
            handleBookingDeepLink = true;
        pastList = (RecyclerView) view.findViewById(R.id.mb_past_list);
        noDataText = (TextView) view.findViewById(R.id.mb_past_no_data);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.mb_past_swipe_refresh);
        swipeRefreshLayout.setColorSchemeColors(Color.GRAY);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        retryClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        };
        // Views and listeners are set before the first load because the callback and showError use
        // them; the list reloads each time the view is created.
        getData();
        return view;
    }

    /**
     * Builds a flat list where each String is a day header and each Booking follows it. contains
     * compares by equals, so each label is added at most once, at the first booking that has it.
     * For input already ordered by day, such as two bookings today and one yesterday, the result
     * is [Today, b1, b2, Yesterday, b3]. Nothing is sorted here.
     */
    public void prepareForListing(ArrayList<Booking> bookingArrayList) {
        if (bookingArrayList != null && bookingArrayList.size() > 0) {
            ArrayList<Object> list = new ArrayList<Object>();
            Calendar currentDateCal = Calendar.getInstance();
            for (Booking booking : bookingArrayList) {
                Calendar dateCal = Calendar.getInstance();
                dateCal.setTimeInMillis(booking.bookingTime);
                String header;
                // Today needs the same year, month and day of month as now. Yesterday needs the
                // same year and month and a day of month exactly one less. Any other day is
                // labelled with its formatted date.
                if (dateCal.get(Calendar.MONTH) == currentDateCal.get(Calendar.MONTH) && dateCal.get(Calendar.YEAR) == currentDateCal.get(Calendar.YEAR)
                        && dateCal.get(Calendar.DAY_OF_MONTH) == currentDateCal.get(Calendar.DAY_OF_MONTH)) {
                    header = "Today";
                } else if (dateCal.get(Calendar.MONTH) == currentDateCal.get(Calendar.MONTH) && dateCal.get(Calendar.YEAR) == currentDateCal.get(Calendar.YEAR)
                        && dateCal.get(Calendar.DAY_OF_MONTH) == currentDateCal.get(Calendar.DAY_OF_MONTH) - 1) {
                    header = "Yesterday";
                } else {
                    header = Utils.formatDate("dd MMM yyyy", new Date(booking.bookingTime));
                }
                if (!list.contains(header)) {
                    list.add(header);
                }
                list.add(booking);
            }
            // A new layout manager and adapter are set on every load, so the previous rows are
            // replaced as a whole rather than updated.
            pastList.setLayoutManager(new LinearLayoutManager(getActivity()));
            PastBookingAdapter adapter = new PastBookingAdapter((AppCompatActivity) getActivity(), list);
            pastList.setAdapter(adapter);

        } else {
            swipeRefreshLayout.setVisibility(View.GONE);
            noDataText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * items mixes String headers and Booking rows. getItemViewType chooses the row type by testing
     * for String, and the booking-row handlers cast the item at their position to Booking. Because
     * the class is static, the activity is passed in explicitly.
     */
    public static class PastBookingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final int TYPE_TITLE = 0;
        private final int TYPE_BOOKING = 1;
        private int lastPosition = -1;

        ArrayList items;
        AppCompatActivity activity;

        public PastBookingAdapter(AppCompatActivity activity, ArrayList<Object> list) {
            items = list;
            this.activity = activity;
        }

        /**
         * Listeners are attached once per holder and read getLayoutPosition when clicked, so a
         * recycled holder acts on the booking it shows now.
         */
        class BookingViewHolder extends RecyclerView.ViewHolder {
            LinearLayout header;
            TextView pickUpNameText, dropNameText, fareText, timeText;
            TextView statusText;
            View statusDivider;
            LinearLayout rebookParent;
            View rebookButton;

            public BookingViewHolder(View itemView) {
                super(itemView);
                header = (LinearLayout) itemView.findViewById(R.id.mb_item_header);
                pickUpNameText = (TextView) itemView.findViewById(R.id.pdwl_pick_up_name);
                dropNameText = (TextView) itemView.findViewById(R.id.pdwl_drop_name);
                timeText = (TextView) itemView.findViewById(R.id.mb_item_time);
                fareText = (TextView) itemView.findViewById(R.id.mb_item_fare);
                statusText = (TextView) itemView.findViewById(R.id.mb_item_status);
                statusDivider = itemView.findViewById(R.id.mb_item_status_divider);
                rebookParent = (LinearLayout) itemView.findViewById(R.id.mb_rebook_parent);
                rebookButton = itemView.findViewById(R.id.mb_item_rebook);


                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Booking booking = (Booking)items.get(getLayoutPosition());
                        Intent bookingDetailsIntent = new Intent(activity, BookingDetailsActivity.class);
                        bookingDetailsIntent.putExtra("keyBookingData",
                                GsonFactory.getInstance().toJson(booking));
                        activity.startActivity(bookingDetailsIntent);
                        // A failure in the transition is caught so the click still goes on to
                        // analytics.
                        try {
                            activity.overridePendingTransition(R.anim.open_next, R.anim.close_current);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            HashMap<String, String> params = new HashMap<String, String>();
                            if (booking.status != null && booking.status.equalsIgnoreCase("Cancelled")) {
                                params.put("Status", "Cancelled");
                            } else if (booking.status != null && (booking.status.equalsIgnoreCase("Confirmed") ||
                                    booking.status.equalsIgnoreCase("Rescheduled"))) {
                                params.put("Status", "Success");
                            }
                            params.put("Booking_Id", "" + booking.bookingId);
                            // Subtracts one for the header above the row: the first booking under
                            // the first header, at position 1, logs Rank 0.
                            params.put("Rank", "" + (getLayoutPosition() - 1));
                            AnalyticsLogger.getInstance(activity).logEvent("My_Booking_Selected", params);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                rebookButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The rebook button sits inside a booking row, so the item at this
                        // position is a Booking.
                        Booking booking = (Booking)items.get(getLayoutPosition());
                        if(booking != null) {
                            Double fromLat = booking.fromLat;
                            Double fromLng = booking.fromLng;
                            Double toLat = booking.toLat;
                            Double toLng = booking.toLng;
                            // The from fields are used only when the name is non-empty and both
                            // coordinates are present and strictly positive. Otherwise the pickup
                            // name and coordinates are used; for example, a fromLat of 0 falls
                            // back to pickupLat.
                            if (!TextUtils.isEmpty(booking.fromName) && fromLat != null && fromLat > 0 && fromLng != null && fromLng > 0) {
                                BookingState.getInstance(activity).setFromName(booking.fromName).setFromLat(fromLat).setFromLong(fromLng);
                            } else {
                                BookingState.getInstance(activity).setFromName(booking.pickupName).setFromLat(booking.pickupLat).setFromLong(booking.pickupLng);
                            }

                            // The same rule as for the from side, with the drop fields as the
                            // fallback.
                            if (!TextUtils.isEmpty(booking.toName) && toLat != null && toLat > 0 && toLng != null && toLng > 0) {
                                BookingState.getInstance(activity).setToName(booking.toName).setToLat(toLat).setToLong(toLng);
                            } else {
                                BookingState.getInstance(activity).setToName(booking.dropName).setToLat(booking.dropLat).setToLong(booking.dropLng);
                            }

                            // Ids are written only when present; a null id leaves whatever
                            // BookingState already holds.
                            if(booking.pickupId != null) {
                                BookingState.getInstance(activity).setPickupId(booking.pickupId);
                            }

                            if(booking.dropId != null) {
                                BookingState.getInstance(activity).setDropId(booking.dropId);
                            }

                            if(booking.routeId != null) {
                                BookingState.getInstance(activity).setRouteId(booking.routeId);
                            }

                            // Opens SlotsActivity in the rebook flow with My_Bookings as the
                            // source, using the locations and ids just stored in BookingState.
                            Intent intent = SlotsActivity.getActivityIntent(activity, "Booking_Flow_Type_Rebook", "My_Bookings", true);
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.open_next, R.anim.close_current);
                        }
                    }
                });
            }
        }

        class TitleViewHolder extends RecyclerView.ViewHolder {
            TextView titleText;
            public TitleViewHolder(View itemView) {
                super(itemView);
                titleText = (TextView) itemView.findViewById(R.id.list_item_title);
            }
        }

        /**
         * Every visibility is set in both branches because holders are recycled; leaving a branch
         * out would carry a status label or rebook button over from an earlier row.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == TYPE_TITLE) {
                ((TitleViewHolder) holder).titleText.setText((String) items.get(position));
            } else {
                BookingViewHolder bookingViewHolder = (BookingViewHolder) holder;
                Booking booking = (Booking) items.get(position);
                // A fare of exactly 0 shows the free label instead of a formatted amount.
                if(booking.fare != 0) {
                    bookingViewHolder.fareText.setText(Utils.formatCurrency(booking.fare));
                } else {
                    bookingViewHolder.fareText.setText(R.string.booking_details_fare_free);
                }

                bookingViewHolder.pickUpNameText.setText(booking.pickupName);
                bookingViewHolder.dropNameText.setText(booking.dropName);
                bookingViewHolder.timeText.setText(DateTimeUtils.getReadableTimeStringfromMillis(booking.bookingTime));

                if (booking.status != null) {
                    if (booking.status.equalsIgnoreCase("Cancelled")) {
                        bookingViewHolder.statusDivider.setVisibility(View.VISIBLE);
                        bookingViewHolder.statusText.setVisibility(View.VISIBLE);
                        bookingViewHolder.statusText.setText("Cancelled");
                        bookingViewHolder.statusText.setTextColor(ContextCompat.getColor(activity, R.color.text_error));
                    } else if ("Refunded".equalsIgnoreCase(booking.status)) {
                        bookingViewHolder.statusDivider.setVisibility(View.VISIBLE);
                        bookingViewHolder.statusText.setVisibility(View.VISIBLE);
                        bookingViewHolder.statusText.setText("Refunded");
                        bookingViewHolder.statusText.setTextColor(ContextCompat.getColor(activity, R.color.text_highlight));
                    } else {
                        bookingViewHolder.statusText.setVisibility(View.GONE);
                        bookingViewHolder.statusDivider.setVisibility(View.GONE);
                    }
                } else {
                    bookingViewHolder.statusText.setVisibility(View.GONE);
                    bookingViewHolder.statusDivider.setVisibility(View.GONE);
                }

                if(booking.isRebookAllowed) {
                    bookingViewHolder.rebookParent.setVisibility(View.VISIBLE);
                } else {
                    bookingViewHolder.rebookParent.setVisibility(View.GONE);
                }
            }

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            RecyclerView.ViewHolder holder;
            View view;
            if (type == TYPE_TITLE) {
                view = inflater.inflate(R.layout.list_item_title, parent, false);
                holder = new TitleViewHolder(view);
            } else {
                view = inflater.inflate(R.layout.list_item_booking, parent, false);
                holder = new BookingViewHolder(view);
            }

            return holder;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (items.get(position) instanceof String) {
                return TYPE_TITLE;
            } else {
                return TYPE_BOOKING;
            }
        }
    }
}
