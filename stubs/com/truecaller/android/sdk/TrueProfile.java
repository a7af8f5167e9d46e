// Stand-in for the old Truecaller sign-in SDK profile.
package com.truecaller.android.sdk;

import java.io.Serializable;

public class TrueProfile implements Serializable {
    public String firstName;
    public String lastName;
    public String phoneNumber;
    public String countryCode;
    public String gender;
    public String email;
    public String payload;
    public String signature;
}
