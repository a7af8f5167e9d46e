/*
 * Wraps the include_buddy layout, whose RelativeLayout root contains a floating action button, and
 * exposes both as typed fields. The inflate overloads inflate the layout and pass the root to
 * bind, which looks up the button and throws at once if it is missing.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

import com.github.clans.fab.FloatingActionButton;

public final class IncludeBuddyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton buddy;

  /**
   * Not a child: bind sets this to the root itself, so this field and getRoot return the same
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout chatBuddy;

  private IncludeBuddyBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton buddy, @NonNull RelativeLayout chatBuddy) {
    this.rootView = rootView;
    this.buddy = buddy;
    this.chatBuddy = chatBuddy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBuddyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBuddyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_buddy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBuddyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buddy;
      // findChildViewById searches the root's descendants; a null result sends control past the
      // return to the error message built from id.
      FloatingActionButton buddy = ViewBindings.findChildViewById(rootView, id);
      if (buddy == null) {
        break missingId;
      }

      RelativeLayout chatBuddy = (RelativeLayout) rootView;

      return new IncludeBuddyBinding((RelativeLayout) rootView, buddy, chatBuddy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
