/*
 * Binds the city list row: a name text, a selected icon and the root ConstraintLayout. The root is
 * exposed both through getRoot and as listItemCityParent. Inflation always ends in bind, which
 * checks the name and then the icon. If either lookup returns null, bind throws an exception
 * naming the missing id.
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

/**
 * The type List item city binding.
 */
public final class ListItemCityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView listItemCityName;

  /**
   * Same object as rootView, since bind assigns the cast root here instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout listItemCityParent;

  @NonNull
  public final ImageView listItemCitySelectedIcon;

  private ListItemCityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView listItemCityName, @NonNull ConstraintLayout listItemCityParent,
      @NonNull ImageView listItemCitySelectedIcon) {
    this.rootView = rootView;
    this.listItemCityName = listItemCityName;
    this.listItemCityParent = listItemCityParent;
    this.listItemCitySelectedIcon = listItemCitySelectedIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout parameters here. The row is attached afterwards when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCityBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.list_item_city_name;
      TextView listItemCityName = ViewBindings.findChildViewById(rootView, id);
      if (listItemCityName == null) {
        break missingId;
      }

      // The parent field gets no lookup or null check because it is the root itself, cast. A root
      // that is not a ConstraintLayout throws ClassCastException here, before the icon lookup
      // runs.
      ConstraintLayout listItemCityParent = (ConstraintLayout) rootView;

      // Id is reassigned before each lookup, so a break after the icon check reports the icon id
      // rather than the name id.
      id = R.id.list_item_city_selected_icon;
      ImageView listItemCitySelectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (listItemCitySelectedIcon == null) {
        break missingId;
      }

      return new ListItemCityBinding((ConstraintLayout) rootView, listItemCityName,
          listItemCityParent, listItemCitySelectedIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
