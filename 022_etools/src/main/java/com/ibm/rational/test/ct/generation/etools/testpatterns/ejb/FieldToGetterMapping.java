/*
 * Carries one row of accessor data for a bean field, namely its field name, accessor call text,
 * variable declarations, parameter text and type, to be read through getters by generation code.
 * TestBLCPForEntityCMP fills getter rows with the five-argument constructor and setter rows with
 * the four-argument one.
 */
package com.ibm.rational.test.ct.generation.etools.testpatterns.ejb;

public class FieldToGetterMapping {
	
	String fieldName;
	String getterName;
	String variableDeclarationList;
	String parameterName;
	String fieldType;
	
	
	/**
	 * Getter rows use this form: it chains to the four-argument constructor and then records the
	 * field's qualified type.
	 */
	FieldToGetterMapping(String fN, String gN, String vDL, String parameterName,String fieldType){
		this(fN, gN, vDL, parameterName);
		this.fieldType  = fieldType;
	}
	
	/**
	 * Leaves fieldType null; the setter rows built in TestBLCPForEntityCMP use this form and never
	 * set a type.
	 */
	FieldToGetterMapping(String fN, String gN, String vDL, String parameterName){
		fieldName = fN;
		getterName = gN;
		variableDeclarationList = vDL;
		this.parameterName = parameterName;		
	}

	public String getFieldName() {
		return fieldName;
	}

	public String getGetterName() {
		return getterName;
	}

	public void setFieldName(String string) {
		fieldName = string;
	}

	public void setGetterName(String string) {
		getterName = string;
	}

	public String getVariableDeclarationList() {
		return variableDeclarationList;
	}

	public void setVariableDeclarationList(String string) {
		variableDeclarationList = string;
	}

	public String getParameterName() {
		return parameterName;
	}

	public void setParameterName(String string) {
		parameterName = string;
	}

	/**
	 * @return Returns the fieldType.
	 */
	public String getFieldType() {
		return fieldType;
	}

	/**
	 * @param fieldType The fieldType to set.
	 */
	public void setFieldType(String fieldType) {
		this.fieldType = fieldType;
	}

}
