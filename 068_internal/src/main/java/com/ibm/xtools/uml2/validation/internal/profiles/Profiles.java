/*
 * Checks UML2 profile rules: whether an extension has exactly two ends, one of them a metaclass
 * end not owned by the extension; the multiplicity and composite aggregation of extension ends;
 * that referenced metaclasses are plain Classes that nothing in the profile specializes; that
 * metaclasses and metamodels share one root package; and that stereotypes generalize only
 * stereotypes and are abstract or reach an extension. validate routes each call by the suffix of
 * the current constraint id, then casts the context target to the type that rule expects. The two
 * extension-end rules record the owning association under the "extension" key in the extractions
 * map when they fail. The other rules ignore that map.
 */
package com.ibm.xtools.uml2.validation.internal.profiles;

import com.ibm.xtools.emf.validation.IValidationContext;
import com.ibm.xtools.emf.validation.internal.util.IConstraintWithExtractions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.uml2.AggregationKind;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Extension;
import org.eclipse.uml2.ExtensionEnd;
import org.eclipse.uml2.Generalization;
import org.eclipse.uml2.Package;
import org.eclipse.uml2.Profile;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Stereotype;

/**
 * <p>
 * EMF Validation constraints on UML2 Profiles.
 * </p>
 */
public class Profiles implements IConstraintWithExtractions {
	public boolean validate(IValidationContext ctx,
		Map extractions) {
		
		// Matching by suffix lets a fully qualified constraint id reach its check. None of the
		// eight suffixes ends another, so the order of the tests does not matter.
		String id = ctx.getCurrentConstraintId();
		
		if (id.endsWith("extensionNonOwnedEnd")) {
			return extensionNonOwnedEnd(ctx, extractions);
		} else if (id.endsWith("extensionIsBinary")) {
			return extensionBinary(ctx, extractions);
		} else if (id.endsWith("extensionEndMultiplicity")) {
			return extensionEndMultiplicity(ctx, extractions);
		} else if (id.endsWith("extensionEndComposite")) {
			return extensionEndComposite(ctx, extractions);
		} else if (id.endsWith("metaclassImport")) {
			return metaclassImports(ctx, extractions);
		} else if (id.endsWith("metamodelConsistency")) {
			return metamodelConsistency(ctx, extractions);
		} else if (id.endsWith("stereotypeGeneralization")) {
			return stereotypeGeneralization(ctx, extractions);
		} else if (id.endsWith("stereotypeConcrete")) {
			return stereotypeConcrete(ctx, extractions);
		}
		
		// Ids that match no suffix always pass.
		return true;
	}
	
	private static boolean extensionNonOwnedEnd(IValidationContext ctx,
			@SuppressWarnings("unused") Map extractions) {
		
		Extension extension = (Extension) ctx.getTarget();
		// The ends are copied into a new list so that removeAll does not alter the extension's own
		// member ends. What is left are the ends that the extension does not own.
		List metaclassEnd = new ArrayList(extension.getMemberEnds());
		metaclassEnd.removeAll(extension.getOwnedEnds());
		
		// Passes only if exactly one end is left and it is typed by a UML2 Class. For example, two
		// member ends with one of them owned leaves one metaclass end.
		if ((metaclassEnd.size() == 1) && (((Property) metaclassEnd.get(0)).getType() instanceof org.eclipse.uml2.Class)) {
			return true;
		}
		
		return false;
	}
	
	private static boolean extensionBinary(IValidationContext ctx,
			@SuppressWarnings("unused") Map extractions) {
		
		Extension extension = (Extension) ctx.getTarget();
		
		if (extension.getMemberEnds().size() == 2) {
			return true;
		}
		
		return false;
	}
	
	private static boolean extensionEndMultiplicity(IValidationContext ctx,
			Map extractions) {
		
		ExtensionEnd end = (ExtensionEnd) ctx.getTarget();
		// Allowed multiplicities are [0..1] and [1..1]. For example, [1..2] fails because upper is
		// not 1, and [2..2] fails on lower.
		boolean result = (end.lower() == 0 || end.lower() == 1)
				&& end.upper() == 1;
		
		if (!result) {
			// put the extension to extract for reporting the failure
			extractions.put("extension", end.getAssociation()); //$NON-NLS-1$
		}
		
		return result;
	}
	
	private static boolean extensionEndComposite(IValidationContext ctx,
			Map extractions) {
		
		ExtensionEnd end = (ExtensionEnd) ctx.getTarget();
		// Only composite aggregation passes. Shared and none both fail.
		boolean result = end.getAggregation() == AggregationKind.COMPOSITE_LITERAL;
		
		if (!result) {
			// put the extension to extract for reporting the failure
			extractions.put("extension", end.getAssociation()); //$NON-NLS-1$
		}
		
		return result;
	}

	private static boolean metaclassImports(IValidationContext ctx,
			@SuppressWarnings("unused") Map extractions) {
		
		boolean result = true;
		Profile profile = (Profile) ctx.getTarget();
		Collection metaclasses = profile.getReferencedMetaclasses();
		Iterator iter = metaclasses.iterator();
		
		// check that all referenced metamodel elements are UML2 Classes
		//    and that none of them has generalizations
		while (result && iter.hasNext()) {
			Element next = (Element) iter.next();
			
			// The instanceof test runs first, so the Classifier cast is only reached for Classes.
			// The loop condition stops at the first metaclass that fails.
			result = (next instanceof org.eclipse.uml2.Class)
					&& ((Classifier) next).getGeneralizations().isEmpty();
		}
		
		if (result) {
			// check across the whole profile for Classifiers that specialize
			//    any of the metaclasses
			result = !findSpecializations(profile, metaclasses);
		}
		
		return result;
	}

	/**
	 * Searches depth-first: first the types owned by this package, then each nested package. It
	 * returns true as soon as any classifier has a generalization whose general is one of the
	 * metaclasses.
	 */
	private static boolean findSpecializations(Package pkg, 
			Collection metaclasses) {
		
		boolean result = false;
		
		// find specializations in this package
		for (Iterator iter = pkg.getOwnedTypes().iterator(); !result
				&& iter.hasNext();) {

			Object next = iter.next();

			if (next instanceof Classifier) {
				Classifier classifier = (Classifier) next;

				for (Iterator iter2 = classifier.getGeneralizations().iterator(); iter2
						.hasNext();) {
					if (metaclasses.contains(((Generalization) iter2.next())
							.getGeneral())) {

						result = true;
						// The break leaves only the inner loop. The outer loop then stops because
						// of the !result test in its condition.
						break;
					}
				}
			}
		}
		
		// Nested packages are searched only if nothing was found at this level.
		if (!result) {
			// recurse into nested packages
			Iterator nestedPackages = pkg.getNestedPackages().iterator();
			
			while (!result && nestedPackages.hasNext()) {
				result = findSpecializations((Package) nestedPackages.next(),
						metaclasses);
			}
		}
		
		return result;
	}
	
	private static boolean metamodelConsistency(IValidationContext ctx,
			@SuppressWarnings("unused") Map extractions) {
		
		// check that all referenced metamodel elements and imported metamodels
		//    come from the same base metamodel
		Profile profile = (Profile) ctx.getTarget();
		Collection metaclasses = profile.getReferencedMetaclasses();
		// A Set merges metaclasses that share a root package. A null root also counts as one
		// distinct entry.
		Set baseMetamodels = new HashSet();
		Iterator iter = metaclasses.iterator();
		
		// first, get metamodel of each of the metaclasses
		while (iter.hasNext()) {
			Element next = (Element) iter.next();
			
			baseMetamodels.add(getBaseMetamodel(next));
		}
		
		// With two or more roots already found, the result is false anyway, so the metamodels are
		// only added when the count is zero or one.
		if (baseMetamodels.size() <= 1) {
			// got at most one metamodel; do the same for the imported metamodels
			//    in case there are no metaclasses
			Set metamodels = profile.getReferencedMetamodels();
			Iterator metamodelIter = metamodels.iterator();
			
			while (metamodelIter.hasNext()) {
				baseMetamodels.add(getBaseMetamodel((Package) metamodelIter
						.next()));
			}
		}

		// Exactly one root is required. A profile with no metaclasses and no metamodels gives zero
		// and fails.
		return baseMetamodels.size() == 1;
	}
	
	/**
	 * Walks the owner chain all the way up and keeps the last Package it saw, so the outermost
	 * package wins. For example, a Class in package B inside package A yields A. It returns null
	 * if no owner is a Package.
	 */
	private static Package getBaseMetamodel(Element elem) {
		
		Package result = null;
		Element owner = elem;
		
		// the outermost owning package is the base metamodel
		while (owner != null) {
			if (owner instanceof Package) {
				result = (Package) owner;
			}
			
			owner = owner.getOwner();
		}
		
		return result;
	}
	
	private static boolean stereotypeGeneralization(IValidationContext ctx,
			@SuppressWarnings("unused") Map extractions) {
		
		boolean result = true;
		Stereotype stereotype = (Stereotype) ctx.getTarget();
		
		for (Iterator iter = stereotype.getGeneralizations().iterator(); iter
				.hasNext();) {
			
			Generalization next = (Generalization) iter.next();
			
			// Any general that is not a Stereotype fails the rule. A stereotype with no
			// generalizations passes.
			if (!(next.getGeneral() instanceof Stereotype)) {
				result = false;
				break;
			}
		}
			
		return result;
	}
	
	private static boolean stereotypeConcrete(IValidationContext ctx,
			@SuppressWarnings("unused") Map extractions) {
		
		boolean result = true;
		Stereotype stereotype = (Stereotype) ctx.getTarget();
		
		// Abstract stereotypes always pass.
		if (!stereotype.isAbstract()) {
			// The assignment stores the stereotype's own extension test in result. Only if that is
			// false are all of its parents searched.
			if (!(result = hasExtensions(stereotype))) {
				// has a parent stereotype with extensions?
				Collection parents = stereotype.allParents();
				
				for (Iterator iter = parents.iterator(); iter.hasNext();) {
					Classifier next = (Classifier) iter.next();
					
					if ((next instanceof Stereotype)
							&& hasExtensions((Stereotype) next)) {
						result = true;
						break;
					}
				}
			}
		}
		
		return result;
	}

	/**
	 * A stereotype counts as extended when any of its owned attributes belongs to an Extension
	 * association.
	 */
	private static boolean hasExtensions(Stereotype stereotype) {
		boolean result = false;
		
		for (Iterator iter = stereotype.getOwnedAttributes().iterator(); iter
				.hasNext();) {
			
			Property next = (Property) iter.next();
			
			if (next.getAssociation() instanceof Extension) {
				result = true;
				break;
			}
		}
		
		return result;
	}
}
