/*
 * Checks that the number of values an EMF object holds for a structural feature lies within that
 * feature's declared lower and upper bounds, and reports a failure with the feature name, target,
 * actual count and both bounds. validate checks a single feature when the context names one;
 * otherwise it checks all writable features on creation or in batch mode, and stops at the first
 * failure. Static tables, built once when the class loads, exempt some features (depending on
 * batch or live mode) and raise failures of others to error severity. Any other notification
 * yields success.
 */
package com.ibm.xtools.uml2.validation.internal.classes;

import com.ibm.xtools.emf.validation.AbstractModelConstraint;
import com.ibm.xtools.emf.validation.EMFEventType;
import com.ibm.xtools.emf.validation.IValidationContext;
import com.ibm.xtools.emf.validation.internal.model.ConstraintStatus;
import com.ibm.xtools.emf.validation.internal.model.IConstraintStatus;
import com.ibm.xtools.uml2.validation.internal.l10n.ResourceManager;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.uml2.UML2Package;

/**
 * Validates multiplicities.
 *
 */
public class MultiplicityConstraint extends AbstractModelConstraint {
	/**
	 * Localized text shown in place of the upper bound when that bound is negative, EMF's marker
	 * for an unbounded multiplicity.
	 */
	private static final String UNLIMITED_KEY = "upper.none"; //$NON-NLS-1$
	/**
	 * Maps a feature to a Boolean. Any listed feature is exempt in live mode; in batch mode it is
	 * exempt only when mapped to TRUE (see isExcepted).
	 */
	private static final Map FEATURE_EXCEPTIONS = new HashMap();
	/**
	 * Features whose violations are reported with IStatus.ERROR severity instead of the severity
	 * createFailureStatus gives.
	 */
	private static final Set ERROR_OVERRIDES = new HashSet();
	
	static {
		UML2Package pkg = UML2Package.eINSTANCE;

		// lifeline
		exceptDefinedFeatures(pkg.getLifeline(), Boolean.FALSE);
			
		// message
		exceptDefinedFeatures(pkg.getMessage(), Boolean.FALSE);
		
		// interaction occurrence
		exceptDefinedFeatures(pkg.getInteractionOccurrence(), Boolean.FALSE);
		
		// individual feature exceptions
		FEATURE_EXCEPTIONS.put(pkg.getConstraint_Specification(), Boolean.FALSE);
		// Mapped to TRUE, so these are skipped in batch runs too, while the FALSE entries are
		// still checked in batch mode.
		FEATURE_EXCEPTIONS.put(pkg.getLifeline_DecomposedAs(), Boolean.TRUE);
		FEATURE_EXCEPTIONS.put(pkg.getAbstraction_Mapping(), Boolean.TRUE);
		
		// promoted to errors
		ERROR_OVERRIDES.add(pkg.getStateMachine_Region());
		ERROR_OVERRIDES.add(pkg.getAssociation_MemberEnd());
	}
	
	@Override
	public IStatus validate(IValidationContext ctx) {
		EObject target = ctx.getTarget();
		// A non-null feature limits the check to that one feature; creation events and batch runs
		// (null event type) check every writable feature.
		EStructuralFeature feature = ctx.getFeature();
		IStatus result = null;
		
		if (feature != null) {
			result = validateFeature(ctx, target, feature);
		} else if ((ctx.getEventType() == EMFEventType.CREATE) || ctx.getEventType().isNull()) {
			// validate all features of the object, on creation or in batch mode
			result = validateObject(ctx, target);
		} // else, ignore non-structural dynamic notifications
		
		// The helpers return null when nothing is violated.
		if (result == null) {
			result = ctx.createSuccessStatus();
		}
		
		return result;
	}
	
	private IStatus validateFeature(IValidationContext ctx, EObject target,
			EStructuralFeature feature) {
		
		if (isExcepted(feature, ctx.getEventType().isNull())) {
			// not applicable
			return null;
		}
		
		int lower = feature.getLowerBound();
		int upper = feature.getUpperBound();
				
		// Only a lower bound above zero or an upper bound above one can be violated by a count, so
		// 0..1 and 0..* (upper -1) are never checked.
		if ((lower > 0) || (upper > 1)) {
			int actualSize;
			if (feature.isMany()) {
				Collection value = (Collection) target.eGet(feature);
				actualSize = value.size();
			} else {
				EClassifier eType = feature.getEType();
				// A primitive single-valued attribute always yields a value, so its count could
				// not fall to zero.
				if ((eType != null) && eType.getInstanceClass().isPrimitive()) {
					// primitive feature, does not apply
					return null;
				}
				Object value = target.eGet(feature);
				// A single-valued feature counts as one value when set and zero when null.
				actualSize = (value == null) ? 0 : 1;
			}
			
			if (actualSize < lower) {
				return fail(ctx, feature, actualSize, lower, upper);
			} else if ((upper > 1) && (actualSize > upper)) {
				return fail(ctx, feature, actualSize, lower, upper);
			}
		}
		
		// success
		return null;
	}
	
	private IStatus validateObject(IValidationContext ctx,
			EObject target) {

		IStatus result = null;
		Iterator iter = target.eClass().getEAllStructuralFeatures().iterator();
		
		while ((result == null) && iter.hasNext()) {
			EStructuralFeature next = (EStructuralFeature) iter.next();
			if (isDerived(next)) {
				continue;		// only validation of writable features
			}
			
			result = validateFeature(ctx, target, next);
		}
		
		return result;
	}
	
	private IStatus fail(IValidationContext ctx, EStructuralFeature feature,
			int actual, int lower, int upper) {
		
		// Message arguments in order are the feature name, target, actual count, lower bound, and
		// either the upper bound or the localized unbounded text.
		IStatus result =
			ctx.createFailureStatus(new Object[] {
				feature.getName(),
				ctx.getTarget(),
				new Integer(actual),
				new Integer(lower),
				upper < 0 ? ResourceManager.getLocalizedString(UNLIMITED_KEY) : new Integer(upper)
			});
			
		// promote to error
		if (ERROR_OVERRIDES.contains(feature)) {
			// Rebuilds the status at ERROR severity and keeps its constraint, code, message and
			// result locus; the cast relies on createFailureStatus returning an IConstraintStatus.
			result = new ConstraintStatus(
					((IConstraintStatus) result).getConstraint(),
					ctx.getTarget(),
					IStatus.ERROR,
					result.getCode(),
					result.getMessage(),
					ctx.getResultLocus());
		}
		
		return result;
	}
	
	private static boolean isDerived(EStructuralFeature feature) {
		return !feature.isChangeable() || feature.isTransient();
	}
	
	/**
	 * getEStructuralFeatures covers only features declared directly on eClass, so inherited
	 * features are not exempted by this call.
	 */
	private static void exceptDefinedFeatures(EClass eClass, Boolean batch) {
		Iterator iter = eClass.getEStructuralFeatures().iterator();
		
		while (iter.hasNext()) {
			FEATURE_EXCEPTIONS.put(iter.next(), batch);
		}
	}
	
	private static boolean isExcepted(EStructuralFeature feature, boolean batch) {
		if (isDerived(feature)) {
			// not validated
			return false;
		}
		
		Boolean exception = (Boolean) FEATURE_EXCEPTIONS.get(feature);
		if (exception == null) {
			return false;
		}
		
		// In live mode (batch false), every listed feature is exempt; in batch mode, only those
		// mapped to TRUE.
		return !batch || exception.booleanValue();
	}
}
