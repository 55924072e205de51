package com.ibm.rational.test.ct.core.model.project;

/**
 * Special folder for behaviors.
 */
public interface NXTBehaviorFolder extends 
	NXTSpecialFolder
{
	// empty
}
