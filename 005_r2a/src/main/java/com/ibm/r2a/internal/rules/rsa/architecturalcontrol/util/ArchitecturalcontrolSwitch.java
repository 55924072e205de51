package com.ibm.r2a.internal.rules.rsa.architecturalcontrol.util;

import com.ibm.r2a.internal.engine.IEngineAlgorithm;
import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.engine.IProblem;
import com.ibm.r2a.internal.engine.IRule;
import com.ibm.r2a.internal.rules.rsa.architecturalcontrol.ArchitecturalcontrolPackage;
import com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IComponentDependencyIntroduced;
import com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IComponentDependencyRemoved;
import com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IDependencyIntroduced;
import com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IDependencyIntroducedMatch;
import com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IDependencyRemoved;
import com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IDependencyRemovedMatch;
import com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IPackageDependencyIntroduced;
import com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IPackageDependencyRemoved;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.IStructuralMatch;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.IStructuralPattern;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> The <b>Switch</b> for the model's inheritance hierarchy. It supports the
 * call {@link #doSwitch(EObject) doSwitch(object)} to invoke the <code>caseXXX</code> method for
 * each class of the model, starting with the actual class of the object and proceeding up the
 * inheritance hierarchy until a non-null result is returned, which is the result of the switch.
 * <!-- end-user-doc -->
 * @see com.ibm.r2a.internal.rules.rsa.architecturalcontrol.ArchitecturalcontrolPackage
 * @generated
 */
public class ArchitecturalcontrolSwitch {
	/**
	 * The cached model package <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected static ArchitecturalcontrolPackage modelPackage;

	/**
	 * Creates an instance of the switch. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public ArchitecturalcontrolSwitch() {
		if (modelPackage == null) {
			modelPackage = ArchitecturalcontrolPackage.eINSTANCE;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result;
	 * it yields that result. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	public Object doSwitch(EObject theEObject) {
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result;
	 * it yields that result. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	protected Object doSwitch(EClass theEClass, EObject theEObject) {
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		else {
			List eSuperTypes = theEClass.getESuperTypes();
			return eSuperTypes.isEmpty() ? defaultCase(theEObject) : doSwitch(
																					(EClass) eSuperTypes.get(0),
																					theEObject);
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result;
	 * it yields that result. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	protected Object doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_INTRODUCED: {
				IPackageDependencyIntroduced iPackageDependencyIntroduced = (IPackageDependencyIntroduced) theEObject;
				Object result = caseIPackageDependencyIntroduced(iPackageDependencyIntroduced);
				if (result == null)
					result = caseIDependencyIntroduced(iPackageDependencyIntroduced);
				if (result == null)
					result = caseIStructuralPattern(iPackageDependencyIntroduced);
				if (result == null)
					result = caseIProblem(iPackageDependencyIntroduced);
				if (result == null)
					result = caseIRule(iPackageDependencyIntroduced);
				if (result == null)
					result = caseIEngineAlgorithm(iPackageDependencyIntroduced);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED_MATCH: {
				IDependencyIntroducedMatch iDependencyIntroducedMatch = (IDependencyIntroducedMatch) theEObject;
				Object result = caseIDependencyIntroducedMatch(iDependencyIntroducedMatch);
				if (result == null)
					result = caseIStructuralMatch(iDependencyIntroducedMatch);
				if (result == null)
					result = caseIMatch(iDependencyIntroducedMatch);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case ArchitecturalcontrolPackage.ICOMPONENT_DEPENDENCY_INTRODUCED: {
				IComponentDependencyIntroduced iComponentDependencyIntroduced = (IComponentDependencyIntroduced) theEObject;
				Object result = caseIComponentDependencyIntroduced(iComponentDependencyIntroduced);
				if (result == null)
					result = caseIDependencyIntroduced(iComponentDependencyIntroduced);
				if (result == null)
					result = caseIStructuralPattern(iComponentDependencyIntroduced);
				if (result == null)
					result = caseIProblem(iComponentDependencyIntroduced);
				if (result == null)
					result = caseIRule(iComponentDependencyIntroduced);
				if (result == null)
					result = caseIEngineAlgorithm(iComponentDependencyIntroduced);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED: {
				IDependencyIntroduced iDependencyIntroduced = (IDependencyIntroduced) theEObject;
				Object result = caseIDependencyIntroduced(iDependencyIntroduced);
				if (result == null)
					result = caseIStructuralPattern(iDependencyIntroduced);
				if (result == null)
					result = caseIProblem(iDependencyIntroduced);
				if (result == null)
					result = caseIRule(iDependencyIntroduced);
				if (result == null)
					result = caseIEngineAlgorithm(iDependencyIntroduced);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED: {
				IDependencyRemoved iDependencyRemoved = (IDependencyRemoved) theEObject;
				Object result = caseIDependencyRemoved(iDependencyRemoved);
				if (result == null)
					result = caseIStructuralPattern(iDependencyRemoved);
				if (result == null)
					result = caseIProblem(iDependencyRemoved);
				if (result == null)
					result = caseIRule(iDependencyRemoved);
				if (result == null)
					result = caseIEngineAlgorithm(iDependencyRemoved);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case ArchitecturalcontrolPackage.ICOMPONENT_DEPENDENCY_REMOVED: {
				IComponentDependencyRemoved iComponentDependencyRemoved = (IComponentDependencyRemoved) theEObject;
				Object result = caseIComponentDependencyRemoved(iComponentDependencyRemoved);
				if (result == null)
					result = caseIDependencyRemoved(iComponentDependencyRemoved);
				if (result == null)
					result = caseIStructuralPattern(iComponentDependencyRemoved);
				if (result == null)
					result = caseIProblem(iComponentDependencyRemoved);
				if (result == null)
					result = caseIRule(iComponentDependencyRemoved);
				if (result == null)
					result = caseIEngineAlgorithm(iComponentDependencyRemoved);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_REMOVED: {
				IPackageDependencyRemoved iPackageDependencyRemoved = (IPackageDependencyRemoved) theEObject;
				Object result = caseIPackageDependencyRemoved(iPackageDependencyRemoved);
				if (result == null)
					result = caseIDependencyRemoved(iPackageDependencyRemoved);
				if (result == null)
					result = caseIStructuralPattern(iPackageDependencyRemoved);
				if (result == null)
					result = caseIProblem(iPackageDependencyRemoved);
				if (result == null)
					result = caseIRule(iPackageDependencyRemoved);
				if (result == null)
					result = caseIEngineAlgorithm(iPackageDependencyRemoved);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED_MATCH: {
				IDependencyRemovedMatch iDependencyRemovedMatch = (IDependencyRemovedMatch) theEObject;
				Object result = caseIDependencyRemovedMatch(iDependencyRemovedMatch);
				if (result == null)
					result = caseIStructuralMatch(iDependencyRemovedMatch);
				if (result == null)
					result = caseIMatch(iDependencyRemovedMatch);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			default:
				return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IPackage Dependency Introduced</em>'. <!--
	 * begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IPackage Dependency Introduced</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseIPackageDependencyIntroduced(IPackageDependencyIntroduced object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IDependency Introduced Match</em>'. <!--
	 * begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IDependency Introduced Match</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseIDependencyIntroducedMatch(IDependencyIntroducedMatch object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IComponent Dependency Introduced</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IComponent Dependency Introduced</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseIComponentDependencyIntroduced(IComponentDependencyIntroduced object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IDependency Introduced</em>'. <!--
	 * begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IDependency Introduced</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseIDependencyIntroduced(IDependencyIntroduced object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IDependency Removed</em>'. <!--
	 * begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IDependency Removed</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseIDependencyRemoved(IDependencyRemoved object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IComponent Dependency Removed</em>'. <!--
	 * begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IComponent Dependency Removed</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseIComponentDependencyRemoved(IComponentDependencyRemoved object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IPackage Dependency Removed</em>'. <!--
	 * begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IPackage Dependency Removed</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseIPackageDependencyRemoved(IPackageDependencyRemoved object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IDependency Removed Match</em>'. <!--
	 * begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IDependency Removed Match</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseIDependencyRemovedMatch(IDependencyRemovedMatch object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IEngine Algorithm</em>'. <!--
	 * begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IEngine Algorithm</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseIEngineAlgorithm(IEngineAlgorithm object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IRule</em>'. <!--
	 * begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IRule</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseIRule(IRule object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IProblem</em>'. <!--
	 * begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IProblem</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseIProblem(IProblem object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IStructural Pattern</em>'. <!--
	 * begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IStructural Pattern</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseIStructuralPattern(IStructuralPattern object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IMatch</em>'. <!--
	 * begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IMatch</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseIMatch(IMatch object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IStructural Match</em>'. <!--
	 * begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IStructural Match</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseIStructuralMatch(IStructuralMatch object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'. <!--
	 * begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch, but
	 * this is the last case anyway. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	public Object defaultCase(EObject object) {
		return null;
	}

}
