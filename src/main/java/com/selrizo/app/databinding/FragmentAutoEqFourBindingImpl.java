/*
 * Implements the fragment_auto_eq_four binding. The constructor maps six slots: 0 for the root and
 * 1 to 5 for the views listed in sViewsWithIds. It passes the views to the base class in the order
 * that class requires, marks the root and calls invalidateAll. The dirty mask is set and cleared
 * as in the other bindings, but executeBindings makes no view changes, and setAutoEqVM only stores
 * the model.
 */
package com.selrizo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selrizo.app.R;

public class FragmentAutoEqFourBindingImpl extends FragmentAutoEqFourBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slot numbers here decide which array entry reaches which base constructor argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_auto_eq, 1);
        sViewsWithIds.put(R.id.tv_auto_eq, 2);
        sViewsWithIds.put(R.id.cv_instructions, 3);
        sViewsWithIds.put(com.mkprofessional.app.R.id.tvStepFour, 4);
        sViewsWithIds.put(com.mkprofessional.app.R.id.tvGoToHome, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flags, all set until the first rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentAutoEqFourBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover the root at index 0 plus the five mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentAutoEqFourBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is the base constructor's, not the slot order; for example, slot 3, the card,
        // comes first.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view for later lookup.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x2 and requests a pass, which only clears the mask.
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
        // 4 is the variable id for autoEqVM; other ids return false.
        if (4 == variableId) {
            setAutoEqVM((com.selrizo.app.ui.viewmodel.AutoEqViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference without setting a dirty bit or requesting a rebind, so views are
     * unaffected; executeBindings never reads the model.
     */
    public void setAutoEqVM(@Nullable com.selrizo.app.ui.viewmodel.AutoEqViewModel AutoEqVM) {
        this.mAutoEqVM = AutoEqVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the mask under the lock, after which hasPendingBindings reports false;
        // no view is updated.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): autoEqVM
        flag 1 (0x2L): null
    flag mapping end*/
}
