/*
 * Declares the typed view holder for the fragment_cross_over layout: twenty-nine public final view
 * references and a bindable CrossOverViewModel slot. The views include five CardViews (cvVariable,
 * cvLfe, cv12Db, cv18Db, cv24Db), three 12/18/24 groups each made of a LinearLayout, an ImageView
 * and a radio ImageView, and a GaugeSeekBar. Plus and minus ImageViews, an EditText and several
 * labels make up the rest. Static inflate overloads build the layout through
 * ViewDataBinding.inflateInternal, and bind overloads wrap an existing view; every overload
 * without a component argument passes DataBindingUtil's default component. The concrete subclass
 * passes all views into the constructor and implements setCrossOverVM, and getCrossOverVM returns
 * whatever that setter stored.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrizo.app.R;
import com.selrizo.app.ui.viewmodel.CrossOverViewModel;
import com.tenclouds.gaugeseekbar.GaugeSeekBar;

public abstract class FragmentCrossOverBinding extends ViewDataBinding {
  @NonNull
  public final CardView cv12Db;

  @NonNull
  public final CardView cv18Db;

  @NonNull
  public final CardView cv24Db;

  @NonNull
  public final CardView cvLfe;

  /**
   * A TextView, although its name starts like the CardView fields.
   */
  @NonNull
  public final TextView cvLfeLabel;

  @NonNull
  public final CardView cvVariable;

  @NonNull
  public final EditText etProgressText;

  /**
   * A ConstraintLayout Guideline: other views are positioned against it, and it is not drawn.
   */
  @NonNull
  public final Guideline guidelineHorizontal;

  @NonNull
  public final ImageView iv12Db;

  @NonNull
  public final ImageView iv18Db;

  @NonNull
  public final ImageView iv24Db;

  @NonNull
  public final ImageView ivCrossOver;

  /**
   * A TextView, although the other iv fields are ImageViews.
   */
  @NonNull
  public final TextView ivLabel24;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final ImageView ivMinusCircle;

  /**
   * The minus control is split over three ImageViews and the plus control over two; each is a
   * separate view, so listeners or visibility set on one do not reach the others.
   */
  @NonNull
  public final ImageView ivMinusClickableArea;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final ImageView ivPlusClickableArea;

  @NonNull
  public final ImageView ivRadio12Db;

  @NonNull
  public final ImageView ivRadio18Db;

  @NonNull
  public final ImageView ivRadio24Db;

  @NonNull
  public final ImageView ivSeekBarBackground;

  @NonNull
  public final LinearLayout ll12Db;

  @NonNull
  public final LinearLayout ll18Db;

  @NonNull
  public final LinearLayout ll24Db;

  /**
   * A GaugeSeekBar from the tenclouds gaugeseekbar library, not a platform ProgressBar, although
   * FragmentAutoEqTwoBinding uses the same field name for a ProgressBar.
   */
  @NonNull
  public final GaugeSeekBar progress;

  @NonNull
  public final TextView tvSlop;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Null until setCrossOverVM runs; the concrete class's click handler checks for null before
   * calling into it.
   */
  @Bindable
  protected CrossOverViewModel mCrossOverVM;

  /**
   * Twenty-nine view parameters taken positionally; many share a type (ImageView, CardView,
   * TextView), so a reordering in either this list or the subclass's super call would assign the
   * wrong views without a cast failure.
   */
  protected FragmentCrossOverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cv12Db, CardView cv18Db, CardView cv24Db, CardView cvLfe, TextView cvLfeLabel,
      CardView cvVariable, EditText etProgressText, Guideline guidelineHorizontal,
      ImageView iv12Db, ImageView iv18Db, ImageView iv24Db, ImageView ivCrossOver,
      TextView ivLabel24, ImageView ivMinus, ImageView ivMinusCircle, ImageView ivMinusClickableArea,
      ImageView ivPlus, ImageView ivPlusClickableArea, ImageView ivRadio12Db,
      ImageView ivRadio18Db, ImageView ivRadio24Db, ImageView ivSeekBarBackground,
      LinearLayout ll12Db, LinearLayout ll18Db, LinearLayout ll24Db, GaugeSeekBar progress,
      TextView tvSlop, TextView tvSubTitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cv12Db = cv12Db;
    this.cv18Db = cv18Db;
    this.cv24Db = cv24Db;
    this.cvLfe = cvLfe;
    this.cvLfeLabel = cvLfeLabel;
    this.cvVariable = cvVariable;
    this.etProgressText = etProgressText;
    this.guidelineHorizontal = guidelineHorizontal;
    this.iv12Db = iv12Db;
    this.iv18Db = iv18Db;
    this.iv24Db = iv24Db;
    this.ivCrossOver = ivCrossOver;
    this.ivLabel24 = ivLabel24;
    this.ivMinus = ivMinus;
    this.ivMinusCircle = ivMinusCircle;
    this.ivMinusClickableArea = ivMinusClickableArea;
    this.ivPlus = ivPlus;
    this.ivPlusClickableArea = ivPlusClickableArea;
    this.ivRadio12Db = ivRadio12Db;
    this.ivRadio18Db = ivRadio18Db;
    this.ivRadio24Db = ivRadio24Db;
    this.ivSeekBarBackground = ivSeekBarBackground;
    this.ll12Db = ll12Db;
    this.ll18Db = ll18Db;
    this.ll24Db = ll24Db;
    this.progress = progress;
    this.tvSlop = tvSlop;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Left abstract so the concrete binding can also mark the variable dirty, notify observers and
   * request a rebind when it stores the value.
   */
  public abstract void setCrossOverVM(@Nullable CrossOverViewModel crossOverVM);

  @Nullable
  public CrossOverViewModel getCrossOverVM() {
    return mCrossOverVM;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentCrossOverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCrossOverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCrossOverBinding>inflateInternal(inflater, R.layout.fragment_cross_over, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false; the caller attaches the returned root.
   */
  @NonNull
  public static FragmentCrossOverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCrossOverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCrossOverBinding>inflateInternal(inflater, R.layout.fragment_cross_over, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_cross_over rather than inflating again.
   */
  public static FragmentCrossOverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCrossOverBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCrossOverBinding)bind(component, view, R.layout.fragment_cross_over);
  }
}
