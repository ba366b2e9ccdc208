/*
 * Attaches a FragmentManualEqBinding to an inflated fragment_manual_eq tree and turns taps on the
 * four EQ cards into calls on the view model. Construction maps five view slots: the root
 * ScrollView at 0 and the cards at 1 to 4. It then clears their tags, builds one click listener
 * per card and requests a full pass. The first executeBindings after invalidateAll attaches those
 * listeners. Later model changes set only bit 0x1, which the pass reads but does not act on. Each
 * click goes through _internalCallbackOnClick, which reads the current model and picks the method
 * by callback id.
 */
package com.selrizo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds fragment_manual_eq and forwards clicks on the four EQ cards to the manual EQ view model.
 */
public class FragmentManualEqBindingImpl extends FragmentManualEqBinding implements com.selrizo.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the root (slot 0) is bound, by its layout tag.
        sViewsWithIds = new android.util.SparseIntArray();
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    // dirty flags
    private long mDirtyFlags = -1L;

    public FragmentManualEqBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot count 5 covers the root and the four cards; the id table is empty, so slots 1 to 4
        // also come from view tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentManualEqBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are registered, which is why onFieldChange just returns false.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[4]
            );
        // Once the tagged views are held, their lookup tags are cleared.
        this.cvEq1.setTag(null);
        this.cvEq2.setTag(null);
        this.cvEq3.setTag(null);
        this.cvEq4.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.selrizo.app.generated.callback.OnClickListener(this, 1);
        // Each listener's number is the sourceId that _internalCallbackOnClick switches on, so ids
        // 1 to 4 must stay paired with cvEq1 to cvEq4 in executeBindings.
        mCallback2 = new com.selrizo.app.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.selrizo.app.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.selrizo.app.generated.callback.OnClickListener(this, 4);
        // This call comes last, after every field is assigned, so the scheduled pass finds the
        // cards and listeners in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the initial -1L with just the full-pass bit, so the pending pass
                // attaches the listeners.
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
        // 15 is the only variable id accepted here; any other id returns false.
        if (15 == variableId) {
            // A value that is not a ManualEqViewModel throws ClassCastException; null is stored
            // and makes later clicks do nothing.
            setManualEQVM((com.selrizo.app.ui.viewmodel.ManualEqViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setManualEQVM(@Nullable com.selrizo.app.ui.viewmodel.ManualEqViewModel ManualEQVM) {
        this.mManualEQVM = ManualEQVM;
        synchronized(this) {
            // Bit 0x1 marks the model as changed. Example: right after construction the flags are
            // 0x2, and setting the model makes them 0x3; the next pass sees 0x2 and attaches the
            // listeners. A later set leaves only 0x1, so that pass changes nothing.
            mDirtyFlags |= 0x1L;
        }
        // 15 is the same id that setVariable accepts, so observers of this binding learn that the
        // model changed.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Because the flags are cleared under the lock, a flag set while the pass runs is kept
            // for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a full pass; each click reads mManualEQVM afresh.
        if ((dirtyFlags & 0x2L) != 0) {

            this.cvEq1.setOnClickListener(mCallback1);
            this.cvEq2.setOnClickListener(mCallback2);
            this.cvEq3.setOnClickListener(mCallback3);
            this.cvEq4.setOnClickListener(mCallback4);
        }
    }
    // dispatches clicks by callback id: 1 = EQ 1 card, 2 = EQ 2 card, 3 = EQ 3 card, 4 = EQ 4 card
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.selrizo.app.ui.viewmodel.ManualEqViewModel manualEQVM = mManualEQVM;
        // Without a view model the click is ignored.
        if ((manualEQVM) == (null)) {
            return;
        }
        switch(sourceId) {
            case 1:
                // Each card id calls its own view model method; an id outside 1 to 4 matches no
                // case and does nothing.
                manualEQVM.selectAndToggleEq1();
                break;
            case 2:
                manualEQVM.selectAndToggleEq2();
                break;
            case 3:
                manualEQVM.selectAndToggleEq3();
                break;
            case 4:
                manualEQVM.selectAndToggleEq4();
                break;
        }
    }
}
