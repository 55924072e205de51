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

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see com.ibm.r2a.internal.engine.EnginePackage
 * @generated
 */
public class EngineAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected static EnginePackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EngineAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = EnginePackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * <!-- begin-user-doc -->
	 * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
	 * <!-- end-user-doc -->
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
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EngineSwitch modelSwitch =
		new EngineSwitch() {
			public Object caseIEngineAlgorithm(IEngineAlgorithm object) {
				return createIEngineAlgorithmAdapter();
			}
			public Object caseIRule(IRule object) {
				return createIRuleAdapter();
			}
			public Object caseIMatchLink(IMatchLink object) {
				return createIMatchLinkAdapter();
			}
			public Object caseIMatch(IMatch object) {
				return createIMatchAdapter();
			}
			public Object caseIMetric(IMetric object) {
				return createIMetricAdapter();
			}
			public Object caseICategory(ICategory object) {
				return createICategoryAdapter();
			}
			public Object caseIRuleEngine(IRuleEngine object) {
				return createIRuleEngineAdapter();
			}
			public Object caseIProblem(IProblem object) {
				return createIProblemAdapter();
			}
			public Object caseIRuleTemplate(IRuleTemplate object) {
				return createIRuleTemplateAdapter();
			}
			public Object caseIGenericXMLProblem(IGenericXMLProblem object) {
				return createIGenericXMLProblemAdapter();
			}
			public Object caseIAnalysisScope(IAnalysisScope object) {
				return createIAnalysisScopeAdapter();
			}
			public Object caseIEMFRuleTemplate(IEMFRuleTemplate object) {
				return createIEMFRuleTemplateAdapter();
			}
			public Object caseIParameterizedXMLProblem(IParameterizedXMLProblem object) {
				return createIParameterizedXMLProblemAdapter();
			}
			public Object caseIProblemParameter(IProblemParameter object) {
				return createIProblemParameterAdapter();
			}
			public Object caseIParameterizedXMLTemplate(IParameterizedXMLTemplate object) {
				return createIParameterizedXMLTemplateAdapter();
			}
			public Object caseIResultSet(IResultSet object) {
				return createIResultSetAdapter();
			}
			public Object defaultCase(EObject object) {
				return createEObjectAdapter();
			}
		};

	/**
	 * Creates an adapter for the <code>target</code>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 * @generated
	 */
	public Adapter createAdapter(Notifier target) {
		return (Adapter)modelSwitch.doSwitch((EObject)target);
	}


	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.engine.IEngineAlgorithm <em>IEngine Algorithm</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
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
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.engine.IRule
	 * @generated
	 */
	public Adapter createIRuleAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.engine.IMatchLink <em>IMatch Link</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.engine.IMatchLink
	 * @generated
	 */
	public Adapter createIMatchLinkAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.engine.IMatch <em>IMatch</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.engine.IMatch
	 * @generated
	 */
	public Adapter createIMatchAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.engine.IMetric <em>IMetric</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.engine.IMetric
	 * @generated
	 */
	public Adapter createIMetricAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.engine.ICategory <em>ICategory</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.engine.ICategory
	 * @generated
	 */
	public Adapter createICategoryAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.engine.IRuleEngine <em>IRule Engine</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.engine.IRuleEngine
	 * @generated
	 */
	public Adapter createIRuleEngineAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.engine.IProblem <em>IProblem</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.engine.IProblem
	 * @generated
	 */
	public Adapter createIProblemAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.engine.IRuleTemplate <em>IRule Template</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.engine.IRuleTemplate
	 * @generated
	 */
	public Adapter createIRuleTemplateAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.engine.IGenericXMLProblem <em>IGeneric XML Problem</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.engine.IGenericXMLProblem
	 * @generated
	 */
	public Adapter createIGenericXMLProblemAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.engine.IAnalysisScope <em>IAnalysis Scope</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.engine.IAnalysisScope
	 * @generated
	 */
	public Adapter createIAnalysisScopeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.engine.IEMFRuleTemplate <em>IEMF Rule Template</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.engine.IEMFRuleTemplate
	 * @generated
	 */
	public Adapter createIEMFRuleTemplateAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.engine.IParameterizedXMLProblem <em>IParameterized XML Problem</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.engine.IParameterizedXMLProblem
	 * @generated
	 */
	public Adapter createIParameterizedXMLProblemAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.engine.IProblemParameter <em>IProblem Parameter</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.engine.IProblemParameter
	 * @generated
	 */
	public Adapter createIProblemParameterAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.engine.IParameterizedXMLTemplate <em>IParameterized XML Template</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.engine.IParameterizedXMLTemplate
	 * @generated
	 */
	public Adapter createIParameterizedXMLTemplateAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.engine.IResultSet <em>IResult Set</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.engine.IResultSet
	 * @generated
	 */
	public Adapter createIResultSetAdapter() {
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
