package app.quarato.in.v2.models.subscriptions;

import java.util.List;

public class BenefitCardDTO {
    public Integer cardId;
    public String cardType;
    public String infoText;
    public String infoDescription;
    public double price;
    public boolean enabled;
    public boolean selected;
    public List<AddOnDTO> addOnDTOList;
}
