/*
 * Rule that accepts every context and, when run, ends the mapping session through
 * MappingUtil.terminate; UML2MapTransform adds it after the root extractor.
 */
package com.ibm.xtools.transform.uml2.map.internal;

import com.ibm.xtools.transform.core.AbstractRule;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.java.internal.L10N;
import com.ibm.xtools.transform.uml2.mapping.internal.MappingUtil;

public class FinalizeMapRule 
	extends AbstractRule
{
	public FinalizeMapRule(){
		super("com.ibm.xtools.transform.uml2.map.internal.FinalizeMapRule", //$NON-NLS-1$
				L10N.RuleName.FinalizeMap());
	}
	
	public boolean canAccept( ITransformContext context ){
		return true;
	}
	
	protected Object createTarget( ITransformContext context ){
		// Returns null because the work here is the terminate call, not a target object.
		MappingUtil.terminate( context );
		return null;
	}
}
