/*
 * Binds the activity_faq layout. inflate builds the tree under a LinearLayout root, and bind
 * resolves six required children by id: the expandable FAQ list, the suggestions list with its
 * parent and overlay, and the toolbar with its logo. Lookups run in a fixed order and stop at the
 * first missing view, which is reported by resource name. Otherwise every field is non-null.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class ActivityFaqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableListView faqListView;

  /**
   * Typed as a plain View, so only View methods are available through this field.
   */
  @NonNull
  public final View faqSuggestionListOverlay;

  @NonNull
  public final RecyclerView faqSuggestionsList;

  @NonNull
  public final LinearLayout faqSuggestionsListParent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarLogo;

  private ActivityFaqBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListView faqListView, @NonNull View faqSuggestionListOverlay,
      @NonNull RecyclerView faqSuggestionsList, @NonNull LinearLayout faqSuggestionsListParent,
      @NonNull Toolbar toolbar, @NonNull ImageView toolbarLogo) {
    this.rootView = rootView;
    this.faqListView = faqListView;
    this.faqSuggestionListOverlay = faqSuggestionListOverlay;
    this.faqSuggestionsList = faqSuggestionsList;
    this.faqSuggestionsListParent = faqSuggestionsListParent;
    this.toolbar = toolbar;
    this.toolbarLogo = toolbarLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attaching happens by hand below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaqBinding bind(@NonNull View rootView) {
    // id holds the view id that is reported when a required view is missing.
    int id;
    // Each failed lookup breaks out of this block while id still names that view. For example, if
    // faq_suggestions_list is absent, the message names it and the ids after it are never checked.
    missingId: {
      id = R.id.faq_list_view;
      ExpandableListView faqListView = ViewBindings.findChildViewById(rootView, id);
      if (faqListView == null) {
        break missingId;
      }

      id = R.id.faq_suggestion_list_overlay;
      View faqSuggestionListOverlay = ViewBindings.findChildViewById(rootView, id);
      if (faqSuggestionListOverlay == null) {
        break missingId;
      }

      id = R.id.faq_suggestions_list;
      RecyclerView faqSuggestionsList = ViewBindings.findChildViewById(rootView, id);
      if (faqSuggestionsList == null) {
        break missingId;
      }

      id = R.id.faq_suggestions_list_parent;
      LinearLayout faqSuggestionsListParent = ViewBindings.findChildViewById(rootView, id);
      if (faqSuggestionsListParent == null) {
        break missingId;
      }

      // findChildViewById searches below rootView, so toolbar and toolbar_logo must be descendants
      // of the root.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_logo;
      ImageView toolbarLogo = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLogo == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; otherwise ClassCastException is thrown.
      return new ActivityFaqBinding((LinearLayout) rootView, faqListView, faqSuggestionListOverlay,
          faqSuggestionsList, faqSuggestionsListParent, toolbar, toolbarLogo);
    }
    // getResourceName turns the int id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
