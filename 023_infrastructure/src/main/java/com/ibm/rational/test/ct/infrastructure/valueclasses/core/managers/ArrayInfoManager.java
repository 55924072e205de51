package com.ibm.rational.test.ct.infrastructure.valueclasses.core.managers;

import com.ibm.rational.test.ct.infrastructure.valueclasses.core.IAuxiliaryDataManager;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.ICompareValueClass;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.IManageValueClass;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.IPersistIn;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.IPersistInNamed;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.IPersistOut;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.exceptions.CompareNotSupportedException;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.ArrayInfo;

/**
 * This manages ArrayInfo values, persisting only their elements and comparing them position by
 * position.
 */
public class ArrayInfoManager implements IManageValueClass 

{
	private static final String CLASSNAME =
	        "com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.ArrayInfo";
	private static final String CANONICALNAME = ".ArrayInfo"; //$NON-NLS-1$
	private static final String ELEMENT = "E"; //$NON-NLS-1$

	public ArrayInfoManager() 
	{
		super();
	}

	public void persistOut(Object who, IPersistOut     crowd, IAuxiliaryDataManager all){

		ArrayInfo values = (ArrayInfo)who;
		// A null ArrayInfo writes no elements, so it reads back in as an empty ArrayInfo, not
		// null.
		int nelements = values != null ? values.size() : 0;

		for ( int n = 0; n < nelements; ++n){
			// Each element is written under the same name "E", so it is read back by index, not by
			// name.
			crowd.write(ELEMENT,values.elementAt(n),true); // persist out the values
		};
		// no persistent attributes for the array info object
	}

	public Object persistIn(IPersistIn who, IAuxiliaryDataManager crowd){

		int nelements = who.getItemCount();
		// This always returns a non-null ArrayInfo, which is empty when there are no items.
		ArrayInfo values = new ArrayInfo();

		for ( int n = 0; n < nelements; ++n){
			values.addElement(who.read(n)); // load in the values
		};

		return values;
	}
	
	public Object persistIn(IPersistInNamed who, IAuxiliaryDataManager crowd){

		int nelements = who.getItemCount();
		ArrayInfo values = new ArrayInfo();

		for ( int n = 0; n < nelements; ++n){
			values.addElement(who.read(n)); // load in the values
		};

		return values;
	}

	public int compare(Object who, Object crowd, ICompareValueClass go)
		throws CompareNotSupportedException{
		
		ArrayInfo who2 = (ArrayInfo) who;
		ArrayInfo crowd2 = (ArrayInfo) crowd;
		int status = 100;
		if(who2 != null && crowd2 != null) {
			
			int whoN = who2.size();
			int crowdN = crowd2.size();
			int howmany = Math.min(whoN,crowdN);
			int bigger = Math.max(whoN,crowdN);
			// Each element is worth 100 / bigger points, with a minimum of 1. For example, sizes 3
			// and 5 give a weight of 20, and sizes over 100 give a weight of 1.
			int weight = (bigger > 0 && 100 / bigger != 0) ? 100 / bigger : 1;
			boolean totallyDifferent = true;
			
			if(whoN == crowdN && whoN == 0){
				return 100; // two empty arrays match
			}
			if(whoN != crowdN) {
				// Sizes 3 and 5 lose 20 * 2 = 40 before any element is compared.
				status -= weight * (bigger - howmany); // this penalty is worth screening out the compare early
			}
			for (int n = 0; n < howmany; ++n) {
				// Only an exact score of 100 counts as a match, and any lower score costs the full
				// weight.
				if (go.compare(who2.elementAt(n),crowd2.elementAt(n)) != 100) {
					status -= weight;
				} else {
					totallyDifferent = false;
				}
				// This stops early once the score reaches 0 or less; a negative score is clamped
				// to 0 below.
				if (status <= 0) {
					break; // total mismatch so there is no reason to compare the rest of the elements
				}
			}
			// If no compared element matched, the result is 0 even if some points remain from
			// rounding.
			if(totallyDifferent || status < 0){
				status = 0;
			}
		} else if (who2 != crowd2) { // we cannot compare null objects but if both lists are null we will say they match so, this test is needed
			status = 0; // exactly one of the arrays is null but the other is not
		}
		return status; 
	}

	public Object createValue(Object who)
	{
		// This manager never creates values and always returns null.
		return null;
	}

	public String getCanonicalName(){
		return CANONICALNAME;
	}

	public String getClassName(){
		return CLASSNAME;
	}

	

}
