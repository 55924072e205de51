/*
 * Rule that adds a NamedElement source to the mapping model via MappingUtil.populateMappingModel;
 * the caller supplies id and name, so one class serves several kind transforms.
 */
package com.ibm.xtools.transform.uml2.map.internal;

import com.ibm.xtools.transform.core.AbstractRule;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.mapping.internal.MappingUtil;

import org.eclipse.uml2.NamedElement;

public class MapElementRule
	extends AbstractRule
{
	public MapElementRule( String id, String name ){
		super(id, name);
	}
	
	public boolean canAccept( ITransformContext context ){
		return context.getSource() instanceof NamedElement;
	}
	
	protected Object createTarget( ITransformContext context )
		throws Exception
	{
		// The cast relies on canAccept having limited sources to NamedElement.
		NamedElement ele = (NamedElement)context.getSource();
		MappingUtil.populateMappingModel( ele, context );
		return null;
	}
}
