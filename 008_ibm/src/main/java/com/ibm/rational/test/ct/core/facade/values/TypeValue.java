/*
 * Converts between a model type value and its type string: createTypeValue builds a new model
 * object holding the string, and getValue reads it back, giving null for a null value.
 */
package com.ibm.rational.test.ct.core.facade.values;

import com.ibm.rational.test.ct.core.model.data.DataFactory;
import com.ibm.rational.test.ct.core.model.data.NXTTypeValue;

public class TypeValue {

	public TypeValue () {
	}
	
	public static String getValue (NXTTypeValue value) {
		String valueString = null;
		
		if (value != null) {
			valueString = value.getType();
		}
		return valueString;
	}
	
	public static NXTTypeValue createTypeValue (String type) {
		NXTTypeValue typeValue = DataFactory.eINSTANCE.createNXTTypeValue();
		typeValue.setType(type);
		return typeValue;
	}
}
