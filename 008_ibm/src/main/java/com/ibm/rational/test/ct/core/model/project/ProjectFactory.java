package com.ibm.rational.test.ct.core.model.project;

import com.ibm.rational.test.ct.core.model.project.impl.ProjectFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The project factory
 */
public interface ProjectFactory extends EFactory
{
	/**
	 * The single instance of the project factory.
	 */
	ProjectFactory eINSTANCE = new ProjectFactoryImpl();

	/**
	 * Create a NXTProject instance.
	 * @return The created NXTProject instance.
	 */
	NXTProject createNXTProject();
	
	/**
	 * Create a NXTScopeResource.
	 * @return The created NXTScopeResource instance.
	 */
	NXTScopeResource createNXTScopeResource();
	
	/**
	 * Create a NXTTestSuiteFolder.
	 * @return The created NXTTestSuiteFolder instance.
	 */
	NXTTestSuiteFolder createNXTTestSuiteFolder();
	
	/**
	 * Create a NXTStubFolder.
	 * @return The created NXTStubFolder instance.
	 */
	NXTStubFolder createNXTStubFolder();
	
	/**
	 * Create a NXTBehaviorFolder.
	 * @return The created NXTBehaviorFolder instance.
	 */
	NXTBehaviorFolder createNXTBehaviorFolder();
	
	/**
	 * Create a NXTTestRunFolder.
	 * @return The created NXTTestRunFolder instance.
	 */
	NXTTestRunFolder createNXTTestRunFolder();
	
	/**
	 * Create a NXTSpecialFolder.
	 * @return The created NXTSpecialFolder instance.
	 */
	NXTSpecialFolder createNXTSpecialFolder();
	
	/**
	 * The project package associated to this factory.
	 * @return The associated project package.
	 */
	ProjectPackage getProjectPackage();
}
