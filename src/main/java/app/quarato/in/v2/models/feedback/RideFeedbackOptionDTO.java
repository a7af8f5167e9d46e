package app.quarato.in.v2.models.feedback;

import java.util.List;

public class RideFeedbackOptionDTO {
    public int rating;
    public String label;
    public boolean selectionMandatory;
    public List<RideFeedbackCategoryDTO> categories;
}
