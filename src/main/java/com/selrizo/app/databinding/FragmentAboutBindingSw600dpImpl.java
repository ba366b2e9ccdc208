package com.selrizo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the "layout-sw600dp/fragment_about_0" tag. No sw600dp variant of the layout is shipped, so it
 * binds the same views as FragmentAboutBindingImpl.
 */
public class FragmentAboutBindingSw600dpImpl extends FragmentAboutBindingImpl {

    public FragmentAboutBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
