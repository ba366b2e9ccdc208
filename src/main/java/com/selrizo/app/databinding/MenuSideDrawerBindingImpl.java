/*
 * Binds the side-drawer menu layout. It takes the root and nineteen child views from a twenty-slot
 * array filled by mapBindings, and attaches a click listener to each of the fifteen clickable
 * views on the first binding pass. Each listener carries this binding and a source id, and
 * _internalCallbackOnClick maps that id to one MainActivityViewModel call. Handlers read
 * mViewModel at click time, so a new view model takes effect without re-attaching listeners.
 * mDirtyFlags, guarded by synchronized(this), records pending work from invalidateAll or
 * setViewModel until executeBindings clears it.
 */
package com.selrizo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selrizo.app.R;

/**
 * Implements Listener so the click listeners built in the constructor can call back into
 * _internalCallbackOnClick with their source id.
 */
public class MenuSideDrawerBindingImpl extends MenuSideDrawerBinding implements com.selrizo.app.generated.callback.OnClickListener.Listener {

    /**
     * Null, so mapBindings is given no included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views are found by id and placed at fixed slots 16 to 19 of the bindings array.
        // Unlike slots 1 to 15, they get no tag reset and no click listener here.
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
    private final android.view.View.OnClickListener mCallback69;
    @Nullable
    private final android.view.View.OnClickListener mCallback67;
    @Nullable
    private final android.view.View.OnClickListener mCallback65;
    @Nullable
    private final android.view.View.OnClickListener mCallback77;
    @Nullable
    private final android.view.View.OnClickListener mCallback74;
    @Nullable
    private final android.view.View.OnClickListener mCallback64;
    @Nullable
    private final android.view.View.OnClickListener mCallback72;
    @Nullable
    private final android.view.View.OnClickListener mCallback70;
    @Nullable
    private final android.view.View.OnClickListener mCallback78;
    @Nullable
    private final android.view.View.OnClickListener mCallback68;
    @Nullable
    private final android.view.View.OnClickListener mCallback76;
    @Nullable
    private final android.view.View.OnClickListener mCallback66;
    @Nullable
    private final android.view.View.OnClickListener mCallback75;
    @Nullable
    private final android.view.View.OnClickListener mCallback73;
    @Nullable
    private final android.view.View.OnClickListener mCallback71;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the tree under root and fills a 20-slot array. Slot 0 is the
     * RelativeLayout root, slots 1 to 15 are the clickable views, and slots 16 to 19 come from
     * sViewsWithIds.
     */
    public MenuSideDrawerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private MenuSideDrawerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, so no observable field is watched. Slot order must match the
        // parent constructor's parameter order; for example, llAbout is slot 14 and tvMenu is slot
        // 2.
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
        // Clears the tags that were used to locate these views; the four id-only views are left as
        // they are.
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
        // Tags the root with this binding, so a later lookup on the same root view finds this
        // instance instead of building another.
        setRootTag(root);
        // listeners
        mCallback69 = new com.selrizo.app.generated.callback.OnClickListener(this, 6);
        // The source id (1 to 15), not the field name, decides the case taken in
        // _internalCallbackOnClick; for example, id 14 here belongs to mCallback77, which goes on
        // llAbout.
        mCallback67 = new com.selrizo.app.generated.callback.OnClickListener(this, 4);
        mCallback65 = new com.selrizo.app.generated.callback.OnClickListener(this, 2);
        mCallback77 = new com.selrizo.app.generated.callback.OnClickListener(this, 14);
        mCallback74 = new com.selrizo.app.generated.callback.OnClickListener(this, 11);
        mCallback64 = new com.selrizo.app.generated.callback.OnClickListener(this, 1);
        mCallback72 = new com.selrizo.app.generated.callback.OnClickListener(this, 9);
        mCallback70 = new com.selrizo.app.generated.callback.OnClickListener(this, 7);
        mCallback78 = new com.selrizo.app.generated.callback.OnClickListener(this, 15);
        mCallback68 = new com.selrizo.app.generated.callback.OnClickListener(this, 5);
        mCallback76 = new com.selrizo.app.generated.callback.OnClickListener(this, 13);
        mCallback66 = new com.selrizo.app.generated.callback.OnClickListener(this, 3);
        mCallback75 = new com.selrizo.app.generated.callback.OnClickListener(this, 12);
        mCallback73 = new com.selrizo.app.generated.callback.OnClickListener(this, 10);
        mCallback71 = new com.selrizo.app.generated.callback.OnClickListener(this, 8);
        // Must run after the listeners are built, because the 0x2 bit it sets makes the first
        // executeBindings attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs the all-ones start value. 0x2 is the only bit
                // executeBindings acts on, so a full rebind means re-attaching every listener.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setViewModel or invalidateAll until the next executeBindings zeroes
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 21 is the only variable id accepted. A value with id 21 that is not a
        // MainActivityViewModel fails the cast, and every other id returns false.
        if (21 == variableId) {
            setViewModel((com.selrizo.app.ui.viewmodel.MainActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.selrizo.app.ui.viewmodel.MainActivityViewModel ViewModel) {
        // Clicks use the new model at once, because each handler reads mViewModel when it runs.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets only 0x1, which executeBindings never tests. After the first pass, a new view
            // model therefore changes nothing on the views.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 21 about the new value.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under one lock, so a setViewModel that lands mid-pass sets a
        // fresh bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selrizo.app.ui.viewmodel.MainActivityViewModel viewModel = mViewModel;
        // Example: the first pass after construction sees 0x2, or 0x3 if setViewModel ran first,
        // and wires all fifteen listeners. A later pass with only 0x1 leaves the views untouched.
        if ((dirtyFlags & 0x2L) != 0) {

            // ivBack (id 1) and tvMenu (id 2) both close the drawer; each of the thirteen
            // LinearLayout rows triggers its own view-model call.
            this.ivBack.setOnClickListener(mCallback64);
            this.llAbout.setOnClickListener(mCallback77);
            this.llAutoEq.setOnClickListener(mCallback72);
            this.llCrossOver.setOnClickListener(mCallback68);
            this.llDelay.setOnClickListener(mCallback70);
            this.llHelp.setOnClickListener(mCallback78);
            this.llInputSelection.setOnClickListener(mCallback67);
            this.llManualEq.setOnClickListener(mCallback71);
            this.llPhase.setOnClickListener(mCallback69);
            this.llPortTune.setOnClickListener(mCallback74);
            this.llSettings.setOnClickListener(mCallback75);
            this.llSupport.setOnClickListener(mCallback76);
            this.llToneSweep.setOnClickListener(mCallback73);
            this.llVolume.setOnClickListener(mCallback66);
            this.tvMenu.setOnClickListener(mCallback65);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Only ids 1 to 15 have cases; any other id falls through and does nothing.
        switch(sourceId) {
            // Id 1 comes from mCallback64 on ivBack. Each case copies mViewModel into a local
            // once, so the null check and the call use the same reference; with no view model set,
            // the click is ignored.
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
            // Id 14 comes from mCallback77, attached to llAbout.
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
            // Id 9 comes from mCallback72, attached to llAutoEq.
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
            // Id 5 comes from mCallback68, attached to llCrossOver.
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
            // Id 7 comes from mCallback70, attached to llDelay.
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
            // Id 15 comes from mCallback78, attached to llHelp.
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
            // Id 4 comes from mCallback67, attached to llInputSelection.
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
            // Id 8 comes from mCallback71, attached to llManualEq.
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
            // Id 6 comes from mCallback69, attached to llPhase.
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
            // Id 11 comes from mCallback74, attached to llPortTune.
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
            // Id 12 comes from mCallback75, attached to llSettings.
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
            // Id 13 comes from mCallback76, attached to llSupport.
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
            // Id 10 comes from mCallback73, attached to llToneSweep.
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
            // Id 3 comes from mCallback66, attached to llVolume.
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
            // Id 2 comes from mCallback65 on tvMenu and makes the same call as id 1, so tvMenu and
            // ivBack behave alike.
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
