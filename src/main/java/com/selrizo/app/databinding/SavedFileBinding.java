package com.selrizo.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selrizo.app.util.StateFile;

/**
 * Binding for one row of the saved-files list (layout item_saved_file): the file's name, shown from
 * the bound StateFile, and the remove icon the adapter shows in edit mode.
 */
public abstract class SavedFileBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public final TextView tvFileName;

  @Bindable
  protected StateFile mStateFile;

  protected SavedFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivRemove, TextView tvFileName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRemove = ivRemove;
    this.tvFileName = tvFileName;
  }

  public abstract void setStateFile(@Nullable StateFile stateFile);

  @Nullable
  public StateFile getStateFile() {
    return mStateFile;
  }
}
