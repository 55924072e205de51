/*
 * Converts set model objects to display text or a string array, and builds a set from a string
 * array. Each element is a single value read or created through SingleValue, and the elements keep
 * the order of the model's list.
 */
package com.ibm.rational.test.ct.core.facade.values;

import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.model.data.DataFactory;
import com.ibm.rational.test.ct.core.model.data.NXTSetValue;
import com.ibm.rational.test.ct.core.model.data.NXTSingleValue;

import java.util.Iterator;
import java.util.LinkedList;

import org.eclipse.emf.common.util.EList;

public class SetValue {
	/**
	 * A null set gives null. Otherwise the text is the start brace, each non-null element, and the
	 * end brace. A separator follows an element whenever the iterator has more items, so with a
	 * comma separator, elements a and null give "{a,}" because the skipped null still counted as a
	 * next item.
	 */
	public static String getValue(NXTSetValue setVal)
	{
		NXTSingleValue singleVal;
		String result = null;
		Iterator it;
		String[] words = {null,null};
		if (setVal!=null)
		{
			words[0]=NXTCore.getString("SET_START_BRACE"); //$NON-NLS-1$
			result = words[0];
			EList vals = setVal.getValues();
			it = vals.iterator();
			while(it.hasNext())
			{
				singleVal = (NXTSingleValue) it.next();
				if (singleVal!=null)
				{
					result=result+SingleValue.getValue(singleVal);
					if (it.hasNext())
						result=result+NXTCore.getString("SET_SEPARATED_COMMA"); //$NON-NLS-1$
				}

			}
			words[1] = NXTCore.getString("SET_END_BRACE"); //$NON-NLS-1$
			result = result + words[1];
		}
		return result;
	}
	
	/**
	 * Returns null for a null set rather than an empty array; null elements are dropped, so the
	 * array can be shorter than the model's list.
	 */
	public static String[] getValues (NXTSetValue setVal)
	{
		String[] result = null;
		NXTSingleValue singleVal;
		Iterator it;
		
		LinkedList list = new LinkedList();
		
		if (setVal!=null)
		{
			EList vals = setVal.getValues();
			it = vals.iterator();
			while(it.hasNext())
			{
				singleVal = (NXTSingleValue) it.next();
				if (singleVal!=null)
				{
					list.add(SingleValue.getValue(singleVal));
				}
			}
			result = (String[])list.toArray(new String[list.size()]);
		}
		
		return result;
	}
	
	/**
	 * Adds one single value per input string in array order; an empty array gives an empty set.
	 */
	public static NXTSetValue createSetValue(String[] vals)
	{
		NXTSetValue set = DataFactory.eINSTANCE.createNXTSetValue();
		EList setValues = set.getValues();
		
		int offset = 0;
		while(offset<vals.length)
		{
			NXTSingleValue singleValue = SingleValue.createSingleValue(vals[offset]);
			setValues.add(singleValue);
			
			offset++;
		}
		
		return set;
	}
}
