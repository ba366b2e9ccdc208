package com.selrizo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the "layout-sw600dp/fragment_auto_eq_three_0" tag. No sw600dp variant of the layout is shipped, so it
 * binds the same views as FragmentAutoEqThreeBindingImpl.
 */
public class FragmentAutoEqThreeBindingSw600dpImpl extends FragmentAutoEqThreeBindingImpl {

    public FragmentAutoEqThreeBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
