package app.quarato.in.v2.models.user.safety;

import app.quarato.in.v2.models.user.HelpOptionsActionsDTO;
import java.util.ArrayList;

public class HelpOptionsDTO {
    public ArrayList<HelpOptionsActionsDTO> actions;
}
