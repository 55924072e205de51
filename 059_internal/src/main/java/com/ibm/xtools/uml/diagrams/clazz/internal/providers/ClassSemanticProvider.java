/*
 * Supplies the class diagram's semantic commands for creating nodes and features inside a context
 * element and for deleting instance specifications. The constructor fills the inherited element
 * and relationship kind lists. getCreateComponentElementCommand then picks a command by element
 * type and uses the element kind list as a fallback. understandsRequest admits three request
 * kinds. For destruction, supportsDestroyElementRequest decides whether the object is accepted
 * before getDestroyElementCommand builds the delete command. A null return from a command method
 * means this provider offers nothing for that request.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.providers;

import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.msl.core.internal.util.EObjectContainmentUtil;
import com.ibm.xtools.presentation.internal.l10n.Messages;
import com.ibm.xtools.presentation.internal.services.semantic.SemanticRequest;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateComponentElementRequest;
import com.ibm.xtools.presentation.internal.services.semantic.requests.DestroyElementRequest;
import com.ibm.xtools.uml.core.internal.commands.CreateClassifierCommand;
import com.ibm.xtools.uml.core.internal.commands.CreateEnumerationLiteralCommand;
import com.ibm.xtools.uml.core.internal.commands.CreateFeatureCommand;
import com.ibm.xtools.uml.core.internal.commands.CreateTemplateParameterCommand;
import com.ibm.xtools.uml.core.internal.commands.DeleteLinkCommand;
import com.ibm.xtools.uml.core.internal.util.IUMLType;
import com.ibm.xtools.uml.core.internal.util.StereotypedType;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.diagram.internal.commands.CreatePackageWithDiagramCommand;
import com.ibm.xtools.uml.diagram.internal.providers.UMLDiagramSemanticProvider;
import com.ibm.xtools.uml.diagrams.clazz.internal.l10n.ClassDiagramResourceManager;
import com.ibm.xtools.uml.ui.internal.commands.CreateInstanceCommand;
import com.ibm.xtools.uml.ui.internal.commands.CreateStereotypedClassifierCommand;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.InstanceSpecification;
import org.eclipse.uml2.UML2Package;

public class ClassSemanticProvider
	extends UMLDiagramSemanticProvider {

	/**
	 * Assigning new lists replaces whatever the superclass stored in these inherited fields. An
	 * element type handled only by the generic branch of getCreateComponentElementCommand must
	 * appear in elementKindList, or its request returns null.
	 */
	public ClassSemanticProvider(){
		elementKindList = new ArrayList();
		elementKindList.add(UMLType.CLASS);
		elementKindList.add(StereotypedType.CLASS);
		elementKindList.add(UMLType.INTERFACE);
		elementKindList.add(UMLType.PACKAGE);
		elementKindList.add(UMLType.SIGNAL);
		elementKindList.add(UMLType.ENUMERATION);
		elementKindList.add(UMLType.ARTIFACT);
		elementKindList.add(UMLType.SUBSYSTEM);
		elementKindList.add(UMLType.INSTANCE_SPECIFICATION);
        elementKindList.add(UMLType.ATTRIBUTE);
        elementKindList.add(UMLType.OPERATION);
        elementKindList.add(UMLType.TEMPLATE_PARAMETER);
        elementKindList.add(UMLType.ENUMERATION_LITERAL);
        
        // Relationship kinds this provider lists for relationship creation; no method in this
        // class reads this list itself.
        directedRelationshipKindList = new ArrayList();
        
		directedRelationshipKindList.add(UMLType.DEPENDENCY);
		directedRelationshipKindList.add(UMLType.REALIZATION);
		directedRelationshipKindList.add(UMLType.GENERALIZATION);
		directedRelationshipKindList.add(UMLType.BINDING);
        directedRelationshipKindList.add(UMLType.USAGE);
        directedRelationshipKindList.add(UMLType.PERMISSION);
        directedRelationshipKindList.add(UMLType.ABSTRACTION);
        directedRelationshipKindList.add(UMLType.ABSTRACTION_REFINE);
        directedRelationshipKindList.add(UMLType.ABSTRACTION_TRACE);
		directedRelationshipKindList.add(UMLType.INSTANTIATE);
        directedRelationshipKindList.add(UMLType.IMPLEMENT);
        directedRelationshipKindList.add(UMLType.SUBSTITUTION);
	}

	/**
	 * Branch order matters. PACKAGE, INSTANCE_SPECIFICATION, ATTRIBUTE, OPERATION,
	 * TEMPLATE_PARAMETER, ENUMERATION_LITERAL and the stereotyped class all sit in elementKindList
	 * too, so testing the generic list first would send them to CreateClassifierCommand instead of
	 * their own commands. Types are compared with ==, so a request must carry the same type
	 * instance held in these constants.
	 */
	protected ICommand getCreateComponentElementCommand(
		CreateComponentElementRequest semanticRequest) {
 		if(UMLType.OPERATION == semanticRequest.getElementType()
			|| UMLType.ATTRIBUTE == semanticRequest.getElementType()) {
            EObject context = semanticRequest.getContextObject();
            
            // Features are only offered when the context is one of these kinds or a subtype. For
            // example, an attribute requested on a package matches none of them and the method
            // returns null, while a class qualifies through StructuredClassifier.
            boolean supports = EObjectContainmentUtil.isAnySubtypeOfKinds(
                context,
                new EClass[] {
                    UML2Package.eINSTANCE.getInterface(),
                    UML2Package.eINSTANCE.getStructuredClassifier(),
                    UML2Package.eINSTANCE.getSignal(),
                    UML2Package.eINSTANCE.getNode(),
                    UML2Package.eINSTANCE.getDataType(),
                    UML2Package.eINSTANCE.getProperty(),
                    UML2Package.eINSTANCE.getArtifact() });
            if (supports) {
                CreateFeatureCommand c = null;
                if(semanticRequest.getElementType() != null)
                    c = new CreateFeatureCommand(
                    		getCreateCommandLabel(semanticRequest
                    			.getElementType()), semanticRequest
                    			.getContextObject(), semanticRequest
                    			.getElementType().getEClass());
                else
                    c = new CreateFeatureCommand(
                    		getCreateCommandLabel(semanticRequest
                    			.getElementType()), semanticRequest
                    			.getContextObject(), semanticRequest
                    			.getElementType().getEClass());
                
                return c; 
            }
            return null; 
            
        } else if(UMLType.TEMPLATE_PARAMETER == semanticRequest.getElementType()) {
            return new CreateTemplateParameterCommand(getCreateCommandLabel(semanticRequest
                    .getElementType()), semanticRequest.getContextObject());
        } else if(UMLType.ENUMERATION_LITERAL == semanticRequest.getElementType()) {
            return new CreateEnumerationLiteralCommand(getCreateCommandLabel(semanticRequest
                    .getElementType()), semanticRequest.getContextObject());
        } else if(UMLType.INSTANCE_SPECIFICATION == semanticRequest.getElementType()) {
        	// The instance command receives plain class and stereotyped class as its candidate
        	// types; no other classifier kind is passed.
        	List types = new ArrayList();
        	types.add(UMLType.CLASS);
        	types.add(StereotypedType.CLASS);
            return new CreateInstanceCommand(
                getCreateCommandLabel(semanticRequest.getElementType()), 
                semanticRequest.getContextObject(), types);
        } else if (semanticRequest.getElementType() == UMLType.PACKAGE) {
		    // Packages get a command that also creates a diagram for them. Its label comes from
		    // this plugin's resources, not from getCreateCommandLabel as in the other branches.
		    return new CreatePackageWithDiagramCommand(ClassDiagramResourceManager.getI18NString("Command.CreatePackage"),
                semanticRequest.getContextObject());
        } else if(semanticRequest.getElementType() == StereotypedType.CLASS) {
        	// Passes the stereotyped type's base UML type to the command in place of the element
        	// type's EClass.
        	return new CreateStereotypedClassifierCommand(
        			getCreateCommandLabel(semanticRequest.getElementType()), 
        			semanticRequest.getContextObject(),
        			StereotypedType.CLASS.getBaseUmlType());
        } else if(elementKindList.contains(semanticRequest.getElementType())) {
            // An IUMLType also supplies a stereotype name, which is handed to the command; other
            // element types are created from their EClass alone.
            if(semanticRequest.getElementType() instanceof IUMLType) {
                return new CreateClassifierCommand(
                    getCreateCommandLabel(semanticRequest.getElementType()), 
                        semanticRequest.getContextObject(),
                        semanticRequest.getElementType().getEClass(),
                        ((IUMLType) semanticRequest.getElementType())
                    .getStereotypeName());
            } else {
                return new CreateClassifierCommand(
                    getCreateCommandLabel(semanticRequest.getElementType()), 
                        semanticRequest.getContextObject(),
                        semanticRequest.getElementType().getEClass());
            }
		}
		// Types that match no branch and are absent from elementKindList get no command.
		return null;
	}

	/**
	 * Admits only relationship creation, component creation and element destruction requests; any
	 * other request type makes this provider return false.
	 */
	protected boolean understandsRequest(SemanticRequest semanticRequest) {
        Object requestType = semanticRequest.getRequestType();
	    
        if ("create_relationship_element" == requestType
            || "create_component_element" == requestType
            || "destroy_element" == requestType)
            return true;
        return false;
    }
	
	/**
	 * An instance specification whose first classifier is an association is accepted here. Only
	 * the first classifier is examined. An empty classifier list, or a first classifier that is
	 * not an association, falls through to the superclass check, which also decides for every
	 * other object.
	 */
	protected boolean supportsDestroyElementRequest(DestroyElementRequest semanticRequest) {
	    EObject obj = semanticRequest.getObject();
	    // instances classified by an association are links
	    if(obj instanceof InstanceSpecification) {
	        List clsfrList = ((InstanceSpecification)obj).getClassifiers();
	        if(clsfrList.size() > 0 && clsfrList.get(0) instanceof Association)
	            return true;
	    }
	    return super.supportsDestroyElementRequest(semanticRequest);
	}
	
	protected ICommand getDestroyElementCommand(DestroyElementRequest semanticRequest) {
	    EObject obj = semanticRequest.getObject();
	    // Any instance specification is deleted through DeleteLinkCommand, wrapped as a
	    // one-element list; any other object gets null.
	    if(obj instanceof InstanceSpecification) {
            List instSpecElements = new ArrayList();
            instSpecElements.add(obj);
            DeleteLinkCommand dlCommand = new DeleteLinkCommand(
                    Messages.getString("DeleteCommand.Label"), instSpecElements);
	        return dlCommand;
	   }
	    return null;
	}

}
