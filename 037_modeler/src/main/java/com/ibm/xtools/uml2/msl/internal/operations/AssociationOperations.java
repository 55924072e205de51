package com.ibm.xtools.uml2.msl.internal.operations;

import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.uml2.AggregationKind;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.UML2Package;

/**
 * Operations on associations. The first member end (end 1) is the end at the
 * target: typed by the target classifier and, when navigable, owned by the
 * source; the second (end 2) is the end at the source. An end is navigable
 * when a classifier, not the association, owns it: then it is an attribute of
 * the classifier at the other end.
 */
public class AssociationOperations {

	/**
	 * Not instantiated.
	 */
	protected AssociationOperations() {
		super();
	}

	/**
	 * @param association an association
	 * @return its first member end, or null
	 */
	public static Property getEnd1(Association association) {
		return getEnd(association, 0);
	}

	/**
	 * @param association an association
	 * @return its second member end, or null
	 */
	public static Property getEnd2(Association association) {
		return getEnd(association, 1);
	}

	private static Property getEnd(Association association, int index) {
		List ends = association.getMemberEnds();
		// An index past the end gives null rather than an exception.
		return ends.size() > index ? (Property) ends.get(index) : null;
	}

	/**
	 * @param association an association
	 * @return whether it has exactly two member ends
	 */
	public static boolean isBinary(Association association) {
		return association.getMemberEnds().size() == 2;
	}

	/**
	 * @param end a member end
	 * @return whether a classifier owns the end
	 */
	public static boolean isNavigable(Property end) {
		// Both conditions are needed: an end not owned by the association but detached from any
		// container is not navigable.
		return end.getOwningAssociation() == null && end.eContainer() != null;
	}

	/**
	 * @param association an association
	 * @return whether it is binary with exactly one navigable end
	 */
	public static boolean isDirected(Association association) {
		if (!isBinary(association)) {
			return false;
		}
		// Exactly one navigable end. When both ends or neither end are navigable, the association
		// is not directed.
		return isNavigable(getEnd1(association)) != isNavigable(getEnd2(association));
	}

	/**
	 * @param association an association
	 * @return the navigable end of a directed association, or null
	 */
	public static Property getPrimaryAssociationEnd(Association association) {
		if (!isDirected(association)) {
			return null;
		}
		return isNavigable(getEnd1(association)) ? getEnd1(association) : getEnd2(association);
	}

	/**
	 * @param association an association
	 * @return the non-navigable end of a directed association, or null
	 */
	public static Property getSecondaryAssociationEnd(Association association) {
		if (!isDirected(association)) {
			return null;
		}
		return isNavigable(getEnd1(association)) ? getEnd2(association) : getEnd1(association);
	}

	/**
	 * @param association an association
	 * @return whether its direction can be reversed: it is directed
	 */
	public static boolean canChangeDirection(Association association) {
		return isDirected(association);
	}

	/**
	 * Reverses a directed association: its navigable end becomes owned by the
	 * association and the other end becomes navigable. Must run in a write
	 * operation.
	 * 
	 * @param association a directed association
	 */
	public static void changeDirection(Association association) {
		// Reversing needs exactly one navigable end, so the end to free and the end to fix are
		// unambiguous.
		if (!canChangeDirection(association)) {
			throw new IllegalArgumentException("Association is not directed"); //$NON-NLS-1$
		}
		// Both ends are resolved before any change. Once the primary end is made non-navigable,
		// the association is no longer directed, and the secondary lookup would return null.
		Property primary = getPrimaryAssociationEnd(association);
		Property secondary = getSecondaryAssociationEnd(association);
		removeNavigability(association, primary);
		addNavigability(association, secondary);
	}

	/**
	 * Makes the end navigable: the classifier at the other end owns it as an
	 * attribute. Must run in a write operation.
	 * 
	 * @param association the association
	 * @param end one of its member ends
	 */
	public static void addNavigability(Association association, Property end) {
		// Ends of other associations and ends that are already navigable are ignored.
		if (!association.getMemberEnds().contains(end) || isNavigable(end)) {
			return;
		}
		Property other = getOtherEnd(association, end);
		// The owner is the classifier typing the other end. For end 1 that is the source, matching
		// end1Navigable.
		Type owner = other == null ? null : other.getType();
		EList attributes = getOwnedAttributes(owner);
		// If the type has no many-valued ownedAttribute, the end silently stays owned by the
		// association.
		if (attributes == null) {
			return;
		}
		// Adding to the containment list moves the end out of the association's owned ends, which
		// makes isNavigable true.
		attributes.add(end);
	}

	/**
	 * Makes the end non-navigable: the association owns it. Must run in a
	 * write operation.
	 * 
	 * @param association the association
	 * @param end one of its member ends
	 */
	public static void removeNavigability(Association association, Property end) {
		if (!association.getMemberEnds().contains(end) || !isNavigable(end)) {
			return;
		}
		// Containment moves the end out of the classifier's attributes.
		association.getOwnedEnds().add(end);
	}

	/**
	 * @param association a binary association
	 * @param end one of its ends
	 * @return the other end, or null
	 */
	public static Property getOtherEnd(Association association, Property end) {
		if (!isBinary(association)) {
			return null;
		}
		// Any end other than end 1 gives end 1.
		return getEnd1(association) == end ? getEnd2(association) : getEnd1(association);
	}

	/**
	 * Creates a binary association from the source to the target: end 1 typed
	 * by the target, end 2 by the source. Must run in a write operation.
	 * 
	 * @param container the package that owns the association
	 * @param source the source classifier
	 * @param target the target classifier
	 * @param end1Navigable whether end 1 is navigable (owned by the source)
	 * @param end2Navigable whether end 2 is navigable (owned by the target)
	 * @param aggregation the aggregation of end 1 (composite: the source is
	 *            the whole), or null for none
	 * @return the association
	 */
	public static Association createAssociation(org.eclipse.uml2.Package container,
			Type source, Type target, boolean end1Navigable, boolean end2Navigable,
			AggregationKind aggregation) {
		return createAssociation(container, UML2Package.eINSTANCE.getAssociation(), source,
			target, end1Navigable, end2Navigable, aggregation);
	}

	/**
	 * Creates a binary association of the metaclass (association or
	 * association class), as
	 * {@link #createAssociation(org.eclipse.uml2.Package, Type, Type, boolean, boolean, AggregationKind)}.
	 * 
	 * @param container the package that owns the association
	 * @param kind the metaclass
	 * @param source the source classifier
	 * @param target the target classifier
	 * @param end1Navigable whether end 1 is navigable (owned by the source)
	 * @param end2Navigable whether end 2 is navigable (owned by the target)
	 * @param aggregation the aggregation of end 1, or null
	 * @return the association
	 */
	public static Association createAssociation(org.eclipse.uml2.Package container, EClass kind,
			Type source, Type target, boolean end1Navigable, boolean end2Navigable,
			AggregationKind aggregation) {
		Association association = (Association) container.createOwnedMember(kind);
		// The order of adding to the member ends fixes end 1 as the target end and end 2 as the
		// source end, which getEnd1 and getEnd2 rely on.
		Property end1 = association.createOwnedEnd();
		association.getMemberEnds().add(end1);
		end1.setType(target);
		// The end is named after its type with the first letter lowered, e.g. "Customer" gives
		// "customer". A null name gives "".
		end1.setName(lowerFirst(target.getName()));
		Property end2 = association.createOwnedEnd();
		association.getMemberEnds().add(end2);
		end2.setType(source);
		end2.setName(lowerFirst(source.getName()));
		if (aggregation != null) {
			end1.setAggregation(aggregation);
		}
		// Navigability is added only after both ends are typed, because addNavigability looks up
		// the owner through the other end's type.
		if (end1Navigable) {
			addNavigability(association, end1);
		}
		if (end2Navigable) {
			addNavigability(association, end2);
		}
		return association;
	}

	private static String lowerFirst(String name) {
		if (name == null || name.length() == 0) {
			return ""; //$NON-NLS-1$
		}
		// Only the first character changes: "ABC" gives "aBC".
		return Character.toLowerCase(name.charAt(0)) + name.substring(1);
	}

	/**
	 * @param classifier a type
	 * @return the list of its owned attributes, or null if it has none
	 */
	public static EList getOwnedAttributes(EObject classifier) {
		if (classifier == null) {
			return null;
		}
		// The feature is looked up by name, so any metaclass with a many-valued ownedAttribute
		// works. Others give null.
		EStructuralFeature feature = classifier.eClass().getEStructuralFeature("ownedAttribute"); //$NON-NLS-1$
		if (feature == null || !feature.isMany()) {
			return null;
		}
		return (EList) classifier.eGet(feature);
	}
}
