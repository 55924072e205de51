package com.ibm.etools.ejb.sbf.WsSbfDoclet.util;

import com.ibm.etools.ejb.sbf.WsSbfDoclet.QueryDoclet;
import com.ibm.etools.ejb.sbf.WsSbfDoclet.SessionFacadeClass;
import com.ibm.etools.ejb.sbf.WsSbfDoclet.WsSbfClassTags;
import com.ibm.etools.ejb.sbf.WsSbfDoclet.WsSbfDocletPackage;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * <b>The Switch for the model.</b>
 * The delegation starts with the method <code>doSwitch</code> for which the object is the root object.
 */
public class WsSbfDocletSwitch {
	/**
	 * Shared across instances and set on first construction, as in the adapter factory.
	 */
	protected static WsSbfDocletPackage modelPackage;

	/**
	 * Constructor.
	 */
	public WsSbfDocletSwitch() {
		if (modelPackage == null) {
			modelPackage = WsSbfDocletPackage.eINSTANCE;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 */
	public Object doSwitch(EObject theEObject) {
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 */
	protected Object doSwitch(EClass theEClass, EObject theEObject) {
		// Classes of this package dispatch by ID; any other class walks up its first supertype
		// only, so a type reached only through a later supertype falls to defaultCase.
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		else {
			List eSuperTypes = theEClass.getESuperTypes();
			// A class with no supertypes that is outside the package ends in defaultCase.
			if (eSuperTypes.isEmpty()) {
				return defaultCase(theEObject);
			}
			else {
				return doSwitch((EClass) eSuperTypes.get(0), theEObject);
			}
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 */
	protected Object doSwitch(int classifierID, EObject theEObject) {
		// Each case falls back to defaultCase when its own case method returns null, so a subclass
		// can override only the cases it cares about.
		switch (classifierID) {
			case WsSbfDocletPackage.QUERY_DOCLET :
				{
					QueryDoclet queryDoclet = (QueryDoclet) theEObject;
					Object result = caseQueryDoclet(queryDoclet);
					if (result == null)
						result = defaultCase(theEObject);
					return result;
				}
			case WsSbfDocletPackage.SESSION_FACADE_CLASS :
				{
					SessionFacadeClass sessionFacadeClass = (SessionFacadeClass) theEObject;
					Object result = caseSessionFacadeClass(sessionFacadeClass);
					if (result == null)
						result = defaultCase(theEObject);
					return result;
				}
			case WsSbfDocletPackage.WS_SBF_CLASS_TAGS :
				{
					WsSbfClassTags wsSbfClassTags = (WsSbfClassTags) theEObject;
					Object result = caseWsSbfClassTags(wsSbfClassTags);
					if (result == null)
						result = defaultCase(theEObject);
					return result;
				}
			default :
				// Any ID not listed here, including the data type IDs, goes straight to
				// defaultCase.
				return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of QueryDoclet.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 */
	public Object caseQueryDoclet(QueryDoclet object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of SessionFacadeClass.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 */
	public Object caseSessionFacadeClass(SessionFacadeClass object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of WsSbfClassTags.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 */
	public Object caseWsSbfClassTags(WsSbfClassTags object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of EObject.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 */
	public Object defaultCase(EObject object) {
		return null;
	}

} //WsSbfDocletSwitch
