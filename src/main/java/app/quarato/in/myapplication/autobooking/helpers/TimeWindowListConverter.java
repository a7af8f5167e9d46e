package app.quarato.in.myapplication.autobooking.helpers;

import androidx.annotation.NonNull;

import app.quarato.in.myapplication.autobooking.adapter.ListConverter;
import app.quarato.in.myapplication.autobooking.adapter.base.Slot;
import app.quarato.in.myapplication.autobooking.adapter.time.TimeSlot;
import app.quarato.in.utility.DateTimeUtils;
import app.quarato.in.v2.models.autobooking.TimeWindowDto;

import java.util.List;

/**
 * TimeWindow List Converter to convert list of {@link TimeWindowDto} into slots
 */
public class TimeWindowListConverter extends ListConverter<TimeWindowDto> {

    /**
     * Converting {@link TimeWindowDto} into slot
     *
     * @param slotId          is id provided for each slot
     * @param timeWindowDtoItem having details about time window
     */
    @Override
    protected Slot convert(long slotId, TimeWindowDto timeWindowDtoItem) {

        // eta must be non-null. Values of 0 or less show no ETA text. An unavailable window
        // becomes a disabled slot.
        return new TimeSlot(slotId, DateTimeUtils.getTimeWindowText(timeWindowDtoItem.fromTime, timeWindowDtoItem.toTime),
                timeWindowDtoItem.eta.longValue() > 0 ? DateTimeUtils.getEtaForActiveSlots(timeWindowDtoItem.eta.longValue()) : null,
                !timeWindowDtoItem.slotAvailable);

    }

    /**
     * To get the id of an item
     *
     * @param timeWindowDtoItem from api response
     */
    @Override
    protected String getItemId(@NonNull TimeWindowDto timeWindowDtoItem) {
        return timeWindowDtoItem.id;
    }

    /**
     * storedId is passed unchanged to ListConverter together with the list.
     */
    public TimeWindowListConverter(List<TimeWindowDto> originalList, String storedId) {
        super(originalList, storedId);
    }
}
