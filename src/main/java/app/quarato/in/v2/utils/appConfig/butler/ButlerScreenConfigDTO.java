package app.quarato.in.v2.utils.appConfig.butler;

import java.util.List;

public class ButlerScreenConfigDTO {
    public List<ActionDTO> options;
}
