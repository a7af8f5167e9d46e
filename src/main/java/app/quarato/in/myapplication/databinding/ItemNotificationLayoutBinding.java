package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

/**
 * Binds the item_notification_layout, whose root must be a CardView, to typed references for its
 * icon, three text views, button and inner LinearLayout. inflate always inflates detached,
 * optionally adds the root to the parent, then hands it to bind. bind looks up each required child
 * by id in a fixed order and fails fast on the first one that is missing.
 */
public final class ItemNotificationLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView listIconIv;

  @NonNull
  public final TextView listItemDetail;

  @NonNull
  public final TextView listItemTime;

  @NonNull
  public final TextView listItemTitle;

  @NonNull
  public final Button notificationBtn;

  @NonNull
  public final LinearLayout parentView;

  /**
   * The constructor is private, so instances come only from inflate or bind, which have checked
   * every child first.
   */
  private ItemNotificationLayoutBinding(@NonNull CardView rootView, @NonNull ImageView listIconIv,
      @NonNull TextView listItemDetail, @NonNull TextView listItemTime,
      @NonNull TextView listItemTitle, @NonNull Button notificationBtn,
      @NonNull LinearLayout parentView) {
    this.rootView = rootView;
    this.listIconIv = listIconIv;
    this.listItemDetail = listItemDetail;
    this.listItemTime = listItemTime;
    this.listItemTitle = listItemTitle;
    this.notificationBtn = notificationBtn;
    this.parentView = parentView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout parameters while the
    // inflated root itself is returned. Adding the view separately below keeps that return value
    // unchanged.
    View root = inflater.inflate(R.layout.item_notification_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id still
    // holding the resource id that failed. For example, if notification_btn is absent, the
    // exception names notification_btn.
    missingId: {
      id = R.id.list_icon_iv;
      ImageView listIconIv = ViewBindings.findChildViewById(rootView, id);
      if (listIconIv == null) {
        break missingId;
      }

      id = R.id.list_item_detail;
      TextView listItemDetail = ViewBindings.findChildViewById(rootView, id);
      if (listItemDetail == null) {
        break missingId;
      }

      id = R.id.list_item_time;
      TextView listItemTime = ViewBindings.findChildViewById(rootView, id);
      if (listItemTime == null) {
        break missingId;
      }

      id = R.id.list_item_title;
      TextView listItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (listItemTitle == null) {
        break missingId;
      }

      id = R.id.notification_btn;
      Button notificationBtn = ViewBindings.findChildViewById(rootView, id);
      if (notificationBtn == null) {
        break missingId;
      }

      id = R.id.parent_view;
      LinearLayout parentView = ViewBindings.findChildViewById(rootView, id);
      if (parentView == null) {
        break missingId;
      }

      // The cast requires the root view to be a CardView; any other root type throws
      // ClassCastException here.
      return new ItemNotificationLayoutBinding((CardView) rootView, listIconIv, listItemDetail,
          listItemTime, listItemTitle, notificationBtn, parentView);
    }
    // The id is turned into its resource name so the error message identifies the missing view by
    // name, not by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
