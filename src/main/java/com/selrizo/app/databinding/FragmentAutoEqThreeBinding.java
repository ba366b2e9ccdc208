/*
 * Gives the third auto EQ screen a binding that carries only the AutoEqViewModel, because no view
 * of its layout is exposed as a field. Each inflate and bind overload ends in a ViewDataBinding
 * helper with R.layout.fragment_auto_eq_three, and the forms without a component fall back to
 * DataBindingUtil's default one. A subclass implements setAutoEqVM, and getAutoEqVM returns the
 * field it writes.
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

import com.selrizo.app.R;
import com.selrizo.app.ui.viewmodel.AutoEqViewModel;

/**
 * Binding of R.layout.fragment_auto_eq_three. The fragment finds its views by id, so only the view
 * model is held.
 */
public abstract class FragmentAutoEqThreeBinding extends ViewDataBinding {
  /**
   * Only stored: no expression in this layout reads it.
   */
  @Bindable
  protected AutoEqViewModel mAutoEqVM;

  /**
   * Only forwards to ViewDataBinding; _localFieldCount is the number of observable fields the
   * binding will watch.
   */
  protected FragmentAutoEqThreeBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Subclasses choose whether storing a view model also schedules a rebind.
   */
  public abstract void setAutoEqVM(@Nullable AutoEqViewModel AutoEqVM);

  @Nullable
  public AutoEqViewModel getAutoEqVM() {
    return mAutoEqVM;
  }

  @NonNull
  public static FragmentAutoEqThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new root under root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAutoEqThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAutoEqThreeBinding>inflateInternal(inflater, R.layout.fragment_auto_eq_three, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAutoEqThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root view is detached and must be added by the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAutoEqThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAutoEqThreeBinding>inflateInternal(inflater, R.layout.fragment_auto_eq_three, null, false, component);
  }

  /**
   * The view must be the root of a fragment_auto_eq_three layout.
   */
  @NonNull
  public static FragmentAutoEqThreeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAutoEqThreeBinding bind(@NonNull View view, @Nullable Object component) {
    // Since the layout id is fixed to fragment_auto_eq_three, the cast expects a binding for that
    // layout.
    return (FragmentAutoEqThreeBinding)bind(component, view, R.layout.fragment_auto_eq_three);
  }
}
