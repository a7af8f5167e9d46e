package app.quarato.in.myapplication.autobooking.helpers;

import androidx.annotation.NonNull;

import app.quarato.in.myapplication.autobooking.adapter.ListConverter;
import app.quarato.in.myapplication.autobooking.adapter.base.Slot;
import app.quarato.in.myapplication.autobooking.adapter.stop.StopSlot;
import app.quarato.in.v2.models.autobooking.LandmarkDto;

import java.util.List;

/**
 * Landmark List Converter to convert list of {@link LandmarkDto} into slots
 */
public class LandmarkListConverter extends ListConverter<LandmarkDto> {

    /**
     * Converting {@link LandmarkDto} into slot
     *
     * @param slotId          is id provided for each slot
     * @param landmarkDtoItem having details about landmark
     */
    @Override
    protected Slot convert(long slotId, LandmarkDto landmarkDtoItem) {
        // A slot shows only the landmark name, and the third argument is always null for
        // landmarks.
        return new StopSlot(slotId, landmarkDtoItem.name, null);
    }

    /**
     * To get the id of an item
     *
     * @param landmarkItem from api response
     */
    @Override
    protected String getItemId(@NonNull LandmarkDto landmarkItem) {
        return landmarkItem.id;
    }

    /**
     * storedId is passed unchanged to ListConverter along with the list.
     */
    public LandmarkListConverter(List<LandmarkDto> originalList, String storedId) {
        super(originalList, storedId);
    }
}
