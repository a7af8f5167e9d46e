/*
 * Binds a RelativeLayout screen made of a toolbar with two text views, a RecyclerView, a separator
 * view, a Button, an ImageButton and two included sub-layouts. bind looks up nine IDs in a fixed
 * order. For the two includes, it passes the found view to that layout's own binding class, so
 * selectSlotError and selectSlotLoading hold bindings rather than plain views. Callers get either
 * a binding with every field set or an exception naming the first missing ID.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class LayoutSelectSlotBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button selectSlotDone;

  /**
   * Binding built by IncludeErrorLayoutBinding.bind from the view found under select_slot_error;
   * reach the included layout's views through this object.
   */
  @NonNull
  public final IncludeErrorLayoutBinding selectSlotError;

  @NonNull
  public final RecyclerView selectSlotList;

  /**
   * Binding built by LayoutLoadingBinding.bind from the view found under select_slot_loading, used
   * the same way as selectSlotError.
   */
  @NonNull
  public final LayoutLoadingBinding selectSlotLoading;

  @NonNull
  public final ImageButton selectSlotNext;

  @NonNull
  public final View selectSlotSeparator;

  @NonNull
  public final Toolbar selectSlotToolbar;

  @NonNull
  public final TextView selectSlotToolbarSubtitle;

  @NonNull
  public final TextView selectSlotToolbarTitle;

  private LayoutSelectSlotBinding(@NonNull RelativeLayout rootView,
      @NonNull Button selectSlotDone, @NonNull IncludeErrorLayoutBinding selectSlotError,
      @NonNull RecyclerView selectSlotList, @NonNull LayoutLoadingBinding selectSlotLoading,
      @NonNull ImageButton selectSlotNext, @NonNull View selectSlotSeparator,
      @NonNull Toolbar selectSlotToolbar, @NonNull TextView selectSlotToolbarSubtitle,
      @NonNull TextView selectSlotToolbarTitle) {
    this.rootView = rootView;
    this.selectSlotDone = selectSlotDone;
    this.selectSlotError = selectSlotError;
    this.selectSlotList = selectSlotList;
    this.selectSlotLoading = selectSlotLoading;
    this.selectSlotNext = selectSlotNext;
    this.selectSlotSeparator = selectSlotSeparator;
    this.selectSlotToolbar = selectSlotToolbar;
    this.selectSlotToolbarSubtitle = selectSlotToolbarSubtitle;
    this.selectSlotToolbarTitle = selectSlotToolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectSlotBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no LayoutParams for the root are generated here; a parent that
    // adds it later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams. When
    // attachToParent is true the view is added below, and parent must then be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_select_slot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectSlotBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported.
    int id;
    // After any break, id names the lookup that failed. For example, with select_slot_list
    // missing, both earlier lookups and the error include's nested bind have already run, and the
    // message names select_slot_list.
    missingId: {
      id = R.id.select_slot_done;
      Button selectSlotDone = ViewBindings.findChildViewById(rootView, id);
      if (selectSlotDone == null) {
        break missingId;
      }

      id = R.id.select_slot_error;
      View selectSlotError = ViewBindings.findChildViewById(rootView, id);
      if (selectSlotError == null) {
        break missingId;
      }
      // Runs as soon as the include's view is found, before select_slot_list is looked up. The
      // nested binding is therefore created even when a later lookup breaks out and the whole call
      // throws.
      IncludeErrorLayoutBinding binding_selectSlotError = IncludeErrorLayoutBinding.bind(selectSlotError);

      id = R.id.select_slot_list;
      RecyclerView selectSlotList = ViewBindings.findChildViewById(rootView, id);
      if (selectSlotList == null) {
        break missingId;
      }

      id = R.id.select_slot_loading;
      View selectSlotLoading = ViewBindings.findChildViewById(rootView, id);
      if (selectSlotLoading == null) {
        break missingId;
      }
      // The loading include gets the same wrapping. The nested bind receives only the view found
      // under select_slot_loading, not the screen root.
      LayoutLoadingBinding binding_selectSlotLoading = LayoutLoadingBinding.bind(selectSlotLoading);

      id = R.id.select_slot_next;
      ImageButton selectSlotNext = ViewBindings.findChildViewById(rootView, id);
      if (selectSlotNext == null) {
        break missingId;
      }

      id = R.id.select_slot_separator;
      View selectSlotSeparator = ViewBindings.findChildViewById(rootView, id);
      if (selectSlotSeparator == null) {
        break missingId;
      }

      id = R.id.select_slot_toolbar;
      Toolbar selectSlotToolbar = ViewBindings.findChildViewById(rootView, id);
      if (selectSlotToolbar == null) {
        break missingId;
      }

      id = R.id.select_slot_toolbar_subtitle;
      TextView selectSlotToolbarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (selectSlotToolbarSubtitle == null) {
        break missingId;
      }

      id = R.id.select_slot_toolbar_title;
      TextView selectSlotToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectSlotToolbarTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout and throws ClassCastException otherwise,
      // after all nine lookups have succeeded.
      return new LayoutSelectSlotBinding((RelativeLayout) rootView, selectSlotDone,
          binding_selectSlotError, selectSlotList, binding_selectSlotLoading, selectSlotNext,
          selectSlotSeparator, selectSlotToolbar, selectSlotToolbarSubtitle, selectSlotToolbarTitle);
    }
    // Turns the failed int ID into its full package:type/entry name so the exception says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
