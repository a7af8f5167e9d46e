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

public final class LayoutPassSaleReminderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lpsrAction;

  @NonNull
  public final LinearLayout lpsrSetReminderLayout;

  @NonNull
  public final TextView lpsrText;

  private LayoutPassSaleReminderBinding(@NonNull LinearLayout rootView, @NonNull TextView lpsrAction, @NonNull LinearLayout lpsrSetReminderLayout, @NonNull TextView lpsrText) {
    this.rootView = rootView;
    this.lpsrAction = lpsrAction;
    this.lpsrSetReminderLayout = lpsrSetReminderLayout;
    this.lpsrText = lpsrText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPassSaleReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPassSaleReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_pass_sale_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPassSaleReminderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lpsr_action;
      TextView lpsrAction = ViewBindings.findChildViewById(rootView, id);
      if (lpsrAction == null) {
        break missingId;
      }

      id = R.id.lpsr_set_reminder_layout;
      LinearLayout lpsrSetReminderLayout = ViewBindings.findChildViewById(rootView, id);
      if (lpsrSetReminderLayout == null) {
        break missingId;
      }

      id = R.id.lpsr_text;
      TextView lpsrText = ViewBindings.findChildViewById(rootView, id);
      if (lpsrText == null) {
        break missingId;
      }

      return new LayoutPassSaleReminderBinding((LinearLayout) rootView, lpsrAction, lpsrSetReminderLayout, lpsrText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
