/*
 * Binds the list_item_actions layout. Its LinearLayout root is exposed both by getRoot and as the
 * action field, and it holds two TextView children for the main text and the subtext. inflate
 * creates the tree, and bind finds actionSubtext and then actionText, throwing a
 * NullPointerException that names the first missing id. ListItemActionsSecondaryBinding has the
 * same fields and ids and differs only in the layout it inflates.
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

public final class ListItemActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind casts the root instead of searching for a child with its own id.
   */
  @NonNull
  public final LinearLayout action;

  @NonNull
  public final TextView actionSubtext;

  @NonNull
  public final TextView actionText;

  private ListItemActionsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout action,
      @NonNull TextView actionSubtext, @NonNull TextView actionText) {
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
  public static ListItemActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater; addView below attaches when asked, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.list_item_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemActionsBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the root of list_item_actions is not a LinearLayout.
    LinearLayout action = (LinearLayout) rootView;

    // The subtext is looked up before the text, so when both are missing the exception names
    // action_subtext.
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

      return new ListItemActionsBinding((LinearLayout) rootView, action, actionSubtext, actionText);
    }
    // Reached only after a break; id still holds the id whose lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
