/*
 * Binds the activity_trip_help_submit layout, a FrameLayout root holding two TextViews, a Button
 * and an EditText. inflate turns the resource into a view tree and passes it to bind. bind finds
 * the four children by id in a fixed order, stops at the first absent one and throws with its
 * resource name. Otherwise it builds the instance, whose fields are set once and never change.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class ActivityTripHelpSubmitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView thsDescription;

  @NonNull
  public final TextView thsName;

  @NonNull
  public final Button thsSubmit;

  @NonNull
  public final EditText thsUserInput;

  /**
   * Private, so instances come only from bind, after each argument has been checked non-null.
   */
  private ActivityTripHelpSubmitBinding(@NonNull FrameLayout rootView,
      @NonNull TextView thsDescription, @NonNull TextView thsName, @NonNull Button thsSubmit,
      @NonNull EditText thsUserInput) {
    this.rootView = rootView;
    this.thsDescription = thsDescription;
    this.thsName = thsName;
    this.thsSubmit = thsSubmit;
    this.thsUserInput = thsUserInput;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTripHelpSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTripHelpSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout parameters only; attachToRoot false keeps the returned
    // view the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_trip_help_submit, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTripHelpSubmitBinding bind(@NonNull View rootView) {
    // The first missing child breaks out and its id is reported.
    int id;
    // Example: if ths_description, ths_name and ths_submit are found but ths_user_input is not, id
    // ends as R.id.ths_user_input and the message names it.
    missingId: {
      id = R.id.ths_description;
      TextView thsDescription = ViewBindings.findChildViewById(rootView, id);
      if (thsDescription == null) {
        break missingId;
      }

      id = R.id.ths_name;
      TextView thsName = ViewBindings.findChildViewById(rootView, id);
      if (thsName == null) {
        break missingId;
      }

      id = R.id.ths_submit;
      Button thsSubmit = ViewBindings.findChildViewById(rootView, id);
      if (thsSubmit == null) {
        break missingId;
      }

      id = R.id.ths_user_input;
      // The EditText type is enforced by the assignment: a view of an unrelated type under this id
      // throws ClassCastException instead of yielding null.
      EditText thsUserInput = ViewBindings.findChildViewById(rootView, id);
      if (thsUserInput == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root and is reached only when all four children resolved.
      return new ActivityTripHelpSubmitBinding((FrameLayout) rootView, thsDescription, thsName,
          thsSubmit, thsUserInput);
    }
    // getResourceName maps the integer id to its full resource name, so the message shows a
    // readable layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
