/*
 * Declares the view references and the DelayViewModel variable for the delay screen layout, along
 * with static factories that inflate or bind that layout. Subclasses receive the located views
 * through the constructor, which stores them in final public fields. The subclasses supply
 * setDelayVM, which stores the model in mDelayVM and schedules a rebind. The inflate and bind
 * methods all end in the library's inflateInternal or bind using R.layout.fragment_delay, which
 * returns whichever subclass the library maps to that layout.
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
import com.selrizo.app.ui.viewmodel.DelayViewModel;
import com.tenclouds.gaugeseekbar.GaugeSeekBar;

public abstract class FragmentDelayBinding extends ViewDataBinding {

    /**
     * The four CardView fields are the clickable choices. The Impl subclasses attach click
     * handlers to them that call applyAVR, applyFeet, applyMeters and applyVariable on the view
     * model.
     */
    @NonNull
    public final CardView cvAvr;

    @NonNull
    public final CardView cvFeet;

    @NonNull
    public final CardView cvMeters;

    @NonNull
    public final CardView cvVariable;

    @NonNull
    public final EditText etProgressText;

    @NonNull
    public final Guideline guidelineHorizontal;

    @NonNull
    public final ImageView ivDelay;

    @NonNull
    public final ImageView ivMinus;

    @NonNull
    public final ImageView ivMinusCircle;

    @NonNull
    public final ImageView ivMinusClickableArea;

    @NonNull
    public final ImageView ivPlus;

    @NonNull
    public final ImageView ivPlusClickableArea;

    @NonNull
    public final ImageView ivSeekBarBackground;

    /**
     * Gauge control; no listener or binding expression is attached to it by the Impl subclasses.
     */
    @NonNull
    public final GaugeSeekBar progress;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * Written only through setDelayVM in the subclasses and read when a card is clicked. It may be
     * null, and in that case clicks are ignored.
     */
    @Bindable
    protected DelayViewModel mDelayVM;
    /**
     * _localFieldCount is the number of observable fields the binding watches; both Impl
     * subclasses pass 0. Each view argument is stored unchanged, so the fields are only as
     * non-null as the views that mapping found.
     */
    protected FragmentDelayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cvAvr
        , CardView cvFeet
        , CardView cvMeters
        , CardView cvVariable
        , EditText etProgressText
        , Guideline guidelineHorizontal
        , ImageView ivDelay
        , ImageView ivMinus
        , ImageView ivMinusCircle
        , ImageView ivMinusClickableArea
        , ImageView ivPlus
        , ImageView ivPlusClickableArea
        , ImageView ivSeekBarBackground
        , GaugeSeekBar progress
        , TextView tvSubTitle
        , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cvAvr = cvAvr;
        this.cvFeet = cvFeet;
        this.cvMeters = cvMeters;
        this.cvVariable = cvVariable;
        this.etProgressText = etProgressText;
        this.guidelineHorizontal = guidelineHorizontal;
        this.ivDelay = ivDelay;
        this.ivMinus = ivMinus;
        this.ivMinusCircle = ivMinusCircle;
        this.ivMinusClickableArea = ivMinusClickableArea;
        this.ivPlus = ivPlus;
        this.ivPlusClickableArea = ivPlusClickableArea;
        this.ivSeekBarBackground = ivSeekBarBackground;
        this.progress = progress;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    /**
     * Implementations must store the model, mark the binding dirty and request a rebind.
     */
    public abstract void setDelayVM(@Nullable DelayViewModel vm);

    @Nullable
    public DelayViewModel getDelayVM() {
        return mDelayVM;
    }

    /**
     * Uses the default binding component. When attachToRoot is true, the inflated view is added to
     * root.
     */
    @NonNull
    public static FragmentDelayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDelayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is fixed, so the returned binding always wraps fragment_delay, and the
        // cast to FragmentDelayBinding relies on that.
        return ViewDataBinding.<FragmentDelayBinding>inflateInternal(inflater, R.layout.fragment_delay, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentDelayBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add binding.getRoot()
        // to a view hierarchy.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDelayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentDelayBinding>inflateInternal(inflater, R.layout.fragment_delay, null, false, component);
    }

    /**
     * The view must be the root of an inflated fragment_delay layout, because the bind call uses
     * that layout id to pick the subclass.
     */
    public static FragmentDelayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentDelayBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentDelayBinding)bind(component, view, R.layout.fragment_delay);
    }
}
