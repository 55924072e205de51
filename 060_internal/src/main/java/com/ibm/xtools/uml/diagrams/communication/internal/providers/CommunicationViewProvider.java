/*
 * Chooses view classes for communication-diagram elements. Node views come from a map built in the
 * constructor, keyed by the Lifeline EClass or by hint strings. Connector elements map to the
 * message pathway view only inside a communication diagram, and an Interaction opened as a
 * communication diagram maps to the diagram view. Each view class is loaded by name once, cached
 * in a static field and reused by every instance, and a failed load surfaces as
 * NoClassDefFoundError. A null return means this provider offers no view for the request.
 */
package com.ibm.xtools.uml.diagrams.communication.internal.providers;

import com.ibm.xtools.presentation.internal.services.view.AbstractViewProvider;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.umlnotation.UMLDiagramKind;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Interaction;
import org.eclipse.uml2.UML2Package;

/**
 * Defines the mapping between Communication elements and Views (Shapes/Connectors) used to represent them
 */
public class CommunicationViewProvider
	extends AbstractViewProvider {

	/**
	 * Keys are mixed: the Lifeline EClass plus three hint strings, each mapped to its view class;
	 * only the constructor fills the map.
	 */
	private Map<Object, Class> nodeMap = new HashMap<Object, Class>();

	/**
	 * Four of the six view classes are loaded eagerly here, so a missing class makes construction
	 * fail with NoClassDefFoundError.
	 */
	public CommunicationViewProvider() {
		nodeMap.put(UML2Package.eINSTANCE.getLifeline(),getLifelineViewClass());
		nodeMap.put("CommunicationFrame",getCommunicationFrameViewClass()); //$NON-NLS-1$
		nodeMap.put("CommunicationCompartment",getCommunicationCompartmentViewClass()); //$NON-NLS-1$
		nodeMap.put("COMM_MESSAGE",getCommunicationMessageLabelViewClass()); //$NON-NLS-1$

	}

	/**
	 * containerView must be non-null because its diagram view is read; any semantic class other
	 * than Connector, or any other diagram kind, returns null.
	 */
	protected Class getConnectorViewClass(
			IAdaptable semanticAdapter,  IContainerView containerView, String semanticHint) {
		final EClass eClass = getSemanticEClass( semanticAdapter);
		if (UML2Package.eINSTANCE.getConnector().equals(eClass)
				&& isCommunicationDiagram(containerView.getDiagramView())) {
			return getMessagePathwayViewClass();
		}
		return null;
	}

	protected Class getNodeViewClass(
			IAdaptable semanticAdapter, IContainerView containerView, String semanticHint) {

		// A non-empty hint wins and is looked up whatever the diagram kind, with no fallback to
		// the EClass: hint "COMM_MESSAGE" gives the message label view, and an unknown hint gives
		// null.
		if (semanticHint != null && semanticHint.length() > 0) {
			return nodeMap.get(semanticHint);
		}
		if (isCommunicationDiagram(containerView.getDiagramView())) {
			// Without a hint, only the Lifeline EClass is a key, so every other element gets null
			// from the map.
			return nodeMap.get(getSemanticEClass(semanticAdapter));
		}
		return null;
	}

	protected Class getDiagramViewClass(
			IAdaptable semanticAdapter, String diagramKind) {
		final EObject eObj = getSemanticElement(semanticAdapter);
		// Both conditions are required: the semantic element must be an Interaction and
		// diagramKind must be the communication literal's name string, compared by reference.
		if (eObj instanceof Interaction) {
			if (UMLDiagramKind.COMMUNICATION_LITERAL.getName() == diagramKind) {
				return getCommunicationDiagramViewClass();
			}
		}
		return null;
	}
	
	protected boolean isCommunicationDiagram(IDiagramView theDgrm) {
		String type = theDgrm.getSemanticType();
		// The comparison is by reference against the literal's name, so the result is true only
		// when the semantic type is that same string object.
		if(UMLDiagramKind.COMMUNICATION_LITERAL.getName() == type )
			return true;
		return false;
	}

	/**
	 * Each holder below is static and shared by all instances; every getter reads it, loads by
	 * name only when it is null, stores the result and returns it.
	 */
	static Class lifelineViewClassHolder;
	private Class getLifelineViewClass() {
        Class c = lifelineViewClassHolder;
        if (c == null) {
            try {
                c = Class.forName("com.ibm.xtools.uml.diagrams.communication.internal.views.CommunicationLifelineView"); //$NON-NLS-1$
            } catch (ClassNotFoundException e) {
                final NoClassDefFoundError error = new NoClassDefFoundError(e.getMessage());
                throw error;
            }
            lifelineViewClassHolder = c;
        }
        return c;
    }

	static Class interactionViewClassHolder;
	private Class getCommunicationFrameViewClass() {
        Class c = interactionViewClassHolder;
        if (c == null) {
            try {
                c = Class.forName("com.ibm.xtools.uml.diagrams.communication.internal.views.CommunicationInteractionView"); //$NON-NLS-1$
            } catch (ClassNotFoundException e) {
                final NoClassDefFoundError error = new NoClassDefFoundError(e.getMessage());
                throw error;
            }
            interactionViewClassHolder = c;
        }
        return c;
    }

   static Class compartmentViewClassHolder;
	private Class getCommunicationCompartmentViewClass() {
        Class c = compartmentViewClassHolder;
        if (c == null) {
            try {
                // The compartment view comes from the general UML diagram views package, not the
                // communication package.
                c = Class.forName("com.ibm.xtools.uml.diagram.internal.views.UMLShapeCompartmentView"); //$NON-NLS-1$
            } catch (ClassNotFoundException e) {
                final NoClassDefFoundError error = new NoClassDefFoundError(e.getMessage());
                throw error;
            }
            compartmentViewClassHolder = c;
        }
        return c;
    }

   static Class messageLabelViewClassHolder;
	private Class getCommunicationMessageLabelViewClass() {
        Class c = messageLabelViewClassHolder;
        if (c == null) {
            try {
                c = Class.forName("com.ibm.xtools.uml.diagrams.communication.internal.views.CommunicationMessageLabelView"); //$NON-NLS-1$
            } catch (ClassNotFoundException e) {
                final NoClassDefFoundError error = new NoClassDefFoundError(e.getMessage());
                throw error;
            }
            messageLabelViewClassHolder = c;
        }
        return c;
    }


    /**
     * This holder stays null until the first connector request that matches, because the
     * constructor never loads this class.
     */
    static Class messagePathwayViewClassHolder;
	private Class getMessagePathwayViewClass() {
        Class c = messagePathwayViewClassHolder;
        if (c == null) {
            try {
                c = Class.forName("com.ibm.xtools.uml.diagrams.communication.internal.views.MessagePathwayView"); //$NON-NLS-1$
            } catch (ClassNotFoundException e) {
                final NoClassDefFoundError error = new NoClassDefFoundError(e.getMessage());
                throw error;
            }
            messagePathwayViewClassHolder = c;
        }
        return c;
    }
    
    /**
     * Loaded only on the first diagram request that passes both checks in getDiagramViewClass.
     */
    static Class communicationDiagramViewClassHolder;
	private Class getCommunicationDiagramViewClass() {
        Class c = communicationDiagramViewClassHolder;
        if (c == null) {
            try {
                c = Class.forName("com.ibm.xtools.uml.diagrams.communication.internal.views.CommunicationDiagramView"); //$NON-NLS-1$
            } catch (ClassNotFoundException e) {
                final NoClassDefFoundError error = new NoClassDefFoundError(e.getMessage());
                throw error;
            }
            communicationDiagramViewClassHolder = c;
        }
        return c;
    }


}
