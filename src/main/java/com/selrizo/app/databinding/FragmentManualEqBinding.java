/*
 * Exposes the fragment_manual_eq layout as a binding that holds its four EQ card views and a
 * nullable ManualEqViewModel. The card fields are final and are set once in the constructor from
 * views the subclass has already located. The view model is set later through the abstract setter
 * and read back by getManualEQVM. Static inflate and bind overloads create or attach bindings for
 * this layout. The short forms supply DataBindingUtil's default component and forward to the
 * deprecated forms, which carry the layout id.
 */
package com.selrizo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrizo.app.R;
import com.selrizo.app.ui.viewmodel.ManualEqViewModel;

/**
 * Holds the four EQ cards of R.layout.fragment_manual_eq and its view model. Subclasses route card
 * clicks.
 */
public abstract class FragmentManualEqBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvEq1;

  @NonNull
  public final CardView cvEq2;

  @NonNull
  public final CardView cvEq3;

  @NonNull
  public final CardView cvEq4;

  /**
   * Null until setManualEQVM runs. The click handlers skip the call while it is null.
   */
  @Bindable
  protected ManualEqViewModel mManualEQVM;

  /**
   * FragmentManualEqBindingImpl passes bindings[1] to bindings[4] in order, so cvEq1 is slot 1 and
   * cvEq4 is slot 4.
   */
  protected FragmentManualEqBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvEq1, CardView cvEq2, CardView cvEq3, CardView cvEq4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvEq1 = cvEq1;
    this.cvEq2 = cvEq2;
    this.cvEq3 = cvEq3;
    this.cvEq4 = cvEq4;
  }

  /**
   * FragmentManualEqBindingImpl stores the model, sets dirty bit 0x1, notifies id 15 and requests
   * a rebind.
   */
  public abstract void setManualEQVM(@Nullable ManualEqViewModel manualEQVM);

  @Nullable
  public ManualEqViewModel getManualEQVM() {
    return mManualEQVM;
  }

  @NonNull
  public static FragmentManualEqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentManualEqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentManualEqBinding>inflateInternal(inflater, R.layout.fragment_manual_eq, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentManualEqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentManualEqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root view is returned unattached, and the caller
    // adds it to a container.
    return ViewDataBinding.<FragmentManualEqBinding>inflateInternal(inflater, R.layout.fragment_manual_eq, null, false, component);
  }

  /**
   * The view must be the root of a fragment_manual_eq layout.
   */
  @NonNull
  public static FragmentManualEqBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentManualEqBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by R.layout.fragment_manual_eq, and the cast fixes the return type.
    return (FragmentManualEqBinding)bind(component, view, R.layout.fragment_manual_eq);
  }
}
