/*
 * Binds the search screen layout to typed references for its ten required child views. These
 * include three AddressView entries named current, home and office, a SearchWidget, and two
 * RecyclerView lists for recent or recommended entries and for search results. The inflate
 * overloads inflate the layout and pass its root to bind, and bind is the only caller of the
 * private constructor, so every field refers to a view found at binding time. Lookups run in a
 * fixed order, and the first missing view ends binding with an exception naming it.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;
import app.quarato.in.v3.search.ui.AddressView;
import app.quarato.in.v3.search.ui.SearchWidget;

public final class LayoutSearchFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  /**
   * current, home and office share the AddressView type, so bind tells them apart only by id;
   * swapping their ids in the layout would swap which field holds which view without any error.
   */
  @NonNull
  public final AddressView current;

  @NonNull
  public final AddressView home;

  @NonNull
  public final AddressView office;

  @NonNull
  public final AppCompatTextView quickSelectionHeader;

  @NonNull
  public final RecyclerView recentRecommendedList;

  @NonNull
  public final ConstraintLayout searchHomeLayout;

  @NonNull
  public final RecyclerView searchResultList;

  @NonNull
  public final SearchWidget searchWidget;

  @NonNull
  public final ConstraintLayout topLayout;

  private LayoutSearchFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull AddressView current,
      @NonNull AddressView home, @NonNull AddressView office,
      @NonNull AppCompatTextView quickSelectionHeader,
      @NonNull RecyclerView recentRecommendedList, @NonNull ConstraintLayout searchHomeLayout,
      @NonNull RecyclerView searchResultList, @NonNull SearchWidget searchWidget,
      @NonNull ConstraintLayout topLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.current = current;
    this.home = home;
    this.office = office;
    this.quickSelectionHeader = quickSelectionHeader;
    this.recentRecommendedList = recentRecommendedList;
    this.searchHomeLayout = searchHomeLayout;
    this.searchResultList = searchResultList;
    this.searchWidget = searchWidget;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no parent to turn them into layout
    // params until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching happens below; a true flag with a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.layout_search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchFragmentBinding bind(@NonNull View rootView) {
    // id records the lookup in progress. For example, if only searchWidget is missing, the first
    // eight lookups pass, id becomes R.id.searchWidget, the break skips topLayout, and the message
    // names searchWidget.
    int id;
    missingId: {
      id = R.id.backButton;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.current;
      // If the view with this id exists but is not an AddressView, the assignment throws
      // ClassCastException instead of reaching the null check.
      AddressView current = ViewBindings.findChildViewById(rootView, id);
      if (current == null) {
        break missingId;
      }

      id = R.id.home;
      AddressView home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.office;
      AddressView office = ViewBindings.findChildViewById(rootView, id);
      if (office == null) {
        break missingId;
      }

      id = R.id.quickSelectionHeader;
      AppCompatTextView quickSelectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (quickSelectionHeader == null) {
        break missingId;
      }

      id = R.id.recentRecommendedList;
      RecyclerView recentRecommendedList = ViewBindings.findChildViewById(rootView, id);
      if (recentRecommendedList == null) {
        break missingId;
      }

      id = R.id.searchHomeLayout;
      ConstraintLayout searchHomeLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchHomeLayout == null) {
        break missingId;
      }

      id = R.id.searchResultList;
      RecyclerView searchResultList = ViewBindings.findChildViewById(rootView, id);
      if (searchResultList == null) {
        break missingId;
      }

      id = R.id.searchWidget;
      SearchWidget searchWidget = ViewBindings.findChildViewById(rootView, id);
      if (searchWidget == null) {
        break missingId;
      }

      id = R.id.topLayout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast fails after every child lookup
      // has succeeded.
      return new LayoutSearchFragmentBinding((ConstraintLayout) rootView, backButton, current,
          home, office, quickSelectionHeader, recentRecommendedList, searchHomeLayout,
          searchResultList, searchWidget, topLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
