/*
 * Binds a dialog layout, rooted at a LinearLayout, for picking a base URL: a title, a current URL
 * text, an editable custom URL field, three radio options with their group, a divider and an
 * action text. Both inflate methods end in bind, which resolves all nine children in a fixed
 * order. bind throws a NullPointerException naming the first child that is missing. The binding
 * only holds references; it reads no input and sets no checked option.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class LayoutDialogChangeBaseUrlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dcbuAction;

  @NonNull
  public final TextView dcbuCurrentUrl;

  /**
   * An EditText, so callers read the typed custom URL from it; bind leaves its text untouched.
   */
  @NonNull
  public final EditText dcbuCustomUrl;

  @NonNull
  public final View dcbuDivider;

  @NonNull
  public final RadioButton dcbuOptionCustom;

  @NonNull
  public final RadioButton dcbuOptionEpemeral;

  @NonNull
  public final RadioButton dcbuOptionStaging;

  /**
   * The three option buttons are looked up separately from their group, and bind does not check
   * that they sit inside it.
   */
  @NonNull
  public final RadioGroup dcbuRadioGroup;

  @NonNull
  public final TextView dcbuTitle;

  private LayoutDialogChangeBaseUrlBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dcbuAction, @NonNull TextView dcbuCurrentUrl,
      @NonNull EditText dcbuCustomUrl, @NonNull View dcbuDivider,
      @NonNull RadioButton dcbuOptionCustom, @NonNull RadioButton dcbuOptionEpemeral,
      @NonNull RadioButton dcbuOptionStaging, @NonNull RadioGroup dcbuRadioGroup,
      @NonNull TextView dcbuTitle) {
    this.rootView = rootView;
    this.dcbuAction = dcbuAction;
    this.dcbuCurrentUrl = dcbuCurrentUrl;
    this.dcbuCustomUrl = dcbuCustomUrl;
    this.dcbuDivider = dcbuDivider;
    this.dcbuOptionCustom = dcbuOptionCustom;
    this.dcbuOptionEpemeral = dcbuOptionEpemeral;
    this.dcbuOptionStaging = dcbuOptionStaging;
    this.dcbuRadioGroup = dcbuRadioGroup;
    this.dcbuTitle = dcbuTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogChangeBaseUrlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the root then has no layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogChangeBaseUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so the inflater returns the dialog root rather than parent.
    // Attaching is done by addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dialog_change_base_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogChangeBaseUrlBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Views are checked in the order action, current URL, custom URL, divider, the three options,
    // group, title. For example, a layout lacking both the group and the title reports only the
    // group.
    missingId: {
      id = R.id.dcbu_action;
      TextView dcbuAction = ViewBindings.findChildViewById(rootView, id);
      if (dcbuAction == null) {
        break missingId;
      }

      id = R.id.dcbu_current_url;
      TextView dcbuCurrentUrl = ViewBindings.findChildViewById(rootView, id);
      if (dcbuCurrentUrl == null) {
        break missingId;
      }

      id = R.id.dcbu_custom_url;
      EditText dcbuCustomUrl = ViewBindings.findChildViewById(rootView, id);
      if (dcbuCustomUrl == null) {
        break missingId;
      }

      id = R.id.dcbu_divider;
      View dcbuDivider = ViewBindings.findChildViewById(rootView, id);
      if (dcbuDivider == null) {
        break missingId;
      }

      id = R.id.dcbu_option_custom;
      RadioButton dcbuOptionCustom = ViewBindings.findChildViewById(rootView, id);
      if (dcbuOptionCustom == null) {
        break missingId;
      }

      id = R.id.dcbu_option_epemeral;
      RadioButton dcbuOptionEpemeral = ViewBindings.findChildViewById(rootView, id);
      if (dcbuOptionEpemeral == null) {
        break missingId;
      }

      id = R.id.dcbu_option_staging;
      RadioButton dcbuOptionStaging = ViewBindings.findChildViewById(rootView, id);
      if (dcbuOptionStaging == null) {
        break missingId;
      }

      id = R.id.dcbu_radio_group;
      RadioGroup dcbuRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (dcbuRadioGroup == null) {
        break missingId;
      }

      id = R.id.dcbu_title;
      TextView dcbuTitle = ViewBindings.findChildViewById(rootView, id);
      if (dcbuTitle == null) {
        break missingId;
      }

      // The cast requires the dialog's top-level element to be a LinearLayout; anything else
      // throws ClassCastException.
      return new LayoutDialogChangeBaseUrlBinding((LinearLayout) rootView, dcbuAction,
          dcbuCurrentUrl, dcbuCustomUrl, dcbuDivider, dcbuOptionCustom, dcbuOptionEpemeral,
          dcbuOptionStaging, dcbuRadioGroup, dcbuTitle);
    }
    // The id left over from the failed lookup is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
