/*
 * Provides an abstract base descriptor for collection-valued properties in the property page. Its
 * cell editor is created read-only and opens the inherited dialog inside a model read operation,
 * so the dialog can read model state while it is open. isCompatibleWith always returns false, and
 * setPropertyValue ignores its argument, so any change to the value must come from somewhere else.
 */
package com.ibm.xtools.uml.ui.properties.internal.stereotypes.collections;

import com.ibm.xtools.common.ui.services.properties.internal.extended.PropertyPageCellEditor;
import com.ibm.xtools.common.ui.services.properties.internal.extended.PropertyPagePropertyDescriptor;
import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.OperationUtil;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.views.properties.IPropertyDescriptor;

/**
 * Implementation of the IPropertyDescriptor for handling collection objects
 */
public abstract class CollectionPropertyDescriptor extends
        PropertyPagePropertyDescriptor {

    private static class CollectionCellEditor extends PropertyPageCellEditor {

        public CollectionCellEditor(
                final CollectionPropertyDescriptor descriptor, Composite Parent,
                PropertyPagePropertyDescriptor propertyDescriptor, int style) {
            super(Parent, propertyDescriptor, style);
            this.descriptor = descriptor;
        }

        final CollectionPropertyDescriptor descriptor;

        /**
         * The value returned is always null, whatever the inherited dialog produced, so this
         * editor hands back no new value from the dialog.
         */
        protected Object openDialogBox(final Control cellEditorWindow) {
            // open the inherited dialog inside a read operation on the model
            OperationUtil.runAsRead(new MRunnable() {
                public Object run() {
                    // The qualified super is required because a plain super inside the anonymous
                    // MRunnable would refer to MRunnable's superclass, not the cell editor's.
                    CollectionCellEditor.super.openDialogBox(cellEditorWindow);
                    return null;
                }
            });
            return null;
        }

    };

    public CollectionPropertyDescriptor(Object id, String displayName) {
        super(id, displayName);
    }

    /**
     * This method cannot be used to compare properties - too dependent
     * on context
     */
    public boolean isCompatibleWith(IPropertyDescriptor anotherProperty) {
        return false;
    }

    /**
     * Does nothing.
     */
    public void setPropertyValue(Object newValue) {
    }

    protected CellEditor createCellEditor(Composite parent) {
        // The READ_ONLY style keeps the cell text from being typed into, so the dialog is the only
        // way to interact with it.
        return new CollectionCellEditor(this, parent, this, SWT.READ_ONLY);
    }


}
