package app.quarato.in.v2.models.subscriptions;

import java.util.List;

public class MySubscriptionPlanDTO {
    public String name;
    public String price;
    public String priceAdditions;
    public boolean renewable;
    public List<MySubscriptionPlanMetadataDTO> metadataDTOList;
}
