/*
 * Wraps the layout_part_payment_screen layout, a ConstraintLayout root with a RecyclerView, a pay
 * text view and a toolbar view, in a typed holder. bind finds each child by id in order. For the
 * toolbar, it hands the found view to ToolbarBinding.bind, so the field is a nested holder rather
 * than a plain view. inflate only inflates the layout and calls bind.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class LayoutPartPaymentScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView cardsRV;

  @NonNull
  public final AppCompatTextView pay;

  @NonNull
  public final ToolbarBinding toolbar;

  private LayoutPartPaymentScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView cardsRV, @NonNull AppCompatTextView pay,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.cardsRV = cardsRV;
    this.pay = pay;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPartPaymentScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPartPaymentScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_part_payment_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPartPaymentScreenBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.cardsRV;
      RecyclerView cardsRV = ViewBindings.findChildViewById(rootView, id);
      if (cardsRV == null) {
        break missingId;
      }

      id = R.id.pay;
      AppCompatTextView pay = ViewBindings.findChildViewById(rootView, id);
      if (pay == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View because only its presence is checked here. It is passed to
      // ToolbarBinding.bind only after the null check, so that call never receives null.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // All three children, including the toolbar holder, must exist before this point. The holder
      // is built in one step, so callers never see it partly filled.
      return new LayoutPartPaymentScreenBinding((ConstraintLayout) rootView, cardsRV, pay,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
