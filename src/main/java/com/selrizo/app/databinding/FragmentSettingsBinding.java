/*
 * Exposes the fragment_settings layout as a binding that holds its TabLayout, its ViewPager and a
 * nullable SettingsViewModel. Both view fields are final and are set once by the constructor. The
 * model is set through the abstract setter and read back by getSettingsVM. Static inflate and bind
 * overloads create or attach bindings for this layout, with the short ones supplying
 * DataBindingUtil's default component to the deprecated ones that carry the layout id.
 */
package com.selrizo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selrizo.app.R;
import com.selrizo.app.ui.viewmodel.SettingsViewModel;

/**
 * Holds the tab layout and view pager of R.layout.fragment_settings and its view model.
 */
public abstract class FragmentSettingsBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager settingViewPager;

  @NonNull
  public final TabLayout settingsTabLayout;

  /**
   * Only stored: no expression in this layout reads it.
   */
  @Bindable
  protected SettingsViewModel mSettingsVM;

  /**
   * The subclass passes the located ViewPager first and the TabLayout second; _localFieldCount is
   * the number of observable fields it watches.
   */
  protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager settingViewPager, TabLayout settingsTabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingViewPager = settingViewPager;
    this.settingsTabLayout = settingsTabLayout;
  }

  /**
   * The concrete subclass decides whether setting the model also marks the binding dirty.
   */
  public abstract void setSettingsVM(@Nullable SettingsViewModel SettingsVM);

  @Nullable
  public SettingsViewModel getSettingsVM() {
    return mSettingsVM;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This delegates with DataBindingUtil's default component; with attachToRoot true, the
    // inflated root is added to root before it is returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root comes back detached for the caller to
    // place.
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, null, false, component);
  }

  /**
   * The view must be the root of a fragment_settings layout.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by R.layout.fragment_settings, and the cast fixes the return type.
    return (FragmentSettingsBinding)bind(component, view, R.layout.fragment_settings);
  }
}
