/*
 * Concrete binding for fragment_cross_over that maps thirty view slots and sends clicks on five
 * cards to CrossOverViewModel methods. The public constructor calls mapBindings with a 30-slot
 * array: slot 0 is the root ConstraintLayout, slots 1 to 5 are the five cards, and 6 to 29 come
 * from sViewsWithIds. The private constructor casts them into the base fields and builds one
 * OnClickListener per source id 1 to 5. executeBindings attaches those listeners when the 0x2 flag
 * is pending. Each click reaches _internalCallbackOnClick, which reads mCrossOverVM at click time
 * and calls the matching apply method with true. mDirtyFlags is the shared state, always accessed
 * under synchronized(this).
 */
package com.selrizo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selrizo.app.R;

public class FragmentCrossOverBindingImpl extends FragmentCrossOverBinding implements com.selrizo.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only slots 6 to 29 are listed; slots 1 to 5 hold the five cards, whose tags the
        // constructor clears once mapping is done.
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
    private final android.view.View.OnClickListener mCallback118;
    /**
     * The constructor ties each listener to a source id: 116 to 1, 117 to 2, 118 to 3, 119 to 4,
     * 120 to 5; the number in the field name does not decide anything.
     */
    private final android.view.View.OnClickListener mCallback116;
    private final android.view.View.OnClickListener mCallback120;
    private final android.view.View.OnClickListener mCallback117;
    private final android.view.View.OnClickListener mCallback119;

    public FragmentCrossOverBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 slots: the root at 0, five cards at 1 to 5, and the 24 id-mapped views at 6 to 29.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private FragmentCrossOverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor order, not slot order: for example cv12Db comes from
        // slot 3, cvVariable from 1, progress from 11 and tvTitle from 15.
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
        // The five cards and the root have their tags cleared after mapping, and setRootTag then
        // records this binding on the root.
        this.cv12Db.setTag(null);
        this.cv18Db.setTag(null);
        this.cv24Db.setTag(null);
        this.cvLfe.setTag(null);
        this.cvVariable.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback118 = new com.selrizo.app.generated.callback.OnClickListener(this, 3);
        // The second argument is the sourceId handed back to _internalCallbackOnClick, so it alone
        // decides which apply method a click reaches.
        mCallback116 = new com.selrizo.app.generated.callback.OnClickListener(this, 1);
        mCallback120 = new com.selrizo.app.generated.callback.OnClickListener(this, 5);
        mCallback117 = new com.selrizo.app.generated.callback.OnClickListener(this, 2);
        mCallback119 = new com.selrizo.app.generated.callback.OnClickListener(this, 4);
        // Runs after the five listeners are built, so the first executeBindings, triggered by the
        // 0x2 set here, attaches non-null listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 instead of OR-ing, so a pending 0x1 is replaced; the next
                // executeBindings reattaches the listeners either way.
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
        // 9 is the only accepted variable id and goes to setCrossOverVM; any other id returns
        // false and changes nothing.
        if (9 == variableId) {
            setCrossOverVM((com.selrizo.app.ui.viewmodel.CrossOverViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCrossOverVM(@Nullable com.selrizo.app.ui.viewmodel.CrossOverViewModel CrossOverVM) {
        this.mCrossOverVM = CrossOverVM;
        synchronized(this) {
            // ORs in bit 0 under the lock, keeping any pending 0x2; with only 0x1 pending,
            // executeBindings skips listener setup because that block tests 0x2.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 9, the same id setVariable accepts, then schedules a
        // rebind.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since the local field count passed up is 0 and no observable field is
        // registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and resets the flags under one lock so bits set by another thread afterwards stay
        // pending for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selrizo.app.ui.viewmodel.CrossOverViewModel crossOverVM = mCrossOverVM;
        // Example: right after construction dirtyFlags is 0x2 and the five cards get their
        // listeners; after only setCrossOverVM it is 0x1 and this block is skipped, while the
        // attached listeners still read the current mCrossOverVM on each click.
        if ((dirtyFlags & 0x2L) != 0) {

            // Wiring: cv12Db to source 3, cv18Db to 4, cv24Db to 5, cvLfe to 2, cvVariable to 1.
            this.cv12Db.setOnClickListener(mCallback118);
            this.cv18Db.setOnClickListener(mCallback119);
            this.cv24Db.setOnClickListener(mCallback120);
            this.cvLfe.setOnClickListener(mCallback117);
            this.cvVariable.setOnClickListener(mCallback116);
        }
    }
    /**
     * Entry point for all five listeners; a sourceId outside 1 to 5 falls through the switch and
     * does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source 1 is cvVariable's listener.
            case 1: {
                // localize variables for thread safety
                com.selrizo.app.ui.viewmodel.CrossOverViewModel crossOverVM = mCrossOverVM;
                // crossOverVM != null
                boolean crossOverVMJavaLangObjectNull = false;



                // The test uses the local copy; with no view model set, the click is dropped
                // without any call.
                crossOverVMJavaLangObjectNull = (crossOverVM) != (null);
                if (crossOverVMJavaLangObjectNull) {


                    // Each of the five branches passes true as the argument.
                    crossOverVM.applyVariable(true);
                }
                break;
            }
            // Source 2 is cvLfe's listener.
            case 2: {
                // localize variables for thread safety
                com.selrizo.app.ui.viewmodel.CrossOverViewModel crossOverVM = mCrossOverVM;
                // crossOverVM != null
                boolean crossOverVMJavaLangObjectNull = false;



                crossOverVMJavaLangObjectNull = (crossOverVM) != (null);
                if (crossOverVMJavaLangObjectNull) {


                    crossOverVM.applyLFE(true);
                }
                break;
            }
            // Source 3 is cv12Db's listener; sources 4 and 5 follow the same pattern for cv18Db
            // and cv24Db.
            case 3: {
                // localize variables for thread safety
                com.selrizo.app.ui.viewmodel.CrossOverViewModel crossOverVM = mCrossOverVM;
                // crossOverVM != null
                boolean crossOverVMJavaLangObjectNull = false;



                crossOverVMJavaLangObjectNull = (crossOverVM) != (null);
                if (crossOverVMJavaLangObjectNull) {


                    crossOverVM.apply12DP(true);
                }
                break;
            }
            // Source 4 is cv18Db's listener.
            case 4: {
                // localize variables for thread safety
                com.selrizo.app.ui.viewmodel.CrossOverViewModel crossOverVM = mCrossOverVM;
                // crossOverVM != null
                boolean crossOverVMJavaLangObjectNull = false;



                crossOverVMJavaLangObjectNull = (crossOverVM) != (null);
                if (crossOverVMJavaLangObjectNull) {


                    crossOverVM.apply18DP(true);
                }
                break;
            }
            // Source 5 is cv24Db's listener.
            case 5: {
                // localize variables for thread safety
                com.selrizo.app.ui.viewmodel.CrossOverViewModel crossOverVM = mCrossOverVM;
                // crossOverVM != null
                boolean crossOverVMJavaLangObjectNull = false;



                crossOverVMJavaLangObjectNull = (crossOverVM) != (null);
                if (crossOverVMJavaLangObjectNull) {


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
