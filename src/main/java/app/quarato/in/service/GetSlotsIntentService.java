package app.quarato.in.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.quarato.in.myapplication.MyApplication;
import app.quarato.in.v2.ErrorMessages;
import app.quarato.in.v2.events.GetSlotsEvent;
import app.quarato.in.v2.helpers.BookingState;
import app.quarato.in.v2.helpers.GsonFactory;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.direction.GoogleDirectionResponse;
import app.quarato.in.v2.models.timeslots.ResponseTimeSlots;
import app.quarato.in.v2.models.timeslots.Slots;
import app.quarato.in.v2.models.timeslots.SlotsWithDirectionResult;
import app.quarato.in.v2.network.ApiSubscriber;
import app.quarato.in.v2.network.GoogleDirectionServiceGenerator;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.GoogleDirectionsApiService;
import app.quarato.in.v2.network.services.RouteService;
import app.quarato.in.v2.utils.RxUtils;

import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Runs one slot search per intent. Results are delivered only as GetSlotsEvent posts on the event
 * bus and are never returned to the caller.
 */
public class GetSlotsIntentService extends IntentService {


    public static final String PARAM_FROM = "param_from";
    public static final String PARAM_TO = "param_to";
    public static final String PARAM_TRIP_ID = "trip_id";

    private static final String PARAM_ROUTE_ID = "route_id";
    private static final String PARAM_FROM_NAME = "param_from_name";
    private static final String PARAM_TO_NAME = "param_to_name";
    private static final String PARAM_IS_REBOOK = "is_rebook";
    private static final String PARAM_BOARDING_TIME = "boarding_time";
    private static final String PARAM_SOURCE = "source";

    private GoogleDirectionsApiService directionsApiService;

    public GetSlotsIntentService() {
        super("GetSlotsIntentService");
    }

    /**
     * LatLng values travel as JSON strings in the extras. Trip id, boarding time and route id are
     * added only when set, so the handler sees them as absent.
     */
    public static void startService(LatLng from, LatLng to, String fromLocationName, String toLocationName,
                                    boolean isRebook, String source, String tripId, Long boardingTime, String routeId) {

        Gson gson = GsonFactory.getInstance();
        Intent intent = new Intent(MyApplication.getInstance(), GetSlotsIntentService.class);

        Bundle extras = new Bundle();
        extras.putString(PARAM_FROM, gson.toJson(from));
        extras.putString(PARAM_TO, gson.toJson(to));
        extras.putBoolean(PARAM_IS_REBOOK, isRebook);
        extras.putString(PARAM_FROM_NAME, fromLocationName);
        extras.putString(PARAM_TO_NAME, toLocationName);
        extras.putString(PARAM_SOURCE, source);
        if (!TextUtils.isEmpty(tripId)) {
            extras.putString(PARAM_TRIP_ID, tripId);
        }

        // A boarding time of zero or less is left out. The reader turns a missing value back into
        // null, so zero can never reach the request.
        if (boardingTime != null && boardingTime > 0) {
            extras.putLong(PARAM_BOARDING_TIME, boardingTime);
        }
        if (!TextUtils.isEmpty(routeId)) {
            extras.putString(PARAM_ROUTE_ID, routeId);
        }

        intent.putExtras(extras);
        MyApplication.getInstance().startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            try {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    Gson gson = GsonFactory.getInstance();
                    // Gson returns null for a null string, so a missing coordinate fails at
                    // from.latitude below and ends in the outer catch as an Error event.
                    LatLng from = gson.fromJson(extras.getString(PARAM_FROM), LatLng.class);
                    LatLng to = gson.fromJson(extras.getString(PARAM_TO), LatLng.class);
                    boolean isRebook = extras.getBoolean(PARAM_IS_REBOOK, false);
                    String tripId = extras.getString(PARAM_TRIP_ID);
                    // getLong returns 0 for a missing key, so 0 means "not given" here.
                    Long boardingTime = extras.getLong(PARAM_BOARDING_TIME);
                    if (boardingTime == 0) {
                        boardingTime = null;
                    }
                    String routeId = null, pickupStopId = null, dropStopId = null;

                    // A rebook takes route and stop ids from BookingState and ignores the route_id
                    // extra. Otherwise the stop ids stay null.
                    if (isRebook) {
                        routeId = BookingState.getInstance(MyApplication.getInstance()).getRouteId();
                        pickupStopId = BookingState.getInstance(MyApplication.getInstance()).getPickupId();
                        dropStopId = BookingState.getInstance(MyApplication.getInstance()).getDropId();
                    } else if (!TextUtils.isEmpty(extras.getString(PARAM_ROUTE_ID))) {
                        routeId = extras.getString(PARAM_ROUTE_ID);
                    }

                    String fromLocationName = extras.getString(PARAM_FROM_NAME, null);
                    String toLocationName = extras.getString(PARAM_TO_NAME, null);
                    Double currLocLat = BookingState.getInstance(MyApplication.getInstance()).getCurrLocLat();
                    Double currLocLong = BookingState.getInstance(MyApplication.getInstance()).getCurrLocLong();
                    String source = extras.getString(PARAM_SOURCE, "");

                    RouteService routeService = HttpServiceGenerator.generateReactive(MyApplication.getInstance(), RouteService.class);
                    // This is kept in a field because getSlotsDirectionData reads it later from
                    // its own thread.
                    directionsApiService = GoogleDirectionServiceGenerator.generate(MyApplication.getInstance(), GoogleDirectionsApiService.class);

                    routeService.getTimeSlots(from.latitude, from.longitude, to.latitude, to.longitude, pickupStopId, dropStopId, routeId,
                            fromLocationName, toLocationName, currLocLat, currLocLong, source, tripId, boardingTime)
                            .compose(RxUtils.getNetworkSchedulers())
                            .subscribe(new ApiSubscriber() {

                                // Slots are posted at once with empty direction data. Walking
                                // directions follow later as one DirectionData event per slot.
                                private void handleTimeSlots(ResponseTimeSlots timeSlots, String token) {
                                    try {
                                        List<Slots> slotsList = timeSlots.routesList;
                                        if (slotsList != null && slotsList.size() > 0) {
                                            List<SlotsWithDirectionResult> slotsWithDirectionResultList = new ArrayList<>();

                                            for (Slots slots : slotsList) {
                                                slotsWithDirectionResultList.add(new SlotsWithDirectionResult(slots, null, null));
                                            }


                                            GetSlotsEvent.Success.post(new GetSlotsEvent.Success(slotsWithDirectionResultList, timeSlots.cta,
                                                    timeSlots.bannerUrl, timeSlots.inactiveCta, timeSlots.subCta, timeSlots.routeInfoDTO));

                                            // Walking directions are fetched only for a fresh
                                            // search: no rebook and no trip id.
                                            if (!isRebook && tripId == null) {
                                                getSlotsDirectionData(from, to, slotsList);
                                            }

                                        } else {
                                            // A null or empty list is reported as
                                            // NO_ROUTE_AVAILABLE, and the service is stopped here
                                            // because no direction thread will run.
                                            GetSlotsEvent.Failure.post(new GetSlotsEvent.Failure(new ErrorData(ErrorMessages.NO_ROUTE_AVAILABLE,
                                                    "EMPTY_ROUTES_LIST")));
                                            stopSelf();
                                        }

                                    } catch (Exception e) {
                                        // Errors here, such as a null response body, are only
                                        // logged and recorded, so subscribers get no event for
                                        // this search.
                                        e.printStackTrace();
                                        FirebaseCrashlytics.getInstance().recordException(e);
                                    }
                                }

                                @Override
                                public void onFailure(ErrorData errorData) {
                                    try {
                                        GetSlotsEvent.Failure.post(new GetSlotsEvent.Failure(errorData));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        FirebaseCrashlytics.getInstance().recordException(e);
                                    }

                                }

                                @Override
                                public void onSuccess(Object data, String token) {
                                    handleTimeSlots((ResponseTimeSlots) data, token);
                                }
                            });
                }

            } catch (Exception e) {
                // Failures while reading extras or building the request reach subscribers as an
                // Error event.
                e.printStackTrace();
                GetSlotsEvent.Error.post(new GetSlotsEvent.Error(e));
            }
        }
    }

    /**
     * Uses a plain thread because execute() blocks. For each slot it asks for walking routes from
     * the user's origin to the slot's pickup and from the user's destination to the slot's drop.
     * The 500 ms pause spaces the slots, so 4 slots take at least 2 s plus request time. The
     * service stops only after every slot is done.
     */
    public void getSlotsDirectionData(LatLng from, LatLng to, List<Slots> slotsList) {
        new Thread() {
            @Override
            public void run() {
                for (Slots slots : slotsList) {
                    try {
                        Response<GoogleDirectionResponse> fromResponse = directionsApiService.getGoogleDirection(
                                "walking", from.latitude + "," + from.longitude, slots.getFromLocation().lat + "," + slots.getFromLocation().lng).execute();

                        Response<GoogleDirectionResponse> toResponse = directionsApiService.getGoogleDirection(
                                "walking", to.latitude + "," + to.longitude, slots.getToLocation().lat + "," + slots.getToLocation().lng).execute();

                        GetSlotsEvent.DirectionData data;

                        // body() is null for an unsuccessful response, so DirectionData may carry
                        // null routes. The route id is the slot's route when it has time slots,
                        // otherwise its off-time route.
                        EventBus.getDefault().post(
                                data = new GetSlotsEvent.DirectionData(fromResponse.body(), toResponse.body(),
                                        slots.getTimeSlotsList() != null && slots.getTimeSlotsList().size() > 0 ?
                                                slots.getRouteId() : slots.getOffTimeRouteId(),
                                        slots.getFromLocation().id, slots.getToLocation().id));

                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } catch (IOException e) {
                        // An IOException skips only this slot, without the pause, and the loop
                        // goes on.
                        e.printStackTrace();
                    }
                }

                stopSelf();
            }
        }.start();


    }

}
