/*
 * Tag types whose names BusAssetTagAdapter compares with tag type strings to choose icons.
 */
package app.quarato.in.myapplication.mvp.booking.slots;

enum  SlotTagsType {
    CCTV,
    LEG_SPACE,
    SLEEPER_SEAT,
    NON_SLEEPER_SEAT,
    VEHICLE_TYPE,
    VEHICLE_CLASS_TYPE,
    CHARGER_ON_SEAT,
    SEATING_CONFIGURATION,
    AIR_CONDITIONED
}
