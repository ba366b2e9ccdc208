/*
 * Declares the binding for the support fragment layout: twenty view references, all fixed in the
 * constructor, and a bindable SupportViewModel that a concrete subclass stores through
 * setSupportVM. The inflate and bind factories all target fragment_support and hand the work to
 * ViewDataBinding, using DataBindingUtil's default component when none is passed.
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
import com.selrizo.app.ui.viewmodel.SupportViewModel;

public abstract class FragmentSupportBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvLocalDealerContact;

  @NonNull
  public final EditText etContact;

  @NonNull
  public final EditText etName;

  @NonNull
  public final Guideline guidelineHorizontal;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivEmail;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivPhone2;

  @NonNull
  public final ImageView ivWeb;

  /**
   * Typed as plain View, as are line2 and lineEmail, so callers get no widget-specific methods
   * from them.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final View lineEmail;

  @NonNull
  public final TextView tvContactTitle;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvLocalDealerContact;

  @NonNull
  public final TextView tvNameTitle;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhone2;

  @NonNull
  public final TextView tvSupport;

  @NonNull
  public final TextView tvWeb;

  @Bindable
  protected SupportViewModel mSupportVM;

  /**
   * Parameters arrive in the order the subclass passes them and are stored as is; _localFieldCount
   * is the number of observable fields the subclass watches.
   */
  protected FragmentSupportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvLocalDealerContact, EditText etContact, EditText etName,
      Guideline guidelineHorizontal, ImageView ivEdit, ImageView ivEmail, ImageView ivPhone,
      ImageView ivPhone2, ImageView ivWeb, View line, View line2, View lineEmail,
      TextView tvContactTitle, TextView tvEmail, TextView tvLocalDealerContact, TextView tvNameTitle,
      TextView tvPhone, TextView tvPhone2, TextView tvSupport, TextView tvWeb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvLocalDealerContact = cvLocalDealerContact;
    this.etContact = etContact;
    this.etName = etName;
    this.guidelineHorizontal = guidelineHorizontal;
    this.ivEdit = ivEdit;
    this.ivEmail = ivEmail;
    this.ivPhone = ivPhone;
    this.ivPhone2 = ivPhone2;
    this.ivWeb = ivWeb;
    this.line = line;
    this.line2 = line2;
    this.lineEmail = lineEmail;
    this.tvContactTitle = tvContactTitle;
    this.tvEmail = tvEmail;
    this.tvLocalDealerContact = tvLocalDealerContact;
    this.tvNameTitle = tvNameTitle;
    this.tvPhone = tvPhone;
    this.tvPhone2 = tvPhone2;
    this.tvSupport = tvSupport;
    this.tvWeb = tvWeb;
  }

  /**
   * A concrete subclass supplies the setter, so this base alone cannot store the view model.
   */
  public abstract void setSupportVM(@Nullable SupportViewModel supportVM);

  /**
   * Returns null until a view model has been set.
   */
  @Nullable
  public SupportViewModel getSupportVM() {
    return mSupportVM;
  }

  /**
   * Passing attachToRoot as true adds the inflated root to root; false uses root only for layout
   * parameters.
   */
  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSupportBinding>inflateInternal(inflater, R.layout.fragment_support, root, attachToRoot, component);
  }

  /**
   * Inflates detached with no parent, since the overload below passes null and false.
   */
  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSupportBinding>inflateInternal(inflater, R.layout.fragment_support, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_support instead of inflating a new one.
   */
  @NonNull
  public static FragmentSupportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSupportBinding bind(@NonNull View view, @Nullable Object component) {
    // The generic result is cast to this type, which holds only when the view came from
    // fragment_support.
    return (FragmentSupportBinding)bind(component, view, R.layout.fragment_support);
  }
}
