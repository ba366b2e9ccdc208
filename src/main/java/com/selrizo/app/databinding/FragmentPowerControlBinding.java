/*
 * Exposes the fragment_power_control layout as a binding. It holds the option rows, the radio
 * buttons inside them, the audio sense content group, the reset text and a nullable
 * PowerControlViewModel. All view fields are final and are set once by the constructor from views
 * the subclass has located. The model is assigned later through the abstract setter and read back
 * by getPowerControlVM. Static inflate and bind overloads create or attach bindings for this
 * layout; the short ones add DataBindingUtil's default component and forward to the deprecated
 * ones, which carry the layout id.
 */
package com.selrizo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrizo.app.R;
import com.selrizo.app.ui.viewmodel.PowerControlViewModel;

/**
 * Holds the power option rows of R.layout.fragment_power_control and its view model. Subclasses
 * route row clicks and the reset.
 */
public abstract class FragmentPowerControlBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout audioSenseContentGroup;

  @NonNull
  public final ConstraintLayout clAlwaysOn;

  @NonNull
  public final ConstraintLayout clAudioSense;

  @NonNull
  public final ConstraintLayout clTrigger;

  @NonNull
  public final RadioButton rbAlwaysOn;

  @NonNull
  public final RadioButton rbAudioSense;

  @NonNull
  public final RadioButton rbTrigger;

  @NonNull
  public final TextView tvResetToDefault;

  /**
   * Null until setPowerControlVM runs. The click handlers skip the call while it is null.
   */
  @Bindable
  protected PowerControlViewModel mPowerControlVM;

  /**
   * FragmentPowerControlBindingImpl fills these from its slots: the three row layouts come from
   * tag slots 1 to 3, the reset text from slot 4, and the radio buttons and audioSenseContentGroup
   * from id slots 5 to 8. Argument order differs from slot order: clTrigger is slot 2 and
   * clAudioSense slot 3, and rbTrigger is slot 6 and rbAudioSense slot 7. A new view therefore
   * needs its slot and its argument position checked separately.
   */
  protected FragmentPowerControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout audioSenseContentGroup, ConstraintLayout clAlwaysOn,
      ConstraintLayout clAudioSense, ConstraintLayout clTrigger, RadioButton rbAlwaysOn,
      RadioButton rbAudioSense, RadioButton rbTrigger, TextView tvResetToDefault) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioSenseContentGroup = audioSenseContentGroup;
    this.clAlwaysOn = clAlwaysOn;
    this.clAudioSense = clAudioSense;
    this.clTrigger = clTrigger;
    this.rbAlwaysOn = rbAlwaysOn;
    this.rbAudioSense = rbAudioSense;
    this.rbTrigger = rbTrigger;
    this.tvResetToDefault = tvResetToDefault;
  }

  /**
   * FragmentPowerControlBindingImpl stores the model, sets dirty bit 0x1, notifies id 14 and
   * requests a rebind; row clicks then reach the model's select methods, and the reset text
   * reaches resetToDefault.
   */
  public abstract void setPowerControlVM(@Nullable PowerControlViewModel powerControlVM);

  @Nullable
  public PowerControlViewModel getPowerControlVM() {
    return mPowerControlVM;
  }

  @NonNull
  public static FragmentPowerControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPowerControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPowerControlBinding>inflateInternal(inflater, R.layout.fragment_power_control, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPowerControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPowerControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the caller must add the returned root to a
    // container.
    return ViewDataBinding.<FragmentPowerControlBinding>inflateInternal(inflater, R.layout.fragment_power_control, null, false, component);
  }

  /**
   * The view must be the root of a fragment_power_control layout.
   */
  @NonNull
  public static FragmentPowerControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPowerControlBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by R.layout.fragment_power_control, and the cast fixes the return type
    // to this binding.
    return (FragmentPowerControlBinding)bind(component, view, R.layout.fragment_power_control);
  }
}
