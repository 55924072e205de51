package com.ibm.rational.test.ct.core.facade.execution;

import com.ibm.rational.test.ct.core.model.behavior.NXTExpandable;

import org.eclipse.emf.common.util.EList;

/**
 * This interface provides access to the information that can be located
 * in execution results for an expected exception or the invocation of a test.
 */

public interface NXTExpressionEventInfo extends NXTExecutionEventInfo, NXTExpandable {
			
	
	/**
	 * Free text describing the expression or invocation.
	 */
	public String getDescription();


	public void setDescription(String value);
		
	/**
	 * Returns the arguments as a list.
	 */

	public EList getArguments();

}
