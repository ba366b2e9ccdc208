package com.selrizo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the sw600dp variant of item_scanning_device. No layout-sw600dp resource ships, so this variant
 * is the default one.
 */
public class ItemScanningDeviceBindingSw600dpImpl extends ItemScanningDeviceBindingImpl {

    public ItemScanningDeviceBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
