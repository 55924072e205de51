package com.ibm.r2a.internal.util.ui.propertysheet.impl.swt;

import com.ibm.r2a.internal.util.ui.ControlUtils;
import com.ibm.r2a.internal.util.ui.propertysheet.impl.AbstractPropertyCell;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * A Label editor. Label editors are used for properties that are
 * Read-Only. This type of field is likely found for a calculated attribute
 * or one that should not be changed by the user.
 * 
 */
public class LabelPropertyCell extends AbstractPropertyCell {

    /**
     * Read-only cell: it never calls updateModel.
     */
    private Label label;

    protected void updateEditor(Object value) {
        label.setText(getAsText(value));
    }

    public Control create(Composite parent) {
        // Starts empty; text arrives through updateEditor.
        label = ControlUtils.createLabel(parent, ""); //$NON-NLS-1$
        return label;
    }
}
