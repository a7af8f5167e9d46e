package app.quarato.in.v2.models.feedback;

import java.util.List;

public class RideFeedbackCategoryDTO {
    public String id;
    public String name;
    public String title;
    public boolean selected;
    public boolean multipleSelection;
    public List<RideFeedbackSubCategoryDTO> subCategories;
}
