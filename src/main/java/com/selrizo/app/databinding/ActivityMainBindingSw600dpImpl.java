package com.selrizo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the sw600dp variant of activity_main. No layout-sw600dp resource ships, so this variant
 * is the default one.
 */
public class ActivityMainBindingSw600dpImpl extends ActivityMainBindingImpl {

    public ActivityMainBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
