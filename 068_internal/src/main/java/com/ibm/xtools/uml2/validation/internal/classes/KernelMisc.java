package com.ibm.xtools.uml2.validation.internal.classes;

import com.ibm.xtools.emf.validation.IValidationContext;
import com.ibm.xtools.emf.validation.internal.util.IConstraintWithExtractions;
import com.ibm.xtools.uml2.validation.internal.ConstraintHelper;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.ElementImport;
import org.eclipse.uml2.InstanceSpecification;
import org.eclipse.uml2.MultiplicityElement;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Namespace;
import org.eclipse.uml2.PackageImport;
import org.eclipse.uml2.PackageableElement;
import org.eclipse.uml2.Slot;
import org.eclipse.uml2.StructuralFeature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.VisibilityKind;

/**
 * Each validate call runs one of several constraints, chosen by the suffix of the current
 * constraint id; the extractions map is filled only on failure.
 */
public class KernelMisc implements IConstraintWithExtractions {
	@Override
public boolean validate(IValidationContext ctx, Map extractions) {
		String id = ctx.getCurrentConstraintId();
		// Suffixes are tested in order and the first match wins. An id that matches no suffix
		// falls through and passes.
		if(id.endsWith("element.selfOwned")) {
			return elementSelfOwned(ctx, extractions);
		} else if(id.endsWith("element.needsOwner")) {
			return elementNeedsOwnerHasOne(ctx, extractions);
		} else if(id.endsWith("namedElement.noVisibility")) {
			return namedElementVisibility(ctx, extractions);
		} else if(id.endsWith("namespace.distinctMembers")) {
			return namespaceMembersDistinguishable(ctx, extractions);
		} else if(id.endsWith("element.importVisibility")) {
			return elementImportVisibility(ctx, extractions);
		} else if(id.endsWith("element.importedElementVisibility")) {
			return importedElementVisibility(ctx, extractions);
		} else if(id.endsWith("packageImport.visibility")) {
			return packageImportVisibility(ctx, extractions);
		} else if(id.endsWith("mult.nonZero")) {
			return multiplicityNonZeroCardinality(ctx, extractions);
		} else if(id.endsWith("mult.lowerNonNegative")) {
			return multiplicityLowerNonNeg(ctx, extractions);
		} else if(id.endsWith("mult.upperVsLower")) {
			return multiplicityUpperVsLower(ctx, extractions);
		} else if(id.endsWith("constraint.reflexive")) {
			return constraintNotReflexive(ctx, extractions);
		} else if(id.endsWith("instanceSpec.slotFeature")) {
			return instanceSlotDefinedByFeature(ctx, extractions);
		} else if(id.endsWith("instanceSpec.featureSlot")) {
			return instanceFeatureDefinesOneSlot(ctx, extractions);
		}
		
		return true;
	}
	
	/**
	 * [1] An element may not directly or indirectly own itself.
	 * 	self->closure(o | o.owner())->excludes(self)
	 * 
	 * 	Element::selfOwned
	 */
	private static boolean elementSelfOwned(IValidationContext ctx, Map extractions) {
		EObject element = ctx.getTarget();
		boolean result = true;
		EObject parent;
		
		// Walks up the containment chain and stops at a root, whose eContainer is null.
		while(element != null) {
			parent = element.eContainer();
			
			// Fails only when an element's container is the element itself.
			if(parent == element) {
				// owned by self
				result = false;
				break;
			}
			
			element = parent;
		}
		
		return result;
	}
	
	/**
	 * [2] mustBeOwned() implies owner->notEmpty()
	 * 
	 * Element::NeedsOwnerHasOne
	 */
	private static boolean elementNeedsOwnerHasOne(IValidationContext ctx, Map extractions) {
		Element element = (Element)ctx.getTarget();
		
		// Passes whenever mustBeOwned() is false; otherwise an owner must be present.
		return ConstraintHelper.implies(
				element.mustBeOwned(),
				element.eContainer() != null);
	}
	
	/**
	 * [1] The visibility of an element import must be public or private.
	 * 	visibility=(VisibilityKind#public or VisibilityKind#private)
	 * 
	 * 	ElementImport::importVisibility
	 */
	private static boolean elementImportVisibility(IValidationContext ctx, Map extractions) {
		ElementImport elementImport = (ElementImport)ctx.getTarget();
		boolean result;
		
		// A null visibility fails, as does any literal other than public or private.
		result = (elementImport.getVisibility() == VisibilityKind.PUBLIC_LITERAL)
			  || (elementImport.getVisibility() == VisibilityKind.PRIVATE_LITERAL);
		
		return result;
	}
	
	/**
	 * [2] The visibility of the imported element must be public in its owning namespace.
	 * 	importedElement.visibility=VisibilityKind#public or importedElement.visibility is empty
	 * 
	 * 	ElementImport::importedElementVisibility
	 */
	private static boolean importedElementVisibility(IValidationContext ctx, Map extractions) {
		ElementImport elementImport = (ElementImport)ctx.getTarget();
		PackageableElement importedElement = elementImport.getImportedElement();
		boolean result;
		
		// An import with no imported element always fails, and "imported" is then put as null.
		if(importedElement == null) {
			result = false;
		} else {
			// An unset (null) visibility counts as public here.
			result = (importedElement.getVisibility() == VisibilityKind.PUBLIC_LITERAL)
					|| (importedElement.getVisibility() == null);
		}
		
		if(!result) {
			extractions.put("imported", importedElement);
		}
		
		return result;
	}
	
	/**
	 * [1] If a namedElement has no owningNamespace, then no visibility is defined.
	 * 	namespace->isEmpty() implies visibility->isEmpty()
	 * 
	 * 	NamedElement::noVisibility
	 */
	private static boolean namedElementVisibility(IValidationContext ctx, Map extractions) {
		NamedElement namedElement = (NamedElement)ctx.getTarget();
		// PackageableElement has its own visibility feature, so eIsSet must be asked about that
		// feature and not the NamedElement one.
		EStructuralFeature visibilityFeature = (namedElement instanceof PackageableElement)
				? (EStructuralFeature)UML2Package.eINSTANCE.getPackageableElement_PackageableElement_visibility()
				: (EStructuralFeature)UML2Package.eINSTANCE.getNamedElement_Visibility();
		
		// eIsSet tells an explicitly set visibility apart from the default. Only elements without
		// a namespace are checked.
		return ConstraintHelper.implies(
				namedElement.getNamespace() == null,
				!namedElement.eIsSet(visibilityFeature));
	}
	
	/**
	 * [2] The visibility of a package import must be public or private.
	 * 	visibility=(VisibilityKind#public or VisibilityKind#private)
	 * 
	 * 	PackageImport::visibility
	 */
	private static boolean packageImportVisibility(IValidationContext ctx, Map extractions) {
		PackageImport packImport = (PackageImport)ctx.getTarget();
		VisibilityKind visibility = packImport.getVisibility();
		boolean result;
		
		result = (visibility == VisibilityKind.PUBLIC_LITERAL)
			  || (visibility == VisibilityKind.PRIVATE_LITERAL);
		
		if(!result) {
			extractions.put("package", packImport.getImportedPackage());
			// The name is put, not the literal, and null stays null for an unset visibility.
			extractions.put("visibility", (visibility == null) ? null : visibility.getName());
		}
		
		return result;
	}
	
	/**
	 * [2] Upper bound of multiplicity element must not be zero.
	 * 	self.upper>0
	 * 
	 * 	MultiplicityElement::nonZero (duplicates {@link MultiplicityElement::upperVsLower})
	 */
	private static boolean multiplicityNonZeroCardinality(IValidationContext ctx, Map extractions) {
		MultiplicityElement mult = (MultiplicityElement)ctx.getTarget();
		boolean result;
		
		// Checked only when an upper value is given. An upper of -1 (*) passes; 0 fails and
		// reports "0".
		result = ConstraintHelper.implies(mult.getUpperValue() != null,
				// upperBound() of unlimited specification is -1
				(mult.upperBound() == -1) || (mult.upperBound() > 0));
		
		if(!result) {
			extractions.put("upper", String.valueOf(mult.upperBound()));
		}
		
		return result;
	}
	
	/**
	 * [3] The lower bound must be a non-negative integer literal.
	 * 	self.lower >= 0
	 * 
	 * 	MultiplicityElement::lowerNonNegative (duplicates {@link MultiplicityElement::upperVsLower})
	 */
	private static boolean multiplicityLowerNonNeg(IValidationContext ctx, Map extractions) {
		MultiplicityElement mult = (MultiplicityElement)ctx.getTarget();
		boolean result;
		
		// Checked only when a lower value is given; for example, a lower of -1 fails and reports
		// "-1".
		result = ConstraintHelper.implies(mult.getLowerValue() != null,
				mult.lowerBound() >= 0);
		
		if(!result) {
			extractions.put("lower", String.valueOf(mult.lowerBound()));
		}
		
		return result;
	}
	
	/**
	 * [4] The upper bound must be greater than or equal to the lower bound.
	 * 	(upper->notEmpty() and lower>0) implies (upper=*, or upper>=lower)
	 * 
	 * 	MultiplicityElement::upperVsLower
	 */
	private static boolean multiplicityUpperVsLower(IValidationContext ctx, Map extractions) {
		MultiplicityElement mult = (MultiplicityElement)ctx.getTarget();
		int lower = mult.lowerBound();
		int upper = mult.upperBound();
		boolean result;
		
		// Applies only when both bounds are given. Lower 3 with upper 2 fails; lower 3 with * (-1)
		// passes.
		result = ConstraintHelper.implies(
				(mult.getLowerValue() != null) && (mult.getUpperValue() != null),
				// upperBound() of unlimited specification is -1
				(upper == -1) || (upper >= lower));
		
		// Both bound values are added as results so that both are marked.
		if(!result) {
			extractions.put("upper", String.valueOf(upper));
			extractions.put("lower", String.valueOf(lower));
			
			// highlight both bounds
			if(mult.getLowerValue() != null) {
				ctx.addResult(mult.getLowerValue());
			}
			if(mult.getUpperValue() != null) {
				ctx.addResult(mult.getUpperValue());
			}
		}
		
		return result;
	}
	
	/**
	 * [1] A constraint cannot be used to constrain itself.
	 * 	not constrainedElement->includes(self)
	 * 
	 * 	Constraint::notReflexive
	 */
	private static boolean constraintNotReflexive(IValidationContext ctx, Map extractions) {
		Constraint constraint = (Constraint)ctx.getTarget();
		
		// Only direct membership is tested; a constraint reached through another constrained
		// element is not found.
		return !constraint.getConstrainedElements().contains(constraint);
	}
	
	/**
	 * [1] The defining feature for a slot must be a feature of the classifiers of the
	 * 		instance specification that owns the slot.
	 * 	definingFeature.isCompatibleWith(self)
	 * 
	 * 	InstanceSpecification::slotFeature
	 */
	private static boolean instanceSlotDefinedByFeature(IValidationContext ctx, Map extractions) {
		boolean result = true;
	
		InstanceSpecification instance = (InstanceSpecification)ctx.getTarget();
		Collection slots = instance.getSlots();
		Iterator iter = slots.iterator();
		
		// Every slot is checked, and each failing slot is added as its own result instead of
		// stopping at the first.
		while(iter.hasNext()) {
			Slot next = (Slot)iter.next();
			
			// An instance with no classifiers fails every slot it has.
			if(!featureDefinedByClassifiers(instance, next.getDefiningFeature())) {
				// fail
				result = false;
				ctx.addResult(next);
			}
		}
		
		return result;
	}
	
	/**
	 * Determines whether a &lt;feature&gt; is represented by any of its
	 * 		&lt;classifiers&gt;.
	 * 
	 * @param instance the instance-specification
	 * @param feature the candidate feature for one of the &lt;instance&gt;'s slots
	 * @return whether the <code>&lt;feature&gt;</code> is defined by
	 * 		any of the <code>&lt;instance&gt;</code>'s <code>classifiers</code>
	 */
	private static boolean featureDefinedByClassifiers(InstanceSpecification instance, StructuralFeature feature) {
		boolean result = false;
		
		// Features are taken from allFeatures(), so inherited features count as defining features.
		Iterator iter = instance.getClassifiers().iterator();
		
		while(iter.hasNext()) {
			Classifier next = (Classifier)iter.next();
			
			if(next.allFeatures().contains(feature)) {
				result = true;
				break;
			}
		}
		
		return result;
	}
	
	/**
	 * [2] A structural feature must not have more than one value in an instance specification.
	 * 	structuralFeature->select(f | slot->select(s : Slot | s.definingFeature = f)->size() = 1)->forAll(g | self.slot->select(s : Slot | s.definingFeature = g)->size() > 1) = false
	 * 
	 * 	InstanceSpecification::featureSlot
	 */
	private static boolean instanceFeatureDefinesOneSlot(IValidationContext ctx, Map extractions) {
		boolean result = true;
		
		InstanceSpecification instance = (InstanceSpecification)ctx.getTarget();
		// A feature shared by several classifiers is checked, and possibly reported, once for each
		// classifier.
		Iterator iter = instance.getClassifiers().iterator();

		while(iter.hasNext()) {
			Classifier classifier = (Classifier)iter.next();
			Iterator inner = classifier.allFeatures().iterator();
		
			while(inner.hasNext()) {
				Object nextFeature = inner.next();
				if(!(nextFeature instanceof StructuralFeature)) {
					continue;
				}
				StructuralFeature feature = (StructuralFeature)nextFeature;
			
				if(tooManySlots(feature, instance)) {
					// fail
					result = false;
					ctx.addResult(feature);
				}
			}
		}

		return result;
	}
	
	/**
	 * Validation rule [2] of {@link InstanceSpecification} checks that
	 * 		there cannot be multiple <code>Slots</code> of the same
	 * 		<code>DefiningFeature</code> in the instance.  This method
	 * 		checks that for the given <code>&lt;feature&gt;</code>.
	 * 
	 * @param feature the candidate feature
	 * @param instance the containing instance specification
	 * @return whether there is more than one of the <code>Slots</code> of
	 * 		the <code>&lt;instance&gt;</code> are defined by the
	 * 		<code>&lt;feature&gt;</code>
	 */
	private static boolean tooManySlots(StructuralFeature feature, InstanceSpecification instance) {
		// Counting stops at 2 because only "more than one" matters.
		int count = 0; // has to be more than one
        Iterator iter = instance.getSlots().iterator();
	            
        while(iter.hasNext()) {
        	if(feature.equals(((Slot)iter.next()).getDefiningFeature())) {
        		count++;
        	}
        		
        	if(count > 1) {
        		break;
        	}
        }
	        
        if(count > 1) {
        	// fail
        	return true;
        }
        
        return false;
	}
	
	/**
	 * [2] The members of a Namespace are distinguishable within it.
	 * 	owningNamespace->notEmpty() implies
	 * 			owningNamespace.member->select(m | self.isDistinguishableFrom(m, owningNamespace)) -> includes (self)
	 * 
	 * 	Namespace::distinctMembers
	 */
	private static boolean namespaceMembersDistinguishable(IValidationContext ctx, Map extractions) {
		boolean result = true;
		// In batch mode (null event type) only Namespace targets are checked, and other targets
		// pass. A live event checks the target against its siblings instead.
		EObject target = ctx.getTarget();
		
		// batch mode with a model selected to validate: only defined for namespaces
		if(ctx.getEventType().isNull() && (target instanceof Namespace)) {
			result = namespaceMembersDistinguishableBatch(ctx, extractions);
		} else if(!ctx.getEventType().isNull()) {
			result = namespaceMembersDistinguishableLive(ctx, extractions);
		}
		
		return result;
	}
	
	/**
	 * Compares every ordered pair of members and stops at the first pair that cannot be told
	 * apart.
	 */
	private static boolean namespaceMembersDistinguishableBatch(IValidationContext ctx, Map extractions) {
		Namespace namespace = (Namespace)ctx.getTarget();
		Collection members = namespace.getMembers();
		// The helper caches member names, so each member's names are computed once per call rather
		// than once per pair.
		NamespaceHelper helper = new NamespaceHelper(namespace);
		Iterator outer = members.iterator();
		
		while(outer.hasNext()) {
			NamedElement outerNext = (NamedElement)outer.next();
			Iterator inner = members.iterator();
			
			while(inner.hasNext()) {
				NamedElement innerNext = (NamedElement)inner.next();
				
				// Identity, not equals, skips comparing a member with itself.
				if((outerNext != innerNext) && !helper.isDistinguishableFrom(outerNext, innerNext)) {
					// fail
					ctx.addResult(outerNext);
					ctx.addResult(innerNext);
					extractions.put("namespace", namespace);
					extractions.put("name", outerNext);
					// Only the first clash is reported; later clashes are not added as results.
					return false;
				}
			}
		}
		
		return true;
	}
	
	/**
	 * Checks only the target against the other members of its own namespace.
	 */
	private static boolean namespaceMembersDistinguishableLive(IValidationContext ctx, Map extractions) {
		boolean result = true;
		NamedElement target = (NamedElement)ctx.getTarget();
		Namespace namespace = target.getNamespace();
		
		// An unnamed target, or one with no namespace, passes without any comparison.
		if((target.getName() != null) && (namespace != null)) {
			Collection members = namespace.getMembers();
			NamespaceHelper helper = new NamespaceHelper(namespace);
			Iterator iter = members.iterator();
			
			// The loop ends at the first member the target clashes with.
			while(result && iter.hasNext()) {
				NamedElement next = (NamedElement)iter.next();
				
				if((next != target) && !helper.isDistinguishableFrom(next, target)) {
					// fail
					ctx.addResult(next);	// register our parent as well
					ctx.addResult(namespace);
					extractions.put("namespace", namespace);
					extractions.put("name", target);
					result = false;
				}
			}
		}
		
		return result;
	}

}
