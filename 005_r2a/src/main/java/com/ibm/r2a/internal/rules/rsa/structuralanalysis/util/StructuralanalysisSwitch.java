package com.ibm.r2a.internal.rules.rsa.structuralanalysis.util;

import com.ibm.r2a.internal.engine.IEngineAlgorithm;
import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.engine.IProblem;
import com.ibm.r2a.internal.engine.IRule;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.ILocalBreakable;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.ILocalHub;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.ISingleObjectPattern;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.ISingleObjectPatternMatch;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.IStructuralMatch;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.IStructuralPattern;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.ITangle;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.ITangleMatch;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.StructuralanalysisPackage;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Switch</b> for the model's inheritance hierarchy. It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model, starting with the actual class of the object
 * and proceeding up the inheritance hierarchy until a non-null result is returned, which is the result of the switch.
 * <!-- end-user-doc -->
 * @see com.ibm.r2a.internal.rules.rsa.structuralanalysis.StructuralanalysisPackage
 * @generated
 */
public class StructuralanalysisSwitch
{
  /**
   * The cached model package
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected static StructuralanalysisPackage modelPackage;

  /**
   * Creates an instance of the switch.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public StructuralanalysisSwitch()
  {
    if (modelPackage == null)
    {
      modelPackage = StructuralanalysisPackage.eINSTANCE;
    }
  }

  /**
   * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the first non-null result returned by a <code>caseXXX</code> call.
   * @generated
   */
  public Object doSwitch(EObject theEObject)
  {
    return doSwitch(theEObject.eClass(), theEObject);
  }

  /**
   * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the first non-null result returned by a <code>caseXXX</code> call.
   * @generated
   */
  protected Object doSwitch(EClass theEClass, EObject theEObject)
  {
    if (theEClass.eContainer() == modelPackage)
    {
      return doSwitch(theEClass.getClassifierID(), theEObject);
    }
    else
    {
      List eSuperTypes = theEClass.getESuperTypes();
      return
        eSuperTypes.isEmpty() ?
          defaultCase(theEObject) :
          doSwitch((EClass)eSuperTypes.get(0), theEObject);
    }
  }

  /**
   * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the first non-null result returned by a <code>caseXXX</code> call.
   * @generated
   */
  protected Object doSwitch(int classifierID, EObject theEObject)
  {
    switch (classifierID)
    {
      case StructuralanalysisPackage.ITANGLE: {
        ITangle iTangle = (ITangle)theEObject;
        Object result = caseITangle(iTangle);
        if (result == null) result = caseIStructuralPattern(iTangle);
        if (result == null) result = caseIProblem(iTangle);
        if (result == null) result = caseIRule(iTangle);
        if (result == null) result = caseIEngineAlgorithm(iTangle);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case StructuralanalysisPackage.ITANGLE_MATCH: {
        ITangleMatch iTangleMatch = (ITangleMatch)theEObject;
        Object result = caseITangleMatch(iTangleMatch);
        if (result == null) result = caseIStructuralMatch(iTangleMatch);
        if (result == null) result = caseIMatch(iTangleMatch);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case StructuralanalysisPackage.ILOCAL_BREAKABLE: {
        ILocalBreakable iLocalBreakable = (ILocalBreakable)theEObject;
        Object result = caseILocalBreakable(iLocalBreakable);
        if (result == null) result = caseISingleObjectPattern(iLocalBreakable);
        if (result == null) result = caseIStructuralPattern(iLocalBreakable);
        if (result == null) result = caseIProblem(iLocalBreakable);
        if (result == null) result = caseIRule(iLocalBreakable);
        if (result == null) result = caseIEngineAlgorithm(iLocalBreakable);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case StructuralanalysisPackage.ISTRUCTURAL_PATTERN: {
        IStructuralPattern iStructuralPattern = (IStructuralPattern)theEObject;
        Object result = caseIStructuralPattern(iStructuralPattern);
        if (result == null) result = caseIProblem(iStructuralPattern);
        if (result == null) result = caseIRule(iStructuralPattern);
        if (result == null) result = caseIEngineAlgorithm(iStructuralPattern);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case StructuralanalysisPackage.ISTRUCTURAL_MATCH: {
        IStructuralMatch iStructuralMatch = (IStructuralMatch)theEObject;
        Object result = caseIStructuralMatch(iStructuralMatch);
        if (result == null) result = caseIMatch(iStructuralMatch);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case StructuralanalysisPackage.ILOCAL_HUB: {
        ILocalHub iLocalHub = (ILocalHub)theEObject;
        Object result = caseILocalHub(iLocalHub);
        if (result == null) result = caseISingleObjectPattern(iLocalHub);
        if (result == null) result = caseIStructuralPattern(iLocalHub);
        if (result == null) result = caseIProblem(iLocalHub);
        if (result == null) result = caseIRule(iLocalHub);
        if (result == null) result = caseIEngineAlgorithm(iLocalHub);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN: {
        ISingleObjectPattern iSingleObjectPattern = (ISingleObjectPattern)theEObject;
        Object result = caseISingleObjectPattern(iSingleObjectPattern);
        if (result == null) result = caseIStructuralPattern(iSingleObjectPattern);
        if (result == null) result = caseIProblem(iSingleObjectPattern);
        if (result == null) result = caseIRule(iSingleObjectPattern);
        if (result == null) result = caseIEngineAlgorithm(iSingleObjectPattern);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN_MATCH: {
        ISingleObjectPatternMatch iSingleObjectPatternMatch = (ISingleObjectPatternMatch)theEObject;
        Object result = caseISingleObjectPatternMatch(iSingleObjectPatternMatch);
        if (result == null) result = caseIStructuralMatch(iSingleObjectPatternMatch);
        if (result == null) result = caseIMatch(iSingleObjectPatternMatch);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      default: return defaultCase(theEObject);
    }
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>ITangle</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>ITangle</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseITangle(ITangle object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>ITangle Match</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>ITangle Match</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseITangleMatch(ITangleMatch object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>ILocal Breakable</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>ILocal Breakable</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseILocalBreakable(ILocalBreakable object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>IStructural Pattern</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>IStructural Pattern</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseIStructuralPattern(IStructuralPattern object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>IStructural Match</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>IStructural Match</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseIStructuralMatch(IStructuralMatch object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>ILocal Hub</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>ILocal Hub</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseILocalHub(ILocalHub object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>ISingle Object Pattern</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>ISingle Object Pattern</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseISingleObjectPattern(ISingleObjectPattern object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>ISingle Object Pattern Match</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>ISingle Object Pattern Match</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseISingleObjectPatternMatch(ISingleObjectPatternMatch object)
  {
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
  public Object caseIEngineAlgorithm(IEngineAlgorithm object)
  {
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
  public Object caseIRule(IRule object)
  {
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
  public Object caseIProblem(IProblem object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>IMatch</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>IMatch</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseIMatch(IMatch object)
  {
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
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public Object defaultCase(EObject object)
  {
    return null;
  }

}
