package com.selrizo.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the empty_list_item layout: the one row a list shows when it has nothing else. It has
 * no variable; the adapter writes the message itself.
 */
public abstract class EmptyListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvMessage;

  protected EmptyListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMessage = tvMessage;
  }
}
