/*
 * Exposes the fragment_legal layout as a binding object. Static inflate and bind methods create an
 * instance for that layout or attach one to it, and the concrete subclass supplies the view model
 * setter. Each short factory overload adds DataBindingUtil's default component and forwards to the
 * deprecated overload that takes an explicit one, so only those deprecated overloads name the
 * layout id. The view model lives in one protected field, which getLegalVM reads back.
 */
package com.selrizo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrizo.app.R;
import com.selrizo.app.ui.viewmodel.LegalViewModel;

/**
 * Binding of R.layout.fragment_legal. The fragment finds its views by id, so only the view model is
 * held.
 */
public abstract class FragmentLegalBinding extends ViewDataBinding {
  /**
   * Only stored: no expression in this layout reads it.
   */
  @Bindable
  protected LegalViewModel mLegalVM;

  /**
   * The count is the number of observable fields the subclass watches; FragmentLegalBindingImpl
   * passes 0.
   */
  protected FragmentLegalBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * FragmentLegalBindingImpl implements this by assigning mLegalVM and doing nothing else.
   */
  public abstract void setLegalVM(@Nullable LegalViewModel legalVM);

  @Nullable
  public LegalViewModel getLegalVM() {
    return mLegalVM;
  }

  @NonNull
  public static FragmentLegalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLegalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLegalBinding>inflateInternal(inflater, R.layout.fragment_legal, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLegalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLegalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the root comes back detached and the caller
    // must add it to a container.
    return ViewDataBinding.<FragmentLegalBinding>inflateInternal(inflater, R.layout.fragment_legal, null, false, component);
  }

  /**
   * The view must be the root of a fragment_legal layout.
   */
  @NonNull
  public static FragmentLegalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLegalBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by R.layout.fragment_legal, and the cast fixes the return type to this
    // binding.
    return (FragmentLegalBinding)bind(component, view, R.layout.fragment_legal);
  }
}
