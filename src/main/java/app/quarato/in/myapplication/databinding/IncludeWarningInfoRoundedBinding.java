/*
 * Binds the include_warning_info_rounded layout: a ConstraintLayout root with an icon and a text
 * view. Both inflate overloads end in bind, which resolves the icon and then the text. bind stops
 * at the first absent view and throws a NullPointerException naming it; otherwise it casts the
 * root and creates the binding, whose final fields the caller reads.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class IncludeWarningInfoRoundedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under R.id.warning_info_rounded_icon; a view of another class under that id throws
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final ImageView warningInfoRoundedIcon;

  @NonNull
  public final TextView warningInfoRoundedText;

  private IncludeWarningInfoRoundedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView warningInfoRoundedIcon, @NonNull TextView warningInfoRoundedText) {
    this.rootView = rootView;
    this.warningInfoRoundedIcon = warningInfoRoundedIcon;
    this.warningInfoRoundedText = warningInfoRoundedText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the caller must attach getRoot() itself.
   */
  @NonNull
  public static IncludeWarningInfoRoundedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeWarningInfoRoundedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_warning_info_rounded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeWarningInfoRoundedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so the code after the block knows which view was absent. The
    // icon is checked first, so a layout missing both views reports the icon.
    missingId: {
      id = R.id.warning_info_rounded_icon;
      ImageView warningInfoRoundedIcon = ViewBindings.findChildViewById(rootView, id);
      if (warningInfoRoundedIcon == null) {
        break missingId;
      }

      id = R.id.warning_info_rounded_text;
      TextView warningInfoRoundedText = ViewBindings.findChildViewById(rootView, id);
      if (warningInfoRoundedText == null) {
        break missingId;
      }

      return new IncludeWarningInfoRoundedBinding((ConstraintLayout) rootView,
          warningInfoRoundedIcon, warningInfoRoundedText);
    }
    // Resolves the id to its resource name so the message names the view rather than a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
