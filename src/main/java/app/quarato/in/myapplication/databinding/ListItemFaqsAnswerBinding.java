/*
 * Binds the FAQs answer row, a ConstraintLayout whose only bound child is the answer text view.
 * Callers inflate through either overload, and both end in bind. Bind resolves the text view by id
 * and, if it is absent, throws a NullPointerException with that id's resource name. GetRoot
 * returns the ConstraintLayout that bind cast the root to.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

/**
 * The type List item faqs answer binding.
 */
public final class ListItemFaqsAnswerBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout, so getRoot hands callers that type without a further cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView faqsAnswerText;

    private ListItemFaqsAnswerBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull TextView faqsAnswerText) {
        this.rootView = rootView;
        this.faqsAnswerText = faqsAnswerText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemFaqsAnswerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemFaqsAnswerBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the parent only supplies layout parameters. The root is added
        // afterwards when attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.list_item_faqs_answer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemFaqsAnswerBinding bind(@NonNull View rootView) {
        // Any missing required view breaks out to the error below.
        int id;
        // The only ways out of this block are the return and the break below, so reaching the
        // lines after it means faqsAnswerText was not found.
        missingId:
        {
            id = R.id.faqs_answer_text;
            TextView faqsAnswerText = ViewBindings.findChildViewById(rootView, id);
            if (faqsAnswerText == null) {
                break missingId;
            }

            // A root of any type other than ConstraintLayout throws ClassCastException here.
            return new ListItemFaqsAnswerBinding((ConstraintLayout) rootView, faqsAnswerText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
