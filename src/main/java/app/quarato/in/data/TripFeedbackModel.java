/*
 * Represents one selectable trip-feedback option with an id, a label, an icon URL, a free-text
 * description and a selected flag. getDefaultTripFeedbackList builds the six fixed options,
 * numbered 1 to 6, from the matching NAME_n and ICON_URL_n constants. Each call returns a new list
 * in which no item is selected and no description is set, so selecting items in one list does not
 * affect any other list.
 */
package app.quarato.in.data;

import java.util.ArrayList;

public class TripFeedbackModel {

    public final static String NAME_1 = "NOT ON TIME";
    public final static String NAME_2 = "DIDN'T GET RIDEWAY";
    public final static String NAME_3 = "AC NOT WORKING";
    public final static String NAME_4 = "NOT CLEAN";
    public final static String NAME_5 = "RUDE DRIVER";
    public final static String NAME_6 = "OTHER ISSUE";

    public final static String ICON_URL_1 = "http://rideway.example/images/time.png";
    public final static String ICON_URL_2 = "http://media.rideway.example/rideway.png";
    public final static String ICON_URL_3 = "http://media.rideway.example/ac_not_working.png";
    public final static String ICON_URL_4 = "http://rideway.example/images/clean.png";
    public final static String ICON_URL_5 = "http://rideway.example/images/rude.png";
    public final static String ICON_URL_6 = "http://rideway.example/images/other.png";

    /**
     * Fields are package-private, so other classes in app.quarato.in.data can read and write them
     * without the getters.
     */
    int id;

    String name;

    String iconUrl;

    String description;

    /**
     * Options start unselected; the UI flips this through setSelected.
     */
    boolean selected = false;

    public static ArrayList<TripFeedbackModel> getDefaultTripFeedbackList() {

        ArrayList<TripFeedbackModel> defaultList = new ArrayList<>();

        // Each id matches its constant suffix; for example, id 3 is paired with NAME_3 and
        // ICON_URL_3. Callers that map ids back to labels rely on this order.
        defaultList.add(new TripFeedbackModel(1,NAME_1,ICON_URL_1));
        defaultList.add(new TripFeedbackModel(2,NAME_2,ICON_URL_2));
        defaultList.add(new TripFeedbackModel(3,NAME_3,ICON_URL_3));
        defaultList.add(new TripFeedbackModel(4,NAME_4,ICON_URL_4));
        defaultList.add(new TripFeedbackModel(5,NAME_5,ICON_URL_5));
        defaultList.add(new TripFeedbackModel(6,NAME_6,ICON_URL_6));

        return defaultList;
    }

    /**
     * Leaves id at 0, name, iconUrl and description null, and selected false.
     */
    public TripFeedbackModel(){

    }

    public TripFeedbackModel(int id, String name, String iconUrl){
        this.id = id;
        this.name = name;
        this.iconUrl = iconUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
