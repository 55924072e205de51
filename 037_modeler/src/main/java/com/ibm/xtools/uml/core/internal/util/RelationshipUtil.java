package com.ibm.xtools.uml.core.internal.util;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Dependency;
import org.eclipse.uml2.DirectedRelationship;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.InstanceSpecification;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.UML2Package;

import com.ibm.xtools.emf.msl.internal.MetaModelUtil;
import com.ibm.xtools.uml2.msl.internal.operations.AssociationOperations;

/**
 * The rules for the ends of relationships, and the setting of the ends of
 * directed relationships. A dependency (and its kinds) relates its clients to
 * its suppliers and is owned by the nearest package of the client; any other
 * directed relationship is owned by its source and refers to its target
 * through its single reference that can hold it.
 */
public class RelationshipUtil {

	private static final UML2Package UML2 = UML2Package.eINSTANCE;

	private RelationshipUtil() {
		super();
	}

	/**
	 * @param eClass a metaclass of directed relationships
	 * @return whether it is a dependency kind
	 */
	public static boolean isDependency(EClass eClass) {
		// Counts every subclass of Dependency, so Abstraction, Usage, Implementation, Substitution
		// and the like all follow the client/supplier rules.
		return UML2.getDependency().isSuperTypeOf(eClass);
	}

	/**
	 * @param eClass a metaclass of directed relationships
	 * @param source a candidate source
	 * @return whether a relationship of the metaclass can start at the source
	 */
	public static boolean isValidDirectedRelationshipSource(EClass eClass, Object source) {
		// A null metaclass or a source that is not an Element is never valid.
		if (eClass == null || !(source instanceof Element)) {
			return false;
		}
		if (isDependency(eClass)) {
			if (!(source instanceof NamedElement)) {
				return false;
			}
			// Implementation needs a behaviored classifier as its source and Substitution needs a
			// classifier; every other dependency kind needs a named element inside a package,
			// because that package owns the dependency.
			if (eClass == UML2.getImplementation()) {
				return UML2.getBehavioredClassifier().isInstance(source);
			}
			if (eClass == UML2.getSubstitution()) {
				return source instanceof Classifier;
			}
			return ((Element) source).getNearestPackage() != null;
		}
		// Any other relationship is owned by its source, so the source's metaclass must have a
		// feature that can hold the relationship.
		return MetaModelUtil.findFeature(((EObject) source).eClass(), eClass) != null;
	}

	/**
	 * @param eClass a metaclass of directed relationships
	 * @param source the source
	 * @param target the target
	 * @return whether a relationship of the metaclass can relate them
	 */
	public static boolean isValidDirectedRelationship(EClass eClass, Object source, Object target) {
		if (!isValidDirectedRelationshipSource(eClass, source) || !(target instanceof Element)) {
			return false;
		}
		// A dependency may relate an element to itself; the self check below applies only to the
		// other kinds.
		if (isDependency(eClass)) {
			if (!(target instanceof NamedElement)) {
				return false;
			}
			// Implementation and Substitution must also fit their extra single reference besides
			// the suppliers; other dependencies need only a named target.
			EReference extra = findTargetReference(eClass, (EObject) target);
			return !needsTargetReference(eClass) || extra != null;
		}
		// Relationships that are not dependencies never relate an element to itself.
		return source != target && findTargetReference(eClass, (EObject) target) != null;
	}

	private static boolean needsTargetReference(EClass eClass) {
		return eClass == UML2.getImplementation() || eClass == UML2.getSubstitution();
	}

	/**
	 * The reference of a relationship, other than the dependency ends, that
	 * holds its target: single valued, not containment, changeable, not the
	 * one to its owner.
	 * 
	 * @param eClass a metaclass of relationships
	 * @param target a target
	 * @return the reference, or null
	 */
	public static EReference findTargetReference(EClass eClass, EObject target) {
		for (Iterator i = eClass.getEAllReferences().iterator(); i.hasNext();) {
			EReference ref = (EReference) i.next();
			// Filters for one plain settable link. Lists such as clients and suppliers are
			// skipped, as are containment and container links, derived or transient features, and
			// references whose opposite contains (the link to the owner). The first match in
			// getEAllReferences order is returned.
			if (!ref.isMany() && !ref.isContainment() && !ref.isContainer()
				&& ref.isChangeable() && !ref.isDerived() && !ref.isTransient()
				&& (ref.getEOpposite() == null || !ref.getEOpposite().isContainment())
				&& ref.getEReferenceType().isInstance(target)) {
				return ref;
			}
		}
		return null;
	}

	/**
	 * @param relationship a directed relationship
	 * @param target a new target
	 * @return whether it can be the target of the relationship
	 */
	public static boolean isValidTarget(DirectedRelationship relationship, Object target) {
		if (!(target instanceof Element)) {
			return false;
		}
		if (relationship instanceof Dependency) {
			return target instanceof NamedElement && (!needsTargetReference(relationship.eClass())
				|| findTargetReference(relationship.eClass(), (EObject) target) != null);
		}
		return findTargetReference(relationship.eClass(), (EObject) target) != null;
	}

	/**
	 * Makes the element the only target of the relationship. Must run in a
	 * write operation.
	 * 
	 * @param relationship a directed relationship
	 * @param target the new target
	 */
	public static void setTarget(DirectedRelationship relationship, EObject target) {
		// A dependency's suppliers are cleared before the new target is added, so it ends with
		// exactly one supplier.
		if (relationship instanceof Dependency) {
			List suppliers = ((Dependency) relationship).getSuppliers();
			suppliers.clear();
			suppliers.add(target);
		}
		// This runs for dependencies too, so the extra single reference of an Implementation or
		// Substitution stays in step with its supplier.
		EReference ref = findTargetReference(relationship.eClass(), target);
		if (ref != null) {
			relationship.eSet(ref, target);
		}
	}

	/**
	 * Makes the element the only source of the relationship: the client of a
	 * dependency, else the owner of the relationship. Must run in a write
	 * operation.
	 * 
	 * @param relationship a directed relationship
	 * @param source the new source
	 */
	public static void setSource(DirectedRelationship relationship, EObject source) {
		// The client list is replaced, so the dependency ends with exactly one client.
		if (relationship instanceof Dependency) {
			List clients = ((Dependency) relationship).getClients();
			clients.clear();
			clients.add(source);
			// The dependency is also added to a many-valued feature of the new client only while
			// it sits in a classifier; a single-valued feature is left unset.
			if (relationship.eContainer() instanceof Classifier) {
				EReference feature = MetaModelUtil.findFeature(source.eClass(), relationship.eClass());
				if (feature != null && feature.isMany()) {
					((List) source.eGet(feature)).add(relationship);
				}
			}
			return;
		}
		EReference feature = MetaModelUtil.findFeature(source.eClass(), relationship.eClass());
		if (feature != null) {
			// A list feature gets the relationship appended; a single-valued feature has its
			// previous value replaced.
			if (feature.isMany()) {
				((List) source.eGet(feature)).add(relationship);
			} else {
				source.eSet(feature, relationship);
			}
		}
	}

	/**
	 * @param source a candidate end
	 * @param navigable whether the end at the other side must be navigable,
	 *            that is owned by this end
	 * @return whether an association can start at the element
	 */
	public static boolean isValidAssociationSource(Object source, boolean navigable) {
		// The association needs a package to own it, so the end must be a classifier inside a
		// package.
		if (!(source instanceof Classifier) || ((Classifier) source).getNearestPackage() == null) {
			return false;
		}
		// A navigable opposite end is owned by this classifier, so the classifier must offer owned
		// attributes.
		return !navigable || AssociationOperations.getOwnedAttributes((EObject) source) != null;
	}

	/**
	 * @param target a candidate end
	 * @param navigable whether the end at the other side must be navigable
	 * @return whether an association can end at the element
	 */
	public static boolean isValidAssociationTarget(Object target, boolean navigable) {
		// Both ends follow the same rules.
		return isValidAssociationSource(target, navigable);
	}

	/**
	 * @param source the source
	 * @param target the target
	 * @param end1Navigable whether the end at the target is navigable
	 * @param end2Navigable whether the end at the source is navigable
	 * @return whether an association can relate them
	 */
	public static boolean isValidAssociation(Object source, Object target,
			boolean end1Navigable, boolean end2Navigable) {
		return isValidAssociationSource(source, end1Navigable)
			&& isValidAssociationTarget(target, end2Navigable);
	}

	/**
	 * @param source a candidate end of a link
	 * @return whether it is an instance specification
	 */
	public static boolean isValidInstanceSpecification(Object source) {
		return source instanceof InstanceSpecification;
	}

	/**
	 * @param source a candidate end of a link
	 * @param target the other end
	 * @return whether both are instance specifications
	 */
	public static boolean isValidInstanceSpecification(Object source, Object target) {
		return source instanceof InstanceSpecification && target instanceof InstanceSpecification;
	}
}
