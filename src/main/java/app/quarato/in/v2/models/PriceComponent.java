package app.quarato.in.v2.models;

public class PriceComponent {
    public String type;
    public String text;
    public String subText;
    public double value;
}
