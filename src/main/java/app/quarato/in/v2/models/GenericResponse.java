package app.quarato.in.v2.models;

import java.util.HashMap;

public class GenericResponse extends BaseResponse {
    private HashMap<String, String> data;

    public HashMap<String, String> getData() {
        return data;
    }
}
