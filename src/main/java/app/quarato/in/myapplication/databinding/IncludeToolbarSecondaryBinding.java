/*
 * Wraps the include_toolbar_secondary layout, whose root is an appcompat Toolbar holding a close
 * ImageView. inflate builds the tree and passes it to bind. bind looks up the close view and
 * reuses the root for the toolbarSecondaryParent field, so getRoot and that field return the same
 * object.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class IncludeToolbarSecondaryBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView toolbarSecondaryClose;

  /**
   * Same object as rootView; bind sets both from the same root view.
   */
  @NonNull
  public final Toolbar toolbarSecondaryParent;

  private IncludeToolbarSecondaryBinding(@NonNull Toolbar rootView,
      @NonNull ImageView toolbarSecondaryClose, @NonNull Toolbar toolbarSecondaryParent) {
    this.rootView = rootView;
    this.toolbarSecondaryClose = toolbarSecondaryClose;
    this.toolbarSecondaryParent = toolbarSecondaryParent;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeToolbarSecondaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeToolbarSecondaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_toolbar_secondary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeToolbarSecondaryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Only toolbar_secondary_close can trigger the break, so a thrown message always names that
    // id.
    missingId: {
      id = R.id.toolbar_secondary_close;
      ImageView toolbarSecondaryClose = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSecondaryClose == null) {
        break missingId;
      }

      // Taken from the root instead of a lookup. A root that is not a Toolbar throws
      // ClassCastException here, before the constructor runs.
      Toolbar toolbarSecondaryParent = (Toolbar) rootView;

      return new IncludeToolbarSecondaryBinding((Toolbar) rootView, toolbarSecondaryClose,
          toolbarSecondaryParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
