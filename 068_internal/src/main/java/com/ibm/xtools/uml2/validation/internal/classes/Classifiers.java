/*
 * Checks UML2 classifiers for generalization cycles and Generalizations for valid specialization,
 * choosing the check by constraint id suffix. The cycle check runs a depth-first search over
 * parents. It then asks the context to skip this constraint for every classifier in the cycle,
 * reports the Generalization links that form the cycle, and puts the cycle's classifiers into
 * extractions. The specialization check defers to maySpecializeType on the Generalization's two
 * ends.
 */
package com.ibm.xtools.uml2.validation.internal.classes;

import com.ibm.xtools.emf.validation.IValidationContext;
import com.ibm.xtools.emf.validation.internal.util.IConstraintWithExtractions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Generalization;

/**
 * Validation constraint implementations for UML2 classifiers
 * package.
 */
public class Classifiers
		implements IConstraintWithExtractions {
	
	public boolean validate(IValidationContext ctx, Map extractions) {
		String id = ctx.getCurrentConstraintId();
		
		if (id.endsWith("classifiers.genCycle"))
			return generalizationCycle(ctx, extractions);
		else if (id.endsWith("classifiers.validSpecial"))
			return specializeValidType(ctx, extractions);
		
		return true;
	}
	
	/**
	 * After hasCycle, inCycle holds the cycle newest first, with the target last;
	 * getGeneralizations depends on that order.
	 */
	private static boolean generalizationCycle(IValidationContext ctx,
			Map extractions) {
		
		EObject target = ctx.getTarget();
		List inCycle = new java.util.ArrayList();
		boolean hasCycle = hasCycle((Classifier) target, inCycle);
		
		if (hasCycle) {
			ctx.skipCurrentConstraintForAll(inCycle);
			ctx.addResults(getGeneralizations(inCycle));
			
			// The target is removed only when others remain, so a classifier that is its own
			// parent still lists itself.
			if (inCycle.size() > 1)
				inCycle.remove(target);
			
			extractions.put("inCycle", inCycle);
		}
		
		return !hasCycle;
	}
	
	/**
	 * Depth-first search over parents; inCycle holds the current path, newest first, and is left
	 * holding the cycle when one leads back to the start of the path. A cycle that does not pass
	 * through the start is not entered again and does not count.
	 */
	private static boolean hasCycle(Classifier classifier, List inCycle) {
		// Returning here for any revisit stops infinite recursion. For A→B→A the path is [B, A]: A
		// is found again and is the last element, so the result is true.
		if (inCycle.contains(classifier))
			return classifier == inCycle.get(inCycle.size() - 1);

		inCycle.add(0, classifier);

		Collection parents = classifier.parents();
		Iterator iter = parents.iterator();
		while (iter.hasNext())
			if (hasCycle((Classifier) iter.next(), inCycle))
				return true;
		// Backtrack so that the next parent is searched from the same path.
		inCycle.remove(0);
		
		return false;
	}
	
	/**
	 * Each element is the specific of the element before it, and the first element specializes the
	 * last. For [C, B, A] this yields B→C, A→B and C→A. The collection must be non-empty; pairs
	 * with no matching Generalization are skipped.
	 */
	private static Collection getGeneralizations(Collection classifierCycle) {
		List result = new ArrayList(classifierCycle.size());

		Iterator iter = classifierCycle.iterator();
		Classifier first = (Classifier) iter.next();
		Classifier previous = first;

		while (iter.hasNext()) {
			Classifier current = (Classifier) iter.next();
			Generalization gen = getGeneralization(current, previous);
			
			if (gen != null)
				result.add(gen);
			
			previous = current;
		}

		Generalization gen = getGeneralization(first, previous);
		if (gen != null)
			result.add(gen);
		
		return result;
	}
	
	/**
	 * Returns the first Generalization of specific whose general equals the given classifier, or
	 * null.
	 */
	private static Generalization getGeneralization(Classifier specific,
			Classifier general) {
		
		Generalization result = null;
		Iterator iter = specific.getGeneralizations().iterator();
		while (iter.hasNext()) {
			Generalization next = (Generalization) iter.next();
			if (next.getGeneral().equals(general)) {
				result = next;
				break;
			}
		}
		
		return result;
	}
	
	/**
	 * A Generalization missing either end passes. On failure, both ends are put into extractions.
	 */
	private static boolean specializeValidType(IValidationContext ctx,
			Map extractions) {

		Generalization gen = (Generalization) ctx.getTarget();
		boolean result = true;
		Classifier specific = gen.getSpecific();
		Classifier general = gen.getGeneral();

		if ((specific != null) && (general != null)
				&& (!specific.maySpecializeType(general))) {

			result = false;
			extractions.put("specific", specific);
			extractions.put("general", general);
		}
		
		return result;
	}
}
