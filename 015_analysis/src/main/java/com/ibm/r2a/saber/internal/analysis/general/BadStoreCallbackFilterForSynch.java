package com.ibm.r2a.saber.internal.analysis.general;

import com.ibm.r2a.saber.internal.analysis.org.ObjRefNode;
import com.ibm.r2a.saber.internal.engine.cg.FullPutRef;
import com.ibm.r2a.saber.internal.engine.cs.JCSField;
import com.ibm.r2a.saber.internal.engine.cs.JCSMethod;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

//pessimistic filter for synchronization
//all stores to a field must happen in the same synchronized method or in an initializer
//(clinit for static fields, init for instance fields); otherwise all stores are kept
public class BadStoreCallbackFilterForSynch implements ICustomFilter {

  public BadStoreCallbackFilterForSynch() {
    super();
  }
  
  public Iterator filterPutRefs(Iterator putRefs, ObjRefNode stn) {
    JCSField field =stn.getField();
    
      Iterator ouPointer = putRefs;
      // With no stores there is nothing to judge, so the empty iterator is returned as is.
      if (!ouPointer.hasNext())
		  return putRefs;
	  
      //the first synchronized method found that stores to the field
      JCSMethod firstMeth = null;
	  
      JCSMethod testMeth = null;
	  
      Set iner = new HashSet();
      Set outer = new HashSet();
	  
      while (ouPointer.hasNext())
	  {
        FullPutRef fpr = (FullPutRef) ouPointer.next();
			
        testMeth = fpr.getCGCallSite().getMethod();
	      if (testMeth.isSynchronized())
		  {
	    	//if have not found a mutex meth yet. 
			if (firstMeth == null)
	    	{
			  // The first synchronized store method fixes which lock counts as covering the field;
			  // it is added here and again by the identity check below, which the set absorbs.
			  firstMeth = testMeth;
			  iner.add(fpr);
	    	}
	      
	    	//a store in the same mutex meth is supported by synchronization
	    	//a store in a different mutex meth implies a different mutex is in play here
	    	if (firstMeth != null && testMeth == firstMeth)
			{
	    	  iner.add(fpr);
			}
	    	else
			{
	    	  outer.add(fpr);
			}
	      }
	      else if (testMeth.isClinit() && field.isStatic() || testMeth.isInit() && !field.isStatic())
		  {
	        //stores in an initializer are supported
	        iner.add(fpr);
		  }
	      else  
		  {
	    	//non-initializer nonsynchronized store methods
	        outer.add(fpr);
		  }
			
	  }
      
      //if any store is not supported, report all stores; otherwise filter them all
      if (!outer.isEmpty()) 
	  {
		outer.addAll(iner);
	  }
      
      return outer.iterator();
  	
  }
}
