package com.ibm.r2a.internal.engine;

import com.ibm.r2a.internal.engine.impl.EngineFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.ibm.r2a.internal.engine.EnginePackage
 * @generated
 */
public interface EngineFactory extends EFactory{
	/**
	 * The singleton instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	EngineFactory eINSTANCE = new EngineFactoryImpl();

	/**
	 * Returns a new object of class '<em>IEngine Algorithm</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>IEngine Algorithm</em>'.
	 * @generated
	 */
	IEngineAlgorithm createIEngineAlgorithm();

	/**
	 * Returns a new object of class '<em>IRule</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>IRule</em>'.
	 * @generated
	 */
	IRule createIRule();

	/**
	 * Returns a new object of class '<em>IMatch Link</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>IMatch Link</em>'.
	 * @generated
	 */
	IMatchLink createIMatchLink();

	/**
	 * Returns a new object of class '<em>IMatch</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>IMatch</em>'.
	 * @generated
	 */
	IMatch createIMatch();

	/**
	 * Returns a new object of class '<em>IMetric</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>IMetric</em>'.
	 * @generated
	 */
	IMetric createIMetric();

	/**
	 * Returns a new object of class '<em>ICategory</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>ICategory</em>'.
	 * @generated
	 */
	ICategory createICategory();

	/**
	 * Returns a new object of class '<em>IRule Engine</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>IRule Engine</em>'.
	 * @generated
	 */
	IRuleEngine createIRuleEngine();

	/**
	 * Returns a new object of class '<em>IProblem</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>IProblem</em>'.
	 * @generated
	 */
	IProblem createIProblem();

	/**
	 * Returns a new object of class '<em>IRule Template</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>IRule Template</em>'.
	 * @generated
	 */
	IRuleTemplate createIRuleTemplate();

	/**
	 * Returns a new object of class '<em>IGeneric XML Problem</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>IGeneric XML Problem</em>'.
	 * @generated
	 */
	IGenericXMLProblem createIGenericXMLProblem();

	/**
	 * Returns a new object of class '<em>IAnalysis Scope</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>IAnalysis Scope</em>'.
	 * @generated
	 */
	IAnalysisScope createIAnalysisScope();

	/**
	 * Returns a new object of class '<em>IEMF Rule Template</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>IEMF Rule Template</em>'.
	 * @generated
	 */
	IEMFRuleTemplate createIEMFRuleTemplate();

	/**
	 * Returns a new object of class '<em>IParameterized XML Problem</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>IParameterized XML Problem</em>'.
	 * @generated
	 */
	IParameterizedXMLProblem createIParameterizedXMLProblem();

	/**
	 * Returns a new object of class '<em>IProblem Parameter</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>IProblem Parameter</em>'.
	 * @generated
	 */
	IProblemParameter createIProblemParameter();

	/**
	 * Returns a new object of class '<em>IParameterized XML Template</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>IParameterized XML Template</em>'.
	 * @generated
	 */
	IParameterizedXMLTemplate createIParameterizedXMLTemplate();

	/**
	 * Returns a new object of class '<em>IResult Set</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>IResult Set</em>'.
	 * @generated
	 */
	IResultSet createIResultSet();

	/**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
	EnginePackage getEnginePackage();

} //EngineFactory
