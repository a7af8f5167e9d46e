/*
 * Binds the list_item_add_contact_details layout: a FrameLayout root with a delete icon and
 * TextViews for a contact's name and phone. inflate builds the view tree and passes it to bind.
 * bind looks up the three children by id in the order delete, name, phone, and throws a
 * NullPointerException naming the first one not found. The root is reachable only through getRoot
 * and is not stored under any other field name.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class ListItemAddContactDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * ImageView with id ac_item_contact_delete, found as a descendant of the root.
   */
  @NonNull
  public final ImageView acItemContactDelete;

  @NonNull
  public final TextView acItemContactName;

  @NonNull
  public final TextView acItemContactPhone;

  private ListItemAddContactDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView acItemContactDelete, @NonNull TextView acItemContactName,
      @NonNull TextView acItemContactPhone) {
    this.rootView = rootView;
    this.acItemContactDelete = acItemContactDelete;
    this.acItemContactName = acItemContactName;
    this.acItemContactPhone = acItemContactPhone;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAddContactDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAddContactDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView below does it when attachToParent is true, and in that
    // case parent must be non-null.
    View root = inflater.inflate(R.layout.list_item_add_contact_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAddContactDetailsBinding bind(@NonNull View rootView) {
    // If the delete icon is missing, the name and phone are never looked up, and the exception
    // names only ac_item_contact_delete.
    int id = R.id.ac_item_contact_delete;
    // Leaving this block means the view with the current id is missing.
    missingId: {
      ImageView acItemContactDelete = ViewBindings.findChildViewById(rootView, id);
      if (acItemContactDelete == null) {
        break missingId;
      }

      id = R.id.ac_item_contact_name;
      TextView acItemContactName = ViewBindings.findChildViewById(rootView, id);
      if (acItemContactName == null) {
        break missingId;
      }

      id = R.id.ac_item_contact_phone;
      TextView acItemContactPhone = ViewBindings.findChildViewById(rootView, id);
      if (acItemContactPhone == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a FrameLayout throws ClassCastException
      // only after all three children are found.
      return new ListItemAddContactDetailsBinding((FrameLayout) rootView, acItemContactDelete,
          acItemContactName, acItemContactPhone);
    }
    // Reached only through a break; id still holds the id of the lookup that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
