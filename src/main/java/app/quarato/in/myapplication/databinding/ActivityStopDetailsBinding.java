/*
 * Binds activity_stop_details, whose one tracked child is an included sub-layout exposed through
 * its own ContentStopDetailsBinding. bind finds the included view by ID, delegates to that
 * binding's bind, and stores the result with the CoordinatorLayout root. A missing include raises
 * a NullPointerException naming its ID.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class ActivityStopDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ContentStopDetailsBinding stopDetailsContent;

  private ActivityStopDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ContentStopDetailsBinding stopDetailsContent) {
    this.rootView = rootView;
    this.stopDetailsContent = stopDetailsContent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStopDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStopDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root; any attaching is done by the
    // line below.
    View root = inflater.inflate(R.layout.activity_stop_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStopDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.stop_details_content;
      View stopDetailsContent = ViewBindings.findChildViewById(rootView, id);
      if (stopDetailsContent == null) {
        break missingId;
      }
      // Any exception from the nested bind passes straight out, since it runs outside the
      // missing-ID path; the throw below covers only the include itself.
      ContentStopDetailsBinding binding_stopDetailsContent = ContentStopDetailsBinding.bind(stopDetailsContent);

      // Requires the layout root to be a CoordinatorLayout, otherwise the cast throws
      // ClassCastException.
      return new ActivityStopDetailsBinding((CoordinatorLayout) rootView, binding_stopDetailsContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
