package app.quarato.in.v2.models.booking;

public class BelnorenTracking {
    private String distanceText;
    private long eta;
    private long expiry;
    private String notificationText;
    private long pollFrequency;
    private String timeText;
    private String vehicleName;
    private String vehicleNumber;
    private String warning;
    private Boolean boarded;
    private Boolean deboarded;
    private Boolean cancellationAllowed;
    private Boolean rescheduleAllowed;
    private boolean showDistance;
    private String etaText;
    private String etaTextType;
    private boolean notifyChange;
    private boolean pollingExpired;
    private MissedBelnorenDTO missedBelnorenDTO;
    private DriverLocation driverLocation;
    public BoardingMode boarding_mode_v2;
    public GpsConfig gpsConfig;
    public GpsPrompt gpsPrompt;
    public String numCoridersText;
    public int numCoridersCount;

    public String getDistanceText() {
        return distanceText;
    }

    public long getEta() {
        return eta;
    }

    public long getExpiry() {
        return expiry;
    }

    public String getNotificationText() {
        return notificationText;
    }

    public long getPollFrequency() {
        return pollFrequency;
    }

    public String getTimeText() {
        return timeText;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public String getWarning() {
        return warning;
    }

    public Boolean isBoarded() {
        return boarded;
    }

    public Boolean isDeboarded() {
        return deboarded;
    }

    public Boolean isCancellationAllowed() {
        return cancellationAllowed;
    }

    public Boolean isRescheduleAllowed() {
        return rescheduleAllowed;
    }

    public boolean isShowDistance() {
        return showDistance;
    }

    public String getEtaText() {
        return etaText;
    }

    public String getEtaTextType() {
        return etaTextType;
    }

    public boolean isNotifyChange() {
        return notifyChange;
    }

    public boolean isPollingExpired() {
        return pollingExpired;
    }

    public MissedBelnorenDTO getMissedBelnorenDTO() {
        return missedBelnorenDTO;
    }

    public DriverLocation getDriverLocation() {
        return driverLocation;
    }

    public static class DriverLocation {
        public Double lat;
        public Double lng;
    }

    public static class BoardingMode {
        public String type;
    }
}
