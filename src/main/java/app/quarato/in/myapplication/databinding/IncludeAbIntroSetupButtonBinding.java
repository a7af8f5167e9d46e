package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.quarato.in.myapplication.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class IncludeAbIntroSetupButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView abIntroSetupButtonDaysText;

  @NonNull
  public final TextView abIntroSetupButtonPriceText;

  private IncludeAbIntroSetupButtonBinding(@NonNull LinearLayout rootView, @NonNull TextView abIntroSetupButtonDaysText, @NonNull TextView abIntroSetupButtonPriceText) {
    this.rootView = rootView;
    this.abIntroSetupButtonDaysText = abIntroSetupButtonDaysText;
    this.abIntroSetupButtonPriceText = abIntroSetupButtonPriceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAbIntroSetupButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAbIntroSetupButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_ab_intro_setup_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAbIntroSetupButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ab_intro_setup_button_days_text;
      TextView abIntroSetupButtonDaysText = ViewBindings.findChildViewById(rootView, id);
      if (abIntroSetupButtonDaysText == null) {
        break missingId;
      }

      id = R.id.ab_intro_setup_button_price_text;
      TextView abIntroSetupButtonPriceText = ViewBindings.findChildViewById(rootView, id);
      if (abIntroSetupButtonPriceText == null) {
        break missingId;
      }

      return new IncludeAbIntroSetupButtonBinding((LinearLayout) rootView, abIntroSetupButtonDaysText, abIntroSetupButtonPriceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
