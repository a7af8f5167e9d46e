/*
 * Wraps an inflated layout_dotted_black_text_item view tree: a ConstraintLayout root with an image
 * view and a text view, exposed as final fields. Both inflate overloads funnel into bind, which
 * resolves each child by ID and throws if one is absent, so a returned binding always has every
 * field set. Instances only hold view references and share no state.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class LayoutDottedBlackTextItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved from R.id.blackDot inside bind.
   */
  @NonNull
  public final AppCompatImageView blackDot;

  @NonNull
  public final AppCompatTextView description;

  private LayoutDottedBlackTextItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView blackDot, @NonNull AppCompatTextView description) {
    this.rootView = rootView;
    this.blackDot = blackDot;
    this.description = description;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params are not resolved against any container
   * and the view stays detached.
   */
  @NonNull
  public static LayoutDottedBlackTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent lets the inflater build layout params that suit it, while false keeps the
   * inflater from attaching the view itself.
   */
  @NonNull
  public static LayoutDottedBlackTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dotted_black_text_item, parent, false);
    if (attachToParent) {
      // Attaching happens here only when asked; a null parent combined with attachToParent true
      // fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDottedBlackTextItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.blackDot;
      AppCompatImageView blackDot = ViewBindings.findChildViewById(rootView, id);
      if (blackDot == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // Assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new LayoutDottedBlackTextItemBinding((ConstraintLayout) rootView, blackDot,
          description);
    }
    // id still holds the ID that failed, which getResourceName turns into its readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
