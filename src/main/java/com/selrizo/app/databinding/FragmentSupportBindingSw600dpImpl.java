/*
 * Connects the support layout to a SupportViewModel through click listeners on nine views.
 * Construction fills a 21-entry slot array from the view tree and passes the slots to
 * FragmentSupportBinding. It builds nine OnClickListener instances numbered 1 to 9 that report
 * back here, then calls invalidateAll so the next executeBindings sets them on the views. A click
 * runs _internalCallbackOnClick, which looks up the current view model and calls doCall, doCall2,
 * doEmail, openWeb or editLocalDealerContact; the phone, second phone, email and web channels each
 * have a text view and an icon that trigger the same call. mDirtyFlags is read and written only
 * inside synchronized(this).
 */
package com.selrizo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mkprofessional.app.R;

public class FragmentSupportBindingSw600dpImpl extends FragmentSupportBinding implements com.selrizo.app.generated.callback.OnClickListener.Listener {

    /**
     * Null, so mapBindings is given no included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Assigns slots 10 to 20 to views found by id alone; slots 0 to 9 hold tagged views, and slot
     * 0 is the ConstraintLayout stored as mboundView0.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_support, 10);
        sViewsWithIds.put(R.id.line, 11);
        sViewsWithIds.put(R.id.line2, 12);
        sViewsWithIds.put(R.id.line_email, 13);
        sViewsWithIds.put(com.selrizo.app.R.id.tv_local_dealer_contact, 14);
        sViewsWithIds.put(com.selrizo.app.R.id.cv_local_dealer_contact, 15);
        // Name and contact rows alternate: tv_name_title takes slot 16, et_name 17,
        // tv_contact_title 18 and et_contact 19, and the constructor reads the two EditText views
        // from slots 19 and 17 in that order.
        sViewsWithIds.put(com.selrizo.app.R.id.tv_name_title, 16);
        sViewsWithIds.put(R.id.et_name, 17);
        sViewsWithIds.put(com.selrizo.app.R.id.tv_contact_title, 18);
        sViewsWithIds.put(R.id.et_contact, 19);
        // guideline_horizontal in slot 20 is the top index, so 21 slots are requested.
        sViewsWithIds.put(R.id.guideline_horizontal, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback128;
    /**
     * Source ids run from 1 to 9 and do not follow the field names: mCallback121 holds id 1 and
     * mCallback129 holds id 9.
     */
    private final android.view.View.OnClickListener mCallback126;
    private final android.view.View.OnClickListener mCallback124;
    private final android.view.View.OnClickListener mCallback122;
    private final android.view.View.OnClickListener mCallback129;
    private final android.view.View.OnClickListener mCallback127;
    private final android.view.View.OnClickListener mCallback125;
    private final android.view.View.OnClickListener mCallback123;
    private final android.view.View.OnClickListener mCallback121;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Collects every mapped view into the slot array in one walk of root, before the private
     * constructor passes the entries on.
     */
    public FragmentSupportBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentSupportBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot entries go to the superclass by position, each with a cast, so an index that does
        // not match its parameter hands the wrong view over or fails the cast; the 0 means nothing
        // is observed.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[15]
            , (android.widget.EditText) bindings[19]
            , (android.widget.EditText) bindings[17]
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
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            );
        // Removes the layout tag that let mapBindings put each of these views into its slot.
        this.ivEdit.setTag(null);
        this.ivEmail.setTag(null);
        this.ivPhone.setTag(null);
        this.ivPhone2.setTag(null);
        this.ivWeb.setTag(null);
        // mboundView0 is the one slot this class keeps itself instead of handing it to the
        // superclass.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvEmail.setTag(null);
        this.tvPhone.setTag(null);
        this.tvPhone2.setTag(null);
        this.tvWeb.setTag(null);
        // Stores this binding on root so it can be retrieved from the view later.
        setRootTag(root);
        // listeners
        mCallback128 = new com.selrizo.app.generated.callback.OnClickListener(this, 8);
        mCallback126 = new com.selrizo.app.generated.callback.OnClickListener(this, 6);
        mCallback124 = new com.selrizo.app.generated.callback.OnClickListener(this, 4);
        mCallback122 = new com.selrizo.app.generated.callback.OnClickListener(this, 2);
        mCallback129 = new com.selrizo.app.generated.callback.OnClickListener(this, 9);
        mCallback127 = new com.selrizo.app.generated.callback.OnClickListener(this, 7);
        mCallback125 = new com.selrizo.app.generated.callback.OnClickListener(this, 5);
        mCallback123 = new com.selrizo.app.generated.callback.OnClickListener(this, 3);
        mCallback121 = new com.selrizo.app.generated.callback.OnClickListener(this, 1);
        // Called last because the pass it schedules uses the listener fields; it also overwrites
        // the initial all-ones value of mDirtyFlags.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x2, the one bit that executeBindings tests, so any earlier 0x1 is
     * dropped.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Any set bit counts as pending, whether it came from invalidateAll or setSupportVM, until
     * executeBindings zeroes the flags.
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
     * Variable id 19 is the only one handled; other ids give false with no effect. Null clears the
     * view model, and an object of the wrong type throws ClassCastException at the cast.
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
     * Sets the field first, then marks bit 0x1 and notifies id 19 before requesting a pass. Clicks
     * look up mSupportVM when they happen, so the listeners need no rewiring when the model
     * changes.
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
     * The constructor declares 0 observable fields, so there is never a change to handle here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reading and clearing the flags in one locked step means a request made during the pass
     * leaves its own bits for the following pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selrizo.app.ui.viewmodel.SupportViewModel supportVM = mSupportVM;
        // Listeners are set only when bit 0x2 is present, and a pass with only 0x1 leaves the
        // views as they are. Construction leaves the flags at 0x2, so the first pass wires all
        // nine.
        if ((dirtyFlags & 0x2L) != 0) {

            // ivEdit gets id 9, the single source for editLocalDealerContact; every other action
            // is reachable from two views.
            this.ivEdit.setOnClickListener(mCallback129);
            this.ivEmail.setOnClickListener(mCallback126);
            this.ivPhone.setOnClickListener(mCallback122);
            this.ivPhone2.setOnClickListener(mCallback124);
            this.ivWeb.setOnClickListener(mCallback128);
            this.tvEmail.setOnClickListener(mCallback125);
            this.tvPhone.setOnClickListener(mCallback121);
            this.tvPhone2.setOnClickListener(mCallback123);
            this.tvWeb.setOnClickListener(mCallback127);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case handles the click of one view, and an id with no matching case is ignored.
        switch(sourceId) {
            // Reading mSupportVM once into a local keeps the check and the call on the same
            // object, so a null set from another thread in between cannot reach doCall; with no
            // view model the click is dropped.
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
            // Click on ivPhone, the same doCall as case 1.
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
            // Click on ivPhone2, the same doCall2 as case 3.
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
            // Click on ivEmail, the same doEmail as case 5.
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
            // Click on ivWeb, the same openWeb as case 7.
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
            // Click on ivEdit.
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
