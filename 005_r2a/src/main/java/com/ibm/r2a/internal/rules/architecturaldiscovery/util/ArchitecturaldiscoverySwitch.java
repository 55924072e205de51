package com.ibm.r2a.internal.rules.architecturaldiscovery.util;

import com.ibm.r2a.internal.engine.IEngineAlgorithm;
import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.engine.IProblem;
import com.ibm.r2a.internal.engine.IRule;
import com.ibm.r2a.internal.rules.architecturaldiscovery.ArchitecturaldiscoveryPackage;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IAbstraction;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IDecorator;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IDecoratorMatch;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IFactoryMethod;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IFactoryMethodMatch;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IGlobalBreakable;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IGlobalButterfly;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IGlobalHub;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IInheritanceTree;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IJavaPackage;
import com.ibm.r2a.internal.rules.architecturaldiscovery.ILocalButterfly;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IMarkerInterface;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IObserverObservable;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IObserverObservableMatch;
import com.ibm.r2a.internal.rules.architecturaldiscovery.ISingleton;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IUtilityClass;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IVisitor;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IVisitorMatch;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.ISingleObjectPattern;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.IStructuralMatch;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.IStructuralPattern;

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
 * @see com.ibm.r2a.internal.rules.architecturaldiscovery.ArchitecturaldiscoveryPackage
 * @generated
 */
public class ArchitecturaldiscoverySwitch {
  /**
   * The cached model package
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected static ArchitecturaldiscoveryPackage modelPackage;

  /**
   * Creates an instance of the switch.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public ArchitecturaldiscoverySwitch() {
    if (modelPackage == null) {
      modelPackage = ArchitecturaldiscoveryPackage.eINSTANCE;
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
    }
    else {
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
  protected Object doSwitch(int classifierID, EObject theEObject) {
    switch (classifierID) {
      case ArchitecturaldiscoveryPackage.IINHERITANCE_TREE: {
        IInheritanceTree iInheritanceTree = (IInheritanceTree)theEObject;
        Object result = caseIInheritanceTree(iInheritanceTree);
        if (result == null) result = caseISingleObjectPattern(iInheritanceTree);
        if (result == null) result = caseIStructuralPattern(iInheritanceTree);
        if (result == null) result = caseIProblem(iInheritanceTree);
        if (result == null) result = caseIRule(iInheritanceTree);
        if (result == null) result = caseIEngineAlgorithm(iInheritanceTree);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case ArchitecturaldiscoveryPackage.IABSTRACTION: {
        IAbstraction iAbstraction = (IAbstraction)theEObject;
        Object result = caseIAbstraction(iAbstraction);
        if (result == null) result = caseISingleObjectPattern(iAbstraction);
        if (result == null) result = caseIStructuralPattern(iAbstraction);
        if (result == null) result = caseIProblem(iAbstraction);
        if (result == null) result = caseIRule(iAbstraction);
        if (result == null) result = caseIEngineAlgorithm(iAbstraction);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case ArchitecturaldiscoveryPackage.ISINGLETON: {
        ISingleton iSingleton = (ISingleton)theEObject;
        Object result = caseISingleton(iSingleton);
        if (result == null) result = caseISingleObjectPattern(iSingleton);
        if (result == null) result = caseIStructuralPattern(iSingleton);
        if (result == null) result = caseIProblem(iSingleton);
        if (result == null) result = caseIRule(iSingleton);
        if (result == null) result = caseIEngineAlgorithm(iSingleton);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case ArchitecturaldiscoveryPackage.IMARKER_INTERFACE: {
        IMarkerInterface iMarkerInterface = (IMarkerInterface)theEObject;
        Object result = caseIMarkerInterface(iMarkerInterface);
        if (result == null) result = caseISingleObjectPattern(iMarkerInterface);
        if (result == null) result = caseIStructuralPattern(iMarkerInterface);
        if (result == null) result = caseIProblem(iMarkerInterface);
        if (result == null) result = caseIRule(iMarkerInterface);
        if (result == null) result = caseIEngineAlgorithm(iMarkerInterface);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case ArchitecturaldiscoveryPackage.IJAVA_PACKAGE: {
        IJavaPackage iJavaPackage = (IJavaPackage)theEObject;
        Object result = caseIJavaPackage(iJavaPackage);
        if (result == null) result = caseISingleObjectPattern(iJavaPackage);
        if (result == null) result = caseIStructuralPattern(iJavaPackage);
        if (result == null) result = caseIProblem(iJavaPackage);
        if (result == null) result = caseIRule(iJavaPackage);
        if (result == null) result = caseIEngineAlgorithm(iJavaPackage);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case ArchitecturaldiscoveryPackage.IUTILITY_CLASS: {
        IUtilityClass iUtilityClass = (IUtilityClass)theEObject;
        Object result = caseIUtilityClass(iUtilityClass);
        if (result == null) result = caseISingleObjectPattern(iUtilityClass);
        if (result == null) result = caseIStructuralPattern(iUtilityClass);
        if (result == null) result = caseIProblem(iUtilityClass);
        if (result == null) result = caseIRule(iUtilityClass);
        if (result == null) result = caseIEngineAlgorithm(iUtilityClass);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case ArchitecturaldiscoveryPackage.IDECORATOR: {
        IDecorator iDecorator = (IDecorator)theEObject;
        Object result = caseIDecorator(iDecorator);
        if (result == null) result = caseISingleObjectPattern(iDecorator);
        if (result == null) result = caseIStructuralPattern(iDecorator);
        if (result == null) result = caseIProblem(iDecorator);
        if (result == null) result = caseIRule(iDecorator);
        if (result == null) result = caseIEngineAlgorithm(iDecorator);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case ArchitecturaldiscoveryPackage.IFACTORY_METHOD: {
        IFactoryMethod iFactoryMethod = (IFactoryMethod)theEObject;
        Object result = caseIFactoryMethod(iFactoryMethod);
        if (result == null) result = caseISingleObjectPattern(iFactoryMethod);
        if (result == null) result = caseIStructuralPattern(iFactoryMethod);
        if (result == null) result = caseIProblem(iFactoryMethod);
        if (result == null) result = caseIRule(iFactoryMethod);
        if (result == null) result = caseIEngineAlgorithm(iFactoryMethod);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE: {
        IObserverObservable iObserverObservable = (IObserverObservable)theEObject;
        Object result = caseIObserverObservable(iObserverObservable);
        if (result == null) result = caseISingleObjectPattern(iObserverObservable);
        if (result == null) result = caseIStructuralPattern(iObserverObservable);
        if (result == null) result = caseIProblem(iObserverObservable);
        if (result == null) result = caseIRule(iObserverObservable);
        if (result == null) result = caseIEngineAlgorithm(iObserverObservable);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case ArchitecturaldiscoveryPackage.IVISITOR: {
        IVisitor iVisitor = (IVisitor)theEObject;
        Object result = caseIVisitor(iVisitor);
        if (result == null) result = caseISingleObjectPattern(iVisitor);
        if (result == null) result = caseIStructuralPattern(iVisitor);
        if (result == null) result = caseIProblem(iVisitor);
        if (result == null) result = caseIRule(iVisitor);
        if (result == null) result = caseIEngineAlgorithm(iVisitor);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case ArchitecturaldiscoveryPackage.IDECORATOR_MATCH: {
        IDecoratorMatch iDecoratorMatch = (IDecoratorMatch)theEObject;
        Object result = caseIDecoratorMatch(iDecoratorMatch);
        if (result == null) result = caseIStructuralMatch(iDecoratorMatch);
        if (result == null) result = caseIMatch(iDecoratorMatch);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case ArchitecturaldiscoveryPackage.IFACTORY_METHOD_MATCH: {
        IFactoryMethodMatch iFactoryMethodMatch = (IFactoryMethodMatch)theEObject;
        Object result = caseIFactoryMethodMatch(iFactoryMethodMatch);
        if (result == null) result = caseIStructuralMatch(iFactoryMethodMatch);
        if (result == null) result = caseIMatch(iFactoryMethodMatch);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case ArchitecturaldiscoveryPackage.IVISITOR_MATCH: {
        IVisitorMatch iVisitorMatch = (IVisitorMatch)theEObject;
        Object result = caseIVisitorMatch(iVisitorMatch);
        if (result == null) result = caseIStructuralMatch(iVisitorMatch);
        if (result == null) result = caseIMatch(iVisitorMatch);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE_MATCH: {
        IObserverObservableMatch iObserverObservableMatch = (IObserverObservableMatch)theEObject;
        Object result = caseIObserverObservableMatch(iObserverObservableMatch);
        if (result == null) result = caseIStructuralMatch(iObserverObservableMatch);
        if (result == null) result = caseIMatch(iObserverObservableMatch);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case ArchitecturaldiscoveryPackage.IGLOBAL_BUTTERFLY: {
        IGlobalButterfly iGlobalButterfly = (IGlobalButterfly)theEObject;
        Object result = caseIGlobalButterfly(iGlobalButterfly);
        if (result == null) result = caseISingleObjectPattern(iGlobalButterfly);
        if (result == null) result = caseIStructuralPattern(iGlobalButterfly);
        if (result == null) result = caseIProblem(iGlobalButterfly);
        if (result == null) result = caseIRule(iGlobalButterfly);
        if (result == null) result = caseIEngineAlgorithm(iGlobalButterfly);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case ArchitecturaldiscoveryPackage.IGLOBAL_HUB: {
        IGlobalHub iGlobalHub = (IGlobalHub)theEObject;
        Object result = caseIGlobalHub(iGlobalHub);
        if (result == null) result = caseISingleObjectPattern(iGlobalHub);
        if (result == null) result = caseIStructuralPattern(iGlobalHub);
        if (result == null) result = caseIProblem(iGlobalHub);
        if (result == null) result = caseIRule(iGlobalHub);
        if (result == null) result = caseIEngineAlgorithm(iGlobalHub);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case ArchitecturaldiscoveryPackage.ILOCAL_BUTTERFLY: {
        ILocalButterfly iLocalButterfly = (ILocalButterfly)theEObject;
        Object result = caseILocalButterfly(iLocalButterfly);
        if (result == null) result = caseISingleObjectPattern(iLocalButterfly);
        if (result == null) result = caseIStructuralPattern(iLocalButterfly);
        if (result == null) result = caseIProblem(iLocalButterfly);
        if (result == null) result = caseIRule(iLocalButterfly);
        if (result == null) result = caseIEngineAlgorithm(iLocalButterfly);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case ArchitecturaldiscoveryPackage.IGLOBAL_BREAKABLE: {
        IGlobalBreakable iGlobalBreakable = (IGlobalBreakable)theEObject;
        Object result = caseIGlobalBreakable(iGlobalBreakable);
        if (result == null) result = caseISingleObjectPattern(iGlobalBreakable);
        if (result == null) result = caseIStructuralPattern(iGlobalBreakable);
        if (result == null) result = caseIProblem(iGlobalBreakable);
        if (result == null) result = caseIRule(iGlobalBreakable);
        if (result == null) result = caseIEngineAlgorithm(iGlobalBreakable);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      default: return defaultCase(theEObject);
    }
  }

  /**
   * Returns the result of interpretting the object as an instance of '<em>IInheritance Tree</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpretting the object as an instance of '<em>IInheritance Tree</em>'.
   * @see #doSwitch(EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseIInheritanceTree(IInheritanceTree object) {
    return null;
  }

  /**
   * Returns the result of interpretting the object as an instance of '<em>IAbstraction</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpretting the object as an instance of '<em>IAbstraction</em>'.
   * @see #doSwitch(EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseIAbstraction(IAbstraction object) {
    return null;
  }

  /**
   * Returns the result of interpretting the object as an instance of '<em>ISingleton</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpretting the object as an instance of '<em>ISingleton</em>'.
   * @see #doSwitch(EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseISingleton(ISingleton object) {
    return null;
  }

  /**
   * Returns the result of interpretting the object as an instance of '<em>IMarker Interface</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpretting the object as an instance of '<em>IMarker Interface</em>'.
   * @see #doSwitch(EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseIMarkerInterface(IMarkerInterface object) {
    return null;
  }

  /**
   * Returns the result of interpretting the object as an instance of '<em>IJava Package</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpretting the object as an instance of '<em>IJava Package</em>'.
   * @see #doSwitch(EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseIJavaPackage(IJavaPackage object) {
    return null;
  }

  /**
   * Returns the result of interpretting the object as an instance of '<em>IUtility Class</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpretting the object as an instance of '<em>IUtility Class</em>'.
   * @see #doSwitch(EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseIUtilityClass(IUtilityClass object) {
    return null;
  }

  /**
   * Returns the result of interpretting the object as an instance of '<em>IDecorator</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpretting the object as an instance of '<em>IDecorator</em>'.
   * @see #doSwitch(EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseIDecorator(IDecorator object) {
    return null;
  }

  /**
   * Returns the result of interpretting the object as an instance of '<em>IFactory Method</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpretting the object as an instance of '<em>IFactory Method</em>'.
   * @see #doSwitch(EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseIFactoryMethod(IFactoryMethod object) {
    return null;
  }

  /**
   * Returns the result of interpretting the object as an instance of '<em>IObserver Observable</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpretting the object as an instance of '<em>IObserver Observable</em>'.
   * @see #doSwitch(EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseIObserverObservable(IObserverObservable object) {
    return null;
  }

  /**
   * Returns the result of interpretting the object as an instance of '<em>IVisitor</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpretting the object as an instance of '<em>IVisitor</em>'.
   * @see #doSwitch(EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseIVisitor(IVisitor object) {
    return null;
  }

  /**
   * Returns the result of interpretting the object as an instance of '<em>IDecorator Match</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpretting the object as an instance of '<em>IDecorator Match</em>'.
   * @see #doSwitch(EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseIDecoratorMatch(IDecoratorMatch object) {
    return null;
  }

  /**
   * Returns the result of interpretting the object as an instance of '<em>IFactory Method Match</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpretting the object as an instance of '<em>IFactory Method Match</em>'.
   * @see #doSwitch(EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseIFactoryMethodMatch(IFactoryMethodMatch object) {
    return null;
  }

  /**
   * Returns the result of interpretting the object as an instance of '<em>IVisitor Match</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpretting the object as an instance of '<em>IVisitor Match</em>'.
   * @see #doSwitch(EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseIVisitorMatch(IVisitorMatch object) {
    return null;
  }

  /**
   * Returns the result of interpretting the object as an instance of '<em>IObserver Observable Match</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpretting the object as an instance of '<em>IObserver Observable Match</em>'.
   * @see #doSwitch(EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseIObserverObservableMatch(IObserverObservableMatch object) {
    return null;
  }

  /**
   * Returns the result of interpretting the object as an instance of '<em>IGlobal Butterfly</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpretting the object as an instance of '<em>IGlobal Butterfly</em>'.
   * @see #doSwitch(EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseIGlobalButterfly(IGlobalButterfly object) {
    return null;
  }

  /**
   * Returns the result of interpretting the object as an instance of '<em>IGlobal Hub</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpretting the object as an instance of '<em>IGlobal Hub</em>'.
   * @see #doSwitch(EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseIGlobalHub(IGlobalHub object) {
    return null;
  }

  /**
   * Returns the result of interpretting the object as an instance of '<em>ILocal Butterfly</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpretting the object as an instance of '<em>ILocal Butterfly</em>'.
   * @see #doSwitch(EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseILocalButterfly(ILocalButterfly object) {
    return null;
  }

  /**
   * Returns the result of interpretting the object as an instance of '<em>IGlobal Breakable</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpretting the object as an instance of '<em>IGlobal Breakable</em>'.
   * @see #doSwitch(EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseIGlobalBreakable(IGlobalBreakable object) {
    return null;
  }

  /**
   * Returns the result of interpretting the object as an instance of '<em>IEngine Algorithm</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpretting the object as an instance of '<em>IEngine Algorithm</em>'.
   * @see #doSwitch(EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseIEngineAlgorithm(IEngineAlgorithm object) {
    return null;
  }

  /**
   * Returns the result of interpretting the object as an instance of '<em>IRule</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpretting the object as an instance of '<em>IRule</em>'.
   * @see #doSwitch(EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseIRule(IRule object) {
    return null;
  }

  /**
   * Returns the result of interpretting the object as an instance of '<em>IProblem</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpretting the object as an instance of '<em>IProblem</em>'.
   * @see #doSwitch(EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseIProblem(IProblem object) {
    return null;
  }

  /**
   * Returns the result of interpretting the object as an instance of '<em>IStructural Pattern</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpretting the object as an instance of '<em>IStructural Pattern</em>'.
   * @see #doSwitch(EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseIStructuralPattern(IStructuralPattern object) {
    return null;
  }

  /**
   * Returns the result of interpretting the object as an instance of '<em>ISingle Object Pattern</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpretting the object as an instance of '<em>ISingle Object Pattern</em>'.
   * @see #doSwitch(EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseISingleObjectPattern(ISingleObjectPattern object) {
    return null;
  }

  /**
   * Returns the result of interpretting the object as an instance of '<em>IMatch</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpretting the object as an instance of '<em>IMatch</em>'.
   * @see #doSwitch(EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseIMatch(IMatch object) {
    return null;
  }

  /**
   * Returns the result of interpretting the object as an instance of '<em>IStructural Match</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpretting the object as an instance of '<em>IStructural Match</em>'.
   * @see #doSwitch(EObject) doSwitch(EObject)
   * @generated
   */
  public Object caseIStructuralMatch(IStructuralMatch object) {
    return null;
  }

  /**
   * Returns the result of interpretting the object as an instance of '<em>EObject</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch, but this is the last case anyway.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpretting the object as an instance of '<em>EObject</em>'.
   * @see #doSwitch(EObject)
   * @generated
   */
  public Object defaultCase(EObject object) {
    return null;
  }

} //ArchitecturaldiscoverySwitch
