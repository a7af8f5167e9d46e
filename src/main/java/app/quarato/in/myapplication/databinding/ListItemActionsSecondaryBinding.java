/*
 * Binds the list_item_actions_secondary layout. The LinearLayout root is exposed both through
 * getRoot and as action, and two TextView children hold the main text and the subtext. inflate
 * builds the tree and bind looks up action_subtext and then action_text, throwing a
 * NullPointerException that names the first one missing. The field names and ids match
 * ListItemActionsBinding, which inflates list_item_actions instead.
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

public final class ListItemActionsSecondaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView, because bind casts the root instead of looking up
   * a child.
   */
  @NonNull
  public final LinearLayout action;

  @NonNull
  public final TextView actionSubtext;

  @NonNull
  public final TextView actionText;

  private ListItemActionsSecondaryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout action, @NonNull TextView actionSubtext, @NonNull TextView actionText) {
    this.rootView = rootView;
    this.action = action;
    this.actionSubtext = actionSubtext;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemActionsSecondaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemActionsSecondaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation; attaching is done by addView below,
    // so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_actions_secondary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemActionsSecondaryBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the root of this layout is not a LinearLayout.
    LinearLayout action = (LinearLayout) rootView;

    // id is kept current before each lookup so that the throw below reports exactly the view that
    // was not found.
    int id = R.id.action_subtext;
    // Leaving this block means the view with the current id is missing.
    missingId: {
      TextView actionSubtext = ViewBindings.findChildViewById(rootView, id);
      if (actionSubtext == null) {
        break missingId;
      }

      id = R.id.action_text;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      return new ListItemActionsSecondaryBinding((LinearLayout) rootView, action, actionSubtext,
          actionText);
    }
    // The message appends the resource name of the missing id, for example the app package
    // followed by ":id/action_text".
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
