/*
 * Holds typed references to the thirteen child views of a pickup-point list row whose root is a
 * ConstraintLayout, so callers can fill the row without repeated id searches. A row is created
 * through inflate, which inflates the layout resource and passes the root to bind; a root inflated
 * elsewhere can be passed to bind directly. bind looks up every child and stops at the first one
 * that is absent. The private constructor runs only after all lookups succeed, so a returned
 * binding has every field non-null, and each field is final and set once.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class ListItemLinePickupPointBinding implements ViewBinding {
  /**
   * Kept as its concrete ConstraintLayout type, so getRoot hands callers the subtype without a
   * cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView liLlpLandmarksCount;

  @NonNull
  public final LinearLayout liLlpLandmarksInfo;

  @NonNull
  public final LinearLayout liLlpLandmarksList;

  @NonNull
  public final ImageView liLlpLandmarksListIndicator;

  @NonNull
  public final LinearLayout liLocateLayout;

  /**
   * Typed only as View, so any view class under this id satisfies bind.
   */
  @NonNull
  public final View liLppConnectorBottom;

  @NonNull
  public final View liLppConnectorTop;

  @NonNull
  public final ImageView liLppLandmarksIcon;

  @NonNull
  public final LinearLayout liLppLandmarksParent;

  @NonNull
  public final TextView liLppName;

  @NonNull
  public final ImageView liLppOval;

  @NonNull
  public final TextView liLppSelectedText;

  @NonNull
  public final ImageView skipArrow;

  /**
   * Private so that bind is the only way to build an instance, and bind has already null-checked
   * every argument.
   */
  private ListItemLinePickupPointBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView liLlpLandmarksCount, @NonNull LinearLayout liLlpLandmarksInfo,
      @NonNull LinearLayout liLlpLandmarksList, @NonNull ImageView liLlpLandmarksListIndicator,
      @NonNull LinearLayout liLocateLayout, @NonNull View liLppConnectorBottom,
      @NonNull View liLppConnectorTop, @NonNull ImageView liLppLandmarksIcon,
      @NonNull LinearLayout liLppLandmarksParent, @NonNull TextView liLppName,
      @NonNull ImageView liLppOval, @NonNull TextView liLppSelectedText,
      @NonNull ImageView skipArrow) {
    this.rootView = rootView;
    this.liLlpLandmarksCount = liLlpLandmarksCount;
    this.liLlpLandmarksInfo = liLlpLandmarksInfo;
    this.liLlpLandmarksList = liLlpLandmarksList;
    this.liLlpLandmarksListIndicator = liLlpLandmarksListIndicator;
    this.liLocateLayout = liLocateLayout;
    this.liLppConnectorBottom = liLppConnectorBottom;
    this.liLppConnectorTop = liLppConnectorTop;
    this.liLppLandmarksIcon = liLppLandmarksIcon;
    this.liLppLandmarksParent = liLppLandmarksParent;
    this.liLppName = liLppName;
    this.liLppOval = liLppOval;
    this.liLppSelectedText = liLppSelectedText;
    this.skipArrow = skipArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLinePickupPointBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means the parent is never dereferenced, and the
    // root's layout attributes get no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLinePickupPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes resolve into layout params;
    // attaching is done by hand below, so a true attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.list_item_line_pickup_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach step, on the same root that may already be in parent.
    return bind(root);
  }

  @NonNull
  public static ListItemLinePickupPointBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // The labeled block sends every failed lookup to the single throw below, with id still holding
    // the id that failed. For example, if li_lpp_name is absent, the nine checks before it pass,
    // and the break leaves id at R.id.li_lpp_name, so the message names that entry.
    missingId: {
      id = R.id.li_llp_landmarks_count;
      TextView liLlpLandmarksCount = ViewBindings.findChildViewById(rootView, id);
      if (liLlpLandmarksCount == null) {
        break missingId;
      }

      id = R.id.li_llp_landmarks_info;
      LinearLayout liLlpLandmarksInfo = ViewBindings.findChildViewById(rootView, id);
      if (liLlpLandmarksInfo == null) {
        break missingId;
      }

      id = R.id.li_llp_landmarks_list;
      LinearLayout liLlpLandmarksList = ViewBindings.findChildViewById(rootView, id);
      if (liLlpLandmarksList == null) {
        break missingId;
      }

      id = R.id.li_llp_landmarks_list_indicator;
      ImageView liLlpLandmarksListIndicator = ViewBindings.findChildViewById(rootView, id);
      if (liLlpLandmarksListIndicator == null) {
        break missingId;
      }

      id = R.id.li_locate_layout;
      LinearLayout liLocateLayout = ViewBindings.findChildViewById(rootView, id);
      if (liLocateLayout == null) {
        break missingId;
      }

      id = R.id.li_lpp_connector_bottom;
      View liLppConnectorBottom = ViewBindings.findChildViewById(rootView, id);
      if (liLppConnectorBottom == null) {
        break missingId;
      }

      id = R.id.li_lpp_connector_top;
      View liLppConnectorTop = ViewBindings.findChildViewById(rootView, id);
      if (liLppConnectorTop == null) {
        break missingId;
      }

      id = R.id.li_lpp_landmarks_icon;
      ImageView liLppLandmarksIcon = ViewBindings.findChildViewById(rootView, id);
      if (liLppLandmarksIcon == null) {
        break missingId;
      }

      id = R.id.li_lpp_landmarks_parent;
      LinearLayout liLppLandmarksParent = ViewBindings.findChildViewById(rootView, id);
      if (liLppLandmarksParent == null) {
        break missingId;
      }

      id = R.id.li_lpp_name;
      TextView liLppName = ViewBindings.findChildViewById(rootView, id);
      if (liLppName == null) {
        break missingId;
      }

      id = R.id.li_lpp_oval;
      ImageView liLppOval = ViewBindings.findChildViewById(rootView, id);
      if (liLppOval == null) {
        break missingId;
      }

      id = R.id.li_lpp_selected_text;
      TextView liLppSelectedText = ViewBindings.findChildViewById(rootView, id);
      if (liLppSelectedText == null) {
        break missingId;
      }

      id = R.id.skip_arrow;
      ImageView skipArrow = ViewBindings.findChildViewById(rootView, id);
      if (skipArrow == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a view; the cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new ListItemLinePickupPointBinding((ConstraintLayout) rootView, liLlpLandmarksCount,
          liLlpLandmarksInfo, liLlpLandmarksList, liLlpLandmarksListIndicator, liLocateLayout,
          liLppConnectorBottom, liLppConnectorTop, liLppLandmarksIcon, liLppLandmarksParent,
          liLppName, liLppOval, liLppSelectedText, skipArrow);
    }
    // getResourceName turns the int id into its package:type/entry name to make the message
    // readable. The failure is raised as a NullPointerException instead of returning a partly
    // filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
