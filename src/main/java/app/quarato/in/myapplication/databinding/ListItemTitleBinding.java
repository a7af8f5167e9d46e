/*
 * Wraps the list_item_title layout, whose root is itself the only view, a TextView. Both inflate
 * overloads build the view and pass it to bind, which also accepts an already inflated view.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.quarato.in.myapplication.R;

public final class ListItemTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView listItemTitle;

  private ListItemTitleBinding(@NonNull TextView rootView, @NonNull TextView listItemTitle) {
    this.rootView = rootView;
    this.listItemTitle = listItemTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the TextView's layout_ attributes have no parent to resolve against, and the
    // caller must attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup is done: the root is cast directly, so listItemTitle and rootView are the same
    // object, and a root of another type throws ClassCastException here.
    TextView listItemTitle = (TextView) rootView;

    return new ListItemTitleBinding((TextView) rootView, listItemTitle);
  }
}
