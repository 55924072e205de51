package com.ibm.rational.test.ct.execution.runtime.vc.manager;

import com.ibm.rational.test.ct.execution.runtime.NXTLog;
import com.ibm.rational.test.ct.execution.runtime.values.SimpleCheckValue;
import com.ibm.rational.test.ct.execution.runtime.vc.IDefiningAttributes;
import com.ibm.rational.test.ct.execution.runtime.vc.IDefiningAttributesComparator;
import com.ibm.rational.test.ct.execution.runtime.vc.IDefiningAttributesManager;
import com.ibm.rational.test.ct.execution.runtime.vc.IModelElement;
import com.ibm.rational.test.ct.execution.runtime.vc.core.ICompareValueClass;
import com.ibm.rational.test.ct.execution.runtime.vc.core.exceptions.CompareNotSupportedException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * Compares two HashMaps entry by entry, with each found value wrapped in an IndexValuePair giving
 * its row position.
 */
public class HashMapComparator implements IDefiningAttributesComparator {

	
	/**
	 * canCompareClass accepts a model only when its manager is exactly this class name, not a
	 * subclass.
	 */
	private final static String baseManager = "com.ibm.rational.test.ct.execution.runtime.vc.manager.MapManager";

	/**
	 * The check at the missing-key test uses ==, so it only matches when the table holds this same
	 * string constant.
	 */
	private static final String keyNotFoundMessage = "???";
	
	/** 
	 * Returns a <code>String</code> representation of the supplied object.
	 * <p>
	 * For HashMaps, values wrapped in an <code>IndexValuePair</code> are 
	 * written as the wrapped value.
	 * 
	 * @param mapObject The object to return a <code>String</code> for.
	 * @return String representation of <code>mapObject</code>.
	 */
	private static String toString(Object mapObject)
	{
		// if it's not a HashMap, use the normal rule:
		if (mapObject == null){
			return "null";
		}else if(mapObject instanceof HashMap ){ // for HashMaps, find the string rep of the values:
		
			HashMap map = (HashMap) mapObject;
		
			
			// write the values (to the correct typed value:)
			StringBuffer mapBuffer = new StringBuffer();
			mapBuffer.append('{');
			boolean first = true;
			for(Iterator itr = map.keySet().iterator(); itr.hasNext();){
				Object key = itr.next();				
				
				Object value = map.get(key);
				// Unwraps the index wrapper so the logged found map shows plain values; a null key
				// or value is written as null.
				if(value instanceof IndexValuePair){
					value= ((IndexValuePair)value).getVal();
				}
				
				if(first){
					first=false;
				}else{
					mapBuffer.append(',');
				}
				mapBuffer.append(String.valueOf(key));
				mapBuffer.append('=');
				mapBuffer.append(String.valueOf(value));
			}
			mapBuffer.append('}');
			return mapBuffer.toString();
		}else{
			return RegisteredManager.toString(mapObject);
		}

	}

	public void compare(Object expected,
			Object found, 
			ICompareValueClass comparator,
			IModelElement definingAttrs, 
			NXTLog log, 
			boolean not)
			throws CompareNotSupportedException {

		// the model should be a MapManager
		if (definingAttrs == null || ! (definingAttrs instanceof IDefiningAttributes))
		{
			log.logError("model error");
		}
		
		// Runs even after the model error is logged, so an unsuitable model still fails at this
		// cast.
		IDefiningAttributes manager = (IDefiningAttributes) definingAttrs;
		
		SimpleCheckValue value;

		
		// set up check value:
		String expValueString = RegisteredManager.toString(expected);
		String actValueString = toString(found);

		value = new SimpleCheckValue(expValueString, actValueString);
				
		// if either is null, pass only when both are null:
		if (expected == null || found == null)
		{
			value.setPassed(comparator.XOR(not, expected == found));
			log.logValue(value);			
			return;
		}
		
		Class expClass = expected.getClass();

		// The found map must be an instance of the expected map's class, and the model must come
		// from MapManager.
		if (!expClass.isInstance(found) || !canCompareClass(expClass.getName(), definingAttrs, log))
		{
			// types don't match, no comparison to be done (but go ahead and log values to minimize surprise):
			value.setPassed(comparator.XOR(not, false));
			log.logValue(value);			
			return;
		}
		
		
		
		if ( expected instanceof HashMap && found instanceof HashMap) 
		{
			// log a complex object here!
			log.startComplexObject(value);
			
			// log the map itself as a complex object:
			log.startComplexObject(value);

			try
			{
			HashMap expMap = (HashMap) expected; 
			HashMap foundMap = (HashMap) found;
			
			// the table is ordered by the index stored with each found value; keys missing from the
			// expected map are marked with keyNotFoundMessage
			
			Set foundKeySet = foundMap.keySet();
			int tableSize = foundKeySet.size();
			// Sized by the found map, so each stored index must lie in 0..size-1; for example,
			// three found keys need indexes 0, 1 and 2, otherwise the store throws.
			Object[][] combinedTable = new Object[3][tableSize];
			// row 0: keys, row 1: expected values, row 2: found values
			
			for (Object nextFoundKey : foundKeySet)
			{
				Object foundEntry = foundMap.get(nextFoundKey); 
				
				// every found value must be an index/value pair
				if (foundEntry instanceof IndexValuePair)
				{
					IndexValuePair nextVPPair = (IndexValuePair) foundEntry;
					Object nextVp = nextVPPair.getVal();
					int keyIndex = nextVPPair.getIdx();
					// Expected keys absent from the found map are not visited here; they are
					// reported separately after this loop.
					combinedTable[0][keyIndex] = nextFoundKey;
					// the key may be in the found map but not in the expected map
					if (expMap.containsKey(nextFoundKey))
						combinedTable[1][keyIndex] = expMap.get(nextFoundKey);
					else
						combinedTable[1][keyIndex] = "???";
					combinedTable[2][keyIndex] = nextVp;
				}
				else
				{
					// a found value without an index fails the whole map
					value.setPassed(comparator.XOR(not, false));
					log.logValue(value);
					// Leaves through the finally, so both opened complex objects are still closed.
					return;										
				}
			}
			
			// the key-value pair attributes of the model, in index order
			ArrayInfo aInfo = (ArrayInfo)((Attribute) manager.getAttributes().get(0)).getValue();

			// expected keys missing from the found map fail
			for (Iterator itr = expMap.keySet().iterator(); itr.hasNext();)
			{
				Object nextExpKey = itr.next();
				if (!foundMap.containsKey(nextExpKey))
				{
					log.startComplexObject(value);
					SimpleCheckValue missingFound = new SimpleCheckValue(RegisteredManager.toString(nextExpKey), keyNotFoundMessage);
					missingFound.setPassed(comparator.XOR(not, false));
					log.logValue(missingFound);
					log.exitComplexObject();
				}
			}

			// Index slots never filled leave null keys and values, and these still go through the
			// value comparison.
			for (int i = 0; i < combinedTable[0].length; ++i)
			{
				log.startComplexObject(value);
				
				// convert the key into a String and log it as a key:value pair
				String keyString = RegisteredManager.toString(combinedTable[0][i]);
				
				try
				{
					// a key missing from the expected map fails both the key and its value
					if (combinedTable[1][i] == keyNotFoundMessage)
					{
						SimpleCheckValue missingKey = new SimpleCheckValue(keyNotFoundMessage, keyString);
						missingKey.setPassed(comparator.XOR(not, false));
						log.logValue(missingKey);			
					
						SimpleCheckValue missingValue = new SimpleCheckValue(keyNotFoundMessage, RegisteredManager.toString(combinedTable[2][i]));
						missingValue.setPassed(comparator.XOR(not, false));
						log.logValue(missingValue);			
						continue;
					}
					
					SimpleCheckValue keyValue = new SimpleCheckValue(keyString, keyString);
					// always pass when displaying a key
					keyValue.setPassed(comparator.XOR(not, true));
					log.logValue(keyValue);			
				
					// the value attribute (index 1) of the key-value pair at the same index in the model
					IModelElement compareElement = (Attribute)((DefiningAttributes)((Attribute)aInfo.get(i)).getValue()).getAttributes().get(1);
					
					// use the attribute's value as the model when it is a model element
					
					if(compareElement instanceof Attribute){
						Object value_object = ((Attribute)compareElement).getValue();
						if(value_object instanceof IModelElement){
							compareElement=(IModelElement)value_object;
						}
					}
																													
					Object expElement = combinedTable[1][i];
					Object actElement = combinedTable[2][i];
				
					
					// compare the values with the general comparator, which also logs the result
					comparator.compare(expElement, actElement, compareElement, log, not);
				}
				finally
				{
					// always need to exit the complex object
					log.exitComplexObject();					
				}
			}					
			
			}
			
			finally
			{
				// always need to exit the complex objects, "from the inside out" sort of like nested closing curly braces
				log.exitComplexObject();			
				log.exitComplexObject();						
			}
			
			return;
		}
		else
		{
			// not both HashMaps: fail
			
			value.setPassed(comparator.XOR(not, false));
			log.logValue(value);			
			return;									
		}
	}

	/**
	 * False for a null model, a model that is not IDefiningAttributes, or one without a manager.
	 */
	public boolean canCompareClass(String className, IModelElement definingAttrs, NXTLog log) {

		// the model should be a MapManager
		if (definingAttrs == null)
		{
			return false;
		}
		
		if (!(definingAttrs instanceof IDefiningAttributes))
			return false;
		
		IDefiningAttributesManager manager = ((IDefiningAttributes) definingAttrs).getManager();
		
		if (manager == null)
			return false;
		
		return (baseManager.equals(manager.getClass().getName()));
	}

	

}//HashMapComparator
