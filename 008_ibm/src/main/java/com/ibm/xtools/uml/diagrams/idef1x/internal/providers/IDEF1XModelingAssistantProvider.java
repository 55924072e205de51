/*
 * Supplies modeling assistant choices for IDEF1X diagrams, based mainly on whether the edit parts
 * at a relationship's ends are TableEditPart instances. Adapters are resolved to a UML Property or
 * an IGraphicalEditPart through getAdapter, with the Class keys loaded by name on first use and
 * cached in static fields. Relationship suggestions come from associationTypes plus association
 * class. Element types for the other end of a relationship come from getTypesForOtherEnd, which
 * getTypesForSource and getTypesForTarget share.
 */
package com.ibm.xtools.uml.diagrams.idef1x.internal.providers;

import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.msl.ui.internal.services.modelingassistant.GetTypesForAttributeOperation;
import com.ibm.xtools.msl.ui.internal.services.modelingassistant.ModelingAssistantProvider;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.diagrams.idef1x.internal.editparts.TableEditPart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Property;

public class IDEF1XModelingAssistantProvider extends ModelingAssistantProvider {
	/**
	 * Holds only the bidirectional association type; it is filled once in the static block and
	 * read by the relationship suggestions and by getTypesForOtherEnd.
	 */
	private static final List associationTypes = new ArrayList(4);
	static Class propertyClass;
	static Class graphicalEditPartClass;
	static {
		associationTypes.add(UMLType.BIDIRECTIONAL_ASSOCIATION);

	}
	
	/**
	 * Claims attribute-type queries whose attribute adapts to a Property owned by a Classifier;
	 * every other operation is left to the superclass.
	 */
	public boolean provides(IOperation operation) {
		if (operation instanceof GetTypesForAttributeOperation) {
			IAdaptable attribute = ((GetTypesForAttributeOperation) operation)
					.getAttribute();
			Property umlProperty = (Property) attribute
					.getAdapter((propertyClass != null)? propertyClass : 
						(propertyClass = loadClass("org.eclipse.uml2.Property")));
			if (umlProperty != null) {
				EObject owner = umlProperty.eContainer();
				if (owner instanceof Classifier) {
					return true;
				}
			}
		}
		return super.provides(operation);
	}
	
	/**
	 * Mirrors the test in provides: a Property owned by a Classifier yields a new list holding
	 * only the class type, and anything else yields the shared immutable empty list.
	 */
	public List getTypesForAttribute(IAdaptable attribute) {
		Property umlProperty = (Property) attribute.getAdapter((propertyClass != null)? propertyClass : 
			(propertyClass = loadClass("org.eclipse.uml2.Property")));
		if (umlProperty != null) {
			EObject owner = umlProperty.eContainer();
			if (owner instanceof Classifier) {
				List result = new ArrayList();
				result.add(UMLType.CLASS);
				return result;
			}
		}
		return Collections.EMPTY_LIST;		
	}
	
	/**
	 * Example: starting from a Table yields [bidirectional association, association class];
	 * starting from any other edit part, or when the adapter yields none, gives an empty list.
	 */
	public List getRelTypesOnSource(IAdaptable sourceAdapter) {
		IGraphicalEditPart sourceEP = (IGraphicalEditPart) sourceAdapter
				.getAdapter((graphicalEditPartClass != null)? graphicalEditPartClass : 
					(graphicalEditPartClass = loadClass("com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart")));
		List result = new ArrayList();

		if (sourceEP instanceof TableEditPart) {
			result.addAll(associationTypes);
			result.add(UMLType.ASSOCIATION_CLASS);
			
		}
		
		return result;
	}

	public List getRelTypesOnTarget(IAdaptable targetAdapter) {
		IGraphicalEditPart targetEP = (IGraphicalEditPart) targetAdapter
				.getAdapter((graphicalEditPartClass != null)? graphicalEditPartClass : 
					(graphicalEditPartClass = loadClass("com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart")));
		List result = new ArrayList();
		if (targetEP instanceof TableEditPart) {
			result.addAll(associationTypes);
			result.add(UMLType.ASSOCIATION_CLASS);
			
			
		}

		return result;
	}

	public List getRelTypesOnSourceAndTarget(IAdaptable sourceAdapter,
			IAdaptable targetAdapter) {
		IGraphicalEditPart sourceEP = (IGraphicalEditPart) sourceAdapter
				.getAdapter((graphicalEditPartClass != null)? graphicalEditPartClass : 
					(graphicalEditPartClass = loadClass("com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart")));
		IGraphicalEditPart targetEP = (IGraphicalEditPart) targetAdapter
				.getAdapter((graphicalEditPartClass != null)? graphicalEditPartClass : 
					(graphicalEditPartClass = loadClass("com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart")));
		List result = new ArrayList();
		// Both ends must be tables, and only association class is offered here, not the
		// bidirectional association.
		if (sourceEP instanceof TableEditPart&& targetEP instanceof TableEditPart){
			result.add( 
					UMLType.ASSOCIATION_CLASS);}
		return result;
	}

	
	public List getTypesForSource(IAdaptable targetAdapter,
			IElementType relationshipType) {
		IGraphicalEditPart targetEP = (IGraphicalEditPart) targetAdapter
				.getAdapter((graphicalEditPartClass != null)? graphicalEditPartClass : 
					(graphicalEditPartClass = loadClass("com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart")));
		// The target end's edit part drives the choice of source types, since it is the end
		// already known.
		return getTypesForOtherEnd(targetEP, relationshipType);
	}

	public List getTypesForTarget(IAdaptable sourceAdapter,
			IElementType relationshipType) {
		IGraphicalEditPart sourceEP = (IGraphicalEditPart) sourceAdapter
				.getAdapter((graphicalEditPartClass != null)? graphicalEditPartClass : 
					(graphicalEditPartClass = loadClass("com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart")));
		// Example: from a Table with IMPLEMENT, getTypesForOtherEnd matches no branch and returns
		// an empty list, so the result is [interface]; that list is a fresh ArrayList, so adding
		// to it is allowed.
		List result = getTypesForOtherEnd(sourceEP, relationshipType);
		if (sourceEP instanceof TableEditPart){
			if (relationshipType == UMLType.IMPLEMENT) {
				result.add(UMLType.INTERFACE);
			}
		}
		return result;
	}

	private List getTypesForOtherEnd(IGraphicalEditPart otherEnd,
			IElementType relationshipType) {
		// Dependency, usage or bidirectional association allow four types; instantiate drops
		// interface; derived abstraction and generalization allow class only; any other
		// relationship type, or a non-table end, gives an empty list.
		List result = new ArrayList();
		if (otherEnd instanceof TableEditPart){
				if (relationshipType == UMLType.DEPENDENCY
						|| relationshipType == UMLType.USAGE 
						|| associationTypes.contains(relationshipType)) {
					result.add(UMLType.CLASS);
					result.add(UMLType.INTERFACE);
					result.add(UMLType.SIGNAL);
					result.add(UMLType.ENUMERATION);
				} else if (relationshipType == UMLType.INSTANTIATE) {
					result.add(UMLType.CLASS);
					result.add(UMLType.SIGNAL);
					result.add(UMLType.ENUMERATION);
				} else if (relationshipType == UMLType.DERIVED_ABSTRACTION
						|| relationshipType == UMLType.GENERALIZATION) {
					result.add(UMLType.CLASS);
				}
		}
		return result;
	}

	  /**
	   * Same name-to-class loading as in the edit part provider: ClassNotFoundException becomes
	   * NoClassDefFoundError.
	   */
	  static Class loadClass(String className) {
 		try {
 			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage()); }
 	 }
}
