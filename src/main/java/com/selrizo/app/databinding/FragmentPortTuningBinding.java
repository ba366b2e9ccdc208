/*
 * Declares the typed view handle for the port tuning layout. It holds final fields for the
 * layout's cards, radio icons, rows, texts and divider, plus the bound PortTuningViewModel in
 * mPortTuningVM. Every inflate and bind factory ends in ViewDataBinding with
 * R.layout.fragment_port_tuning, and the concrete subclass fills the fields through the protected
 * constructor. The view model is set through the abstract setPortTuningVM; getPortTuningVM only
 * reads the field back.
 */
package com.selrizo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrizo.app.R;
import com.selrizo.app.ui.viewmodel.PortTuningViewModel;

public abstract class FragmentPortTuningBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvPorted;

  @NonNull
  public final CardView cvSealed;

  @NonNull
  public final ImageView ivPt;

  @NonNull
  public final ImageView ivRadioPorted;

  @NonNull
  public final ImageView ivRadioSealed;

  /**
   * Held as a plain View, so only View methods can be used without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llPorted;

  @NonNull
  public final LinearLayout llSealed;

  @NonNull
  public final TextView tvPt;

  @NonNull
  public final TextView tvSelectPort;

  /**
   * Written by the subclass in setPortTuningVM and read when a card is tapped; it stays null until
   * a view model is set.
   */
  @Bindable
  protected PortTuningViewModel mPortTuningVM;

  /**
   * Arguments are stored in the order given, so a subclass must pass each view in the position of
   * its matching parameter.
   */
  protected FragmentPortTuningBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvPorted, CardView cvSealed, ImageView ivPt, ImageView ivRadioPorted,
      ImageView ivRadioSealed, View line, LinearLayout llPorted, LinearLayout llSealed,
      TextView tvPt, TextView tvSelectPort) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvPorted = cvPorted;
    this.cvSealed = cvSealed;
    this.ivPt = ivPt;
    this.ivRadioPorted = ivRadioPorted;
    this.ivRadioSealed = ivRadioSealed;
    this.line = line;
    this.llPorted = llPorted;
    this.llSealed = llSealed;
    this.tvPt = tvPt;
    this.tvSelectPort = tvSelectPort;
  }

  public abstract void setPortTuningVM(@Nullable PortTuningViewModel portTuningVM);

  @Nullable
  public PortTuningViewModel getPortTuningVM() {
    return mPortTuningVM;
  }

  @NonNull
  public static FragmentPortTuningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPortTuningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The non-deprecated three-argument overload above passes the default component into this one.
    return ViewDataBinding.<FragmentPortTuningBinding>inflateInternal(inflater, R.layout.fragment_port_tuning, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPortTuningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPortTuningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller has to add the returned
    // binding's root to a hierarchy.
    return ViewDataBinding.<FragmentPortTuningBinding>inflateInternal(inflater, R.layout.fragment_port_tuning, null, false, component);
  }

  public static FragmentPortTuningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPortTuningBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view having been inflated from fragment_port_tuning.
    return (FragmentPortTuningBinding)bind(component, view, R.layout.fragment_port_tuning);
  }
}
