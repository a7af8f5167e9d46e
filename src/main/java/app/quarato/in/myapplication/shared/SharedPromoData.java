/*
 * Plain holder of five promo strings, each null until assigned.
 */
package app.quarato.in.myapplication.shared;

public class SharedPromoData {
    public String title;
    public String message;
    public String iconUrl;
    public String deeplink;
    public String action;
}
