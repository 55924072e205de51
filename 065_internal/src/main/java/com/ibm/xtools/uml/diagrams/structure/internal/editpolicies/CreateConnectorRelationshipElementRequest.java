/*
 * Carries a connector creation request that names not only the source and target, but also the
 * part through which each end's port is reached. The extra two elements are held in plain fields
 * set by the constructor or the final setters.
 */
package com.ibm.xtools.uml.diagrams.structure.internal.editpolicies;

import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateRelationshipElementRequest;

import org.eclipse.emf.ecore.EObject;

public class CreateConnectorRelationshipElementRequest
	extends CreateRelationshipElementRequest {

	/**
	 * Each field holds the part through which the connector reaches a port at that end; nothing
	 * here checks for null.
	 */
	private EObject sourcePartWithPort;
	private EObject targetPartWithPort;

	public CreateConnectorRelationshipElementRequest(
			IElementType elementType, EObject sourceElement,
			EObject targetElement, EObject sourcePartWithPort, EObject targetPartWithPort) {
		super(elementType, sourceElement, targetElement);
		
		setSourcePartWithPort(sourcePartWithPort);
		setTargetPartWithPort(targetPartWithPort);
	}
		
	public final void setSourcePartWithPort(EObject contextElement) {
		this.sourcePartWithPort = contextElement;
	}

	public final EObject getSourcePartWithPort() {
		return (sourcePartWithPort);
	}
	
	public final void setTargetPartWithPort(EObject contextElement) {
		this.targetPartWithPort = contextElement;
	}
	
	public final EObject getTargetPartWithPort() {
		return (targetPartWithPort);
	}
}
