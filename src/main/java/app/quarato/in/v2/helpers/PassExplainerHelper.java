package app.quarato.in.v2.helpers;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.quarato.in.adapter.PassFaqListAdapter;
import app.quarato.in.adapter.PassRangeListAdapter;
import app.quarato.in.adapter.PassUsageListAdapter;
import app.quarato.in.myapplication.R;
import app.quarato.in.v2.models.subscriptions.PassExplainerResponseDto;

/**
 * Fills the pass explainer sheet: the range, usage and FAQ cards list the explainer's items, and
 * a card without items is hidden.
 */
public class PassExplainerHelper {

    public static void setPassExplainerView(Context context, View root, PassExplainerResponseDto data) {
        if (root == null || data == null) {
            return;
        }
        List<?> ranges = data.rangeList;
        if (show(root, R.id.pass_explainer_range_card, ranges)) {
            setList(context, root, R.id.pass_range_list, new PassRangeListAdapter(data.rangeList));
        }
        if (show(root, R.id.pass_explainer_usage_card, data.usageList)) {
            setList(context, root, R.id.pass_usage_steps_list, new PassUsageListAdapter(data.usageList));
        }
        if (show(root, R.id.pass_explainer_faq_card, data.faqList)) {
            setList(context, root, R.id.pass_faq_list, new PassFaqListAdapter(data.faqList));
        }
    }

    private static boolean show(View root, int cardId, List<?> items) {
        boolean hasItems = items != null && !items.isEmpty();
        View card = root.findViewById(cardId);
        if (card != null) {
            card.setVisibility(hasItems ? View.VISIBLE : View.GONE);
        }
        return hasItems && card != null;
    }

    private static void setList(Context context, View root, int listId, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = root.findViewById(listId);
        if (list != null) {
            list.setLayoutManager(new LinearLayoutManager(context));
            list.setNestedScrollingEnabled(false);
            list.setAdapter(adapter);
        }
    }
}
