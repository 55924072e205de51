/*
 * Turns any model value into display text by routing it, according to its EClass classifier ID, to
 * the helper for its kind, such as TimerValue or TypeValue.
 */
package com.ibm.rational.test.ct.core.facade.values;

import com.ibm.rational.test.ct.core.model.data.NXTRangeCheckValue;
import com.ibm.rational.test.ct.core.model.data.NXTRangeGenerateValue;
import com.ibm.rational.test.ct.core.model.data.NXTSetValue;
import com.ibm.rational.test.ct.core.model.data.NXTSingleValue;
import com.ibm.rational.test.ct.core.model.data.NXTTestInvocationValue;
import com.ibm.rational.test.ct.core.model.data.NXTTimerValue;
import com.ibm.rational.test.ct.core.model.data.NXTTypeValue;
import com.ibm.rational.test.ct.core.model.data.NXTValue;

public class ValuesFacade {
	
	public ValuesFacade () {
	}
	
	public static String getValue (NXTValue value) {
		String valueString = null;
		
		if (value != null) {
			// dispatch on the classifier ID of the value's EClass
			switch(value.eClass().getClassifierID()) {
			
				// Each cast depends on the ID matching the generated model class. If the model's
				// IDs change, the wrong case would throw ClassCastException. An ID with no case
				// leaves the result null, the same as a null value.
				case 15:
					valueString = TypeValue.getValue((NXTTypeValue) value);
					break;
					
				case 16:
					valueString = TimerValue.getValue((NXTTimerValue) value);
					break;
					
				case 18:
					valueString = TestInvocationValue.getValue((NXTTestInvocationValue) value);
					break;
					
				case 8:
					valueString = SingleValue.getValue((NXTSingleValue) value);
					break;
					
				case 9:
					valueString = SetValue.getValue((NXTSetValue) value);
					break;
					
				case 10:
					valueString = RangeGenerateValue.getValue((NXTRangeGenerateValue) value);
					break;
					
				case 11:
					valueString = RangeCheckValue.getValue((NXTRangeCheckValue) value);
					break;
			}
		}
		
		return valueString;
	}
	
}
