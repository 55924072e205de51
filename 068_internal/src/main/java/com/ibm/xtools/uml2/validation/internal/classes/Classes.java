/*
 * Checks a set of UML2 model constraints, choosing the check by the suffix of the current
 * constraint id. Each check casts the validation target to the element type it expects and returns
 * whether the element passes. The checks cover association specialization, property multiplicity,
 * subsetting and redefinition, derived unions, package member visibility, dependency suppliers and
 * association-class reflexivity. Some checks report offending elements through ctx.addResult, and
 * one puts a value into the extractions map. The checks share no state beyond the context and map
 * passed in.
 */
package com.ibm.xtools.uml2.validation.internal.classes;

import com.ibm.xtools.emf.validation.IValidationContext;
import com.ibm.xtools.emf.validation.internal.util.IConstraintWithExtractions;
import com.ibm.xtools.uml2.validation.internal.ConstraintHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.uml2.Association;
import org.eclipse.uml2.AssociationClass;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Dependency;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Namespace;
import org.eclipse.uml2.PackageableElement;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.VisibilityKind;

/**
 * Validation constraint implementations for UML2 classes
 * package.
 */
public class Classes
		implements IConstraintWithExtractions {
	
	/**
	 * Suffixes are matched with endsWith, so any id prefix selects the same check. The first
	 * matching suffix wins, and an id that matches none passes with true. Each check's cast
	 * assumes the constraint is bound to that element type.
	 */
	public boolean validate(IValidationContext ctx, Map extractions) {
		String id = ctx.getCurrentConstraintId();
		
		if (id.endsWith("associations.endCount"))
			return specializingAssociationEndCount(ctx, extractions);
		else if (id.endsWith("associations.specializingEnds"))
			return specializingAssociationEnds(ctx, extractions);
		else if (id.endsWith("properties.compAggUpper"))
			return propertyCompAggUpper(ctx, extractions);
		else if (id.endsWith("properties.subsetContext"))
			return propertySubsetContext(ctx, extractions);
		else if (id.endsWith("properties.navigability"))
			return propertyNavigability(ctx, extractions);
		else if (id.endsWith("properties.subsetTypeAndUpper"))
			return propertySubsetTypeAndUpper(ctx, extractions);
		else if (id.endsWith("properties.readOnly"))
			return propertyReadOnly(ctx, extractions);
		else if (id.endsWith("properties.derivedUnion"))
			return propertyDerivedUnion(ctx, extractions);
		else if (id.endsWith("properties.derivedUnionReadOnly"))
			return propertyDerivedUnionReadOnly(ctx, extractions);
		else if (id.endsWith("packages.memberVisibility"))
			return packagesMemberVisibility(ctx, extractions);
		else if (id.endsWith("dependencies.permissionSupplier"))
			return permissionSuppliedByNamespace(ctx, extractions);
		else if (id.endsWith("assocClasses.reflexive"))
			return assocClassesNonReflexive(ctx, extractions);
		
		return true;
	}
	
	/**
	 * Passes only when every parent that is an Association has as many member ends as the target.
	 * On each mismatch, "expected" is overwritten, so with several mismatched parents it holds the
	 * last one's count. For example, a ternary association specializing a binary one stores 2 and
	 * fails.
	 */
	private static boolean specializingAssociationEndCount(
			IValidationContext ctx, Map extractions) {

		Association assoc = (Association) ctx.getTarget();
		int myMemberEndSize = assoc.getMemberEnds().size();
		List resultLocus = new java.util.ArrayList();
		
		// Parents that are not associations are ignored.
		Set parents = assoc.parents();
		Iterator iter = parents.iterator();
		while (iter.hasNext()) {
			Classifier next = (Classifier) iter.next();
			if (next instanceof Association) {
				Association nextAssoc = (Association) next;
				int expected = nextAssoc.getMemberEnds().size();
				if (expected != myMemberEndSize) {
					resultLocus.add(next);
					extractions.put("expected", new Integer(expected));
				}
			}
		}
		
		boolean result = resultLocus.isEmpty();

		if (!result)
			resultLocus.add(0, assoc);
		
		return result;
	}
	
	/**
	 * Only binary associations with at least one parent are checked; all others pass. Each parent
	 * association whose ends do not correspond is reported.
	 */
	private static boolean specializingAssociationEnds(IValidationContext ctx,
			Map extractions) {
		
		Association special = (Association) ctx.getTarget();
		boolean result = true;
		
		Set parents = special.parents();
		if (!parents.isEmpty()) {
			List ends = special.getMemberEnds();
			if (ends.size() == 2) {
				Property end1 = (Property) ends.get(0);
				Property end2 = (Property) ends.get(1);
				
				// The pairing of end types to ends does not affect the outcome, because
				// endsCorrespond tries both pairings.
				Type type1 = end2.getType();
				Type type2 = end1.getType();
				
				if ((type1 != null) && (type2 != null)) {
					Iterator iter = parents.iterator();
					while (iter.hasNext()) {
						Classifier next = (Classifier) iter.next();
						
						if ((next instanceof Association)
								&& (!endsCorrespond((Association) next, type1,
										type2))) {

							result = false;
							ctx.addResult(next);
						}
					}
				} else
					result = false;
			}
		}
		
		return result;
	}

	/**
	 * True only when the parent is binary, both of its ends are typed, and the two given types
	 * conform to the parent's end types in one of the two pairings. For example, Car–Wheel under
	 * Vehicle–Part passes if Car conforms to Vehicle and Wheel to Part, in either end order.
	 */
	private static boolean endsCorrespond(Association assoc, Type t1,
			Type t2) {
	
		List ends = assoc.getMemberEnds();
		boolean result = true;
		
		if (ends.size() != 2) {
			result = false;
		} else {
			Type type1 = ((Property) ends.get(0)).getType();
			Type type2 = ((Property) ends.get(1)).getType();

			if ((type1 != null) && (type2 != null)) {
				if ((ConstraintHelper.conformsTo(t1, type1) && ConstraintHelper
						.conformsTo(t2, type2))
						|| (ConstraintHelper.conformsTo(t1, type2) && ConstraintHelper
								.conformsTo(t2, type1)))
					return true;
				else
					return false;
			} else
				result = false;
		}
		
		return result;
	}

	/**
	 * If the other end of a binary association is composite, this end's upper bound must be 0 or
	 * 1. The value -1, meaning unlimited, fails. For example, a composite opposite with an upper
	 * bound of 5 fails. Properties with no binary association pass.
	 */
	private static boolean propertyCompAggUpper(IValidationContext ctx,
			Map extractions) {
		
		boolean result = true;
		Property property = (Property) ctx.getTarget();
		Property pseudoOpposite = getPseudoOpposite(property);
		
		if (pseudoOpposite != null) {
			result = ConstraintHelper.implies(pseudoOpposite.isComposite(),
					(property.upperBound() != -1)
							&& (property.upperBound() <= 1));
		}
		
		return result;
	}

	/**
	 * Returns the other member end, chosen by identity, or null when there is no association or
	 * the association does not have exactly two ends.
	 */
	private static Property getPseudoOpposite(Property property) {
		Property result = null;
		
		Association assoc = property.getAssociation();
		
		if (assoc != null) {
			List ends = assoc.getMemberEnds();
			
			if (ends.size() == 2) {
				result = (ends.get(0) == property) ? (Property) ends.get(1)
						: (Property) ends.get(0);
			}
		}
		
		return result;
	}

	/**
	 * Fails as soon as the property has no owning class while any property it subsets or redefines
	 * has one. No results are added.
	 */
	private static boolean propertyNavigability(IValidationContext ctx,
			Map extractions) {

		Property property = (Property) ctx.getTarget();
		
		Iterator iter = property.getSubsettedProperties().iterator();
		while (iter.hasNext()) {
			Property next = (Property) iter.next();
			if ((next.getClass_() != null) && (property.getClass_() == null))
				return false;
		}
		
		iter = property.getRedefinedProperties().iterator();
		while (iter.hasNext()) {
			Property next = (Property) iter.next();
			if ((next.getClass_() != null) && (property.getClass_() == null))
				return false;
		}

		return true;
	}

	/**
	 * A read-only property must not be owned by an Association.
	 */
	private static boolean propertyReadOnly(IValidationContext ctx,
			Map extractions) {
		
		Property property = (Property) ctx.getTarget();
		return ConstraintHelper.implies(property.isReadOnly(), !(property
				.getOwner() instanceof Association));
	}

	/**
	 * An untyped property passes. Otherwise, each subsetted property must be typed, have a type
	 * the property conforms to, and have an upper bound no lower than the property's own.
	 */
	private static boolean propertySubsetTypeAndUpper(IValidationContext ctx,
			Map extractions) {
		
		boolean result = true;
		Property property = (Property) ctx.getTarget();
		Type type = property.getType();
		int upper = property.upperBound();

		if (type != null) {
			Iterator iter = property.getSubsettedProperties().iterator();
			while (iter.hasNext()) {
				Property next = (Property) iter.next();

				if ((next.getType() == null)
						|| (!ConstraintHelper.conformsTo(type, next.getType()))) {
					result = false;
					break;
				}
				// an upper bound of -1 means unlimited
				int nextUpper = next.upperBound();
				// An unlimited subsetted bound accepts any upper bound. For example, with a
				// subsetted bound of 3, an upper bound of 2 passes, while 4 or -1 fails.
				if ((nextUpper != -1) && ((upper == -1) || (upper > nextUpper))) {
					result = false;
					break;
				}
			}
		}
		
		return result;
	}

	/**
	 * A derived union must also be derived.
	 */
	private static boolean propertyDerivedUnion(IValidationContext ctx,
			Map extractions) {
		
		Property property = (Property) ctx.getTarget();
		return ConstraintHelper.implies(property.isDerivedUnion(), property
				.isDerived());
	}

	/**
	 * A derived union must also be read-only.
	 */
	private static boolean propertyDerivedUnionReadOnly(
			IValidationContext ctx, Map extractions) {

		Property property = (Property) ctx.getTarget();
		return ConstraintHelper.implies(property.isDerivedUnion(), property
				.isReadOnly());
	}

	/**
	 * Each subsetting context of the property must conform to at least one subsetting context of
	 * every property it subsets. A property that subsets others but has no contexts fails.
	 */
	private static boolean propertySubsetContext(IValidationContext ctx,
			Map extractions) {
		
		Property property = (Property) ctx.getTarget();
		boolean result = true;
		
		if (!property.getSubsettedProperties().isEmpty()) {
			Set contexts = property.subsettingContext();
			
			if (!contexts.isEmpty()) {
				Iterator iter = contexts.iterator();
				while (iter.hasNext()) {
					Type context = (Type) iter.next();

					Iterator spIter = property.getSubsettedProperties()
							.iterator();
					while (spIter.hasNext()) {
						Property subsetted = (Property) spIter.next();
						boolean conforms = false;

						Iterator scIter = subsetted.subsettingContext()
								.iterator();
						while (scIter.hasNext()) {
							Type nextSc = (Type) scIter.next();
							if (ConstraintHelper.conformsTo(context, nextSc)) {
								conforms = true;
								break;
							}
						}

						if (!conforms) {
							result = false;
							// This break leaves only the loop over subsetted properties. The
							// remaining contexts are still scanned, but the result stays false.
							break;
						}
					}
				}
			} else
				result = false;
		}
		
		return result;
	}
	
	/**
	 * Each owned member must be public or private, or have no visibility set. Every other member,
	 * such as a protected one, is reported, and the scan continues. The cast assumes that all
	 * owned members are PackageableElements.
	 */
	private static boolean packagesMemberVisibility(IValidationContext ctx,
			Map extractions) {
		
		org.eclipse.uml2.Package pkg = (org.eclipse.uml2.Package) ctx
				.getTarget();
		
		boolean result = true;

		Iterator iter = pkg.getOwnedMembers().iterator();
		while (iter.hasNext()) {
			PackageableElement next = (PackageableElement) iter.next();
			VisibilityKind visibility = next.getVisibility();
			
			if ((visibility != null)
					&& (visibility != VisibilityKind.PUBLIC_LITERAL)
					&& (visibility != VisibilityKind.PRIVATE_LITERAL)) {
				
				result = false;
				ctx.addResult(next);
			}
		}
		
		return result;
	}
	
	/**
	 * Every supplier of the dependency must be a Namespace. Each supplier that is not is reported.
	 */
	private static boolean permissionSuppliedByNamespace(IValidationContext ctx,
			Map extractions) {

		boolean result = true;
		Collection suppliers = ((Dependency) ctx.getTarget()).getSuppliers();
		
		Iterator iter = suppliers.iterator();
		while (iter.hasNext()) {
			NamedElement next = (NamedElement) iter.next();
			
			if (!(next instanceof Namespace)) {
				result = false;
				ctx.addResult(next);
			}
		}
		
		return result;
	}
	
	/**
	 * No member end type may conform to the association class, or the class to it. On failure,
	 * both the end and its type are reported. Untyped ends are skipped.
	 */
	private static boolean assocClassesNonReflexive(IValidationContext ctx,
			Map extractions) {

		AssociationClass assoc = (AssociationClass) ctx.getTarget();
		boolean result = true;
		List memberEnds = assoc.getMemberEnds();
		
		Iterator iter = memberEnds.iterator();
		while (iter.hasNext()) {
			Property next = (Property) iter.next();
			Type type = next.getType();
			
			if (type != null) {
				if (ConstraintHelper.conformsTo(type, assoc)
						|| ConstraintHelper.conformsTo(assoc, type)) {
					result = false;
					ctx.addResult(next);
					ctx.addResult(type);
				}
			}
		}
		
		return result;
	}
}
