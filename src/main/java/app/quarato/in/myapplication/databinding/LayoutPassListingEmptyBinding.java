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

public final class LayoutPassListingEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pleText;

  @NonNull
  public final TextView pleTitle;

  private LayoutPassListingEmptyBinding(@NonNull LinearLayout rootView, @NonNull TextView pleText, @NonNull TextView pleTitle) {
    this.rootView = rootView;
    this.pleText = pleText;
    this.pleTitle = pleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPassListingEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPassListingEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_pass_listing_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPassListingEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ple_text;
      TextView pleText = ViewBindings.findChildViewById(rootView, id);
      if (pleText == null) {
        break missingId;
      }

      id = R.id.ple_title;
      TextView pleTitle = ViewBindings.findChildViewById(rootView, id);
      if (pleTitle == null) {
        break missingId;
      }

      return new LayoutPassListingEmptyBinding((LinearLayout) rootView, pleText, pleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
