/*
 * Turns an inflated fragment_input_selection tree into typed fields and routes clicks on its three
 * cards to the current view model. mapBindings fills 29 slots, and the private constructor hands
 * them to the parent, builds one click listener per card, and calls invalidateAll. The first pass
 * of executeBindings attaches those listeners; a later setInputSelectionVM only sets bit 0x1,
 * notifies property 10 and schedules a pass that changes no view. Each click goes through
 * _internalCallbackOnClick, which reads mInputSelectionVM at click time, so replacing the view
 * model needs no reattachment.
 */
package com.selrizo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrizo.app.R;

/**
 * Binds fragment_input_selection and forwards clicks on the RCA, HL and XLR cards to the input
 * selection view model.
 */
public class FragmentInputSelectionBindingImpl extends FragmentInputSelectionBinding implements com.selrizo.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 4 to 28 come from these ids; slot 0 (the root) and slots 1 to 3 come from tags. The
        // array size 29 given to mapBindings must reach index 28.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.et_hl, 4);
        sViewsWithIds.put(R.id.et_rca, 5);
        sViewsWithIds.put(R.id.et_xlr, 6);
        sViewsWithIds.put(R.id.guideline_horizontal, 7);
        sViewsWithIds.put(R.id.iv_input_selection, 8);
        sViewsWithIds.put(R.id.iv_minus_hl, 9);
        sViewsWithIds.put(R.id.iv_minus_rca, 10);
        sViewsWithIds.put(R.id.iv_minus_xlr, 11);
        sViewsWithIds.put(R.id.iv_plus_hl, 12);
        sViewsWithIds.put(R.id.iv_plus_rca, 13);
        sViewsWithIds.put(R.id.iv_plus_xlr, 14);
        sViewsWithIds.put(R.id.iv_radio_hl, 15);
        sViewsWithIds.put(R.id.iv_radio_rca, 16);
        sViewsWithIds.put(R.id.iv_radio_xlr, 17);
        sViewsWithIds.put(R.id.rl_hl, 18);
        sViewsWithIds.put(R.id.rl_rca, 19);
        sViewsWithIds.put(R.id.rl_xlr, 20);
        sViewsWithIds.put(R.id.sb_hl, 21);
        sViewsWithIds.put(R.id.sb_rca, 22);
        sViewsWithIds.put(R.id.sb_xlr, 23);
        sViewsWithIds.put(R.id.tv_hl, 24);
        sViewsWithIds.put(R.id.tv_rca, 25);
        sViewsWithIds.put(R.id.tv_title, 26);
        sViewsWithIds.put(R.id.tv_trim_level, 27);
        sViewsWithIds.put(R.id.tv_xlr, 28);
    }
    /**
     * The root ConstraintLayout is kept only so its lookup tag can be cleared after mapping.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    // dirty flags
    private long mDirtyFlags = -1L;

    public FragmentInputSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once; a view missing from the layout leaves its slot null,
        // and the casts below pass that null on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentInputSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 3 hold the three CardViews and slots 4 to 28 the views in the order
        // sViewsWithIds gives; each cast must match the view's class in the layout or
        // ClassCastException is thrown here.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.SeekBar) bindings[21]
            , (android.widget.SeekBar) bindings[22]
            , (android.widget.SeekBar) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            );
        // Once the tagged views are held, their lookup tags are cleared.
        this.cvRca.setTag(null);
        this.cvHl.setTag(null);
        this.cvXlr.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root view, which is where DataBindingUtil looks
        // for an existing binding.
        setRootTag(root);
        // listeners
        mCallback1 = new com.selrizo.app.generated.callback.OnClickListener(this, 1);
        // Each listener keeps this binding and its own id, 1 to 3; that id is the sourceId
        // switched on in _internalCallbackOnClick.
        mCallback2 = new com.selrizo.app.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.selrizo.app.generated.callback.OnClickListener(this, 3);
        // Called after the listeners are built, so the full pass it schedules has them to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-pass bit 0x2 is set, dropping a pending 0x1, since a full pass
                // covers the view model change too.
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
        // Example: setVariable(10, vm) stores vm and returns true; setVariable(4, vm) stores
        // nothing and returns false.
        boolean variableSet = true;
        // 10 is the only variable id accepted here; any other id returns false.
        if (10 == variableId) {
            // A non-null value that is not an InputSelectionViewModel throws ClassCastException
            // here; null clears the view model, after which clicks are ignored.
            setInputSelectionVM((com.selrizo.app.ui.viewmodel.InputSelectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInputSelectionVM(@Nullable com.selrizo.app.ui.viewmodel.InputSelectionViewModel InputSelectionVM) {
        // The field is written first, so anything that reads it during the notification below
        // already sees the new view model.
        this.mInputSelectionVM = InputSelectionVM;
        synchronized(this) {
            // OR keeps a pending full pass: right after construction the flags are 0x2, this makes
            // 0x3, and the next pass still attaches the listeners.
            mDirtyFlags |= 0x1L;
        }
        // Property callbacks registered on this binding are told about id 10, the same id
        // setVariable accepts.
        notifyPropertyChanged(10);
        // Schedules a pass so the 0x1 bit is consumed and hasPendingBindings returns to false.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under one lock, so a bit set after this point survives
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a full pass; each click reads mInputSelectionVM afresh.
        if ((dirtyFlags & 0x2L) != 0) {

            // Example: after construction dirtyFlags is 0x2, so 0x2 & 0x2 attaches all three
            // listeners; after only setInputSelectionVM it is 0x1, 0x1 & 0x2 is 0, and the
            // listeners already attached stay.
            this.cvRca.setOnClickListener(mCallback1);
            this.cvHl.setOnClickListener(mCallback2);
            this.cvXlr.setOnClickListener(mCallback3);
        }
    }
    // dispatches clicks by callback id: 1 = RCA card, 2 = HL card, 3 = XLR card
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.selrizo.app.ui.viewmodel.InputSelectionViewModel inputSelectionVM = mInputSelectionVM;
        // Without a view model the click is ignored.
        if ((inputSelectionVM) == (null)) {
            return;
        }
        // A sourceId other than 1, 2 or 3 matches no case and does nothing; each case passes true
        // to the view model method for its card.
        switch(sourceId) {
            case 1:
                inputSelectionVM.onClickRCA(true);
                break;
            case 2:
                inputSelectionVM.onClickHL(true);
                break;
            case 3:
                inputSelectionVM.onClickXLR(true);
                break;
        }
    }
}
