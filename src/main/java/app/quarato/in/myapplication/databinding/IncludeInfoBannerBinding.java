/*
 * Binds the include_info_banner layout: a ConstraintLayout root with an icon, a main text and a
 * sub text. Either inflate overload builds the view tree and calls bind, which resolves the three
 * children by ID and passes them with the root to the private constructor. The root has no field
 * besides rootView, which getRoot exposes.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class IncludeInfoBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView infoBannerIcon;

  @NonNull
  public final TextView infoBannerSubText;

  @NonNull
  public final TextView infoBannerText;

  private IncludeInfoBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView infoBannerIcon, @NonNull TextView infoBannerSubText,
      @NonNull TextView infoBannerText) {
    this.rootView = rootView;
    this.infoBannerIcon = infoBannerIcon;
    this.infoBannerSubText = infoBannerSubText;
    this.infoBannerText = infoBannerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeInfoBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeInfoBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while the addView below attaches, so attachToParent set to
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.include_info_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeInfoBannerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run icon, sub text, text; the order decides which ID the exception names when more
    // than one is absent.
    missingId: {
      id = R.id.info_banner_icon;
      ImageView infoBannerIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoBannerIcon == null) {
        break missingId;
      }

      id = R.id.info_banner_sub_text;
      TextView infoBannerSubText = ViewBindings.findChildViewById(rootView, id);
      if (infoBannerSubText == null) {
        break missingId;
      }

      id = R.id.info_banner_text;
      TextView infoBannerText = ViewBindings.findChildViewById(rootView, id);
      if (infoBannerText == null) {
        break missingId;
      }

      // The root is cast last, after all children are resolved, so a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new IncludeInfoBannerBinding((ConstraintLayout) rootView, infoBannerIcon,
          infoBannerSubText, infoBannerText);
    }
    // If info_banner_sub_text is missing, id holds R.id.info_banner_sub_text and the message ends
    // with id/info_banner_sub_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
