/*
 * Binds the dialog_fullscreen_play_store layout: a root LinearLayout, close and header icons, a
 * title, and two action rows, feedback and rate, each a LinearLayout with a text and a subtext.
 * Both inflate paths hand the tree to bind, which looks up all nine ids in alphabetical order of
 * their names and builds the object only when every one is found. That order, not where the views
 * sit in the layout, decides which id is reported when several are missing.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class DialogFullscreenPlayStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView psClose;

  @NonNull
  public final LinearLayout psFeedbackAction;

  @NonNull
  public final TextView psFeedbackActionSubtext;

  @NonNull
  public final TextView psFeedbackActionText;

  @NonNull
  public final ImageView psIcon;

  @NonNull
  public final LinearLayout psRateAction;

  @NonNull
  public final TextView psRateActionSubtext;

  @NonNull
  public final TextView psRateActionText;

  @NonNull
  public final TextView psTitle;

  /**
   * Private and called only from bind once all nine lookups succeed, so no field is ever null.
   */
  private DialogFullscreenPlayStoreBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView psClose, @NonNull LinearLayout psFeedbackAction,
      @NonNull TextView psFeedbackActionSubtext, @NonNull TextView psFeedbackActionText,
      @NonNull ImageView psIcon, @NonNull LinearLayout psRateAction,
      @NonNull TextView psRateActionSubtext, @NonNull TextView psRateActionText,
      @NonNull TextView psTitle) {
    this.rootView = rootView;
    this.psClose = psClose;
    this.psFeedbackAction = psFeedbackAction;
    this.psFeedbackActionSubtext = psFeedbackActionSubtext;
    this.psFeedbackActionText = psFeedbackActionText;
    this.psIcon = psIcon;
    this.psRateAction = psRateAction;
    this.psRateActionSubtext = psRateActionSubtext;
    this.psRateActionText = psRateActionText;
    this.psTitle = psTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFullscreenPlayStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_ attributes are dropped by LayoutInflater, and the
    // caller attaches the root wherever it needs it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFullscreenPlayStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added by hand below, so it is attached at most once. If
    // attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.dialog_fullscreen_play_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFullscreenPlayStoreBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.ps_close;
      ImageView psClose = ViewBindings.findChildViewById(rootView, id);
      if (psClose == null) {
        break missingId;
      }

      id = R.id.ps_feedback_action;
      LinearLayout psFeedbackAction = ViewBindings.findChildViewById(rootView, id);
      if (psFeedbackAction == null) {
        break missingId;
      }

      // Searched from the root rather than from psFeedbackAction, so bind does not check that this
      // text sits inside that row; the same holds for both rate-row texts.
      id = R.id.ps_feedback_action_subtext;
      TextView psFeedbackActionSubtext = ViewBindings.findChildViewById(rootView, id);
      if (psFeedbackActionSubtext == null) {
        break missingId;
      }

      id = R.id.ps_feedback_action_text;
      TextView psFeedbackActionText = ViewBindings.findChildViewById(rootView, id);
      if (psFeedbackActionText == null) {
        break missingId;
      }

      id = R.id.ps_icon;
      ImageView psIcon = ViewBindings.findChildViewById(rootView, id);
      if (psIcon == null) {
        break missingId;
      }

      id = R.id.ps_rate_action;
      LinearLayout psRateAction = ViewBindings.findChildViewById(rootView, id);
      if (psRateAction == null) {
        break missingId;
      }

      id = R.id.ps_rate_action_subtext;
      TextView psRateActionSubtext = ViewBindings.findChildViewById(rootView, id);
      if (psRateActionSubtext == null) {
        break missingId;
      }

      id = R.id.ps_rate_action_text;
      TextView psRateActionText = ViewBindings.findChildViewById(rootView, id);
      if (psRateActionText == null) {
        break missingId;
      }

      id = R.id.ps_title;
      TextView psTitle = ViewBindings.findChildViewById(rootView, id);
      if (psTitle == null) {
        break missingId;
      }

      // The layout's top element must be a LinearLayout, or this cast throws a ClassCastException.
      return new DialogFullscreenPlayStoreBinding((LinearLayout) rootView, psClose, psFeedbackAction,
          psFeedbackActionSubtext, psFeedbackActionText, psIcon, psRateAction, psRateActionSubtext,
          psRateActionText, psTitle);
    }
    // For example, if only ps_title is absent, all eight earlier checks pass and its name is
    // reported. If ps_close and ps_title are both absent, only ps_close is named, because checking
    // stops at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
