package com.ibm.rational.test.ct.core.model.project;

/**
 * Special folder for stubs.
 */
public interface NXTStubFolder extends 
	NXTSpecialFolder
{
	// empty
}
