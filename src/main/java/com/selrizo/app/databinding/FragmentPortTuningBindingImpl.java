/*
 * Binds the port tuning screen to a PortTuningViewModel and turns taps on the ported and sealed
 * cards into view-model calls. The constructor maps the tree into an 11-slot array, passes the
 * views up and creates callbacks tagged 1 and 2. It then marks the binding dirty. The next
 * executeBindings attaches callback 1 to cvPorted and callback 2 to cvSealed. Each tap reads
 * mPortTuningVM at click time and calls applyPorted(true) or applySealed(true) only when that
 * value is not null.
 */
package com.selrizo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrizo.app.R;

public class FragmentPortTuningBindingImpl extends FragmentPortTuningBinding implements com.selrizo.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 10 are looked up by id. Slots 0 to 2 hold the root and the two cards, found
        // through their tags, which the constructor then clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_pt, 3);
        sViewsWithIds.put(R.id.tv_pt, 4);
        sViewsWithIds.put(R.id.tv_select_port, 5);
        sViewsWithIds.put(com.mkprofessional.app.R.id.line, 6);
        sViewsWithIds.put(com.mkprofessional.app.R.id.ll_ported, 7);
        sViewsWithIds.put(com.mkprofessional.app.R.id.iv_radio_ported, 8);
        sViewsWithIds.put(com.mkprofessional.app.R.id.ll_sealed, 9);
        sViewsWithIds.put(com.mkprofessional.app.R.id.iv_radio_sealed, 10);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback94;
    private final android.view.View.OnClickListener mCallback95;
    // dirty flags
    private long mDirtyFlags = -1L;

    public FragmentPortTuningBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the highest mapped slot, 10, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentPortTuningBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cards come from slot 1 (cvPorted) and slot 2 (cvSealed). Swapping these two casts
        // would attach each listener to the other card.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.view.View) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.cvPorted.setTag(null);
        this.cvSealed.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback94 = new com.selrizo.app.generated.callback.OnClickListener(this, 1);
        // Id 1 goes to onPortedClick and id 2 to onSealedClick through _internalCallbackOnClick.
        mCallback95 = new com.selrizo.app.generated.callback.OnClickListener(this, 2);
        // Must follow callback creation, because the rebind it requests attaches those callbacks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2, the bit that makes executeBindings reattach both listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x1 from setPortTuningVM.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 is the id that setPortTuningVM reports to notifyPropertyChanged; any other id returns
        // false and changes nothing.
        if (8 == variableId) {
            setPortTuningVM((com.selrizo.app.ui.viewmodel.PortTuningViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPortTuningVM(@Nullable com.selrizo.app.ui.viewmodel.PortTuningViewModel PortTuningVM) {
        this.mPortTuningVM = PortTuningVM;
        synchronized(this) {
            // Bit 0x1 marks the view model change, but executeBindings acts only on 0x2. The
            // resulting rebind therefore changes no view, only which object later taps reach.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared under the lock, so a bit set by a concurrent setter lands in the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selrizo.app.ui.viewmodel.PortTuningViewModel portTuningVM = mPortTuningVM;
        if ((dirtyFlags & 0x2L) != 0) {

            // Example: a tap on cvPorted runs the callback with id 1, then onPortedClick, then
            // applyPorted(true) if a view model is set.
            this.cvPorted.setOnClickListener(mCallback94);
            this.cvSealed.setOnClickListener(mCallback95);
        }
    }
    // callback impls
    private void onSealedClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // portTuningVM != null
        boolean portTuningVMJavaLangObjectNull = false;
        // portTuningVM
        com.selrizo.app.ui.viewmodel.PortTuningViewModel portTuningVM = mPortTuningVM;



        // With a null view model the tap does nothing.
        portTuningVMJavaLangObjectNull = (portTuningVM) != (null);
        if (portTuningVMJavaLangObjectNull) {




            portTuningVM.applySealed(true);
        }
    }
    private void onPortedClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // portTuningVM != null
        boolean portTuningVMJavaLangObjectNull = false;
        // portTuningVM
        com.selrizo.app.ui.viewmodel.PortTuningViewModel portTuningVM = mPortTuningVM;



        portTuningVMJavaLangObjectNull = (portTuningVM) != (null);
        if (portTuningVMJavaLangObjectNull) {




            // The argument is always true whenever a view model is present.
            portTuningVM.applyPorted(true);
        }
    }
    // dispatches clicks by callback id: 1 = ported card, 2 = sealed card
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Ids other than 1 and 2 are ignored.
        switch(sourceId) {
            case 1:
                onPortedClick(sourceId, callbackArg_0);
                break;
            case 2:
                onSealedClick(sourceId, callbackArg_0);
                break;
        }
    }
}
