/*
 * Attaches a FragmentVolumeBinding to an inflated fragment_volume tree and turns taps on three
 * preset cards into preset calls on the VolumeViewModel. Construction maps 29 view slots and hands
 * them to the superclass constructor. It then clears the tags of the root and the three tagged
 * cards, creates three click listeners and requests a full pass. The first executeBindings after
 * invalidateAll attaches the listeners to cvNormal, cvMusic and cvMovie. Later model changes set
 * only bit 0x1, which the pass reads but does not act on. Clicks arrive at
 * _internalCallbackOnClick, which reads the current model and calls applyNormal, applyMusic or
 * applyMovie with true.
 */
package com.selrizo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrizo.app.R;

/**
 * Binds fragment_volume and forwards clicks on the preset cards to the volume view model.
 */
public class FragmentVolumeBindingImpl extends FragmentVolumeBinding implements com.selrizo.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 4 to 28 come from these ids; slot 0 (the root) and slots 1 to 3 come from tags. The
        // array size 29 given to mapBindings must reach index 28.
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers must match the bindings[] indexes read in the constructor.
        // cv_night_mode at 4 and cv_thx_mode at 5 are cast to CardView, slot 6 to EditText, 24 to
        // the gauge seek bar, and 25 and 26 to SwitchCompat. If a slot moves here and the
        // constructor does not change with it, the cast throws ClassCastException.
        sViewsWithIds.put(R.id.cv_night_mode, 4);
        sViewsWithIds.put(R.id.cv_thx_mode, 5);
        sViewsWithIds.put(R.id.et_progress_text, 6);
        sViewsWithIds.put(R.id.guideline_horizontal, 7);
        sViewsWithIds.put(R.id.iv_minus, 8);
        sViewsWithIds.put(R.id.iv_minus_circle, 9);
        sViewsWithIds.put(R.id.iv_minus_clickable_area, 10);
        sViewsWithIds.put(R.id.iv_movie, 11);
        sViewsWithIds.put(R.id.iv_music, 12);
        sViewsWithIds.put(R.id.iv_normal, 13);
        sViewsWithIds.put(R.id.iv_plus, 14);
        sViewsWithIds.put(R.id.iv_plus_clickable_area, 15);
        sViewsWithIds.put(R.id.iv_radio_movie, 16);
        sViewsWithIds.put(R.id.iv_radio_music, 17);
        sViewsWithIds.put(R.id.iv_radio_normal, 18);
        sViewsWithIds.put(R.id.ivSeekBarBackground, 19);
        sViewsWithIds.put(R.id.iv_volume, 20);
        sViewsWithIds.put(R.id.ll_movie, 21);
        sViewsWithIds.put(R.id.ll_music, 22);
        sViewsWithIds.put(R.id.ll_normal, 23);
        sViewsWithIds.put(R.id.progress, 24);
        sViewsWithIds.put(R.id.sb_night_mode, 25);
        sViewsWithIds.put(R.id.sb_thx_mode, 26);
        sViewsWithIds.put(R.id.tv_preset, 27);
        sViewsWithIds.put(R.id.tv_title, 28);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    // dirty flags
    private long mDirtyFlags = -1L;

    public FragmentVolumeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is one past the highest slot, 28 for tv_title; the mapping runs inside the argument
        // list because this(...) must come first.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentVolumeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The five CardViews are passed from slots 3, 2, 4, 1 and 5 in that order, so argument
        // position does not follow slot number; every later argument follows slots 6 to 28 in
        // order. No observable fields are registered, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[23]
            , (com.tenclouds.gaugeseekbar.GaugeSeekBar) bindings[24]
            , (androidx.appcompat.widget.SwitchCompat) bindings[25]
            , (androidx.appcompat.widget.SwitchCompat) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            );
        // Once the tagged views are held, their lookup tags are cleared.
        this.cvNormal.setTag(null);
        this.cvMusic.setTag(null);
        this.cvMovie.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.selrizo.app.generated.callback.OnClickListener(this, 1);
        // The listeners carry ids 1 to 3, which are the sourceId values _internalCallbackOnClick
        // switches on; executeBindings pairs 1 with cvNormal, 2 with cvMusic and 3 with cvMovie.
        mCallback2 = new com.selrizo.app.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.selrizo.app.generated.callback.OnClickListener(this, 3);
        // This runs last, after every field is set, so the scheduled pass finds the cards and
        // listeners in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the initial -1L with the full-pass bit; hasPendingBindings stays
                // true until executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 22 is the only variable id accepted here; any other id returns false.
        if (22 == variableId) {
            // A value of another type throws ClassCastException; null is stored and turns later
            // card taps into no-ops.
            setVolumeVM((com.selrizo.app.ui.viewmodel.VolumeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVolumeVM(@Nullable com.selrizo.app.ui.viewmodel.VolumeViewModel VolumeVM) {
        this.mVolumeVM = VolumeVM;
        synchronized(this) {
            // Example: the flags are 0x2 after construction and become 0x3 here; the next pass
            // attaches the listeners because 0x3 & 0x2 is 0x2. Once that pass has cleared them,
            // another set leaves 0x1, and 0x1 & 0x2 is 0, so nothing is reattached.
            mDirtyFlags |= 0x1L;
        }
        // 22 matches the id that setVariable accepts, so observers of this binding see the model
        // change.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Because the flags are cleared inside the lock, a flag set while the pass runs is
            // kept for the next pass.
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a full pass; each click reads mVolumeVM afresh.
        if ((dirtyFlags & 0x2L) != 0) {

            this.cvNormal.setOnClickListener(mCallback1);
            this.cvMusic.setOnClickListener(mCallback2);
            this.cvMovie.setOnClickListener(mCallback3);
        }
    }
    // dispatches clicks by callback id: 1 = normal card, 2 = music card, 3 = movie card
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.selrizo.app.ui.viewmodel.VolumeViewModel volumeVM = mVolumeVM;
        // Without a view model the click is ignored.
        if ((volumeVM) == (null)) {
            return;
        }
        switch(sourceId) {
            case 1:
                // Each preset call is passed true; an id other than 1 to 3 matches no case, and
                // the click does nothing.
                volumeVM.applyNormal(true);
                break;
            case 2:
                volumeVM.applyMusic(true);
                break;
            case 3:
                volumeVM.applyMovie(true);
                break;
        }
    }
}
