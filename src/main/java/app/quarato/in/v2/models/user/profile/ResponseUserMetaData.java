package app.quarato.in.v2.models.user.profile;

import app.quarato.in.v2.models.user.Address;
import app.quarato.in.v2.models.user.profile.businessProfile.BusinessProfileBean;
import app.quarato.in.v3.ftux.search.modal.SearchFtuxType;
import java.util.List;

public class ResponseUserMetaData {
    public String name;
    public String email;
    public String gender;
    public List<Address> addresses;
    public List<BusinessProfileBean> businessEmails;
    public String referId;
    public String encryptedReferId;
    public String imgUrl;
    public String fbAccessToken;
    public String emergencyContact;
    public Long dob;
    public boolean sosEnabled;
    public boolean reminderEnabled;
    public boolean homeCheckEnabled;
    public boolean emergencyContactsEnabled;
    public int referralEarnings;
    public SearchFtuxType searchFtuxType;
}
