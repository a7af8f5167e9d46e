/*
 * Binds the place picker bottom sheet, holding a title, an action button, an info image and two
 * text input fields, each with its TextInputLayout wrapper. Both inflate overloads create the tree
 * from the layout resource and pass its root to bind. bind finds the seven children in a fixed
 * order, keeping the id of the current one. It then either builds the binding or throws a
 * NullPointerException naming the first absent id. Fields are public and final, so a binding's
 * view references never change after construction.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class BottomSheetDialogFragmentPlacePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bsPlacePickerAction;

  @NonNull
  public final ImageView bsPlacePickerDetailInfo;

  /**
   * The input and its wrapper are separate fields, each found by its own id, so both ids must
   * exist in the layout.
   */
  @NonNull
  public final TextInputEditText bsPlacePickerDetailInput;

  @NonNull
  public final TextInputLayout bsPlacePickerDetailInputWrapper;

  @NonNull
  public final TextInputEditText bsPlacePickerLocationInput;

  @NonNull
  public final TextInputLayout bsPlacePickerLocationInputWrapper;

  @NonNull
  public final TextView bsPlacePickerTitle;

  /**
   * Only bind calls this, with every argument already checked non-null.
   */
  private BottomSheetDialogFragmentPlacePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button bsPlacePickerAction, @NonNull ImageView bsPlacePickerDetailInfo,
      @NonNull TextInputEditText bsPlacePickerDetailInput,
      @NonNull TextInputLayout bsPlacePickerDetailInputWrapper,
      @NonNull TextInputEditText bsPlacePickerLocationInput,
      @NonNull TextInputLayout bsPlacePickerLocationInputWrapper,
      @NonNull TextView bsPlacePickerTitle) {
    this.rootView = rootView;
    this.bsPlacePickerAction = bsPlacePickerAction;
    this.bsPlacePickerDetailInfo = bsPlacePickerDetailInfo;
    this.bsPlacePickerDetailInput = bsPlacePickerDetailInput;
    this.bsPlacePickerDetailInputWrapper = bsPlacePickerDetailInputWrapper;
    this.bsPlacePickerLocationInput = bsPlacePickerLocationInput;
    this.bsPlacePickerLocationInputWrapper = bsPlacePickerLocationInputWrapper;
    this.bsPlacePickerTitle = bsPlacePickerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that was inflated or passed to bind, already in the parent's hierarchy if
    // inflate attached it.
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogFragmentPlacePickerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent for layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogFragmentPlacePickerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true the root is added by addView below,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog_fragment_place_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogFragmentPlacePickerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Order matters only for the error: a layout lacking both the detail input and the location
    // input reports the detail input, since it is checked first.
    missingId: {
      id = R.id.bs_place_picker_action;
      Button bsPlacePickerAction = ViewBindings.findChildViewById(rootView, id);
      if (bsPlacePickerAction == null) {
        break missingId;
      }

      id = R.id.bs_place_picker_detail_info;
      ImageView bsPlacePickerDetailInfo = ViewBindings.findChildViewById(rootView, id);
      if (bsPlacePickerDetailInfo == null) {
        break missingId;
      }

      id = R.id.bs_place_picker_detail_input;
      TextInputEditText bsPlacePickerDetailInput = ViewBindings.findChildViewById(rootView, id);
      if (bsPlacePickerDetailInput == null) {
        break missingId;
      }

      id = R.id.bs_place_picker_detail_input_wrapper;
      TextInputLayout bsPlacePickerDetailInputWrapper = ViewBindings.findChildViewById(rootView, id);
      if (bsPlacePickerDetailInputWrapper == null) {
        break missingId;
      }

      id = R.id.bs_place_picker_location_input;
      TextInputEditText bsPlacePickerLocationInput = ViewBindings.findChildViewById(rootView, id);
      if (bsPlacePickerLocationInput == null) {
        break missingId;
      }

      id = R.id.bs_place_picker_location_input_wrapper;
      TextInputLayout bsPlacePickerLocationInputWrapper = ViewBindings.findChildViewById(rootView, id);
      if (bsPlacePickerLocationInputWrapper == null) {
        break missingId;
      }

      id = R.id.bs_place_picker_title;
      TextView bsPlacePickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (bsPlacePickerTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views; the cast requires the layout root to
      // be a ConstraintLayout.
      return new BottomSheetDialogFragmentPlacePickerBinding((ConstraintLayout) rootView,
          bsPlacePickerAction, bsPlacePickerDetailInfo, bsPlacePickerDetailInput,
          bsPlacePickerDetailInputWrapper, bsPlacePickerLocationInput,
          bsPlacePickerLocationInputWrapper, bsPlacePickerTitle);
    }
    // The message uses the full resource name of the failing id, for example one ending in
    // id/bs_place_picker_title when only the title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
