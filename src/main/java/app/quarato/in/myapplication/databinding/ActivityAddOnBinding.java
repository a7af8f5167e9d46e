/*
 * Gives typed access to the add-on layout. Inflate builds the view tree and passes the root to
 * bind. Bind looks up five required children by id and stores them in final fields. If any one is
 * missing, binding stops with an exception naming the first missing id in lookup order. The root
 * must be a LinearLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

public final class ActivityAddOnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The recycler view that shows the add-ons list. Its adapter and layout manager are set
   * elsewhere, not by this binding.
   */
  @NonNull
  public final RecyclerView pbAddonsRecycler;

  @NonNull
  public final ImageView pbBannerStar;

  @NonNull
  public final TextView pbBannerText;

  @NonNull
  public final TextView pbBannerTitle;

  @NonNull
  public final TextView pbCta;

  private ActivityAddOnBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView pbAddonsRecycler, @NonNull ImageView pbBannerStar,
      @NonNull TextView pbBannerText, @NonNull TextView pbBannerTitle, @NonNull TextView pbCta) {
    this.rootView = rootView;
    this.pbAddonsRecycler = pbAddonsRecycler;
    this.pbBannerStar = pbBannerStar;
    this.pbBannerText = pbBannerText;
    this.pbBannerTitle = pbBannerTitle;
    this.pbCta = pbCta;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddOnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. If attachToParent is true, the next lines add the view,
    // and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_on, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddOnBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block replaces nested ifs. Each failed lookup breaks out with id naming the
    // failing view.
    missingId: {
      // The recycler view is checked first. If it is absent, no later lookup runs and the error
      // names pb_addons_recycler.
      id = R.id.pb_addons_recycler;
      RecyclerView pbAddonsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (pbAddonsRecycler == null) {
        break missingId;
      }

      id = R.id.pb_banner_star;
      ImageView pbBannerStar = ViewBindings.findChildViewById(rootView, id);
      if (pbBannerStar == null) {
        break missingId;
      }

      id = R.id.pb_banner_text;
      TextView pbBannerText = ViewBindings.findChildViewById(rootView, id);
      if (pbBannerText == null) {
        break missingId;
      }

      id = R.id.pb_banner_title;
      TextView pbBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (pbBannerTitle == null) {
        break missingId;
      }

      id = R.id.pb_cta;
      TextView pbCta = ViewBindings.findChildViewById(rootView, id);
      if (pbCta == null) {
        break missingId;
      }

      // All five views are non-null here. The cast throws ClassCastException when the root is not
      // a LinearLayout.
      return new ActivityAddOnBinding((LinearLayout) rootView, pbAddonsRecycler, pbBannerStar,
          pbBannerText, pbBannerTitle, pbCta);
    }
    // For example, a layout lacking pb_cta alone passes four lookups. It ends here with a message
    // ending in id/pb_cta.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
