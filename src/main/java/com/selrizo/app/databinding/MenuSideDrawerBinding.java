/*
 * Declares the binding type for R.layout.menu_side_drawer. Public final fields expose its views,
 * and mViewModel holds the MainActivityViewModel that subclasses store through setViewModel.
 * Static inflate and bind factories create instances. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which do the inflate or bind
 * through ViewDataBinding.
 */
package com.selrizo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrizo.app.R;
import com.selrizo.app.ui.viewmodel.MainActivityViewModel;

/**
 * Abstract because storing the view model and wiring the views are left to subclasses that
 * implement setViewModel.
 */
public abstract class MenuSideDrawerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivInputSelection;

  @NonNull
  public final ImageView ivVolume;

  @NonNull
  public final LinearLayout llAbout;

  @NonNull
  public final LinearLayout llAutoEq;

  @NonNull
  public final LinearLayout llCrossOver;

  @NonNull
  public final LinearLayout llDelay;

  @NonNull
  public final LinearLayout llHelp;

  @NonNull
  public final LinearLayout llInputSelection;

  @NonNull
  public final LinearLayout llManualEq;

  @NonNull
  public final LinearLayout llPhase;

  @NonNull
  public final LinearLayout llPortTune;

  @NonNull
  public final LinearLayout llSettings;

  @NonNull
  public final LinearLayout llSupport;

  @NonNull
  public final LinearLayout llToneSweep;

  @NonNull
  public final LinearLayout llVolume;

  @NonNull
  public final TextView tvInputSelection;

  @NonNull
  public final TextView tvMenu;

  @NonNull
  public final TextView tvVolume;

  /**
   * Subclasses assign this in setViewModel and read it again on every click.
   */
  @Bindable
  protected MainActivityViewModel mViewModel;

  /**
   * Receives views the subclass has already located and stores each one in its final field;
   * _localFieldCount is passed on to ViewDataBinding unchanged.
   */
  protected MenuSideDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivInputSelection, ImageView ivVolume, LinearLayout llAbout,
      LinearLayout llAutoEq, LinearLayout llCrossOver, LinearLayout llDelay, LinearLayout llHelp,
      LinearLayout llInputSelection, LinearLayout llManualEq, LinearLayout llPhase,
      LinearLayout llPortTune, LinearLayout llSettings, LinearLayout llSupport,
      LinearLayout llToneSweep, LinearLayout llVolume, TextView tvInputSelection, TextView tvMenu,
      TextView tvVolume) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivInputSelection = ivInputSelection;
    this.ivVolume = ivVolume;
    this.llAbout = llAbout;
    this.llAutoEq = llAutoEq;
    this.llCrossOver = llCrossOver;
    this.llDelay = llDelay;
    this.llHelp = llHelp;
    this.llInputSelection = llInputSelection;
    this.llManualEq = llManualEq;
    this.llPhase = llPhase;
    this.llPortTune = llPortTune;
    this.llSettings = llSettings;
    this.llSupport = llSupport;
    this.llToneSweep = llToneSweep;
    this.llVolume = llVolume;
    this.tvInputSelection = tvInputSelection;
    this.tvMenu = tvMenu;
    this.tvVolume = tvVolume;
  }

  public abstract void setViewModel(@Nullable MainActivityViewModel viewModel);

  /**
   * Returns whatever setViewModel last stored, or null before any call.
   */
  @Nullable
  public MainActivityViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller must add the
   * returned root view itself.
   */
  @NonNull
  public static MenuSideDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MenuSideDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the binding type that inflateInternal returns for this layout.
    return ViewDataBinding.<MenuSideDrawerBinding>inflateInternal(inflater, R.layout.menu_side_drawer, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root view is detached.
   */
  @NonNull
  public static MenuSideDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MenuSideDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MenuSideDrawerBinding>inflateInternal(inflater, R.layout.menu_side_drawer, null, false, component);
  }

  public static MenuSideDrawerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MenuSideDrawerBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the ViewDataBinding that bind returns for a view already inflated from
    // R.layout.menu_side_drawer.
    return (MenuSideDrawerBinding)bind(component, view, R.layout.menu_side_drawer);
  }
}
