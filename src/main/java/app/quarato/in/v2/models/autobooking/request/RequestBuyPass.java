package app.quarato.in.v2.models.autobooking.request;

import java.util.List;

import app.quarato.in.v2.models.autobooking.BuyPassSessionInfo;

public class RequestBuyPass {
    public List<BuyPassSessionInfo> sessionInfoList;
}
