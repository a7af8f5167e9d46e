package app.quarato.in.v2.models.booking;

import app.quarato.in.v2.models.PriceDetailsDTO;
import java.util.List;

public class BookingPaymentOptionsDTO {
    public long boardingTime;
    public Double fare;
    public float rating;
    public String pprLabel;
    public String passLabel;
    public String passSubLabel;
    public String advertisementLabel;
    public PaymentPassOfferDTO passAdvertisementDTO;
    public List<PaymentPassOptionDTO> passOptionDTOList;
    public PriceDetailsDTO priceDetailsDTO;
    public String priceAdditions;
}
