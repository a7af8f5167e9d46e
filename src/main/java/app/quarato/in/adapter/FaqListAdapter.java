/*
 * Backs an ExpandableListView of FAQ entries. Each question is a group with exactly one child, its
 * answer, which is looked up by question text in a map. The adapter keeps the full question list
 * and answer map alongside filtered copies, and every getter reads the filtered copies, which
 * start out as the same objects as the full ones. getFilter returns a FaqFilter, created on first
 * request, that keeps questions containing the search text ignoring case. It then swaps the
 * filtered list and map in and refreshes the list.
 */
package app.quarato.in.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import app.quarato.in.myapplication.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FaqListAdapter extends BaseExpandableListAdapter implements Filterable {
    private final List<String> _questionsList;
    /**
     * Answers are keyed by question text, so two identical questions share one answer.
     */
    private final HashMap<String, String> _answersMap;
    /**
     * The current view of the data. publishResults replaces it as a whole; it is never modified in
     * place.
     */
    private List<String> _filteredQuestionsList;
    private HashMap<String, String> _filteredAnswersMap;
    private final LayoutInflater layoutInflater;
    private FaqFilter faqFilter;

    public FaqListAdapter(Context context, List<String> faqActiveQuestions, HashMap<String, String> faqActiveAnswers) {
        this._filteredQuestionsList = faqActiveQuestions;
        this._questionsList = faqActiveQuestions;
        this._filteredAnswersMap = faqActiveAnswers;
        this._answersMap = faqActiveAnswers;
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // The answer is found through the question at groupPosition, so childPosition plays no
        // part; each group has a single child.
        return this._filteredAnswersMap.get(this._filteredQuestionsList.get(groupPosition));
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final String childText = (String) getChild(groupPosition, childPosition);
        AnswerHolder answerHolder;

        // A view is inflated only when none is recycled. Its holder is stored in the view's tag so
        // that later calls skip findViewById.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.list_item_faq_answer, parent, false);

            answerHolder = new AnswerHolder();
            answerHolder.answerText = (TextView) convertView.findViewById(R.id.fa_answer);
            convertView.setTag(answerHolder);
        } else {
            answerHolder = (AnswerHolder) convertView.getTag();
        }
        answerHolder.answerText.setText(childText);

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every question has exactly one answer row.
        return 1;
    }

    @Override
    public Filter getFilter() {
        // Created once on first request and reused after that.
        if (faqFilter == null)
            faqFilter = new FaqFilter();

        return faqFilter;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._filteredQuestionsList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._filteredQuestionsList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);
        QuestionHolder questionHolder;

        // The same view-holder reuse as getChildView, with the holder also keeping the expand
        // indicator.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.list_item_faq_question, parent, false);
            questionHolder = new QuestionHolder();
            questionHolder.questionText = (TextView) convertView.findViewById(R.id.fq_question);
            questionHolder.groupIndicator = (ImageView) convertView.findViewById(R.id.fq_group_indicator);
            convertView.setTag(questionHolder);
        } else {
            questionHolder = (QuestionHolder) convertView.getTag();
        }
        questionHolder.questionText.setText(headerTitle);

        // The arrow points up while the group is expanded and down while it is collapsed.
        if (isExpanded) {
            questionHolder.groupIndicator.setImageResource(R.drawable.up);
        } else {
            questionHolder.groupIndicator.setImageResource(R.drawable.down);
        }

        return convertView;
    }

    /**
     * Ids are positions, and filtering changes positions, so the ids are not stable.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    static class AnswerHolder {
        TextView answerText;
    }

    static class QuestionHolder {
        TextView questionText;
        ImageView groupIndicator;
    }

    private class FaqFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // Example: the constraint "  Refund " becomes "refund", which keeps "How do refunds
            // work?" because the question's lowercase form contains it. A constraint of only
            // spaces passes the length check, trims to "", and so matches every question.
            if (constraint != null && constraint.length() > 0) {
                List<String> filterQuestionsList = new ArrayList<>();
                HashMap<String, String> filterAnswersMap = new HashMap<>();
                String filterPattern = constraint.toString().trim().toLowerCase();

                for (int i = 0, len = _questionsList.size(); i < len; i++) {
                    String question = _questionsList.get(i);

                    if (question.toLowerCase().contains(filterPattern)) {
                        filterQuestionsList.add(question);
                        filterAnswersMap.put(question, _answersMap.get(question));
                    }
                }

                results.count = filterQuestionsList.size();
                results.values = new FilteredData(filterQuestionsList, filterAnswersMap);
            } else {
                results.count = _questionsList.size();
                results.values = new FilteredData(_questionsList, _answersMap);
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            FilteredData filteredData = (FilteredData) results.values;
            _filteredQuestionsList = filteredData.questions;
            _filteredAnswersMap = filteredData.answers;
            notifyDataSetChanged();
        }
    }

    /**
     * Pairs the filtered list and map so that both can travel through the single
     * FilterResults.values slot.
     */
    private static class FilteredData {
        final List questions;
        final HashMap answers;

        FilteredData(List questions, HashMap answers) {
            this.questions = questions;
            this.answers = answers;
        }
    }
}
