package com.ibm.xtools.uml.core.internal.util;

import java.util.Iterator;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.AggregationKind;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.CombinedFragment;
import org.eclipse.uml2.Connector;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Message;
import org.eclipse.uml2.Property;

import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.uml2.msl.internal.operations.AssociationOperations;
import com.ibm.xtools.umlnotation.UMLDiagramKind;

/**
 * Finds the UML type of an element.
 */
public class UMLTypeUtil {

	private UMLTypeUtil() {
		super();
	}

	/**
	 * The type of the element: among the types of its metaclass, the one
	 * whose stereotype it has, else the one matching its kind (association
	 * aggregation and navigability, message sort, fragment operator,
	 * connector kind), else the first without stereotype.
	 * 
	 * @param element an element
	 * @return its type, or null if no type names its metaclass
	 */
	public static UMLType getTypeInfo(EObject element) {
		if (element == null) {
			return null;
		}
		if (element instanceof Diagram) {
			return getTypeInfo(UMLDiagramKind.get(((Diagram) element).getType()));
		}
		if (element instanceof Association && element.eClass() == UMLType.BIDIRECTIONAL_ASSOCIATION.getEClass()) {
			return getAssociationType((Association) element);
		}
		UMLType plain = null;
		UMLType matching = null;
		for (Iterator i = UMLType.getEnumeratedValues().iterator(); i.hasNext();) {
			UMLType type = (UMLType) i.next();
			if (type.getEClass() != element.eClass()) {
				continue;
			}
			String stereotype = type.getStereotypeName();
			if (stereotype != null) {
				if (hasStereotype((Element) element, stereotype)) {
					return type;
				}
				continue;
			}
			if (matching == null && matches(type, element)) {
				matching = type;
			}
			if (plain == null) {
				plain = type;
			}
		}
		if (element instanceof Property && plain == UMLType.ATTRIBUTE
			&& ((Property) element).getAggregation() == AggregationKind.COMPOSITE_LITERAL
			&& ((Property) element).getAssociation() == null) {
			return UMLType.PART;
		}
		return matching != null ? matching : plain;
	}

	/**
	 * The type of an element known only by its metaclass and type id (e.g.
	 * a proxy): the type of the metaclass named by the id, else the first
	 * type of the metaclass without stereotype.
	 * 
	 * @param eClass the element's metaclass
	 * @param typeId the element's type id, or null
	 * @return its type, or null if no type names the metaclass
	 */
	public static UMLType getTypeInfo(EClass eClass, String typeId) {
		if (eClass == null) {
			return null;
		}
		UMLType plain = null;
		for (Iterator i = UMLType.getEnumeratedValues().iterator(); i.hasNext();) {
			UMLType type = (UMLType) i.next();
			if (type.getEClass() != eClass) {
				continue;
			}
			if (typeId != null && typeId.equals(type.getName())) {
				return type;
			}
			if (plain == null && type.getStereotypeName() == null) {
				plain = type;
			}
		}
		return plain;
	}

	/**
	 * @param kind a kind of UML diagram
	 * @return the type of the diagrams of the kind, or null
	 */
	public static UMLType getTypeInfo(UMLDiagramKind kind) {
		if (kind == null) {
			return null;
		}
		switch (kind.getValue()) {
			case UMLDiagramKind.CLASS:
				return UMLType.CLASS_DIAGRAM;
			case UMLDiagramKind.COMPONENT:
				return UMLType.COMPONENT_DIAGRAM;
			case UMLDiagramKind.DEPLOYMENT:
				return UMLType.DEPLOYMENT_DIAGRAM;
			case UMLDiagramKind.FREEFORM:
				return UMLType.FREEFORM_DIAGRAM;
			case UMLDiagramKind.SEQUENCE:
				return UMLType.SEQUENCE_ROLE_DIAGRAM;
			case UMLDiagramKind.COMMUNICATION:
				return UMLType.COMMUNICATION_DIAGRAM;
			case UMLDiagramKind.STATECHART:
				return UMLType.STATE_CHART_DIAGRAM;
			case UMLDiagramKind.ACTIVITY:
				return UMLType.ACTIVITY_DIAGRAM;
			case UMLDiagramKind.USECASE:
				return UMLType.USE_CASE_DIAGRAM;
			case UMLDiagramKind.STRUCTURE:
				return UMLType.STRUCTURE_DIAGRAM;
			default:
				return null;
		}
	}

	private static boolean hasStereotype(Element element, String qualifiedName) {
		if (element.getAppliedStereotype(qualifiedName) != null) {
			return true;
		}
		int separator = qualifiedName.lastIndexOf("::"); //$NON-NLS-1$
		return element.hasKeyword(separator < 0 ? qualifiedName
			: qualifiedName.substring(separator + 2));
	}

	private static boolean matches(UMLType type, EObject element) {
		if (type instanceof UMLType.MessageType) {
			return ((UMLType.MessageType) type).getMessageSort() == ((Message) element)
				.getMessageSort();
		}
		if (type instanceof UMLType.CombinedFragmentType) {
			return ((UMLType.CombinedFragmentType) type).getInteractionOperator() == ((CombinedFragment) element)
				.getInteractionOperator();
		}
		if (type instanceof UMLType.ConnectorType) {
			return ((UMLType.ConnectorType) type).getConnectorKind() == ((Connector) element)
				.getKind();
		}
		return true;
	}

	private static UMLType getAssociationType(Association association) {
		UMLAssociationKindType kind = UMLElementUtil.getAssociationKind(association);
		if (kind == UMLAssociationKindType.COMPOSITION) {
			return UMLType.COMPOSITION_ASSOCIATION;
		}
		if (kind == UMLAssociationKindType.SHARED) {
			return UMLType.SHARED_ASSOCIATION;
		}
		if (AssociationOperations.isDirected(association)) {
			return UMLType.UNINAVIGABLE_ASSOCIATION;
		}
		return UMLType.BIDIRECTIONAL_ASSOCIATION;
	}
}
