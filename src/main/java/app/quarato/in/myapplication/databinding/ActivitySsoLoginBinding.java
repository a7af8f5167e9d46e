/*
 * Binds the activity_sso_login layout. The inflate overloads create the view tree, and bind
 * resolves eight child views by ID, from the art image down to the title. The private constructor
 * stores those views next to the ConstraintLayout root. Lookups run in a fixed order and stop at
 * the first absent ID, which is reported through a NullPointerException, so callers can rely on
 * every public field being set.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class ActivitySsoLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ssoLoginArt;

  @NonNull
  public final Button ssoLoginCta;

  @NonNull
  public final AppCompatCheckBox ssoLoginDataPolicyCheckbox;

  @NonNull
  public final TextView ssoLoginDataPolicyText;

  @NonNull
  public final View ssoLoginDivider;

  @NonNull
  public final AppCompatCheckBox ssoLoginPrivacyPolicyCheckbox;

  @NonNull
  public final TextView ssoLoginPrivacyPolicyText;

  @NonNull
  public final TextView ssoLoginTitle;

  /**
   * Only bind calls this, after confirming each view exists, which is why every parameter is
   * marked non-null.
   */
  private ActivitySsoLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ssoLoginArt,
      @NonNull Button ssoLoginCta, @NonNull AppCompatCheckBox ssoLoginDataPolicyCheckbox,
      @NonNull TextView ssoLoginDataPolicyText, @NonNull View ssoLoginDivider,
      @NonNull AppCompatCheckBox ssoLoginPrivacyPolicyCheckbox,
      @NonNull TextView ssoLoginPrivacyPolicyText, @NonNull TextView ssoLoginTitle) {
    this.rootView = rootView;
    this.ssoLoginArt = ssoLoginArt;
    this.ssoLoginCta = ssoLoginCta;
    this.ssoLoginDataPolicyCheckbox = ssoLoginDataPolicyCheckbox;
    this.ssoLoginDataPolicyText = ssoLoginDataPolicyText;
    this.ssoLoginDivider = ssoLoginDivider;
    this.ssoLoginPrivacyPolicyCheckbox = ssoLoginPrivacyPolicyCheckbox;
    this.ssoLoginPrivacyPolicyText = ssoLoginPrivacyPolicyText;
    this.ssoLoginTitle = ssoLoginTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySsoLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach; the returned root is detached and has
    // no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySsoLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's own top view; attaching by hand
    // afterward gives the same tree while bind still receives the right view.
    View root = inflater.inflate(R.layout.activity_sso_login, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null, so callers pair the two arguments.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySsoLoginBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single failure path: any break skips the constructor call and lands
    // on the throw, with id naming the view that failed.
    missingId: {
      id = R.id.sso_login_art;
      // The generic result is cast to the assigned type, so a view with this ID but of another
      // class fails with ClassCastException rather than taking the missing-view path.
      ImageView ssoLoginArt = ViewBindings.findChildViewById(rootView, id);
      if (ssoLoginArt == null) {
        break missingId;
      }

      id = R.id.sso_login_cta;
      Button ssoLoginCta = ViewBindings.findChildViewById(rootView, id);
      if (ssoLoginCta == null) {
        break missingId;
      }

      id = R.id.sso_login_data_policy_checkbox;
      AppCompatCheckBox ssoLoginDataPolicyCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ssoLoginDataPolicyCheckbox == null) {
        break missingId;
      }

      id = R.id.sso_login_data_policy_text;
      TextView ssoLoginDataPolicyText = ViewBindings.findChildViewById(rootView, id);
      if (ssoLoginDataPolicyText == null) {
        break missingId;
      }

      id = R.id.sso_login_divider;
      // Typed as plain View, so this lookup accepts whatever widget class carries the divider ID.
      View ssoLoginDivider = ViewBindings.findChildViewById(rootView, id);
      if (ssoLoginDivider == null) {
        break missingId;
      }

      id = R.id.sso_login_privacy_policy_checkbox;
      AppCompatCheckBox ssoLoginPrivacyPolicyCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ssoLoginPrivacyPolicyCheckbox == null) {
        break missingId;
      }

      id = R.id.sso_login_privacy_policy_text;
      TextView ssoLoginPrivacyPolicyText = ViewBindings.findChildViewById(rootView, id);
      if (ssoLoginPrivacyPolicyText == null) {
        break missingId;
      }

      id = R.id.sso_login_title;
      TextView ssoLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (ssoLoginTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ActivitySsoLoginBinding((ConstraintLayout) rootView, ssoLoginArt, ssoLoginCta,
          ssoLoginDataPolicyCheckbox, ssoLoginDataPolicyText, ssoLoginDivider,
          ssoLoginPrivacyPolicyCheckbox, ssoLoginPrivacyPolicyText, ssoLoginTitle);
    }
    // Looks up the resource name of the last ID tried, which is the first one that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
