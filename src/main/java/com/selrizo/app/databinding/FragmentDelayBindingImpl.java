/*
 * Binds the default fragment_delay layout to a DelayViewModel by filling the FragmentDelayBinding
 * view fields and sending clicks on four cards to view-model calls. The constructor maps the views
 * into a 17-slot array and builds four OnClickListener objects tagged with source ids 1 to 4. It
 * then calls invalidateAll, which sets the 0x2 flag so the first executeBindings pass attaches
 * those listeners. A click reaches _internalCallbackOnClick, which reads the current mDelayVM and
 * calls the matching apply method. mDirtyFlags is guarded by synchronizing on this.
 */
package com.selrizo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selrizo.app.R;
import com.selrizo.app.generated.callback.OnClickListener;

public class FragmentDelayBindingImpl extends FragmentDelayBinding implements OnClickListener.Listener {

    /**
     * The layout has no included layouts, so no include table is passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Covers slots 5 to 16. Slot 0 is the root and slots 1 to 4 are cvVariable, cvAvr, cvFeet and
     * cvMeters, which mapping locates by tag instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_delay, 5);
        sViewsWithIds.put(com.mkprofessional.app.R.id.ivSeekBarBackground, 6);
        sViewsWithIds.put(com.mkprofessional.app.R.id.iv_plus, 7);
        sViewsWithIds.put(R.id.iv_minus_circle, 8);
        sViewsWithIds.put(com.mkprofessional.app.R.id.iv_minus, 9);
        sViewsWithIds.put(com.mkprofessional.app.R.id.progress, 10);
        sViewsWithIds.put(com.mkprofessional.app.R.id.iv_minus_clickable_area, 11);
        sViewsWithIds.put(com.mkprofessional.app.R.id.iv_plus_clickable_area, 12);
        sViewsWithIds.put(com.mkprofessional.app.R.id.et_progress_text, 13);
        sViewsWithIds.put(R.id.tv_title, 14);
        sViewsWithIds.put(com.mkprofessional.app.R.id.tv_sub_title, 15);
        sViewsWithIds.put(com.mkprofessional.app.R.id.guideline_horizontal, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback16;
    /**
     * Listener ids: mCallback13 is 1, 14 is 2, 15 is 3 and 16 is 4, and those ids select the case
     * in _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback15;
    private final android.view.View.OnClickListener mCallback13;

    public FragmentDelayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the bindings array length, covering indices 0 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentDelayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.EditText) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (com.tenclouds.gaugeseekbar.GaugeSeekBar) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            );
        // The cards and root were located by tag, so those tags are cleared after mapping.
        this.cvAvr.setTag(null);
        this.cvFeet.setTag(null);
        this.cvMeters.setTag(null);
        this.cvVariable.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback16 = new OnClickListener(this, 4);
        mCallback14 = new OnClickListener(this, 2);
        mCallback15 = new OnClickListener(this, 3);
        mCallback13 = new OnClickListener(this, 1);
        // Must run after the listeners exist, because the first binding pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 outright, which is enough since the only per-pass work is attaching
                // listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag value means a pass is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 16 is accepted. Other ids return false, and an object of the wrong type
        // fails the cast.
        if (16 == variableId) {
            setDelayVM((com.selrizo.app.ui.viewmodel.DelayViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDelayVM(@Nullable com.selrizo.app.ui.viewmodel.DelayViewModel DelayVM) {
        // Clicks read this field at click time, so a new model takes effect immediately, without
        // waiting for the rebind.
        this.mDelayVM = DelayVM;
        synchronized(this) {
            // Bit 0x1 has no view work in executeBindings, so the scheduled pass only clears it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock keeps bits set by a concurrent setter for a
        // later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selrizo.app.ui.viewmodel.DelayViewModel delayVM = mDelayVM;
        // Runs only when 0x2 is set, which is after construction or invalidateAll. A pass caused
        // by setDelayVM alone leaves the listeners as they are.
        if ((dirtyFlags & 0x2L) != 0) {

            this.cvAvr.setOnClickListener(mCallback14);
            this.cvFeet.setOnClickListener(mCallback15);
            this.cvMeters.setOnClickListener(mCallback16);
            this.cvVariable.setOnClickListener(mCallback13);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The ids map to cards as follows: 1 is cvVariable to applyVariable, 2 is cvAvr to
        // applyAVR, 3 is cvFeet to applyFeet and 4 is cvMeters to applyMeters. Unknown ids do
        // nothing.
        switch(sourceId) {
            case 1: {
                // A single read into a local keeps the null check and the call on the same object.
                // A null model makes the click a no-op.
                com.selrizo.app.ui.viewmodel.DelayViewModel delayVM = mDelayVM;
                // delayVM != null
                boolean delayVMJavaLangObjectNull = false;



                delayVMJavaLangObjectNull = (delayVM) != (null);
                if (delayVMJavaLangObjectNull) {




                    delayVM.applyVariable(true);
                }
                break;
            }
            case 2: {
                com.selrizo.app.ui.viewmodel.DelayViewModel delayVM = mDelayVM;
                // delayVM != null
                boolean delayVMJavaLangObjectNull = false;



                delayVMJavaLangObjectNull = (delayVM) != (null);
                if (delayVMJavaLangObjectNull) {




                    delayVM.applyAVR(true);
                }
                break;
            }
            case 3: {
                com.selrizo.app.ui.viewmodel.DelayViewModel delayVM = mDelayVM;
                // delayVM != null
                boolean delayVMJavaLangObjectNull = false;



                delayVMJavaLangObjectNull = (delayVM) != (null);
                if (delayVMJavaLangObjectNull) {




                    delayVM.applyFeet(true);
                }
                break;
            }
            case 4: {
                com.selrizo.app.ui.viewmodel.DelayViewModel delayVM = mDelayVM;
                // delayVM != null
                boolean delayVMJavaLangObjectNull = false;



                delayVMJavaLangObjectNull = (delayVM) != (null);
                if (delayVMJavaLangObjectNull) {




                    delayVM.applyMeters(true);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): delayVM
        flag 1 (0x2L): null
    flag mapping end*/
}
