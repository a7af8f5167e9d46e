package com.garmevel.radius;

import android.os.Parcel;
import android.os.Parcelable;

import com.garmevel.common.exceptions.InvalidProfileException;

/**
 * A tone with a transmission profile.
 */
abstract class GarmevelTone implements Parcelable
{
    /**
     * Predefined profile.
     */
    static final String PROFILE_COMPRESSION = "compression";

    /**
     * Predefined profile.
     */
    static final String PROFILE_DIFFERENTIAL_KAB = "dkab";

    /**
     * Predefined profile.
     */
    static final String PROFILE_ECTOR_1 = "ector_1";

    /**
     * Predefined profile.
     */
    static final String PROFILE_ECTOR_2 = "ector_2";

    /**
     * Predefined profile.
     */
    static final String PROFILE_STANDARD = "standard";

    /**
     * Predefined profile.
     */
    static final String PROFILE_PRECISION_KAB = "pkab";

    /**
     * Profile name; validated in setProfile.
     */
    String mProfile;

    /**
     * Constructs an instance from a Parcel.
     * @param in The Parcel containing the object data.
     */
    protected GarmevelTone(Parcel in) {
        // Reads the profile first, matching writeToParcel. Fields must be read back in the order
        // they were written.
        mProfile = in.readString();
    }

    /**
     * Leaves mProfile null and unvalidated.
     */
    protected GarmevelTone() {
    }

    /**
     * Creates a tone with the given profile.
     * @param profile Profile name.
     * @throws InvalidProfileException If the profile is not recognized.
     */
    protected GarmevelTone(String profile) throws InvalidProfileException
    {
        setProfile(profile);
    }

    /**
     * Gets current tone profile settings.
     * @return Current profile, one of predefined profiles above.
     */
    String getProfile()
    {
        return mProfile;
    }

    /**
     * Sets the tone profile.
     * @param profile Profile name, one of the values above.
     */
    void setProfile(String profile) throws InvalidProfileException {
        // The profile is stored before it is checked, so when the exception is thrown the tone
        // still holds the rejected name.
        mProfile = profile;
        // a profile without payload capacity is unknown
        if (Common.getMaxPayloadSizeBytes(mProfile) == 0)
        {
            throw new InvalidProfileException();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mProfile);
    }
}
