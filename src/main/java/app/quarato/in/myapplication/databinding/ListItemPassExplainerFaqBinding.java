/*
 * Binds a FAQ list row whose LinearLayout root holds a divider and two nested rows, an answer and
 * a question, each wrapped in its own binding type. inflate inflates the layout and hands the root
 * to bind. bind finds the divider, then finds and binds the answer, then finds and binds the
 * question, and it builds the binding only when all three views were found. An absent view ends in
 * a NullPointerException that names its id.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class ListItemPassExplainerFaqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  /**
   * Stores the binding object made from the answer view, not the raw view, so callers reach that
   * row through its binding.
   */
  @NonNull
  public final ListItemFaqsAnswerBinding passExplainerFaqAnswer;

  @NonNull
  public final ListItemFaqsQuestionBinding passExplainerFaqQuestion;

  private ListItemPassExplainerFaqBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull ListItemFaqsAnswerBinding passExplainerFaqAnswer,
      @NonNull ListItemFaqsQuestionBinding passExplainerFaqQuestion) {
    this.rootView = rootView;
    this.divider = divider;
    this.passExplainerFaqAnswer = passExplainerFaqAnswer;
    this.passExplainerFaqQuestion = passExplainerFaqQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPassExplainerFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPassExplainerFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_pass_explainer_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPassExplainerFaqBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // The lookups run in a fixed order: divider, answer, question. Whichever id is left in id at a
    // break is the one reported; for example, with no answer view, the message names
    // pass_explainer_faq_answer.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.pass_explainer_faq_answer;
      View passExplainerFaqAnswer = ViewBindings.findChildViewById(rootView, id);
      if (passExplainerFaqAnswer == null) {
        break missingId;
      }
      // The answer view is bound before the question is searched for, so this bind call has
      // already run by the time an absent question is detected.
      ListItemFaqsAnswerBinding binding_passExplainerFaqAnswer = ListItemFaqsAnswerBinding.bind(passExplainerFaqAnswer);

      id = R.id.pass_explainer_faq_question;
      View passExplainerFaqQuestion = ViewBindings.findChildViewById(rootView, id);
      if (passExplainerFaqQuestion == null) {
        break missingId;
      }
      ListItemFaqsQuestionBinding binding_passExplainerFaqQuestion = ListItemFaqsQuestionBinding.bind(passExplainerFaqQuestion);

      // The cast requires the root to be a LinearLayout and throws ClassCastException otherwise.
      return new ListItemPassExplainerFaqBinding((LinearLayout) rootView, divider,
          binding_passExplainerFaqAnswer, binding_passExplainerFaqQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
