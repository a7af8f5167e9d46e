/*
 * Wraps the pass-sale reminder layout, whose root is a LinearLayout, and hands out typed
 * references to its seven named child views. Callers either use an inflate overload, which builds
 * the view tree and then delegates to bind, or call bind directly on a tree that already exists.
 * bind looks up every child by id before it creates the object. A returned binding therefore
 * always holds all seven references, and any missing view ends the call with a
 * NullPointerException instead.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class LayoutPassSaleReminderWithDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lpsrwdAction;

  @NonNull
  public final View lpsrwdDateTimeDivider;

  @NonNull
  public final TextView lpsrwdSaleDate;

  @NonNull
  public final TextView lpsrwdSaleLabel;

  @NonNull
  public final TextView lpsrwdSaleTime;

  @NonNull
  public final LinearLayout lpsrwdSetReminderLayout;

  @NonNull
  public final TextView lpsrwdText;

  /**
   * Private, so bind is the only way to get an instance, and it passes only views it has already
   * checked for null.
   */
  private LayoutPassSaleReminderWithDateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lpsrwdAction, @NonNull View lpsrwdDateTimeDivider,
      @NonNull TextView lpsrwdSaleDate, @NonNull TextView lpsrwdSaleLabel,
      @NonNull TextView lpsrwdSaleTime, @NonNull LinearLayout lpsrwdSetReminderLayout,
      @NonNull TextView lpsrwdText) {
    this.rootView = rootView;
    this.lpsrwdAction = lpsrwdAction;
    this.lpsrwdDateTimeDivider = lpsrwdDateTimeDivider;
    this.lpsrwdSaleDate = lpsrwdSaleDate;
    this.lpsrwdSaleLabel = lpsrwdSaleLabel;
    this.lpsrwdSaleTime = lpsrwdSaleTime;
    this.lpsrwdSetReminderLayout = lpsrwdSetReminderLayout;
    this.lpsrwdText = lpsrwdText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPassSaleReminderWithDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new root detached, with no parent to shape its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPassSaleReminderWithDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params fit that container, but false is always
    // passed and attaching happens below; when attachToParent is true, parent must not be null or
    // addView fails.
    View root = inflater.inflate(R.layout.layout_pass_sale_reminder_with_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPassSaleReminderWithDateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      // Ids are checked in this fixed order, and id is reassigned before each lookup, so after a
      // break it names the first absent view. If lpsrwd_sale_date is missing, the message names it
      // even when lpsrwd_text is missing too.
      id = R.id.lpsrwd_action;
      TextView lpsrwdAction = ViewBindings.findChildViewById(rootView, id);
      if (lpsrwdAction == null) {
        break missingId;
      }

      id = R.id.lpsrwd_date_time_divider;
      View lpsrwdDateTimeDivider = ViewBindings.findChildViewById(rootView, id);
      if (lpsrwdDateTimeDivider == null) {
        break missingId;
      }

      id = R.id.lpsrwd_sale_date;
      TextView lpsrwdSaleDate = ViewBindings.findChildViewById(rootView, id);
      if (lpsrwdSaleDate == null) {
        break missingId;
      }

      id = R.id.lpsrwd_sale_label;
      TextView lpsrwdSaleLabel = ViewBindings.findChildViewById(rootView, id);
      if (lpsrwdSaleLabel == null) {
        break missingId;
      }

      id = R.id.lpsrwd_sale_time;
      TextView lpsrwdSaleTime = ViewBindings.findChildViewById(rootView, id);
      if (lpsrwdSaleTime == null) {
        break missingId;
      }

      id = R.id.lpsrwd_set_reminder_layout;
      LinearLayout lpsrwdSetReminderLayout = ViewBindings.findChildViewById(rootView, id);
      if (lpsrwdSetReminderLayout == null) {
        break missingId;
      }

      id = R.id.lpsrwd_text;
      TextView lpsrwdText = ViewBindings.findChildViewById(rootView, id);
      if (lpsrwdText == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root type fails here with a
      // ClassCastException after all child lookups have passed.
      return new LayoutPassSaleReminderWithDateBinding((LinearLayout) rootView, lpsrwdAction,
          lpsrwdDateTimeDivider, lpsrwdSaleDate, lpsrwdSaleLabel, lpsrwdSaleTime,
          lpsrwdSetReminderLayout, lpsrwdText);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
