package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.appbar.AppBarLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.quarato.in.myapplication.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ToolbarSlotsLayoutBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout slotsToolbar;

  @NonNull
  public final TextView toolbarSlotsSubtitle;

  @NonNull
  public final TextView toolbarSlotsTitle;

  private ToolbarSlotsLayoutBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout slotsToolbar, @NonNull TextView toolbarSlotsSubtitle, @NonNull TextView toolbarSlotsTitle) {
    this.rootView = rootView;
    this.slotsToolbar = slotsToolbar;
    this.toolbarSlotsSubtitle = toolbarSlotsSubtitle;
    this.toolbarSlotsTitle = toolbarSlotsTitle;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarSlotsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarSlotsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_slots_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarSlotsLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      AppBarLayout slotsToolbar = (AppBarLayout) rootView;

      id = R.id.toolbar_slots_subtitle;
      TextView toolbarSlotsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSlotsSubtitle == null) {
        break missingId;
      }

      id = R.id.toolbar_slots_title;
      TextView toolbarSlotsTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSlotsTitle == null) {
        break missingId;
      }

      return new ToolbarSlotsLayoutBinding((AppBarLayout) rootView, slotsToolbar, toolbarSlotsSubtitle, toolbarSlotsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
