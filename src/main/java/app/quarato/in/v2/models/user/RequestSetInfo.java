package app.quarato.in.v2.models.user;

import java.util.List;

public class RequestSetInfo {
    public String name;
    public String email;
    public String gender;
    public List<ProfileAddress> addressList;
}
