/*
 * Exposes the content_stop_details layout as typed fields inside a ConstraintLayout root: an
 * action button, name and distance texts, a navigate icon and text, three preview images and a
 * more-images label. inflate produces the root and passes it to bind. bind looks up each child id
 * in a fixed order and builds the instance in one step, throwing a NullPointerException that names
 * the first id it cannot find. The root is exposed twice, through getRoot and through
 * stopDetailContentParent.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class ContentStopDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button stopDetailAction;

  /**
   * Same object as the view returned by getRoot, since bind assigns the cast root here instead of
   * looking up a child.
   */
  @NonNull
  public final ConstraintLayout stopDetailContentParent;

  @NonNull
  public final TextView stopDetailDistanceText;

  @NonNull
  public final TextView stopDetailName;

  @NonNull
  public final ImageView stopDetailNavigateIcon;

  @NonNull
  public final TextView stopDetailNavigateText;

  /**
   * The three preview fields are separate ImageViews with ids stop_detail_preview_1 to
   * stop_detail_preview_3; each is required, so a layout with fewer than three fails in bind.
   */
  @NonNull
  public final ImageView stopDetailPreview1;

  @NonNull
  public final ImageView stopDetailPreview2;

  @NonNull
  public final ImageView stopDetailPreview3;

  @NonNull
  public final TextView stopDetailsMoreImagesLabel;

  private ContentStopDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button stopDetailAction, @NonNull ConstraintLayout stopDetailContentParent,
      @NonNull TextView stopDetailDistanceText, @NonNull TextView stopDetailName,
      @NonNull ImageView stopDetailNavigateIcon, @NonNull TextView stopDetailNavigateText,
      @NonNull ImageView stopDetailPreview1, @NonNull ImageView stopDetailPreview2,
      @NonNull ImageView stopDetailPreview3, @NonNull TextView stopDetailsMoreImagesLabel) {
    this.rootView = rootView;
    this.stopDetailAction = stopDetailAction;
    this.stopDetailContentParent = stopDetailContentParent;
    this.stopDetailDistanceText = stopDetailDistanceText;
    this.stopDetailName = stopDetailName;
    this.stopDetailNavigateIcon = stopDetailNavigateIcon;
    this.stopDetailNavigateText = stopDetailNavigateText;
    this.stopDetailPreview1 = stopDetailPreview1;
    this.stopDetailPreview2 = stopDetailPreview2;
    this.stopDetailPreview3 = stopDetailPreview3;
    this.stopDetailsMoreImagesLabel = stopDetailsMoreImagesLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentStopDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentStopDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, is returned and bound; the
    // parent only supplies layout params, and with a true flag it must be non-null for addView.
    View root = inflater.inflate(R.layout.content_stop_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentStopDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id holding that view's id. For example, if
    // stop_detail_preview_2 is missing, preview 1 has already been found, preview 3 and the label
    // are never tried, and the message names stop_detail_preview_2.
    missingId: {
      id = R.id.stop_detail_action;
      Button stopDetailAction = ViewBindings.findChildViewById(rootView, id);
      if (stopDetailAction == null) {
        break missingId;
      }

      // stopDetailContentParent is the root view itself, so it is taken by cast rather than
      // searched for. The cast runs right after the action button check, so a root that is not a
      // ConstraintLayout fails here with a ClassCastException before the remaining lookups.
      ConstraintLayout stopDetailContentParent = (ConstraintLayout) rootView;

      id = R.id.stop_detail_distance_text;
      TextView stopDetailDistanceText = ViewBindings.findChildViewById(rootView, id);
      if (stopDetailDistanceText == null) {
        break missingId;
      }

      id = R.id.stop_detail_name;
      TextView stopDetailName = ViewBindings.findChildViewById(rootView, id);
      if (stopDetailName == null) {
        break missingId;
      }

      id = R.id.stop_detail_navigate_icon;
      ImageView stopDetailNavigateIcon = ViewBindings.findChildViewById(rootView, id);
      if (stopDetailNavigateIcon == null) {
        break missingId;
      }

      id = R.id.stop_detail_navigate_text;
      TextView stopDetailNavigateText = ViewBindings.findChildViewById(rootView, id);
      if (stopDetailNavigateText == null) {
        break missingId;
      }

      id = R.id.stop_detail_preview_1;
      ImageView stopDetailPreview1 = ViewBindings.findChildViewById(rootView, id);
      if (stopDetailPreview1 == null) {
        break missingId;
      }

      id = R.id.stop_detail_preview_2;
      ImageView stopDetailPreview2 = ViewBindings.findChildViewById(rootView, id);
      if (stopDetailPreview2 == null) {
        break missingId;
      }

      id = R.id.stop_detail_preview_3;
      ImageView stopDetailPreview3 = ViewBindings.findChildViewById(rootView, id);
      if (stopDetailPreview3 == null) {
        break missingId;
      }

      id = R.id.stop_details_more_images_label;
      TextView stopDetailsMoreImagesLabel = ViewBindings.findChildViewById(rootView, id);
      if (stopDetailsMoreImagesLabel == null) {
        break missingId;
      }

      return new ContentStopDetailsBinding((ConstraintLayout) rootView, stopDetailAction,
          stopDetailContentParent, stopDetailDistanceText, stopDetailName, stopDetailNavigateIcon,
          stopDetailNavigateText, stopDetailPreview1, stopDetailPreview2, stopDetailPreview3,
          stopDetailsMoreImagesLabel);
    }
    // getResourceName gives a name of the form package:id/entry, which the message below appends
    // after its fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
