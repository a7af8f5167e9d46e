package app.quarato.in.v2.models.user.profile.businessProfile;

public class BusinessProfileBean {
    public enum Status {
        PENDING, APPROVED
    }

    private String emailId;
    public String status;

    public BusinessProfileBean(String emailId, String status) {
        this.emailId = emailId;
        this.status = status;
    }

    public String getEmailId() {
        return emailId;
    }

    public Status getStatus() {
        return "APPROVED".equalsIgnoreCase(status) ? Status.APPROVED : Status.PENDING;
    }
}
