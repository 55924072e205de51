package com.ibm.rational.test.ct.core.facade.execution;

import org.eclipse.emf.common.util.EList;

/**
 * This interface provides access to the results of an individual test,
 * as recorded in an execution result.
 */

public interface NXTIndividualTestEventInfo extends NXTExecutionEventInfo {

	
	/**
	 * Position of this individual test within its equivalence class.
	 */
	public int getSequenceNumber();
	
	
	/**
	 * Width stored for the input column; a matching setter persists changes.
	 */
	public long getInColumnWidth();


	public void setInColumnWidth(long newInColumnWidth);
	
	
	public long getExpectedColumnWidth();


	public void setExpectedColumnWidth(long newExpectedColumnWidth);
	
	
	public long getActualColumnWidth();


	public void setActualColumnWidth(long newActualColumnWidth);
	
	/**
	 * @return the collection of test actions (VPs, Timers, etc) that have been included
	 *         in this individual test
	 */

	public EList getActions();
	
	/**
	 * @return the equivalence class owning this individual test
	 */

	public NXTEquivalenceClassEventInfo getEquivalenceClass();

}
