package app.quarato.in.v2.models.payments;

import java.util.ArrayList;

import app.quarato.in.v2.models.KeyValueData;

public class ResponseBelnorenWallet {
    public String title;
    public String info;
    public String footer;
    public ArrayList<KeyValueData> keyValueDataArrayList;
}
