/*
 * Abstract binding for the fragment_input_selection layout: it holds final references to 28 views,
 * most in triples suffixed Hl, Rca and Xlr (a card, an edit text, minus, plus and radio images, a
 * relative layout, a seek bar and a text view each), plus a guideline, a title image and two
 * titles. It also holds a bindable InputSelectionViewModel slot that subclasses set through
 * setInputSelectionVM. Each inflate and bind factory goes through ViewDataBinding with
 * R.layout.fragment_input_selection, and the overloads without a component fall back to
 * DataBindingUtil's default component.
 */
package com.selrizo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.selrizo.app.ui.viewmodel.InputSelectionViewModel;

public abstract class FragmentInputSelectionBinding extends ViewDataBinding {
  @Bindable
  protected InputSelectionViewModel mInputSelectionVM;

  public final CardView cvHl;

  public final CardView cvRca;

  public final CardView cvXlr;

  public final EditText etHl;

  public final EditText etRca;

  public final EditText etXlr;

  public final Guideline guidelineHorizontal;

  public final ImageView ivInputSelection;

  public final ImageView ivMinusHl;

  public final ImageView ivMinusRca;

  public final ImageView ivMinusXlr;

  public final ImageView ivPlusHl;

  public final ImageView ivPlusRca;

  public final ImageView ivPlusXlr;

  public final ImageView ivRadioHl;

  public final ImageView ivRadioRca;

  public final ImageView ivRadioXlr;

  public final RelativeLayout rlHl;

  public final RelativeLayout rlRca;

  public final RelativeLayout rlXlr;

  public final SeekBar sbHl;

  public final SeekBar sbRca;

  public final SeekBar sbXlr;

  public final TextView tvHl;

  public final TextView tvRca;

  public final TextView tvTitle;

  public final TextView tvTrimLevel;

  public final TextView tvXlr;

  /**
   * Subclasses pass views cast from their mapped bindings array; the order of the 28 view
   * parameters must match those casts or the wrong views land in these fields.
   */
  protected FragmentInputSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cvHl, CardView cvRca, CardView cvXlr, EditText etHl,
      EditText etRca, EditText etXlr, Guideline guidelineHorizontal, ImageView ivInputSelection,
      ImageView ivMinusHl, ImageView ivMinusRca, ImageView ivMinusXlr, ImageView ivPlusHl,
      ImageView ivPlusRca, ImageView ivPlusXlr, ImageView ivRadioHl, ImageView ivRadioRca,
      ImageView ivRadioXlr, RelativeLayout rlHl, RelativeLayout rlRca, RelativeLayout rlXlr,
      SeekBar sbHl, SeekBar sbRca, SeekBar sbXlr, TextView tvHl, TextView tvRca, TextView tvTitle,
      TextView tvTrimLevel, TextView tvXlr) {
    // _localFieldCount sets how many observable fields ViewDataBinding tracks for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.cvHl = cvHl;
    this.cvRca = cvRca;
    this.cvXlr = cvXlr;
    this.etHl = etHl;
    this.etRca = etRca;
    this.etXlr = etXlr;
    this.guidelineHorizontal = guidelineHorizontal;
    this.ivInputSelection = ivInputSelection;
    this.ivMinusHl = ivMinusHl;
    this.ivMinusRca = ivMinusRca;
    this.ivMinusXlr = ivMinusXlr;
    this.ivPlusHl = ivPlusHl;
    this.ivPlusRca = ivPlusRca;
    this.ivPlusXlr = ivPlusXlr;
    this.ivRadioHl = ivRadioHl;
    this.ivRadioRca = ivRadioRca;
    this.ivRadioXlr = ivRadioXlr;
    this.rlHl = rlHl;
    this.rlRca = rlRca;
    this.rlXlr = rlXlr;
    this.sbHl = sbHl;
    this.sbRca = sbRca;
    this.sbXlr = sbXlr;
    this.tvHl = tvHl;
    this.tvRca = tvRca;
    this.tvTitle = tvTitle;
    this.tvTrimLevel = tvTrimLevel;
    this.tvXlr = tvXlr;
  }

  /**
   * Implementations store the view model and schedule a rebind; null is allowed.
   */
  public abstract void setInputSelectionVM(@Nullable InputSelectionViewModel inputSelectionVM);

  @Nullable
  public InputSelectionViewModel getInputSelectionVM() {
    return mInputSelectionVM;
  }

  @NonNull
  public static FragmentInputSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * androidX Data Binding libraries.
   */
  @NonNull
  @Deprecated
  public static FragmentInputSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_input_selection under root, attaching only when attachToRoot is true, and
    // returns the binding created for it.
    return ViewDataBinding.<FragmentInputSelectionBinding>inflateInternal(inflater, R.layout.fragment_input_selection, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInputSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * androidX Data Binding libraries.
   */
  @NonNull
  @Deprecated
  public static FragmentInputSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the returned root is standalone and gets no container layout
    // params.
    return ViewDataBinding.<FragmentInputSelectionBinding>inflateInternal(inflater, R.layout.fragment_input_selection, null, false, component);
  }

  public static FragmentInputSelectionBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_input_selection hierarchy.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * androidX Data Binding libraries.
   */
  @Deprecated
  public static FragmentInputSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    // bind looks up the binding class by layout id, so the cast succeeds only for a view inflated
    // from this layout.
    return (FragmentInputSelectionBinding)bind(component, view, R.layout.fragment_input_selection);
  }
}
