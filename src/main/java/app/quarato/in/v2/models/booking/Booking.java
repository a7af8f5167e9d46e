package app.quarato.in.v2.models.booking;

public class Booking {
    public String bookingId;
    public String tripId;
    public String routeId;
    public Double fare;
    public Integer rating;
    public String status;
    public String couponId;
    public String couponName;
    public String walletType;
    public Long journeyTime;
    public Long bufferTime;
    public Long bookingTime;
    public long etaTime;
    public long expiry;
    public long pollFrequency;
    public Boolean isFirstPickupLocation;
    public boolean isChirpEnabled;
    public Boolean isBoarded;
    public Boolean allowCancellation;
    public Boolean allowReschedule;
    public Boolean showEtaBubble;
    public Integer missedBelnorenStatus;
    public String bookingType;
    public String fromName;
    public Double fromLat;
    public Double fromLng;
    public String toName;
    public Double toLat;
    public Double toLng;
    public String pickupId;
    public String pickupName;
    public Double pickupLat;
    public Double pickupLng;
    public String dropId;
    public String dropName;
    public Double dropLat;
    public Double dropLng;
    public String routePath;
    public String routeLocations;
    public AllocatedVehicle allocatedVehicle;
    public String allocationInfo;
    public String numCoridersText;
    public int numCoridersCount;
    public boolean isActiveBooking;
    public boolean isActiveRide;
    public boolean isRebookAllowed;
    public String etaLastUpdateText;
    public Long etaLastUpdateTime;
    public Double lastBusMarkerLat;
    public Double lastBusMarkerLng;
    public Double lastBusMarkerAngle;
    public String etaText;
    public String etaTextType;
    public String oldVehicleNumber;
    public Integer vehicleUpdateStatus;
    public Integer boardingStatus;

    public long getEta() {
        return etaTime > 0 ? etaTime : (bookingTime != null ? bookingTime : 0);
    }
}
