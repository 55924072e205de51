package com.ibm.xtools.uml.core.internal.util;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.uml2.AggregationKind;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Component;
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.Dependency;
import org.eclipse.uml2.DirectedRelationship;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.EventOccurrence;
import org.eclipse.uml2.ExecutionOccurrence;
import org.eclipse.uml2.GeneralOrdering;
import org.eclipse.uml2.InteractionOperand;
import org.eclipse.uml2.Lifeline;
import org.eclipse.uml2.LiteralString;
import org.eclipse.uml2.Message;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.OpaqueExpression;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.State;
import org.eclipse.uml2.Stop;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.ValueSpecification;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.umlnotation.UMLDiagramKind;
import com.ibm.xtools.uml2.msl.internal.operations.AssociationOperations;
import com.ibm.xtools.uml2.msl.internal.operations.ElementOperations;

/**
 * Questions and small changes on UML elements: what may be copied or moved,
 * association ends and kinds, constraint texts, the position of an element
 * among its siblings, the owners that new elements go to.
 */
public class UMLElementUtil {

	/**
	 * No instances; all methods are static.
	 */
	private UMLElementUtil() {
		super();
	}

	/**
	 * Elements that have a meaning only where they are: the parts of
	 * interactions and the ends of associations.
	 */
	private static boolean isContextBound(EObject element) {
		// A property counts only when it belongs to an association, so plain attributes stay
		// copyable and movable.
		return element instanceof Lifeline || element instanceof Message
			|| element instanceof EventOccurrence || element instanceof ExecutionOccurrence
			|| element instanceof Stop || element instanceof InteractionOperand
			|| element instanceof GeneralOrdering
			|| (element instanceof Property && ((Property) element).getAssociation() != null);
	}

	/**
	 * @param element an element
	 * @return whether it may be copied and pasted in the model
	 */
	public static boolean canCopySemantically(EObject element) {
		// A null element has nothing to copy, so the answer is false.
		return element != null && !isContextBound(element);
	}

	/**
	 * @param element the element of a view
	 * @return whether its view may be copied and pasted
	 */
	public static boolean canCopyGraphically(EObject element) {
		// Unlike canCopySemantically, a null element gives true: a view with no semantic element
		// may be copied.
		return element == null || !isContextBound(element);
	}

	/**
	 * @param element an element
	 * @return whether it may be moved to another owner
	 */
	public static boolean canMove(EObject element) {
		// A model is never moved. Neither is an element with no container, which is the root of
		// its resource.
		return element != null && !(element instanceof Model) && element.eContainer() != null
			&& !isContextBound(element);
	}

	/**
	 * Creates a classifier of the metaclass in the container, with a unique
	 * name. Must run in a write operation.
	 * 
	 * @param container the owner
	 * @param kind the metaclass
	 * @return the classifier, or null if the container cannot hold it
	 */
	public static Classifier createClassifier(EObject container, EClass kind) {
		EObject classifier = EObjectUtil.create(container, null, kind);
		if (classifier != null) {
			// The base of the unique name is the metaclass name, such as Class.
			UMLElementNameUtil.setUniqueName(classifier, kind.getName());
		}
		// The cast throws ClassCastException if kind is not a classifier metaclass. A null result
		// passes through unchanged.
		return (Classifier) classifier;
	}

	/**
	 * @param association an association
	 * @param end 1 or 2
	 * @return that end, or null
	 */
	public static Property getAssociationEnd(Association association, int end) {
		// Any value other than 1, such as 0 or 3, gives end 2.
		return end == 1 ? AssociationOperations.getEnd1(association)
			: AssociationOperations.getEnd2(association);
	}

	/**
	 * @param association an association
	 * @return composition or shared if one of its ends aggregates, else
	 *         simple
	 */
	public static UMLAssociationKindType getAssociationKind(Association association) {
		UMLAssociationKindType result = UMLAssociationKindType.SIMPLE;
		for (Iterator i = association.getMemberEnds().iterator(); i.hasNext();) {
			AggregationKind aggregation = ((Property) i.next()).getAggregation();
			// A composite end decides at once. A shared end holds only while no composite end
			// follows. Ends [shared, none] give SHARED; ends [shared, composite] give COMPOSITION.
			if (aggregation == AggregationKind.COMPOSITE_LITERAL) {
				return UMLAssociationKindType.COMPOSITION;
			}
			if (aggregation == AggregationKind.SHARED_LITERAL) {
				result = UMLAssociationKindType.SHARED;
			}
		}
		return result;
	}

	/**
	 * @param association an association
	 * @param element a classifier
	 * @return the end of the association that the classifier owns as an
	 *         attribute, or null
	 */
	public static Property getAttributeOwnedByElement(Association association, EObject element) {
		for (Iterator i = association.getMemberEnds().iterator(); i.hasNext();) {
			Property end = (Property) i.next();
			// Only ends contained directly by the element count; an end owned by the association
			// has the association as container. A null element matches nothing, so the result is
			// null.
			if (element != null && end.eContainer() == element) {
				return end;
			}
		}
		return null;
	}

	/**
	 * @param constraint a constraint
	 * @return the text of its specification; an empty string if none
	 */
	public static String getConstraintString(Constraint constraint) {
		ValueSpecification specification = constraint.getSpecification();
		String result = null;
		// Opaque expressions give their body, literal strings their value, and any other
		// specification its stringValue(). A null constraint throws NullPointerException.
		if (specification instanceof OpaqueExpression) {
			result = ((OpaqueExpression) specification).getBody();
		} else if (specification instanceof LiteralString) {
			result = ((LiteralString) specification).getValue();
		} else if (specification != null) {
			result = specification.stringValue();
		}
		return result == null ? "" : result; //$NON-NLS-1$
	}

	/**
	 * Sets the text of the constraint's specification, an opaque expression
	 * (made if the specification is not text). Must run in a write operation.
	 * 
	 * @param constraint a constraint
	 * @param text the text
	 */
	public static void setConstraintString(Constraint constraint, String text) {
		ValueSpecification specification = constraint.getSpecification();
		// A literal string keeps its kind and only gets the new text.
		if (specification instanceof LiteralString) {
			((LiteralString) specification).setValue(text);
			return;
		}
		// Any other specification, or none, is replaced by a new opaque expression that takes the
		// text.
		if (!(specification instanceof OpaqueExpression)) {
			specification = constraint.createSpecification(UML2Package.eINSTANCE
				.getOpaqueExpression());
		}
		((OpaqueExpression) specification).setBody(text);
	}

	/**
	 * @param element an element
	 * @return the nearest package or subsystem holding it (itself included),
	 *         or null
	 */
	public static EObject getContainingPackageOrSubsystem(EObject element) {
		// Starts at the element itself. A Model is a Package, so a model counts as well.
		for (EObject o = element; o != null; o = o.eContainer()) {
			if (o instanceof org.eclipse.uml2.Package) {
				return o;
			}
			// A component counts when it is stereotyped as a subsystem or carries the keyword
			// Subsystem.
			if (o instanceof Component
				&& (ElementOperations.isStereotypedAs((Element) o,
					UMLType.SUBSYSTEM.getStereotypeName())
					|| ((Element) o).hasKeyword("Subsystem"))) { //$NON-NLS-1$
				return o;
			}
		}
		return null;
	}

	/**
	 * @param element an element
	 * @return the list of its container that holds it; empty if it is not in
	 *         a list
	 */
	public static List getElementCollection(EObject element) {
		EReference feature = element.eContainmentFeature();
		// Roots and elements held in a single-valued feature are in no list. The empty list is
		// immutable. The other result is the container's live list, so changing it changes the
		// model.
		if (feature == null || !feature.isMany()) {
			return Collections.EMPTY_LIST;
		}
		return (List) element.eContainer().eGet(feature);
	}

	/**
	 * @param element an element
	 * @return its index in the list of its container that holds it, or -1
	 */
	public static int getElementCurrentPosition(EObject element) {
		// -1 for a root or for an element in a single-valued feature.
		return getElementCollection(element).indexOf(element);
	}

	/**
	 * @param source the source of a new association
	 * @param target its target
	 * @return the package to own it: the nearest package of the source, else
	 *         of the target
	 */
	public static org.eclipse.uml2.Package getPreferredAssociationOwner(Element source,
			Element target) {
		org.eclipse.uml2.Package result = source == null ? null : source.getNearestPackage();
		// The target is used only when the source is null or in no package. The result is null if
		// neither has one.
		if (result == null && target != null) {
			result = target.getNearestPackage();
		}
		return result;
	}

	/**
	 * @param element a relationship
	 * @return its first supplier or target, or null
	 */
	public static Element getSupplier(EObject element) {
		List targets = null;
		// Dependency is itself a DirectedRelationship, so it must be tested first for its
		// suppliers to be used. Any other element gives null.
		if (element instanceof Dependency) {
			targets = ((Dependency) element).getSuppliers();
		} else if (element instanceof DirectedRelationship) {
			targets = ((DirectedRelationship) element).getTargets();
		}
		return targets == null || targets.isEmpty() ? null : (Element) targets.get(0);
	}

	/**
	 * @param element an element
	 * @return whether it is a state with regions
	 */
	public static boolean isCompositeState(EObject element) {
		return element instanceof State && ((State) element).isComposite();
	}

	/**
	 * @param element an element
	 * @param kind a kind of UML diagram
	 * @return whether the element is a diagram of the kind
	 */
	public static boolean isDiagramOfKind(EObject element, UMLDiagramKind kind) {
		// A null kind always gives false, whatever the diagram's type.
		return element instanceof Diagram && kind != null
			&& UMLDiagramKind.get(((Diagram) element).getType()) == kind;
	}
}
