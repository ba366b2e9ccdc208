/*
 * Binding for fragment_help with the same slot map, dirty bits and click routing as
 * FragmentHelpBindingImpl. Its listener fields are named mCallback51 to mCallback59, but each
 * still carries a source id from 1 to 9, and that id picks the page opened in
 * _internalCallbackOnClick. Construction maps 13 slots, clears marker tags, builds the listeners
 * and requests a full rebind, so that executeBindings attaches them. Bit 0x2 of mDirtyFlags
 * requests that attachment and bit 0x1 records a new view model; both are read and written while
 * synchronized on this, and clicks read mHelpVM only at tap time.
 */
package com.selrizo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrizo.app.R;

public class FragmentHelpBindingSw600dpImpl extends FragmentHelpBinding implements com.selrizo.app.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout nests no included bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-only views get slots 10 (ivHelp), 11 (tvHelp) and 12 (cvHelp); the other slots come
        // from the views the layout marks for binding, with slot 0 as the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_help, 10);
        sViewsWithIds.put(R.id.tv_help, 11);
        sViewsWithIds.put(R.id.cv_help, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback58;
    private final View.OnClickListener mCallback59;
    private final View.OnClickListener mCallback56;
    private final View.OnClickListener mCallback57;
    private final View.OnClickListener mCallback54;
    private final View.OnClickListener mCallback55;
    private final View.OnClickListener mCallback52;
    private final View.OnClickListener mCallback53;
    private final View.OnClickListener mCallback51;

    public FragmentHelpBindingSw600dpImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 13 passed to mapBindings is the array size, which must cover slot 12, the highest
        // index used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentHelpBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must match the superclass constructor exactly, for example slot 8 is
        // tvAutoEq and slot 9 is tvToneSweep; a wrong slot would fail the cast or wire the wrong
        // view.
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
        // Removes the marker tags from the root and the nine clickable text views so their tags
        // are free again; views found by id are left untouched.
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
        // Attaches this binding to the root view so a later bind on that root returns it.
        setRootTag(root);
        // listeners
        mCallback58 = new com.selrizo.app.generated.callback.OnClickListener(this, 8);
        mCallback59 = new com.selrizo.app.generated.callback.OnClickListener(this, 9);
        mCallback56 = new com.selrizo.app.generated.callback.OnClickListener(this, 6);
        mCallback57 = new com.selrizo.app.generated.callback.OnClickListener(this, 7);
        mCallback54 = new com.selrizo.app.generated.callback.OnClickListener(this, 4);
        mCallback55 = new com.selrizo.app.generated.callback.OnClickListener(this, 5);
        mCallback52 = new com.selrizo.app.generated.callback.OnClickListener(this, 2);
        mCallback53 = new com.selrizo.app.generated.callback.OnClickListener(this, 3);
        mCallback51 = new com.selrizo.app.generated.callback.OnClickListener(this, 1);
        // Runs last because the rebind it schedules reads the callback fields assigned just above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs, so whatever was pending becomes exactly 0x2, the
            // full-rebind bit.
            mDirtyFlags = 0x2L;
        }
        // Queues a rebind; executeBindings runs later rather than inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any dirty bit remains unprocessed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1, helpVM, exists here; passing an object that is not a HelpViewModel
        // throws ClassCastException, and other ids leave state unchanged and return false.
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
            // Marks the view-model bit, which no branch of executeBindings tests; listeners
            // already attached pick up the new model on their next click.
            mDirtyFlags |= 0x1L;
        }
        // Lets callbacks registered on this binding know that property 1 changed.
        notifyPropertyChanged(1);
        // Requests a pass even though only 0x1 is set, so a pass may run without attaching
        // anything.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false signals that no field change requires rebinding, since the local field
        // count is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Capturing and clearing under the lock keeps a concurrent setter's new bits for the
            // following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selrizo.app.ui.viewmodel.HelpViewModel helpVM = mHelpVM;
        // Only a full invalidation reattaches the nine listeners; the pass right after
        // construction always does, because the constructor set 0x2.
        if ((dirtyFlags & 0x2L) != 0) {

            this.tvAutoEq.setOnClickListener(mCallback58);
            this.tvCrossOverSetup.setOnClickListener(mCallback54);
            this.tvGainMatching.setOnClickListener(mCallback56);
            this.tvInputSelect.setOnClickListener(mCallback53);
            this.tvManualEq.setOnClickListener(mCallback57);
            this.tvPhaseDelay.setOnClickListener(mCallback55);
            this.tvPowerOpt.setOnClickListener(mCallback52);
            this.tvQuickSetup.setOnClickListener(mCallback51);
            this.tvToneSweep.setOnClickListener(mCallback59);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // Dispatches by the id stored in the listener, for example a tap on tvInputSelect goes
        // through mCallback53, carries id 3 and opens InputSelect.html; unknown ids fall through
        // with no effect.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // helpVM != null
                boolean helpVMJavaLangObjectNull = false;
                // helpVM
                com.selrizo.app.ui.viewmodel.HelpViewModel helpVM = mHelpVM;



                // One read of mHelpVM into a local keeps the check and the call on the same
                // object; when no view model is set the tap is dropped instead of throwing.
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


                    // Reached from tvPowerOpt, whose listener mCallback52 carries id 2.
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


                    // Reached from tvCrossOverSetup through mCallback54, which carries id 4.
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


                    // Reached from tvPhaseDelay through mCallback55.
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


                    // Reached from tvManualEq through mCallback57, which carries id 7.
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


                    // Reached from tvToneSweep through mCallback59; the page name does not follow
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
