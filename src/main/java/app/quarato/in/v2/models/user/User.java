package app.quarato.in.v2.models.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.List;

import app.quarato.in.myapplication.MyApplication;
import app.quarato.in.v2.models.auth.CreatedUser;
import app.quarato.in.v2.models.user.profile.ResponseUserMetaData;
import app.quarato.in.v2.models.user.profile.businessProfile.BusinessProfileBean;
import app.quarato.in.v3.ftux.search.modal.SearchFtuxType;
import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.UserAttributes;
import io.intercom.android.sdk.identity.Registration;

public class User {
    private static final String PREFS = "user_prefs";
    private static final String KEY_USER = "user";
    private static User instance;

    private String userId;
    private String sessionId;
    private boolean loggedIn;
    private String transferId;
    private String encryptedReferId;
    private String signupReferralCode;
    private int referralEarnings;
    private double credits;
    private int playServicesVersion;
    private SearchFtuxType searchFtuxType;
    private boolean searchFtuxShown;
    private boolean sosEnabled;
    private boolean reminderEnabled;
    private boolean homeCheckEnabled;
    private boolean emergencyContactsEnabled;
    private boolean showPremiumFTUE;
    private boolean deboardingInfoShown;
    private boolean showSlotsCashbackExplainer;
    private Profile profile = new Profile();
    private Locations locations = new Locations();
    private FeatureAssistance featureAssistance = new FeatureAssistance();
    private AppStateInfo appStateInfo = new AppStateInfo();
    private IntercomEvent intercomEvent = new IntercomEvent();

    public static synchronized User getInstance(Context context) {
        if (instance == null) {
            String json = prefs(context).getString(KEY_USER, null);
            instance = json != null ? new Gson().fromJson(json, User.class) : null;
            if (instance == null) instance = new User();
            if (instance.profile == null) instance.profile = new Profile();
            if (instance.locations == null) instance.locations = new Locations();
            if (instance.featureAssistance == null) instance.featureAssistance = new FeatureAssistance();
            if (instance.appStateInfo == null) instance.appStateInfo = new AppStateInfo();
            if (instance.intercomEvent == null) instance.intercomEvent = new IntercomEvent();
        }
        return instance;
    }

    public static synchronized void update(Context context) {
        prefs(context).edit().putString(KEY_USER, new Gson().toJson(getInstance(context))).apply();
    }

    public static synchronized void reset(Context context) {
        prefs(context).edit().remove(KEY_USER).apply();
        instance = new User();
    }

    private static SharedPreferences prefs(Context context) {
        Context app = MyApplication.getInstance() != null ? MyApplication.getInstance() : context.getApplicationContext();
        return app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void setDistinctId(Context context) {
        User user = getInstance(context);
        if (!TextUtils.isEmpty(user.userId)) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setUserId(user.userId);
        }
    }

    public static void registerIntercomUser(Context context) {
        Profile profile = getInstance(context).getProfile();
        if (TextUtils.isEmpty(profile.getPhone())) return;
        Intercom.client().registerIdentifiedUser(Registration.create().withUserId(profile.getPhone()));
        UserAttributes.Builder builder = new UserAttributes.Builder();
        if (!TextUtils.isEmpty(profile.getName())) builder.withName(profile.getName());
        if (!TextUtils.isEmpty(profile.getEmail())) builder.withEmail(profile.getEmail());
        builder.withPhone(profile.getPhone());
        Intercom.client().updateUser(builder.build());
    }

    public void updateUserDataWith(ResponseUserMetaData data, Context context) {
        if (data == null) return;
        if (data.businessEmails != null) profile.setBusinessEmails(data.businessEmails);
        if (!TextUtils.isEmpty(data.referId)) transferId = data.referId;
        if (!TextUtils.isEmpty(data.name)) profile.setName(data.name);
        if (!TextUtils.isEmpty(data.email)) profile.setEmail(data.email);
        if (!TextUtils.isEmpty(data.gender)) profile.setGender(data.gender);
        if (!TextUtils.isEmpty(data.imgUrl)) profile.setDisplayPicture(data.imgUrl);
        if (!TextUtils.isEmpty(data.fbAccessToken)) profile.setFbAccessToken(data.fbAccessToken);
        if (!TextUtils.isEmpty(data.encryptedReferId)) encryptedReferId = data.encryptedReferId;
        sosEnabled = data.sosEnabled;
        reminderEnabled = data.reminderEnabled;
        homeCheckEnabled = data.homeCheckEnabled;
        emergencyContactsEnabled = data.emergencyContactsEnabled;
        referralEarnings = data.referralEarnings;
        searchFtuxType = data.searchFtuxType;
        if (!TextUtils.isEmpty(data.emergencyContact)) profile.setEmergencyPhone(data.emergencyContact);
        if (data.addresses != null) {
            for (Address address : data.addresses) {
                if (address == null || TextUtils.isEmpty(address.addressType)) continue;
                String type = address.addressType.toLowerCase();
                if (type.contains("home")) {
                    locations.setHomeAddress(address.address);
                    locations.setHomeLat(address.lat);
                    locations.setHomeLng(address.lng);
                    locations.setHomeTime(address.time);
                } else if (type.contains("work")) {
                    locations.setWorkAddress(address.address);
                    locations.setWorkLat(address.lat);
                    locations.setWorkLng(address.lng);
                    locations.setWorkTime(address.time);
                }
            }
        }
        update(context);
    }

    public void setUserDataOnSsoLogin(Context context, CreatedUser response, String phoneNumber) {
        userId = response.userId;
        sessionId = response.sessionId;
        loggedIn = !response.isNewUser && !response.confirmUserData;
        profile.setPhone(phoneNumber);
        AppStateInfo info = new AppStateInfo();
        info.newUser = response.isNewUser;
        info.routeExplorationShown = !response.isNewUser;
        appStateInfo = info;
        update(context);
    }

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getSessionId() { return sessionId; }
    public void setSessionId(String sessionId) { this.sessionId = sessionId; }
    public boolean isLoggedIn() { return loggedIn; }
    public void setLoggedIn(boolean loggedIn) { this.loggedIn = loggedIn; }
    public String getTransferId() { return transferId; }
    public void setTransferId(String transferId) { this.transferId = transferId; }
    public String getEncryptedReferId() { return encryptedReferId; }
    public void setEncryptedReferId(String encryptedReferId) { this.encryptedReferId = encryptedReferId; }
    public String getSignupReferralCode() { return signupReferralCode; }
    public void setSignupReferralCode(String signupReferralCode) { this.signupReferralCode = signupReferralCode; }
    public int getReferralEarnings() { return referralEarnings; }
    public void setReferralEarnings(int referralEarnings) { this.referralEarnings = referralEarnings; }
    public void setCredits(double credits) { this.credits = credits; }
    public void setPlayServicesVersion(int playServicesVersion) { this.playServicesVersion = playServicesVersion; }
    public SearchFtuxType getSearchFtuxType() { return searchFtuxType; }
    public void setSearchFtuxType(SearchFtuxType searchFtuxType) { this.searchFtuxType = searchFtuxType; }
    public boolean isSearchFtuxShown() { return searchFtuxShown; }
    public void setSearchFtuxShown(boolean searchFtuxShown) { this.searchFtuxShown = searchFtuxShown; }
    public boolean isSosEnabled() { return sosEnabled; }
    public void setSosEnabled(boolean sosEnabled) { this.sosEnabled = sosEnabled; }
    public void setReminderEnabled(boolean reminderEnabled) { this.reminderEnabled = reminderEnabled; }
    public void setHomeCheckEnabled(boolean homeCheckEnabled) { this.homeCheckEnabled = homeCheckEnabled; }
    public void setEmergencyContactsEnabled(boolean emergencyContactsEnabled) { this.emergencyContactsEnabled = emergencyContactsEnabled; }
    public boolean isShownPremiumFTUE() { return showPremiumFTUE; }
    public void setShowPremiumFTUE(boolean showPremiumFTUE) { this.showPremiumFTUE = showPremiumFTUE; }
    public boolean isDeboardingInfoShown() { return deboardingInfoShown; }
    public void setDeboardingInfoShown(boolean deboardingInfoShown) { this.deboardingInfoShown = deboardingInfoShown; }
    public boolean isShowSlotsCashbackExplainer() { return showSlotsCashbackExplainer; }
    public void setShowSlotsCashbackExplainer(boolean showSlotsCashbackExplainer) { this.showSlotsCashbackExplainer = showSlotsCashbackExplainer; }
    public Profile getProfile() { return profile; }
    public Locations getLocations() { return locations; }
    public void setLocations(Locations locations) { this.locations = locations; }
    public FeatureAssistance getFeatureAssistance() { return featureAssistance; }
    public void setFeatureAssistance(FeatureAssistance featureAssistance) { this.featureAssistance = featureAssistance; }
    public void setAppStateInfo(AppStateInfo appStateInfo) { this.appStateInfo = appStateInfo; }
    public IntercomEvent getIntercomEvent() { return intercomEvent; }
    public void setIntercomEvent(IntercomEvent intercomEvent) { this.intercomEvent = intercomEvent; }

    public static class Profile {
        private String name;
        private String email;
        private String phone;
        private String gender;
        private String birthDate;
        private Long birthDateEpoch;
        private String emergencyPhone;
        private String displayPicture;
        private String fbAccessToken;
        private List<BusinessProfileBean> businessEmails;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getEmail() { return email; }
        public void setEmail(String email) { this.email = email; }
        public String getPhone() { return phone; }
        public void setPhone(String phone) { this.phone = phone; }
        public String getGender() { return gender; }
        public void setGender(String gender) { this.gender = gender; }
        public String getBirthDate() { return birthDate; }
        public void setBirthDate(String birthDate) { this.birthDate = birthDate; }
        public Long getBirthDateEpoch() { return birthDateEpoch; }
        public void setBirthDateEpoch(Long birthDateEpoch) { this.birthDateEpoch = birthDateEpoch; }
        public void setEmergencyPhone(String emergencyPhone) { this.emergencyPhone = emergencyPhone; }
        public String getDisplayPicture() { return displayPicture; }
        public void setDisplayPicture(String displayPicture) { this.displayPicture = displayPicture; }
        public void setFbAccessToken(String fbAccessToken) { this.fbAccessToken = fbAccessToken; }
        public String isFbConnected() { return String.valueOf(fbAccessToken != null && !fbAccessToken.isEmpty()); }
        public List<BusinessProfileBean> getBusinessEmails() { return businessEmails; }
        public void setBusinessEmails(List<BusinessProfileBean> businessEmails) { this.businessEmails = businessEmails; }
    }

    public static class Locations {
        private String homeAddress;
        private double homeLat;
        private double homeLng;
        private long homeTime;
        private String workAddress;
        private double workLat;
        private double workLng;
        private long workTime;

        public String getHomeAddress() { return homeAddress; }
        public void setHomeAddress(String homeAddress) { this.homeAddress = homeAddress; }
        public double getHomeLat() { return homeLat; }
        public void setHomeLat(double homeLat) { this.homeLat = homeLat; }
        public double getHomeLng() { return homeLng; }
        public void setHomeLng(double homeLng) { this.homeLng = homeLng; }
        public long getHomeTime() { return homeTime; }
        public void setHomeTime(long homeTime) { this.homeTime = homeTime; }
        public String getWorkAddress() { return workAddress; }
        public void setWorkAddress(String workAddress) { this.workAddress = workAddress; }
        public double getWorkLat() { return workLat; }
        public void setWorkLat(double workLat) { this.workLat = workLat; }
        public double getWorkLng() { return workLng; }
        public void setWorkLng(double workLng) { this.workLng = workLng; }
        public long getWorkTime() { return workTime; }
        public boolean isUserHomeAvailable() { return homeLat != 0 && homeLng != 0; }
        public boolean isUserWorkAvailable() { return workLat != 0 && workLng != 0; }
        public void setWorkTime(long workTime) { this.workTime = workTime; }
    }

    public static class FeatureAssistance {
        public boolean bookingLocationDetailsCard;
        public boolean boardingPass;
        public boolean getDirections;
        public boolean subscriptionTnC;
        public boolean bookingBottomSheet;
        public boolean trackBelnorenPickUpMarker;
        public boolean referralEarnings;
        public boolean multipleRoutes;
    }

    public static class AppStateInfo {
        public boolean newUser;
        public boolean routeExplorationShown;
    }

    public static class IntercomEvent {
        public boolean logFoundRouteEvent;
    }
}
