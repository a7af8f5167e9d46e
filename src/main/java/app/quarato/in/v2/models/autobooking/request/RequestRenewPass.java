package app.quarato.in.v2.models.autobooking.request;

import java.util.Arrays;
import java.util.List;

import app.quarato.in.v2.models.autobooking.BuyPassSessionInfo;

public class RequestRenewPass {
    public String abPassId;
    public boolean renew;
    public List<BuyPassSessionInfo> sessionInfoList;

    public RequestRenewPass(String abPassId, boolean renew, BuyPassSessionInfo... sessionInfoList) {
        this.abPassId = abPassId;
        this.renew = renew;
        this.sessionInfoList = Arrays.asList(sessionInfoList);
    }
}
