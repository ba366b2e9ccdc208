/*
 * Declares the binding for the subwoofer fragment layout: thirteen view references fixed in the
 * constructor, plus a bindable view model that concrete subclasses set. Every inflate and bind
 * factory resolves to the fragment_subwoofer layout and delegates to ViewDataBinding, which builds
 * the binding for it; the overloads without a component pass DataBindingUtil's default component.
 */
package com.selrizo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrizo.app.R;
import com.selrizo.app.ui.viewmodel.SubwooferViewModel;

public abstract class FragmentSubwooferBinding extends ViewDataBinding {
  @NonNull
  public final EditText etFileName;

  @NonNull
  public final EditText etLoadedFileName;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final LinearLayout llLoadFileContainer;

  @NonNull
  public final TextView tvEnterNameDesc;

  @NonNull
  public final TextView tvLoadFile;

  @NonNull
  public final TextView tvLoadFileLabel;

  @NonNull
  public final TextView tvLoadSubwooferSettingsLabel;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSaveToFileLabel;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected SubwooferViewModel mSubwooferVM;

  /**
   * Receives views the subclass has already located; _localFieldCount tells the base how many
   * observable fields are watched, which is zero in the implementations shown.
   */
  protected FragmentSubwooferBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etFileName, EditText etLoadedFileName, Guideline guidelineEnd,
      Guideline guidelineStart, LinearLayout llLoadFileContainer, TextView tvEnterNameDesc,
      TextView tvLoadFile, TextView tvLoadFileLabel, TextView tvLoadSubwooferSettingsLabel,
      TextView tvSave, TextView tvSaveToFileLabel, TextView tvSend, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etFileName = etFileName;
    this.etLoadedFileName = etLoadedFileName;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.llLoadFileContainer = llLoadFileContainer;
    this.tvEnterNameDesc = tvEnterNameDesc;
    this.tvLoadFile = tvLoadFile;
    this.tvLoadFileLabel = tvLoadFileLabel;
    this.tvLoadSubwooferSettingsLabel = tvLoadSubwooferSettingsLabel;
    this.tvSave = tvSave;
    this.tvSaveToFileLabel = tvSaveToFileLabel;
    this.tvSend = tvSend;
    this.tvTitle = tvTitle;
  }

  /**
   * Both implementations shown store the value, set a dirty bit and request a rebind.
   */
  public abstract void setSubwooferVM(@Nullable SubwooferViewModel subwooferVM);

  @Nullable
  public SubwooferViewModel getSubwooferVM() {
    return mSubwooferVM;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the new view is not added
   * to it.
   */
  @NonNull
  public static FragmentSubwooferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubwooferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSubwooferBinding>inflateInternal(inflater, R.layout.fragment_subwoofer, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root view gets no layout parameters from
   * a parent.
   */
  @NonNull
  public static FragmentSubwooferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubwooferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSubwooferBinding>inflateInternal(inflater, R.layout.fragment_subwoofer, null, false, component);
  }

  /**
   * Binds a view that is already inflated rather than inflating a new one.
   */
  @NonNull
  public static FragmentSubwooferBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubwooferBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_subwoofer.
    return (FragmentSubwooferBinding)bind(component, view, R.layout.fragment_subwoofer);
  }
}
