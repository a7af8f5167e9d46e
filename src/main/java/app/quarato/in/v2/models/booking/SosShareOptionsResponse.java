package app.quarato.in.v2.models.booking;

import java.util.List;

public class SosShareOptionsResponse {
    public List<ShareOption> shareOptionsList;

    public static class ShareOption {
        public String type;
        public String message;
    }
}
