/*
 * Tailors the UML modeling assistant for communication diagrams. When an operation's context
 * adapts to the communication lifeline edit part, the four operations for selecting or relating
 * existing elements are refused, and every other decision is passed to the superclass. For
 * lifeline ends, the relationship queries offer only the interaction connector type, and the
 * end-type queries offer only the lifeline type. Each of these queries falls back to the
 * superclass when its lifeline or relationship-type test fails. The lifeline and edit-part classes
 * are loaded by name on first use and cached in static fields.
 */
package com.ibm.xtools.uml.diagrams.communication.internal.providers;

import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.msl.ui.internal.services.modelingassistant.GetRelTypesForSREOnSourceOperation;
import com.ibm.xtools.msl.ui.internal.services.modelingassistant.GetRelTypesForSREOnTargetOperation;
import com.ibm.xtools.msl.ui.internal.services.modelingassistant.IModelingAssistantOperation;
import com.ibm.xtools.msl.ui.internal.services.modelingassistant.SelectExistingElementForSourceOperation;
import com.ibm.xtools.msl.ui.internal.services.modelingassistant.SelectExistingElementForTargetOperation;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.diagram.internal.providers.UMLModelingAssistantProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;

public class CommunicationModelingAssistantProvider extends UMLModelingAssistantProvider {

	/**
	 * One shared, unmodifiable single-element list that all three relationship-type queries
	 * return, so every caller receives the same instance.
	 */
	private final static List s_relationType = Collections.singletonList(UMLType.INTERACTION_CONNECTOR);

	/**
	 * The source and target end-type lists each hold only the lifeline type, added in the static
	 * block, and are returned directly to callers.
	 */
	private final static List s_sourceTypes = new ArrayList(1);
	private final static List s_targetTypes = new ArrayList(1);

	static {
		s_sourceTypes.add(UMLType.LIFELINE_2_0);
		s_targetTypes.add(UMLType.LIFELINE_2_0);
	}

	/**
	 * Refusal happens only when both conditions hold: the operation is a modeling-assistant
	 * operation, and its context adapts to a communication lifeline edit part; any other operation
	 * reaches super.provides unchanged.
	 */
	public boolean provides(IOperation operation) {
		
		if (operation instanceof IModelingAssistantOperation) {
			IModelingAssistantOperation modOp = (IModelingAssistantOperation) operation;
			if (isCommunicationDiagram(modOp)) {

				/*
				 * Selecting or relating existing elements is not offered on communication diagrams.
				 */
				if (operation instanceof GetRelTypesForSREOnSourceOperation) {
					return false;
				} else if (operation instanceof GetRelTypesForSREOnTargetOperation) {
					return false;
				} else if (operation instanceof SelectExistingElementForTargetOperation) {
					return false;
				} else if (operation instanceof SelectExistingElementForSourceOperation) {
					return false;
				}
			}
			
		}
		
		return super.provides(operation);
	}

	public List getRelTypesOnSource(IAdaptable source) {
		if (this.isLifeline(source)) {
			return s_relationType;
		}
		return super.getRelTypesOnSource(source);
	}

	/**
	 * Both ends must be lifelines; a lifeline connected to any other element is answered by the
	 * superclass.
	 */
	public List getRelTypesOnSourceAndTarget(IAdaptable source, IAdaptable target) {
		if (this.isLifeline(source) && this.isLifeline(target)) {
			return s_relationType;
		} else {
			return super.getRelTypesOnSourceAndTarget(source, target);
		}

	}

	public List getRelTypesOnTarget(IAdaptable target) {
		if (this.isLifeline(target)) {
			return s_relationType;
		}

		return super.getRelTypesOnTarget(target);
	}

	/**
	 * The relationship type is matched by identity against the connector constant, so a lifeline
	 * target paired with any other relationship type still goes to the superclass.
	 */
	public List getTypesForSource(IAdaptable target, IElementType relationshipType) {
		if (this.isLifeline(target) && relationshipType == UMLType.INTERACTION_CONNECTOR) {
			return s_sourceTypes;
		}
		return super.getTypesForSource(target, relationshipType);
	}

	public List getTypesForTarget(IAdaptable source, IElementType relationshipType) {
		if (this.isLifeline(source) && relationshipType == UMLType.INTERACTION_CONNECTOR) {
			return s_targetTypes;
		}
		return super.getTypesForTarget(source, relationshipType);
	}

	/**
	 * Shared by all instances; null until the first isLifeline call stores the loaded class.
	 */
	static Class lifelineClass;

	/**
	 * Loads the lifeline class once, then treats any non-null adapter of that class as a lifeline;
	 * state must be non-null because getAdapter is called on it directly, and a failed load is
	 * rethrown as NoClassDefFoundError carrying the same message.
	 */
	private boolean isLifeline(IAdaptable state) {
        Class c = lifelineClass;
        if (c == null) {
            try {
            	c = Class.forName("org.eclipse.uml2.Lifeline"); //$NON-NLS-1$
            } catch (ClassNotFoundException e) {
                final NoClassDefFoundError error = new NoClassDefFoundError(e.getMessage());
                throw error;
            }
            lifelineClass = c;
        }
		if (state.getAdapter(c) != null)
			return true;
		return false;
	}
	
	private boolean isCommunicationDiagram(IModelingAssistantOperation theOperation){
		IAdaptable theContext = theOperation.getContext();
		// A null context returns false before the edit-part class is loaded.
		if(theContext != null) {
			Class c = communicationLifelineEditPartClass;
	        if (c == null) {
	            try {
	            	c = Class.forName("com.ibm.xtools.uml.diagrams.communication.internal.editparts.CommunicationLifelineEditPart"); //$NON-NLS-1$
	            } catch (ClassNotFoundException e) {
	                final NoClassDefFoundError error = new NoClassDefFoundError(e.getMessage());
	                throw error;
	            }
	            communicationLifelineEditPartClass = c;
	        }
			if(theContext.getAdapter(c) != null)
				return true;
		}
		return false;
	}
		
    /**
     * Holds the edit-part class after its first successful load, so later calls skip
     * Class.forName.
     */
    static Class communicationLifelineEditPartClass;

}
