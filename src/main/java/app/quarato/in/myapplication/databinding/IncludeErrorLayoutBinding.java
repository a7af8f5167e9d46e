/*
 * Binds the include_error_layout layout, a LinearLayout root with a title, a message, an icon and
 * an action text. Both inflate overloads end in bind, which resolves the four children in turn and
 * treats the root itself as errorLayoutParent. bind stops at the first absent child with an
 * exception that names it. Every field is final and set once in the private constructor, so a
 * binding is obtained only through inflate or bind.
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

public final class IncludeErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorLayoutAction;

  @NonNull
  public final ImageView errorLayoutIcon;

  @NonNull
  public final TextView errorLayoutMessage;

  /**
   * Same object as the root; bind casts the root rather than searching for it.
   */
  @NonNull
  public final LinearLayout errorLayoutParent;

  @NonNull
  public final TextView errorLayoutTitle;

  private IncludeErrorLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView errorLayoutAction, @NonNull ImageView errorLayoutIcon,
      @NonNull TextView errorLayoutMessage, @NonNull LinearLayout errorLayoutParent,
      @NonNull TextView errorLayoutTitle) {
    this.rootView = rootView;
    this.errorLayoutAction = errorLayoutAction;
    this.errorLayoutIcon = errorLayoutIcon;
    this.errorLayoutMessage = errorLayoutMessage;
    this.errorLayoutParent = errorLayoutParent;
    this.errorLayoutTitle = errorLayoutTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the addView below attaches, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.include_error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeErrorLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run action, icon, message, title, with the parent cast between message and title. A
    // root of the wrong type is therefore detected only once the first three children have been
    // found.
    missingId: {
      id = R.id.error_layout_action;
      TextView errorLayoutAction = ViewBindings.findChildViewById(rootView, id);
      if (errorLayoutAction == null) {
        break missingId;
      }

      id = R.id.error_layout_icon;
      ImageView errorLayoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorLayoutIcon == null) {
        break missingId;
      }

      id = R.id.error_layout_message;
      TextView errorLayoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorLayoutMessage == null) {
        break missingId;
      }

      // A ClassCastException here is not a break, so it skips the missing-ID path entirely.
      LinearLayout errorLayoutParent = (LinearLayout) rootView;

      id = R.id.error_layout_title;
      TextView errorLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorLayoutTitle == null) {
        break missingId;
      }

      return new IncludeErrorLayoutBinding((LinearLayout) rootView, errorLayoutAction,
          errorLayoutIcon, errorLayoutMessage, errorLayoutParent, errorLayoutTitle);
    }
    // If only error_layout_title is missing, the three earlier lookups succeed, id ends as
    // R.id.error_layout_title, and the thrown message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
