/*
 * Gives typed access to the add-contacts layout. Inflate creates the view tree from the layout
 * resource, and bind resolves nine required children by id in a fixed order before building the
 * binding. A scroll container, a list container and an add-contact row are among them. The first
 * missing id stops binding with an exception that names it. The root must be a LinearLayout.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class ActivityAddContactsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout acAddContact;

  @NonNull
  public final ImageView acAddContactAction;

  /**
   * Typed as a plain View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View acAddContactDivider;

  @NonNull
  public final TextView acAddContactText;

  @NonNull
  public final ImageView acBanner;

  /**
   * A container whose children are reached only through it, since none of them has a field here.
   */
  @NonNull
  public final LinearLayout acContactsListContainer;

  @NonNull
  public final TextView acDescription;

  /**
   * Both this scroll view and the contact views are found by searching from the root, so nesting
   * depth does not matter to the lookup.
   */
  @NonNull
  public final ScrollView acMainContainer;

  @NonNull
  public final TextView acTitle;

  private ActivityAddContactsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout acAddContact, @NonNull ImageView acAddContactAction,
      @NonNull View acAddContactDivider, @NonNull TextView acAddContactText,
      @NonNull ImageView acBanner, @NonNull LinearLayout acContactsListContainer,
      @NonNull TextView acDescription, @NonNull ScrollView acMainContainer,
      @NonNull TextView acTitle) {
    this.rootView = rootView;
    this.acAddContact = acAddContact;
    this.acAddContactAction = acAddContactAction;
    this.acAddContactDivider = acAddContactDivider;
    this.acAddContactText = acAddContactText;
    this.acBanner = acBanner;
    this.acContactsListContainer = acContactsListContainer;
    this.acDescription = acDescription;
    this.acMainContainer = acMainContainer;
    this.acTitle = acTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached with parent used only for layout params, then adds the view by hand when
    // asked. In that case parent must not be null.
    View root = inflater.inflate(R.layout.activity_add_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddContactsBinding bind(@NonNull View rootView) {
    int id;
    // Every break jumps past the constructor call to the exception below. At that point id holds
    // the id that could not be found.
    missingId: {
      id = R.id.ac_add_contact;
      // A null result means no descendant of the root carries this id. It also means null when the
      // root is not a ViewGroup at all.
      ConstraintLayout acAddContact = ViewBindings.findChildViewById(rootView, id);
      if (acAddContact == null) {
        break missingId;
      }

      id = R.id.ac_add_contact_action;
      ImageView acAddContactAction = ViewBindings.findChildViewById(rootView, id);
      if (acAddContactAction == null) {
        break missingId;
      }

      id = R.id.ac_add_contact_divider;
      // The divider is required like the other views. Its absence aborts binding even though it
      // has no typed behaviour.
      View acAddContactDivider = ViewBindings.findChildViewById(rootView, id);
      if (acAddContactDivider == null) {
        break missingId;
      }

      id = R.id.ac_add_contact_text;
      TextView acAddContactText = ViewBindings.findChildViewById(rootView, id);
      if (acAddContactText == null) {
        break missingId;
      }

      id = R.id.ac_banner;
      ImageView acBanner = ViewBindings.findChildViewById(rootView, id);
      if (acBanner == null) {
        break missingId;
      }

      id = R.id.ac_contacts_list_container;
      LinearLayout acContactsListContainer = ViewBindings.findChildViewById(rootView, id);
      if (acContactsListContainer == null) {
        break missingId;
      }

      id = R.id.ac_description;
      TextView acDescription = ViewBindings.findChildViewById(rootView, id);
      if (acDescription == null) {
        break missingId;
      }

      id = R.id.ac_main_container;
      ScrollView acMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (acMainContainer == null) {
        break missingId;
      }

      id = R.id.ac_title;
      TextView acTitle = ViewBindings.findChildViewById(rootView, id);
      if (acTitle == null) {
        break missingId;
      }

      // Runs only once all nine lookups succeed. Throws ClassCastException if the root is not a
      // LinearLayout.
      return new ActivityAddContactsBinding((LinearLayout) rootView, acAddContact,
          acAddContactAction, acAddContactDivider, acAddContactText, acBanner,
          acContactsListContainer, acDescription, acMainContainer, acTitle);
    }
    // getResourceName gives a full name such as package:id/ac_title. For example, if only ac_title
    // is missing, all eight earlier lookups pass and the message ends with id/ac_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
