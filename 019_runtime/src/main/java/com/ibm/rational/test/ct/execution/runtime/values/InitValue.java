/*
 * An initial value that holds only its text form, tagged with the INIT kind code.
 */
package com.ibm.rational.test.ct.execution.runtime.values;

public class InitValue extends AbstractValue
{
	private String valueAsString;

	public String getValueAsString()
	{
		return valueAsString;
	}

	public InitValue(String valueAsString)
	{
		super(AbstractValue.INIT);
		this.valueAsString = valueAsString;
	}
}
