/*
 * Shows an enumerated property as a read-only drop-down whose items are the descriptor's labels.
 * It maps between the selected label and the descriptor value at the same index, so the descriptor
 * must be an IValuesPropertyDescriptor whose values and labels arrays line up. A flag silences the
 * modify listener while the cell changes the selection itself, so a model-driven update is not
 * written back to the model.
 */
package com.ibm.r2a.internal.util.ui.propertysheet.impl.swt;

import com.ibm.r2a.internal.util.ui.propertysheet.IValuesPropertyDescriptor;
import com.ibm.r2a.internal.util.ui.propertysheet.impl.AbstractPropertyCell;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * A cell that contains a list of values and labels.
 * 
 */
public class ComboPropertyCell extends AbstractPropertyCell {

    private Combo combo;

    protected void updateEditor(Object value) {
        // A null value, or one not among the descriptor's values, leaves the current selection
        // unchanged.
        int comboIndex = value == null ? -1 : indexOfObject(value);
        if (comboIndex != -1) {
            // Listening is switched off around select so that any modify event it triggers does
            // not call updateModel. The finally block restores listening even if select throws.
            bListenToCombo = false;
            try {
                combo.select(comboIndex);
            } finally {
                bListenToCombo = true;
            }
        }
    }

    protected Control create(Composite parent) {
        combo = new Combo(parent, SWT.DROP_DOWN | SWT.READ_ONLY);
        combo.setItems(getItems());

        combo.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                if (bListenToCombo) {
                    // For example, labels {"A","B"} with the text "B" give index 1, so values[1]
                    // is written. A label that is not found reports an error instead.
                    int index = indexOfLabel(combo.getText());
                    if (index != -1) {
                        IValuesPropertyDescriptor desc = (IValuesPropertyDescriptor) getPropertyDescriptor();
                        updateModel(desc.getValues()[index]);
                    } else {
                        error(new ArrayIndexOutOfBoundsException(-1));
                    }
                }
            }
        });

        return combo;
    }

    private String[] getItems() {
        return ((IValuesPropertyDescriptor) getPropertyDescriptor()).getLabels();
    }

    private int indexOfObject(Object obj) {
        Object[] values = ((IValuesPropertyDescriptor) getPropertyDescriptor()).getValues();
         int ret = -1;
        for (int i = 0; i < values.length; i++) {
            // The first equal value wins, so duplicate values map to the lowest index.
            if (values[i].equals(obj)) {
            	ret =  i;
            	break;
            }
        }
        
        return ret;
    }

    private int indexOfLabel(String label) {
        String[] labels = ((IValuesPropertyDescriptor) getPropertyDescriptor()).getLabels();
        int ret = -1;
        for (int i = 0; i < labels.length; i++) {
            if (labels[i].equals(label)) {
            	ret = i;
            	break;
            }
        }
        
        return ret;
    }

    /**
     * Starts true so that user edits reach the model; only updateEditor clears it, and only
     * briefly.
     */
    private boolean bListenToCombo = true;
}
