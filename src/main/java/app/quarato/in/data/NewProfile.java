/*
 * Groups a user id, a number string and a RequestSetInfo, with public fields that callers may set
 * directly. number has no setter, so it stays null unless the three-argument constructor or direct
 * assignment sets it.
 */
package app.quarato.in.data;

import app.quarato.in.v2.models.user.RequestSetInfo;

public class NewProfile {


    public String userId;
    public String number;
    public RequestSetInfo requestSetInfo;

    public NewProfile(String id, RequestSetInfo requestSetInfo) {
        this.userId = id;
        this.requestSetInfo = requestSetInfo;
    }

    public void setRequestSetInfo(RequestSetInfo requestSetInfo) {
        this.requestSetInfo = requestSetInfo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Leaves every field null.
     */
    public NewProfile() {

    }

    public NewProfile(String id, String number, RequestSetInfo requestSetInfo) {
        this.userId = id;
        this.number = number;
        this.requestSetInfo = requestSetInfo;
    }

}
