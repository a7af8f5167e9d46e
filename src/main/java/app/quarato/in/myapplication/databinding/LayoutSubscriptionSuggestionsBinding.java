/*
 * Binds the layout_subscription_suggestions layout: a FrameLayout root holding a LinearLayout
 * container, a selector view and a RecyclerView list. inflate builds the tree, and bind looks up
 * the three children by id in order, throwing a NullPointerException that names the first one
 * missing. The selector is not stored as a raw view. bind passes it to CardPickDropBinding.bind
 * and keeps the resulting binding, so callers reach the selector's inner views through
 * subsSuggestFromToSelector.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class LayoutSubscriptionSuggestionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout subsSuggestContainer;

  /**
   * Built by CardPickDropBinding.bind from the child view with id subs_suggest_from_to_selector.
   */
  @NonNull
  public final CardPickDropBinding subsSuggestFromToSelector;

  @NonNull
  public final RecyclerView subsSuggestList;

  private LayoutSubscriptionSuggestionsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout subsSuggestContainer,
      @NonNull CardPickDropBinding subsSuggestFromToSelector,
      @NonNull RecyclerView subsSuggestList) {
    this.rootView = rootView;
    this.subsSuggestContainer = subsSuggestContainer;
    this.subsSuggestFromToSelector = subsSuggestFromToSelector;
    this.subsSuggestList = subsSuggestList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubscriptionSuggestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubscriptionSuggestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; addView below does it when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_subscription_suggestions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubscriptionSuggestionsBinding bind(@NonNull View rootView) {
    int id = R.id.subs_suggest_container;
    // Leaving this block means the view with the current id is missing.
    missingId: {
      LinearLayout subsSuggestContainer = ViewBindings.findChildViewById(rootView, id);
      if (subsSuggestContainer == null) {
        break missingId;
      }

      id = R.id.subs_suggest_from_to_selector;
      // Typed as a plain View because only the binding made from it is kept, not the view itself.
      View subsSuggestFromToSelector = ViewBindings.findChildViewById(rootView, id);
      if (subsSuggestFromToSelector == null) {
        break missingId;
      }
      // Called before the list lookup, so if it throws, that happens before subs_suggest_list is
      // checked.
      CardPickDropBinding binding_subsSuggestFromToSelector = CardPickDropBinding.bind(subsSuggestFromToSelector);

      id = R.id.subs_suggest_list;
      RecyclerView subsSuggestList = ViewBindings.findChildViewById(rootView, id);
      if (subsSuggestList == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a FrameLayout causes ClassCastException
      // only after all lookups succeed.
      return new LayoutSubscriptionSuggestionsBinding((FrameLayout) rootView, subsSuggestContainer,
          binding_subsSuggestFromToSelector, subsSuggestList);
    }
    // The message names the container, selector or list id, whichever was being looked up when the
    // block was left.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
