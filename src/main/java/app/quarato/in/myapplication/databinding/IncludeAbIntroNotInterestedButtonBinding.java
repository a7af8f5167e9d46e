package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.quarato.in.myapplication.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class IncludeAbIntroNotInterestedButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView abIntroNotInterestedButtonIcon;

  private IncludeAbIntroNotInterestedButtonBinding(@NonNull LinearLayout rootView, @NonNull ImageView abIntroNotInterestedButtonIcon) {
    this.rootView = rootView;
    this.abIntroNotInterestedButtonIcon = abIntroNotInterestedButtonIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAbIntroNotInterestedButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAbIntroNotInterestedButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_ab_intro_not_interested_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAbIntroNotInterestedButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ab_intro_not_interested_button_icon;
      ImageView abIntroNotInterestedButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (abIntroNotInterestedButtonIcon == null) {
        break missingId;
      }

      return new IncludeAbIntroNotInterestedButtonBinding((LinearLayout) rootView, abIntroNotInterestedButtonIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
