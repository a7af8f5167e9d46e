package app.quarato.in.v2.models.routes;

import app.quarato.in.v2.models.timeslots.SlotOffer;
import app.quarato.in.v2.models.timeslots.SlotStatus;

public class Trip {
    public String tripId;
    public String routeId;
    public long time;
    public long journeyTime;
    public double fare;
    public SlotOffer offer;
    public SlotStatus status;
    private int seatsAvailable;

    public String getTripId() {
        return tripId;
    }

    public int getSeatsAvailable() {
        return seatsAvailable;
    }

    public void setSeatsAvailable(int seatsAvailable) {
        this.seatsAvailable = seatsAvailable;
    }
}
