/*
 * Holds direct references to the three child views of the item_help layout, whose root must be a
 * LinearLayout. inflate always inflates without attaching, adds the view to the parent itself when
 * asked, then hands the root to bind. bind looks up each child by ID and builds the holder only
 * when all three are found, otherwise it throws with the name of the missing ID.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class ItemHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout helpContainer;

  @NonNull
  public final ImageView helpIcon;

  @NonNull
  public final TextView helpText;

  private ItemHelpBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout helpContainer,
      @NonNull ImageView helpIcon, @NonNull TextView helpText) {
    this.rootView = rootView;
    this.helpContainer = helpContainer;
    this.helpIcon = helpIcon;
    this.helpText = helpText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes false to the inflater and attaches by hand afterwards, so attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.item_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHelpBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before checking, so the first missing view breaks out with
    // that ID and later IDs are not checked; the final cast requires rootView to be a
    // LinearLayout.
    missingId: {
      id = R.id.help_container;
      RelativeLayout helpContainer = ViewBindings.findChildViewById(rootView, id);
      if (helpContainer == null) {
        break missingId;
      }

      id = R.id.help_icon;
      ImageView helpIcon = ViewBindings.findChildViewById(rootView, id);
      if (helpIcon == null) {
        break missingId;
      }

      id = R.id.help_text;
      TextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      return new ItemHelpBinding((LinearLayout) rootView, helpContainer, helpIcon, helpText);
    }
    // Turns the missing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
