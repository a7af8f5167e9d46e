package app.quarato.in.v2.models.subscriptions;

import java.util.List;

import app.quarato.in.v3.feature.passes.model.explainer.PassExplainerCardData;
import app.quarato.in.v3.feature.passes.model.explainer.PassExplainerFaqData;

public class PassExplainerResponseDto {
    public List<PassExplainerCardData> rangeList;
    public List<PassExplainerCardData> usageList;
    public List<PassExplainerFaqData> faqList;
}
