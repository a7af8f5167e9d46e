/*
 * Provides a typed holder for include_user_registration_gender, a LinearLayout with one icon and
 * one label. Inflation goes through bind, which finds the icon and then the label and throws on
 * the first that is missing. Otherwise bind casts the root and builds an immutable binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class IncludeUserRegistrationGenderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView urgGenderIcon;

  @NonNull
  public final TextView urgGenderLabel;

  private IncludeUserRegistrationGenderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView urgGenderIcon, @NonNull TextView urgGenderLabel) {
    this.rootView = rootView;
    this.urgGenderIcon = urgGenderIcon;
    this.urgGenderLabel = urgGenderLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeUserRegistrationGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attach is passed as false so the inflater returns the layout root; addView then attaches only
   * on request, which needs a non-null parent.
   */
  @NonNull
  public static IncludeUserRegistrationGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_user_registration_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeUserRegistrationGenderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With the icon present and the label missing, id is R.id.urg_gender_label at the break, and
    // the exception names that view.
    missingId: {
      id = R.id.urg_gender_icon;
      ImageView urgGenderIcon = ViewBindings.findChildViewById(rootView, id);
      if (urgGenderIcon == null) {
        break missingId;
      }

      id = R.id.urg_gender_label;
      TextView urgGenderLabel = ViewBindings.findChildViewById(rootView, id);
      if (urgGenderLabel == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new IncludeUserRegistrationGenderBinding((LinearLayout) rootView, urgGenderIcon,
          urgGenderLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
