/*
 * Binds the rebook card layout to typed references for its FrameLayout root and sixteen children
 * found by id: four Guideline objects, a ConstraintLayout, and several image and text views.
 * Either inflate overload inflates the layout and calls bind, which resolves each child in turn
 * and passes all of them, plus the root a second time as rebookCardView, to the private
 * constructor. rebookCardView and getRoot return the same object, so changes through either
 * reference affect the same view.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class LayoutRebookCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Guidelines are looked up like any other child; this class stores them but never reads them
   * itself.
   */
  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final AppCompatImageView checkedIv;

  /**
   * Found by id below the root, so it is a different view from rebookCardView.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatTextView ctaMoreRoutes;

  @NonNull
  public final AppCompatTextView ctaQuickBook;

  @NonNull
  public final AppCompatTextView dropAddress;

  @NonNull
  public final AppCompatImageView dropIcon;

  @NonNull
  public final AppCompatTextView dropName;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final AppCompatTextView pickupAddress;

  @NonNull
  public final AppCompatImageView pickupIcon;

  @NonNull
  public final AppCompatTextView pickupName;

  /**
   * Same object as rootView, but public where rootView is private.
   */
  @NonNull
  public final FrameLayout rebookCardView;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final AppCompatTextView shuttleCount;

  @NonNull
  public final AppCompatTextView shuttleTiming;

  @NonNull
  public final Guideline topGuideline;

  /**
   * Parameter order must match the argument order in bind, because many parameters share the type
   * AppCompatTextView or Guideline and a swap would still compile while wiring the wrong views.
   */
  private LayoutRebookCardBinding(@NonNull FrameLayout rootView,
      @NonNull Guideline bottomGuideline, @NonNull AppCompatImageView checkedIv,
      @NonNull ConstraintLayout content, @NonNull AppCompatTextView ctaMoreRoutes,
      @NonNull AppCompatTextView ctaQuickBook, @NonNull AppCompatTextView dropAddress,
      @NonNull AppCompatImageView dropIcon, @NonNull AppCompatTextView dropName,
      @NonNull Guideline leftGuideline, @NonNull AppCompatTextView pickupAddress,
      @NonNull AppCompatImageView pickupIcon, @NonNull AppCompatTextView pickupName,
      @NonNull FrameLayout rebookCardView, @NonNull Guideline rightGuideline,
      @NonNull AppCompatTextView shuttleCount, @NonNull AppCompatTextView shuttleTiming,
      @NonNull Guideline topGuideline) {
    this.rootView = rootView;
    this.bottomGuideline = bottomGuideline;
    this.checkedIv = checkedIv;
    this.content = content;
    this.ctaMoreRoutes = ctaMoreRoutes;
    this.ctaQuickBook = ctaQuickBook;
    this.dropAddress = dropAddress;
    this.dropIcon = dropIcon;
    this.dropName = dropName;
    this.leftGuideline = leftGuideline;
    this.pickupAddress = pickupAddress;
    this.pickupIcon = pickupIcon;
    this.pickupName = pickupName;
    this.rebookCardView = rebookCardView;
    this.rightGuideline = rightGuideline;
    this.shuttleCount = shuttleCount;
    this.shuttleTiming = shuttleTiming;
    this.topGuideline = topGuideline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRebookCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRebookCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the card's own root; a given parent only supplies layout params.
    View root = inflater.inflate(R.layout.layout_rebook_card, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRebookCardBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // findChildViewById searches only the descendants of rootView, and returns null for an id
      // that is absent.
      id = R.id.bottomGuideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.checked_iv;
      AppCompatImageView checkedIv = ViewBindings.findChildViewById(rootView, id);
      if (checkedIv == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ctaMoreRoutes;
      AppCompatTextView ctaMoreRoutes = ViewBindings.findChildViewById(rootView, id);
      if (ctaMoreRoutes == null) {
        break missingId;
      }

      id = R.id.ctaQuickBook;
      AppCompatTextView ctaQuickBook = ViewBindings.findChildViewById(rootView, id);
      if (ctaQuickBook == null) {
        break missingId;
      }

      id = R.id.dropAddress;
      AppCompatTextView dropAddress = ViewBindings.findChildViewById(rootView, id);
      if (dropAddress == null) {
        break missingId;
      }

      id = R.id.dropIcon;
      AppCompatImageView dropIcon = ViewBindings.findChildViewById(rootView, id);
      if (dropIcon == null) {
        break missingId;
      }

      id = R.id.dropName;
      AppCompatTextView dropName = ViewBindings.findChildViewById(rootView, id);
      if (dropName == null) {
        break missingId;
      }

      id = R.id.leftGuideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.pickupAddress;
      AppCompatTextView pickupAddress = ViewBindings.findChildViewById(rootView, id);
      if (pickupAddress == null) {
        break missingId;
      }

      id = R.id.pickupIcon;
      AppCompatImageView pickupIcon = ViewBindings.findChildViewById(rootView, id);
      if (pickupIcon == null) {
        break missingId;
      }

      id = R.id.pickupName;
      AppCompatTextView pickupName = ViewBindings.findChildViewById(rootView, id);
      if (pickupName == null) {
        break missingId;
      }

      // The root is taken by cast instead of lookup, since findChildViewById skips rootView
      // itself; id is left unchanged here, and a non-FrameLayout root fails with
      // ClassCastException rather than reaching the error path.
      FrameLayout rebookCardView = (FrameLayout) rootView;

      id = R.id.rightGuideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.shuttleCount;
      AppCompatTextView shuttleCount = ViewBindings.findChildViewById(rootView, id);
      if (shuttleCount == null) {
        break missingId;
      }

      id = R.id.shuttleTiming;
      AppCompatTextView shuttleTiming = ViewBindings.findChildViewById(rootView, id);
      if (shuttleTiming == null) {
        break missingId;
      }

      id = R.id.topGuideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the same cast as rebookCardView fills the
      // private root field.
      return new LayoutRebookCardBinding((FrameLayout) rootView, bottomGuideline, checkedIv,
          content, ctaMoreRoutes, ctaQuickBook, dropAddress, dropIcon, dropName, leftGuideline,
          pickupAddress, pickupIcon, pickupName, rebookCardView, rightGuideline, shuttleCount,
          shuttleTiming, topGuideline);
    }
    // Lookups run in field order, so if both pickupIcon and topGuideline are absent the message
    // names only pickupIcon, resolved from its numeric id by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
