/*
 * Binds the fragment_audio_sweep layout to an AudioSweepViewModel through an abstract base that
 * the layout-specific subclasses fill in. The public final fields hold the layout's views; the
 * constructor sets each of them once, and they never change afterwards. mAudioSweepVM holds the
 * current model, which the subclasses store through setAudioSweepVM. Callers get an instance
 * through the static inflate or bind methods, which pass R.layout.fragment_audio_sweep to
 * ViewDataBinding so that it builds the implementation matching the inflated layout. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent() on to the deprecated overloads
 * that take one explicitly.
 */
package com.selrizo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrizo.app.R;
import com.selrizo.app.ui.viewmodel.AudioSweepViewModel;

public abstract class FragmentAudioSweepBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvAuto;

  @NonNull
  public final CardView cvManual;

  @NonNull
  public final EditText etFreq;

  @NonNull
  public final EditText etVol;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guidelineHorizontal;

  @NonNull
  public final ImageView ivInputSelection;

  @NonNull
  public final ImageView ivMinusFreq;

  @NonNull
  public final ImageView ivMinusVol;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final TextView ivPauseLabel;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView ivPlayLabel;

  @NonNull
  public final ImageView ivPlusFreq;

  @NonNull
  public final ImageView ivPlusVol;

  @NonNull
  public final ImageView ivStop;

  @NonNull
  public final TextView ivStopLabel;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SeekBar sbFreq;

  @NonNull
  public final SeekBar sbVol;

  @NonNull
  public final TextView tvDbLabel;

  @NonNull
  public final TextView tvFreqLabel;

  @NonNull
  public final TextView tvHzLabel;

  @NonNull
  public final TextView tvPlayedFreq;

  @NonNull
  public final TextView tvRecordedFreq;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVol;

  /**
   * Current view model, or null when none is set; the click handlers in the subclasses read it at
   * click time and skip the call while it is null.
   */
  @Bindable
  protected AudioSweepViewModel mAudioSweepVM;

  protected FragmentAudioSweepBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvAuto, CardView cvManual, EditText etFreq, EditText etVol, Guideline guideline,
      Guideline guideline2, Guideline guidelineHorizontal, ImageView ivInputSelection,
      ImageView ivMinusFreq, ImageView ivMinusVol, ImageView ivPause, TextView ivPauseLabel,
      ImageView ivPlay, TextView ivPlayLabel, ImageView ivPlusFreq, ImageView ivPlusVol,
      ImageView ivStop, TextView ivStopLabel, ProgressBar progress, SeekBar sbFreq, SeekBar sbVol,
      TextView tvDbLabel, TextView tvFreqLabel, TextView tvHzLabel, TextView tvPlayedFreq,
      TextView tvRecordedFreq, TextView tvTitle, TextView tvVol) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvAuto = cvAuto;
    this.cvManual = cvManual;
    this.etFreq = etFreq;
    this.etVol = etVol;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.guidelineHorizontal = guidelineHorizontal;
    this.ivInputSelection = ivInputSelection;
    this.ivMinusFreq = ivMinusFreq;
    this.ivMinusVol = ivMinusVol;
    this.ivPause = ivPause;
    this.ivPauseLabel = ivPauseLabel;
    this.ivPlay = ivPlay;
    this.ivPlayLabel = ivPlayLabel;
    this.ivPlusFreq = ivPlusFreq;
    this.ivPlusVol = ivPlusVol;
    this.ivStop = ivStop;
    this.ivStopLabel = ivStopLabel;
    this.progress = progress;
    this.sbFreq = sbFreq;
    this.sbVol = sbVol;
    this.tvDbLabel = tvDbLabel;
    this.tvFreqLabel = tvFreqLabel;
    this.tvHzLabel = tvHzLabel;
    this.tvPlayedFreq = tvPlayedFreq;
    this.tvRecordedFreq = tvRecordedFreq;
    this.tvTitle = tvTitle;
    this.tvVol = tvVol;
  }

  /**
   * Implementations store the model, set a dirty bit and request a rebind, so the new model is
   * used on the next binding pass.
   */
  public abstract void setAudioSweepVM(@Nullable AudioSweepViewModel audioSweepVM);

  @Nullable
  public AudioSweepViewModel getAudioSweepVM() {
    return mAudioSweepVM;
  }

  /**
   * root supplies the layout parameters for the inflated view; with attachToRoot true, the view is
   * also added to root.
   */
  @NonNull
  public static FragmentAudioSweepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAudioSweepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_audio_sweep and returns the binding created for
    // that layout id with the given component.
    return ViewDataBinding.<FragmentAudioSweepBinding>inflateInternal(inflater, R.layout.fragment_audio_sweep, root, attachToRoot, component);
  }

  /**
   * Same as calling the three-argument form with a null parent and attachToRoot false, so the
   * returned root view is left unattached.
   */
  @NonNull
  public static FragmentAudioSweepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAudioSweepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAudioSweepBinding>inflateInternal(inflater, R.layout.fragment_audio_sweep, null, false, component);
  }

  /**
   * view must be the root of an already inflated fragment_audio_sweep layout, otherwise no binding
   * of this type can be built for it.
   */
  @NonNull
  public static FragmentAudioSweepBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAudioSweepBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind works on the layout id and returns a general ViewDataBinding, so the cast
    // narrows it to this type.
    return (FragmentAudioSweepBinding)bind(component, view, R.layout.fragment_audio_sweep);
  }
}
