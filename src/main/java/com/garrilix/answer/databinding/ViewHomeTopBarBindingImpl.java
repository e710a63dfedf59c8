/*
 * Empty binding with no variables or observed fields: setVariable rejects every id,
 * executeBindings does nothing and hasPendingBindings is always false. The constructor clears the
 * root's tag and then stores this binding on the root, so the binding can be found from the view
 * later.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** view_home_top_bar: nothing to bind. */
public class ViewHomeTopBarBindingImpl extends ViewHomeTopBarBinding {

    public ViewHomeTopBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
