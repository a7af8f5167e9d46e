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
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class LayoutPassOfferHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView lpohIcon;

  @NonNull
  public final TextView lpohText;

  @NonNull
  public final TextView lpohTitle;

  private LayoutPassOfferHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView lpohIcon, @NonNull TextView lpohText, @NonNull TextView lpohTitle) {
    this.rootView = rootView;
    this.lpohIcon = lpohIcon;
    this.lpohText = lpohText;
    this.lpohTitle = lpohTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPassOfferHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPassOfferHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_pass_offer_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPassOfferHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lpoh_icon;
      ImageView lpohIcon = ViewBindings.findChildViewById(rootView, id);
      if (lpohIcon == null) {
        break missingId;
      }

      id = R.id.lpoh_text;
      TextView lpohText = ViewBindings.findChildViewById(rootView, id);
      if (lpohText == null) {
        break missingId;
      }

      id = R.id.lpoh_title;
      TextView lpohTitle = ViewBindings.findChildViewById(rootView, id);
      if (lpohTitle == null) {
        break missingId;
      }

      return new LayoutPassOfferHeaderBinding((LinearLayout) rootView, lpohIcon, lpohText, lpohTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
