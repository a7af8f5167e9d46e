/*
 * Binds the booking screen's layout to typed view references. inflate turns
 * R.layout.activity_booking into a view tree and hands its root to bind. bind looks up each
 * required child by id and throws as soon as one is absent. It wraps five included sub-layouts in
 * their own binding objects and passes everything to the private constructor, so a built instance
 * holds a non-null reference in every field. The root must be a DrawerLayout; it is exposed
 * through getRoot and also stored as bookingHomeDrawerLayout, and no field changes after
 * construction.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;

public final class ActivityBookingBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind gets it by casting the view it was given,
   * so the same object is also held in bookingHomeDrawerLayout.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ImageView bookingEmptyFeedIcon;

  @NonNull
  public final LinearLayout bookingEmptyFeedLayout;

  @NonNull
  public final TextView bookingEmptyFeedMessage;

  @NonNull
  public final TextView bookingEmptyFeedRetry;

  @NonNull
  public final TextView bookingEmptyFeedTitle;

  @NonNull
  public final LinearLayout bookingFeedContainer;

  @NonNull
  public final NavigationView bookingHomeDrawer;

  /**
   * Not found by id: bind assigns the root view itself here, so this field and getRoot return the
   * same DrawerLayout.
   */
  @NonNull
  public final DrawerLayout bookingHomeDrawerLayout;

  @NonNull
  public final RelativeLayout bookingMissedBelnorenOverlay;

  @NonNull
  public final TextView bookingSearchBar;

  @NonNull
  public final LinearLayout bookingSearchBarContainer;

  /**
   * Holds the stub view itself. Once a ViewStub is inflated it removes itself from the hierarchy,
   * so after that this reference no longer points into the tree.
   */
  @NonNull
  public final ViewStub bookingSearchStub;

  @NonNull
  public final SwipeRefreshLayout bookingSwipeRefresh;

  @NonNull
  public final AppBarLayout bookingTopAppBar;

  @NonNull
  public final FrameLayout bottomSheet;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView homeDoodle;

  @NonNull
  public final CoordinatorLayout homeScreenMain;

  /**
   * Binding for an included layout. bind finds the include's root view by id and hands it to
   * LayoutLoadingBinding.bind instead of storing the raw View; the next four fields are built the
   * same way.
   */
  @NonNull
  public final LayoutLoadingBinding loadingLayout;

  @NonNull
  public final IncludeMissedBelnorenLayoutBinding missedShuttleLayout;

  @NonNull
  public final LayoutNavDrawerFooterBinding navDrawerFooter;

  @NonNull
  public final ActivityBelnorenShutdownBinding shutdownLayout;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Private, so instances come only from bind, which has already null-checked every view; the
   * constructor just stores them.
   */
  private ActivityBookingBinding(@NonNull DrawerLayout rootView,
      @NonNull ImageView bookingEmptyFeedIcon, @NonNull LinearLayout bookingEmptyFeedLayout,
      @NonNull TextView bookingEmptyFeedMessage, @NonNull TextView bookingEmptyFeedRetry,
      @NonNull TextView bookingEmptyFeedTitle, @NonNull LinearLayout bookingFeedContainer,
      @NonNull NavigationView bookingHomeDrawer, @NonNull DrawerLayout bookingHomeDrawerLayout,
      @NonNull RelativeLayout bookingMissedBelnorenOverlay, @NonNull TextView bookingSearchBar,
      @NonNull LinearLayout bookingSearchBarContainer, @NonNull ViewStub bookingSearchStub,
      @NonNull SwipeRefreshLayout bookingSwipeRefresh, @NonNull AppBarLayout bookingTopAppBar,
      @NonNull FrameLayout bottomSheet, @NonNull FrameLayout container,
      @NonNull ImageView homeDoodle, @NonNull CoordinatorLayout homeScreenMain,
      @NonNull LayoutLoadingBinding loadingLayout,
      @NonNull IncludeMissedBelnorenLayoutBinding missedShuttleLayout,
      @NonNull LayoutNavDrawerFooterBinding navDrawerFooter,
      @NonNull ActivityBelnorenShutdownBinding shutdownLayout, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.bookingEmptyFeedIcon = bookingEmptyFeedIcon;
    this.bookingEmptyFeedLayout = bookingEmptyFeedLayout;
    this.bookingEmptyFeedMessage = bookingEmptyFeedMessage;
    this.bookingEmptyFeedRetry = bookingEmptyFeedRetry;
    this.bookingEmptyFeedTitle = bookingEmptyFeedTitle;
    this.bookingFeedContainer = bookingFeedContainer;
    this.bookingHomeDrawer = bookingHomeDrawer;
    this.bookingHomeDrawerLayout = bookingHomeDrawerLayout;
    this.bookingMissedBelnorenOverlay = bookingMissedBelnorenOverlay;
    this.bookingSearchBar = bookingSearchBar;
    this.bookingSearchBarContainer = bookingSearchBarContainer;
    this.bookingSearchStub = bookingSearchStub;
    this.bookingSwipeRefresh = bookingSwipeRefresh;
    this.bookingTopAppBar = bookingTopAppBar;
    this.bottomSheet = bottomSheet;
    this.container = container;
    this.homeDoodle = homeDoodle;
    this.homeScreenMain = homeScreenMain;
    this.loadingLayout = loadingLayout;
    this.missedShuttleLayout = missedShuttleLayout;
    this.navDrawerFooter = navDrawerFooter;
    this.shutdownLayout = shutdownLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching. parent only supplies layout params
    // here, and the inflater returns root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_booking, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing required view in the fresh tree makes bind throw, so inflate fails the same way.
    return bind(root);
  }

  @NonNull
  public static ActivityBookingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup first stores its id in id and then searches. A break leaves id holding that
    // view's id. If both booking_search_bar and toolbar are absent, only booking_search_bar is
    // reported, because it is checked first.
    missingId: {
      // findChildViewById searches the descendants of rootView and returns null on no match, which
      // triggers the break.
      id = R.id.booking_empty_feed_icon;
      ImageView bookingEmptyFeedIcon = ViewBindings.findChildViewById(rootView, id);
      if (bookingEmptyFeedIcon == null) {
        break missingId;
      }

      id = R.id.booking_empty_feed_layout;
      LinearLayout bookingEmptyFeedLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookingEmptyFeedLayout == null) {
        break missingId;
      }

      id = R.id.booking_empty_feed_message;
      TextView bookingEmptyFeedMessage = ViewBindings.findChildViewById(rootView, id);
      if (bookingEmptyFeedMessage == null) {
        break missingId;
      }

      id = R.id.booking_empty_feed_retry;
      TextView bookingEmptyFeedRetry = ViewBindings.findChildViewById(rootView, id);
      if (bookingEmptyFeedRetry == null) {
        break missingId;
      }

      id = R.id.booking_empty_feed_title;
      TextView bookingEmptyFeedTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookingEmptyFeedTitle == null) {
        break missingId;
      }

      id = R.id.booking_feed_container;
      LinearLayout bookingFeedContainer = ViewBindings.findChildViewById(rootView, id);
      if (bookingFeedContainer == null) {
        break missingId;
      }

      id = R.id.booking_home_drawer;
      NavigationView bookingHomeDrawer = ViewBindings.findChildViewById(rootView, id);
      if (bookingHomeDrawer == null) {
        break missingId;
      }

      // The drawer layout is the root itself, so no lookup is done. The cast throws
      // ClassCastException if the root is another type, before any later id is checked.
      DrawerLayout bookingHomeDrawerLayout = (DrawerLayout) rootView;

      id = R.id.booking_missed_belnoren_overlay;
      RelativeLayout bookingMissedBelnorenOverlay = ViewBindings.findChildViewById(rootView, id);
      if (bookingMissedBelnorenOverlay == null) {
        break missingId;
      }

      id = R.id.booking_search_bar;
      TextView bookingSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (bookingSearchBar == null) {
        break missingId;
      }

      id = R.id.booking_search_bar_container;
      LinearLayout bookingSearchBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (bookingSearchBarContainer == null) {
        break missingId;
      }

      id = R.id.booking_search_stub;
      ViewStub bookingSearchStub = ViewBindings.findChildViewById(rootView, id);
      if (bookingSearchStub == null) {
        break missingId;
      }

      id = R.id.booking_swipe_refresh;
      SwipeRefreshLayout bookingSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (bookingSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.booking_top_app_bar;
      AppBarLayout bookingTopAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bookingTopAppBar == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      FrameLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      // The id R.id.container is looked up like the others. A view with this id must exist
      // somewhere under the root.
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.homeDoodle;
      ImageView homeDoodle = ViewBindings.findChildViewById(rootView, id);
      if (homeDoodle == null) {
        break missingId;
      }

      id = R.id.home_screen_main;
      CoordinatorLayout homeScreenMain = ViewBindings.findChildViewById(rootView, id);
      if (homeScreenMain == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      // Typed as plain View because it is the root of an included layout. The layout's own binding
      // is built only after this null check passes.
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // Any exception from the included binding's own lookups propagates out of this bind
      // unchanged.
      LayoutLoadingBinding binding_loadingLayout = LayoutLoadingBinding.bind(loadingLayout);

      id = R.id.missed_shuttle_layout;
      View missedShuttleLayout = ViewBindings.findChildViewById(rootView, id);
      if (missedShuttleLayout == null) {
        break missingId;
      }
      IncludeMissedBelnorenLayoutBinding binding_missedShuttleLayout = IncludeMissedBelnorenLayoutBinding.bind(missedShuttleLayout);

      id = R.id.nav_drawer_footer;
      View navDrawerFooter = ViewBindings.findChildViewById(rootView, id);
      if (navDrawerFooter == null) {
        break missingId;
      }
      LayoutNavDrawerFooterBinding binding_navDrawerFooter = LayoutNavDrawerFooterBinding.bind(navDrawerFooter);

      id = R.id.shutdown_layout;
      View shutdownLayout = ViewBindings.findChildViewById(rootView, id);
      if (shutdownLayout == null) {
        break missingId;
      }
      ActivityBelnorenShutdownBinding binding_shutdownLayout = ActivityBelnorenShutdownBinding.bind(shutdownLayout);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Reached only when every lookup has succeeded. rootView is cast again for the constructor's
      // root argument, giving the same object as bookingHomeDrawerLayout.
      return new ActivityBookingBinding((DrawerLayout) rootView, bookingEmptyFeedIcon,
          bookingEmptyFeedLayout, bookingEmptyFeedMessage, bookingEmptyFeedRetry,
          bookingEmptyFeedTitle, bookingFeedContainer, bookingHomeDrawer, bookingHomeDrawerLayout,
          bookingMissedBelnorenOverlay, bookingSearchBar, bookingSearchBarContainer,
          bookingSearchStub, bookingSwipeRefresh, bookingTopAppBar, bottomSheet, container,
          homeDoodle, homeScreenMain, binding_loadingLayout, binding_missedShuttleLayout,
          binding_navDrawerFooter, binding_shutdownLayout, binding_toolbar);
    }
    // Converts the numeric id into its full resource name, in the package:id/entry form that
    // getResourceName returns, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding object exists when this throws. The layout must contain every id checked above
    // for bind to return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
