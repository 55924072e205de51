package com.ibm.rational.test.ct.ui.dataeditor.core;

import com.ibm.rational.test.ct.core.model.data.NXTValue;

/**
 * Mutable holder that groups a type, a complex skeleton, and the input and output model values.
 */
public class DataBody {
	
	private String complexSkeleton = null;
	private String type = null;
	
	private NXTValue inValue = null;
	private NXTValue outValue = null;
	
	/**
	 * No argument is checked, so any of them may be null.
	 */
	public DataBody(String complexSkeleton, String type, NXTValue inValue, NXTValue outValue) {
		super();
		this.complexSkeleton = complexSkeleton;
		this.type = type;
		this.inValue = inValue;
		this.outValue = outValue;
	}

	/**
	 * @return Returns the inValue.
	 */
	public NXTValue getInValue() {
		return inValue;
	}
	
	/**
	 * @param inValue The inValue to set.
	 */
	public void setInValue(NXTValue inValue) {
		this.inValue = inValue;
	}
	
	/**
	 * @return Returns the outValue.
	 */
	public NXTValue getOutValue() {
		return outValue;
	}
	
	/**
	 * @param outValue The outValue to set.
	 */
	public void setOutValue(NXTValue outValue) {
		this.outValue = outValue;
	}
	
	/**
	 * @return Returns the type.
	 */
	public String getType() {
		return type;
	}
	
	/**
	 * @param type The type to set.
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @return Returns the complexSkeleton.
	 */
	public String getComplexSkeleton() {
		return complexSkeleton;
	}

	/**
	 * @param complexSkeleton The complexSkeleton to set.
	 */
	public void setComplexSkeleton(String complexSkeleton) {
		this.complexSkeleton = complexSkeleton;
	}
	
}
