/*
 * Supplies semantic commands for message pathways on communication diagrams. Only
 * create-relationship requests are understood, and such a request is supported only when its
 * element type is the interaction connector and at least one end is exactly a Lifeline. Creating
 * that type yields a CreateMessagePathwayCommand built from the request's source and target, and
 * other types are delegated to the superclass.
 */
package com.ibm.xtools.uml.diagrams.communication.internal.providers;

import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.presentation.internal.services.semantic.SemanticRequest;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateRelationshipElementRequest;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.diagram.internal.providers.UMLDiagramSemanticProvider;
import com.ibm.xtools.uml.diagrams.communication.internal.commands.CreateMessagePathwayCommand;

import java.util.ArrayList;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.UML2Package;

public class CommunicationSemanticProvider extends UMLDiagramSemanticProvider {

	public CommunicationSemanticProvider() {
		// Replaces the list set by the superclass constructor, which runs first, so the
		// interaction connector becomes the only directed relationship kind.
		directedRelationshipKindList = new ArrayList();
		directedRelationshipKindList.add(UMLType.INTERACTION_CONNECTOR);
	}


	protected ICommand getCreateRelationshipElementCommand(CreateRelationshipElementRequest semanticRequest) {

		if (semanticRequest.getElementType() == UMLType.INTERACTION_CONNECTOR) {	
			return new CreateMessagePathwayCommand("Create Message Pathway", 
				semanticRequest.getSource(), semanticRequest.getTarget());
		} else {
			return super.getCreateRelationshipElementCommand(semanticRequest);
		}
	}
	
    /**
     * Matches EClass by identity, so instances of a Lifeline subclass do not count; either end
     * suffices, and two null ends return false.
     */
    protected boolean isOneEndLifeline(final EObject theSrc, 
            final EObject theTar) {
        if (theSrc == null && theTar == null) {
            return false;
        }
        if (theSrc != null) {            
        	EClass iKind = theSrc.eClass();
            if (UML2Package.eINSTANCE.getLifeline()==iKind) {
                return true;
            }
        }
    	if (theTar != null) {
            EClass iKind = theTar.eClass();
            if(UML2Package.eINSTANCE.getLifeline()==iKind) {
                return true;
            }
        }
        return false;
    }

    protected boolean supportsCreateRelationshipElementRequest(
            final CreateRelationshipElementRequest semanticRequest, boolean sourceOnly) {
    	
    	EObject theSrc = semanticRequest.getSource();
    	EObject theTar = semanticRequest.getTarget();
    	boolean bIsLL = isOneEndLifeline(theSrc, theTar);
    	
    	// For example, a Lifeline source, a null target and the connector type give true; the same
    	// ends with any other type give false.
    	if (bIsLL && (semanticRequest.getElementType()).equals(UMLType.INTERACTION_CONNECTOR)) {
    		return true;
    	}

    	return false;
    }
	

	protected boolean understandsRequest(final SemanticRequest semanticRequest) {
		Object requestType = semanticRequest.getRequestType();
		// Every other request type returns false, which keeps this provider out of all other
		// semantic requests.
		if ("create_relationship_element" == requestType) { //$NON-NLS-1$
			return true;
		}

		return false;
	}

}
