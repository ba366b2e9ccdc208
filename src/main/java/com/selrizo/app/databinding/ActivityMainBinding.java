package com.selrizo.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selrizo.app.ui.viewmodel.MainActivityViewModel;

/**
 * Binding for the activity_main layout. The activity finds its views by id; the binding hands the
 * view model on to the included side drawer.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @Bindable
  protected MainActivityViewModel mMainActivityVM;

  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setMainActivityVM(@Nullable MainActivityViewModel mainActivityVM);

  @Nullable
  public MainActivityViewModel getMainActivityVM() {
    return mMainActivityVM;
  }
}
