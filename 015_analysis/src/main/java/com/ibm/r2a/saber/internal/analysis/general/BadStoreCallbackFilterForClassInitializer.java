/*
 * Drops the stores made by the static initializer of the class that a node's type names, when the
 * node has a field and a class-typed type, and passes every other store through. Matching stores
 * are copied into a new set, and the caller gets an iterator over that set.
 */
package com.ibm.r2a.saber.internal.analysis.general;

import com.ibm.r2a.saber.internal.analysis.org.ObjRefNode;
import com.ibm.r2a.saber.internal.engine.cg.FullPutRef;
import com.ibm.r2a.saber.internal.engine.cs.JCSClass;
import com.ibm.r2a.saber.internal.engine.cs.JCSField;
import com.ibm.r2a.saber.internal.engine.cs.JCSMethod;
import com.ibm.r2a.saber.internal.engine.cs.types.TypeFunct;
import com.ibm.r2a.saber.internal.engine.cs.types.TypeFunctTypes;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class BadStoreCallbackFilterForClassInitializer implements ICustomFilter {

	public BadStoreCallbackFilterForClassInitializer() {
		super();
	}
	
	public Iterator filterPutRefs(Iterator putRefs, ObjRefNode stn) {
		JCSField field =stn.getField();
		TypeFunct ft = stn.getType();
		
		if (field != null)
		{
			// Only a TypeFunctTypes type names a class to compare against; any other type keeps
			// every put ref.
			if (stn.getType() instanceof TypeFunctTypes)
			{
				TypeFunctTypes ftt = (TypeFunctTypes) ft;
				JCSClass jc = ftt.getTypeClass();
				// Collecting into a HashSet does not keep the original iteration order.
				Set results = new HashSet();
			
				while (putRefs.hasNext()) 
				{
					FullPutRef fpr = (FullPutRef) putRefs.next();
			   
					JCSMethod callingMethod = fpr.getCGCallSite().getMethod();
				
					//filter those class initializers in the class that we are storing to
					//filter this put ref if it is a clinit in the jc
					if (!(callingMethod.isClinit() && callingMethod.getDeclaringClass() == jc))
					{
						// The class test compares identity, so a clinit of any other class is
						// still kept.
						results.add(fpr);
					}
				}
				
				return results.iterator();	    
			}
	  	}
		
		// Here the incoming iterator is returned unread.
		return putRefs;
	}
}
