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

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see com.ibm.r2a.internal.rules.architecturaldiscovery.ArchitecturaldiscoveryPackage
 * @generated
 */
public class ArchitecturaldiscoveryAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected static ArchitecturaldiscoveryPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public ArchitecturaldiscoveryAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = ArchitecturaldiscoveryPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return whether this factory is applicable for the type of the object.
	 * @generated
	 */
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected ArchitecturaldiscoverySwitch modelSwitch =
		new ArchitecturaldiscoverySwitch() {
			public Object caseIInheritanceTree(IInheritanceTree object) {
				return createIInheritanceTreeAdapter();
			}
			public Object caseIAbstraction(IAbstraction object) {
				return createIAbstractionAdapter();
			}
			public Object caseISingleton(ISingleton object) {
				return createISingletonAdapter();
			}
			public Object caseIMarkerInterface(IMarkerInterface object) {
				return createIMarkerInterfaceAdapter();
			}
			public Object caseIJavaPackage(IJavaPackage object) {
				return createIJavaPackageAdapter();
			}
			public Object caseIUtilityClass(IUtilityClass object) {
				return createIUtilityClassAdapter();
			}
			public Object caseIDecorator(IDecorator object) {
				return createIDecoratorAdapter();
			}
			public Object caseIFactoryMethod(IFactoryMethod object) {
				return createIFactoryMethodAdapter();
			}
			public Object caseIObserverObservable(IObserverObservable object) {
				return createIObserverObservableAdapter();
			}
			public Object caseIVisitor(IVisitor object) {
				return createIVisitorAdapter();
			}
			public Object caseIDecoratorMatch(IDecoratorMatch object) {
				return createIDecoratorMatchAdapter();
			}
			public Object caseIFactoryMethodMatch(IFactoryMethodMatch object) {
				return createIFactoryMethodMatchAdapter();
			}
			public Object caseIVisitorMatch(IVisitorMatch object) {
				return createIVisitorMatchAdapter();
			}
			public Object caseIObserverObservableMatch(IObserverObservableMatch object) {
				return createIObserverObservableMatchAdapter();
			}
			public Object caseIGlobalButterfly(IGlobalButterfly object) {
				return createIGlobalButterflyAdapter();
			}
			public Object caseIGlobalHub(IGlobalHub object) {
				return createIGlobalHubAdapter();
			}
			public Object caseILocalButterfly(ILocalButterfly object) {
				return createILocalButterflyAdapter();
			}
			public Object caseIGlobalBreakable(IGlobalBreakable object) {
				return createIGlobalBreakableAdapter();
			}
			public Object caseIEngineAlgorithm(IEngineAlgorithm object) {
				return createIEngineAlgorithmAdapter();
			}
			public Object caseIRule(IRule object) {
				return createIRuleAdapter();
			}
			public Object caseIProblem(IProblem object) {
				return createIProblemAdapter();
			}
			public Object caseIStructuralPattern(IStructuralPattern object) {
				return createIStructuralPatternAdapter();
			}
			public Object caseISingleObjectPattern(ISingleObjectPattern object) {
				return createISingleObjectPatternAdapter();
			}
			public Object caseIMatch(IMatch object) {
				return createIMatchAdapter();
			}
			public Object caseIStructuralMatch(IStructuralMatch object) {
				return createIStructuralMatchAdapter();
			}
			public Object defaultCase(EObject object) {
				return createEObjectAdapter();
			}
		};

	/**
	 * Creates an adapter for the <code>target</code>.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 * @generated
	 */
	public Adapter createAdapter(Notifier target) {
		return (Adapter)modelSwitch.doSwitch((EObject)target);
	}


	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.rules.architecturaldiscovery.IInheritanceTree <em>IInheritance Tree</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.rules.architecturaldiscovery.IInheritanceTree
	 * @generated
	 */
	public Adapter createIInheritanceTreeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.rules.architecturaldiscovery.IAbstraction <em>IAbstraction</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.rules.architecturaldiscovery.IAbstraction
	 * @generated
	 */
	public Adapter createIAbstractionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.rules.architecturaldiscovery.ISingleton <em>ISingleton</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.rules.architecturaldiscovery.ISingleton
	 * @generated
	 */
	public Adapter createISingletonAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.rules.architecturaldiscovery.IMarkerInterface <em>IMarker Interface</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.rules.architecturaldiscovery.IMarkerInterface
	 * @generated
	 */
	public Adapter createIMarkerInterfaceAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.rules.architecturaldiscovery.IJavaPackage <em>IJava Package</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.rules.architecturaldiscovery.IJavaPackage
	 * @generated
	 */
	public Adapter createIJavaPackageAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.rules.architecturaldiscovery.IUtilityClass <em>IUtility Class</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.rules.architecturaldiscovery.IUtilityClass
	 * @generated
	 */
	public Adapter createIUtilityClassAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.rules.architecturaldiscovery.IDecorator <em>IDecorator</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.rules.architecturaldiscovery.IDecorator
	 * @generated
	 */
	public Adapter createIDecoratorAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.rules.architecturaldiscovery.IFactoryMethod <em>IFactory Method</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.rules.architecturaldiscovery.IFactoryMethod
	 * @generated
	 */
	public Adapter createIFactoryMethodAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.rules.architecturaldiscovery.IObserverObservable <em>IObserver Observable</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.rules.architecturaldiscovery.IObserverObservable
	 * @generated
	 */
	public Adapter createIObserverObservableAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.rules.architecturaldiscovery.IVisitor <em>IVisitor</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.rules.architecturaldiscovery.IVisitor
	 * @generated
	 */
	public Adapter createIVisitorAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.rules.architecturaldiscovery.IDecoratorMatch <em>IDecorator Match</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.rules.architecturaldiscovery.IDecoratorMatch
	 * @generated
	 */
	public Adapter createIDecoratorMatchAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.rules.architecturaldiscovery.IFactoryMethodMatch <em>IFactory Method Match</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.rules.architecturaldiscovery.IFactoryMethodMatch
	 * @generated
	 */
	public Adapter createIFactoryMethodMatchAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.rules.architecturaldiscovery.IVisitorMatch <em>IVisitor Match</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.rules.architecturaldiscovery.IVisitorMatch
	 * @generated
	 */
	public Adapter createIVisitorMatchAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.rules.architecturaldiscovery.IObserverObservableMatch <em>IObserver Observable Match</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.rules.architecturaldiscovery.IObserverObservableMatch
	 * @generated
	 */
	public Adapter createIObserverObservableMatchAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.rules.architecturaldiscovery.IGlobalButterfly <em>IGlobal Butterfly</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.rules.architecturaldiscovery.IGlobalButterfly
	 * @generated
	 */
	public Adapter createIGlobalButterflyAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.rules.architecturaldiscovery.IGlobalHub <em>IGlobal Hub</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.rules.architecturaldiscovery.IGlobalHub
	 * @generated
	 */
	public Adapter createIGlobalHubAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.rules.architecturaldiscovery.ILocalButterfly <em>ILocal Butterfly</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.rules.architecturaldiscovery.ILocalButterfly
	 * @generated
	 */
	public Adapter createILocalButterflyAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.rules.architecturaldiscovery.IGlobalBreakable <em>IGlobal Breakable</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.rules.architecturaldiscovery.IGlobalBreakable
	 * @generated
	 */
	public Adapter createIGlobalBreakableAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.engine.IEngineAlgorithm <em>IEngine Algorithm</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.engine.IEngineAlgorithm
	 * @generated
	 */
	public Adapter createIEngineAlgorithmAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.engine.IRule <em>IRule</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.engine.IRule
	 * @generated
	 */
	public Adapter createIRuleAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.engine.IProblem <em>IProblem</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.engine.IProblem
	 * @generated
	 */
	public Adapter createIProblemAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.rules.rsa.structuralanalysis.IStructuralPattern <em>IStructural Pattern</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.rules.rsa.structuralanalysis.IStructuralPattern
	 * @generated
	 */
	public Adapter createIStructuralPatternAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.rules.rsa.structuralanalysis.ISingleObjectPattern <em>ISingle Object Pattern</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.rules.rsa.structuralanalysis.ISingleObjectPattern
	 * @generated
	 */
	public Adapter createISingleObjectPatternAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.engine.IMatch <em>IMatch</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.engine.IMatch
	 * @generated
	 */
	public Adapter createIMatchAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.rules.rsa.structuralanalysis.IStructuralMatch <em>IStructural Match</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.rules.rsa.structuralanalysis.IStructuralMatch
	 * @generated
	 */
	public Adapter createIStructuralMatchAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @generated
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

}
