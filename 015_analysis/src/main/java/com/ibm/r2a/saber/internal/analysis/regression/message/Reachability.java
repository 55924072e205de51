package com.ibm.r2a.saber.internal.analysis.regression.message;

/**
 * Holds the control flow and data flow of a message. Message reads only the control flow, and it
 * must be set before a message is compared.
 */
public class Reachability {

    private static final String copyright = "Copyright (c) 2000-2004 Example Vendor. Licensed Program Material. All Rights Reserved.";
	private ControlFlow controlFlow;
	private DataFlow dataFlow;
    /**
	 * Getter method for controlFlow.
	 * @return ControlFlow
	 */
	public ControlFlow getControlFlow()
	{
		return controlFlow;
	}
	/**
	 * Getter method for dataFlow.
	 * @return DataFlow
	 */
	public DataFlow getDataFlow()
	{
		return dataFlow;
	}
	/**
	 * Setter method for controlFlow.
	 * @param newValue - ControlFlow
	 */
	public void setControlFlow(ControlFlow newValue)
	{
		this.controlFlow = newValue;
	}
	/**
	 * Setter method for dataFlow.
	 * @param newValue - DataFlow
	 */
	public void setDataFlow(DataFlow newValue)
	{
		this.dataFlow = newValue;
	}

}
