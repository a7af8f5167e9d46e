package app.quarato.in.v2.models.feedback;

public class RideFeedbackSubCategoryDTO {
    public String id;
    public String name;
    public boolean selected;
    public boolean commentRequired;
}
