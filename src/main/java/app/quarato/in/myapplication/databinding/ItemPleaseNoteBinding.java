/*
 * Binds the item_please_note layout to a PleaseNote value that is shown through a single
 * PleaseNoteView. The abstract class holds the view reference and the current note, and a subclass
 * supplies setNote and the rebinding work. Callers get an instance through inflate or bind. When
 * no component is passed, these use the data binding library's default component.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.quarato.in.common_res.custom.PleaseNoteView;
import app.quarato.in.myapplication.R;
import app.quarato.in.v3.feature.passes.uimodel.PleaseNote;

public abstract class ItemPleaseNoteBinding extends ViewDataBinding {
  @NonNull
  public final PleaseNoteView noteView;

  /**
   * Marked bindable so that setNote can announce changes to observers. Here it is only read
   * through getNote, and it stays null until a note is set.
   */
  @Bindable
  protected PleaseNote mNote;

  protected ItemPleaseNoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PleaseNoteView noteView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noteView = noteView;
  }

  /**
   * Implementations store the note and schedule a rebind. A null note is accepted and passed on as
   * a null header.
   */
  public abstract void setNote(@Nullable PleaseNote note);

  @Nullable
  public PleaseNote getNote() {
    return mNote;
  }

  @NonNull
  public static ItemPleaseNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component so callers need not pass one; the four-argument
    // overload does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPleaseNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemPleaseNoteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPleaseNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource is fixed, so the returned binding always targets item_please_note
    // whatever root is given.
    return ViewDataBinding.<ItemPleaseNoteBinding>inflateInternal(inflater, R.layout.item_please_note, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemPleaseNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the view is created without being attached anywhere.
    return ViewDataBinding.<ItemPleaseNoteBinding>inflateInternal(inflater, R.layout.item_please_note, null, false, component);
  }

  @Deprecated
  public static ItemPleaseNoteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_please_note.
    return (ItemPleaseNoteBinding)bind(component, view, R.layout.item_please_note);
  }
}
