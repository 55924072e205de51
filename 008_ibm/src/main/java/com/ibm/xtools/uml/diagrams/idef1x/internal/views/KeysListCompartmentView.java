/*
 * Attribute-list compartment shared by the PrimaryKeys and NonPrimaryKeys hints of an entity
 * shape. It differs from its superclass only in one preference value.
 */
package com.ibm.xtools.uml.diagrams.idef1x.internal.views;

import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.uml.diagram.internal.views.AttributeListCompartmentView;

import org.eclipse.core.runtime.IAdaptable;

public class KeysListCompartmentView extends AttributeListCompartmentView {
    public KeysListCompartmentView(Object element) {
        super(element);
    }

    public KeysListCompartmentView(IAdaptable semanticAdapter,
            IContainerView containerView, String semanticHint, int index,
            boolean persisted) {
        super(semanticAdapter, containerView, semanticHint, index, persisted);
    }
    
    protected void initializeFromPreferences() {
        super.initializeFromPreferences();
        // This runs after the superclass defaults, so visibility is forced on whatever default was
        // inherited and key lists always start out shown.
        setPreferncePropertyValue(Properties.ID_ISVISIBLE, new Boolean(true));        
    }
}
