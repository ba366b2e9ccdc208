/*
 * Binds the support screen layout to a SupportViewModel by putting click listeners on nine views.
 * The constructor has mapBindings fill a 21-slot array from the view tree, passes the slots to
 * FragmentSupportBinding, and creates nine OnClickListener objects numbered 1 to 9 that call back
 * into this class. It then calls invalidateAll so the next executeBindings attaches them. On a
 * click, _internalCallbackOnClick reads the current view model and calls doCall, doCall2, doEmail,
 * openWeb or editLocalDealerContact, so each text and icon pair triggers the same action.
 * mDirtyFlags is shared state, read and written only inside synchronized(this).
 */
package com.selrizo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mkprofessional.app.R;

public class FragmentSupportBindingImpl extends FragmentSupportBinding implements com.selrizo.app.generated.callback.OnClickListener.Listener {

    /**
     * Null, so mapBindings resolves no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives slots 10 to 20 of the bindings array to views found only by their id; slots 0 to 9 are
     * filled from views that carry binding tags, and slot 0 is the ConstraintLayout kept as
     * mboundView0.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Example: the view with id tv_support is stored in slot 10, and the constructor casts
        // bindings[10] to TextView.
        sViewsWithIds.put(R.id.tv_support, 10);
        sViewsWithIds.put(R.id.line, 11);
        sViewsWithIds.put(R.id.line2, 12);
        sViewsWithIds.put(R.id.line_email, 13);
        sViewsWithIds.put(com.selrizo.app.R.id.tv_local_dealer_contact, 14);
        sViewsWithIds.put(com.selrizo.app.R.id.cv_local_dealer_contact, 15);
        sViewsWithIds.put(R.id.et_name, 16);
        sViewsWithIds.put(R.id.et_contact, 17);
        sViewsWithIds.put(com.selrizo.app.R.id.tv_contact_title, 18);
        sViewsWithIds.put(com.selrizo.app.R.id.tv_name_title, 19);
        // Slot 20 is the highest one used, which is why mapBindings is asked for 21 slots.
        sViewsWithIds.put(R.id.guideline_horizontal, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback138;
    /**
     * Each listener carries a source id from 1 to 9 set in the constructor, and the digits in a
     * field's name are not that id: mCallback138 has id 9 and mCallback130 has id 1.
     */
    private final android.view.View.OnClickListener mCallback136;
    private final android.view.View.OnClickListener mCallback134;
    private final android.view.View.OnClickListener mCallback132;
    private final android.view.View.OnClickListener mCallback130;
    private final android.view.View.OnClickListener mCallback137;
    private final android.view.View.OnClickListener mCallback135;
    private final android.view.View.OnClickListener mCallback133;
    private final android.view.View.OnClickListener mCallback131;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks root once and returns the filled slot array, which the private constructor
     * needs in hand before it can call super.
     */
    public FragmentSupportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentSupportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot entries are cast and passed by position, so each index and cast must line up with
        // the parameter order of FragmentSupportBinding's constructor; the 0 means no observable
        // fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[15]
            , (android.widget.EditText) bindings[17]
            , (android.widget.EditText) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tag each of these views had in the layout, which mapBindings used to place it
        // in its slot, so no binding tag is left on the view.
        this.ivEdit.setTag(null);
        this.ivEmail.setTag(null);
        this.ivPhone.setTag(null);
        this.ivPhone2.setTag(null);
        this.ivWeb.setTag(null);
        // Slot 0 is not passed to the superclass, so this class keeps the reference itself.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvEmail.setTag(null);
        this.tvPhone.setTag(null);
        this.tvPhone2.setTag(null);
        this.tvWeb.setTag(null);
        // Stores this binding on root so it can later be found from the view.
        setRootTag(root);
        // listeners
        mCallback138 = new com.selrizo.app.generated.callback.OnClickListener(this, 9);
        mCallback136 = new com.selrizo.app.generated.callback.OnClickListener(this, 7);
        mCallback134 = new com.selrizo.app.generated.callback.OnClickListener(this, 5);
        mCallback132 = new com.selrizo.app.generated.callback.OnClickListener(this, 3);
        mCallback130 = new com.selrizo.app.generated.callback.OnClickListener(this, 1);
        mCallback137 = new com.selrizo.app.generated.callback.OnClickListener(this, 8);
        mCallback135 = new com.selrizo.app.generated.callback.OnClickListener(this, 6);
        mCallback133 = new com.selrizo.app.generated.callback.OnClickListener(this, 4);
        mCallback131 = new com.selrizo.app.generated.callback.OnClickListener(this, 2);
        // Runs after the listeners exist because the pass it schedules attaches them; it also
        // replaces the all-ones start value of mDirtyFlags.
        invalidateAll();
    }

    /**
     * Sets the flags to exactly 0x2, the only bit executeBindings acts on, which drops any pending
     * 0x1 since no step reads that bit.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True from any request until the next executeBindings clears the flags; 0x1 alone also counts
     * as pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 19 is accepted and forwarded to setSupportVM; any other id returns false
     * and changes nothing. A value of another type fails the cast with ClassCastException, while
     * null passes and clears the view model.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (19 == variableId) {
            setSupportVM((com.selrizo.app.ui.viewmodel.SupportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model before setting bit 0x1 and notifying id 19. The click handlers read
     * mSupportVM when a click arrives, so a new or null model takes effect on the next click
     * without rewiring listeners.
     */
    @Override
    public void setSupportVM(@Nullable com.selrizo.app.ui.viewmodel.SupportViewModel SupportVM) {
        this.mSupportVM = SupportVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    /**
     * With a local field count of 0 from the constructor there is no observed field, so no change
     * is handled and false is returned.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and zeroes the flags under the lock, so a request that arrives during this pass sets
     * new bits for another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selrizo.app.ui.viewmodel.SupportViewModel supportVM = mSupportVM;
        // Only bit 0x2 from invalidateAll wires listeners, so a pass caused by setSupportVM alone
        // (0x1) does nothing. Right after construction the flags are 0x2, so the first pass wires
        // all nine views.
        if ((dirtyFlags & 0x2L) != 0) {

            // The text view and icon of each channel get neighbouring ids and share one action:
            // tvPhone uses id 1 and ivPhone id 2, and both reach doCall.
            this.ivEdit.setOnClickListener(mCallback138);
            this.ivEmail.setOnClickListener(mCallback135);
            this.ivPhone.setOnClickListener(mCallback131);
            this.ivPhone2.setOnClickListener(mCallback133);
            this.ivWeb.setOnClickListener(mCallback137);
            this.tvEmail.setOnClickListener(mCallback134);
            this.tvPhone.setOnClickListener(mCallback130);
            this.tvPhone2.setOnClickListener(mCallback132);
            this.tvWeb.setOnClickListener(mCallback136);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to each com.selrizo.app.generated.callback.OnClickListener in
        // the constructor. An id outside 1..9 matches no case and the click does nothing.
        switch(sourceId) {
            // The null check and the call use one local copy, so a setSupportVM(null) on another
            // thread between them cannot cause a NullPointerException; with no view model the
            // click is dropped.
            case 1: {
                // localize variables for thread safety
                // supportVM
                com.selrizo.app.ui.viewmodel.SupportViewModel supportVM = mSupportVM;
                // supportVM != null
                boolean supportVMJavaLangObjectNull = false;



                supportVMJavaLangObjectNull = (supportVM) != (null);
                if (supportVMJavaLangObjectNull) {




                    supportVM.doCall();
                }
                break;
            }
            // Click on ivPhone, the same action as tvPhone.
            case 2: {
                // localize variables for thread safety
                // supportVM
                com.selrizo.app.ui.viewmodel.SupportViewModel supportVM = mSupportVM;
                // supportVM != null
                boolean supportVMJavaLangObjectNull = false;



                supportVMJavaLangObjectNull = (supportVM) != (null);
                if (supportVMJavaLangObjectNull) {




                    supportVM.doCall();
                }
                break;
            }
            // Click on tvPhone2.
            case 3: {
                // localize variables for thread safety
                // supportVM
                com.selrizo.app.ui.viewmodel.SupportViewModel supportVM = mSupportVM;
                // supportVM != null
                boolean supportVMJavaLangObjectNull = false;



                supportVMJavaLangObjectNull = (supportVM) != (null);
                if (supportVMJavaLangObjectNull) {




                    supportVM.doCall2();
                }
                break;
            }
            // Click on ivPhone2, which also calls doCall2.
            case 4: {
                // localize variables for thread safety
                // supportVM
                com.selrizo.app.ui.viewmodel.SupportViewModel supportVM = mSupportVM;
                // supportVM != null
                boolean supportVMJavaLangObjectNull = false;



                supportVMJavaLangObjectNull = (supportVM) != (null);
                if (supportVMJavaLangObjectNull) {




                    supportVM.doCall2();
                }
                break;
            }
            // Click on tvEmail.
            case 5: {
                // localize variables for thread safety
                // supportVM
                com.selrizo.app.ui.viewmodel.SupportViewModel supportVM = mSupportVM;
                // supportVM != null
                boolean supportVMJavaLangObjectNull = false;



                supportVMJavaLangObjectNull = (supportVM) != (null);
                if (supportVMJavaLangObjectNull) {




                    supportVM.doEmail();
                }
                break;
            }
            // Click on ivEmail, which also calls doEmail.
            case 6: {
                // localize variables for thread safety
                // supportVM
                com.selrizo.app.ui.viewmodel.SupportViewModel supportVM = mSupportVM;
                // supportVM != null
                boolean supportVMJavaLangObjectNull = false;



                supportVMJavaLangObjectNull = (supportVM) != (null);
                if (supportVMJavaLangObjectNull) {




                    supportVM.doEmail();
                }
                break;
            }
            // Click on tvWeb.
            case 7: {
                // localize variables for thread safety
                // supportVM
                com.selrizo.app.ui.viewmodel.SupportViewModel supportVM = mSupportVM;
                // supportVM != null
                boolean supportVMJavaLangObjectNull = false;



                supportVMJavaLangObjectNull = (supportVM) != (null);
                if (supportVMJavaLangObjectNull) {




                    supportVM.openWeb();
                }
                break;
            }
            // Click on ivWeb, which also calls openWeb.
            case 8: {
                // localize variables for thread safety
                // supportVM
                com.selrizo.app.ui.viewmodel.SupportViewModel supportVM = mSupportVM;
                // supportVM != null
                boolean supportVMJavaLangObjectNull = false;



                supportVMJavaLangObjectNull = (supportVM) != (null);
                if (supportVMJavaLangObjectNull) {




                    supportVM.openWeb();
                }
                break;
            }
            // Click on ivEdit, the only view wired to editLocalDealerContact.
            case 9: {
                // localize variables for thread safety
                // supportVM
                com.selrizo.app.ui.viewmodel.SupportViewModel supportVM = mSupportVM;
                // supportVM != null
                boolean supportVMJavaLangObjectNull = false;



                supportVMJavaLangObjectNull = (supportVM) != (null);
                if (supportVMJavaLangObjectNull) {




                    supportVM.editLocalDealerContact();
                }
                break;
            }
        }
    }
}
