package com.ibm.rational.test.ct.generation.testpatterns.common;

import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * TestPatternController
 * Its purpose is to group the different patterns that should be used to build the final test String
 */
public class TestPatternController {
	private List testPatterns;
	
	/**
	 * Default constructor
	 */
	public TestPatternController() {
		// Default and single-pattern constructors start from an empty list; the List constructor
		// keeps the caller's list as given.
		testPatterns = new ArrayList();
	}
	
	
	/**
	 * Constructor
	 * @param listpat the list of the patterns to be used.
	 */
	public TestPatternController(List listpat) {
		// Stored without copying, so add() modifies the caller's list as well.
		this.testPatterns = listpat;
	}
	
	/**
	 * Constructor
	 * @param pat a single pattern
	 */
	public TestPatternController(TestPattern pat) {
		this();
		this.testPatterns.add(pat);
	}
	
	
	
	/**
	 * Adds a new pattern to the list.
	 * @param pat pattern to be added
	 */
	public void add(TestPattern pat) {
		try {
			this.testPatterns.add(pat);
		} catch (Throwable e) {
			Log.error(NXTGenerationPlugin.getDefault(), 9002, "Unable to add pattern", e); //$NON-NLS-1$
		}
	}
	
	
	/**
	 * Adds a list of patterns to the list.
	 */
	public void add(List listpattern) {
		try {
			Iterator itpat = listpattern.iterator();
			while(itpat.hasNext()){
				this.testPatterns.add(itpat.next());
			}
		} catch (Throwable e) {
			Log.error(NXTGenerationPlugin.getDefault(), 9003, "Unable to add pattern", e); //$NON-NLS-1$
		}
	}
	
	
	/**
	 * Generate the final test with all the patterns of pattern.
	 */
	public String generateTest() {
		
		// Output is the patterns' text joined in list order; a null result from a pattern is
		// skipped.
		StringBuffer tt = new StringBuffer();
		
		try {
			Iterator itpat = this.testPatterns.iterator();
			
			while (itpat.hasNext()) {
				TestPattern tmpPattern = (TestPattern) itpat.next();
				// A failed integrity check throws through Log, and that is caught below, so any
				// pattern failure ends the whole generation.
				if(tmpPattern.checkPatternIntegrity()==false){
					Log.throwException(NXTGenerationPlugin.getDefault(), "Pattern integrity check failed"); //$NON-NLS-1$
				}
				String test = tmpPattern.generateTest();
				
				if (test != null) {
					tt.append(test);
				}
			}
		}
		catch (Throwable e) {
			Log.error(NXTGenerationPlugin.getDefault(), 9004, "Pattern integrity check failed"); //$NON-NLS-1$
			// Every failure, checked or not, becomes an Error with no cause attached; the original
			// is not kept.
			throw new Error();
		}
		return tt.toString();
	}
	
	
	
	
	/**
	 * Returns the list of the patterns.
	 */
	public List getTestPatterns() {
		return testPatterns;
	}
	
	
	/**
	 * Returns the compact list of all imports for all the patterns.
	 */
	public String getImportList() {
		// Imports are joined as each pattern returns them, with no removal of duplicates.
		try {
			StringBuffer tt = new StringBuffer();
			Iterator itpat = this.testPatterns.iterator();
			while (itpat.hasNext()) {
				TestPattern tmpPattern = (TestPattern) itpat.next();
				String test = tmpPattern.getImportList();
				if (test != null) {
					tt.append(test);
				}
			}
			return tt.toString();
		} catch (Throwable e) {
			Log.error(NXTGenerationPlugin.getDefault(), 9005, "Error while parsing imports", e); //$NON-NLS-1$
			// Returns null on any failure, so callers must check for it.
			return null;
		}
	}
	
	
	
	
	
	
}
