/*
 * Implements the audio sweep binding for the sw600dp variant of fragment_audio_sweep. It has the
 * same 28-slot view mapping as the default implementation, except that slot 27 holds guideline2
 * and guideline is null. The constructor fills the base fields, tags and clears the root, builds
 * two click callbacks and calls invalidateAll. The dirty mask uses 0x1 for a new view model and
 * 0x2 for a full invalidation; executeBindings takes and clears it under the lock, and attaches
 * the card listeners only when 0x2 was set. Clicks are routed through _internalCallbackOnClick to
 * applyAuto or applyManual on the model that is current at click time.
 */
package com.selrizo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selrizo.app.R;

/**
 * The Listener interface lets the callback objects report clicks back here with a numeric source
 * id.
 */
public class FragmentAudioSweepBindingSw600dpImpl extends FragmentAudioSweepBinding implements com.selrizo.app.generated.callback.OnClickListener.Listener {

    /**
     * There are no included binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to array slots for mapBindings. Slot 0 is the root and slots 1 and 2 are
        // the cards, which are found by tag rather than listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_input_selection, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(com.mkprofessional.app.R.id.tvPlayedFreq, 5);
        sViewsWithIds.put(R.id.tvHzLabel, 6);
        sViewsWithIds.put(com.mkprofessional.app.R.id.tvRecordedFreq, 7);
        sViewsWithIds.put(R.id.tvDbLabel, 8);
        sViewsWithIds.put(com.mkprofessional.app.R.id.ivPlay, 9);
        sViewsWithIds.put(com.mkprofessional.app.R.id.ivPlay_label, 10);
        sViewsWithIds.put(com.mkprofessional.app.R.id.ivPause, 11);
        sViewsWithIds.put(com.mkprofessional.app.R.id.ivPause_label, 12);
        sViewsWithIds.put(com.mkprofessional.app.R.id.ivStop, 13);
        sViewsWithIds.put(com.mkprofessional.app.R.id.ivStop_label, 14);
        sViewsWithIds.put(R.id.tv_freq_label, 15);
        sViewsWithIds.put(com.mkprofessional.app.R.id.iv_minus_freq, 16);
        sViewsWithIds.put(com.mkprofessional.app.R.id.sb_freq, 17);
        sViewsWithIds.put(com.mkprofessional.app.R.id.iv_plus_freq, 18);
        sViewsWithIds.put(com.mkprofessional.app.R.id.et_freq, 19);
        sViewsWithIds.put(R.id.tv_vol, 20);
        sViewsWithIds.put(com.mkprofessional.app.R.id.iv_minus_vol, 21);
        sViewsWithIds.put(com.mkprofessional.app.R.id.sb_vol, 22);
        sViewsWithIds.put(com.mkprofessional.app.R.id.iv_plus_vol, 23);
        sViewsWithIds.put(com.mkprofessional.app.R.id.et_vol, 24);
        sViewsWithIds.put(com.mkprofessional.app.R.id.progress, 25);
        sViewsWithIds.put(com.mkprofessional.app.R.id.guideline_horizontal, 26);
        // Here slot 27 is R.id.guideline2, whereas the default layout uses R.id.guideline for that
        // slot.
        sViewsWithIds.put(R.id.guideline2, 27);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback92;
    /**
     * mCallback92 has source id 1, which goes to applyAuto; mCallback93 has source id 2, which
     * goes to applyManual.
     */
    private final android.view.View.OnClickListener mCallback93;
    // dirty flags, all set until the first rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentAudioSweepBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 slots cover indices 0 through 27.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentAudioSweepBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must follow the base constructor's order. The guideline argument is null here
        // because only guideline2 exists in this variant, and the local field count is 0 because
        // nothing is observed.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.EditText) bindings[19]
            , (android.widget.EditText) bindings[24]
            , (androidx.constraintlayout.widget.Guideline) null
            , (androidx.constraintlayout.widget.Guideline) bindings[27]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ProgressBar) bindings[25]
            , (android.widget.SeekBar) bindings[17]
            , (android.widget.SeekBar) bindings[22]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[20]
            );
        // Removes the tags used to find these views during mapping.
        this.cvAuto.setTag(null);
        this.cvManual.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mCallback92 = new com.selrizo.app.generated.callback.OnClickListener(this, 1);
        mCallback93 = new com.selrizo.app.generated.callback.OnClickListener(this, 2);
        // Replaces the all-ones initial mask with 0x2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2 is set; a pending 0x1 is dropped, which changes nothing since 0x1
                // triggers no view work.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work for any set bit, 0x1 included.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 is the audioSweepVM variable; other ids are reported as not set.
        if (3 == variableId) {
            setAudioSweepVM((com.selrizo.app.ui.viewmodel.AudioSweepViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAudioSweepVM(@Nullable com.selrizo.app.ui.viewmodel.AudioSweepViewModel AudioSweepVM) {
        this.mAudioSweepVM = AudioSweepVM;
        synchronized(this) {
            // The OR preserves a pending invalidation: for example, 0x2 becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that property 3 changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never requires a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is taken and cleared atomically, so a bit set after this point survives until
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selrizo.app.ui.viewmodel.AudioSweepViewModel audioSweepVM = mAudioSweepVM;
        // Only a full invalidation, such as the one from the constructor, attaches the listeners.
        // A model change alone (0x1) needs no work, because the callbacks read mAudioSweepVM when
        // the click happens.
        if ((dirtyFlags & 0x2L) != 0) {

            this.cvAuto.setOnClickListener(mCallback92);
            this.cvManual.setOnClickListener(mCallback93);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId comes from the callback object that was created with it in the constructor.
        switch(sourceId) {
            case 1: {
                com.selrizo.app.ui.viewmodel.AudioSweepViewModel audioSweepVM = mAudioSweepVM;
                // Clicks are ignored while no model is set.
                if (audioSweepVM != null) {

                    audioSweepVM.applyAuto(true);
                }
                break;
            }
            case 2: {
                com.selrizo.app.ui.viewmodel.AudioSweepViewModel audioSweepVM = mAudioSweepVM;
                if (audioSweepVM != null) {

                    // Both cards pass true to their model method.
                    audioSweepVM.applyManual(true);
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): audioSweepVM
        flag 1 (0x2L): null
    flag mapping end*/
}
