package com.ibm.rational.test.ct.infrastructure.valueclasses.core.managers;

import com.ibm.rational.test.ct.infrastructure.valueclasses.core.IAuxiliaryDataManager;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.ICompareValueClass;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.IManageValueClass;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.IPersistIn;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.IPersistInNamed;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.IPersistOut;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.exceptions.CompareNotSupportedException;

import java.util.ArrayList;

/**
 * This manages java.util.ArrayList values with the same element-wise persistence and scoring as
 * ArrayInfoManager.
 */
public class ArrayListValue implements IManageValueClass 

{
	private static final String CLASSNAME = "java.util.ArrayList"; //$NON-NLS-1$
	private static final String CANONICALNAME = ".ArrayList"; //$NON-NLS-1$
	private static final String ELEMENT = "E"; //$NON-NLS-1$

	public ArrayListValue() 
	{
		super();
	}

	public void persistOut(Object who, IPersistOut     crowd, IAuxiliaryDataManager all){

		ArrayList values = (ArrayList)who;
		// A null list writes no elements, and an empty list also writes none, so both read back as
		// null.
		int nelements = values != null ? values.size() : 0;

		for ( int n = 0; n < nelements; ++n){
			crowd.write(ELEMENT,values.get(n),true); // persist out the values
		};
		// no persistent attributes for the array list object
	}

	public Object persistIn(IPersistIn who, IAuxiliaryDataManager all){

		int nelements = who.getItemCount();
		// An item count of zero gives null, not an empty list, so an empty list is restored as
		// null.
		ArrayList values = nelements !=0 ? new ArrayList(nelements) : null;

		for ( int n = 0; n < nelements; ++n){
			Object value = who.read(n);
			// This inserts at index n, which matches appending because the list is filled in order
			// from 0.
			values.add(n,value); // load in the values
		};

		return values;
	}

	public Object persistIn(IPersistInNamed who, IAuxiliaryDataManager all){

		int nelements = who.getItemCount();
		ArrayList values = nelements !=0 ? new ArrayList(nelements) : null;

		for ( int n = 0; n < nelements; ++n){
			Object value = who.read(n);
			values.add(n,value); // load in the values
		};

		return values;
	}

	public int compare(Object who, Object crowd, ICompareValueClass go)
		throws CompareNotSupportedException{
		
		ArrayList who2 = (ArrayList) who;
		ArrayList crowd2 = (ArrayList) crowd;
		int status = 100;
		
		if(who2 != null && crowd2 != null) {
			
			int whoN = who2.size();
			int crowdN = crowd2.size();
			int howmany = Math.min(whoN,crowdN);
			int bigger = Math.max(whoN,crowdN);
			// Each element is worth 100 / bigger points, with a minimum of 1. For example, sizes 4
			// and 4 give a weight of 25.
			int weight = (bigger > 0 && 100 / bigger != 0) ? 100 / bigger : 1;
			boolean totallyDifferent = true;
			
			if(whoN == crowdN && whoN == 0){
				// Two empty lists match fully, which also avoids the totallyDifferent check
				// forcing a score of 0.
				return 100;
			}
			if(whoN != crowdN) {
				status -= weight * (bigger - howmany); // this penalty is worth screening out the compare early
			}
			for (int n = 0; n < howmany; ++n) {
				// With size 4, two mismatched elements give 100 - 25 - 25 = 50.
				if (go.compare(who2.get(n),crowd2.get(n)) != 100) {
					status -= weight;
				} else {
					totallyDifferent = false;
				}
				if (status <= 0) {
					break; // total mismatch so there is no reason to compare the rest of the elements
				}
			}
			// Any mismatch in the size penalty or the elements can push the score below zero, so
			// it is clamped to 0 here.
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
