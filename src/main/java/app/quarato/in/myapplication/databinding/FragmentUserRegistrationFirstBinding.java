/*
 * Holds typed references to the views of the fragment_user_registration_first layout, so callers
 * don't have to repeat id lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind finds each required view by id under that root and wraps the three included gender
 * subtrees in nested IncludeUserRegistrationGenderBinding objects. It then passes everything to
 * the private constructor. All references are final and set once, so a binding reflects exactly
 * one inflated tree. If any view is absent, bind throws instead of returning a partly filled
 * object.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentUserRegistrationFirstBinding implements ViewBinding {
  /**
   * The outermost view of the layout. bind casts its argument to ConstraintLayout before storing
   * it, so a root of any other type never gets this far.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView fragUsrReg1Action;

  @NonNull
  public final TextView fragUsrReg1ChangeReferralCode;

  @NonNull
  public final TextInputEditText fragUsrReg1EmailInput;

  @NonNull
  public final TextInputLayout fragUsrReg1EmailInputWrapper;

  /**
   * Each gender entry is found by its own id and wrapped in its own nested binding. The three
   * fields share a type but point at different included subtrees.
   */
  @NonNull
  public final IncludeUserRegistrationGenderBinding fragUsrReg1GenderFemale;

  @NonNull
  public final TextView fragUsrReg1GenderLabel;

  @NonNull
  public final IncludeUserRegistrationGenderBinding fragUsrReg1GenderMale;

  @NonNull
  public final IncludeUserRegistrationGenderBinding fragUsrReg1GenderOther;

  @NonNull
  public final TextView fragUsrReg1HaveReferralCode;

  @NonNull
  public final TextInputEditText fragUsrReg1NameInput;

  @NonNull
  public final TextInputLayout fragUsrReg1NameInputWrapper;

  @NonNull
  public final TextView fragUsrReg1ReferConditions;

  @NonNull
  public final TextView fragUsrReg1RefereeDetails;

  @NonNull
  public final TextView fragUsrReg1ReferralMessage;

  /**
   * A ConstraintLayout Group: changing its visibility applies to every view it references, so
   * those views can be shown or hidden together in one call.
   */
  @NonNull
  public final Group fragUsrReg1ReferralMessageGroup;

  @NonNull
  public final TextView fragUsrReg1SubTitle;

  @NonNull
  public final TextView fragUsrReg1Title;

  /**
   * Only bind calls this, and only after every lookup has succeeded, which is what lets each field
   * be non-null.
   */
  private FragmentUserRegistrationFirstBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fragUsrReg1Action, @NonNull TextView fragUsrReg1ChangeReferralCode,
      @NonNull TextInputEditText fragUsrReg1EmailInput,
      @NonNull TextInputLayout fragUsrReg1EmailInputWrapper,
      @NonNull IncludeUserRegistrationGenderBinding fragUsrReg1GenderFemale,
      @NonNull TextView fragUsrReg1GenderLabel,
      @NonNull IncludeUserRegistrationGenderBinding fragUsrReg1GenderMale,
      @NonNull IncludeUserRegistrationGenderBinding fragUsrReg1GenderOther,
      @NonNull TextView fragUsrReg1HaveReferralCode,
      @NonNull TextInputEditText fragUsrReg1NameInput,
      @NonNull TextInputLayout fragUsrReg1NameInputWrapper,
      @NonNull TextView fragUsrReg1ReferConditions, @NonNull TextView fragUsrReg1RefereeDetails,
      @NonNull TextView fragUsrReg1ReferralMessage,
      @NonNull Group fragUsrReg1ReferralMessageGroup, @NonNull TextView fragUsrReg1SubTitle,
      @NonNull TextView fragUsrReg1Title) {
    this.rootView = rootView;
    this.fragUsrReg1Action = fragUsrReg1Action;
    this.fragUsrReg1ChangeReferralCode = fragUsrReg1ChangeReferralCode;
    this.fragUsrReg1EmailInput = fragUsrReg1EmailInput;
    this.fragUsrReg1EmailInputWrapper = fragUsrReg1EmailInputWrapper;
    this.fragUsrReg1GenderFemale = fragUsrReg1GenderFemale;
    this.fragUsrReg1GenderLabel = fragUsrReg1GenderLabel;
    this.fragUsrReg1GenderMale = fragUsrReg1GenderMale;
    this.fragUsrReg1GenderOther = fragUsrReg1GenderOther;
    this.fragUsrReg1HaveReferralCode = fragUsrReg1HaveReferralCode;
    this.fragUsrReg1NameInput = fragUsrReg1NameInput;
    this.fragUsrReg1NameInputWrapper = fragUsrReg1NameInputWrapper;
    this.fragUsrReg1ReferConditions = fragUsrReg1ReferConditions;
    this.fragUsrReg1RefereeDetails = fragUsrReg1RefereeDetails;
    this.fragUsrReg1ReferralMessage = fragUsrReg1ReferralMessage;
    this.fragUsrReg1ReferralMessageGroup = fragUsrReg1ReferralMessageGroup;
    this.fragUsrReg1SubTitle = fragUsrReg1SubTitle;
    this.fragUsrReg1Title = fragUsrReg1Title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Same object that bind received, narrowed to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentUserRegistrationFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the root have no container to be resolved
    // against, so use the three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserRegistrationFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent while still
    // returning the inflated root. With true it would return parent itself, and bind would search
    // the wrong tree.
    View root = inflater.inflate(R.layout.fragment_user_registration_first, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserRegistrationFirstBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block and skips the return. Control reaches the
    // throw below only with id holding the first missing view's id.
    missingId: {
      id = R.id.frag_usr_reg1_action;
      // findChildViewById returns null when no view with this id exists below rootView. Its result
      // is assigned to the declared type unchecked, so a view of another class fails here with
      // ClassCastException rather than a missing-id error.
      ImageView fragUsrReg1Action = ViewBindings.findChildViewById(rootView, id);
      if (fragUsrReg1Action == null) {
        break missingId;
      }

      id = R.id.frag_usr_reg1_change_referral_code;
      TextView fragUsrReg1ChangeReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (fragUsrReg1ChangeReferralCode == null) {
        break missingId;
      }

      id = R.id.frag_usr_reg1_email_input;
      TextInputEditText fragUsrReg1EmailInput = ViewBindings.findChildViewById(rootView, id);
      if (fragUsrReg1EmailInput == null) {
        break missingId;
      }

      id = R.id.frag_usr_reg1_email_input_wrapper;
      TextInputLayout fragUsrReg1EmailInputWrapper = ViewBindings.findChildViewById(rootView, id);
      if (fragUsrReg1EmailInputWrapper == null) {
        break missingId;
      }

      id = R.id.frag_usr_reg1_gender_female;
      // An included layout is fetched as a plain View and then given to the nested binding's bind,
      // which treats that view as its own root.
      View fragUsrReg1GenderFemale = ViewBindings.findChildViewById(rootView, id);
      if (fragUsrReg1GenderFemale == null) {
        break missingId;
      }
      IncludeUserRegistrationGenderBinding binding_fragUsrReg1GenderFemale = IncludeUserRegistrationGenderBinding.bind(fragUsrReg1GenderFemale);

      id = R.id.frag_usr_reg1_gender_label;
      TextView fragUsrReg1GenderLabel = ViewBindings.findChildViewById(rootView, id);
      if (fragUsrReg1GenderLabel == null) {
        break missingId;
      }

      id = R.id.frag_usr_reg1_gender_male;
      View fragUsrReg1GenderMale = ViewBindings.findChildViewById(rootView, id);
      if (fragUsrReg1GenderMale == null) {
        break missingId;
      }
      IncludeUserRegistrationGenderBinding binding_fragUsrReg1GenderMale = IncludeUserRegistrationGenderBinding.bind(fragUsrReg1GenderMale);

      id = R.id.frag_usr_reg1_gender_other;
      View fragUsrReg1GenderOther = ViewBindings.findChildViewById(rootView, id);
      if (fragUsrReg1GenderOther == null) {
        break missingId;
      }
      IncludeUserRegistrationGenderBinding binding_fragUsrReg1GenderOther = IncludeUserRegistrationGenderBinding.bind(fragUsrReg1GenderOther);

      id = R.id.frag_usr_reg1_have_referral_code;
      TextView fragUsrReg1HaveReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (fragUsrReg1HaveReferralCode == null) {
        break missingId;
      }

      id = R.id.frag_usr_reg1_name_input;
      TextInputEditText fragUsrReg1NameInput = ViewBindings.findChildViewById(rootView, id);
      if (fragUsrReg1NameInput == null) {
        break missingId;
      }

      id = R.id.frag_usr_reg1_name_input_wrapper;
      TextInputLayout fragUsrReg1NameInputWrapper = ViewBindings.findChildViewById(rootView, id);
      if (fragUsrReg1NameInputWrapper == null) {
        break missingId;
      }

      id = R.id.frag_usr_reg1_refer_conditions;
      TextView fragUsrReg1ReferConditions = ViewBindings.findChildViewById(rootView, id);
      if (fragUsrReg1ReferConditions == null) {
        break missingId;
      }

      id = R.id.frag_usr_reg1_referee_details;
      TextView fragUsrReg1RefereeDetails = ViewBindings.findChildViewById(rootView, id);
      if (fragUsrReg1RefereeDetails == null) {
        break missingId;
      }

      id = R.id.frag_usr_reg1_referral_message;
      TextView fragUsrReg1ReferralMessage = ViewBindings.findChildViewById(rootView, id);
      if (fragUsrReg1ReferralMessage == null) {
        break missingId;
      }

      id = R.id.frag_usr_reg1_referral_message_group;
      Group fragUsrReg1ReferralMessageGroup = ViewBindings.findChildViewById(rootView, id);
      if (fragUsrReg1ReferralMessageGroup == null) {
        break missingId;
      }

      id = R.id.frag_usr_reg1_sub_title;
      TextView fragUsrReg1SubTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragUsrReg1SubTitle == null) {
        break missingId;
      }

      id = R.id.frag_usr_reg1_title;
      TextView fragUsrReg1Title = ViewBindings.findChildViewById(rootView, id);
      if (fragUsrReg1Title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, even after every lookup has passed.
      return new FragmentUserRegistrationFirstBinding((ConstraintLayout) rootView,
          fragUsrReg1Action, fragUsrReg1ChangeReferralCode, fragUsrReg1EmailInput,
          fragUsrReg1EmailInputWrapper, binding_fragUsrReg1GenderFemale, fragUsrReg1GenderLabel,
          binding_fragUsrReg1GenderMale, binding_fragUsrReg1GenderOther,
          fragUsrReg1HaveReferralCode, fragUsrReg1NameInput, fragUsrReg1NameInputWrapper,
          fragUsrReg1ReferConditions, fragUsrReg1RefereeDetails, fragUsrReg1ReferralMessage,
          fragUsrReg1ReferralMessageGroup, fragUsrReg1SubTitle, fragUsrReg1Title);
    }
    // Example: if the action and change-referral-code lookups succeed but the email input is
    // absent, id still holds R.id.frag_usr_reg1_email_input, and getResourceName turns it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding with a null field can exist; a missing view surfaces at bind
    // time instead of at a later dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
