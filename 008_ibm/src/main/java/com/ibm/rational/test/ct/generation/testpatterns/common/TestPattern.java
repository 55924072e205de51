package com.ibm.rational.test.ct.generation.testpatterns.common;

import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;

/**
 * TestPattern Abstract class, the template for every pattern
 * A pattern is defined by a list of parameters and a template
 */
public abstract class TestPattern {

	/**
	 * The System Under Test represented by a list of nodes.
	 */
	private List theSUT;

	/**
	 * Default constructor.
	 */
	public TestPattern() {
		// Every constructor sets theSUT, so the add methods never meet a null list except through
		// the List constructor.
		theSUT = new ArrayList();
	}

	/**
	 * Constructor
	 * @param obj a single object: class, method, abstract method
	 */
	public TestPattern(Object obj) {
		this.theSUT = new ArrayList();
		theSUT.add(obj);
	}

	/**
	 * Constructor
	 * @param listObj a list of  nodes
	 */
	public TestPattern(List listObj) {
		// The caller's list is kept, not copied; later addSUT calls change that same list, and a
		// null list will make them log an error.
		this.theSUT = listObj;
	}

	/**
	 * Method addSUT, adds a list of node to the existing list
	 * @param listObj List<Object> list of object
	 */
	public void addSUT(List listObj) {
		// A failure partway leaves the elements already added in place; the error is logged and
		// not rethrown.
		try {
			Iterator itTheSUT = listObj.iterator();
			while(itTheSUT.hasNext()) {
				theSUT.add(itTheSUT.next());
			}
		} catch (Throwable e) {
			Log.error(NXTGenerationPlugin.getDefault(), 9000, "Unable to add element to the system under test", e); //$NON-NLS-1$
		}
		
	}

	/**
	 * Method addSUT, adds one singl object
	 */
	public void addSUT(Object obj) {
		try {
			theSUT.add(obj);
		} catch (Throwable e) {
			Log.error(NXTGenerationPlugin.getDefault(), 9001, "Unable to add element to the system under test", e); //$NON-NLS-1$
		}
	}

	/**
	 * Returns the System Under Test
	 */
	public List getTheSUT() {
		return theSUT;
	}

	/**
	 * Every pattern should overwrite this method to provide a test Template.
	 */
	public abstract String generateTest() throws CoreException;

	/**
	 * Check the pattern's integrity
	 * @return true if the pattern matches.
	 */
	public abstract boolean checkPatternIntegrity() throws CoreException ;
	
	/**
	 * Returns the import list the test needs.
	 */
	public abstract String getImportList() throws CoreException;
	
	/**
	 * Returns the jet library name to be used in this case.
	 */
	public abstract String getLibrary();

	/**
	 * Returns the description of the pattern
	 */
	public abstract String getDescription();


}
