package app.quarato.in.v2.helpers;

import com.google.gson.Gson;

public class GsonFactory {

    private static Gson gson;

    public static synchronized Gson getInstance() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }
}
