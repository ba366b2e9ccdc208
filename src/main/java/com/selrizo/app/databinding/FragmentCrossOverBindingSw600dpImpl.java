/*
 * Binds the Sw600dp layout of the cross-over screen to a CrossOverViewModel by placing the
 * layout's views into the FragmentCrossOverBinding fields and sending clicks on five cards to
 * view-model calls. The constructor maps the views and builds five OnClickListener objects, each
 * carrying a numeric source id. It then calls invalidateAll, which sets the 0x2 dirty flag so the
 * next executeBindings pass attaches those listeners. A click reaches _internalCallbackOnClick
 * with its source id, reads the view model current at that moment, and calls the matching apply
 * method. mDirtyFlags, guarded by synchronizing on this, and mCrossOverVM are the state shared by
 * the setters, the binding pass and click handling.
 */
package com.selrizo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selrizo.app.R;
import com.selrizo.app.generated.callback.OnClickListener;

public class FragmentCrossOverBindingSw600dpImpl extends FragmentCrossOverBinding implements OnClickListener.Listener {

    /**
     * The layout has no included layouts, so mapBindings receives null for the include table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view resource ids to slots 6 to 29 of the bindings array. Slots 0 to 5 (the root and
     * the clickable cards) are not listed here, so mapBindings locates them through their tags
     * instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_cross_over, 6);
        sViewsWithIds.put(com.mkprofessional.app.R.id.ivSeekBarBackground, 7);
        sViewsWithIds.put(com.mkprofessional.app.R.id.iv_plus, 8);
        sViewsWithIds.put(R.id.iv_minus_circle, 9);
        sViewsWithIds.put(com.mkprofessional.app.R.id.iv_minus, 10);
        sViewsWithIds.put(com.mkprofessional.app.R.id.progress, 11);
        sViewsWithIds.put(com.mkprofessional.app.R.id.iv_minus_clickable_area, 12);
        sViewsWithIds.put(com.mkprofessional.app.R.id.iv_plus_clickable_area, 13);
        sViewsWithIds.put(com.mkprofessional.app.R.id.et_progress_text, 14);
        sViewsWithIds.put(R.id.tv_title, 15);
        sViewsWithIds.put(com.mkprofessional.app.R.id.tv_sub_title, 16);
        sViewsWithIds.put(com.mkprofessional.app.R.id.cv_lfe_label, 17);
        sViewsWithIds.put(R.id.tv_slop, 18);
        sViewsWithIds.put(com.mkprofessional.app.R.id.ll_12_db, 19);
        sViewsWithIds.put(com.mkprofessional.app.R.id.iv_12_db, 20);
        sViewsWithIds.put(com.mkprofessional.app.R.id.iv_radio_12_db, 21);
        sViewsWithIds.put(com.mkprofessional.app.R.id.ll_18_db, 22);
        sViewsWithIds.put(com.mkprofessional.app.R.id.iv_18_db, 23);
        sViewsWithIds.put(com.mkprofessional.app.R.id.iv_radio_18_db, 24);
        sViewsWithIds.put(com.mkprofessional.app.R.id.ll_24_db, 25);
        sViewsWithIds.put(com.mkprofessional.app.R.id.iv_24_db, 26);
        sViewsWithIds.put(com.mkprofessional.app.R.id.iv_radio_24_db, 27);
        sViewsWithIds.put(com.mkprofessional.app.R.id.iv_label_24, 28);
        sViewsWithIds.put(com.mkprofessional.app.R.id.guideline_horizontal, 29);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback106;
    /**
     * Each listener forwards a click to _internalCallbackOnClick with the source id given at
     * construction: mCallback105 is id 1, 106 is 2, 107 is 3, 108 is 4 and 109 is 5.
     */
    private final android.view.View.OnClickListener mCallback108;
    private final android.view.View.OnClickListener mCallback107;
    private final android.view.View.OnClickListener mCallback105;
    private final android.view.View.OnClickListener mCallback109;

    public FragmentCrossOverBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is the length of the bindings array, one slot for each index from 0 to 29. Every cast
        // in the private constructor assumes its slot holds that view type in this layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private FragmentCrossOverBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable local fields, which matches onFieldChange never reporting a change.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.EditText) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[29]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[28]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[25]
            , (com.tenclouds.gaugeseekbar.GaugeSeekBar) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            );
        // These views were found by tag during mapping, so their tags are cleared once mapping has
        // used them.
        this.cv12Db.setTag(null);
        this.cv18Db.setTag(null);
        this.cv24Db.setTag(null);
        this.cvLfe.setTag(null);
        this.cvVariable.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback106 = new OnClickListener(this, 2);
        mCallback108 = new OnClickListener(this, 4);
        mCallback107 = new OnClickListener(this, 3);
        mCallback105 = new OnClickListener(this, 1);
        mCallback109 = new OnClickListener(this, 5);
        // Leaves the flags at 0x2 and requests a rebind, so the cards receive their listeners on
        // the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped; 0x2 alone is enough
                // because the view model is only read when a click arrives.
                mDirtyFlags = 0x2L;
        }
        // Schedules a later executeBindings pass instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, 0x1 or 0x2, counts as pending, and executeBindings zeroes the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 9 is accepted. Any other id returns false so the caller knows this
        // binding has no such variable. A value of the wrong type makes the cast throw
        // ClassCastException.
        if (9 == variableId) {
            setCrossOverVM((com.selrizo.app.ui.viewmodel.CrossOverViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCrossOverVM(@Nullable com.selrizo.app.ui.viewmodel.CrossOverViewModel CrossOverVM) {
        // Clicks read mCrossOverVM directly, so a new or null model takes effect on the next click
        // even before the rebind runs.
        this.mCrossOverVM = CrossOverVM;
        synchronized(this) {
            // Sets only the 0x1 bit. executeBindings has no work tied to that bit, so the
            // resulting pass just clears it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter running at the same time
        // marks a fresh pass instead of having its bit lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selrizo.app.ui.viewmodel.CrossOverViewModel crossOverVM = mCrossOverVM;
        // Only the 0x2 bit attaches listeners. For example, after construction the flags are 0x2
        // and the five cards get their listeners. A later setCrossOverVM leaves the flags at 0x1,
        // and nothing is reassigned.
        if ((dirtyFlags & 0x2L) != 0) {

            this.cv12Db.setOnClickListener(mCallback107);
            this.cv18Db.setOnClickListener(mCallback108);
            this.cv24Db.setOnClickListener(mCallback109);
            this.cvLfe.setOnClickListener(mCallback106);
            this.cvVariable.setOnClickListener(mCallback105);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids match listener construction: 1 is cvVariable to applyVariable, 2 is cvLfe to
        // applyLFE, 3 is cv12Db to apply12DP, 4 is cv18Db to apply18DP and 5 is cv24Db to
        // apply24DP. Any other id falls through and does nothing.
        switch(sourceId) {
            case 1: {
                // The field is read into a local once, so the null check and the call see the same
                // object. A click made while no view model is set is ignored.
                com.selrizo.app.ui.viewmodel.CrossOverViewModel crossOverVM = mCrossOverVM;
                // crossOverVM != null
                boolean crossOverVMJavaLangObjectNull = false;



                crossOverVMJavaLangObjectNull = (crossOverVM) != (null);
                if (crossOverVMJavaLangObjectNull) {




                    crossOverVM.applyVariable(true);
                }
                break;
            }
            case 2: {
                // Same single read and null guard as case 1, so with no model the click is
                // dropped.
                com.selrizo.app.ui.viewmodel.CrossOverViewModel crossOverVM = mCrossOverVM;
                // crossOverVM != null
                boolean crossOverVMJavaLangObjectNull = false;



                crossOverVMJavaLangObjectNull = (crossOverVM) != (null);
                if (crossOverVMJavaLangObjectNull) {




                    crossOverVM.applyLFE(true);
                }
                break;
            }
            case 3: {
                com.selrizo.app.ui.viewmodel.CrossOverViewModel crossOverVM = mCrossOverVM;
                // crossOverVM != null
                boolean crossOverVMJavaLangObjectNull = false;



                crossOverVMJavaLangObjectNull = (crossOverVM) != (null);
                if (crossOverVMJavaLangObjectNull) {




                    crossOverVM.apply12DP(true);
                }
                break;
            }
            case 4: {
                com.selrizo.app.ui.viewmodel.CrossOverViewModel crossOverVM = mCrossOverVM;
                // crossOverVM != null
                boolean crossOverVMJavaLangObjectNull = false;



                crossOverVMJavaLangObjectNull = (crossOverVM) != (null);
                if (crossOverVMJavaLangObjectNull) {




                    crossOverVM.apply18DP(true);
                }
                break;
            }
            case 5: {
                com.selrizo.app.ui.viewmodel.CrossOverViewModel crossOverVM = mCrossOverVM;
                // crossOverVM != null
                boolean crossOverVMJavaLangObjectNull = false;



                crossOverVMJavaLangObjectNull = (crossOverVM) != (null);
                if (crossOverVMJavaLangObjectNull) {




                    // Every case passes true. Clicks on the same card twice call the same method
                    // twice, because nothing here tracks which card was chosen last.
                    crossOverVM.apply24DP(true);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): crossOverVM
        flag 1 (0x2L): null
    flag mapping end*/
}
