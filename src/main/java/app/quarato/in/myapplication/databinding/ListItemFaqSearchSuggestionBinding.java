/*
 * Binds the FAQ search suggestion row, a LinearLayout with one suggestion text view. Inflation and
 * binding follow one path: inflate builds the view tree from the layout and calls bind. Bind
 * resolves the text view or throws with the id's resource name.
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

/**
 * The type List item faq search suggestion binding.
 */
public final class ListItemFaqSearchSuggestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fssSuggestion;

  private ListItemFaqSearchSuggestionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fssSuggestion) {
    this.rootView = rootView;
    this.fssSuggestion = fssSuggestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFaqSearchSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attach, so there is no parent to
    // derive layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFaqSearchSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done here by hand rather than by the inflater. AttachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.list_item_faq_search_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFaqSearchSuggestionBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.fss_suggestion;
      TextView fssSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (fssSuggestion == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a LinearLayout; any other type throws
      // ClassCastException.
      return new ListItemFaqSearchSuggestionBinding((LinearLayout) rootView, fssSuggestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
