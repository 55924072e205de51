/*
 * Hands out the shared singleton factory instances for the data, stub and behavior models;
 * ActionParameterExtractor gets its BehaviorFactory through getActionFactory.
 */
package com.ibm.rational.test.ct.core.java.merge;

import com.ibm.rational.test.ct.core.model.behavior.BehaviorFactory;
import com.ibm.rational.test.ct.core.model.data.DataFactory;
import com.ibm.rational.test.ct.core.model.stub.StubFactory;

/**
 * access to the factories of the model
 */

public class ActionUtils
{
	public static DataFactory getDataFactory( )
	{
		return DataFactory.eINSTANCE;
	}
	
	public static StubFactory getStubFactory( )
	{
		return StubFactory.eINSTANCE;
	}

	public static BehaviorFactory getActionFactory( )
	{
		return BehaviorFactory.eINSTANCE;
	}

}
