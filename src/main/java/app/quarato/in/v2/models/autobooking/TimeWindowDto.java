package app.quarato.in.v2.models.autobooking;

import java.util.List;

public class TimeWindowDto {
    public String id;
    public Long fromTime;
    public Long toTime;
    public Long eta;
    public boolean slotAvailable;
    public boolean suggestedMorning;
    public boolean suggestedEvening;
    public List<String> operationalDays;
}
