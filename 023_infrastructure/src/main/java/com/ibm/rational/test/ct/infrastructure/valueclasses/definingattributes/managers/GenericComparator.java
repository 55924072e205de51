/*
 * Compares a recorded value with a replayed one and scores the result as 100 for a match or 0 for
 * a difference, with nothing in between. Two arrays of equal length whose recorded component type
 * is primitive are compared element by element. Every other pair of objects is judged by
 * recorded.equals(replayed). canCompareClass accepts every class name, and the callback argument
 * is not read.
 */
package com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.managers;

import com.ibm.rational.test.ct.infrastructure.valueclasses.core.ICompareValueClass;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesComparator;

import java.lang.reflect.Array;

public class GenericComparator implements IDefiningAttributesComparator {

    /* (non-Javadoc)
     * @see com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesComparator#compare(java.lang.Object, java.lang.Object, com.ibm.rational.test.ct.infrastructure.valueclasses.core.ICompareValueClass)
     */
    @Override
	public int compare( Object recorded, Object replayed, ICompareValueClass callback )
    {
        // If we compare array, compare the content
    	if ( recorded.getClass().isArray() && replayed.getClass().isArray() 
    			&& Array.getLength(replayed) == Array.getLength(recorded)
    			&& recorded.getClass().getComponentType().isPrimitive()){
    		// boolean elements need getBoolean, because Array.getDouble and Array.getLong reject
    		// boolean arrays.
    		if (recorded.getClass().getComponentType().getName().equals("boolean")){
    			for(int i=0; i<Array.getLength(recorded); i++){
    				boolean reco = Array.getBoolean(recorded, i);
    				boolean repla = Array.getBoolean(replayed, i);
    		        if ( repla != reco){
    		            //There is a difference
    		            return 0;
    		        }
    			}
    		}
    		else if (recorded.getClass().getComponentType().getName().equals("float") 
    				|| recorded.getClass().getComponentType().getName().equals("double")){
    			// float and double elements are widened to double; NaN never equals itself, so a
    			// NaN element scores 0, while 0.0 and -0.0 count as equal.
    			for(int i=0; i<Array.getLength(recorded); i++){
    				double reco = Array.getDouble(recorded, i);
    				double repla = Array.getDouble(replayed, i);
    		        if ( repla != reco){
    		            //There is a difference
    		            return 0;
    		        }
    			}
    		}
    		else{
    			// The remaining primitive kinds (byte, short, char, int, long) are widened to long
    			// and compared exactly.
    			for(int i=0; i<Array.getLength(recorded); i++){
    				long reco = Array.getLong(recorded, i);
    				long repla = Array.getLong(replayed, i);
    		        if ( repla != reco){
    		            //There is a difference
    		            return 0;
    		        }
    			}
    		}
    	}
    	else if ( recorded.equals( replayed ) ){
            return 100;
        }
        else{
            return 0;
        }
    	// Reached only when every primitive element matched, which includes two empty arrays.
    	return 100;
    }

    /* (non-Javadoc)
     * @see com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesComparator#canCompareClass(java.lang.String)
     */
    @Override
	public boolean canCompareClass( String className )
    {
        // Accepts every class name unconditionally.
        return true;
    }
}
