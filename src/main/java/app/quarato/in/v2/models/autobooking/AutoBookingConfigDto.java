package app.quarato.in.v2.models.autobooking;

public class AutoBookingConfigDto extends AutoBookingDto {
    public Double price;
    public Double finalPrice;
}
