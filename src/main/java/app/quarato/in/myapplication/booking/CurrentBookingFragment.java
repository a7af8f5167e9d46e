/*
 * Shows the user's active bookings in a pull-to-refresh list grouped under day headings, and can
 * open one booking directly when launched with a booking id. onCreateView reads the deep-link
 * arguments, wires the views and calls getData. getData fetches active bookings over the network,
 * upserts each into local storage, records the newest one for feedback, then hands the list to
 * prepareForListing. After a failed call, prepareForListing falls back to the active bookings
 * stored locally. The deep link is acted on once, after the first response, through
 * performCurrentBookingDeepLink, and a sticky EventRefreshActiveBookings received between onStart
 * and onStop triggers another fetch.
 */
package app.quarato.in.myapplication.booking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.quarato.in.myapplication.BaseFragment;
import app.quarato.in.myapplication.R;
import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.utility.Constants;
import app.quarato.in.utility.Utils;
import app.quarato.in.v2.db.BookingsTable;
import app.quarato.in.v2.events.EventRefreshActiveBookings;
import app.quarato.in.v2.helpers.BookingHelper;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.booking.Booking;
import app.quarato.in.v2.models.booking.ResponseBookings;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.BookingService;
import app.quarato.in.v2.utils.NetworkUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CurrentBookingFragment extends BaseFragment {

    RecyclerView bookingList;
    TextView noDataView;
    SwipeRefreshLayout swipeRefresh;
    /**
     * Read from the "id" argument; handleBookingDeepLink is set only when it is non-empty and is
     * cleared after the first response, found or not.
     */
    private String deepLinkBookingId;
    private boolean handleBookingDeepLink;
    /**
     * Latest list from a successful response, null until then; it keeps its old value when a later
     * call fails.
     */
    private ArrayList<Booking> bookings;
    private boolean deepLinkBookingFound;
    /**
     * Index into bookings, not into the adapter's item list, which also holds heading strings.
     */
    private int deepLinkBookingPos;
    /**
     * Forwarded unchanged as the "cancel", "reschedule" and "pass" extras of the
     * PostBookingActivity intent.
     */
    private boolean deeplinkCancel, deeplinkReschedule, deeplinkBoardingPass;

    /**
     * Runs only when the response loop matched the id and the fragment is added, so bookings is
     * non-null and deepLinkBookingPos is a valid index; the host is cast to MyBookingsActivity to
     * switch to the first tab.
     */
    private void performCurrentBookingDeepLink() {
        Activity activity = getActivity();
        if (activity != null) {
            ((MyBookingsActivity) activity).switchTabs(0);
        }

        bookingList.scrollToPosition(deepLinkBookingPos);
        Booking b = bookings.get(deepLinkBookingPos);
        if (b != null) {
            Intent i = PostBookingActivity.getStartIntent(getActivity(), b.isActiveRide, b, "Current_Bookings_Deeplink");
            i.putExtra("cancel", deeplinkCancel);
            i.putExtra("reschedule", deeplinkReschedule);
            i.putExtra("pass", deeplinkBoardingPass);
            getActivity().startActivity(i);

            getActivity().overridePendingTransition(R.anim.open_next, R.anim.close_current);

            try {
                HashMap<String, String> eventData = new HashMap<>();
                eventData.put("Status", "Current");
                eventData.put("Booking_Id", deepLinkBookingId);
                // Rank is the index minus one, so index 3 is logged as "2".
                eventData.put("Rank", (deepLinkBookingPos - 1) + "");
                AnalyticsLogger.getInstance(getActivity()).logEvent("My_Booking_Selected", eventData);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * The swipe spinner is stopped at once, so only the fragment's own loader shows while the
     * request runs.
     */
    public void getData() {

        displayLoader(true);

        swipeRefresh.setRefreshing(false);

        // The callback is raw, so the body is cast to ResponseBookings by hand.
        HttpServiceGenerator.generate(getActivity(), BookingService.class).getActiveBookings().enqueue(new Callback() {

            // Stays true on every path except a successful body; each other branch puts a code in
            // errorData, and handleError runs after the list is drawn.
            boolean reportError = true;
            ErrorData errorData = new ErrorData();

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (NetworkUtils.isCallSuccess(getActivity(), response)) {
                        if (response.body() != null) {
                            ResponseBookings result = (ResponseBookings) response.body();
                            if (result.isSuccess()) {
                                bookings = ((ResponseBookings) response.body()).bookings;

                                // Given the fresh list before the loop below upserts each booking
                                // into local storage.
                                BookingHelper.deleteNonActiveBookings(getActivity(), bookings);

                                if (bookings != null && bookings.size() > 0) {
                                    // Picks the booking with the greatest bookingTime; the strict
                                    // comparison keeps the earlier one on ties, so times 100, 300,
                                    // 300 select the second element.
                                    Booking latestBooking = bookings.get(0);
                                    long compareBookingTime = latestBooking.bookingTime;
                                    for (Booking b : bookings) {
                                        BookingHelper.insertOrUpdate(getActivity(), b);
                                        if (b.bookingTime > compareBookingTime) {
                                            compareBookingTime = b.bookingTime;
                                            latestBooking = b;
                                        }

                                        // deepLinkBookingId is non-null here because
                                        // handleBookingDeepLink is only set for a non-empty id.
                                        if (handleBookingDeepLink && deepLinkBookingId.equalsIgnoreCase(b.bookingId)) {
                                            deepLinkBookingFound = true;
                                            deepLinkBookingPos = bookings.indexOf(b);
                                        }
                                    }

                                    BookingHelper.updateLastBookingForFeedback(getActivity(), latestBooking);
                                }

                                displayLoader(false);

                                reportError = false;
                            } else {
                                errorData.setCode(result.getErrorCode());
                                errorData.setMessage(result.getMessage());
                            }
                        } else {
                            errorData.setCode("RESPONSE_BODY_NULL");
                        }
                    } else {
                        errorData.setCode(String.valueOf(response.code()));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();

                    errorData.setCode("EXCEPTION");
                }

                // Runs on every response path; when bookings is still null, for example after a
                // first unsuccessful response or a success with no list, prepareForListing reads
                // the local table instead.
                prepareForListing(bookings);

                // The deep link gets a single attempt: the flag is cleared even when the booking
                // was not in the list.
                if (handleBookingDeepLink) {
                    if (deepLinkBookingFound && isAdded()) {
                        performCurrentBookingDeepLink();
                        deepLinkBookingFound = false;
                    }
                    handleBookingDeepLink = false;
                }

                if (reportError) {
                    handleError();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                try {
                    // If processFailure throws, errorData keeps its empty default.
                    errorData = NetworkUtils.processFailure(t);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Null makes prepareForListing show the locally stored active bookings.
                prepareForListing(null);
                handleError();
            }

            // Hides the loader and reports errorData through the host, which must be a
            // MyBookingsActivity.
            void handleError() {
                displayLoader(false);

                if (getActivity() != null) {
                    ((MyBookingsActivity) getActivity()).logErrorEvent(errorData, "Current_Bookings");
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_bookings_current, container, false);
        initRetryAndLoader(view);

        // A missing boolean argument reads as false.
        if (getArguments() != null) {
            Bundle args = getArguments();
            deepLinkBookingId = args.getString("id");
            deeplinkCancel = args.getBoolean("cancel");
            deeplinkReschedule = args.getBoolean("reschedule");
            deeplinkBoardingPass = args.getBoolean("pass");
            if (!TextUtils.isEmpty(deepLinkBookingId)) {
                handleBookingDeepLink = true;
            }
        }

        bookingList = (RecyclerView) view.findViewById(R.id.mb_current_list);
        noDataView = (TextView) view.findViewById(R.id.mb_current_no_data);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.mb_current_swipe_refresh);
        swipeRefresh.setColorSchemeColors(Color.GRAY);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });

        // Fetches on each view creation; swipe refresh and the refresh event call the same method.
        getData();

        return view;
    }

    /**
     * A sticky event is delivered at registration even if it was posted earlier; removing it stops
     * it being delivered again at the next onStart and causing a second fetch.
     */
    public void onEvent(EventRefreshActiveBookings o) {
        getData();
        // Remove sticky event
        EventBus.getDefault().removeStickyEvent(o);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sticky registration lets a refresh posted while the fragment was stopped still reach
        // onEvent.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onStop() {
        // Pairs with the registration in onStart.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Builds one flat list of String headings and Booking rows; each label is added once, before
     * the first booking carrying it, so grouping matches days only when bookings of one day are
     * consecutive.
     */
    public void prepareForListing(ArrayList<Booking> b) {
        swipeRefresh.setVisibility(View.VISIBLE);
        noDataView.setVisibility(View.GONE);

        if (b == null) {
            b = BookingsTable.init(getActivity()).getActiveBookings();
        }

        if (b != null && b.size() > 0) {
            ArrayList<Object> itemList = new ArrayList<>();
            Booking booking;
            // Taken once as now; every booking is compared against it.
            Calendar c = Calendar.getInstance();
            for (Booking booking1 : b) {
                booking = booking1;

                Calendar nc = Calendar.getInstance();
                nc.setTimeInMillis(booking.bookingTime);
                String t;
                // Yesterday needs the same month and year and the day before, so on the 1st a
                // booking from the previous month's last day falls through to the full date.
                if (nc.get(Calendar.MONTH) == c.get(Calendar.MONTH) && nc.get(Calendar.YEAR) == c.get(Calendar.YEAR) && nc.get(Calendar.DAY_OF_MONTH) == c.get(Calendar.DAY_OF_MONTH)) {
                    t = "Today";
                } else if (nc.get(Calendar.MONTH) == c.get(Calendar.MONTH) && nc.get(Calendar.YEAR) == c.get(Calendar.YEAR) && nc.get(Calendar.DAY_OF_MONTH) == c.get(Calendar.DAY_OF_MONTH) - 1) {
                    t = "Yesterday";
                } else {
                    t = Utils.formatDate("dd MMM yyyy", new Date(booking.bookingTime));
                }

                // String equality, so a label already present is not added again.
                if (!itemList.contains(t)) {
                    itemList.add(t);
                }
                itemList.add(booking);
            }

            // A new layout manager and adapter replace the previous ones on every call.
            bookingList.setLayoutManager(new LinearLayoutManager(getActivity()));
            CurrentBookingAdapter adapter = new CurrentBookingAdapter(getActivity(), itemList);
            bookingList.setAdapter(adapter);
        } else {
            swipeRefresh.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }

        displayLoader(false);
    }

    /**
     * Items mix heading strings and Booking objects; getItemViewType picks the row type by
     * checking for a String.
     */
    public static class CurrentBookingAdapter extends
            RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final int TYPE_TITLE = 0;
        private final int TYPE_BOOKING = 1;
        ArrayList items;
        Context context;
        private int lastPosition = -1;


        public CurrentBookingAdapter(Context context, ArrayList<Object> list) {
            this.items = list;
            this.context = context;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
            if (getItemViewType(pos) == TYPE_TITLE) {
                TitleViewHolder vh = (TitleViewHolder) holder;
                vh.titleView.setText((String) items.get(pos));
            } else {
                BookingViewHolder vh = (BookingViewHolder) holder;
                Booking currentBooking = (Booking) items.get(pos);
                // Empty names leave the view's existing text unchanged.
                if (!TextUtils.isEmpty(currentBooking.pickupName)) {
                    vh.pickUpName.setText(currentBooking.pickupName);
                }

                if (!TextUtils.isEmpty(currentBooking.dropName)) {
                    vh.dropName.setText(currentBooking.dropName);
                }
                vh.statusView.setVisibility(View.GONE);
                // intValue truncates, so a fare of 149.75 shows as the rupee sign followed by 149.
                if (currentBooking.fare != 0) {
                    vh.fareView.setText(Constants.RUPEE + currentBooking.fare.intValue());
                } else {
                    vh.fareView.setText("Free Ride");
                }
                // 12-hour clock with AM/PM marker.
                vh.timeView.setText(Utils.formatDate("hh:mm a", new Date(currentBooking.bookingTime)));
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                          int viewType) {
            // Any type other than the title type gets a booking row.
            switch (viewType) {
                case TYPE_TITLE:
                    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                    View v = inflater.inflate(R.layout.list_item_title, parent, false);
                    return new TitleViewHolder(v);
                default:
                    inflater = LayoutInflater.from(parent.getContext());
                    v = inflater.inflate(R.layout.list_item_booking, parent, false);
                    return new BookingViewHolder(v);


            }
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

        class BookingViewHolder extends RecyclerView.ViewHolder {

            TextView pickUpName, dropName, timeView, fareView, statusView;
            LinearLayout itemParent;

            public BookingViewHolder(View itemView) {
                super(itemView);

                itemParent = (LinearLayout) itemView.findViewById(R.id.mb_item_parent);
                pickUpName = (TextView) itemView.findViewById(R.id.pdwl_pick_up_name);
                dropName = (TextView) itemView.findViewById(R.id.pdwl_drop_name);
                timeView = (TextView) itemView.findViewById(R.id.mb_item_time);
                fareView = (TextView) itemView.findViewById(R.id.mb_item_fare);
                statusView = (TextView) itemView.findViewById(R.id.mb_item_status);

                // Only booking rows carry this listener, so the item at the clicked position is
                // always a Booking.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Booking b = (Booking) items.get(getLayoutPosition());
                        Intent i = PostBookingActivity.getStartIntent(context, b.isActiveRide, b, "Current_Booking");

                        context.startActivity(i);

                        try {
                            ((Activity) context).overridePendingTransition(R.anim.open_next, R.anim.close_current);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            HashMap<String, String> eventData = new HashMap<>();
                            eventData.put("Status", "Current");
                            eventData.put("Booking_Id", b.bookingId);
                            // Layout position counts heading rows, so the first booking under the
                            // first heading, at position 1, is logged as rank "0".
                            eventData.put("Rank", (getLayoutPosition() - 1) + "");
                            AnalyticsLogger.getInstance(context).logEvent("My_Booking_Selected", eventData);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            }
        }

        class TitleViewHolder extends RecyclerView.ViewHolder {

            TextView titleView;

            public TitleViewHolder(View itemView) {
                super(itemView);

                titleView = (TextView) itemView
                        .findViewById(R.id.list_item_title);
            }
        }
    }
}
