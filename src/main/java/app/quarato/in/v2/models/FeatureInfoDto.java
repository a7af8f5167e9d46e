package app.quarato.in.v2.models;

import app.quarato.in.v2.utils.appConfig.butler.ActionDTO;
import java.util.List;

public class FeatureInfoDto {
    public String title;
    public String bannerUrl;
    public List<String> infoPoints;
    public ActionDTO action;
}
