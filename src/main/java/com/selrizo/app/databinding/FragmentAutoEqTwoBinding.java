/*
 * Declares the typed view holder for the fragment_auto_eq_two layout. It holds ten public final
 * view references, each assigned once in the constructor, and a bindable AutoEqViewModel slot. The
 * static inflate overloads build that layout through ViewDataBinding.inflateInternal, and the bind
 * overloads wrap a view that is already inflated. Every overload without a component argument
 * passes DataBindingUtil's default component to its deprecated twin. A concrete subclass passes
 * the views into the constructor and implements setAutoEqVM, which is the only writer of mAutoEqVM
 * in this document; getAutoEqVM reads it back.
 */
package com.selrizo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrizo.app.R;
import com.selrizo.app.ui.viewmodel.AutoEqViewModel;

public abstract class FragmentAutoEqTwoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clActionsContainer;

  @NonNull
  public final CardView cvInstructions;

  @NonNull
  public final ImageView ivAutoEq;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvAbort;

  @NonNull
  public final TextView tvAutoEq;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvStepTwo;

  /**
   * Left null until a subclass's setAutoEqVM stores a value, so callers of getAutoEqVM have to
   * handle null.
   */
  @Bindable
  protected AutoEqViewModel mAutoEqVM;

  /**
   * Subclasses pass the views positionally in this exact order, so reordering parameters of the
   * same type would assign the wrong views without any error; _localFieldCount is handed to the
   * base class, and the concrete classes pass 0.
   */
  protected FragmentAutoEqTwoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clActionsContainer, CardView cvInstructions, ImageView ivAutoEq,
      ProgressBar progress, ProgressBar progressBar, TextView tvAbort, TextView tvAutoEq,
      TextView tvContinue, TextView tvSkip, TextView tvStepTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clActionsContainer = clActionsContainer;
    this.cvInstructions = cvInstructions;
    this.ivAutoEq = ivAutoEq;
    this.progress = progress;
    this.progressBar = progressBar;
    this.tvAbort = tvAbort;
    this.tvAutoEq = tvAutoEq;
    this.tvContinue = tvContinue;
    this.tvSkip = tvSkip;
    this.tvStepTwo = tvStepTwo;
  }

  public abstract void setAutoEqVM(@Nullable AutoEqViewModel autoEqVM);

  @Nullable
  public AutoEqViewModel getAutoEqVM() {
    return mAutoEqVM;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentAutoEqTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAutoEqTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAutoEqTwoBinding>inflateInternal(inflater, R.layout.fragment_auto_eq_two, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the returned root has no parent until
   * the caller attaches it.
   */
  @NonNull
  public static FragmentAutoEqTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAutoEqTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAutoEqTwoBinding>inflateInternal(inflater, R.layout.fragment_auto_eq_two, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_auto_eq_two instead of inflating a new tree.
   */
  public static FragmentAutoEqTwoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAutoEqTwoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAutoEqTwoBinding)bind(component, view, R.layout.fragment_auto_eq_two);
  }
}
