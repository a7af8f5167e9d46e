package app.quarato.in.v2.models.payments;

import java.io.Serializable;

public class RequestConnectWallet implements Serializable {
    private String walletProviderType;
    private String email;
    private String phoneNumber;
    private String otp;
    private String state;

    public RequestConnectWallet(String walletProviderType, String email, String phoneNumber) {
        this.walletProviderType = walletProviderType;
        this.email = email;
        this.phoneNumber = phoneNumber;
    }

    public String getWalletProviderType() {
        return walletProviderType;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setState(String state) {
        this.state = state;
    }
}
