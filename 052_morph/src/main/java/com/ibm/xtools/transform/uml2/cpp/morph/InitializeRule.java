/*
 * First step of the morph mapping: when morphing applies, it stores an empty list under
 * UMLVizMapRule.COMMANDS, which UMLVizMapRule fills and FinalizeRule drains.
 */
package com.ibm.xtools.transform.uml2.cpp.morph;

import com.ibm.xtools.transform.core.AbstractRule;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.viz.internal.util.MorphUtil;

import java.util.ArrayList;

public class InitializeRule extends AbstractRule
{

	public InitializeRule()
	{
	}

	public boolean canAccept(ITransformContext context) 
	{
        return (MorphUtil.shouldMorph(context));
	}

	protected Object createTarget(ITransformContext context) throws Exception 
	{
        // Replaces any earlier list, so commands queued before this point are dropped.
        context.setPropertyValue(UMLVizMapRule.COMMANDS, new ArrayList());
 		return context.getTarget();
	}
	
}
