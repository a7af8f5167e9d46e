/*
 * Binds the FAQ question row, keeping its root LinearLayout, a group indicator image and the
 * question text. Both inflate overloads inflate the row's layout and hand the root to bind. Bind
 * resolves the indicator first and the question second. It aborts with a NullPointerException that
 * names the first id not found.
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
 * The type List item faq question binding.
 */
public final class ListItemFaqQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up before fqQuestion, so its id is the one reported when both are missing.
   */
  @NonNull
  public final ImageView fqGroupIndicator;

  @NonNull
  public final TextView fqQuestion;

  private ListItemFaqQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView fqGroupIndicator, @NonNull TextView fqQuestion) {
    this.rootView = rootView;
    this.fqGroupIndicator = fqGroupIndicator;
    this.fqQuestion = fqQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFaqQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFaqQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation lets the parent supply layout parameters. The manual addView follows only
    // on request and needs parent to be non-null.
    View root = inflater.inflate(R.layout.list_item_faq_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFaqQuestionBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // Id is overwritten just before each lookup, so a break leaves it at the failing view's id.
    // GetResourceName then turns that id into the message text.
    missingId: {
      id = R.id.fq_group_indicator;
      ImageView fqGroupIndicator = ViewBindings.findChildViewById(rootView, id);
      if (fqGroupIndicator == null) {
        break missingId;
      }

      id = R.id.fq_question;
      TextView fqQuestion = ViewBindings.findChildViewById(rootView, id);
      if (fqQuestion == null) {
        break missingId;
      }

      return new ListItemFaqQuestionBinding((LinearLayout) rootView, fqGroupIndicator, fqQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
