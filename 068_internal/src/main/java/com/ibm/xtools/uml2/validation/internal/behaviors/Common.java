/*
 * Checks common-behavior constraints: a behavior against its specification and context, classifier
 * behaviors, the methods of behavioral features, opaque expressions and receptions. validate
 * selects one private check by the suffix of the current constraint id and passes ids it does not
 * recognise. The redefinition check walks the context and its generals breadth-first, looking for
 * the first feature that is, or redefines, one in the redefinition closure of the behavior's
 * specification. Failures are reported through the context, and some checks store related elements
 * in the extractions map for the message.
 */
package com.ibm.xtools.uml2.validation.internal.behaviors;

import com.ibm.xtools.emf.validation.IValidationContext;
import com.ibm.xtools.emf.validation.internal.util.IConstraintWithExtractions;
import com.ibm.xtools.uml2.validation.internal.ConstraintHelper;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.uml2.Behavior;
import org.eclipse.uml2.BehavioralFeature;
import org.eclipse.uml2.BehavioredClassifier;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Feature;
import org.eclipse.uml2.OpaqueExpression;

/**
 * Validation rules from the common behaviors package.
 */
public class Common
	implements IConstraintWithExtractions {

	public Common() {
		super();
	}

	public boolean validate(IValidationContext ctx, Map extractions) {
		String id = ctx.getCurrentConstraintId();

		if (id.endsWith("behaviorParmsConform")) { //$NON-NLS-1$
			return behaviorParmsConform(ctx, extractions);
		} else if (id.endsWith("behaviorSpecification")) { //$NON-NLS-1$
			return behaviorSpecification(ctx, extractions);
		} else if (id.endsWith("behaviorSpecRedefinition")) { //$NON-NLS-1$
			return behaviorSpecRedefinition(ctx, extractions);
		} else if (id.endsWith("behaviorSingleImplementation")) { //$NON-NLS-1$
			return behaviorSingleImplementation(ctx, extractions);
		} else if (id.endsWith("behavioredClassifierBehavior")) { //$NON-NLS-1$
			return behavioredClassifierBehavior(ctx, extractions);
		} else if (id.endsWith("opaqueExprParameters")) { //$NON-NLS-1$
			return opaqueExprParameters(ctx, extractions);
		} else if (id.endsWith("opaqueExprResult")) { //$NON-NLS-1$
			return opaqueExprResult(ctx, extractions);
		} else if (id.endsWith("receptionActive")) { //$NON-NLS-1$
			return receptionActive(ctx, extractions);
		}

		return true;
	}

	private static boolean behaviorParmsConform(IValidationContext ctx,
			Map extractions) {
		Behavior behavior = (Behavior) ctx.getTarget();
		BehavioralFeature feature = behavior.getSpecification();

		// With no specification this passes; otherwise formal parameters and return results must
		// both conform per ConstraintHelper.parametersConform, and return results are compared
		// only when the formal parameters conform.
		return feature == null ? true : ConstraintHelper.parametersConform(feature
			.getFormalParameters(), behavior.getFormalParameters())
			&& ConstraintHelper.parametersConform(feature.getReturnResults(),
				behavior.getReturnResults());
	}

	private static boolean behaviorSpecification(IValidationContext ctx,
			Map extractions) {
		Behavior behavior = (Behavior) ctx.getTarget();
		BehavioralFeature feature = behavior.getSpecification();
		Classifier contextClassifier = behavior.getContext();
		boolean result = true;

		if (feature != null) {
			// The specification must be among the context's allFeatures; a missing context also
			// fails, reporting only the feature, while an existing context is reported too and
			// stored under contextClassifier.
			result = ((contextClassifier != null) && contextClassifier
				.allFeatures().contains(feature));

			if (!result) {
				ctx.addResult(feature);

				if (contextClassifier != null) {
					ctx.addResult(contextClassifier);
					extractions.put("contextClassifier", contextClassifier); //$NON-NLS-1$
				}
			}
		}

		return result;
	}

	private static boolean behaviorSpecRedefinition(IValidationContext ctx,
			Map extractions) {
		Behavior behavior = (Behavior) ctx.getTarget();
		BehavioralFeature feature = behavior.getSpecification();
		Classifier context = behavior.getContext();
		boolean result = true;

		if ((context != null) && (feature != null)) {
			/*
			 * This behavior should override the one actually defined in the
			 * class (or some ancestor), specified as the implementation of the
			 * BehavioralFeature in this class (or some ancestor).
			 */
			Set definitions = getAllRedefinedFeatures(feature);
			// The feature found nearest the context is the expected one; the check fails when it
			// differs from the specification and passes when none is found.
			Feature expectedFeature = getDefinitionIn(context, definitions);

			if (expectedFeature != null) {
				if (feature != expectedFeature) {
					result = false;
					extractions.put("expectedFeature", expectedFeature); //$NON-NLS-1$
					ctx.addResult(feature);
				}
			}
		}

		return result;
	}

	private static Set getAllRedefinedFeatures(Feature f) {
		Set result = new HashSet();
		addAllRedefinedFeatures(f, result);

		return result;
	}

	/**
	 * Adds f and, recursively, each Feature it redefines; the contains test means each feature is
	 * visited once, so redefinition cycles end. Redefined elements that are not Features are
	 * skipped.
	 */
	private static void addAllRedefinedFeatures(Feature f, Set result) {
		if (!result.contains(f)) {
			result.add(f);

			for (Iterator iter = f.getRedefinedElements().iterator(); iter
				.hasNext();) {
				Object next = iter.next();

				if (next instanceof Feature)
					addAllRedefinedFeatures((Feature) next, result);
			}
		}
	}

	/**
	 * Obtains the first feature defined in a classifier and its ancestors that
	 * is in (or redefines) one of a set of features (and not an ancestor of
	 * another).
	 * 
	 * @param classifier
	 *            the classifier (context) to search
	 * @param features
	 *            the feature set to search
	 */
	private static Feature getDefinitionIn(Classifier classifier, Set features) {
		Feature result = null;

		// The search stops at the first ancestor, the classifier itself first, that yields a
		// match; a direct member of the set wins over a feature that only redefines one, and among
		// several direct members the pick follows the set's iteration order.
		for (Iterator classIter = getAncestorsBreadthFirst(classifier).iterator(); (result == null)
			&& classIter.hasNext();) {
			Classifier ancestor = (Classifier) classIter.next();
			List ancestorFeatures = ancestor.getFeatures();

			for (Iterator iter = features.iterator(); iter.hasNext();) {
				Feature next = (Feature) iter.next();

				if (ancestorFeatures.contains(next)) {
					result = next;
					break;
				}
			}

			if (result == null) {
				for (Iterator iter = ancestorFeatures.iterator(); iter.hasNext();) {
					Feature next = (Feature) iter.next();
					// The feature's own redefinition closure is intersected with the set; a
					// non-empty result means it redefines a wanted feature, directly or through a
					// chain.
					Set definitions = getAllRedefinedFeatures(next);
					definitions.retainAll(features);

					if (!definitions.isEmpty()) {
						result = next;
						break;
					}
				}
			}
		}

		return result;
	}

	/**
	 * Returns the classifier and then its generals level by level, each once; for C with generals
	 * A and B both specializing Base, the list is C, A, B, Base.
	 */
	static List getAncestorsBreadthFirst(Classifier classifier) {
		List result = new LinkedList();
		List classifierQueue = new LinkedList();
		classifierQueue.add(classifier);
		addAncestorsBreadthFirst(classifierQueue, result);

		return result;
	}

	private static void addAncestorsBreadthFirst(List classifierQueue,
			List result) {
		// A classifier already listed is skipped before its generals are queued, so shared
		// ancestors appear once and a generalization cycle does not loop forever.
		while (!classifierQueue.isEmpty()) {
			Classifier classifier = (Classifier) classifierQueue.remove(0);

			if (!result.contains(classifier)) {
				result.add(classifier);
				classifierQueue.addAll(classifier.getGenerals());
			}
		}
	}

	private static boolean behavioredClassifierBehavior(IValidationContext ctx,
			Map extractions) {
		BehavioredClassifier classifier = (BehavioredClassifier) ctx.getTarget();

		return (classifier.getClassifierBehavior() == null)
			|| (classifier.getClassifierBehavior().getSpecification() == null);
	}

	private static boolean behaviorSingleImplementation(IValidationContext ctx,
			Map extractions) {
		boolean result = true;
		BehavioralFeature feature = (BehavioralFeature) ctx.getTarget();

		if (!feature.getMethods().isEmpty()) {
			List methods = feature.getMethods();
			// A context set smaller than the method list means two methods share a context;
			// methods with contexts X, X and Y give a set of two against three methods and fail.
			// Methods without a context all count as one null context.
			Set contexts = new HashSet();

			for (Iterator iter = methods.iterator(); iter.hasNext();)
				contexts.add(((Behavior) iter.next()).getContext());

			result = (contexts.size() == methods.size());
		}

		return result;
	}

	private static boolean opaqueExprParameters(IValidationContext ctx,
			Map extractions) {
		OpaqueExpression expr = (OpaqueExpression) ctx.getTarget();

		return (expr.getBehavior() == null)
			|| expr.getBehavior().getFormalParameters().isEmpty();
	}

	private static boolean opaqueExprResult(IValidationContext ctx,
			Map extractions) {
		OpaqueExpression expr = (OpaqueExpression) ctx.getTarget();

		// Zero or two return results fail; exactly one is required.
		return (expr.getBehavior() == null)
			|| (expr.getBehavior().getReturnResults().size() == 1);
	}

	private static boolean receptionActive(IValidationContext ctx,
			Map extractions) {
		org.eclipse.uml2.Class clazz = (org.eclipse.uml2.Class) ctx.getTarget();

		// An active class passes; otherwise neither the class nor any Class among its parents may
		// own receptions.
		return clazz.isActive() || hasNoReceptions(clazz, ctx);
	}

	private static boolean hasNoReceptions(org.eclipse.uml2.Class clazz,
			IValidationContext ctx) {
		boolean result = clazz.getOwnedReceptions().isEmpty();

		// Parents are scanned only when the class owns no receptions; the scan stops at the first
		// parent Class owning some and reports those, while receptions owned by the class itself
		// fail without being reported.
		if (result) {
			for (Iterator iter = clazz.allParents().iterator(); result
				&& iter.hasNext();) {
				Classifier next = (Classifier) iter.next();

				if (next instanceof org.eclipse.uml2.Class) {
					org.eclipse.uml2.Class parent = (org.eclipse.uml2.Class) next;
					result = parent.getOwnedReceptions().isEmpty();

					if (!result)
						ctx.addResults(parent.getOwnedReceptions());
				}
			}
		}

		return result;
	}
}
