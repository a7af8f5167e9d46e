/*
 * Inflates or binds the add-on item layout and holds typed references to its views, so callers
 * reach them as fields instead of repeated id lookups. Both inflate overloads lead into bind. bind
 * looks up each required child in a fixed order and builds the binding only when all are found.
 * The root RelativeLayout is exposed twice, through getRoot and through upContainer, and both
 * point at the same object.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class AddOnItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView aoiHyphen;

  @NonNull
  public final ImageView aoiIcon;

  @NonNull
  public final TextView aoiStatus;

  @NonNull
  public final TextView aoiSubtitle;

  @NonNull
  public final TextView aoiTitle;

  @NonNull
  public final RelativeLayout upContainer;

  /**
   * Private, so bind is the only way to get an instance; every field is final and assigned once
   * here.
   */
  private AddOnItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView aoiHyphen,
      @NonNull ImageView aoiIcon, @NonNull TextView aoiStatus, @NonNull TextView aoiSubtitle,
      @NonNull TextView aoiTitle, @NonNull RelativeLayout upContainer) {
    this.rootView = rootView;
    this.aoiHyphen = aoiHyphen;
    this.aoiIcon = aoiIcon;
    this.aoiStatus = aoiStatus;
    this.aoiSubtitle = aoiSubtitle;
    this.aoiTitle = aoiTitle;
    this.upContainer = upContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddOnItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so the root's own
    // layout attributes from the XML are dropped until the root is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddOnItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while still using false lets the inflater make matching layout params
    // without attaching; attachment, if asked for, happens next, and it needs parent to be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.add_on_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddOnItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.aoi_hyphen;
      TextView aoiHyphen = ViewBindings.findChildViewById(rootView, id);
      if (aoiHyphen == null) {
        break missingId;
      }

      id = R.id.aoi_icon;
      ImageView aoiIcon = ViewBindings.findChildViewById(rootView, id);
      if (aoiIcon == null) {
        break missingId;
      }

      id = R.id.aoi_status;
      TextView aoiStatus = ViewBindings.findChildViewById(rootView, id);
      if (aoiStatus == null) {
        break missingId;
      }

      id = R.id.aoi_subtitle;
      TextView aoiSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (aoiSubtitle == null) {
        break missingId;
      }

      id = R.id.aoi_title;
      TextView aoiTitle = ViewBindings.findChildViewById(rootView, id);
      if (aoiTitle == null) {
        break missingId;
      }

      // No lookup here: the container is the root view itself, cast. It cannot be missing, but the
      // cast throws ClassCastException if the layout root is not a RelativeLayout.
      RelativeLayout upContainer = (RelativeLayout) rootView;

      return new AddOnItemBinding((RelativeLayout) rootView, aoiHyphen, aoiIcon, aoiStatus,
          aoiSubtitle, aoiTitle, upContainer);
    }
    // id still holds the last id tried, which is the one that failed; getResourceName turns it
    // into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
