/*
 * Declares the typed view handle for the phase screen layout: one final field for each view the
 * layout exposes, plus the bound PhaseViewModel held in mPhaseVM. All the static inflate and bind
 * factories end in ViewDataBinding with R.layout.fragment_phase. The concrete subclass picked for
 * that layout fills the fields through the protected constructor. Callers hand over the view model
 * through the abstract setPhaseVM, which subclasses implement to schedule a rebind; getPhaseVM
 * only reads the field back.
 */
package com.selrizo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrizo.app.R;
import com.selrizo.app.ui.viewmodel.PhaseViewModel;
import com.tenclouds.gaugeseekbar.GaugeSeekBar;

public abstract class FragmentPhaseBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvAvr;

  @NonNull
  public final CardView cvVariable;

  @NonNull
  public final EditText etProgressText;

  @NonNull
  public final Guideline guidelineHorizontal;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final ImageView ivMinusCircle;

  @NonNull
  public final ImageView ivMinusClickableArea;

  @NonNull
  public final ImageView ivPhase;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final ImageView ivPlusClickableArea;

  @NonNull
  public final ImageView ivSeekBarBackground;

  /**
   * The gauge-style seek bar from the GaugeSeekBar library, stored as a plain field; nothing in
   * this class links its value to etProgressText.
   */
  @NonNull
  public final GaugeSeekBar progress;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected PhaseViewModel mPhaseVM;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. Each view argument is
   * stored as given, so a subclass must pass its views in exactly this parameter order.
   */
  protected FragmentPhaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvAvr, CardView cvVariable, EditText etProgressText, Guideline guidelineHorizontal,
      ImageView ivMinus, ImageView ivMinusCircle, ImageView ivMinusClickableArea, ImageView ivPhase,
      ImageView ivPlus, ImageView ivPlusClickableArea, ImageView ivSeekBarBackground,
      GaugeSeekBar progress, TextView tvSubTitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvAvr = cvAvr;
    this.cvVariable = cvVariable;
    this.etProgressText = etProgressText;
    this.guidelineHorizontal = guidelineHorizontal;
    this.ivMinus = ivMinus;
    this.ivMinusCircle = ivMinusCircle;
    this.ivMinusClickableArea = ivMinusClickableArea;
    this.ivPhase = ivPhase;
    this.ivPlus = ivPlus;
    this.ivPlusClickableArea = ivPlusClickableArea;
    this.ivSeekBarBackground = ivSeekBarBackground;
    this.progress = progress;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  public abstract void setPhaseVM(@Nullable PhaseViewModel phaseVM);

  @Nullable
  public PhaseViewModel getPhaseVM() {
    return mPhaseVM;
  }

  @NonNull
  public static FragmentPhaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component; with attachToRoot true the inflated tree is
    // added to root, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPhaseBinding>inflateInternal(inflater, R.layout.fragment_phase, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPhaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add binding.getRoot() to a
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentPhaseBinding>inflateInternal(inflater, R.layout.fragment_phase, null, false, component);
  }

  /**
   * Meant for a view already inflated from fragment_phase; the cast in the overload below assumes
   * that layout.
   */
  public static FragmentPhaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPhaseBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPhaseBinding)bind(component, view, R.layout.fragment_phase);
  }
}
