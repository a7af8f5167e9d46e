/*
 * Gives typed access to the add-business-profile layout. Inflate builds the view tree and passes
 * the root to bind. Bind finds eight required children by id, one after another, and keeps them in
 * final fields. The first missing id aborts with an exception that names it. The root must be a
 * FrameLayout for the final cast to succeed.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

import com.google.android.material.textfield.TextInputLayout;

public final class ActivityAddBusinessProfileLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button addAccountBtn;

  @NonNull
  public final TextView connectedAccountValidationErrorTv;

  @NonNull
  public final AutoCompleteTextView connectedAccountsAutoCt;

  @NonNull
  public final ImageView corporateIconPlaceholder;

  /**
   * A Material TextInputLayout, which wraps the email field. The inner input view is reached
   * through this layout, not through a field of its own.
   */
  @NonNull
  public final TextInputLayout emailFloatLabel;

  @NonNull
  public final CheckBox permissionPrimer;

  /**
   * The androidx Toolbar, not the platform one. A platform Toolbar under this id would make the
   * typed lookup fail when assigned.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarLogo;

  private ActivityAddBusinessProfileLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull Button addAccountBtn, @NonNull TextView connectedAccountValidationErrorTv,
      @NonNull AutoCompleteTextView connectedAccountsAutoCt,
      @NonNull ImageView corporateIconPlaceholder, @NonNull TextInputLayout emailFloatLabel,
      @NonNull CheckBox permissionPrimer, @NonNull Toolbar toolbar, @NonNull ImageView toolbarLogo) {
    this.rootView = rootView;
    this.addAccountBtn = addAccountBtn;
    this.connectedAccountValidationErrorTv = connectedAccountValidationErrorTv;
    this.connectedAccountsAutoCt = connectedAccountsAutoCt;
    this.corporateIconPlaceholder = corporateIconPlaceholder;
    this.emailFloatLabel = emailFloatLabel;
    this.permissionPrimer = permissionPrimer;
    this.toolbar = toolbar;
    this.toolbarLogo = toolbarLogo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddBusinessProfileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddBusinessProfileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root's layout params still come from parent. If
    // attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_business_profile_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddBusinessProfileLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup exit with a single break. The id variable is left
    // pointing at the view that was not found.
    missingId: {
      // Lookups follow this fixed order. If several views are missing, the error names only the
      // first one in this sequence.
      id = R.id.add_account_btn;
      // The returned view is cast to the declared type. A view of another class under this id
      // throws ClassCastException rather than being reported as missing.
      Button addAccountBtn = ViewBindings.findChildViewById(rootView, id);
      if (addAccountBtn == null) {
        break missingId;
      }

      id = R.id.connected_account_validation_error_tv;
      TextView connectedAccountValidationErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (connectedAccountValidationErrorTv == null) {
        break missingId;
      }

      id = R.id.connected_accounts_auto_ct;
      AutoCompleteTextView connectedAccountsAutoCt = ViewBindings.findChildViewById(rootView, id);
      if (connectedAccountsAutoCt == null) {
        break missingId;
      }

      id = R.id.corporate_icon_placeholder;
      ImageView corporateIconPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (corporateIconPlaceholder == null) {
        break missingId;
      }

      id = R.id.email_float_label;
      // Found under its own id among the root's descendants. Because the search skips the root,
      // this works only when the id sits below the root.
      TextInputLayout emailFloatLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailFloatLabel == null) {
        break missingId;
      }

      id = R.id.permission_primer;
      CheckBox permissionPrimer = ViewBindings.findChildViewById(rootView, id);
      if (permissionPrimer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_logo;
      ImageView toolbarLogo = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLogo == null) {
        break missingId;
      }

      // Reached only after all eight lookups return non-null, so every field the constructor sets
      // is non-null.
      return new ActivityAddBusinessProfileLayoutBinding((FrameLayout) rootView, addAccountBtn,
          connectedAccountValidationErrorTv, connectedAccountsAutoCt, corporateIconPlaceholder,
          emailFloatLabel, permissionPrimer, toolbar, toolbarLogo);
    }
    // For example, if toolbar_logo is the only absent view, id still holds R.id.toolbar_logo here.
    // The message then ends with id/toolbar_logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
