/*
 * Rule that accepts every context and sets up the mapping model through MappingUtil.initialize;
 * UML2MapTransform adds it first, before the root extractor.
 */
package com.ibm.xtools.transform.uml2.map.internal;

import com.ibm.xtools.transform.core.AbstractRule;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.java.internal.L10N;
import com.ibm.xtools.transform.uml2.mapping.internal.MappingUtil;

import org.eclipse.core.runtime.IStatus;

public class InitializeMapRule
	extends AbstractRule
{
	public InitializeMapRule(){
		super( "com.ibm.xtools.transform.uml2.map.internal.InitializeMapRule", //$NON-NLS-1$
				L10N.RuleName.InitializeMap() );
	}
	
	public boolean canAccept( ITransformContext context ){
		return true;
	}
	
	protected Object createTarget( ITransformContext context ){
		IStatus status =  MappingUtil.initialize( context );
		// Only an ERROR severity stops the run, raising IllegalStateException with the status
		// message; OK and WARNING statuses pass and null is returned.
		if ( status.getSeverity() == IStatus.ERROR ) throw new IllegalStateException( status.getMessage() );
		return null;
	}
}
