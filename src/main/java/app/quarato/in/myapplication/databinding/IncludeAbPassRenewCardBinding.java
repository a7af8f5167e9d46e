package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.quarato.in.myapplication.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class IncludeAbPassRenewCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CheckBox abPassRenewCardCheckbox;

  @NonNull
  public final TextView abPassRenewCardFinalPrice;

  @NonNull
  public final TextView abPassRenewCardPrice;

  @NonNull
  public final TextView abPassRenewCardValidity;

  private IncludeAbPassRenewCardBinding(@NonNull CardView rootView, @NonNull CheckBox abPassRenewCardCheckbox, @NonNull TextView abPassRenewCardFinalPrice, @NonNull TextView abPassRenewCardPrice, @NonNull TextView abPassRenewCardValidity) {
    this.rootView = rootView;
    this.abPassRenewCardCheckbox = abPassRenewCardCheckbox;
    this.abPassRenewCardFinalPrice = abPassRenewCardFinalPrice;
    this.abPassRenewCardPrice = abPassRenewCardPrice;
    this.abPassRenewCardValidity = abPassRenewCardValidity;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAbPassRenewCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAbPassRenewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_ab_pass_renew_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAbPassRenewCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ab_pass_renew_card_checkbox;
      CheckBox abPassRenewCardCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (abPassRenewCardCheckbox == null) {
        break missingId;
      }

      id = R.id.ab_pass_renew_card_final_price;
      TextView abPassRenewCardFinalPrice = ViewBindings.findChildViewById(rootView, id);
      if (abPassRenewCardFinalPrice == null) {
        break missingId;
      }

      id = R.id.ab_pass_renew_card_price;
      TextView abPassRenewCardPrice = ViewBindings.findChildViewById(rootView, id);
      if (abPassRenewCardPrice == null) {
        break missingId;
      }

      id = R.id.ab_pass_renew_card_validity;
      TextView abPassRenewCardValidity = ViewBindings.findChildViewById(rootView, id);
      if (abPassRenewCardValidity == null) {
        break missingId;
      }

      return new IncludeAbPassRenewCardBinding((CardView) rootView, abPassRenewCardCheckbox, abPassRenewCardFinalPrice, abPassRenewCardPrice, abPassRenewCardValidity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
