package com.selrizo.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selrizo.app.ui.viewmodel.SavedFilesListActivityViewModel;

/**
 * Binding for the activity_saved_files_list layout: the saved-files list (toolbar and the RecyclerView rvSavedFiles, found by the activity through their ids).
 */
public abstract class ActivitySavedFilesListBinding extends ViewDataBinding {
  /**
   * Only stored: no expression in this layout reads it.
   */
  @Bindable
  protected SavedFilesListActivityViewModel mSavedListVM;

  protected ActivitySavedFilesListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setSavedListVM(@Nullable SavedFilesListActivityViewModel savedListVM);

  @Nullable
  public SavedFilesListActivityViewModel getSavedListVM() {
    return mSavedListVM;
  }
}
