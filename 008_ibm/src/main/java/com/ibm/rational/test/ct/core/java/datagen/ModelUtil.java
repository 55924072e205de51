/*
 * Estimates how many test iterations an equivalence class will run, judging from the input values
 * of its data, and reads or sets its linear (SYNC) mode. evaluateNumberOfIteration walks the data:
 * value sets contribute their size, numeric ranges a count from staticEvaluation, and datapools a
 * record count from getDatapoolCount. In SYNC mode the counts are combined by maximum, otherwise
 * they are multiplied as a Cartesian product. Datapools are loaded through a shared static factory
 * and cached by file location in a static map, which unloadAllDP empties at the end of any
 * evaluation that met a datapool.
 */
package com.ibm.rational.test.ct.core.java.datagen;

import com.ibm.rational.test.ct.core.model.behavior.NXTEquivalenceClass;
import com.ibm.rational.test.ct.core.model.data.NXTData;
import com.ibm.rational.test.ct.core.model.data.NXTDatapoolValue;
import com.ibm.rational.test.ct.core.model.data.NXTInOutData;
import com.ibm.rational.test.ct.core.model.data.NXTInputData;
import com.ibm.rational.test.ct.core.model.data.NXTRangeGenerateValue;
import com.ibm.rational.test.ct.core.model.data.NXTSetValue;
import com.ibm.rational.test.ct.core.model.data.NXTSingleValue;
import com.ibm.rational.test.ct.core.model.data.NXTValue;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.hyades.execution.runtime.datapool.IDatapool;
import org.eclipse.hyades.models.common.datapool.impl.Common_DatapoolFactoryImpl;

public class ModelUtil
  {
  	/**
  	 * Created lazily by openDatapool and dropped by unloadAllDP, so each evaluation that touches
  	 * datapools starts with a fresh factory.
  	 */
  	private static Common_DatapoolFactoryImpl readFactory = null;
    /**
     * Cache of loaded datapools keyed by file system location, so repeated references to one file
     * within a single evaluation load it once.
     */
    private static HashMap DPMap = new HashMap();

    /**
     * Indicate if a EquivalenceClass is executed in SYNC mode or not. <br>
     * @param equivalenceClass
     * @return <b>true</b>  : equivalence class is executed in SYNC mode. <br>
     *         <b>false</b> : equivalence class is executed following a Cartesian product, or is null. <br>
     */
    public static boolean isEquivalenceClassSynchron(NXTEquivalenceClass equivalenceClass)
    {
        if(equivalenceClass == null) { return false; }
        return equivalenceClass.isLinearMode() ;
    }

    /**
     * Sets whether this EquivalenceClass has to be executed in SYNC mode or not. <br>
     * @param equivalenceClass
     * @param isSynchron
     */
    public static void setEquivalenceClassSynchron(NXTEquivalenceClass equivalenceClass, boolean isSynchron)
    {
        // The class must not be null; unlike the getter, this method has no null check.
        equivalenceClass.setLinearMode(isSynchron);        
    }
	
	private static long max(long a, long b) {
		if (a > b)
			return a;
		else
			return b;
	}
			
    /**
     * Analyse the data model of an EquivalenceClass to get the number of iteration to be run.
     * @param model
     * @return if SYNC mode: the maximum number of iteration whatever the sources of data.
     *         if ASYNC mode: the cartesian product iterations number of all sources of data. 
     *         
     *         Numeric values are return as a string.
     *         "X*" means at least X iterations, because some sources of data could not be evaluated.
     *         In SYNC mode only "*" is returned in that case.
     *         "X" means X iterations.
     *         "inf" means an infinite number of iterations. 
     */
    public static String evaluateNumberOfIteration(NXTEquivalenceClass model)
    {
        // Starts at 1 so that the first factor or maximum is taken unchanged; a class with no
        // countable data reports 1.
        long iter               = 1L ;
        StringBuffer   buf = new StringBuffer();
        boolean isSyncMode = isEquivalenceClassSynchron(model) ;
	    // Set when any range or datapool cannot be counted; the result then ends with '*'.
	    boolean noStaticValue = false;
	    boolean foundDatapool = false;
	    // Set by a range with a zero step, and it overrides every other outcome.
	    boolean infinite = false;
        
        // Example: a set of 3 values and an int range 0..10 step 5 (3 values) give "9" in
        // Cartesian mode and "3" in SYNC mode; if a datapool in the same class also cannot be
        // read, they give "9*" and "*".
        for(Iterator iterEq = model.getRealDatas().iterator(); iterEq.hasNext() ;)
        {
            Object data = iterEq.next();
            NXTValue inputValue = null;
            if (data instanceof NXTInOutData) {
               inputValue = ((NXTInOutData)data).getInputValue();
            }
            // When data matches both types, this value replaces the one read above.
            if (data instanceof NXTInputData) {
                inputValue = ((NXTInputData)data).getInputValue();
            }
            if (inputValue != null) {
                if(inputValue instanceof NXTSetValue)
                {
                    NXTSetValue setValue = (NXTSetValue)inputValue;
                    // An empty set contributes 0, which in Cartesian mode makes the whole total 0.
                    if(isSyncMode) {iter = max(iter,setValue.getValues().size());}
                    else { iter *= setValue.getValues().size(); }
                } // if : SetValue
                if(inputValue instanceof NXTRangeGenerateValue)
                {
					 NXTRangeGenerateValue rangeValue = (NXTRangeGenerateValue)inputValue;
		              NXTSingleValue min = rangeValue.getMin();
	              	  NXTSingleValue max = rangeValue.getMax();
	                  NXTSingleValue step = rangeValue.getStep();
					  // Stays true when the data is not NXTData, so such a range is treated as
					  // uncountable.
					  boolean noStaticVal = true;
					
                    if (data instanceof NXTData) { 
                      // The valued element's type name chooses how min, max and step are parsed.
                      long valueCount = staticEvaluation(((NXTData)data).getValuedElement().getType(),min.getValue(),max.getValue(),step.getValue());
	              	  if (valueCount == -1L) {
	              	  	  noStaticVal = true;
  	              	  } else {
						  if (valueCount == -2L) {
						  	  noStaticVal = false;
						  	  infinite = true;
			              	} else {	              	
					          noStaticVal = false;
	                          if(isSyncMode) {iter = max(iter,valueCount);}
	                          else { iter *= valueCount; }
	                      }
	                  }
                    }
		             if (noStaticVal) {
		             	noStaticValue = true;
		             }
                }
                if(inputValue instanceof NXTDatapoolValue)
                {
	          	  foundDatapool = true;
                  NXTDatapoolValue datapoolValue = (NXTDatapoolValue)inputValue;
				  int eqCount = 0;
                  // If any link from the value to a file location is missing, the record count
                  // cannot be read.
                  if (datapoolValue != null && datapoolValue.getDatapool() != null && datapoolValue.getDatapool().getResource() != null &&
					datapoolValue.getDatapool().getResource().getLocation() != null) {
					eqCount=getDatapoolCount(datapoolValue.getDatapool().getResource().getLocation().toOSString(),datapoolValue.getEquivalenceClass());
				  } else {
					noStaticValue = true;
					continue;
				  }
				  // -1 means the file is missing, failed to load, or the lookup of the named class
				  // threw.
				  if (eqCount == -1) {
					noStaticValue = true;
					continue;
				  }
                  if(isSyncMode) {iter = max(iter,eqCount);}
                  else { iter *= eqCount; }
                }            
                
            }
            
        } // for : DataModel
        // Releases every cached datapool, so later calls reload from disk.
        if (foundDatapool)
        	unloadAllDP();
		if (noStaticValue) {
			if (!isSyncMode) {
				buf.append(iter);
			}
			buf.append("*");
		} else {
			buf.append(iter);
		}
		// Checked after the buffer is built, so an infinite range wins even over uncountable
		// sources.
		if (infinite) {
			return "inf";
		}
        return (buf == null) ? "inf" : buf.toString();
    }
    
    private static IDatapool openDatapool(String location) 
	{
      // The factory is recreated on the first load after each unloadAllDP call.
      if (readFactory == null) {
        readFactory = new Common_DatapoolFactoryImpl();
      } 

	  // A cached datapool is returned without checking the file again.
	  IDatapool dp = (IDatapool) DPMap.get(location);
	  if (dp == null) {
	   File dpFile = new File(location);
	   // A missing file or a load exception yields null, and nothing is cached, so the next call
	   // tries again.
	   if (dpFile.exists()) {
		   try {
		  	 dp = readFactory.load(dpFile,false);
		   } catch (Exception e) {
			// a datapool that cannot be loaded is treated as missing
			dp = null;
		   }
		   if (dp != null) {
	           DPMap.put(location,dp);
		   }
	   } else {
	   	dp = null;
	   } 	
	  } 
      return dp;
	}
    
    private static void unloadAllDP() 
	{
	  // Each cached datapool is unloaded through the factory that loaded it, before the map and
	  // the factory are reset.
	  Iterator I = DPMap.keySet().iterator();
	  while (I.hasNext()) {
	  	String  location = (String)I.next();
	    IDatapool dp = (IDatapool) DPMap.get(location);
		readFactory.unload(dp);
	  }
	  DPMap.clear();
      DPMap = new HashMap();
	  readFactory = null;
	}
	
	private static int getDatapoolCount(String location, String ecName) {
		int result = -1;
		IDatapool dp = openDatapool(location);
		// the datapool could not be loaded
		if (dp == null) {
			return result;
		}
		try {
			// Any throwable from the lookup or the record count leaves the result at -1.
			result = dp.getEquivalenceClass(dp.getEquivalenceClassIndex(ecName)).getRecordCount(); 
		} catch (Throwable t) {
		}
		
		return result;
	}
	
	private final static int KIND_OTHER = 0;
	private final static int KIND_INT = 1;
	private final static int KIND_BYTE = 2;
	private final static int KIND_SHORT = 3;
	private final static int KIND_DOUBLE = 4;
	private final static int KIND_LONG = 5;
	private final static int KIND_FLOAT = 6;
	
	/**
	 * Only the six primitive numeric type names map to a kind; anything else, wrapper classes such
	 * as Integer included, gives KIND_OTHER and so an unknown count.
	 */
	private static int kindOfType(String type) {
		if (type.equals("int"))
			return KIND_INT;
		if (type.equals("byte"))
			return KIND_BYTE;
		if (type.equals("short"))
			return KIND_SHORT;
		if (type.equals("double"))
			return KIND_DOUBLE;
		if (type.equals("long"))
			return KIND_LONG;
		if (type.equals("float"))
			return KIND_FLOAT;
		return KIND_OTHER;			
	}
	
	// Returns the number of values in the range, -1 if unknown, -2 if infinite (zero step)
	private static long staticEvaluation(String type, String min, String max, String step) {
		// -1 is kept when any argument is null, the type is not numeric, or parsing throws.
		long result = -1;
		boolean infinite = false;
      if (type != null && min != null && max != null && step != null) {
        try {
            switch (kindOfType(type)) {
              case KIND_INT:				 
              	 int iStep = Integer.valueOf(step).intValue();
              	 // Recorded before min and max are parsed, so a zero step gives -2 even if those
              	 // later fail to parse.
              	 infinite = (iStep == 0);
                 int iMin = Integer.valueOf(min).intValue();
                 int iMax = Integer.valueOf(max).intValue();
                 // Example: min 1, max 10, step 3 gives (10-1)/3 = 3.0, truncated to 3, plus 1 = 4
                 // values; a max not above min gives 0.
                 if(iMax>iMin)
                     result= (long)(((double)iMax-iMin)/iStep)+1;
                 else
                     result=0;				                 
                 break;
              case KIND_BYTE:
              	 byte bStep = Byte.valueOf(step).byteValue();
              	 infinite = (bStep == 0);
                 byte bMin = Byte.valueOf(min).byteValue();
                 byte bMax = Byte.valueOf(max).byteValue();
                 if(bMax>bMin)
                   result= (long)(((double)bMax-bMin)/bStep)+1;
                 else
                   result=0;				                 
                 break;
              case KIND_SHORT:
              	 short sStep = Short.valueOf(step).shortValue();
              	 infinite = (sStep == 0);
                 short sMin = Short.valueOf(min).shortValue();
                 short sMax = Short.valueOf(max).shortValue();
                 // The difference is divided as an int here, so truncation comes from integer
                 // division rather than from a cast.
                 if(sMax>sMin)
                     result= (long)((sMax-sMin)/sStep)+1;
                 else
                     result=0;				                 
                 break;
              case KIND_DOUBLE:
				 double dStep = Double.valueOf(step).doubleValue();
				 infinite = (dStep == 0);
                 double dMin = Double.valueOf(min).doubleValue();
                 double dMax = Double.valueOf(max).doubleValue();
                 // The cast truncates the quotient: min 0.0, max 1.0, step 0.3 gives 3.33, then 3,
                 // plus 1 = 4.
                 if(dMax>dMin)
                     result= (long)((dMax-dMin)/dStep)+1;
                 else
                     result=0;				                 
                 break;
              case KIND_LONG:
              	 long lStep = Long.valueOf(step).longValue();
              	 infinite = (lStep == 0);
                 long lMin = Long.valueOf(min).longValue();
                 long lMax = Long.valueOf(max).longValue();
                 if(lMax>lMin)
                     result= (long)(((double)lMax-lMin)/lStep)+1;
                 else
                     result=0;				                 
                 break;
              case KIND_FLOAT:
              	 float fStep = Float.valueOf(step).floatValue();
              	 infinite = (fStep == 0);
                 float fMin = Float.valueOf(min).floatValue();
                 float fMax = Float.valueOf(max).floatValue();
                 if(fMax>fMin)
                     result= (long)((fMax-fMin)/fStep)+1;
                 else
                     result=0;
                 break;
              default:
               result = -1;
            } //switch 
        }
        catch(Exception e) {
          // Reached on a NumberFormatException from any unparsable string.
          result = -1;
        }
      }
      // Replaces whatever count was computed, since with a zero step the range never reaches max.
      if (infinite) {
		result = -2;      	
      }
	  return result;
	}	

} // ModelUtil
