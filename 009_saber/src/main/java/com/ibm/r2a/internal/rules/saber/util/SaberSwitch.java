package com.ibm.r2a.internal.rules.saber.util;

import com.ibm.r2a.internal.engine.IEngineAlgorithm;
import com.ibm.r2a.internal.engine.IMatchLink;
import com.ibm.r2a.internal.engine.IProblem;
import com.ibm.r2a.internal.engine.IRule;
import com.ibm.r2a.internal.rules.saber.HasUnanticipatedSubclassesReason;
import com.ibm.r2a.internal.rules.saber.HasUncheckedFieldsReason;
import com.ibm.r2a.internal.rules.saber.IEqualsContract;
import com.ibm.r2a.internal.rules.saber.IMustAlwaysCallFunctionIfMethodsCalled;
import com.ibm.r2a.internal.rules.saber.IMustCallMethodAfterMethod;
import com.ibm.r2a.internal.rules.saber.INeverCallFunctionFromMethod;
import com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField;
import com.ibm.r2a.internal.rules.saber.INeverUseFunction;
import com.ibm.r2a.internal.rules.saber.IReason;
import com.ibm.r2a.internal.rules.saber.ISaberConfiguration;
import com.ibm.r2a.internal.rules.saber.ISaberFunctionRuleWrapper;
import com.ibm.r2a.internal.rules.saber.ISaberMatchLink;
import com.ibm.r2a.internal.rules.saber.ISaberRuleWrapper;
import com.ibm.r2a.internal.rules.saber.ISaberTemporalRuleWrapper;
import com.ibm.r2a.internal.rules.saber.ImplementsIncompatibleMethodReason;
import com.ibm.r2a.internal.rules.saber.InheritsIncompatibleMethodReason;
import com.ibm.r2a.internal.rules.saber.InheritsSuspectMethodReason;
import com.ibm.r2a.internal.rules.saber.SaberPackage;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * <!-- end-user-doc -->
 * @see com.ibm.r2a.internal.rules.saber.SaberPackage
 * @generated
 */
public class SaberSwitch {
    /**
     * The cached model package
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected static SaberPackage modelPackage;

    /**
     * Creates an instance of the switch.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public SaberSwitch() {
        if (modelPackage == null) {
            modelPackage = SaberPackage.eINSTANCE;
        }
    }

    /**
     * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the first non-null result returned by a <code>caseXXX</code> call.
     * @generated
     */
    public Object doSwitch(EObject theEObject) {
        return doSwitch(theEObject.eClass(), theEObject);
    }

    /**
     * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the first non-null result returned by a <code>caseXXX</code> call.
     * @generated
     */
    protected Object doSwitch(EClass theEClass, EObject theEObject) {
        if (theEClass.eContainer() == modelPackage) {
            return doSwitch(theEClass.getClassifierID(), theEObject);
        } else {
            List<EClass> eSuperTypes = theEClass.getESuperTypes();
            return
                eSuperTypes.isEmpty() ?
                    defaultCase(theEObject) :
                    doSwitch(eSuperTypes.get(0), theEObject);
        }
    }

    /**
     * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the first non-null result returned by a <code>caseXXX</code> call.
     * @generated
     */
    protected Object doSwitch(int classifierID, EObject theEObject) {
        // classifier IDs of the model's classes in SaberPackage
        switch (classifierID) {
            case 0: {
                ISaberRuleWrapper iSaberRuleWrapper = (ISaberRuleWrapper)theEObject;
                Object result = caseISaberRuleWrapper(iSaberRuleWrapper);
                if (result == null) result = caseIProblem(iSaberRuleWrapper);
                if (result == null) result = caseIRule(iSaberRuleWrapper);
                if (result == null) result = caseIEngineAlgorithm(iSaberRuleWrapper);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 1: {
                ISaberConfiguration iSaberConfiguration = (ISaberConfiguration)theEObject;
                Object result = caseISaberConfiguration(iSaberConfiguration);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 2: {
                IMustCallMethodAfterMethod iMustCallMethodAfterMethod = (IMustCallMethodAfterMethod)theEObject;
                Object result = caseIMustCallMethodAfterMethod(iMustCallMethodAfterMethod);
                if (result == null) result = caseISaberRuleWrapper(iMustCallMethodAfterMethod);
                if (result == null) result = caseIProblem(iMustCallMethodAfterMethod);
                if (result == null) result = caseIRule(iMustCallMethodAfterMethod);
                if (result == null) result = caseIEngineAlgorithm(iMustCallMethodAfterMethod);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 3: {
                IMustAlwaysCallFunctionIfMethodsCalled iMustAlwaysCallFunctionIfMethodsCalled = (IMustAlwaysCallFunctionIfMethodsCalled)theEObject;
                Object result = caseIMustAlwaysCallFunctionIfMethodsCalled(iMustAlwaysCallFunctionIfMethodsCalled);
                if (result == null) result = caseISaberFunctionRuleWrapper(iMustAlwaysCallFunctionIfMethodsCalled);
                if (result == null) result = caseISaberRuleWrapper(iMustAlwaysCallFunctionIfMethodsCalled);
                if (result == null) result = caseIProblem(iMustAlwaysCallFunctionIfMethodsCalled);
                if (result == null) result = caseIRule(iMustAlwaysCallFunctionIfMethodsCalled);
                if (result == null) result = caseIEngineAlgorithm(iMustAlwaysCallFunctionIfMethodsCalled);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 4: {
                INeverUseFunction iNeverUseFunction = (INeverUseFunction)theEObject;
                Object result = caseINeverUseFunction(iNeverUseFunction);
                if (result == null) result = caseISaberFunctionRuleWrapper(iNeverUseFunction);
                if (result == null) result = caseISaberTemporalRuleWrapper(iNeverUseFunction);
                if (result == null) result = caseISaberRuleWrapper(iNeverUseFunction);
                if (result == null) result = caseIProblem(iNeverUseFunction);
                if (result == null) result = caseIRule(iNeverUseFunction);
                if (result == null) result = caseIEngineAlgorithm(iNeverUseFunction);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 5: {
                INeverCallFunctionFromMethod iNeverCallFunctionFromMethod = (INeverCallFunctionFromMethod)theEObject;
                Object result = caseINeverCallFunctionFromMethod(iNeverCallFunctionFromMethod);
                if (result == null) result = caseISaberFunctionRuleWrapper(iNeverCallFunctionFromMethod);
                if (result == null) result = caseISaberTemporalRuleWrapper(iNeverCallFunctionFromMethod);
                if (result == null) result = caseISaberRuleWrapper(iNeverCallFunctionFromMethod);
                if (result == null) result = caseIProblem(iNeverCallFunctionFromMethod);
                if (result == null) result = caseIRule(iNeverCallFunctionFromMethod);
                if (result == null) result = caseIEngineAlgorithm(iNeverCallFunctionFromMethod);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 6: {
                INeverStoreObjectInField iNeverStoreObjectInField = (INeverStoreObjectInField)theEObject;
                Object result = caseINeverStoreObjectInField(iNeverStoreObjectInField);
                if (result == null) result = caseISaberRuleWrapper(iNeverStoreObjectInField);
                if (result == null) result = caseIProblem(iNeverStoreObjectInField);
                if (result == null) result = caseIRule(iNeverStoreObjectInField);
                if (result == null) result = caseIEngineAlgorithm(iNeverStoreObjectInField);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 7: {
                IEqualsContract iEqualsContract = (IEqualsContract)theEObject;
                Object result = caseIEqualsContract(iEqualsContract);
                if (result == null) result = caseISaberRuleWrapper(iEqualsContract);
                if (result == null) result = caseIProblem(iEqualsContract);
                if (result == null) result = caseIRule(iEqualsContract);
                if (result == null) result = caseIEngineAlgorithm(iEqualsContract);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 8: {
                ISaberMatchLink iSaberMatchLink = (ISaberMatchLink)theEObject;
                Object result = caseISaberMatchLink(iSaberMatchLink);
                if (result == null) result = caseIMatchLink(iSaberMatchLink);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 9: {
                ISaberTemporalRuleWrapper iSaberTemporalRuleWrapper = (ISaberTemporalRuleWrapper)theEObject;
                Object result = caseISaberTemporalRuleWrapper(iSaberTemporalRuleWrapper);
                if (result == null) result = caseISaberRuleWrapper(iSaberTemporalRuleWrapper);
                if (result == null) result = caseIProblem(iSaberTemporalRuleWrapper);
                if (result == null) result = caseIRule(iSaberTemporalRuleWrapper);
                if (result == null) result = caseIEngineAlgorithm(iSaberTemporalRuleWrapper);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 10: {
                IReason iReason = (IReason)theEObject;
                Object result = caseIReason(iReason);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 11: {
                InheritsSuspectMethodReason inheritsSuspectMethodReason = (InheritsSuspectMethodReason)theEObject;
                Object result = caseInheritsSuspectMethodReason(inheritsSuspectMethodReason);
                if (result == null) result = caseIReason(inheritsSuspectMethodReason);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 12: {
                HasUncheckedFieldsReason hasUncheckedFieldsReason = (HasUncheckedFieldsReason)theEObject;
                Object result = caseHasUncheckedFieldsReason(hasUncheckedFieldsReason);
                if (result == null) result = caseIReason(hasUncheckedFieldsReason);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 13: {
                HasUnanticipatedSubclassesReason hasUnanticipatedSubclassesReason = (HasUnanticipatedSubclassesReason)theEObject;
                Object result = caseHasUnanticipatedSubclassesReason(hasUnanticipatedSubclassesReason);
                if (result == null) result = caseIReason(hasUnanticipatedSubclassesReason);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 14: {
                InheritsIncompatibleMethodReason inheritsIncompatibleMethodReason = (InheritsIncompatibleMethodReason)theEObject;
                Object result = caseInheritsIncompatibleMethodReason(inheritsIncompatibleMethodReason);
                if (result == null) result = caseIReason(inheritsIncompatibleMethodReason);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 15: {
                ImplementsIncompatibleMethodReason implementsIncompatibleMethodReason = (ImplementsIncompatibleMethodReason)theEObject;
                Object result = caseImplementsIncompatibleMethodReason(implementsIncompatibleMethodReason);
                if (result == null) result = caseIReason(implementsIncompatibleMethodReason);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 16: {
                ISaberFunctionRuleWrapper iSaberFunctionRuleWrapper = (ISaberFunctionRuleWrapper)theEObject;
                Object result = caseISaberFunctionRuleWrapper(iSaberFunctionRuleWrapper);
                if (result == null) result = caseISaberRuleWrapper(iSaberFunctionRuleWrapper);
                if (result == null) result = caseIProblem(iSaberFunctionRuleWrapper);
                if (result == null) result = caseIRule(iSaberFunctionRuleWrapper);
                if (result == null) result = caseIEngineAlgorithm(iSaberFunctionRuleWrapper);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            default: return defaultCase(theEObject);
        }
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>ISaber Rule Wrapper</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>ISaber Rule Wrapper</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object caseISaberRuleWrapper(ISaberRuleWrapper object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>ISaber Configuration</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>ISaber Configuration</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object caseISaberConfiguration(ISaberConfiguration object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>IMust Call Method After Method</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>IMust Call Method After Method</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object caseIMustCallMethodAfterMethod(IMustCallMethodAfterMethod object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>IMust Always Call Function If Methods Called</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>IMust Always Call Function If Methods Called</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object caseIMustAlwaysCallFunctionIfMethodsCalled(IMustAlwaysCallFunctionIfMethodsCalled object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>INever Use Function</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>INever Use Function</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object caseINeverUseFunction(INeverUseFunction object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>INever Call Function From Method</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>INever Call Function From Method</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object caseINeverCallFunctionFromMethod(INeverCallFunctionFromMethod object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>INever Store Object In Field</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>INever Store Object In Field</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object caseINeverStoreObjectInField(INeverStoreObjectInField object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>IEquals Contract</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>IEquals Contract</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object caseIEqualsContract(IEqualsContract object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>ISaber Match Link</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>ISaber Match Link</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object caseISaberMatchLink(ISaberMatchLink object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>ISaber Temporal Rule Wrapper</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>ISaber Temporal Rule Wrapper</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object caseISaberTemporalRuleWrapper(ISaberTemporalRuleWrapper object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>IReason</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>IReason</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object caseIReason(IReason object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Inherits Suspect Method Reason</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Inherits Suspect Method Reason</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object caseInheritsSuspectMethodReason(InheritsSuspectMethodReason object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Has Unchecked Fields Reason</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Has Unchecked Fields Reason</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object caseHasUncheckedFieldsReason(HasUncheckedFieldsReason object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Has Unanticipated Subclasses Reason</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Has Unanticipated Subclasses Reason</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object caseHasUnanticipatedSubclassesReason(HasUnanticipatedSubclassesReason object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Inherits Incompatible Method Reason</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Inherits Incompatible Method Reason</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object caseInheritsIncompatibleMethodReason(InheritsIncompatibleMethodReason object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Implements Incompatible Method Reason</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Implements Incompatible Method Reason</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object caseImplementsIncompatibleMethodReason(ImplementsIncompatibleMethodReason object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>ISaber Function Rule Wrapper</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>ISaber Function Rule Wrapper</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object caseISaberFunctionRuleWrapper(ISaberFunctionRuleWrapper object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>IEngine Algorithm</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>IEngine Algorithm</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object caseIEngineAlgorithm(IEngineAlgorithm object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>IRule</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>IRule</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object caseIRule(IRule object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>IProblem</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>IProblem</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object caseIProblem(IProblem object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>IMatch Link</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>IMatch Link</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object caseIMatchLink(IMatchLink object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch, but this is the last case anyway.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object defaultCase(EObject object) {
        return null;
    }

} //SaberSwitch
