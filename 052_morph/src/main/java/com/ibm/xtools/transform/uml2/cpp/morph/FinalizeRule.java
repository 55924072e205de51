/*
 * Last step of the morph mapping: when morphing applies, it runs every UMLVizMapCommand queued
 * under UMLVizMapRule.COMMANDS so each one records its element matches, then returns the context
 * target unchanged.
 */
package com.ibm.xtools.transform.uml2.cpp.morph;

import com.ibm.xtools.transform.core.AbstractRule;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.viz.internal.util.MorphUtil;

import java.util.Iterator;
import java.util.List;

public class FinalizeRule extends AbstractRule
{

	public FinalizeRule()
	{
	}

	public boolean canAccept(ITransformContext context) 
	{
        return (MorphUtil.shouldMorph(context));
	}

	protected Object createTarget(ITransformContext context) throws Exception 
	{
        if (MorphUtil.shouldMorph(context))
        {
            addToMorphMap(context);
        }

		return context.getTarget();
	}
	
    private void addToMorphMap(ITransformContext context)
    {
        // Relies on InitializeRule having stored the list under this key earlier; the commands run
        // in the order UMLVizMapRule queued them.
        List commands = (List) context.getPropertyValue(UMLVizMapRule.COMMANDS);
        for(Iterator i = commands.iterator(); i.hasNext(); )
        {
            UMLVizMapCommand command = (UMLVizMapCommand) i.next();
            command.map(context);
        }
    }
}
