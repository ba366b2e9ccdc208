/*
 * Implements the audio sweep binding for the default fragment_audio_sweep layout. The constructor
 * looks up the layout's views into a 28-slot array with sViewsWithIds, hands them to the
 * base-class fields, creates two click callbacks and schedules the first binding pass. Pending
 * work is tracked in a bitmask: 0x1 marks a new view model and 0x2 a full invalidation.
 * executeBindings takes and clears that mask under the instance lock, and only bit 0x2 causes
 * work, which is attaching the callbacks to the two cards. A tap on a card then reaches
 * _internalCallbackOnClick, which forwards it to whatever view model is set at that moment.
 */
package com.selrizo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selrizo.app.R;

/**
 * Implementing Listener lets each callback object call back into this binding with a numeric
 * source id instead of holding its own logic.
 */
public class FragmentAudioSweepBindingImpl extends FragmentAudioSweepBinding implements com.selrizo.app.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array. Slot 0 is the root layout, and slots 1 and
        // 2 are the two cards, which mapBindings finds by tag rather than through this table.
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
        // In this layout, slot 27 holds R.id.guideline; no view is mapped to guideline2.
        sViewsWithIds.put(R.id.guideline, 27);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback82;
    /**
     * mCallback82 carries source id 1, which triggers applyAuto, and mCallback83 carries source id
     * 2, which triggers applyManual.
     */
    private final android.view.View.OnClickListener mCallback83;
    // dirty flags, all set until the first rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentAudioSweepBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 28 is the highest slot index, 27, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentAudioSweepBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order. The local field count is 0
        // because no observable is watched, and guideline2 is passed as null because this layout
        // has no view for it.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.EditText) bindings[19]
            , (android.widget.EditText) bindings[24]
            , (androidx.constraintlayout.widget.Guideline) bindings[27]
            , (androidx.constraintlayout.widget.Guideline) null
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
        // Clears the tags that located the cards and the root during mapping, so they no longer
        // carry binding markers.
        this.cvAuto.setTag(null);
        this.cvManual.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so that a later lookup from that view returns
        // this instance.
        setRootTag(root);
        // listeners
        mCallback82 = new com.selrizo.app.generated.callback.OnClickListener(this, 1);
        mCallback83 = new com.selrizo.app.generated.callback.OnClickListener(this, 2);
        // Replaces the all-ones initial mask with 0x2 and requests the first pass, which attaches
        // the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2 and drops any pending 0x1; this is harmless because 0x1 causes
                // no work in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x1 on its own, even though only 0x2 leads
            // to view updates.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the variable id used for audioSweepVM here. Any other id returns false, telling the
        // caller the variable does not belong to this layout.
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
            // The OR keeps a pending 0x2: for example, 0x2 | 0x1 gives 0x3, so a full invalidation
            // is not lost.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 3 changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observed fields exist, so no field change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask under the lock means that bits set by another thread after
        // this point stay in place for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selrizo.app.ui.viewmodel.AudioSweepViewModel audioSweepVM = mAudioSweepVM;
        // For example, after the constructor the flags are 0x2, so the listeners get attached;
        // after setAudioSweepVM alone the flags are 0x1, so nothing happens. Nothing needs to
        // happen then, because the callbacks read the model at click time.
        if ((dirtyFlags & 0x2L) != 0) {

            this.cvAuto.setOnClickListener(mCallback82);
            this.cvManual.setOnClickListener(mCallback83);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id that was given to the callback object when it was created in the
        // constructor.
        switch(sourceId) {
            case 1: {
                com.selrizo.app.ui.viewmodel.AudioSweepViewModel audioSweepVM = mAudioSweepVM;
                // With no model set, the click does nothing.
                if (audioSweepVM != null) {

                    audioSweepVM.applyAuto(true);
                }
                break;
            }
            case 2: {
                com.selrizo.app.ui.viewmodel.AudioSweepViewModel audioSweepVM = mAudioSweepVM;
                if (audioSweepVM != null) {

                    // The manual card passes true to applyManual, just as the auto card passes
                    // true to applyAuto.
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
