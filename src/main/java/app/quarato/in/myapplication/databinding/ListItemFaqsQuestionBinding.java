/*
 * Binds the FAQs question row: the question title text and a toggle image inside a LinearLayout
 * root. The inflate overloads produce the row and pass it to bind. Bind resolves the title and
 * then the toggle, stopping at the first null and throwing a NullPointerException naming that id.
 * The fields are final and set once, by the private constructor.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

/**
 * The type List item faqs question binding.
 */
public final class ListItemFaqsQuestionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView faqsQuestionTitle;

    /**
     * Resolved after the title, so it can only be reported missing when the title was found.
     */
    @NonNull
    public final ImageView faqsQuestionToggle;

    private ListItemFaqsQuestionBinding(@NonNull LinearLayout rootView,
                                        @NonNull TextView faqsQuestionTitle, @NonNull ImageView faqsQuestionToggle) {
        this.rootView = rootView;
        this.faqsQuestionTitle = faqsQuestionTitle;
        this.faqsQuestionToggle = faqsQuestionToggle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemFaqsQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemFaqsQuestionBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; the parent only supplies layout parameters. AddView runs
        // when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.list_item_faqs_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemFaqsQuestionBinding bind(@NonNull View rootView) {
        // Any missing required view breaks out to the error below.
        int id;
        // For example, if the layout has the title but not the toggle, id ends as the toggle id
        // and the block is left. The exception text then ends with that id's resource name.
        missingId:
        {
            id = R.id.faqs_question_title;
            TextView faqsQuestionTitle = ViewBindings.findChildViewById(rootView, id);
            if (faqsQuestionTitle == null) {
                break missingId;
            }

            id = R.id.faqs_question_toggle;
            ImageView faqsQuestionToggle = ViewBindings.findChildViewById(rootView, id);
            if (faqsQuestionToggle == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's top view is not a
            // LinearLayout.
            return new ListItemFaqsQuestionBinding((LinearLayout) rootView, faqsQuestionTitle,
                    faqsQuestionToggle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
