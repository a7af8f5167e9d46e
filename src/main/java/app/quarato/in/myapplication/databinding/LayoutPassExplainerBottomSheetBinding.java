package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.quarato.in.myapplication.R;
import com.google.android.material.appbar.AppBarLayout;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class LayoutPassExplainerBottomSheetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout passExplainerAppBar;

  @NonNull
  public final View passExplainerBlankView;

  @NonNull
  public final ImageView passExplainerClose;

  @NonNull
  public final ImageView passExplainerCloseAppBar;

  private LayoutPassExplainerBottomSheetBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout passExplainerAppBar, @NonNull View passExplainerBlankView, @NonNull ImageView passExplainerClose, @NonNull ImageView passExplainerCloseAppBar) {
    this.rootView = rootView;
    this.passExplainerAppBar = passExplainerAppBar;
    this.passExplainerBlankView = passExplainerBlankView;
    this.passExplainerClose = passExplainerClose;
    this.passExplainerCloseAppBar = passExplainerCloseAppBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPassExplainerBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPassExplainerBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_pass_explainer_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPassExplainerBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pass_explainer_app_bar;
      AppBarLayout passExplainerAppBar = ViewBindings.findChildViewById(rootView, id);
      if (passExplainerAppBar == null) {
        break missingId;
      }

      id = R.id.pass_explainer_blank_view;
      View passExplainerBlankView = ViewBindings.findChildViewById(rootView, id);
      if (passExplainerBlankView == null) {
        break missingId;
      }

      id = R.id.pass_explainer_close;
      ImageView passExplainerClose = ViewBindings.findChildViewById(rootView, id);
      if (passExplainerClose == null) {
        break missingId;
      }

      id = R.id.pass_explainer_close_app_bar;
      ImageView passExplainerCloseAppBar = ViewBindings.findChildViewById(rootView, id);
      if (passExplainerCloseAppBar == null) {
        break missingId;
      }

      return new LayoutPassExplainerBottomSheetBinding((CoordinatorLayout) rootView, passExplainerAppBar, passExplainerBlankView, passExplainerClose, passExplainerCloseAppBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
