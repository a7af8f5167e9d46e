package app.quarato.in.v2.models.subscriptions;

import java.util.List;

public class ReviewBenefitsResponse {
    public String info;
    public List<BenefitCardDTO> benefitCardDTOList;
}
