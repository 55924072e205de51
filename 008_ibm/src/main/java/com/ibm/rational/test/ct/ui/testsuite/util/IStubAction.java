/*
 * Contract for stub actions holding arbitrary data, runnable and savable.
 */
package com.ibm.rational.test.ct.ui.testsuite.util;

public interface IStubAction {
	
	public void setData(Object data);
	public Object getData();
	
	public void run();
	
	public void save();
}
