package com.ibm.rational.test.ct.generation.ui.pages;

import com.ibm.rational.test.ct.generation.ui.wizards.NXTTestPatternWizard;

import org.eclipse.core.runtime.CoreException;

/**
 * This interface must be implemented by all 
 * NXT Wizard Pages which want have a close link
 * with an NXT Wizard. This mecanism enables putting
 * specific content in the pages
 */
public interface ITestPatternSelectionPage {

	/**
	 * Gives the nested test pattern wizard tied to this page; may throw CoreException when no
	 * valid wizard exists.
	 */
	public NXTTestPatternWizard getTestPatternWizard() throws CoreException;
	
}
