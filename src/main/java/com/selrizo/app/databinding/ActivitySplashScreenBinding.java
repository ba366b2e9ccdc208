package com.selrizo.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selrizo.app.ui.viewmodel.SplashViewModel;

/**
 * Binding for the activity_splash_screen layout: the splash screen, bound to its SplashViewModel.
 */
public abstract class ActivitySplashScreenBinding extends ViewDataBinding {
  /**
   * Only stored: no expression in this layout reads it.
   */
  @Bindable
  protected SplashViewModel mSplashVM;

  protected ActivitySplashScreenBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setSplashVM(@Nullable SplashViewModel splashVM);

  @Nullable
  public SplashViewModel getSplashVM() {
    return mSplashVM;
  }
}
