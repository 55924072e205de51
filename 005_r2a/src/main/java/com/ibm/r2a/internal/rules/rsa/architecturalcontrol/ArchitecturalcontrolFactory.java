package com.ibm.r2a.internal.rules.rsa.architecturalcontrol;

import com.ibm.r2a.internal.rules.rsa.architecturalcontrol.impl.ArchitecturalcontrolFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc --> The <b>Factory</b> for the model. It provides a
 * create<em>XXX</em> method for each non-abstarct class of the model. <!--
 * end-user-doc -->
 * 
 * @see com.ibm.r2a.internal.rules.rsa.architecturalcontrol.ArchitecturalcontrolPackage
 */
public interface ArchitecturalcontrolFactory extends EFactory {

    /**
     * The singleton instance of the factory. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @generated
     */
    ArchitecturalcontrolFactory eINSTANCE = new ArchitecturalcontrolFactoryImpl();

    /**
     * Returns a new object of class '<em>IPackage Dependency Introduced</em>'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @return a new object of class '<em>IPackage Dependency Introduced</em>'.
     * @generated
     */
	IPackageDependencyIntroduced createIPackageDependencyIntroduced();

	/**
     * Returns a new object of class '<em>IDependency Introduced Match</em>'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @return a new object of class '<em>IDependency Introduced Match</em>'.
     * @generated
     */
	IDependencyIntroducedMatch createIDependencyIntroducedMatch();

	/**
     * Returns a new object of class '<em>IComponent Dependency Introduced</em>'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @return a new object of class '<em>IComponent Dependency Introduced</em>'.
     * @generated
     */
	IComponentDependencyIntroduced createIComponentDependencyIntroduced();

	/**
     * Returns a new object of class '<em>IDependency Introduced</em>'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @return a new object of class '<em>IDependency Introduced</em>'.
     * @generated
     */
	IDependencyIntroduced createIDependencyIntroduced();

	/**
     * Returns a new object of class '<em>IDependency Removed</em>'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @return a new object of class '<em>IDependency Removed</em>'.
     * @generated
     */
	IDependencyRemoved createIDependencyRemoved();

	/**
     * Returns a new object of class '<em>IComponent Dependency Removed</em>'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @return a new object of class '<em>IComponent Dependency Removed</em>'.
     * @generated
     */
	IComponentDependencyRemoved createIComponentDependencyRemoved();

	/**
     * Returns a new object of class '<em>IPackage Dependency Removed</em>'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @return a new object of class '<em>IPackage Dependency Removed</em>'.
     * @generated
     */
	IPackageDependencyRemoved createIPackageDependencyRemoved();

	/**
     * Returns a new object of class '<em>IDependency Removed Match</em>'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @return a new object of class '<em>IDependency Removed Match</em>'.
     * @generated
     */
	IDependencyRemovedMatch createIDependencyRemovedMatch();

	/**
     * Returns the package supported by this factory.
     *  <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * @return the package supported by this factory.
     * @generated
     */
	ArchitecturalcontrolPackage getArchitecturalcontrolPackage();

}
