/*
 * Base for semantic providers that accept create-relationship and create-component requests.
 * Subclasses fill the lists, and a list left null counts as empty. Relationship requests are first
 * vetted against the directed or ownership lists and, for directed kinds, against the relationship
 * rules; the command is then built from the request's type, source and target, with a label formed
 * from the type's display name.
 */
package com.ibm.xtools.uml.diagram.internal.providers;

import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.presentation.internal.l10n.PresentationResourceManager;
import com.ibm.xtools.presentation.internal.services.semantic.AbstractSemanticProvider;
import com.ibm.xtools.presentation.internal.services.semantic.SemanticRequest;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateComponentElementRequest;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateRelationshipElementRequest;
import com.ibm.xtools.uml.core.internal.commands.CreateUMLDirectedRelationshipCommand;
import com.ibm.xtools.uml.core.internal.util.IUMLType;
import com.ibm.xtools.uml.core.internal.util.RelationshipUtil;

import java.text.MessageFormat;
import java.util.List;

import org.eclipse.uml2.Element;

public abstract class UMLDiagramSemanticProvider
extends AbstractSemanticProvider {

	protected List elementKindList;
	
	/**
	 * Relationship types whose source and target are validated; this list is checked before the
	 * ownership list, so a type in both is treated as directed.
	 */
	protected List directedRelationshipKindList;
	
	/**
	 * Relationship types accepted without any source or target check.
	 */
	protected List ownershipRelationshipKindList;
	
	protected ICommand getCreateRelationshipElementCommand(
		CreateRelationshipElementRequest semanticRequest) {
		
		CreateUMLDirectedRelationshipCommand command = null;
		
		
		// With no element type the method returns null; an IUMLType is never null, so the
		// stereotype step below only runs after a command was built.
		if (semanticRequest.getElementType() != null) {
			
			command = CreateUMLDirectedRelationshipCommand.createDirectedRelationshipCommand(
				getCreateCommandLabel(semanticRequest.getElementType()),
				semanticRequest.getElementType().getEClass(),
				(Element) semanticRequest.getSource(),
				(Element) semanticRequest.getTarget());
		}
		if(semanticRequest.getElementType() instanceof IUMLType) {
			command.setStereoTypeName(((IUMLType) semanticRequest.getElementType()).getStereotypeName()); 
		}
		return command;
	}

	/**
	 * Support is tested by building the command and checking that it is non-null.
	 */
	protected boolean supportsCreateComponentElementRequest(
		CreateComponentElementRequest semanticRequest) {
		
		ICommand command = getCreateComponentElementCommand(semanticRequest);
		
		if (command != null) {
			return true;
		}

		return false;
	}

	protected boolean supportsCreateRelationshipElementRequest(
		CreateRelationshipElementRequest semanticRequest,
		boolean sourceOnly) {
		
		if (semanticRequest.getElementType() != null) {
			
			if (directedRelationshipKindList != null 
				&& directedRelationshipKindList.contains(
					semanticRequest.getElementType())) {
				
				// With sourceOnly set only the source is checked; otherwise the source and target
				// pair is checked against the relationship's EClass.
				if (sourceOnly) {
					
					return RelationshipUtil.isValidDirectedRelationshipSource(
						semanticRequest.getElementType().getEClass(),
						semanticRequest.getSource());
				
				} else {
					
					return RelationshipUtil.isValidDirectedRelationship(
						semanticRequest.getElementType().getEClass(),
						semanticRequest.getSource(),
						semanticRequest.getTarget());
				}
				
			} else if (ownershipRelationshipKindList != null
				&& ownershipRelationshipKindList.contains(
					semanticRequest.getElementType())) {
				
				return true;
			}
		}
		
		return false;
	}
	
	protected boolean understandsRequest(SemanticRequest semanticRequest) {
		
		Object requestType = semanticRequest.getRequestType();
		
		// Only the two creation request types are understood; every other request type is
		// declined.
		if (requestType == "create_relationship_element" || //$NON-NLS-1$
			requestType == "create_component_element") { //$NON-NLS-1$
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * Fetches the localised create-label pattern and formats it with the type's display name as
	 * its single argument.
	 */
	protected String getCreateCommandLabel(IElementType type) {
		
		String theInputStr = PresentationResourceManager.getI18NString(
		"Command.Create.Label"); //$NON-NLS-1$
			
		String label = MessageFormat.format(theInputStr, new Object[] {
		type.getDisplayName()});
			
		return label;
	}
}
