package app.quarato.in.v2.models.booking;

public class AllocatedVehicle {
    public String vehicleId;
    public String vehicleNumber;
    public String vehicleName;
    public String driverId;
    public String driverWifiMac;
    public String chirpId;
    public String deboardingId;
    public boolean allowDeboarding;
    public Boolean deboarded;
}
