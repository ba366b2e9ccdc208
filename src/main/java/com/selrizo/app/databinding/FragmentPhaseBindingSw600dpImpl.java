/*
 * Binds the phase screen's views to a PhaseViewModel and routes taps on its variable and AVR cards
 * to the view model. It builds the same 15-slot view map and makes the same constructor calls as
 * FragmentPhaseBindingImpl; only its listener field names differ. Construction creates callbacks
 * with ids 1 and 2 and requests a full rebind, and that rebind attaches them to the cards. Each
 * tap looks up mPhaseVM at click time, so replacing the view model needs no new listeners.
 */
package com.selrizo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrizo.app.R;

public class FragmentPhaseBindingSw600dpImpl extends FragmentPhaseBinding implements com.selrizo.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts exist, so only the root's own views are mapped.
        sIncludes = null;
        // Slots 3 to 14 are found by view id. Slot 0 is the root and slots 1 and 2 are the cards;
        // those three are located through tags, which the constructor then sets to null.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_phase, 3);
        sViewsWithIds.put(com.mkprofessional.app.R.id.ivSeekBarBackground, 4);
        sViewsWithIds.put(com.mkprofessional.app.R.id.iv_plus, 5);
        sViewsWithIds.put(R.id.iv_minus_circle, 6);
        sViewsWithIds.put(com.mkprofessional.app.R.id.iv_minus, 7);
        sViewsWithIds.put(com.mkprofessional.app.R.id.progress, 8);
        sViewsWithIds.put(com.mkprofessional.app.R.id.iv_minus_clickable_area, 9);
        sViewsWithIds.put(com.mkprofessional.app.R.id.iv_plus_clickable_area, 10);
        sViewsWithIds.put(com.mkprofessional.app.R.id.et_progress_text, 11);
        sViewsWithIds.put(R.id.tv_title, 12);
        sViewsWithIds.put(com.mkprofessional.app.R.id.tv_sub_title, 13);
        sViewsWithIds.put(com.mkprofessional.app.R.id.guideline_horizontal, 14);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback98;
    private final android.view.View.OnClickListener mCallback99;
    // dirty flags
    private long mDirtyFlags = -1L;

    public FragmentPhaseBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array must hold index 14, the largest slot listed above, so its size is 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentPhaseBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.EditText) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (com.tenclouds.gaugeseekbar.GaugeSeekBar) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            );
        this.cvAvr.setTag(null);
        this.cvVariable.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so binding the same view again finds it.
        setRootTag(root);
        // listeners
        mCallback98 = new com.selrizo.app.generated.callback.OnClickListener(this, 1);
        // The ids decide routing: 1 leads to onVariableClick and 2 to onAvrClick.
        mCallback99 = new com.selrizo.app.generated.callback.OnClickListener(this, 2);
        // Must follow callback creation, since the rebind it schedules sets both cards' listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the initial -1 with just 0x2, the bit that makes executeBindings set
                // the listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any bit remains, even one that executeBindings will not
            // act on.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 12 is accepted, the same id setPhaseVM notifies; a wrong object type under that
        // id fails with a ClassCastException from the cast.
        if (12 == variableId) {
            setPhaseVM((com.selrizo.app.ui.viewmodel.PhaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPhaseVM(@Nullable com.selrizo.app.ui.viewmodel.PhaseViewModel PhaseVM) {
        this.mPhaseVM = PhaseVM;
        synchronized(this) {
            // Marks bit 0x1, which executeBindings ignores; the effect of a new view model shows
            // up only when the next tap reads mPhaseVM.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields observed, nothing outside a setter or invalidateAll starts a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping under the lock means flags set during this pass survive for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selrizo.app.ui.viewmodel.PhaseViewModel phaseVM = mPhaseVM;
        if ((dirtyFlags & 0x2L) != 0) {

            this.cvAvr.setOnClickListener(mCallback99);
            // Example: cvVariable, taken from bindings[1], receives the id-1 callback, so its tap
            // ends in applyVariable(true).
            this.cvVariable.setOnClickListener(mCallback98);
        }
    }
    // callback impls
    private void onVariableClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // phaseVM
        com.selrizo.app.ui.viewmodel.PhaseViewModel phaseVM = mPhaseVM;
        // phaseVM != null
        boolean phaseVMJavaLangObjectNull = false;



        // The local copy plus the null check makes a tap a no-op while no view model is bound.
        phaseVMJavaLangObjectNull = (phaseVM) != (null);
        if (phaseVMJavaLangObjectNull) {




            phaseVM.applyVariable(true);
        }
    }
    private void onAvrClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // phaseVM
        com.selrizo.app.ui.viewmodel.PhaseViewModel phaseVM = mPhaseVM;
        // phaseVM != null
        boolean phaseVMJavaLangObjectNull = false;



        phaseVMJavaLangObjectNull = (phaseVM) != (null);
        if (phaseVMJavaLangObjectNull) {




            // Runs only when a view model is bound, and the argument is then always true.
            phaseVM.applyAVR(true);
        }
    }
    // dispatches clicks by callback id: 1 = variable card, 2 = AVR card
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Any id besides 1 or 2 is ignored without error.
        switch(sourceId) {
            case 1:
                onVariableClick(sourceId, callbackArg_0);
                break;
            case 2:
                onAvrClick(sourceId, callbackArg_0);
                break;
        }
    }
}
