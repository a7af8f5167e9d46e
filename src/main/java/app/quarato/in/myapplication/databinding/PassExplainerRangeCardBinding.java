/*
 * Binds the pass_explainer_range_card layout: a LinearLayout root, a title TextView and a
 * RecyclerView list. passExplainerRangeCard is the root itself, so bind searches only two ids.
 * Both inflate overloads inflate without attaching, optionally add the root to a parent, then call
 * bind. bind constructs the instance once the title and list are both found, and otherwise throws
 * a NullPointerException with the first absent id's resource name.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class PassExplainerRangeCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout passExplainerRangeCard;

  @NonNull
  public final TextView passExplainerRangeTitle;

  @NonNull
  public final RecyclerView passRangeList;

  private PassExplainerRangeCardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout passExplainerRangeCard, @NonNull TextView passExplainerRangeTitle,
      @NonNull RecyclerView passRangeList) {
    this.rootView = rootView;
    this.passExplainerRangeCard = passExplainerRangeCard;
    this.passExplainerRangeTitle = passExplainerRangeTitle;
    this.passRangeList = passRangeList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassExplainerRangeCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means no layout params come from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassExplainerRangeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the return value is the card root. A given parent only shapes
    // its layout params.
    View root = inflater.inflate(R.layout.pass_explainer_range_card, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassExplainerRangeCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before the lookups. A wrong root type throws ClassCastException even when
      // both children exist.
      LinearLayout passExplainerRangeCard = (LinearLayout) rootView;

      // The title lookup comes first, so if the title and list are both absent, only
      // pass_explainer_range_title is reported.
      id = R.id.pass_explainer_range_title;
      TextView passExplainerRangeTitle = ViewBindings.findChildViewById(rootView, id);
      if (passExplainerRangeTitle == null) {
        break missingId;
      }

      id = R.id.pass_range_list;
      // findChildViewById casts generically. A non-RecyclerView under pass_range_list throws
      // ClassCastException rather than a missing-view error.
      RecyclerView passRangeList = ViewBindings.findChildViewById(rootView, id);
      if (passRangeList == null) {
        break missingId;
      }

      // passExplainerRangeCard and rootView are the same view, so getRoot returns that field's
      // object.
      return new PassExplainerRangeCardBinding((LinearLayout) rootView, passExplainerRangeCard,
          passExplainerRangeTitle, passRangeList);
    }
    // After a break, id holds the absent view's id; getResourceName renders it as package:id/name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
