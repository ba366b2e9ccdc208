/*
 * Concrete binding for fragment_help that turns taps on nine help entries into calls that open a
 * named HTML page through the current view model. The constructor maps the view tree into a
 * 13-slot array, clears the marker tags, creates nine click listeners tagged with ids 1 to 9 and
 * requests a first full rebind. A long of dirty bits, guarded by synchronizing on this, records
 * pending work: 0x2 means attach every listener and 0x1 means the view model changed.
 * executeBindings snapshots and clears those bits, and the listeners read mHelpVM only when a
 * click arrives, so swapping the view model needs no rewiring.
 */
package com.selrizo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrizo.app.R;

public class FragmentHelpBindingImpl extends FragmentHelpBinding implements com.selrizo.app.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no binding expression get fixed slots 10, 11 and 12; slots 0
        // to 9 hold the root and the views the layout marks for binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_help, 10);
        sViewsWithIds.put(R.id.tv_help, 11);
        sViewsWithIds.put(R.id.cv_help, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    public FragmentHelpBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 13-element array; 13 must be one more than the
        // highest slot used, which is 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentHelpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must follow the superclass parameter order, for example slot 12 is cvHelp, slot 11
        // is tvHelp and slot 1 is tvQuickSetup; the local field count is 0 because no observable
        // fields are watched.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags mapBindings used to find the bound views; tvHelp, ivHelp and cvHelp are
        // found by id instead and keep their tags.
        this.mboundView0.setTag(null);
        this.tvAutoEq.setTag(null);
        this.tvCrossOverSetup.setTag(null);
        this.tvGainMatching.setTag(null);
        this.tvInputSelect.setTag(null);
        this.tvManualEq.setTag(null);
        this.tvPhaseDelay.setTag(null);
        this.tvPowerOpt.setTag(null);
        this.tvQuickSetup.setTag(null);
        this.tvToneSweep.setTag(null);
        // Stores this binding on the root so a later bind or lookup on the same root view finds
        // it.
        setRootTag(root);
        // listeners
        mCallback9 = new com.selrizo.app.generated.callback.OnClickListener(this, 9);
        mCallback7 = new com.selrizo.app.generated.callback.OnClickListener(this, 7);
        mCallback8 = new com.selrizo.app.generated.callback.OnClickListener(this, 8);
        mCallback5 = new com.selrizo.app.generated.callback.OnClickListener(this, 5);
        mCallback6 = new com.selrizo.app.generated.callback.OnClickListener(this, 6);
        mCallback3 = new com.selrizo.app.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.selrizo.app.generated.callback.OnClickListener(this, 4);
        mCallback1 = new com.selrizo.app.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.selrizo.app.generated.callback.OnClickListener(this, 2);
        // Must run after every callback field is assigned, since the pass it schedules attaches
        // them to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment rather than OR, so the initial all-ones value or a pending 0x1 is
            // replaced by just 0x2, the bit that attaches listeners.
            mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the helpVM variable; a value of another type fails the cast with
        // ClassCastException, and any other id returns false so callers learn the layout lacks it.
        if (1 == variableId) {
            setHelpVM((com.selrizo.app.ui.viewmodel.HelpViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHelpVM(@Nullable com.selrizo.app.ui.viewmodel.HelpViewModel HelpVM) {
        this.mHelpVM = HelpVM;
        synchronized(this) {
            // Only 0x1 is set, and executeBindings acts solely on 0x2, so a new view model takes
            // effect because each click reads mHelpVM afresh.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property callbacks registered on this binding that property 1 changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the bits inside one lock means a change made during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selrizo.app.ui.viewmodel.HelpViewModel helpVM = mHelpVM;
        // Listeners are attached only on full invalidation; the first pass after construction
        // always takes this branch because the constructor calls invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {

            this.tvAutoEq.setOnClickListener(mCallback8);
            this.tvCrossOverSetup.setOnClickListener(mCallback4);
            this.tvGainMatching.setOnClickListener(mCallback6);
            this.tvInputSelect.setOnClickListener(mCallback3);
            this.tvManualEq.setOnClickListener(mCallback7);
            this.tvPhaseDelay.setOnClickListener(mCallback5);
            this.tvPowerOpt.setOnClickListener(mCallback2);
            this.tvQuickSetup.setOnClickListener(mCallback1);
            this.tvToneSweep.setOnClickListener(mCallback9);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // sourceId is the id given to the listener at construction; a tap on tvQuickSetup goes
        // through mCallback1 with id 1 and opens Quick_Setup.html, while an id outside 1 to 9 does
        // nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // helpVM != null
                boolean helpVMJavaLangObjectNull = false;
                // helpVM
                com.selrizo.app.ui.viewmodel.HelpViewModel helpVM = mHelpVM;



                // Copying mHelpVM into a local means the null check and the call use the same
                // object even if setHelpVM runs in between; with no view model the tap is ignored.
                helpVMJavaLangObjectNull = (helpVM) != (null);
                if (helpVMJavaLangObjectNull) {


                    helpVM.openWebViewActivity("Quick_Setup.html");
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // helpVM != null
                boolean helpVMJavaLangObjectNull = false;
                // helpVM
                com.selrizo.app.ui.viewmodel.HelpViewModel helpVM = mHelpVM;



                helpVMJavaLangObjectNull = (helpVM) != (null);
                if (helpVMJavaLangObjectNull) {


                    // Reached from tvPowerOpt through mCallback2.
                    helpVM.openWebViewActivity("Power_Option.html");
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // helpVM != null
                boolean helpVMJavaLangObjectNull = false;
                // helpVM
                com.selrizo.app.ui.viewmodel.HelpViewModel helpVM = mHelpVM;



                helpVMJavaLangObjectNull = (helpVM) != (null);
                if (helpVMJavaLangObjectNull) {


                    helpVM.openWebViewActivity("InputSelect.html");
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // helpVM != null
                boolean helpVMJavaLangObjectNull = false;
                // helpVM
                com.selrizo.app.ui.viewmodel.HelpViewModel helpVM = mHelpVM;



                helpVMJavaLangObjectNull = (helpVM) != (null);
                if (helpVMJavaLangObjectNull) {


                    // Reached from tvCrossOverSetup through mCallback4.
                    helpVM.openWebViewActivity("Crossover_Setup.html");
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // helpVM != null
                boolean helpVMJavaLangObjectNull = false;
                // helpVM
                com.selrizo.app.ui.viewmodel.HelpViewModel helpVM = mHelpVM;



                helpVMJavaLangObjectNull = (helpVM) != (null);
                if (helpVMJavaLangObjectNull) {


                    helpVM.openWebViewActivity("Phase_Delay.html");
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // helpVM != null
                boolean helpVMJavaLangObjectNull = false;
                // helpVM
                com.selrizo.app.ui.viewmodel.HelpViewModel helpVM = mHelpVM;



                helpVMJavaLangObjectNull = (helpVM) != (null);
                if (helpVMJavaLangObjectNull) {


                    // Reached from tvGainMatching through mCallback6.
                    helpVM.openWebViewActivity("Gain_Matching.html");
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // helpVM != null
                boolean helpVMJavaLangObjectNull = false;
                // helpVM
                com.selrizo.app.ui.viewmodel.HelpViewModel helpVM = mHelpVM;



                helpVMJavaLangObjectNull = (helpVM) != (null);
                if (helpVMJavaLangObjectNull) {


                    helpVM.openWebViewActivity("Manual_Equalization.html");
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // helpVM != null
                boolean helpVMJavaLangObjectNull = false;
                // helpVM
                com.selrizo.app.ui.viewmodel.HelpViewModel helpVM = mHelpVM;



                helpVMJavaLangObjectNull = (helpVM) != (null);
                if (helpVMJavaLangObjectNull) {


                    // Reached from tvAutoEq through mCallback8.
                    helpVM.openWebViewActivity("Automatic_Equalization.html");
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // helpVM != null
                boolean helpVMJavaLangObjectNull = false;
                // helpVM
                com.selrizo.app.ui.viewmodel.HelpViewModel helpVM = mHelpVM;



                helpVMJavaLangObjectNull = (helpVM) != (null);
                if (helpVMJavaLangObjectNull) {


                    // Reached from tvToneSweep through mCallback9; the page name does not follow
                    // the view name.
                    helpVM.openWebViewActivity("AudioSweep.html");
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): helpVM
        flag 1 (0x2L): null
    flag mapping end*/
}
