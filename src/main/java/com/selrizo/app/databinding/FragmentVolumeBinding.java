/*
 * Holds typed references to the views of the fragment_volume layout and to the VolumeViewModel
 * bound to it, and offers static ways to get an instance. The constructor only stores the views
 * that a subclass hands it after mapping the layout. setVolumeVM is left to that subclass, while
 * getVolumeVM returns whatever is in mVolumeVM, which is null before any assignment. inflate
 * builds a new view tree from the layout, bind attaches to a tree that already exists, and each
 * overload without a component argument forwards DataBindingUtil.getDefaultComponent().
 */
package com.selrizo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrizo.app.R;
import com.selrizo.app.ui.viewmodel.VolumeViewModel;
import com.tenclouds.gaugeseekbar.GaugeSeekBar;

public abstract class FragmentVolumeBinding extends ViewDataBinding {
  public final CardView cvMovie;

  public final CardView cvMusic;

  public final CardView cvNightMode;

  public final CardView cvNormal;

  public final CardView cvThxMode;

  public final EditText etProgressText;

  public final Guideline guidelineHorizontal;

  public final ImageView ivMinus;

  public final ImageView ivMinusCircle;

  public final ImageView ivMinusClickableArea;

  public final ImageView ivMovie;

  public final ImageView ivMusic;

  public final ImageView ivNormal;

  public final ImageView ivPlus;

  public final ImageView ivPlusClickableArea;

  public final ImageView ivRadioMovie;

  public final ImageView ivRadioMusic;

  public final ImageView ivRadioNormal;

  public final ImageView ivSeekBarBackground;

  public final ImageView ivVolume;

  public final LinearLayout llMovie;

  public final LinearLayout llMusic;

  public final LinearLayout llNormal;

  public final GaugeSeekBar progress;

  public final SwitchCompat sbNightMode;

  public final SwitchCompat sbThxMode;

  public final TextView tvPreset;

  public final TextView tvTitle;

  @Bindable
  protected VolumeViewModel mVolumeVM;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks; every
   * view argument is stored as given, so a null view stays null in its field.
   */
  protected FragmentVolumeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvMovie, CardView cvMusic, CardView cvNightMode, CardView cvNormal,
      CardView cvThxMode, EditText etProgressText, Guideline guidelineHorizontal, ImageView ivMinus,
      ImageView ivMinusCircle, ImageView ivMinusClickableArea, ImageView ivMovie,
      ImageView ivMusic, ImageView ivNormal, ImageView ivPlus, ImageView ivPlusClickableArea,
      ImageView ivRadioMovie, ImageView ivRadioMusic, ImageView ivRadioNormal,
      ImageView ivSeekBarBackground, ImageView ivVolume, LinearLayout llMovie,
      LinearLayout llMusic, LinearLayout llNormal, GaugeSeekBar progress, SwitchCompat sbNightMode,
      SwitchCompat sbThxMode, TextView tvPreset, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvMovie = cvMovie;
    this.cvMusic = cvMusic;
    this.cvNightMode = cvNightMode;
    this.cvNormal = cvNormal;
    this.cvThxMode = cvThxMode;
    this.etProgressText = etProgressText;
    this.guidelineHorizontal = guidelineHorizontal;
    this.ivMinus = ivMinus;
    this.ivMinusCircle = ivMinusCircle;
    this.ivMinusClickableArea = ivMinusClickableArea;
    this.ivMovie = ivMovie;
    this.ivMusic = ivMusic;
    this.ivNormal = ivNormal;
    this.ivPlus = ivPlus;
    this.ivPlusClickableArea = ivPlusClickableArea;
    this.ivRadioMovie = ivRadioMovie;
    this.ivRadioMusic = ivRadioMusic;
    this.ivRadioNormal = ivRadioNormal;
    this.ivSeekBarBackground = ivSeekBarBackground;
    this.ivVolume = ivVolume;
    this.llMovie = llMovie;
    this.llMusic = llMusic;
    this.llNormal = llNormal;
    this.progress = progress;
    this.sbNightMode = sbNightMode;
    this.sbThxMode = sbThxMode;
    this.tvPreset = tvPreset;
    this.tvTitle = tvTitle;
  }

  /**
   * The subclass stores the model in mVolumeVM, which getVolumeVM then reads back.
   */
  public abstract void setVolumeVM(VolumeViewModel volumeVM);

  public VolumeViewModel getVolumeVM() {
    return mVolumeVM;
  }

  /**
   * With attachToRoot true the new tree is added to root at once; with false, root only provides
   * layout params.
   */
  @NonNull
  public static FragmentVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_volume from com.selrizo.app.R. With attachToRoot false, the root only
    // supplies layout params.
    return (FragmentVolumeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_volume, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so layout params on the layout's root element are not applied until
   * the view is added to a parent.
   */
  @NonNull
  public static FragmentVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component form of the no-parent inflate, again passing null for the parent and false
   * for attaching.
   */
  @Deprecated
  @NonNull
  public static FragmentVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentVolumeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_volume, null, false, component);
  }

  /**
   * For a view tree already inflated from fragment_volume; uses the default component.
   */
  public static FragmentVolumeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks up the binding for view against R.layout.fragment_volume with the given component and
   * casts the result.
   */
  @Deprecated
  public static FragmentVolumeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentVolumeBinding)bind(component, view, R.layout.fragment_volume);
  }
}
