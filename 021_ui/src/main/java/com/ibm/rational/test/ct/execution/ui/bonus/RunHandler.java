/*
 * Opens the maze window only when the test suite's name equals easterEggTriggerName, computing the
 * Matrix first. Any Throwable raised while building or showing it is swallowed.
 */
package com.ibm.rational.test.ct.execution.ui.bonus;

import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;

public class RunHandler {

	private static final String easterEggTriggerName = "TeamAttitudeForever";

	
	public static void run (TPFTestSuite ts)
	{
	    if ( easterEggTriggerName.equals(ts.getName()) )
	    {
	        try {
			    Matrix m = new Matrix();
			    m.calculate();
				
			    m.display();
			    
			} catch (Throwable e) {
				// Do nothing if something was wrong
			}

	    }
	}
	
}
