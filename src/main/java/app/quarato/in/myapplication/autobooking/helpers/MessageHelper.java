package app.quarato.in.myapplication.autobooking.helpers;

import app.quarato.in.v2.models.KeyValueData;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Helper to generate data from message response
 */
public class MessageHelper {
    private static final String KEY_BUY_PASS_TITLE = "autoBookingMessage";
    private static final String KEY_BUY_PASS_MESSAGE = "confirmationMessage";
    private static final String KEY_RENEW_PASS_TITLE = "renewTitle";
    private static final String KEY_RENEW_PASS_MESSAGE = "renewMessage";

    /**
     * Literal placeholder that is replaced in the buy-pass title with the session name.
     */
    private static final String PATTERN_SESSION = "{session}";

    /**
     * Checks if key value list has specified key value. If it does, the value is
     * returned, otherwise null is returned.
     */
    private String getValueFromMetadata(List<KeyValueData> metadata, String key) {

        // A null list gives null, the same as a missing key.
        if(metadata == null) return null;

        String value = null;
        // The first entry whose key matches wins, and later duplicates are ignored. key itself
        // must not be null, but entries with a null key are just skipped.
        for (KeyValueData keyValueItem : metadata) {
            if (key.equals(keyValueItem.key)) {
                value = keyValueItem.value;
                break;
            }
        }
        return value;
    }


    /**
     * Checks if string has the pattern and if it does, it replaces it with given replacement
     */
    private String replacePatternWithData(String string, String replacement, String pattern) {
        // check string value
        if(string != null && string.contains(pattern)) {
            // Pattern.quote is needed because "{" and "}" are regex metacharacters in replaceAll.
            return string.replaceAll(Pattern.quote(pattern), replacement);
        }
        // Null strings and strings without the placeholder are returned unchanged.
        return string;
    }


    /**
     * @return Buy pass message from key metadata list
     */
    public String getBuyPassMessageFromMetadata(List<KeyValueData> metaData) {
        return getValueFromMetadata(metaData, KEY_BUY_PASS_MESSAGE);
    }


    /**
     * @return Buy pass title by replacing the actual sessionName with the pattern
     */
    public String getBuyPassTitleFromMetadata(List<KeyValueData> metadata, String sessionName) {
        // If the title key is absent, the result is null.
        return replacePatternWithData(getValueFromMetadata(metadata, KEY_BUY_PASS_TITLE), sessionName, PATTERN_SESSION);
    }


    /**
     * @return Renew Pass message from key metadata list
     */
    public String getRenewPassMessageFromMetadata(List<KeyValueData> metaData) {
        return getValueFromMetadata(metaData, KEY_RENEW_PASS_MESSAGE);
    }


    /**
     * @return Renew Pass title from key metadata list
     */
    public String getRenewPassTitleFromMetadata(List<KeyValueData> metaData) {
        return getValueFromMetadata(metaData, KEY_RENEW_PASS_TITLE);
    }
}
