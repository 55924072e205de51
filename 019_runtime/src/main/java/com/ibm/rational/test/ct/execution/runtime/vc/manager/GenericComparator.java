package com.ibm.rational.test.ct.execution.runtime.vc.manager;

import com.ibm.rational.test.ct.execution.runtime.NXTLog;
import com.ibm.rational.test.ct.execution.runtime.values.SimpleCheckValue;
import com.ibm.rational.test.ct.execution.runtime.vc.IDefiningAttributesComparator;
import com.ibm.rational.test.ct.execution.runtime.vc.IModelElement;
import com.ibm.rational.test.ct.execution.runtime.vc.core.ICompareValueClass;

import java.lang.reflect.Array;
import java.util.Arrays;

/**
 * Fallback comparator that claims every class and compares by equals() or, for primitive arrays,
 * element by element.
 */
public class GenericComparator implements IDefiningAttributesComparator 
{
	public boolean canCompareClass(String className, IModelElement definingAttrs, NXTLog log)
	{
		// this comparator accepts every class
		return true;
	}
	
	public void compare(Object expectedObj, Object actualObj, ICompareValueClass comparator, IModelElement definingAttrs, NXTLog log, boolean negate)
	{
		String expValueString = RegisteredManager.toString(expectedObj);
		String actValueString = RegisteredManager.toString(actualObj);		
		
		SimpleCheckValue cValue = new SimpleCheckValue(expValueString, actValueString);
		
		// A null expected value throws here, because getClass() is called before any null check.
		if (expectedObj.getClass().isArray())
		{
			// arrays are compared element by element, only when both have the same length and primitive components
			
			if (actualObj.getClass().isArray() && (Array.getLength(actualObj) == Array.getLength(expectedObj))
					&& expectedObj.getClass().getComponentType().isPrimitive())
			{
				// pick the comparison method by the primitive component type
				
				log.startComplexObject(cValue);
				// The same check value object is logged for every element, with its pass flag
				// overwritten each time.
				if (expectedObj.getClass().getComponentType().getName().equals("boolean"))
				{
					for (int i = 0; i < Array.getLength(expectedObj); ++i)
					{
						boolean expElem = Array.getBoolean(expectedObj, i);
						boolean actElem = Array.getBoolean(actualObj, i);
						cValue.setPassed(comparator.XOR(negate, actElem == expElem));
						log.logValue(cValue);
					}
				}
				
				else if (expectedObj.getClass().getComponentType().getName().equals("float") || expectedObj.getClass().getComponentType().getName().equals("double"))
				{
					// Float arrays are widened to double, so elements compare exactly; NaN never
					// equals NaN, so a NaN element fails unless negated.
					for (int i = 0; i < Array.getLength(expectedObj); ++i)
					{
						double expElem = Array.getDouble(expectedObj, i);
						double actElem = Array.getDouble(actualObj, i);
						cValue.setPassed(comparator.XOR(negate, actElem == expElem));
						log.logValue(cValue);
					}
				}
				
				else
				{
					// the remaining primitives (byte, short, char, int, long) are compared as long values
					for (int i = 0; i < Array.getLength(expectedObj); ++i)
					{
						long expElem = Array.getLong(expectedObj, i);
						long actElem = Array.getLong(actualObj, i);
						cValue.setPassed(comparator.XOR(negate, actElem == expElem));
						log.logValue(cValue);
					}					
				}
				log.exitComplexObject();
			}
			else
			{
				// lengths differ, actual is not an array, or components are objects
				cValue.setPassed(comparator.XOR(negate, Arrays.deepEquals(new Object[] { expectedObj }, new Object[] { actualObj })));
				log.logValue(cValue);
			}
		}
		else
		{
			// non-array values are compared with equals()
			cValue.setPassed(comparator.XOR(negate, expectedObj.equals(actualObj)));
			log.logValue(cValue);
		}
	}
}//GenericComparator
