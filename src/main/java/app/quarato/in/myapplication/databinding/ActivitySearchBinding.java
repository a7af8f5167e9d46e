/*
 * Binds the search screen, whose NestedScrollView root holds the search input, back and
 * current-location controls, home and work shortcuts, a loader and two RecyclerViews, each paired
 * with a CardView and a title TextView. Both inflate paths end in bind, which resolves all
 * seventeen child views by ID in one fixed sequence. Any missing child aborts the whole binding
 * with a NullPointerException naming that ID, so no partly bound instance is returned.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView srBack;

  @NonNull
  public final CardView srCurrentLocation;

  @NonNull
  public final ImageView srCurrentLocationIcon;

  @NonNull
  public final ConstraintLayout srHome;

  @NonNull
  public final ImageView srHomeIcon;

  @NonNull
  public final CardView srHomeWork;

  /**
   * srOtherLayoutParent is the one plain LinearLayout child; like every other field it is
   * required, so a layout that drops it cannot be bound.
   */
  @NonNull
  public final LinearLayout srOtherLayoutParent;

  @NonNull
  public final RecyclerView srResults;

  @NonNull
  public final CardView srResultsParent;

  @NonNull
  public final TextView srResultsTitle;

  /**
   * Typed as EditText, so the view under this ID must be an EditText or a subclass, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final EditText srSearchInput;

  /**
   * A view type from the circularprogressbar library rather than the framework, so the layout must
   * declare that class or a subclass under sr_search_loader.
   */
  @NonNull
  public final CircularProgressBar srSearchLoader;

  @NonNull
  public final RecyclerView srSecondaryResults;

  @NonNull
  public final CardView srSecondaryResultsParent;

  @NonNull
  public final TextView srSecondaryResultsTitle;

  @NonNull
  public final ConstraintLayout srWork;

  @NonNull
  public final ImageView srWorkIcon;

  /**
   * Private; bind is the only caller and passes the root plus the seventeen children in field
   * order.
   */
  private ActivitySearchBinding(@NonNull NestedScrollView rootView, @NonNull ImageView srBack,
      @NonNull CardView srCurrentLocation, @NonNull ImageView srCurrentLocationIcon,
      @NonNull ConstraintLayout srHome, @NonNull ImageView srHomeIcon, @NonNull CardView srHomeWork,
      @NonNull LinearLayout srOtherLayoutParent, @NonNull RecyclerView srResults,
      @NonNull CardView srResultsParent, @NonNull TextView srResultsTitle,
      @NonNull EditText srSearchInput, @NonNull CircularProgressBar srSearchLoader,
      @NonNull RecyclerView srSecondaryResults, @NonNull CardView srSecondaryResultsParent,
      @NonNull TextView srSecondaryResultsTitle, @NonNull ConstraintLayout srWork,
      @NonNull ImageView srWorkIcon) {
    this.rootView = rootView;
    this.srBack = srBack;
    this.srCurrentLocation = srCurrentLocation;
    this.srCurrentLocationIcon = srCurrentLocationIcon;
    this.srHome = srHome;
    this.srHomeIcon = srHomeIcon;
    this.srHomeWork = srHomeWork;
    this.srOtherLayoutParent = srOtherLayoutParent;
    this.srResults = srResults;
    this.srResultsParent = srResultsParent;
    this.srResultsTitle = srResultsTitle;
    this.srSearchInput = srSearchInput;
    this.srSearchLoader = srSearchLoader;
    this.srSecondaryResults = srSecondaryResults;
    this.srSecondaryResultsParent = srSecondaryResultsParent;
    this.srSecondaryResultsTitle = srSecondaryResultsTitle;
    this.srWork = srWork;
    this.srWorkIcon = srWorkIcon;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the NestedScrollView itself; when attachToParent
    // is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, so the reported ID is always the earliest missing one in that
   * order: with sr_home and sr_work both gone, only sr_home is named.
   */
  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.sr_back;
      ImageView srBack = ViewBindings.findChildViewById(rootView, id);
      if (srBack == null) {
        break missingId;
      }

      // sr_current_location and sr_current_location_icon are separate required lookups, so
      // removing the icon alone makes bind throw.
      id = R.id.sr_current_location;
      CardView srCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (srCurrentLocation == null) {
        break missingId;
      }

      id = R.id.sr_current_location_icon;
      ImageView srCurrentLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (srCurrentLocationIcon == null) {
        break missingId;
      }

      id = R.id.sr_home;
      ConstraintLayout srHome = ViewBindings.findChildViewById(rootView, id);
      if (srHome == null) {
        break missingId;
      }

      id = R.id.sr_home_icon;
      ImageView srHomeIcon = ViewBindings.findChildViewById(rootView, id);
      if (srHomeIcon == null) {
        break missingId;
      }

      id = R.id.sr_home_work;
      CardView srHomeWork = ViewBindings.findChildViewById(rootView, id);
      if (srHomeWork == null) {
        break missingId;
      }

      id = R.id.sr_other_layout_parent;
      LinearLayout srOtherLayoutParent = ViewBindings.findChildViewById(rootView, id);
      if (srOtherLayoutParent == null) {
        break missingId;
      }

      id = R.id.sr_results;
      // findChildViewById is generic, so the RecyclerView type comes from this assignment; a view
      // of another type with this ID fails here with ClassCastException, not through the null
      // check.
      RecyclerView srResults = ViewBindings.findChildViewById(rootView, id);
      if (srResults == null) {
        break missingId;
      }

      id = R.id.sr_results_parent;
      CardView srResultsParent = ViewBindings.findChildViewById(rootView, id);
      if (srResultsParent == null) {
        break missingId;
      }

      id = R.id.sr_results_title;
      TextView srResultsTitle = ViewBindings.findChildViewById(rootView, id);
      if (srResultsTitle == null) {
        break missingId;
      }

      id = R.id.sr_search_input;
      EditText srSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (srSearchInput == null) {
        break missingId;
      }

      id = R.id.sr_search_loader;
      CircularProgressBar srSearchLoader = ViewBindings.findChildViewById(rootView, id);
      if (srSearchLoader == null) {
        break missingId;
      }

      id = R.id.sr_secondary_results;
      RecyclerView srSecondaryResults = ViewBindings.findChildViewById(rootView, id);
      if (srSecondaryResults == null) {
        break missingId;
      }

      id = R.id.sr_secondary_results_parent;
      CardView srSecondaryResultsParent = ViewBindings.findChildViewById(rootView, id);
      if (srSecondaryResultsParent == null) {
        break missingId;
      }

      id = R.id.sr_secondary_results_title;
      TextView srSecondaryResultsTitle = ViewBindings.findChildViewById(rootView, id);
      if (srSecondaryResultsTitle == null) {
        break missingId;
      }

      id = R.id.sr_work;
      ConstraintLayout srWork = ViewBindings.findChildViewById(rootView, id);
      if (srWork == null) {
        break missingId;
      }

      id = R.id.sr_work_icon;
      ImageView srWorkIcon = ViewBindings.findChildViewById(rootView, id);
      if (srWorkIcon == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it must be a NestedScrollView; otherwise
      // ClassCastException is thrown after all seventeen lookups have succeeded.
      return new ActivitySearchBinding((NestedScrollView) rootView, srBack, srCurrentLocation,
          srCurrentLocationIcon, srHome, srHomeIcon, srHomeWork, srOtherLayoutParent, srResults,
          srResultsParent, srResultsTitle, srSearchInput, srSearchLoader, srSecondaryResults,
          srSecondaryResultsParent, srSecondaryResultsTitle, srWork, srWorkIcon);
    }
    // Reached only by a break, so id always holds the failing lookup's ID; getResourceName turns
    // it into package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
