package app.quarato.in.v2.models;

public class PriceDetailsDTO {
    public PriceDataDTO priceDataDTO;
}
