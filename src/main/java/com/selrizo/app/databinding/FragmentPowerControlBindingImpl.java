/*
 * Binds the fragment_power_control views and wires four click listeners. mapBindings fills a
 * nine-slot array, and the constructor hands those views to the base class. It then builds four
 * listeners numbered 1 to 4 and requests a first full pass. That pass, in executeBindings,
 * attaches the listeners only when bit 0x2 is set. setPowerControlVM stores the model under bit
 * 0x1, and each click reads that field through _internalCallbackOnClick.
 */
package com.selrizo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrizo.app.R;

/**
 * Binds fragment_power_control and forwards clicks on the three power rows and the reset to the
 * power control view model.
 */
public class FragmentPowerControlBindingImpl extends FragmentPowerControlBinding implements com.selrizo.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 5 to 8 come from these ids; slot 0 (the root) and slots 1 to 4 come from tags. The
        // array size 9 given to mapBindings must reach index 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rbAlwaysOn, 5);
        sViewsWithIds.put(R.id.rbTrigger, 6);
        sViewsWithIds.put(R.id.rbAudioSense, 7);
        sViewsWithIds.put(R.id.audioSenseContentGroup, 8);
    }
    /**
     * Root ScrollView from slot 0; kept only so its tag can be cleared.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Each listener carries its own id, so one dispatch method serves all four views.
     */
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    // dirty flags
    private long mDirtyFlags = -1L;

    public FragmentPowerControlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root, four tagged views and four views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentPowerControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not slot order, so slot 8
        // comes first.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // Tags are cleared once mapBindings has used them to find these views.
        this.clAlwaysOn.setTag(null);
        this.clTrigger.setTag(null);
        this.clAudioSense.setTag(null);
        this.tvResetToDefault.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.selrizo.app.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.selrizo.app.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.selrizo.app.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.selrizo.app.generated.callback.OnClickListener(this, 4);
        // Runs last, after the four listeners exist, so the first full pass has them to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, so any pending 0x1 bit is replaced; 0x2 alone already
                // forces the full pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // For example, right after setPowerControlVM the flags hold 0x1 and this returns true
            // until executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14 is the only variable id accepted here; any other id returns false.
        if (14 == variableId) {
            setPowerControlVM((com.selrizo.app.ui.viewmodel.PowerControlViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPowerControlVM(@Nullable com.selrizo.app.ui.viewmodel.PowerControlViewModel PowerControlVM) {
        this.mPowerControlVM = PowerControlVM;
        synchronized(this) {
            // executeBindings tests only bit 0x2, so a new model alone attaches nothing; the
            // clicks still see it because they read the field when they fire.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the local field count passed to the base class
        // is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under one lock keeps any flag set during the pass for the next
            // rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a full pass; each click reads mPowerControlVM afresh.
        if ((dirtyFlags & 0x2L) != 0) {

            this.clAlwaysOn.setOnClickListener(mCallback1);
            this.clTrigger.setOnClickListener(mCallback2);
            this.clAudioSense.setOnClickListener(mCallback3);
            this.tvResetToDefault.setOnClickListener(mCallback4);
        }
    }
    // dispatches clicks by callback id: 1 = always on row, 2 = trigger row, 3 = audio sense row, 4 = reset
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.selrizo.app.ui.viewmodel.PowerControlViewModel powerControlVM = mPowerControlVM;
        // Without a view model the click is ignored.
        if ((powerControlVM) == (null)) {
            return;
        }
        // Ids other than 1 to 4 match no case and the click does nothing.
        switch(sourceId) {
            case 1:
                powerControlVM.selectAlwaysOn();
                break;
            case 2:
                powerControlVM.selectTrigger();
                break;
            case 3:
                powerControlVM.selectAudioSense();
                break;
            case 4:
                powerControlVM.resetToDefault();
                break;
        }
    }
}
