/*
 * Reads the constraint settings carried by stereotypes on UML2 Constraints: which of two
 * stereotypes is applied, and its evaluationMode, severity and message values. getStereotype
 * prefers the profile stereotype over the meta one, and every per-constraint query goes through it
 * or checks the two in the same order. It also builds pseudo-stereotyped elements through an OCL
 * util cached per metamodel. Each merged element is recorded with the util that made it, until
 * releaseStereotypedElement drops the entry and releases that util.
 */
package com.ibm.xtools.uml2.validation.internal.providers;

import com.ibm.xtools.emf.msl.internal.ocl.helper.IUserModelOclUtil;
import com.ibm.xtools.emf.msl.internal.services.IMetaModel;
import com.ibm.xtools.emf.msl.internal.util.MSLUtil;
import com.ibm.xtools.emf.validation.internal.model.ConstraintSeverity;
import com.ibm.xtools.emf.validation.internal.model.EvaluationMode;
import com.ibm.xtools.uml2.msl.internal.operations.ProfileOperations;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.EnumerationLiteral;
import org.eclipse.uml2.Profile;
import org.eclipse.uml2.Stereotype;

/**
 * A facade for common operations on UML2 profiles.
 */
class StereotypeUtil {
	
	static final String STEREO_PROFILE = "ProfileBase::ProfileConstraint"; //$NON-NLS-1$
	static final String STEREO_META = "Default::MetaConstraint"; //$NON-NLS-1$
	
	static final String PROPERTY_EVALUATION_MODE = "evaluationMode"; //$NON-NLS-1$
	static final String ENUM_BATCH = "batch"; //$NON-NLS-1$
	static final String ENUM_LIVE = "live"; //$NON-NLS-1$
	
	static final String PROPERTY_SEVERITY = "severity"; //$NON-NLS-1$
	static final String ENUM_ERROR = "error"; //$NON-NLS-1$
	static final String ENUM_WARNING = "warning"; //$NON-NLS-1$
	static final String ENUM_INFO = "info"; //$NON-NLS-1$
	
	static final String PROPERTY_MESSAGE_KEY = "messageKey"; //$NON-NLS-1$
	static final String PROPERTY_MESSAGE = "message"; //$NON-NLS-1$
	
	/**
	 * Weak keys let a metamodel's cached OCL util go once the metamodel itself is no longer
	 * referenced elsewhere.
	 */
	private static final Map oclUtils = new WeakHashMap();
	/**
	 * Holds each merged element and its creating OCL util strongly, until
	 * releaseStereotypedElement is called for that element.
	 */
	private static final Map stereotypedElements = new HashMap();
	
	private StereotypeUtil() {
		super();
	}
	
	static boolean isMetaConstraint(Constraint constraint) {
		if (constraint.getAppliedStereotype(STEREO_META) != null)
			return true;
		
		return false;
	}
	
	static boolean isProfileConstraint(Constraint constraint) {
		if (constraint.getAppliedStereotype(STEREO_PROFILE) != null)
			return true;
		
		return false;
	}
	
	static Set getAppliedStereotypes(Element element) {
		PackageHelper helper = PackageHelper.getInstance(element);
		
		if(helper == null) {
			// With no PackageHelper for the element, an immutable empty set is returned, so
			// callers must not add to it.
			return Collections.EMPTY_SET;
		}
		
		return helper.getAppliedStereotypes(element);
	}
	
	/**
	 * Get all of the constraints applying to the specified stereotype including
	 * its inherited constraints.
	 * 
	 * @param stereotype A stereotype, from which to retrieve the constraints
	 * @return the set of all applicable constraints
	 */
	static Set getAllConstraints(Stereotype stereotype) {
		// A HashSet holds each constraint once, even if it is both owned and reached again through
		// a parent.
		Set result = new HashSet();
		
		result.addAll(stereotype.getOwnedRules());
		
		if (!stereotype.getGeneralizations().isEmpty()) {
			// allParents is consulted only when the stereotype has generalizations; otherwise just
			// its owned rules are returned.
			for(Iterator iter = stereotype.allParents().iterator(); iter.hasNext();) {
				result.addAll(((Stereotype) iter.next()).getOwnedRules());
			}
		}
		
		return result;
	}

	private static Stereotype getStereotype(Constraint constraint) {
		// If both stereotypes are applied, the profile stereotype's values win.
		Stereotype result = constraint.getAppliedStereotype(STEREO_PROFILE);
		
		if (result == null) {
			result = constraint.getAppliedStereotype(STEREO_META);
		}
		
		return result;
	}
	
	private static boolean isEnum(Object value, String literalName) {
		// Null or any value that is not an EnumerationLiteral gives false without a name
		// comparison.
		boolean result = value instanceof EnumerationLiteral;
		
		if (result) {
			EnumerationLiteral literal = (EnumerationLiteral) value;
			
			result = literal.getName().equals(literalName);
		}
		
		return result;
	}
	
	static boolean isBatchMode(Constraint constraint) {
		// Batch is the default: no stereotype, a missing value or any literal other than live all
		// count as batch.
		return !isLiveMode(constraint);
	}
	
	static boolean isLiveMode(Constraint constraint) {
		Stereotype stereo = getStereotype(constraint);
		
		if ((stereo != null) && isEnum(constraint.getValue(stereo, PROPERTY_EVALUATION_MODE), ENUM_LIVE)) {
			return true;
		}
		
		return false;
	}
	
	static EvaluationMode getEvaluationMode(Constraint constraint) {
		Stereotype stereo = getStereotype(constraint);
		
		if(stereo == null) {
			return EvaluationMode.NULL;
		}
		
		EnumerationLiteral modeEnum = (EnumerationLiteral) constraint.getValue(stereo, PROPERTY_EVALUATION_MODE);
		String literalName = modeEnum.getName();
		
		// Any literal name other than live maps to BATCH.
		if(literalName.equals(ENUM_LIVE)) {
			return EvaluationMode.LIVE;
		}
		
		return EvaluationMode.BATCH;
	}
	
	static boolean isInfoSeverity(Constraint constraint) {
		Stereotype stereo = getStereotype(constraint);
		
		if ((stereo != null) && isEnum(constraint.getValue(stereo, PROPERTY_SEVERITY), ENUM_INFO)) {
			return true;
		}
		
		return false;
	}
	
	static boolean isWarningSeverity(Constraint constraint) {
		Stereotype stereo = getStereotype(constraint);
		
		if ((stereo != null) && isEnum(constraint.getValue(stereo, PROPERTY_SEVERITY), ENUM_WARNING)) {
			return true;
		}
		
		return false;
	}
	
	static boolean isErrorSeverity(Constraint constraint) {
		Stereotype stereo = getStereotype(constraint);
		
		if ((stereo != null) && isEnum(constraint.getValue(stereo, PROPERTY_SEVERITY), ENUM_ERROR)) {
			return true;
		}
		
		return false;
	}
	
	static ConstraintSeverity getSeverity(Constraint constraint) {
		Stereotype stereo = getStereotype(constraint);
		
		if(stereo == null) {
			return ConstraintSeverity.NULL;
		}
		
		EnumerationLiteral severityEnum = (EnumerationLiteral) constraint.getValue(stereo, PROPERTY_SEVERITY);
		String literalName = severityEnum.getName();
		
		// Names other than info and warning, error included, map to ERROR.
		if(literalName.equals(ENUM_INFO)) {
			return ConstraintSeverity.INFO;
		} else if(literalName.equals(ENUM_WARNING)) {
			return ConstraintSeverity.WARNING;
		}
		
		return ConstraintSeverity.ERROR;
	}
	
	static String getMessagePattern(Constraint constraint) {
		String result = null;
		
		// Profile constraints localize a messageKey through their defining profile; meta
		// constraints store the message text directly, and the meta branch is tried only when the
		// profile stereotype is absent.
		Stereotype stereo = constraint.getAppliedStereotype(STEREO_PROFILE);
		
		if (stereo != null) {
			String messageKey = (String) constraint.getValue(stereo, PROPERTY_MESSAGE_KEY);
			
			if (messageKey != null) {
				// The constraint's context is taken to be the stereotype that owns it, and its
				// profile supplies the localized strings.
				Profile profile = getDefiningProfile((Stereotype) constraint.getContext());
				
				if (profile != null) {
					result = ProfileOperations.getLocalizedString(profile, messageKey);
				}
			}
		} else {
			stereo = constraint.getAppliedStereotype(STEREO_META);
			
			if (stereo != null) {
				result = (String) constraint.getValue(stereo, PROPERTY_MESSAGE);
			}
		}
		
		return result;
	}
	
	static Profile getDefiningProfile(Stereotype stereotype) {
		org.eclipse.uml2.Package result = stereotype.getNearestPackage();
		
		while ((result != null) && !(result instanceof Profile)) {
			// Walks outward through owning packages, e.g. a stereotype in package P owned by
			// profile Q tests P, then Q, and returns Q; it returns null when the owners run out
			// before a Profile is found.
			result = (result.getOwner() == null) ? null : result.getOwner().getNearestPackage();
		}
		
		return (Profile) result;
	}
	
	static EObject merge(EObject baseElement, Stereotype stereotype) {
		IUserModelOclUtil oclUtil = getOclUtil(baseElement);
		EObject result = oclUtil.createPseudoStereotypedEModelElement(
			(EModelElement) baseElement, stereotype);
		
		// remember which OCL util created the element, so that it can be released later
		stereotypedElements.put(result, oclUtil);
		
		return result;
	}
	
	static EObject merge(EObject baseElement, Set stereotypes) {
		IUserModelOclUtil oclUtil = getOclUtil(baseElement);
		EObject result = oclUtil.createPseudoStereotypedEModelElement(
			(EModelElement) baseElement, stereotypes);
		
		// remember which OCL util created the element, so that it can be released later
		stereotypedElements.put(result, oclUtil);
		
		return result;
	}
	
	/**
	 * Looks up the element's metamodel and fetches its OCL util only on a cache miss, so later
	 * calls reuse the same util.
	 */
	private static IUserModelOclUtil getOclUtil(EObject element) {
		IMetaModel metamodel = MSLUtil.getMetaModel(element);
		IUserModelOclUtil result = (IUserModelOclUtil) oclUtils.get(metamodel);
		
		if (result == null) {
			result = metamodel.getUserModelOclUtil();
			oclUtils.put(metamodel, result);
		}
		
		return result;
	}

	/**
	 * Release a pseudo-stereotyped element this helper created and allow its resources
	 * to be reclaimed by the JVM.
	 * 
	 * @param stereotypedObject a UML element with applied UML profile(s)
	 */
	static void releaseStereotypedElement(EObject stereotypedObject) {
		IUserModelOclUtil oclUtil = (IUserModelOclUtil) stereotypedElements.get(stereotypedObject);
		
		if (oclUtil != null) {
			// Unknown elements are ignored; the entry is removed before release, so a second call
			// for the same element does nothing.
			stereotypedElements.remove(stereotypedObject);
			
			oclUtil.release();
		}
	}
	
}
