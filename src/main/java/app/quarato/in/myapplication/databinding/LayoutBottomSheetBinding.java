/*
 * Binds a bottom sheet layout rooted at a LinearLayout that holds a title row, its text and a
 * RecyclerView. Both inflate methods end in bind, which looks the three children up in turn and
 * throws a NullPointerException naming the first one that is absent.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class LayoutBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind only finds this view; it sets no adapter or layout manager, so the caller must supply
   * both before the list shows anything.
   */
  @NonNull
  public final RecyclerView bottomRecyclerView;

  @NonNull
  public final LinearLayout bottomTitle;

  @NonNull
  public final TextView bottomTitleText;

  private LayoutBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView bottomRecyclerView, @NonNull LinearLayout bottomTitle,
      @NonNull TextView bottomTitleText) {
    this.rootView = rootView;
    this.bottomRecyclerView = bottomRecyclerView;
    this.bottomTitle = bottomTitle;
    this.bottomTitleText = bottomTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false means the call returns the layout root. When
    // attachToParent is true, the root is added by hand, so parent must be non-null.
    View root = inflater.inflate(R.layout.layout_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Any null lookup jumps past the constructor to the throw below, with id still holding the id
    // that failed.
    missingId: {
      id = R.id.bottom_recycler_view;
      RecyclerView bottomRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bottomRecyclerView == null) {
        break missingId;
      }

      id = R.id.bottom_title;
      LinearLayout bottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomTitle == null) {
        break missingId;
      }

      id = R.id.bottom_title_text;
      TextView bottomTitleText = ViewBindings.findChildViewById(rootView, id);
      if (bottomTitleText == null) {
        break missingId;
      }

      // The root element must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutBottomSheetBinding((LinearLayout) rootView, bottomRecyclerView, bottomTitle,
          bottomTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
