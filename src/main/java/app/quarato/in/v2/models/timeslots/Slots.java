package app.quarato.in.v2.models.timeslots;

import android.util.Pair;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.quarato.in.utility.NextBelnorenTime;
import app.quarato.in.v2.models.booking.PassRidesInfoDTO;
import app.quarato.in.v2.models.routes.TimeSlot;

public class Slots {
    private String routeId;
    private String offTimeRouteId;
    private String offTimeMsg;
    private long bufferTime;
    private LocationDetailsModel fromLocation;
    private LocationDetailsModel toLocation;
    private List<TimeSlot> timeSlotsList;
    private List<TimeSlot> unBookableSlots;
    private List<TimeSlot> futureSlots;
    public String slotStartTime;
    public boolean showNotifyMe;
    public PassRidesInfoDTO passRidesInfo;
    public String pickupTitle = "";
    public String dropTitle = "";
    public String tripCountText = "";
    public String tripTimingsText = "";

    public String getRouteId() {
        return routeId;
    }

    public String getOffTimeRouteId() {
        return offTimeRouteId;
    }

    public String getOffTimeMsg() {
        return offTimeMsg;
    }

    public long getBufferTime() {
        return bufferTime;
    }

    public LocationDetailsModel getFromLocation() {
        return fromLocation;
    }

    public LocationDetailsModel getToLocation() {
        return toLocation;
    }

    public List<TimeSlot> getTimeSlotsList() {
        return timeSlotsList;
    }

    public void setTimeSlotsList(List<TimeSlot> timeSlotsList) {
        this.timeSlotsList = timeSlotsList;
    }

    public List<TimeSlot> getUnBookableSlots() {
        return unBookableSlots;
    }

    public void setUnBookableSlots(List<TimeSlot> unBookableSlots) {
        this.unBookableSlots = unBookableSlots;
    }

    public List<TimeSlot> getFutureSlots() {
        return futureSlots;
    }

    public void setFutureSlots(List<TimeSlot> futureSlots) {
        this.futureSlots = futureSlots;
    }

    private TimeSlot getNextBookableSlot() {
        if (timeSlotsList == null) return null;
        for (TimeSlot slot : timeSlotsList) {
            if (slot != null && slot.trip != null && "BOOKABLE".equalsIgnoreCase(slot.slotType)) return slot;
        }
        return null;
    }

    public String getNextBelnorenTime() {
        TimeSlot slot = getNextBookableSlot();
        return slot == null ? null : new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(new Date(slot.trip.time));
    }

    public Pair<String, Long> getNextBelnorenString() {
        TimeSlot slot = getNextBookableSlot();
        return slot == null ? new Pair<>(null, null) : new Pair<>(getNextBelnorenTime(), slot.trip.time);
    }

    public NextBelnorenTime getNextBelnorenDetails() {
        TimeSlot slot = getNextBookableSlot();
        if (slot == null) return new NextBelnorenTime(false, 0, null);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(slot.trip.time - System.currentTimeMillis());
        return new NextBelnorenTime(true, minutes, getNextBelnorenTime());
    }
}
