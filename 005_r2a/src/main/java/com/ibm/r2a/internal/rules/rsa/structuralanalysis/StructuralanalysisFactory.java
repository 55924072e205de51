package com.ibm.r2a.internal.rules.rsa.structuralanalysis;

import com.ibm.r2a.internal.rules.rsa.structuralanalysis.impl.StructuralanalysisFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc --> The <b>Factory</b> for the model. It provides a create method for each non-abstract
 * class of the model. <!-- end-user-doc -->
 * @see com.ibm.r2a.internal.rules.rsa.structuralanalysis.StructuralanalysisPackage
 * @generated
 */
public interface StructuralanalysisFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
    StructuralanalysisFactory eINSTANCE = new StructuralanalysisFactoryImpl();

    /**
	 * Returns a new object of class '<em>ITangle</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>ITangle</em>'.
	 * @generated
	 */
    ITangle createITangle();

    /**
	 * Returns a new object of class '<em>ITangle Match</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>ITangle Match</em>'.
	 * @generated
	 */
    ITangleMatch createITangleMatch();

    /**
	 * Returns a new object of class '<em>ILocal Breakable</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>ILocal Breakable</em>'.
	 * @generated
	 */
    ILocalBreakable createILocalBreakable();

    /**
	 * Returns a new object of class '<em>IStructural Pattern</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>IStructural Pattern</em>'.
	 * @generated
	 */
    IStructuralPattern createIStructuralPattern();

    /**
	 * Returns a new object of class '<em>IStructural Match</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>IStructural Match</em>'.
	 * @generated
	 */
    IStructuralMatch createIStructuralMatch();

    /**
	 * Returns a new object of class '<em>ILocal Hub</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>ILocal Hub</em>'.
	 * @generated
	 */
    ILocalHub createILocalHub();

    /**
	 * Returns a new object of class '<em>ISingle Object Pattern</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>ISingle Object Pattern</em>'.
	 * @generated
	 */
    ISingleObjectPattern createISingleObjectPattern();

    /**
	 * Returns a new object of class '<em>ISingle Object Pattern Match</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>ISingle Object Pattern Match</em>'.
	 * @generated
	 */
    ISingleObjectPatternMatch createISingleObjectPatternMatch();

    /**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
    StructuralanalysisPackage getStructuralanalysisPackage();

} //StructuralanalysisFactory
