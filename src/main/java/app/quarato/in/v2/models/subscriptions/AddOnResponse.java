package app.quarato.in.v2.models.subscriptions;

import java.util.List;

public class AddOnResponse {
    public String title;
    public String subTitle;
    public List<BenefitCardDTO> benefitCardDTOList;
}
