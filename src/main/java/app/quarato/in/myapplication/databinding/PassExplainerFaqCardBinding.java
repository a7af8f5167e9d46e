/*
 * Binds the pass_explainer_faq_card layout: a LinearLayout root, a title TextView and a
 * RecyclerView list. The passExplainerFaqCard field refers to the root itself, so only two ids are
 * searched. Callers inflate through one of the inflate methods or pass an existing view to bind.
 * The instance is built only after both lookups succeed.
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

public final class PassExplainerFaqCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout passExplainerFaqCard;

  @NonNull
  public final TextView passExplainerFaqTitle;

  @NonNull
  public final RecyclerView passFaqList;

  private PassExplainerFaqCardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout passExplainerFaqCard, @NonNull TextView passExplainerFaqTitle,
      @NonNull RecyclerView passFaqList) {
    this.rootView = rootView;
    this.passExplainerFaqCard = passExplainerFaqCard;
    this.passExplainerFaqTitle = passExplainerFaqTitle;
    this.passFaqList = passFaqList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassExplainerFaqCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root's layout_ attributes go unused and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassExplainerFaqCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, supplies only layout params. Attaching is left to addView so that root
    // is the card itself.
    View root = inflater.inflate(R.layout.pass_explainer_faq_card, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassExplainerFaqCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast before any lookup. A non-LinearLayout root therefore throws
      // ClassCastException before an id can be reported as missing.
      LinearLayout passExplainerFaqCard = (LinearLayout) rootView;

      // The title is checked before the list, so when both are absent the message names
      // pass_explainer_faq_title.
      id = R.id.pass_explainer_faq_title;
      TextView passExplainerFaqTitle = ViewBindings.findChildViewById(rootView, id);
      if (passExplainerFaqTitle == null) {
        break missingId;
      }

      id = R.id.pass_faq_list;
      RecyclerView passFaqList = ViewBindings.findChildViewById(rootView, id);
      if (passFaqList == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as passExplainerFaqCard, so getRoot and that
      // field return the same object.
      return new PassExplainerFaqCardBinding((LinearLayout) rootView, passExplainerFaqCard,
          passExplainerFaqTitle, passFaqList);
    }
    // The id left over from the break is turned into its package:id/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
