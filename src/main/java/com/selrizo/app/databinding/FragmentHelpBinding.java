/*
 * Abstract binding for the fragment_help layout: it holds final references to one CardView, one
 * ImageView and ten TextViews from that layout, plus a bindable HelpViewModel slot. Every static
 * inflate and bind factory resolves R.layout.fragment_help through ViewDataBinding, and the
 * overloads without a component pass DataBindingUtil's default component. The view model is read
 * through getHelpVM but written only through the abstract setHelpVM, so subclasses decide what a
 * new view model triggers.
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
import com.selrizo.app.ui.viewmodel.HelpViewModel;

public abstract class FragmentHelpBinding extends ViewDataBinding {
  @Bindable
  protected HelpViewModel mHelpVM;

  public final CardView cvHelp;

  public final ImageView ivHelp;

  public final TextView tvAutoEq;

  public final TextView tvCrossOverSetup;

  public final TextView tvGainMatching;

  public final TextView tvHelp;

  public final TextView tvInputSelect;

  public final TextView tvManualEq;

  public final TextView tvPhaseDelay;

  public final TextView tvPowerOpt;

  public final TextView tvQuickSetup;

  public final TextView tvToneSweep;

  /**
   * The subclass casts each view out of its mapped bindings array and passes it here in this exact
   * parameter order; _localFieldCount is how many observable fields ViewDataBinding must track.
   */
  protected FragmentHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvHelp, ImageView ivHelp, TextView tvAutoEq, TextView tvCrossOverSetup,
      TextView tvGainMatching, TextView tvHelp, TextView tvInputSelect, TextView tvManualEq,
      TextView tvPhaseDelay, TextView tvPowerOpt, TextView tvQuickSetup, TextView tvToneSweep) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvHelp = cvHelp;
    this.ivHelp = ivHelp;
    this.tvAutoEq = tvAutoEq;
    this.tvCrossOverSetup = tvCrossOverSetup;
    this.tvGainMatching = tvGainMatching;
    this.tvHelp = tvHelp;
    this.tvInputSelect = tvInputSelect;
    this.tvManualEq = tvManualEq;
    this.tvPhaseDelay = tvPhaseDelay;
    this.tvPowerOpt = tvPowerOpt;
    this.tvQuickSetup = tvQuickSetup;
    this.tvToneSweep = tvToneSweep;
  }

  /**
   * Implementations store the value and schedule a rebind; null is accepted and leaves the screen
   * without a view model.
   */
  public abstract void setHelpVM(@Nullable HelpViewModel helpVM);

  @Nullable
  public HelpViewModel getHelpVM() {
    return mHelpVM;
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience overload that fills in the process-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * androidX Data Binding libraries.
   */
  @NonNull
  @Deprecated
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_help under root, attaching it only when attachToRoot is
    // true, and returns the binding created for that hierarchy.
    return ViewDataBinding.<FragmentHelpBinding>inflateInternal(inflater, R.layout.fragment_help, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * androidX Data Binding libraries.
   */
  @NonNull
  @Deprecated
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and
    // receives no layout params from a container.
    return ViewDataBinding.<FragmentHelpBinding>inflateInternal(inflater, R.layout.fragment_help, null, false, component);
  }

  public static FragmentHelpBinding bind(@NonNull View view) {
    // The view passed in must be the root of an inflated fragment_help hierarchy.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * androidX Data Binding libraries.
   */
  @Deprecated
  public static FragmentHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // bind resolves the binding class by layout id, so the cast holds only when the view really
    // came from fragment_help.
    return (FragmentHelpBinding)bind(component, view, R.layout.fragment_help);
  }
}
