/*
 * Keeps the originally booked from and to locations and time window alongside the user's newer
 * picks. Each getCurrent getter prefers the pick and falls back to the original while the pick is
 * null. A separate initial-selection time window id is stored as-is, with no fallback.
 */
package app.quarato.in.myapplication.autobooking.helpers;

/**
 * Tracker for the original and the user selected time window and locations, including the
 * initial selection.
 */
public class SelectSlotTracker {
    // original data
    private String mOriginalTimeWindowId;
    private String mOriginalFromLocationId;
    private String mOriginalFromLocationName;
    private String mOriginalToLocationId;
    private String mOriginalToLocationName;

    // time and location by user
    private String mSelectedTimeWindowId;
    private String mSelectedFromLocationId;
    private String mSelectedFromLocationName;
    private String mSelectedToLocationId;
    private String mSelectedToLocationName;

    // initial selection time window id
    private String mInitialSelectionTimeWindowId;

    /**
     * The arguments come in the order from id, to id, time id, then the names, so a swapped id and
     * name pair would still compile.
     */
    public SelectSlotTracker(String oldFromId, String oldToId, String oldTimeId, String oldFromName, String oldToName) {
        mOriginalFromLocationId = oldFromId;
        mOriginalToLocationId = oldToId;
        mOriginalTimeWindowId = oldTimeId;
        mOriginalFromLocationName = oldFromName;
        mOriginalToLocationName = oldToName;
    }

    /**
     * The id and name are set together. Passing null reverts the current getters to the original
     * values.
     */
    public void setSelectedFromLocation(String id, String name) {
        mSelectedFromLocationId = id;
        mSelectedFromLocationName = name;
    }

    public void setSelectedToLocation(String id, String name) {
        mSelectedToLocationId = id;
        mSelectedToLocationName = name;
    }

    public String getCurrentFromLocationId() {
        // For example, with original "A" and no pick, this returns "A". After
        // setSelectedFromLocation("B", name), it returns "B". The id and the name fall back
        // independently of each other.
        return mSelectedFromLocationId==null?mOriginalFromLocationId:mSelectedFromLocationId;
    }

    public String getCurrentFromLocationName() {
        return mSelectedFromLocationName==null?mOriginalFromLocationName:mSelectedFromLocationName;
    }

    public String getCurrentTimeWindowId() {
        return mSelectedTimeWindowId==null?mOriginalTimeWindowId:mSelectedTimeWindowId;
    }


    public String getCurrentToLocationId() {
        return mSelectedToLocationId==null?mOriginalToLocationId:mSelectedToLocationId;
    }

    public String getCurrentToLocationName() {
        return mSelectedToLocationName==null?mOriginalToLocationName:mSelectedToLocationName;
    }

    public String getInitialSelectionTimeWindowId() {
        // Unlike the current getters, this returns null until the setter is called.
        return mInitialSelectionTimeWindowId;
    }

    public void setInitialSelectionTimeWindowId(String mInitialSelectionTimeWindowId) {
        this.mInitialSelectionTimeWindowId = mInitialSelectionTimeWindowId;
    }

    /**
     * Passing null makes getCurrentTimeWindowId return the original id again.
     */
    public void setSelectedTimeWindowId(String mSelectedTimeWindowId) {
        this.mSelectedTimeWindowId = mSelectedTimeWindowId;
    }

}
