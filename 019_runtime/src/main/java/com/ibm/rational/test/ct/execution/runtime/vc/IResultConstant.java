/*
 * Outcome codes NoResult, Success, Error and Faillure, numbered 0 to 3.
 */
package com.ibm.rational.test.ct.execution.runtime.vc;

public interface IResultConstant {
	public static final int NoResult = 0;
	public static final int Success = 1;
	public static final int Error = 2;
	public static final int Faillure = 3;
}
