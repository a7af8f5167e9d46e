/*
 * Wraps the inflated dialog_belnoren_time_updated layout so callers reach its seven child views
 * through typed fields instead of repeated lookups. Both inflate overloads build the view tree and
 * end in bind, and bind can also be called on a view inflated elsewhere. bind resolves the IDs in
 * a fixed order and only then calls the private constructor. The root view is kept private and
 * handed out through getRoot.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

/**
 * Holds the views of the dialog_belnoren_time_updated layout. Each one is looked up once in bind(),
 * and every field is non-null once an instance exists.
 */
public final class DialogBelnorenTimeUpdatedBinding implements ViewBinding {
  /**
   * Kept private so outside code reaches the root only through getRoot, which returns it already
   * typed as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView dstuClose;

  @NonNull
  public final TextView dstuMessage;

  @NonNull
  public final TextView dstuTitle;

  @NonNull
  public final TextView dstuUpdatedEta;

  @NonNull
  public final TextView dstuUpdatedEtaLabel;

  @NonNull
  public final TextView dstuUpdatedBelnorenNo;

  @NonNull
  public final TextView dstuUpdatedBelnorenNoLabel;

  /**
   * Private, so bind is the only way to build an instance and its checks for missing views cannot
   * be skipped.
   */
  private DialogBelnorenTimeUpdatedBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView dstuClose, @NonNull TextView dstuMessage, @NonNull TextView dstuTitle,
      @NonNull TextView dstuUpdatedEta, @NonNull TextView dstuUpdatedEtaLabel,
      @NonNull TextView dstuUpdatedBelnorenNo, @NonNull TextView dstuUpdatedBelnorenNoLabel) {
    this.rootView = rootView;
    this.dstuClose = dstuClose;
    this.dstuMessage = dstuMessage;
    this.dstuTitle = dstuTitle;
    this.dstuUpdatedEta = dstuUpdatedEta;
    this.dstuUpdatedEtaLabel = dstuUpdatedEtaLabel;
    this.dstuUpdatedBelnorenNo = dstuUpdatedBelnorenNo;
    this.dstuUpdatedBelnorenNoLabel = dstuUpdatedBelnorenNoLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBelnorenTimeUpdatedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root gets no layout params from a container;
    // whoever adds it to a container later supplies them then.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBelnorenTimeUpdatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // is always false here and attaching is done by hand below, so the returned view is the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_belnoren_time_updated, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBelnorenTimeUpdatedBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    // id is set before each lookup, so when a check breaks out it still holds the ID that failed.
    // For example, if both dstu_message and dstu_title are absent, the break happens at
    // dstu_message and only that name is reported.
    missingId: {
      id = R.id.dstu_close;
      ImageView dstuClose = ViewBindings.findChildViewById(rootView, id);
      if (dstuClose == null) {
        break missingId;
      }

      id = R.id.dstu_message;
      TextView dstuMessage = ViewBindings.findChildViewById(rootView, id);
      if (dstuMessage == null) {
        break missingId;
      }

      id = R.id.dstu_title;
      TextView dstuTitle = ViewBindings.findChildViewById(rootView, id);
      if (dstuTitle == null) {
        break missingId;
      }

      id = R.id.dstu_updated_eta;
      TextView dstuUpdatedEta = ViewBindings.findChildViewById(rootView, id);
      if (dstuUpdatedEta == null) {
        break missingId;
      }

      id = R.id.dstu_updated_eta_label;
      TextView dstuUpdatedEtaLabel = ViewBindings.findChildViewById(rootView, id);
      if (dstuUpdatedEtaLabel == null) {
        break missingId;
      }

      id = R.id.dstu_updated_belnoren_no;
      TextView dstuUpdatedBelnorenNo = ViewBindings.findChildViewById(rootView, id);
      if (dstuUpdatedBelnorenNo == null) {
        break missingId;
      }

      id = R.id.dstu_updated_belnoren_no_label;
      TextView dstuUpdatedBelnorenNoLabel = ViewBindings.findChildViewById(rootView, id);
      if (dstuUpdatedBelnorenNoLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a FrameLayout, even when every
      // child view was found.
      return new DialogBelnorenTimeUpdatedBinding((FrameLayout) rootView, dstuClose, dstuMessage,
          dstuTitle, dstuUpdatedEta, dstuUpdatedEtaLabel, dstuUpdatedBelnorenNo,
          dstuUpdatedBelnorenNoLabel);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
