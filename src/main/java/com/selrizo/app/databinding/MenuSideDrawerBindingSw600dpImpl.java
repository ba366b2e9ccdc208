/*
 * Binds the same layout with the same view slots, dirty-flag rules and click routing as
 * MenuSideDrawerBindingImpl; only the listener field names differ. mapBindings fills a twenty-slot
 * array, and the constructor stores the views, builds fifteen listeners with source ids 1 to 15,
 * and calls invalidateAll. The first executeBindings attaches those listeners. Each click then
 * reads mViewModel and, when it is non-null, makes one MainActivityViewModel call chosen by the
 * source id. mDirtyFlags is read and written only under synchronized(this).
 */
package com.selrizo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selrizo.app.R;

/**
 * As a Listener, this class receives every click from its listeners through
 * _internalCallbackOnClick, tagged with the listener's source id.
 */
public class MenuSideDrawerBindingSw600dpImpl extends MenuSideDrawerBinding implements com.selrizo.app.generated.callback.OnClickListener.Listener {

    /**
     * Null, so mapBindings resolves no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 16 to 19 hold views found only by id. They keep their tags and get no listener,
        // unlike slots 1 to 15.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_volume, 16);
        sViewsWithIds.put(R.id.tv_volume, 17);
        sViewsWithIds.put(R.id.iv_input_selection, 18);
        sViewsWithIds.put(R.id.tv_input_selection, 19);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback39;
    @Nullable
    private final android.view.View.OnClickListener mCallback37;
    @Nullable
    private final android.view.View.OnClickListener mCallback35;
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    @Nullable
    private final android.view.View.OnClickListener mCallback29;
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    @Nullable
    private final android.view.View.OnClickListener mCallback42;
    @Nullable
    private final android.view.View.OnClickListener mCallback40;
    @Nullable
    private final android.view.View.OnClickListener mCallback38;
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    @Nullable
    private final android.view.View.OnClickListener mCallback36;
    @Nullable
    private final android.view.View.OnClickListener mCallback34;
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    @Nullable
    private final android.view.View.OnClickListener mCallback41;
    @Nullable
    private final android.view.View.OnClickListener mCallback31;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The 20 passed to mapBindings is the array size: root at slot 0, clickable views at 1 to 15,
     * and id-only views at 16 to 19.
     */
    public MenuSideDrawerBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private MenuSideDrawerBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable is watched. Each cast slot must line up with the
        // parent parameter at the same position; for example, slot 3 is llVolume and slot 19 is
        // tvInputSelection.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[17]
            );
        // Resets the tags on the root and the fifteen clickable views once they have been located.
        this.ivBack.setTag(null);
        this.llAbout.setTag(null);
        this.llAutoEq.setTag(null);
        this.llCrossOver.setTag(null);
        this.llDelay.setTag(null);
        this.llHelp.setTag(null);
        this.llInputSelection.setTag(null);
        this.llManualEq.setTag(null);
        this.llPhase.setTag(null);
        this.llPortTune.setTag(null);
        this.llSettings.setTag(null);
        this.llSupport.setTag(null);
        this.llToneSweep.setTag(null);
        this.llVolume.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvMenu.setTag(null);
        // Ties this binding to the root view, so looking up a binding on that view returns this
        // instance.
        setRootTag(root);
        // listeners
        mCallback39 = new com.selrizo.app.generated.callback.OnClickListener(this, 12);
        // mCallback37 carries id 10 and ends up on llToneSweep. Matching a view to its action goes
        // through this id, not the numeric suffix of the field.
        mCallback37 = new com.selrizo.app.generated.callback.OnClickListener(this, 10);
        mCallback35 = new com.selrizo.app.generated.callback.OnClickListener(this, 8);
        mCallback33 = new com.selrizo.app.generated.callback.OnClickListener(this, 6);
        mCallback29 = new com.selrizo.app.generated.callback.OnClickListener(this, 2);
        mCallback30 = new com.selrizo.app.generated.callback.OnClickListener(this, 3);
        mCallback42 = new com.selrizo.app.generated.callback.OnClickListener(this, 15);
        mCallback40 = new com.selrizo.app.generated.callback.OnClickListener(this, 13);
        mCallback38 = new com.selrizo.app.generated.callback.OnClickListener(this, 11);
        mCallback28 = new com.selrizo.app.generated.callback.OnClickListener(this, 1);
        mCallback36 = new com.selrizo.app.generated.callback.OnClickListener(this, 9);
        mCallback34 = new com.selrizo.app.generated.callback.OnClickListener(this, 7);
        mCallback32 = new com.selrizo.app.generated.callback.OnClickListener(this, 5);
        mCallback41 = new com.selrizo.app.generated.callback.OnClickListener(this, 14);
        mCallback31 = new com.selrizo.app.generated.callback.OnClickListener(this, 4);
        // Listeners must exist before this call, since the resulting pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2, replacing the all-ones start value; 0x2 tells executeBindings to
                // attach every listener.
                mDirtyFlags = 0x2L;
        }
        // The rebind is scheduled, so the listeners are attached later, not inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set, 0x1 from setViewModel or 0x2 from invalidateAll, counts as
            // pending until executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 21 is handled, by casting to MainActivityViewModel. A wrong type with
        // that id throws ClassCastException, and other ids return false.
        if (21 == variableId) {
            setViewModel((com.selrizo.app.ui.viewmodel.MainActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.selrizo.app.ui.viewmodel.MainActivityViewModel ViewModel) {
        // Listeners already attached pick this up on the next click, because they read the field
        // each time.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 alone makes executeBindings run but skip the listener block, because that block
            // tests only 0x2.
            mDirtyFlags |= 0x1L;
        }
        // Raises property 21 for anything observing this binding.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no local observable fields are registered, so nothing here
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset happen together under the lock, so bits set by another thread
        // after this point survive for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selrizo.app.ui.viewmodel.MainActivityViewModel viewModel = mViewModel;
        // Worked case: after construction the flags are 0x2, and this block wires fifteen
        // listeners. If setViewModel alone runs later, the flags are 0x1 and this block is
        // skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            // Fifteen views get listeners, each paired by its source id with one case below.
            this.ivBack.setOnClickListener(mCallback28);
            this.llAbout.setOnClickListener(mCallback41);
            this.llAutoEq.setOnClickListener(mCallback36);
            this.llCrossOver.setOnClickListener(mCallback32);
            this.llDelay.setOnClickListener(mCallback34);
            this.llHelp.setOnClickListener(mCallback42);
            this.llInputSelection.setOnClickListener(mCallback31);
            this.llManualEq.setOnClickListener(mCallback35);
            this.llPhase.setOnClickListener(mCallback33);
            this.llPortTune.setOnClickListener(mCallback38);
            this.llSettings.setOnClickListener(mCallback39);
            this.llSupport.setOnClickListener(mCallback40);
            this.llToneSweep.setOnClickListener(mCallback37);
            this.llVolume.setOnClickListener(mCallback30);
            this.tvMenu.setOnClickListener(mCallback29);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Unknown source ids match no case, so the click is dropped.
        switch(sourceId) {
            // Id 1 comes from mCallback28 on ivBack. A local copy of mViewModel keeps the check
            // and the call on one reference; when it is null, nothing happens.
            case 1: {
                // localize variables for thread safety
                // viewModel.closeTheDrawer()
                com.selrizo.app.ui.viewmodel.MainActivityViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.closeTheDrawer();
                }
                break;
            }
            // Id 14 comes from mCallback41, set on llAbout.
            case 14: {
                // localize variables for thread safety
                // viewModel.openAboutScreen()
                com.selrizo.app.ui.viewmodel.MainActivityViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.openAboutScreen();
                }
                break;
            }
            // Id 9 comes from mCallback36, set on llAutoEq.
            case 9: {
                // localize variables for thread safety
                // viewModel.openAutoEqScreen()
                com.selrizo.app.ui.viewmodel.MainActivityViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.openAutoEqScreen();
                }
                break;
            }
            // Id 5 comes from mCallback32, set on llCrossOver.
            case 5: {
                // localize variables for thread safety
                // viewModel.openCrossOverScreen()
                com.selrizo.app.ui.viewmodel.MainActivityViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.openCrossOverScreen();
                }
                break;
            }
            // Id 7 comes from mCallback34, set on llDelay.
            case 7: {
                // localize variables for thread safety
                // viewModel.openDelayScreen()
                com.selrizo.app.ui.viewmodel.MainActivityViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.openDelayScreen();
                }
                break;
            }
            // Id 15 comes from mCallback42, set on llHelp.
            case 15: {
                // localize variables for thread safety
                // viewModel.openHelpScreen()
                com.selrizo.app.ui.viewmodel.MainActivityViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.openHelpScreen();
                }
                break;
            }
            // Id 4 comes from mCallback31, set on llInputSelection.
            case 4: {
                // localize variables for thread safety
                // viewModel.openInputSelectionScreen()
                com.selrizo.app.ui.viewmodel.MainActivityViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.openInputSelectionScreen();
                }
                break;
            }
            // Id 8 comes from mCallback35, set on llManualEq.
            case 8: {
                // localize variables for thread safety
                // viewModel.openManualEQScreen()
                com.selrizo.app.ui.viewmodel.MainActivityViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.openManualEQScreen();
                }
                break;
            }
            // Id 6 comes from mCallback33, set on llPhase.
            case 6: {
                // localize variables for thread safety
                // viewModel.openPhaseScreen()
                com.selrizo.app.ui.viewmodel.MainActivityViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.openPhaseScreen();
                }
                break;
            }
            // Id 11 comes from mCallback38, set on llPortTune.
            case 11: {
                // localize variables for thread safety
                // viewModel.openPortTuningScreen()
                com.selrizo.app.ui.viewmodel.MainActivityViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.openPortTuningScreen();
                }
                break;
            }
            // Id 12 comes from mCallback39, set on llSettings.
            case 12: {
                // localize variables for thread safety
                // viewModel.openSettingsScreen()
                com.selrizo.app.ui.viewmodel.MainActivityViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.openSettingsScreen();
                }
                break;
            }
            // Id 13 comes from mCallback40, set on llSupport.
            case 13: {
                // localize variables for thread safety
                // viewModel.openSupportScreen()
                com.selrizo.app.ui.viewmodel.MainActivityViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.openSupportScreen();
                }
                break;
            }
            // Id 10 comes from mCallback37, set on llToneSweep.
            case 10: {
                // localize variables for thread safety
                // viewModel.openToneSweepScreen()
                com.selrizo.app.ui.viewmodel.MainActivityViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.openToneSweepScreen();
                }
                break;
            }
            // Id 3 comes from mCallback30, set on llVolume.
            case 3: {
                // localize variables for thread safety
                // viewModel.openVolumeScreen()
                com.selrizo.app.ui.viewmodel.MainActivityViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.openVolumeScreen();
                }
                break;
            }
            // Id 2 comes from mCallback29 on tvMenu and duplicates case 1, so tvMenu and ivBack
            // both close the drawer.
            case 2: {
                // localize variables for thread safety
                // viewModel.closeTheDrawer()
                com.selrizo.app.ui.viewmodel.MainActivityViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.closeTheDrawer();
                }
                break;
            }
        }
    }
}
