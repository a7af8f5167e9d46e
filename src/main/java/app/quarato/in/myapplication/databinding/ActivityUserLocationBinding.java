/*
 * Binds the activity_user_location layout, a LinearLayout root with thirteen typed descendants.
 * These are a bottom button, info and parent containers with an info title and text, and parallel
 * home and work groups, each made of a container, an icon, an EditText input and a TextInputLayout
 * wrapper. inflate builds the tree from the resource and passes it to bind, which looks up the
 * thirteen ids in a fixed order and throws at the first absent one. On success the private
 * constructor stores each view once in a final field, and callers reach the root through getRoot.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

import com.google.android.material.textfield.TextInputLayout;

public final class ActivityUserLocationBinding implements ViewBinding {
  /**
   * Private root, reachable through getRoot; it is the same view passed into bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bottomButton;

  @NonNull
  public final LinearLayout locationHomeContainer;

  @NonNull
  public final ImageView locationHomeIcon;

  /**
   * bind checks locationHomeInput and locationHomeWrapper each by its own id and does not check
   * that one contains the other.
   */
  @NonNull
  public final EditText locationHomeInput;

  @NonNull
  public final TextInputLayout locationHomeWrapper;

  @NonNull
  public final LinearLayout locationInfoContainer;

  @NonNull
  public final TextView locationInfoText;

  @NonNull
  public final TextView locationInfoTitle;

  @NonNull
  public final LinearLayout locationParentContainer;

  @NonNull
  public final LinearLayout locationWorkContainer;

  @NonNull
  public final ImageView locationWorkIcon;

  @NonNull
  public final EditText locationWorkInput;

  @NonNull
  public final TextInputLayout locationWorkWrapper;

  /**
   * Only bind calls this, passing non-null views in the same order as the fields.
   */
  private ActivityUserLocationBinding(@NonNull LinearLayout rootView,
      @NonNull Button bottomButton, @NonNull LinearLayout locationHomeContainer,
      @NonNull ImageView locationHomeIcon, @NonNull EditText locationHomeInput,
      @NonNull TextInputLayout locationHomeWrapper, @NonNull LinearLayout locationInfoContainer,
      @NonNull TextView locationInfoText, @NonNull TextView locationInfoTitle,
      @NonNull LinearLayout locationParentContainer, @NonNull LinearLayout locationWorkContainer,
      @NonNull ImageView locationWorkIcon, @NonNull EditText locationWorkInput,
      @NonNull TextInputLayout locationWorkWrapper) {
    this.rootView = rootView;
    this.bottomButton = bottomButton;
    this.locationHomeContainer = locationHomeContainer;
    this.locationHomeIcon = locationHomeIcon;
    this.locationHomeInput = locationHomeInput;
    this.locationHomeWrapper = locationHomeWrapper;
    this.locationInfoContainer = locationInfoContainer;
    this.locationInfoText = locationInfoText;
    this.locationInfoTitle = locationInfoTitle;
    this.locationParentContainer = locationParentContainer;
    this.locationWorkContainer = locationWorkContainer;
    this.locationWorkIcon = locationWorkIcon;
    this.locationWorkInput = locationWorkInput;
    this.locationWorkWrapper = locationWorkWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself; the parent, if given, only
    // provides layout parameters.
    View root = inflater.inflate(R.layout.activity_user_location, parent, false);
    // Attaching needs a non-null parent because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws with the root already in the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityUserLocationBinding bind(@NonNull View rootView) {
    // The first missing child breaks out and its id is reported.
    int id;
    // The thirteen lookups run in the order below. Example: if the first five are found but
    // location_info_container is absent, the break leaves id equal to R.id.location_info_container
    // and the remaining seven ids go unchecked.
    missingId: {
      id = R.id.bottom_button;
      Button bottomButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }

      id = R.id.location_home_container;
      LinearLayout locationHomeContainer = ViewBindings.findChildViewById(rootView, id);
      if (locationHomeContainer == null) {
        break missingId;
      }

      id = R.id.location_home_icon;
      ImageView locationHomeIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationHomeIcon == null) {
        break missingId;
      }

      id = R.id.location_home_input;
      EditText locationHomeInput = ViewBindings.findChildViewById(rootView, id);
      if (locationHomeInput == null) {
        break missingId;
      }

      id = R.id.location_home_wrapper;
      // TextInputLayout comes from the Material Components library; the typed assignment throws
      // ClassCastException if this id names some other kind of view.
      TextInputLayout locationHomeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (locationHomeWrapper == null) {
        break missingId;
      }

      id = R.id.location_info_container;
      LinearLayout locationInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (locationInfoContainer == null) {
        break missingId;
      }

      id = R.id.location_info_text;
      TextView locationInfoText = ViewBindings.findChildViewById(rootView, id);
      if (locationInfoText == null) {
        break missingId;
      }

      id = R.id.location_info_title;
      TextView locationInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationInfoTitle == null) {
        break missingId;
      }

      id = R.id.location_parent_container;
      LinearLayout locationParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (locationParentContainer == null) {
        break missingId;
      }

      id = R.id.location_work_container;
      LinearLayout locationWorkContainer = ViewBindings.findChildViewById(rootView, id);
      if (locationWorkContainer == null) {
        break missingId;
      }

      id = R.id.location_work_icon;
      ImageView locationWorkIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationWorkIcon == null) {
        break missingId;
      }

      id = R.id.location_work_input;
      EditText locationWorkInput = ViewBindings.findChildViewById(rootView, id);
      if (locationWorkInput == null) {
        break missingId;
      }

      id = R.id.location_work_wrapper;
      TextInputLayout locationWorkWrapper = ViewBindings.findChildViewById(rootView, id);
      if (locationWorkWrapper == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; it runs only after all thirteen children resolve.
      return new ActivityUserLocationBinding((LinearLayout) rootView, bottomButton,
          locationHomeContainer, locationHomeIcon, locationHomeInput, locationHomeWrapper,
          locationInfoContainer, locationInfoText, locationInfoTitle, locationParentContainer,
          locationWorkContainer, locationWorkIcon, locationWorkInput, locationWorkWrapper);
    }
    // Reached only through a break; id is the last id assigned, which is the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
