package com.ibm.rational.test.ct.generation.ui.pages;

import com.ibm.rational.test.ct.generation.ui.util.TestSuiteDefinitionComposite;

import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;

/**
 * This interface must be implemented by all 
 * NXT Wizard Pages which need some data in order 
 * to be initialized from previous pages
 * @see NXTTestPatternWizard
 *
 */
public interface ITestPatternDataProvider {

	/**
	 * Data that later wizard pages read from earlier pages to set themselves up.
	 */
	public TestSuiteDefinitionComposite getTSDefinition();

	public IJavaProject getTestProject();

	public IType[] getSUT();

}
