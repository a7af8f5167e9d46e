/*
 * Wraps an inflated layout_dotted_text_item tree with the same two children and IDs as
 * LayoutDottedBlackTextItemBinding: a ConstraintLayout root, an image view and a text view.
 * Inflation through either inflate overload ends in bind, so children are checked the same way
 * whether the view was inflated here or elsewhere. A successful bind leaves every field non-null.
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

public final class LayoutDottedTextItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by R.id.blackDot, the same ID the black-text variant uses.
   */
  @NonNull
  public final AppCompatImageView blackDot;

  @NonNull
  public final AppCompatTextView description;

  private LayoutDottedTextItemBinding(@NonNull ConstraintLayout rootView,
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
   * Shortcut for inflating detached, with no parent to size layout params against.
   */
  @NonNull
  public static LayoutDottedTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDottedTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; only the check below does, so the view is never added
    // twice.
    View root = inflater.inflate(R.layout.layout_dotted_text_item, parent, false);
    if (attachToParent) {
      // Throws if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDottedTextItemBinding bind(@NonNull View rootView) {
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

      // The cast needs a ConstraintLayout root; a different root type throws ClassCastException.
      return new LayoutDottedTextItemBinding((ConstraintLayout) rootView, blackDot, description);
    }
    // id is the one whose lookup failed, since each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
