/*
 * Queues one UMLVizMapCommand per accepted context into the list InitializeRule stored, so the
 * matching runs only later when FinalizeRule executes the queue; the target is returned unchanged.
 */
package com.ibm.xtools.transform.uml2.cpp.morph;

import com.ibm.xtools.transform.core.AbstractRule;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.viz.internal.util.MorphUtil;

import java.util.List;

public class UMLVizMapRule extends AbstractRule
{
    public UMLVizMapRule()
    {
    }

    /**
     * Property key for the shared command list, equal to this class's fully qualified name.
     */
    public static final String COMMANDS = UMLVizMapRule.class.getName();

    public boolean canAccept(ITransformContext context) 
    {
        return (MorphUtil.shouldMorph(context));
    }

	protected Object createTarget(ITransformContext context) throws Exception  
	{
        List commands = (List) context.getPropertyValue(COMMANDS);
        UMLVizMapCommand command = new UMLVizMapCommand(context);
        commands.add(command);
        return context.getTarget();
	}
	
}
