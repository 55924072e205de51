package com.ibm.r2a.internal.rules.saberlauncher.util;

import com.ibm.r2a.internal.engine.IEngineAlgorithm;
import com.ibm.r2a.internal.engine.IRule;
import com.ibm.r2a.internal.rules.saberlauncher.IGlobalSaberRule;
import com.ibm.r2a.internal.rules.saberlauncher.SaberlauncherPackage;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/** <!-- begin-user-doc --> The <b>Switch</b> for the model's inheritance hierarchy. It
 * supports the call {@link #doSwitch(EObject) doSwitch(object)} to invoke the <code>caseXXX</code>
 * method for each class of the model, starting with the actual class of the object and
 * proceeding up the inheritance hierarchy until a non-null result is returned, which is the
 * result of the switch. <!-- end-user-doc -->
 * @see com.ibm.r2a.internal.rules.saberlauncher.SaberlauncherPackage
 * @generated */
public class SaberlauncherSwitch {
	/** <!-- begin-user-doc --> Private / Protected supplemental data member. <!--
	 * end-user-doc -->
	 * @generated */
	protected static SaberlauncherPackage modelPackage;

	/** Creates an instance of the switch. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated */
	public SaberlauncherSwitch() {
		if (modelPackage == null) {
			modelPackage = SaberlauncherPackage.eINSTANCE;
		}
	}

	/** Calls <code>caseXXX</code> for each class of the model until one returns a non null
	 * result; it yields that result.
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated */
	public Object doSwitch(EObject eObject) {
		return doSwitch(eObject.eClass(), eObject);
	}

	/** Calls <code>caseXXX</code> for each class of the model until one returns a non null
	 * result; it yields that result.
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated */
	protected Object doSwitch(EClass theEClass, EObject theEObject) {
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		} else {
			List eSuperTypes = theEClass.getESuperTypes();
			return
				eSuperTypes.isEmpty() ?
					defaultCase(theEObject) :
					doSwitch((EClass)eSuperTypes.get(0), theEObject);
		}
	}

	/** Calls <code>caseXXX</code> for each class of the model until one returns a non null
	 * result; it yields that result.
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated */
	protected Object doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
			case SaberlauncherPackage.IGLOBAL_SABER_RULE: { // IGlobalSaberRule
				IGlobalSaberRule iGlobalSaberRule = (IGlobalSaberRule)theEObject;
				Object result = caseIGlobalSaberRule(iGlobalSaberRule);
				if (result == null) result = caseIRule(iGlobalSaberRule);
				if (result == null) result = caseIEngineAlgorithm(iGlobalSaberRule);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
	}
	/** Returns the result of interpreting the object as an instance of '
	 * {@link com.ibm.r2a.internal.rules.saberlauncher.IGlobalSaberRule <em>IGlobal Saber
	 * Rule</em>}'. <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IGlobal Saber
	 *         Rule</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	public Object caseIGlobalSaberRule(IGlobalSaberRule object) {
		return null;
	}
	/** Returns the result of interpreting the object as an instance of '
	 * {@link com.ibm.r2a.internal.engine.IEngineAlgorithm <em>IEngine Algorithm</em>}'. <!--
	 * begin-user-doc --> This implementation returns null; returning a non-null result will
	 * terminate the switch, but this is the last case anyway. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IEngine
	 *         Algorithm</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	public Object caseIEngineAlgorithm(IEngineAlgorithm object) {
		return null;
	}
	/** Returns the result of interpreting the object as an instance of '
	 * {@link com.ibm.r2a.internal.engine.IRule <em>IRule</em>}'. <!-- begin-user-doc -->
	 * This implementation returns null; returning a non-null result will terminate the
	 * switch. <!--
	 * end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IRule</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	public Object caseIRule(IRule object) {
		return null;
	}
	/** Returns the result of interpreting the object as an instance of '
	 * <em>EObject</em>'. <!-- begin-user-doc --> This implementation returns null;
	 * returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	public Object defaultCase(EObject object) {
		return null;
	}

} //SaberlauncherSwitch
