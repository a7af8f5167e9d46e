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

public final class ItemAbWorkflowLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemAbWorkflowLeftIcon;

  @NonNull
  public final TextView itemAbWorkflowLeftText;

  private ItemAbWorkflowLeftBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemAbWorkflowLeftIcon, @NonNull TextView itemAbWorkflowLeftText) {
    this.rootView = rootView;
    this.itemAbWorkflowLeftIcon = itemAbWorkflowLeftIcon;
    this.itemAbWorkflowLeftText = itemAbWorkflowLeftText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAbWorkflowLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAbWorkflowLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ab_workflow_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAbWorkflowLeftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_ab_workflow_left_icon;
      ImageView itemAbWorkflowLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemAbWorkflowLeftIcon == null) {
        break missingId;
      }

      id = R.id.item_ab_workflow_left_text;
      TextView itemAbWorkflowLeftText = ViewBindings.findChildViewById(rootView, id);
      if (itemAbWorkflowLeftText == null) {
        break missingId;
      }

      return new ItemAbWorkflowLeftBinding((LinearLayout) rootView, itemAbWorkflowLeftIcon, itemAbWorkflowLeftText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
