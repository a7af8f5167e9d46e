/*
 * Inflates or binds the autobooking introduction bottom sheet and exposes its six views as typed
 * final fields. These are an action button, banner and close images, and text views for booking
 * info, body text and title. Control goes from inflate through bind, which finds each child by id
 * in a fixed order and only then calls the private constructor. A missing view ends binding with a
 * NullPointerException naming it, so a partly filled binding is never returned.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class BottomSheetAutobookingIntroductionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bsAbIntroAction;

  @NonNull
  public final ImageView bsAbIntroBanner;

  @NonNull
  public final TextView bsAbIntroBookingInfo;

  @NonNull
  public final ImageView bsAbIntroCloseButton;

  @NonNull
  public final TextView bsAbIntroText;

  @NonNull
  public final TextView bsAbIntroTitle;

  /**
   * All six views arrive non-null from bind; this constructor does no checking of its own.
   */
  private BottomSheetAutobookingIntroductionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button bsAbIntroAction, @NonNull ImageView bsAbIntroBanner,
      @NonNull TextView bsAbIntroBookingInfo, @NonNull ImageView bsAbIntroCloseButton,
      @NonNull TextView bsAbIntroText, @NonNull TextView bsAbIntroTitle) {
    this.rootView = rootView;
    this.bsAbIntroAction = bsAbIntroAction;
    this.bsAbIntroBanner = bsAbIntroBanner;
    this.bsAbIntroBookingInfo = bsAbIntroBookingInfo;
    this.bsAbIntroCloseButton = bsAbIntroCloseButton;
    this.bsAbIntroText = bsAbIntroText;
    this.bsAbIntroTitle = bsAbIntroTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the same object that was passed to bind, so it is already attached if inflate was
    // called with attachToParent true.
    return rootView;
  }

  @NonNull
  public static BottomSheetAutobookingIntroductionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached inflation: the root gets no layout params from a parent until something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAutobookingIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so the root is added at most once, by the addView call
    // below when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_autobooking_introduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAutobookingIntroductionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in the same order as the constructor's parameters; with two views absent, the
    // error names the one checked first, for example the banner before the close button.
    missingId: {
      id = R.id.bs_ab_intro_action;
      Button bsAbIntroAction = ViewBindings.findChildViewById(rootView, id);
      if (bsAbIntroAction == null) {
        break missingId;
      }

      id = R.id.bs_ab_intro_banner;
      ImageView bsAbIntroBanner = ViewBindings.findChildViewById(rootView, id);
      if (bsAbIntroBanner == null) {
        break missingId;
      }

      id = R.id.bs_ab_intro_booking_info;
      TextView bsAbIntroBookingInfo = ViewBindings.findChildViewById(rootView, id);
      if (bsAbIntroBookingInfo == null) {
        break missingId;
      }

      id = R.id.bs_ab_intro_close_button;
      ImageView bsAbIntroCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (bsAbIntroCloseButton == null) {
        break missingId;
      }

      id = R.id.bs_ab_intro_text;
      TextView bsAbIntroText = ViewBindings.findChildViewById(rootView, id);
      if (bsAbIntroText == null) {
        break missingId;
      }

      id = R.id.bs_ab_intro_title;
      TextView bsAbIntroTitle = ViewBindings.findChildViewById(rootView, id);
      if (bsAbIntroTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all six lookups pass, so a wrong root type
      // shows up as ClassCastException, not as a missing-view error.
      return new BottomSheetAutobookingIntroductionBinding((ConstraintLayout) rootView,
          bsAbIntroAction, bsAbIntroBanner, bsAbIntroBookingInfo, bsAbIntroCloseButton,
          bsAbIntroText, bsAbIntroTitle);
    }
    // The message is built from the resource name of id rather than the raw integer, so the log
    // shows which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
