/*
 * Gives typed, final access to seven child views of a row layout whose root is a ConstraintLayout.
 * Both inflate overloads end in bind, which resolves every required ID and either returns a
 * binding with all fields set or throws, so callers never handle a partly bound row. getRoot
 * returns the same view that bind received, ready to be added to a parent.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

/**
 * Holds the views of layout_belnoren_line. Every field is final and required; bind never yields a
 * binding with a view left unset.
 */
public final class LayoutBelnorenLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView slFav;

  @NonNull
  public final TextView slNameFrom;

  @NonNull
  public final TextView slNameTo;

  @NonNull
  public final View slOvalConnector;

  @NonNull
  public final ImageView slOvalFrom;

  @NonNull
  public final ImageView slOvalTo;

  @NonNull
  public final TextView slPointInfo;

  private LayoutBelnorenLineBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView slFav,
      @NonNull TextView slNameFrom, @NonNull TextView slNameTo, @NonNull View slOvalConnector,
      @NonNull ImageView slOvalFrom, @NonNull ImageView slOvalTo, @NonNull TextView slPointInfo) {
    this.rootView = rootView;
    this.slFav = slFav;
    this.slNameFrom = slNameFrom;
    this.slNameTo = slNameTo;
    this.slOvalConnector = slOvalConnector;
    this.slOvalFrom = slOvalFrom;
    this.slOvalTo = slOvalTo;
    this.slPointInfo = slPointInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the inflater builds no LayoutParams for the root
   * from its XML layout_ attributes; the view only gets params once some parent adds it.
   */
  @NonNull
  public static LayoutBelnorenLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBelnorenLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams that fit that
    // parent, while the add is left to the check below. When attachToParent is true, parent must
    // be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_belnoren_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBelnorenLineBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported.
    int id;
    // A break jumps past this block with id still holding the lookup that failed. Lookups run in
    // this fixed order, so if sl_name_to and sl_oval_to are both absent, only sl_name_to is
    // reported.
    missingId: {
      id = R.id.sl_fav;
      ImageView slFav = ViewBindings.findChildViewById(rootView, id);
      if (slFav == null) {
        break missingId;
      }

      id = R.id.sl_name_from;
      TextView slNameFrom = ViewBindings.findChildViewById(rootView, id);
      if (slNameFrom == null) {
        break missingId;
      }

      id = R.id.sl_name_to;
      TextView slNameTo = ViewBindings.findChildViewById(rootView, id);
      if (slNameTo == null) {
        break missingId;
      }

      id = R.id.sl_oval_connector;
      View slOvalConnector = ViewBindings.findChildViewById(rootView, id);
      if (slOvalConnector == null) {
        break missingId;
      }

      id = R.id.sl_oval_from;
      ImageView slOvalFrom = ViewBindings.findChildViewById(rootView, id);
      if (slOvalFrom == null) {
        break missingId;
      }

      id = R.id.sl_oval_to;
      ImageView slOvalTo = ViewBindings.findChildViewById(rootView, id);
      if (slOvalTo == null) {
        break missingId;
      }

      id = R.id.sl_point_info;
      TextView slPointInfo = ViewBindings.findChildViewById(rootView, id);
      if (slPointInfo == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, even if every
      // child was found.
      return new LayoutBelnorenLineBinding((ConstraintLayout) rootView, slFav, slNameFrom, slNameTo,
          slOvalConnector, slOvalFrom, slOvalTo, slPointInfo);
    }
    // getResourceName turns the int ID into its full package:type/entry name for the message. This
    // local shares the label's name, which Java allows because labels and variables are kept
    // apart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
