/*
 * Binds the profile screen's layout, rooted in a CoordinatorLayout, to a holder with one typed
 * field per view. An inflate overload builds the tree, then bind looks up thirty-eight child views
 * by id, one after another, and returns a holder only when every lookup succeeds. The first id not
 * found stops the lookups and is reported by name in a NullPointerException. Instances come only
 * from bind through the private constructor, so every public field is set and never null. All
 * fields are final, so a holder stays tied to the single view tree it was built from.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityProfileBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, typed as CoordinatorLayout, the class bind casts the
   * root to.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final Button connectFbButton;

  @NonNull
  public final ImageView editProfileBg;

  @NonNull
  public final TextInputEditText editProfileBirthday;

  @NonNull
  public final TextInputEditText editProfileEmail;

  @NonNull
  public final TextView editProfileGender;

  @NonNull
  public final TextInputEditText editProfileName;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup, and callers must
   * cast it themselves to use anything more specific.
   */
  @NonNull
  public final View nameView;

  /**
   * Also a plain View, so bind accepts whatever class the layout uses for this id.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final TextInputLayout profileBirthdayText;

  @NonNull
  public final TextInputLayout profileEmailText;

  @NonNull
  public final LinearLayout profileFacebookLayout;

  @NonNull
  public final ImageView profileGenderImage;

  /**
   * AppCompatRadioButton fields need the layout to create that class or a subclass; a plain
   * framework RadioButton with this id fails the cast in bind.
   */
  @NonNull
  public final AppCompatRadioButton profileGenderOther;

  @NonNull
  public final TextView profileGenderText;

  @NonNull
  public final TextInputEditText profileHomeEditText;

  @NonNull
  public final LinearLayout profileHomeLayout;

  @NonNull
  public final TextInputLayout profileHomeText;

  @NonNull
  public final TextInputLayout profileHomeTime;

  @NonNull
  public final TextInputEditText profileHomeTimeUser;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final TextInputLayout profileNameText;

  @NonNull
  public final TextView profileNumber;

  @NonNull
  public final TextInputEditText profileOfficeEditText;

  @NonNull
  public final TextInputEditText profileOfficeEditTime;

  @NonNull
  public final LinearLayout profileOfficeLayout;

  @NonNull
  public final TextInputLayout profileOfficeText;

  @NonNull
  public final TextInputLayout profileOfficeTime;

  @NonNull
  public final ImageView profilePicture;

  @NonNull
  public final LinearLayout profilePictureLayout;

  @NonNull
  public final AppCompatRadioButton radioButtonFemale;

  @NonNull
  public final AppCompatRadioButton radioButtonMale;

  /**
   * Holds radio buttons found separately by their own ids; bind does not check that they are
   * children of this group.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  /**
   * This is the androidx.appcompat Toolbar, so a framework android.widget.Toolbar with this id
   * would not pass the typed lookup in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarLogo;

  /**
   * Private, so the only caller is bind, which supplies each argument only after its lookup
   * returned non-null.
   */
  private ActivityProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull Button connectFbButton, @NonNull ImageView editProfileBg,
      @NonNull TextInputEditText editProfileBirthday, @NonNull TextInputEditText editProfileEmail,
      @NonNull TextView editProfileGender, @NonNull TextInputEditText editProfileName,
      @NonNull View nameView, @NonNull View overlay, @NonNull TextInputLayout profileBirthdayText,
      @NonNull TextInputLayout profileEmailText, @NonNull LinearLayout profileFacebookLayout,
      @NonNull ImageView profileGenderImage, @NonNull AppCompatRadioButton profileGenderOther,
      @NonNull TextView profileGenderText, @NonNull TextInputEditText profileHomeEditText,
      @NonNull LinearLayout profileHomeLayout, @NonNull TextInputLayout profileHomeText,
      @NonNull TextInputLayout profileHomeTime, @NonNull TextInputEditText profileHomeTimeUser,
      @NonNull TextView profileName, @NonNull TextInputLayout profileNameText,
      @NonNull TextView profileNumber, @NonNull TextInputEditText profileOfficeEditText,
      @NonNull TextInputEditText profileOfficeEditTime, @NonNull LinearLayout profileOfficeLayout,
      @NonNull TextInputLayout profileOfficeText, @NonNull TextInputLayout profileOfficeTime,
      @NonNull ImageView profilePicture, @NonNull LinearLayout profilePictureLayout,
      @NonNull AppCompatRadioButton radioButtonFemale,
      @NonNull AppCompatRadioButton radioButtonMale, @NonNull RadioGroup radioGroup,
      @NonNull TextView textView, @NonNull TextView textView2, @NonNull Toolbar toolbar,
      @NonNull ImageView toolbarLogo) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.connectFbButton = connectFbButton;
    this.editProfileBg = editProfileBg;
    this.editProfileBirthday = editProfileBirthday;
    this.editProfileEmail = editProfileEmail;
    this.editProfileGender = editProfileGender;
    this.editProfileName = editProfileName;
    this.nameView = nameView;
    this.overlay = overlay;
    this.profileBirthdayText = profileBirthdayText;
    this.profileEmailText = profileEmailText;
    this.profileFacebookLayout = profileFacebookLayout;
    this.profileGenderImage = profileGenderImage;
    this.profileGenderOther = profileGenderOther;
    this.profileGenderText = profileGenderText;
    this.profileHomeEditText = profileHomeEditText;
    this.profileHomeLayout = profileHomeLayout;
    this.profileHomeText = profileHomeText;
    this.profileHomeTime = profileHomeTime;
    this.profileHomeTimeUser = profileHomeTimeUser;
    this.profileName = profileName;
    this.profileNameText = profileNameText;
    this.profileNumber = profileNumber;
    this.profileOfficeEditText = profileOfficeEditText;
    this.profileOfficeEditTime = profileOfficeEditTime;
    this.profileOfficeLayout = profileOfficeLayout;
    this.profileOfficeText = profileOfficeText;
    this.profileOfficeTime = profileOfficeTime;
    this.profilePicture = profilePicture;
    this.profilePictureLayout = profilePictureLayout;
    this.radioButtonFemale = radioButtonFemale;
    this.radioButtonMale = radioButtonMale;
    this.radioGroup = radioGroup;
    this.textView = textView;
    this.textView2 = textView2;
    this.toolbar = toolbar;
    this.toolbarLogo = toolbarLogo;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached, with no parent layout parameters
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to LayoutInflater; a non-null parent only supplies layout parameters
    // for the root before the optional addView below.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every path ends in bind, so a layout missing any required id fails here whether or not it
    // was attached.
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id left in `id` for the error message.
    int id;
    missingId: {
      // Lookups run roughly alphabetically by id; if, say, both toolbar and toolbar_logo are
      // absent, the message names only toolbar because its lookup comes first.
      id = R.id.app_bar_layout;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment;
      // a view of another class with this id throws ClassCastException rather than breaking out.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.connect_fb_button;
      Button connectFbButton = ViewBindings.findChildViewById(rootView, id);
      if (connectFbButton == null) {
        break missingId;
      }

      id = R.id.edit_profile_bg;
      ImageView editProfileBg = ViewBindings.findChildViewById(rootView, id);
      if (editProfileBg == null) {
        break missingId;
      }

      id = R.id.edit_profile_birthday;
      // Each TextInputEditText has a matching TextInputLayout looked up by its own id later; both
      // must be present, and bind does not check that one wraps the other.
      TextInputEditText editProfileBirthday = ViewBindings.findChildViewById(rootView, id);
      if (editProfileBirthday == null) {
        break missingId;
      }

      id = R.id.edit_profile_email;
      TextInputEditText editProfileEmail = ViewBindings.findChildViewById(rootView, id);
      if (editProfileEmail == null) {
        break missingId;
      }

      id = R.id.edit_profile_gender;
      TextView editProfileGender = ViewBindings.findChildViewById(rootView, id);
      if (editProfileGender == null) {
        break missingId;
      }

      id = R.id.edit_profile_name;
      TextInputEditText editProfileName = ViewBindings.findChildViewById(rootView, id);
      if (editProfileName == null) {
        break missingId;
      }

      id = R.id.name_view;
      // Checked only for presence, since the variable's type is View and any view class matches.
      View nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.overlay;
      // Like nameView, this is a presence check only, with no type requirement beyond View.
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.profile_birthday_text;
      TextInputLayout profileBirthdayText = ViewBindings.findChildViewById(rootView, id);
      if (profileBirthdayText == null) {
        break missingId;
      }

      id = R.id.profile_email_text;
      TextInputLayout profileEmailText = ViewBindings.findChildViewById(rootView, id);
      if (profileEmailText == null) {
        break missingId;
      }

      id = R.id.profile_facebook_layout;
      LinearLayout profileFacebookLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileFacebookLayout == null) {
        break missingId;
      }

      id = R.id.profile_gender_image;
      ImageView profileGenderImage = ViewBindings.findChildViewById(rootView, id);
      if (profileGenderImage == null) {
        break missingId;
      }

      id = R.id.profile_gender_other;
      // The other option is looked up even though it appears outside the radioButtonFemale and
      // radioButtonMale pair; a missing one still fails the whole bind.
      AppCompatRadioButton profileGenderOther = ViewBindings.findChildViewById(rootView, id);
      if (profileGenderOther == null) {
        break missingId;
      }

      id = R.id.profile_gender_text;
      TextView profileGenderText = ViewBindings.findChildViewById(rootView, id);
      if (profileGenderText == null) {
        break missingId;
      }

      id = R.id.profile_home_edit_text;
      TextInputEditText profileHomeEditText = ViewBindings.findChildViewById(rootView, id);
      if (profileHomeEditText == null) {
        break missingId;
      }

      id = R.id.profile_home_layout;
      LinearLayout profileHomeLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileHomeLayout == null) {
        break missingId;
      }

      id = R.id.profile_home_text;
      TextInputLayout profileHomeText = ViewBindings.findChildViewById(rootView, id);
      if (profileHomeText == null) {
        break missingId;
      }

      id = R.id.profile_home_time;
      TextInputLayout profileHomeTime = ViewBindings.findChildViewById(rootView, id);
      if (profileHomeTime == null) {
        break missingId;
      }

      id = R.id.profile_home_time_user;
      // Home and office each need four views here (edit text, layout, time field and container); a
      // missing time field alone is enough to stop bind.
      TextInputEditText profileHomeTimeUser = ViewBindings.findChildViewById(rootView, id);
      if (profileHomeTimeUser == null) {
        break missingId;
      }

      id = R.id.profile_name;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.profile_name_text;
      TextInputLayout profileNameText = ViewBindings.findChildViewById(rootView, id);
      if (profileNameText == null) {
        break missingId;
      }

      id = R.id.profile_number;
      TextView profileNumber = ViewBindings.findChildViewById(rootView, id);
      if (profileNumber == null) {
        break missingId;
      }

      id = R.id.profile_office_edit_text;
      TextInputEditText profileOfficeEditText = ViewBindings.findChildViewById(rootView, id);
      if (profileOfficeEditText == null) {
        break missingId;
      }

      id = R.id.profile_office_edit_time;
      // Unlike the home pair, the office time field is named editTime, so its id is
      // profile_office_edit_time and is distinct from profile_office_time below.
      TextInputEditText profileOfficeEditTime = ViewBindings.findChildViewById(rootView, id);
      if (profileOfficeEditTime == null) {
        break missingId;
      }

      id = R.id.profile_office_layout;
      LinearLayout profileOfficeLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileOfficeLayout == null) {
        break missingId;
      }

      id = R.id.profile_office_text;
      TextInputLayout profileOfficeText = ViewBindings.findChildViewById(rootView, id);
      if (profileOfficeText == null) {
        break missingId;
      }

      id = R.id.profile_office_time;
      TextInputLayout profileOfficeTime = ViewBindings.findChildViewById(rootView, id);
      if (profileOfficeTime == null) {
        break missingId;
      }

      id = R.id.profile_picture;
      ImageView profilePicture = ViewBindings.findChildViewById(rootView, id);
      if (profilePicture == null) {
        break missingId;
      }

      id = R.id.profile_picture_layout;
      LinearLayout profilePictureLayout = ViewBindings.findChildViewById(rootView, id);
      if (profilePictureLayout == null) {
        break missingId;
      }

      // These ids use camelCase rather than underscores, and the generated field names match them
      // as written.
      id = R.id.radioButtonFemale;
      AppCompatRadioButton radioButtonFemale = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonFemale == null) {
        break missingId;
      }

      id = R.id.radioButtonMale;
      AppCompatRadioButton radioButtonMale = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonMale == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // textView and textView2 are required like the rest; renaming either id in the layout
      // changes the field name and breaks callers.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The assignment casts to the androidx.appcompat Toolbar, the type the field declares.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_logo;
      ImageView toolbarLogo = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLogo == null) {
        break missingId;
      }

      // The root cast requires a CoordinatorLayout; any other root class throws ClassCastException
      // here after all thirty-eight lookups have already succeeded.
      return new ActivityProfileBinding((CoordinatorLayout) rootView, appBarLayout,
          collapsingToolbar, connectFbButton, editProfileBg, editProfileBirthday, editProfileEmail,
          editProfileGender, editProfileName, nameView, overlay, profileBirthdayText, profileEmailText,
          profileFacebookLayout, profileGenderImage, profileGenderOther, profileGenderText,
          profileHomeEditText, profileHomeLayout, profileHomeText, profileHomeTime, profileHomeTimeUser,
          profileName, profileNameText, profileNumber, profileOfficeEditText, profileOfficeEditTime,
          profileOfficeLayout, profileOfficeText, profileOfficeTime, profilePicture, profilePictureLayout,
          radioButtonFemale, radioButtonMale, radioGroup, textView, textView2, toolbar, toolbarLogo);
    }
    // getResourceName yields a package:id/entry style name, such as one ending in
    // id/profile_picture when that view is missing, so the message names the view rather than its
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so inflate and bind declare nothing, and
    // callers that want to recover must catch it explicitly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
