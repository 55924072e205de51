/*
 * List compartment view for qualifiers that adds nothing to UMLListCompartmentView. Both
 * constructors pass their arguments straight through, and it overrides no decoration, style or
 * preference method.
 */
package com.ibm.xtools.uml.diagram.internal.views;

import com.ibm.xtools.presentation.internal.view.IContainerView;

import org.eclipse.core.runtime.IAdaptable;

public class QualifierListCompartmentView
	extends UMLListCompartmentView
{

    /**
     * @param id
     */
    public QualifierListCompartmentView(Object id)
    {
        super(id);
    }

    /**
     * @param semanticAdapter
     * @param containerView
     * @param semanticHint
     * @param index
     * @param persisted
     */
    public QualifierListCompartmentView(IAdaptable semanticAdapter,
            IContainerView containerView,
            String semanticHint, 
            int index, 
            boolean persisted)
    {
        super(semanticAdapter, containerView, semanticHint, index, persisted);
    }

}
