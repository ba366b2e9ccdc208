/*
 * Binds the phase screen's views to a PhaseViewModel and turns taps on its two cards into
 * view-model calls. The constructor maps the inflated tree into a 15-slot array and hands the
 * views to the parent's fields. It then builds two click callbacks tagged 1 and 2 and marks the
 * binding dirty. On the next rebind, executeBindings attaches those callbacks to cvVariable and
 * cvAvr. A tap goes through _internalCallbackOnClick, which reads mPhaseVM at that moment, so a
 * view model set later takes effect without rewiring the listeners.
 */
package com.selrizo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrizo.app.R;

public class FragmentPhaseBindingImpl extends FragmentPhaseBinding implements com.selrizo.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings has nothing to descend into.
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 0 to 2 are not listed because the
        // root and the two cards are found through their tags, which is why the constructor clears
        // those tags afterwards.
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
    private final android.view.View.OnClickListener mCallback100;
    private final android.view.View.OnClickListener mCallback101;
    // dirty flags
    private long mDirtyFlags = -1L;

    public FragmentPhaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the highest slot used, 14, plus one; an id mapped to a higher slot would need this
        // count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentPhaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Ties the root view to this binding, so a later bind on the same view finds this
        // instance.
        setRootTag(root);
        // listeners
        mCallback100 = new com.selrizo.app.generated.callback.OnClickListener(this, 1);
        // Id 1 routes to onVariableClick and id 2 to onAvrClick inside _internalCallbackOnClick;
        // the field names do not reflect that mapping.
        mCallback101 = new com.selrizo.app.generated.callback.OnClickListener(this, 2);
        // Comes last, after both callbacks exist, because the rebind it requests attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x2, the only bit that executeBindings tests, so the next
                // pass reattaches both click listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the 0x1 that setPhaseVM leaves.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 12 is the same id that setPhaseVM passes to notifyPropertyChanged. For any other id
        // nothing is set and false is returned.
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
            // The OR keeps an 0x2 that is already set. executeBindings never tests 0x1, so a new
            // view model changes no view here; it only changes which object later taps reach.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the count is 0 in the constructor), so a field
        // change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setPhaseVM that races with this
            // pass sets its bit for a later pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selrizo.app.ui.viewmodel.PhaseViewModel phaseVM = mPhaseVM;
        if ((dirtyFlags & 0x2L) != 0) {

            // Example: cvAvr gets the callback built with id 2, so a tap on it reaches onAvrClick
            // and then applyAVR(true).
            this.cvAvr.setOnClickListener(mCallback101);
            this.cvVariable.setOnClickListener(mCallback100);
        }
    }
    // callback impls
    private void onVariableClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // phaseVM
        com.selrizo.app.ui.viewmodel.PhaseViewModel phaseVM = mPhaseVM;
        // phaseVM != null
        boolean phaseVMJavaLangObjectNull = false;



        // The view model is read once into a local and null-checked, so a tap before setPhaseVM,
        // or after it was set to null, does nothing.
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




            // Same null guard as for the variable card; whenever a view model is present the
            // argument is true.
            phaseVM.applyAVR(true);
        }
    }
    // dispatches clicks by callback id: 1 = variable card, 2 = AVR card
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Ids other than 1 and 2 match no case and the tap is dropped.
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
