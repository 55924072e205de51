/*
 * Base for string converters that are tied to one named problem parameter. A subclass is
 * configured with a variable name and a parameter name, and applyOn then picks out parameters
 * whose name equals the configured one.
 */
package com.ibm.r2a.internal.engine.customconverter.impl;

import com.ibm.r2a.internal.engine.IProblemParameter;
import com.ibm.r2a.internal.util.converter.StringConverter;

/**
 * Base implementation for a custom converter
 */
public abstract class AbstractCustomConverter extends StringConverter {

	private String nameVariable;
	private String parameterNameRelated;
	
	/**
	 * Both names start as empty strings rather than null, so the getters return null only after a
	 * setter is given null.
	 */
	public AbstractCustomConverter() {
		super();
		nameVariable = "";
		parameterNameRelated = "";
	}
	
	public void setNameVariable(String nameVariable){
		this.nameVariable = nameVariable;
	}
	
	public String getNameVariable(){
		return nameVariable;
	}
	
	public void setParameterName(String parameterName){
		this.parameterNameRelated = parameterName;
	}
	
	public String getPameterName(){
		return parameterNameRelated;
	}
	
	/**
	 * Compares by exact, case-sensitive equality. A parameter whose getName returns null throws
	 * NullPointerException.
	 */
	public boolean applyOn(IProblemParameter problemParameter){
		return problemParameter.getName().equals(parameterNameRelated);
	}

}
