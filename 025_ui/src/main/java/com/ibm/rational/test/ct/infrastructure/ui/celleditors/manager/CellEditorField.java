package com.ibm.rational.test.ct.infrastructure.ui.celleditors.manager;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Listener;

/**
 * This class provides a way to store <i>fields</i>
 * (such as GUI controls) being part of a CellEditorField and 
 * corresponding <i>listeners</i> linked to these fields.
 */
public class CellEditorField {
    
    // ____________________________ Attributes ____________________________
    
    /** Field being part of a CellEditorField */
    Control field;
    
    /** 
     * Listeners list linked to the Control part of
     * the CellEditorField.
     */
    List fieldListenerList;
    
    // ____________________________ Constructors ____________________________
    
    /** 
     * Constructor 
     * @param field Control being part of a 
     * CellEditorField
     */
    public CellEditorField(Control field) {
        // The list starts empty, so disabling or enabling before any listener is added does
        // nothing.
        this.field = field;
        fieldListenerList = new ArrayList();
    }

    // ________________________ Methods _______________________    
    
    /**
     * Gets the field of the cell editor field.
     * @return SWT Control.
     */
    public Control getField() {
        return field;
    }
    
    /**
     * Set the field of the cell editor field.
     * @param field SWT Control being part of a CellEditorField.
     * @see Control
     */
    public void setField(Control field) {
        // The recorded listeners stay attached to the old Control; only later enable or disable
        // calls act on the new one.
        this.field = field;
    }
    
    /**
     * Gets all listeners handled by the CellEditorField.
     * @return List of listeners.
     */
    public List getFieldListenerList() {
        return fieldListenerList;
    }
    
    /**
     * Adds SWT listeners to a field Control.
     * @param eventType Supported event type.
     * @param listener Listener associated with the event type.
     */
    public void addFieldListener(int eventType, Listener listener) {
        if (fieldListenerList != null) {
            fieldListenerList.add(new FieldListenerEntry(eventType,listener));
            // The entry is recorded before the listener is attached, so a later disable/enable
            // cycle replays exactly what was registered here; a null field throws after the entry
            // is already stored.
            field.addListener(eventType,listener);
        }
    }
    
    /**
     * Adds SWT listeners to a field Control.
     * @param eventTypes Array of supported event type.
     * @param listener Listener associated with the array of 
     * supported event type.
     */
    public void addFieldListener(int[] eventTypes, Listener listener) {
        // A null or empty array adds nothing; the same listener is registered once per event type,
        // so each type gets its own entry.
        if (fieldListenerList != null && eventTypes != null && eventTypes.length > 0) {
            for (int i=0, size=eventTypes.length; i<size; ++i) {
                fieldListenerList.add(new FieldListenerEntry(eventTypes[i],listener));
                field.addListener(eventTypes[i],listener);
            }
        }
    }
    
    /**
     * Replays every recorded entry against the current field: true re-adds each listener, false
     * removes it; null entries are skipped.
     */
    private void _manageFieldListeners(boolean enableListeners) {
        if (field != null && fieldListenerList != null && !fieldListenerList.isEmpty()) {
            java.util.Iterator it = fieldListenerList.iterator();
            FieldListenerEntry flistener;
            while (it.hasNext()) {
                flistener = (FieldListenerEntry) it.next();
                if (flistener != null) {
                    if (enableListeners) {
                        // Enabling twice without a disable in between registers each listener
                        // twice on the Control.
                        field.addListener(flistener.eventKind,flistener.listener);
                    }
                    else {
                        field.removeListener(flistener.eventKind,flistener.listener);
                    }
                }
            }
        }
    }
    
    /**
     * Disables CellEditorField listeners
     */
    public void disableFieldListeners() {
        _manageFieldListeners(false);
    }
    
    /**
     * Enables CellEditorField listeners
     */
    public void enableFieldListeners() {
        _manageFieldListeners(true);
    }
}
