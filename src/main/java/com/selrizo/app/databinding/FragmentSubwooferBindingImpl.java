/*
 * Wires the subwoofer fragment's three action texts to view model calls. The constructor maps
 * fourteen view slots, passes them to the base, clears tags, builds one click listener per action
 * with its own source id, and calls invalidateAll. The next executeBindings attaches the
 * listeners; each click then comes back through _internalCallbackOnClick, which reads the current
 * view model and does nothing while it is null.
 */
package com.selrizo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selrizo.app.R;

public class FragmentSubwooferBindingImpl extends FragmentSubwooferBinding implements com.selrizo.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 (tvLoadFile, tvSend and tvSave) are absent here because mapBindings finds
        // those views by their tags, so only views needing an id are listed, starting at slot 4.
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.tvLoadSubwooferSettingsLabel, 5);
        sViewsWithIds.put(R.id.tvLoadFileLabel, 6);
        sViewsWithIds.put(R.id.llLoadFileContainer, 7);
        // These two ids come from com.mkprofessional.app.R, while the rest use com.selrizo.app.R.
        sViewsWithIds.put(com.mkprofessional.app.R.id.etLoadedFileName, 8);
        sViewsWithIds.put(R.id.tvEnterNameDesc, 9);
        sViewsWithIds.put(R.id.tvSaveToFileLabel, 10);
        sViewsWithIds.put(com.mkprofessional.app.R.id.etFileName, 11);
        sViewsWithIds.put(R.id.guidelineStart, 12);
        sViewsWithIds.put(R.id.guidelineEnd, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FragmentSubwooferBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentSubwooferBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: etFileName is
        // slot 11, etLoadedFileName slot 8, and so on.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags on the three clickable texts served only to locate them in mapBindings and are
        // cleared once mapped.
        this.tvLoadFile.setTag(null);
        this.tvSave.setTag(null);
        this.tvSend.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.selrizo.app.generated.callback.OnClickListener(this, 1);
        mCallback3 = new com.selrizo.app.generated.callback.OnClickListener(this, 3);
        mCallback2 = new com.selrizo.app.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 1 alone, which is the flag executeBindings needs before attaching
                // listeners.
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
        // 5 is the binding id of subwooferVM
        if (5 == variableId) {
            setSubwooferVM((com.selrizo.app.ui.viewmodel.SubwooferViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSubwooferVM(@Nullable com.selrizo.app.ui.viewmodel.SubwooferViewModel SubwooferVM) {
        // Sets flag 0 and notifies BR id 5, yet executeBindings tests only flag 1, so listeners
        // are not reattached; the callbacks read mSubwooferVM on each click, so the new value
        // applies at once.
        this.mSubwooferVM = SubwooferVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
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
            // Swapping the flags under the lock lets setters flag new work while the bindings
            // below run unlocked.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selrizo.app.ui.viewmodel.SubwooferViewModel subwooferVM = mSubwooferVM;
        // Example: after construction the flags are 0x2, 0x2 & 0x2 is nonzero, and all three
        // listeners are set; after a later setSubwooferVM the flags are 0x1, 0x1 & 0x2 is zero,
        // and the listeners stay as they are.
        if ((dirtyFlags & 0x2L) != 0) {

            this.tvLoadFile.setOnClickListener(mCallback1);
            this.tvSave.setOnClickListener(mCallback3);
            this.tvSend.setOnClickListener(mCallback2);
        }
    }
    // callback impls: 1 = load file, 2 = send, 3 = save
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The field is read once so the null test and the call use one reference; a sourceId other
        // than 1, 2 or 3 matches no case and is ignored.
        com.selrizo.app.ui.viewmodel.SubwooferViewModel subwooferVM = mSubwooferVM;
        boolean subwooferVMJavaLangObjectNull = (subwooferVM) != (null);
        switch (sourceId) {
            case 1: {
                if (subwooferVMJavaLangObjectNull) {
                    subwooferVM.openFileChooser();
                }
                break;
            }
            case 2: {
                if (subwooferVMJavaLangObjectNull) {
                    subwooferVM.sendFileToSubWoofer();
                }
                break;
            }
            case 3: {
                if (subwooferVMJavaLangObjectNull) {
                    subwooferVM.saveFile();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): subwooferVM
        flag 1 (0x2L): null
    flag mapping end*/
}
