package com.selrizo.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selrizo.app.ui.viewmodel.HelpActivityViewModel;

/**
 * Binding for the activity_help layout: the help page (toolbar and the WebView wv_help, found by the activity through their ids).
 */
public abstract class ActivityHelpBinding extends ViewDataBinding {
  /**
   * Only stored: no expression in this layout reads it.
   */
  @Bindable
  protected HelpActivityViewModel mHelpActivityVM;

  protected ActivityHelpBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setHelpActivityVM(@Nullable HelpActivityViewModel helpActivityVM);

  @Nullable
  public HelpActivityViewModel getHelpActivityVM() {
    return mHelpActivityVM;
  }
}
