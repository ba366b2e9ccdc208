/*
 * Declares the abstract binding for the fragment_auto_eq_four layout, holding its root's card,
 * image and three text views in public final fields. It also holds an AutoEqViewModel reference
 * that subclasses store through setAutoEqVM. Instances come from the static inflate and bind
 * methods, which pass R.layout.fragment_auto_eq_four to ViewDataBinding. The overloads without a
 * component supply DataBindingUtil.getDefaultComponent().
 */
package com.selrizo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrizo.app.R;
import com.selrizo.app.ui.viewmodel.AutoEqViewModel;

public abstract class FragmentAutoEqFourBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvInstructions;

  @NonNull
  public final ImageView ivAutoEq;

  @NonNull
  public final TextView tvAutoEq;

  @NonNull
  public final TextView tvGoToHome;

  @NonNull
  public final TextView tvStepFour;

  /**
   * The model last passed to setAutoEqVM, or null; getAutoEqVM returns it unchanged.
   */
  @Bindable
  protected AutoEqViewModel mAutoEqVM;

  /**
   * Subclasses must pass the views in this parameter order, since each one is assigned to the
   * field of the same name.
   */
  protected FragmentAutoEqFourBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvInstructions, ImageView ivAutoEq, TextView tvAutoEq, TextView tvGoToHome,
      TextView tvStepFour) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvInstructions = cvInstructions;
    this.ivAutoEq = ivAutoEq;
    this.tvAutoEq = tvAutoEq;
    this.tvGoToHome = tvGoToHome;
    this.tvStepFour = tvStepFour;
  }

  /**
   * Implementations decide whether a new model triggers a rebind.
   */
  public abstract void setAutoEqVM(@Nullable AutoEqViewModel autoEqVM);

  @Nullable
  public AutoEqViewModel getAutoEqVM() {
    return mAutoEqVM;
  }

  /**
   * With attachToRoot true, the inflated view is added to root; otherwise root only supplies the
   * layout parameters.
   */
  @NonNull
  public static FragmentAutoEqFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAutoEqFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout by its id and builds the binding for it with the given component.
    return ViewDataBinding.<FragmentAutoEqFourBinding>inflateInternal(inflater, R.layout.fragment_auto_eq_four, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, as a null root with attachToRoot false would.
   */
  @NonNull
  public static FragmentAutoEqFourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAutoEqFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAutoEqFourBinding>inflateInternal(inflater, R.layout.fragment_auto_eq_four, null, false, component);
  }

  /**
   * view must be the root of an already inflated fragment_auto_eq_four layout.
   */
  @NonNull
  public static FragmentAutoEqFourBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAutoEqFourBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAutoEqFourBinding)bind(component, view, R.layout.fragment_auto_eq_four);
  }
}
