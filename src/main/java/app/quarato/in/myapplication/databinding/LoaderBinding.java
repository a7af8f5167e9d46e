/*
 * Binds the loader layout: a LinearLayout root with a message TextView and a
 * ContentLoadingSmoothProgressBar. bind looks up the two children in that order and builds the
 * binding, or throws a NullPointerException naming whichever is missing first. Both inflate
 * overloads route through bind.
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

import fr.castorflex.android.smoothprogressbar.ContentLoadingSmoothProgressBar;

public final class LoaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final ContentLoadingSmoothProgressBar smoothBar;

  private LoaderBinding(@NonNull LinearLayout rootView, @NonNull TextView message,
      @NonNull ContentLoadingSmoothProgressBar smoothBar) {
    this.rootView = rootView;
    this.message = message;
    this.smoothBar = smoothBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps the return value the loader root.
    // With attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.smooth_bar;
      ContentLoadingSmoothProgressBar smoothBar = ViewBindings.findChildViewById(rootView, id);
      if (smoothBar == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a missing child is reported before
      // a wrong root type.
      return new LoaderBinding((LinearLayout) rootView, message, smoothBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
