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

public final class ItemAbWorkflowRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemAbWorkflowRightIcon;

  @NonNull
  public final TextView itemAbWorkflowRightText;

  private ItemAbWorkflowRightBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemAbWorkflowRightIcon, @NonNull TextView itemAbWorkflowRightText) {
    this.rootView = rootView;
    this.itemAbWorkflowRightIcon = itemAbWorkflowRightIcon;
    this.itemAbWorkflowRightText = itemAbWorkflowRightText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAbWorkflowRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAbWorkflowRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ab_workflow_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAbWorkflowRightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_ab_workflow_right_icon;
      ImageView itemAbWorkflowRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemAbWorkflowRightIcon == null) {
        break missingId;
      }

      id = R.id.item_ab_workflow_right_text;
      TextView itemAbWorkflowRightText = ViewBindings.findChildViewById(rootView, id);
      if (itemAbWorkflowRightText == null) {
        break missingId;
      }

      return new ItemAbWorkflowRightBinding((LinearLayout) rootView, itemAbWorkflowRightIcon, itemAbWorkflowRightText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
