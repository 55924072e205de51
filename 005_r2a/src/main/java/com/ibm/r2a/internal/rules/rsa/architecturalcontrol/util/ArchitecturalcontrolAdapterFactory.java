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

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> The <b>Adapter Factory</b> for the model. It provides an adapter
 * <code>createXXX</code> method for each class of the model. <!-- end-user-doc -->
 * @see com.ibm.r2a.internal.rules.rsa.architecturalcontrol.ArchitecturalcontrolPackage
 * @generated
 */
public class ArchitecturalcontrolAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected static ArchitecturalcontrolPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public ArchitecturalcontrolAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = ArchitecturalcontrolPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object. <!-- begin-user-doc
	 * --> This implementation returns <code>true</code> if the object is either the model's package
	 * or is an instance object of the model. <!-- end-user-doc -->
	 * @return whether this factory is applicable for the type of the object.
	 * @generated
	 */
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			return ((EObject) object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 */
	protected ArchitecturalcontrolSwitch modelSwitch = new ArchitecturalcontrolSwitch() {
		public Object caseIPackageDependencyIntroduced(IPackageDependencyIntroduced object) {
			return createIPackageDependencyIntroducedAdapter();
		}

		public Object caseIDependencyIntroducedMatch(IDependencyIntroducedMatch object) {
			return createIDependencyIntroducedMatchAdapter();
		}

		public Object caseIComponentDependencyIntroduced(IComponentDependencyIntroduced object) {
			return createIComponentDependencyIntroducedAdapter();
		}

		public Object caseIDependencyIntroduced(IDependencyIntroduced object) {
			return createIDependencyIntroducedAdapter();
		}

		public Object caseIDependencyRemoved(IDependencyRemoved object) {
			return createIDependencyRemovedAdapter();
		}

		public Object caseIComponentDependencyRemoved(IComponentDependencyRemoved object) {
			return createIComponentDependencyRemovedAdapter();
		}

		public Object caseIPackageDependencyRemoved(IPackageDependencyRemoved object) {
			return createIPackageDependencyRemovedAdapter();
		}

		public Object caseIDependencyRemovedMatch(IDependencyRemovedMatch object) {
			return createIDependencyRemovedMatchAdapter();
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
	 * Creates an adapter for the <code>target</code>. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 * @generated
	 */
	public Adapter createAdapter(Notifier target) {
		return (Adapter) modelSwitch.doSwitch((EObject) target);
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IPackageDependencyIntroduced <em>IPackage Dependency Introduced</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that we can easily ignore
	 * cases; it's useful to ignore a case when inheritance will catch all the cases anyway. <!--
	 * end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IPackageDependencyIntroduced
	 * @generated
	 */
	public Adapter createIPackageDependencyIntroducedAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IDependencyIntroducedMatch <em>IDependency Introduced Match</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that we can easily ignore
	 * cases; it's useful to ignore a case when inheritance will catch all the cases anyway. <!--
	 * end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IDependencyIntroducedMatch
	 * @generated
	 */
	public Adapter createIDependencyIntroducedMatchAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IComponentDependencyIntroduced <em>IComponent Dependency Introduced</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that we can easily ignore
	 * cases; it's useful to ignore a case when inheritance will catch all the cases anyway. <!--
	 * end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IComponentDependencyIntroduced
	 * @generated
	 */
	public Adapter createIComponentDependencyIntroducedAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IDependencyIntroduced <em>IDependency Introduced</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that we can easily ignore
	 * cases; it's useful to ignore a case when inheritance will catch all the cases anyway. <!--
	 * end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IDependencyIntroduced
	 * @generated
	 */
	public Adapter createIDependencyIntroducedAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IDependencyRemoved <em>IDependency Removed</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that we can easily ignore
	 * cases; it's useful to ignore a case when inheritance will catch all the cases anyway. <!--
	 * end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IDependencyRemoved
	 * @generated
	 */
	public Adapter createIDependencyRemovedAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IComponentDependencyRemoved <em>IComponent Dependency Removed</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that we can easily ignore
	 * cases; it's useful to ignore a case when inheritance will catch all the cases anyway. <!--
	 * end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IComponentDependencyRemoved
	 * @generated
	 */
	public Adapter createIComponentDependencyRemovedAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IPackageDependencyRemoved <em>IPackage Dependency Removed</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that we can easily ignore
	 * cases; it's useful to ignore a case when inheritance will catch all the cases anyway. <!--
	 * end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IPackageDependencyRemoved
	 * @generated
	 */
	public Adapter createIPackageDependencyRemovedAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IDependencyRemovedMatch <em>IDependency Removed Match</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that we can easily ignore
	 * cases; it's useful to ignore a case when inheritance will catch all the cases anyway. <!--
	 * end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IDependencyRemovedMatch
	 * @generated
	 */
	public Adapter createIDependencyRemovedMatchAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.engine.IEngineAlgorithm <em>IEngine Algorithm</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that we can easily ignore
	 * cases; it's useful to ignore a case when inheritance will catch all the cases anyway. <!--
	 * end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.engine.IEngineAlgorithm
	 * @generated
	 */
	public Adapter createIEngineAlgorithmAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.engine.IRule <em>IRule</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that we can easily ignore
	 * cases; it's useful to ignore a case when inheritance will catch all the cases anyway. <!--
	 * end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.engine.IRule
	 * @generated
	 */
	public Adapter createIRuleAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.engine.IProblem <em>IProblem</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that we can easily ignore
	 * cases; it's useful to ignore a case when inheritance will catch all the cases anyway. <!--
	 * end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.engine.IProblem
	 * @generated
	 */
	public Adapter createIProblemAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.rules.rsa.structuralanalysis.IStructuralPattern <em>IStructural Pattern</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that we can easily ignore
	 * cases; it's useful to ignore a case when inheritance will catch all the cases anyway. <!--
	 * end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.rules.rsa.structuralanalysis.IStructuralPattern
	 * @generated
	 */
	public Adapter createIStructuralPatternAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.engine.IMatch <em>IMatch</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that we can easily ignore
	 * cases; it's useful to ignore a case when inheritance will catch all the cases anyway. <!--
	 * end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.engine.IMatch
	 * @generated
	 */
	public Adapter createIMatchAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.rules.rsa.structuralanalysis.IStructuralMatch <em>IStructural Match</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that we can easily ignore
	 * cases; it's useful to ignore a case when inheritance will catch all the cases anyway. <!--
	 * end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.rules.rsa.structuralanalysis.IStructuralMatch
	 * @generated
	 */
	public Adapter createIStructuralMatchAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case. <!-- begin-user-doc --> This default
	 * implementation returns null. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @generated
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

}
