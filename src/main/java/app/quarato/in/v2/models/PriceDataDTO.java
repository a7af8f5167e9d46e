package app.quarato.in.v2.models;

import java.util.List;

public class PriceDataDTO {
    public double basePrice;
    public double totalPrice;
    public String infoText;
    public List<PriceComponent> priceComp;
}
