/*
 * Binds the pager_item layout, whose RelativeLayout root holds a caption, a view-type label,
 * landmark info with its image, and a TouchImageView. Inflation goes through inflate, which may
 * attach the root to a parent before passing it on. bind finds the five descendants in a fixed
 * order, and the first one absent stops the search and is named in a NullPointerException. The
 * instance is built only when all five are present, and the root must be a RelativeLayout for the
 * final cast.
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
import app.quarato.in.utility.TouchImageView;

public final class PagerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView caption;

  @NonNull
  public final ImageView imgLandmark;

  @NonNull
  public final TouchImageView imgPagerItem;

  @NonNull
  public final LinearLayout landmarkInfo;

  @NonNull
  public final TextView viewType;

  private PagerItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView caption,
      @NonNull ImageView imgLandmark, @NonNull TouchImageView imgPagerItem,
      @NonNull LinearLayout landmarkInfo, @NonNull TextView viewType) {
    this.rootView = rootView;
    this.caption = caption;
    this.imgLandmark = imgLandmark;
    this.imgPagerItem = imgPagerItem;
    this.landmarkInfo = landmarkInfo;
    this.viewType = viewType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the result is the RelativeLayout root. A given parent is
    // used only for layout params.
    View root = inflater.inflate(R.layout.pager_item, parent, false);
    // Needs a non-null parent when true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The id is set before each lookup so that a break leaves it pointing at the first absent
      // view. The search starts at rootView's descendants and never at rootView itself.
      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.img_landmark;
      ImageView imgLandmark = ViewBindings.findChildViewById(rootView, id);
      if (imgLandmark == null) {
        break missingId;
      }

      id = R.id.img_pager_item;
      // The generic lookup casts to TouchImageView. A view of another class under img_pager_item
      // throws ClassCastException here instead of breaking out.
      TouchImageView imgPagerItem = ViewBindings.findChildViewById(rootView, id);
      if (imgPagerItem == null) {
        break missingId;
      }

      id = R.id.landmark_info;
      LinearLayout landmarkInfo = ViewBindings.findChildViewById(rootView, id);
      if (landmarkInfo == null) {
        break missingId;
      }

      id = R.id.view_type;
      TextView viewType = ViewBindings.findChildViewById(rootView, id);
      if (viewType == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new PagerItemBinding((RelativeLayout) rootView, caption, imgLandmark, imgPagerItem,
          landmarkInfo, viewType);
    }
    // For example, with caption and img_landmark present but img_pager_item absent, id holds
    // R.id.img_pager_item and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
