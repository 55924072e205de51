package com.ibm.rational.test.ct.core.facade.execution;

import com.ibm.rational.test.ct.core.model.behavior.NXTExpandable;
import com.ibm.rational.test.ct.core.model.data.NXTValue;

import org.eclipse.emf.common.util.EList;

/**
 * A event information object for actions during the execution,
 * such as verification points, arguments, test object attributes, etc
 */

public interface NXTValuedElementEventInfo extends NXTExecutionEventInfo, NXTExpandable {

	/**
	 * Name of the argument, point or attribute that this event describes.
	 */
	public String getName();


	public void setName(String value);


	public String getType();

	public void setType(String value);

	/**
	 * Tells whether this element is an argument, a verification or initialization point, a timer,
	 * an invocation, an expected exception or a nested attribute.
	 */
	public NXTValuedElementInfoKind getKind();

	public void setKind(NXTValuedElementInfoKind newKind);

	public String getComments();

	/**
	 * Input, actual and expected values may each be absent, depending on the kind.
	 */
	public NXTValue getInputValue();


	public void setInputValue(NXTValue newInputValue);


	public NXTValue getActualValue();


	public void setActualValue(NXTValue newActualValue);


	public NXTValue getExpectedValue();


	public void setExpectedValue(NXTValue newExpectedValue);

	/**
	 * Returns the attributes defined in this valued element.
	 */

	public EList getAttributes();

}
