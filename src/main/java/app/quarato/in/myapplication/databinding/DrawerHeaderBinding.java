/*
 * Binds the drawer_header layout, whose root must be a RelativeLayout, to typed fields for two
 * images, a plain overlay view, the FrameLayout that holds the profile picture, and two text
 * views. Callers get an instance from inflate or by calling bind on a header view that already
 * exists. Either way, bind checks all six IDs in order before the private constructor sets any
 * field, so a half-filled binding is never returned.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class DrawerHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView drawerBackgroundProfilePic;

  /**
   * Typed as plain View, so only base View methods are available without a cast.
   */
  @NonNull
  public final View drawerBackgroundProfilePicOverlay;

  @NonNull
  public final ImageView drawerProfileImage;

  @NonNull
  public final FrameLayout drawerProfilePicContainer;

  @NonNull
  public final TextView drawerUserMobile;

  @NonNull
  public final TextView drawerUserName;

  /**
   * Only bind calls this, passing the found views in the same order as the fields.
   */
  private DrawerHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView drawerBackgroundProfilePic,
      @NonNull View drawerBackgroundProfilePicOverlay, @NonNull ImageView drawerProfileImage,
      @NonNull FrameLayout drawerProfilePicContainer, @NonNull TextView drawerUserMobile,
      @NonNull TextView drawerUserName) {
    this.rootView = rootView;
    this.drawerBackgroundProfilePic = drawerBackgroundProfilePic;
    this.drawerBackgroundProfilePicOverlay = drawerBackgroundProfilePicOverlay;
    this.drawerProfileImage = drawerProfileImage;
    this.drawerProfilePicContainer = drawerProfilePicContainer;
    this.drawerUserMobile = drawerUserMobile;
    this.drawerUserName = drawerUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params from the layout file are not applied until
    // the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the header root itself. Attaching happens
    // below, and with a null parent and attachToParent true it throws NullPointerException.
    View root = inflater.inflate(R.layout.drawer_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerHeaderBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    // id tracks the ID being looked up. If drawer_profile_image is missing, the break happens
    // there, and drawer_profile_pic_container and the later IDs are never checked.
    missingId: {
      id = R.id.drawer_background_profile_pic;
      // The generic lookup result is cast to the declared type at this assignment, so a view of
      // another class under this ID throws ClassCastException instead of taking the missing-ID
      // path.
      ImageView drawerBackgroundProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (drawerBackgroundProfilePic == null) {
        break missingId;
      }

      id = R.id.drawer_background_profile_pic_overlay;
      // Assigned to View, so any view class under this ID passes the check.
      View drawerBackgroundProfilePicOverlay = ViewBindings.findChildViewById(rootView, id);
      if (drawerBackgroundProfilePicOverlay == null) {
        break missingId;
      }

      id = R.id.drawer_profile_image;
      ImageView drawerProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (drawerProfileImage == null) {
        break missingId;
      }

      id = R.id.drawer_profile_pic_container;
      FrameLayout drawerProfilePicContainer = ViewBindings.findChildViewById(rootView, id);
      if (drawerProfilePicContainer == null) {
        break missingId;
      }

      id = R.id.drawer_user_mobile;
      TextView drawerUserMobile = ViewBindings.findChildViewById(rootView, id);
      if (drawerUserMobile == null) {
        break missingId;
      }

      id = R.id.drawer_user_name;
      TextView drawerUserName = ViewBindings.findChildViewById(rootView, id);
      if (drawerUserName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a RelativeLayout.
      return new DrawerHeaderBinding((RelativeLayout) rootView, drawerBackgroundProfilePic,
          drawerBackgroundProfilePicOverlay, drawerProfileImage, drawerProfilePicContainer,
          drawerUserMobile, drawerUserName);
    }
    // The resource name is looked up only on failure, and the message names the first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
