/*
 * Holds typed references to twenty child views of the activity_home_check layout, so callers reach
 * them through fields instead of repeated id lookups. Either inflate overload inflates the layout
 * and hands the resulting tree to bind. bind looks up each child by id in a fixed order and
 * constructs the binding only once all twenty are found. The first id with no matching view stops
 * the lookups and is reported in a NullPointerException naming that resource, so a partly filled
 * binding is never returned. All fields are final and set once in the private constructor, so a
 * binding stays tied to the one view tree it was built from.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class ActivityHomeCheckBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to LinearLayout, so a root of any other
   * type fails with ClassCastException, but only after all twenty lookups have succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout hcDataContainer;

  @NonNull
  public final TextView hcDescription;

  /**
   * Declared as plain View, so the lookup accepts whatever view type carries this id.
   */
  @NonNull
  public final View hcDisableOverlay;

  @NonNull
  public final TextView hcDropStop;

  @NonNull
  public final LinearLayout hcEnterAddress;

  @NonNull
  public final Switch hcFeatureToggle;

  @NonNull
  public final TextView hcFeatureToggleText;

  @NonNull
  public final TextView hcHomeAddress;

  @NonNull
  public final LinearLayout hcHomeAddressContainer;

  @NonNull
  public final NestedScrollView hcMainDataContainer;

  @NonNull
  public final FrameLayout hcNoData;

  @NonNull
  public final TextView hcNoDataAction;

  @NonNull
  public final TextView hcNoDataMessage;

  @NonNull
  public final TextView hcNoDataTitle;

  @NonNull
  public final Button hcSave;

  @NonNull
  public final FrameLayout hcStateToggleContainer;

  @NonNull
  public final Spinner hcTimePeriodList;

  @NonNull
  public final TextView hcTimeText;

  @NonNull
  public final TextView hcTitle;

  /**
   * Private, so every instance comes from bind, which has already confirmed that each argument is
   * non-null. The constructor itself only stores the references and checks nothing.
   */
  private ActivityHomeCheckBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout hcDataContainer,
      @NonNull TextView hcDescription, @NonNull View hcDisableOverlay, @NonNull TextView hcDropStop,
      @NonNull LinearLayout hcEnterAddress, @NonNull Switch hcFeatureToggle,
      @NonNull TextView hcFeatureToggleText, @NonNull TextView hcHomeAddress,
      @NonNull LinearLayout hcHomeAddressContainer, @NonNull NestedScrollView hcMainDataContainer,
      @NonNull FrameLayout hcNoData, @NonNull TextView hcNoDataAction,
      @NonNull TextView hcNoDataMessage, @NonNull TextView hcNoDataTitle, @NonNull Button hcSave,
      @NonNull FrameLayout hcStateToggleContainer, @NonNull Spinner hcTimePeriodList,
      @NonNull TextView hcTimeText, @NonNull TextView hcTitle) {
    this.rootView = rootView;
    this.hcDataContainer = hcDataContainer;
    this.hcDescription = hcDescription;
    this.hcDisableOverlay = hcDisableOverlay;
    this.hcDropStop = hcDropStop;
    this.hcEnterAddress = hcEnterAddress;
    this.hcFeatureToggle = hcFeatureToggle;
    this.hcFeatureToggleText = hcFeatureToggleText;
    this.hcHomeAddress = hcHomeAddress;
    this.hcHomeAddressContainer = hcHomeAddressContainer;
    this.hcMainDataContainer = hcMainDataContainer;
    this.hcNoData = hcNoData;
    this.hcNoDataAction = hcNoDataAction;
    this.hcNoDataMessage = hcNoDataMessage;
    this.hcNoDataTitle = hcNoDataTitle;
    this.hcSave = hcSave;
    this.hcStateToggleContainer = hcStateToggleContainer;
    this.hcTimePeriodList = hcTimePeriodList;
    this.hcTimeText = hcTimeText;
    this.hcTitle = hcTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout on every call: the view originally passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityHomeCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-based layout params and is not added to any
    // view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root; with true the inflater would
    // return the parent instead, and bind would search the wrong tree. When a parent is given, the
    // inflater still uses it to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_home_check, parent, false);
    // Setting attachToParent to true presumes a parent was passed, since addView is then called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that already holds this layout, not only one produced by inflate, and
   * repeats all lookups on each call. Lookups run in field order, so if both hc_save and hc_title
   * are absent, hc_save is the one named in the exception because it is checked first.
   */
  @NonNull
  public static ActivityHomeCheckBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup break straight past the return to the throwing code
    // below, with id still holding the id that failed.
    missingId: {
      id = R.id.hc_data_container;
      LinearLayout hcDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (hcDataContainer == null) {
        break missingId;
      }

      id = R.id.hc_description;
      TextView hcDescription = ViewBindings.findChildViewById(rootView, id);
      if (hcDescription == null) {
        break missingId;
      }

      id = R.id.hc_disable_overlay;
      View hcDisableOverlay = ViewBindings.findChildViewById(rootView, id);
      if (hcDisableOverlay == null) {
        break missingId;
      }

      id = R.id.hc_drop_stop;
      TextView hcDropStop = ViewBindings.findChildViewById(rootView, id);
      if (hcDropStop == null) {
        break missingId;
      }

      id = R.id.hc_enter_address;
      LinearLayout hcEnterAddress = ViewBindings.findChildViewById(rootView, id);
      if (hcEnterAddress == null) {
        break missingId;
      }

      id = R.id.hc_feature_toggle;
      Switch hcFeatureToggle = ViewBindings.findChildViewById(rootView, id);
      if (hcFeatureToggle == null) {
        break missingId;
      }

      id = R.id.hc_feature_toggle_text;
      TextView hcFeatureToggleText = ViewBindings.findChildViewById(rootView, id);
      if (hcFeatureToggleText == null) {
        break missingId;
      }

      id = R.id.hc_home_address;
      TextView hcHomeAddress = ViewBindings.findChildViewById(rootView, id);
      if (hcHomeAddress == null) {
        break missingId;
      }

      id = R.id.hc_home_address_container;
      LinearLayout hcHomeAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (hcHomeAddressContainer == null) {
        break missingId;
      }

      id = R.id.hc_main_data_container;
      NestedScrollView hcMainDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (hcMainDataContainer == null) {
        break missingId;
      }

      id = R.id.hc_no_data;
      FrameLayout hcNoData = ViewBindings.findChildViewById(rootView, id);
      if (hcNoData == null) {
        break missingId;
      }

      id = R.id.hc_no_data_action;
      TextView hcNoDataAction = ViewBindings.findChildViewById(rootView, id);
      if (hcNoDataAction == null) {
        break missingId;
      }

      id = R.id.hc_no_data_message;
      TextView hcNoDataMessage = ViewBindings.findChildViewById(rootView, id);
      if (hcNoDataMessage == null) {
        break missingId;
      }

      id = R.id.hc_no_data_title;
      TextView hcNoDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (hcNoDataTitle == null) {
        break missingId;
      }

      id = R.id.hc_save;
      Button hcSave = ViewBindings.findChildViewById(rootView, id);
      if (hcSave == null) {
        break missingId;
      }

      id = R.id.hc_state_toggle_container;
      FrameLayout hcStateToggleContainer = ViewBindings.findChildViewById(rootView, id);
      if (hcStateToggleContainer == null) {
        break missingId;
      }

      id = R.id.hc_time_period_list;
      Spinner hcTimePeriodList = ViewBindings.findChildViewById(rootView, id);
      if (hcTimePeriodList == null) {
        break missingId;
      }

      id = R.id.hc_time_text;
      TextView hcTimeText = ViewBindings.findChildViewById(rootView, id);
      if (hcTimeText == null) {
        break missingId;
      }

      id = R.id.hc_title;
      TextView hcTitle = ViewBindings.findChildViewById(rootView, id);
      if (hcTitle == null) {
        break missingId;
      }

      // Reaching this point means every lookup returned a view; the cast to LinearLayout is the
      // only check made on the root itself.
      return new ActivityHomeCheckBinding((LinearLayout) rootView, hcDataContainer, hcDescription,
          hcDisableOverlay, hcDropStop, hcEnterAddress, hcFeatureToggle, hcFeatureToggleText,
          hcHomeAddress, hcHomeAddressContainer, hcMainDataContainer, hcNoData, hcNoDataAction,
          hcNoDataMessage, hcNoDataTitle, hcSave, hcStateToggleContainer, hcTimePeriodList,
          hcTimeText, hcTitle);
    }
    // The full resource name, such as "app.quarato.in.myapplication:id/hc_title", identifies the
    // view in the message without the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names only the first missing view; any ids after it were never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
