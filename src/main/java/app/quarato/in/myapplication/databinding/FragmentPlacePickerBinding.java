/*
 * Binds the place picker layout, rooted in a ConstraintLayout, to typed references for a back
 * button, a map pin, a recenter button, a coordinator and two nested bottom-sheet bindings.
 * inflate creates the tree and calls bind, which finds six children by ID in a fixed order. The
 * two bottom-sheet children are not stored as plain views: each is passed to the bind method of
 * its own binding class, so their inner views are resolved in the same pass. The object is built
 * only after every lookup and nested bind has returned.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class FragmentPlacePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView placePickerBack;

  /**
   * Nested binding over the view found under place_picker_bottom_sheet; its own fields reach the
   * children of that sheet.
   */
  @NonNull
  public final BottomSheetDialogFragmentPlacePickerBinding placePickerBottomSheet;

  @NonNull
  public final CoordinatorLayout placePickerCoordinator;

  /**
   * Nested binding over the view found under place_picker_location_input_bottom_sheet, resolved
   * the same way.
   */
  @NonNull
  public final BottomSheetLocationInputBinding placePickerLocationInputBottomSheet;

  @NonNull
  public final ImageView placePickerMapPin;

  @NonNull
  public final ImageView placePickerMapRecenterButton;

  private FragmentPlacePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView placePickerBack,
      @NonNull BottomSheetDialogFragmentPlacePickerBinding placePickerBottomSheet,
      @NonNull CoordinatorLayout placePickerCoordinator,
      @NonNull BottomSheetLocationInputBinding placePickerLocationInputBottomSheet,
      @NonNull ImageView placePickerMapPin, @NonNull ImageView placePickerMapRecenterButton) {
    this.rootView = rootView;
    this.placePickerBack = placePickerBack;
    this.placePickerBottomSheet = placePickerBottomSheet;
    this.placePickerCoordinator = placePickerCoordinator;
    this.placePickerLocationInputBottomSheet = placePickerLocationInputBottomSheet;
    this.placePickerMapPin = placePickerMapPin;
    this.placePickerMapRecenterButton = placePickerMapRecenterButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlacePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlacePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays off during inflation so the root is added to parent only by the addView
    // call below, when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_place_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlacePickerBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.place_picker_back;
      ImageView placePickerBack = ViewBindings.findChildViewById(rootView, id);
      if (placePickerBack == null) {
        break missingId;
      }

      id = R.id.place_picker_bottom_sheet;
      View placePickerBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (placePickerBottomSheet == null) {
        break missingId;
      }
      // The nested bind runs right after its container is found, before the coordinator lookup; if
      // it throws for a missing inner view, that exception leaves this method and the message
      // below is never built.
      BottomSheetDialogFragmentPlacePickerBinding placePickerBottomSheetBinding = BottomSheetDialogFragmentPlacePickerBinding.bind(placePickerBottomSheet);

      id = R.id.place_picker_coordinator;
      CoordinatorLayout placePickerCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (placePickerCoordinator == null) {
        break missingId;
      }

      id = R.id.place_picker_location_input_bottom_sheet;
      View placePickerLocationInputBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (placePickerLocationInputBottomSheet == null) {
        break missingId;
      }
      BottomSheetLocationInputBinding placePickerLocationInputBottomSheetBinding = BottomSheetLocationInputBinding.bind(placePickerLocationInputBottomSheet);

      id = R.id.place_picker_map_pin;
      ImageView placePickerMapPin = ViewBindings.findChildViewById(rootView, id);
      if (placePickerMapPin == null) {
        break missingId;
      }

      id = R.id.place_picker_map_recenter_button;
      ImageView placePickerMapRecenterButton = ViewBindings.findChildViewById(rootView, id);
      if (placePickerMapRecenterButton == null) {
        break missingId;
      }

      // Passes the nested binding objects rather than the raw container views, so callers reach
      // sheet children through placePickerBottomSheet and placePickerLocationInputBottomSheet.
      return new FragmentPlacePickerBinding((ConstraintLayout) rootView, placePickerBack,
          placePickerBottomSheetBinding, placePickerCoordinator,
          placePickerLocationInputBottomSheetBinding, placePickerMapPin, placePickerMapRecenterButton);
    }
    // id holds whichever of the six lookups failed first, for example place_picker_map_pin when
    // every earlier child exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
