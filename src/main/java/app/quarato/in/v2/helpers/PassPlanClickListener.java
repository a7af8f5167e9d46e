package app.quarato.in.v2.helpers;

import app.quarato.in.v2.models.subscriptions.PassPlanDTO;

public interface PassPlanClickListener {

    void onPassPlanClick(PassPlanDTO plan, int position);
}
