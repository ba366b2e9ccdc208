/*
 * Gives the about screen typed access to its inflated firmware revision view and to the view model
 * it was handed. Every static inflate and bind overload ends in a ViewDataBinding helper called
 * with R.layout.fragment_about, and the overloads without a component pass DataBindingUtil's
 * default one. A subclass fills tvFirmwareRevision once in its constructor and implements
 * setAboutVM, and getAboutVM reads back the field that setter writes.
 */
package com.selrizo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrizo.app.R;
import com.selrizo.app.ui.viewmodel.AboutViewModel;

/**
 * Holds the firmware revision view of R.layout.fragment_about and its view model.
 */
public abstract class FragmentAboutBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the slot the subclass found, so it refers to the same
   * view for the binding's whole life.
   */
  @NonNull
  public final TextView tvFirmwareRevision;

  /**
   * Only stored: no expression in this layout reads it.
   */
  @Bindable
  protected AboutViewModel mAboutVM;

  /**
   * _localFieldCount goes straight to ViewDataBinding as the number of observable fields this
   * binding watches.
   */
  protected FragmentAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvFirmwareRevision) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFirmwareRevision = tvFirmwareRevision;
  }

  public abstract void setAboutVM(@Nullable AboutViewModel aboutVM);

  @Nullable
  public AboutViewModel getAboutVM() {
    return mAboutVM;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form uses root for layout parameters and attaches to it only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAboutBinding>inflateInternal(inflater, R.layout.fragment_about, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the caller must add the returned root view to a
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAboutBinding>inflateInternal(inflater, R.layout.fragment_about, null, false, component);
  }

  /**
   * The view must be the root of a fragment_about layout.
   */
  @NonNull
  public static FragmentAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here is fixed to fragment_about, so the cast expects the lookup to
    // return a binding for that layout.
    return (FragmentAboutBinding)bind(component, view, R.layout.fragment_about);
  }
}
