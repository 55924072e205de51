/*
 * Dispatches an engine model object to a case method for its type, so a subclass overrides only
 * the cases it needs and gets a result back. doSwitch(EObject) reads the object's EClass. If that
 * class belongs to the engine package, it switches on the classifier ID. Otherwise it climbs the
 * first supertype until it reaches a package class, or falls to defaultCase when none is left.
 * Every case method returns null here, and null means unhandled, which passes the object on to the
 * next more general case.
 */
package com.ibm.r2a.internal.engine.util;

import com.ibm.r2a.internal.engine.EnginePackage;
import com.ibm.r2a.internal.engine.IAnalysisScope;
import com.ibm.r2a.internal.engine.ICategory;
import com.ibm.r2a.internal.engine.IEMFRuleTemplate;
import com.ibm.r2a.internal.engine.IEngineAlgorithm;
import com.ibm.r2a.internal.engine.IGenericXMLProblem;
import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.engine.IMatchLink;
import com.ibm.r2a.internal.engine.IMetric;
import com.ibm.r2a.internal.engine.IParameterizedXMLProblem;
import com.ibm.r2a.internal.engine.IParameterizedXMLTemplate;
import com.ibm.r2a.internal.engine.IProblem;
import com.ibm.r2a.internal.engine.IProblemParameter;
import com.ibm.r2a.internal.engine.IResultSet;
import com.ibm.r2a.internal.engine.IRule;
import com.ibm.r2a.internal.engine.IRuleEngine;
import com.ibm.r2a.internal.engine.IRuleTemplate;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class EngineSwitch {
	/**
	 * Shared by all instances and compared by identity with each EClass's container; it is always
	 * set before doSwitch runs, because doSwitch needs an instance and the constructor assigns it.
	 */
	protected static EnginePackage modelPackage;

	public EngineSwitch() {
		// Only the first instance assigns the package; later instances reuse the same one.
		if (modelPackage == null)
			modelPackage = EnginePackage.eINSTANCE;
	}

	public Object doSwitch(EObject theEObject) {
		// theEObject must not be null, since eClass() is called on it directly.
		return doSwitch(theEObject.eClass(), theEObject);
	}

	protected Object doSwitch(EClass theEClass, EObject theEObject) {
		// Only classes contained directly in this package carry classifier IDs that the int switch
		// knows.
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		} else {
			// For a class from another package, only the first supertype is followed. For example,
			// a foreign class whose first supertype is IRule climbs once and is then dispatched as
			// IRULE, while a class with no supertypes goes straight to defaultCase.
			List eSuperTypes = theEClass.getESuperTypes();
			return eSuperTypes.isEmpty() ? defaultCase(theEObject) : doSwitch((EClass) eSuperTypes.get(0), theEObject);
		}
	}

	/**
	 * Each case casts to its interface and then tries the case methods from most to least
	 * specific. For example, an IParameterizedXMLProblem tries its own case, then
	 * IGenericXMLProblem, IProblem, IRule and IEngineAlgorithm, then defaultCase. The chains
	 * must match the package's inheritance.
	 */
	protected Object doSwitch(int classifierID, EObject theEObject) {
		// Each cast assumes the object implements the interface for the ID it was dispatched on;
		// if it does not, a ClassCastException is thrown.
		switch (classifierID) {
			case EnginePackage.IENGINE_ALGORITHM : {
				IEngineAlgorithm iEngineAlgorithm = (IEngineAlgorithm) theEObject;
				Object result = caseIEngineAlgorithm(iEngineAlgorithm);
				// A null result from the specific case means it was not handled, so defaultCase
				// gets the object.
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case EnginePackage.IRULE : {
				IRule iRule = (IRule) theEObject;
				Object result = caseIRule(iRule);
				// IRule falls back to IEngineAlgorithm before the default.
				if (result == null)
					result = caseIEngineAlgorithm(iRule);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case EnginePackage.IMATCH_LINK : {
				IMatchLink iMatchLink = (IMatchLink) theEObject;
				Object result = caseIMatchLink(iMatchLink);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case EnginePackage.IMATCH : {
				IMatch iMatch = (IMatch) theEObject;
				Object result = caseIMatch(iMatch);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case EnginePackage.IMETRIC : {
				IMetric iMetric = (IMetric) theEObject;
				Object result = caseIMetric(iMetric);
				// IMetric shares the IEngineAlgorithm fallback with IRule but not the IRule case.
				if (result == null)
					result = caseIEngineAlgorithm(iMetric);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case EnginePackage.ICATEGORY : {
				ICategory iCategory = (ICategory) theEObject;
				Object result = caseICategory(iCategory);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case EnginePackage.IRULE_ENGINE : {
				IRuleEngine iRuleEngine = (IRuleEngine) theEObject;
				Object result = caseIRuleEngine(iRuleEngine);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case EnginePackage.IPROBLEM : {
				IProblem iProblem = (IProblem) theEObject;
				Object result = caseIProblem(iProblem);
				if (result == null)
					result = caseIRule(iProblem);
				if (result == null)
					result = caseIEngineAlgorithm(iProblem);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case EnginePackage.IRULE_TEMPLATE : {
				IRuleTemplate iRuleTemplate = (IRuleTemplate) theEObject;
				Object result = caseIRuleTemplate(iRuleTemplate);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case EnginePackage.IGENERIC_XML_PROBLEM : {
				IGenericXMLProblem iGenericXMLProblem = (IGenericXMLProblem) theEObject;
				Object result = caseIGenericXMLProblem(iGenericXMLProblem);
				if (result == null)
					result = caseIProblem(iGenericXMLProblem);
				if (result == null)
					result = caseIRule(iGenericXMLProblem);
				if (result == null)
					result = caseIEngineAlgorithm(iGenericXMLProblem);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case EnginePackage.IANALYSIS_SCOPE : {
				IAnalysisScope iAnalysisScope = (IAnalysisScope) theEObject;
				Object result = caseIAnalysisScope(iAnalysisScope);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case EnginePackage.IEMF_RULE_TEMPLATE : {
				IEMFRuleTemplate iemfRuleTemplate = (IEMFRuleTemplate) theEObject;
				Object result = caseIEMFRuleTemplate(iemfRuleTemplate);
				// IEMFRuleTemplate falls back to IRuleTemplate before the default.
				if (result == null)
					result = caseIRuleTemplate(iemfRuleTemplate);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case EnginePackage.IPARAMETERIZED_XML_PROBLEM : {
				IParameterizedXMLProblem iParameterizedXMLProblem = (IParameterizedXMLProblem) theEObject;
				Object result = caseIParameterizedXMLProblem(iParameterizedXMLProblem);
				if (result == null)
					result = caseIGenericXMLProblem(iParameterizedXMLProblem);
				if (result == null)
					result = caseIProblem(iParameterizedXMLProblem);
				if (result == null)
					result = caseIRule(iParameterizedXMLProblem);
				if (result == null)
					result = caseIEngineAlgorithm(iParameterizedXMLProblem);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case EnginePackage.IPROBLEM_PARAMETER : {
				IProblemParameter iProblemParameter = (IProblemParameter) theEObject;
				Object result = caseIProblemParameter(iProblemParameter);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case EnginePackage.IPARAMETERIZED_XML_TEMPLATE : {
				IParameterizedXMLTemplate iParameterizedXMLTemplate = (IParameterizedXMLTemplate) theEObject;
				Object result = caseIParameterizedXMLTemplate(iParameterizedXMLTemplate);
				// The template chain runs from parameterized XML template through EMF rule
				// template to rule template.
				if (result == null)
					result = caseIEMFRuleTemplate(iParameterizedXMLTemplate);
				if (result == null)
					result = caseIRuleTemplate(iParameterizedXMLTemplate);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case EnginePackage.IRESULT_SET : {
				IResultSet iResultSet = (IResultSet) theEObject;
				Object result = caseIResultSet(iResultSet);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			// IDs not listed here go straight to defaultCase without trying any case method.
			default :
				return defaultCase(theEObject);
		}
	}

	/**
	 * Each case method is a hook: a non-null return ends the search with that value, while the
	 * null returned here lets the next more general case be tried.
	 */
	public Object caseIEngineAlgorithm(IEngineAlgorithm object) {
		return null;
	}

	public Object caseIRule(IRule object) {
		return null;
	}

	public Object caseIMatchLink(IMatchLink object) {
		return null;
	}

	public Object caseIMatch(IMatch object) {
		return null;
	}

	public Object caseIMetric(IMetric object) {
		return null;
	}

	public Object caseICategory(ICategory object) {
		return null;
	}

	public Object caseIRuleEngine(IRuleEngine object) {
		return null;
	}

	public Object caseIProblem(IProblem object) {
		return null;
	}

	public Object caseIRuleTemplate(IRuleTemplate object) {
		return null;
	}

	public Object caseIGenericXMLProblem(IGenericXMLProblem object) {
		return null;
	}

	public Object caseIAnalysisScope(IAnalysisScope object) {
		return null;
	}

	public Object caseIEMFRuleTemplate(IEMFRuleTemplate object) {
		return null;
	}

	public Object caseIParameterizedXMLProblem(IParameterizedXMLProblem object) {
		return null;
	}

	public Object caseIProblemParameter(IProblemParameter object) {
		return null;
	}

	public Object caseIParameterizedXMLTemplate(IParameterizedXMLTemplate object) {
		return null;
	}

	public Object caseIResultSet(IResultSet object) {
		return null;
	}

	/**
	 * This is the last step of every dispatch path; its result, null here, is what doSwitch
	 * returns when no case handles the object.
	 */
	public Object defaultCase(EObject object) {
		return null;
	}

}
