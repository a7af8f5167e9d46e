package app.quarato.in.v2.models.subscriptions;

import java.util.List;

public class ActiveBenefitDTO {
    public String title;
    public String subTitle;
    public String cta;
    public List<BenefitCardDTO> benefitCardDTOList;
}
