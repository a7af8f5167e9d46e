/*
 * Gives typed access to the views of the fragment_user_registration_second layout, whose root is a
 * FrameLayout. inflate creates the tree and defers to bind. bind resolves thirteen required views
 * under that root in a fixed order, wraps the included toolbar in an
 * IncludeToolbarSecondaryBinding, and builds the binding through the private constructor. The
 * first lookup that finds nothing stops the search, and bind throws naming that id. A returned
 * binding therefore has every field set.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentUserRegistrationSecondBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts its argument to FrameLayout before storing it here.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button fragUsrReg2ActionDone;

  @NonNull
  public final ImageView fragUsrReg2ActionNext;

  @NonNull
  public final TextView fragUsrReg2AddressInfo;

  @NonNull
  public final TextInputEditText fragUsrReg2AddressInput;

  @NonNull
  public final TextInputLayout fragUsrReg2AddressInputWrapper;

  @NonNull
  public final AppBarLayout fragUsrReg2AppToolbar;

  @NonNull
  public final ImageView fragUsrReg2Banner;

  @NonNull
  public final CollapsingToolbarLayout fragUsrReg2CollapsingToolbar;

  @NonNull
  public final TextInputEditText fragUsrReg2LocationInput;

  @NonNull
  public final TextInputLayout fragUsrReg2LocationInputWrapper;

  @NonNull
  public final TextView fragUsrReg2SubTitle;

  @NonNull
  public final TextView fragUsrReg2Title;

  /**
   * Nested binding over the included toolbar subtree; the views inside that subtree are reached
   * through this object, not through fields of this class.
   */
  @NonNull
  public final IncludeToolbarSecondaryBinding fragUsrReg2Toolbar;

  /**
   * Stores references exactly as bind resolved them, with no checks. Being private, it can only be
   * reached through bind.
   */
  private FragmentUserRegistrationSecondBinding(@NonNull FrameLayout rootView,
      @NonNull Button fragUsrReg2ActionDone, @NonNull ImageView fragUsrReg2ActionNext,
      @NonNull TextView fragUsrReg2AddressInfo,
      @NonNull TextInputEditText fragUsrReg2AddressInput,
      @NonNull TextInputLayout fragUsrReg2AddressInputWrapper,
      @NonNull AppBarLayout fragUsrReg2AppToolbar, @NonNull ImageView fragUsrReg2Banner,
      @NonNull CollapsingToolbarLayout fragUsrReg2CollapsingToolbar,
      @NonNull TextInputEditText fragUsrReg2LocationInput,
      @NonNull TextInputLayout fragUsrReg2LocationInputWrapper,
      @NonNull TextView fragUsrReg2SubTitle, @NonNull TextView fragUsrReg2Title,
      @NonNull IncludeToolbarSecondaryBinding fragUsrReg2Toolbar) {
    this.rootView = rootView;
    this.fragUsrReg2ActionDone = fragUsrReg2ActionDone;
    this.fragUsrReg2ActionNext = fragUsrReg2ActionNext;
    this.fragUsrReg2AddressInfo = fragUsrReg2AddressInfo;
    this.fragUsrReg2AddressInput = fragUsrReg2AddressInput;
    this.fragUsrReg2AddressInputWrapper = fragUsrReg2AddressInputWrapper;
    this.fragUsrReg2AppToolbar = fragUsrReg2AppToolbar;
    this.fragUsrReg2Banner = fragUsrReg2Banner;
    this.fragUsrReg2CollapsingToolbar = fragUsrReg2CollapsingToolbar;
    this.fragUsrReg2LocationInput = fragUsrReg2LocationInput;
    this.fragUsrReg2LocationInputWrapper = fragUsrReg2LocationInputWrapper;
    this.fragUsrReg2SubTitle = fragUsrReg2SubTitle;
    this.fragUsrReg2Title = fragUsrReg2Title;
    this.fragUsrReg2Toolbar = fragUsrReg2Toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserRegistrationSecondBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent there is no container to resolve the root's layout_ attributes against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserRegistrationSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the inflated root. Attaching by
    // hand below means bind always receives this layout's root and never the parent.
    View root = inflater.inflate(R.layout.fragment_user_registration_second, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserRegistrationSecondBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return, leaving id at the value of the lookup that
    // failed.
    missingId: {
      id = R.id.frag_usr_reg2_action_done;
      // A null here means no view with this id sits under rootView. The order of these lookups
      // decides which id is reported when several are missing.
      Button fragUsrReg2ActionDone = ViewBindings.findChildViewById(rootView, id);
      if (fragUsrReg2ActionDone == null) {
        break missingId;
      }

      id = R.id.frag_usr_reg2_action_next;
      ImageView fragUsrReg2ActionNext = ViewBindings.findChildViewById(rootView, id);
      if (fragUsrReg2ActionNext == null) {
        break missingId;
      }

      id = R.id.frag_usr_reg2_address_info;
      TextView fragUsrReg2AddressInfo = ViewBindings.findChildViewById(rootView, id);
      if (fragUsrReg2AddressInfo == null) {
        break missingId;
      }

      id = R.id.frag_usr_reg2_address_input;
      TextInputEditText fragUsrReg2AddressInput = ViewBindings.findChildViewById(rootView, id);
      if (fragUsrReg2AddressInput == null) {
        break missingId;
      }

      id = R.id.frag_usr_reg2_address_input_wrapper;
      TextInputLayout fragUsrReg2AddressInputWrapper = ViewBindings.findChildViewById(rootView, id);
      if (fragUsrReg2AddressInputWrapper == null) {
        break missingId;
      }

      id = R.id.frag_usr_reg2_app_toolbar;
      AppBarLayout fragUsrReg2AppToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fragUsrReg2AppToolbar == null) {
        break missingId;
      }

      id = R.id.frag_usr_reg2_banner;
      ImageView fragUsrReg2Banner = ViewBindings.findChildViewById(rootView, id);
      if (fragUsrReg2Banner == null) {
        break missingId;
      }

      id = R.id.frag_usr_reg2_collapsing_toolbar;
      CollapsingToolbarLayout fragUsrReg2CollapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fragUsrReg2CollapsingToolbar == null) {
        break missingId;
      }

      id = R.id.frag_usr_reg2_location_input;
      TextInputEditText fragUsrReg2LocationInput = ViewBindings.findChildViewById(rootView, id);
      if (fragUsrReg2LocationInput == null) {
        break missingId;
      }

      id = R.id.frag_usr_reg2_location_input_wrapper;
      TextInputLayout fragUsrReg2LocationInputWrapper = ViewBindings.findChildViewById(rootView, id);
      if (fragUsrReg2LocationInputWrapper == null) {
        break missingId;
      }

      id = R.id.frag_usr_reg2_sub_title;
      TextView fragUsrReg2SubTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragUsrReg2SubTitle == null) {
        break missingId;
      }

      id = R.id.frag_usr_reg2_title;
      TextView fragUsrReg2Title = ViewBindings.findChildViewById(rootView, id);
      if (fragUsrReg2Title == null) {
        break missingId;
      }

      id = R.id.frag_usr_reg2_toolbar;
      // The included toolbar is fetched as a generic View and handed to
      // IncludeToolbarSecondaryBinding.bind, which uses it as the root of its own lookups.
      View fragUsrReg2Toolbar = ViewBindings.findChildViewById(rootView, id);
      if (fragUsrReg2Toolbar == null) {
        break missingId;
      }
      IncludeToolbarSecondaryBinding binding_fragUsrReg2Toolbar = IncludeToolbarSecondaryBinding.bind(fragUsrReg2Toolbar);

      // A root that is not a FrameLayout fails this cast with ClassCastException even when every
      // view was found.
      return new FragmentUserRegistrationSecondBinding((FrameLayout) rootView,
          fragUsrReg2ActionDone, fragUsrReg2ActionNext, fragUsrReg2AddressInfo,
          fragUsrReg2AddressInput, fragUsrReg2AddressInputWrapper, fragUsrReg2AppToolbar,
          fragUsrReg2Banner, fragUsrReg2CollapsingToolbar, fragUsrReg2LocationInput,
          fragUsrReg2LocationInputWrapper, fragUsrReg2SubTitle, fragUsrReg2Title,
          binding_fragUsrReg2Toolbar);
    }
    // Example: if the first five lookups succeed and frag_usr_reg2_app_toolbar is absent, id holds
    // that id and getResourceName supplies its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
