/*
 * Binds the FAQ answer row, a LinearLayout holding one text view named faAnswer. Inflate creates
 * the row from its layout and delegates to bind. Bind finds the text view by id and throws a
 * NullPointerException carrying the id's resource name if it is absent.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

/**
 * The type List item faq answer binding.
 */
public final class ListItemFaqAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView faAnswer;

  private ListItemFaqAnswerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView faAnswer) {
    this.rootView = rootView;
    this.faAnswer = faAnswer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFaqAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFaqAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached to keep the parent's layout parameters. It is added only when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_faq_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFaqAnswerBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.fa_answer;
      TextView faAnswer = ViewBindings.findChildViewById(rootView, id);
      if (faAnswer == null) {
        break missingId;
      }

      // The root cast is not checked beforehand: a root of another type throws ClassCastException
      // instead of the missing-view error.
      return new ListItemFaqAnswerBinding((LinearLayout) rootView, faAnswer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
