package app.quarato.in.v2.helpers;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.v2.models.booking.BookingOptionDTO;

/**
 * Analytics for the booking-options sheet. Prices are read from the options: the PPR option's
 * fare, and the displayed sub-text of the BUY_PASS and SUB_SURCHARGE options.
 */
public class SlotsHelper {

    public String getOptionTypeCSV(List<BookingOptionDTO> options) {
        List<String> types = new ArrayList<>();
        if (options != null) {
            for (BookingOptionDTO option : options) {
                if (option != null && !TextUtils.isEmpty(option.type)) {
                    types.add(option.type);
                }
            }
        }
        return TextUtils.join(",", types);
    }

    private BookingOptionDTO find(List<BookingOptionDTO> options, String type) {
        if (options != null) {
            for (BookingOptionDTO option : options) {
                if (option != null && type.equalsIgnoreCase(option.type)) {
                    return option;
                }
            }
        }
        return null;
    }

    public String getPprPrice(List<BookingOptionDTO> options) {
        BookingOptionDTO option = find(options, "PPR");
        return option == null || option.pprFare == null ? "" : String.valueOf(option.pprFare);
    }

    public String getPassPrice(List<BookingOptionDTO> options) {
        BookingOptionDTO option = find(options, "BUY_PASS");
        return option == null || option.subText == null ? "" : option.subText;
    }

    public String getDifferentialPricing(List<BookingOptionDTO> options) {
        BookingOptionDTO option = find(options, "SUB_SURCHARGE");
        return option == null || option.subText == null ? "" : option.subText;
    }

    public void logBuyPassPopupEvent(Context context, String optionTypes, String pprFare, String passPrice,
                                     String differentialSurcharge) {
        HashMap<String, String> properties = new HashMap<>();
        properties.put("Option_Types", optionTypes);
        properties.put("PPR_Fare", pprFare);
        properties.put("Pass_Price", passPrice);
        properties.put("Differential_Surcharge", differentialSurcharge);
        AnalyticsLogger.getInstance(context).logEvent("Buy_Pass_Popup_Shown", properties);
    }

    public void logBuyPassPopupSelectedEvent(Context context, String bookingType, int position) {
        HashMap<String, String> properties = new HashMap<>();
        properties.put("Option_Type", bookingType);
        properties.put("Position", String.valueOf(position));
        AnalyticsLogger.getInstance(context).logEvent("Buy_Pass_Popup_Selected", properties);
    }
}
