/*
 * Lists the states an empty-content view can show, with a lenient lookup from a stored name.
 */
package app.quarato.in.ui;

public enum EmptyViewMessageType {
    LOADING,
    NO_CONTENT,
    NETWORK_ERROR,
    PERMISSION_ERROR,
    GENERIC_ERROR,
    NO_CONTENT_CUSTOM_DATE,
    START_SEARCH_LIMIT;

    /**
     * Matching is exact and case-sensitive; null or any unknown name, such as "loading", falls
     * back to NO_CONTENT.
     */
    public static EmptyViewMessageType getEnumFromString(String value) {
        for (EmptyViewMessageType type : EmptyViewMessageType.values()) {
            if (type.name().equals(value)) {
                return type;
            }
        }
        return NO_CONTENT;
    }
}
