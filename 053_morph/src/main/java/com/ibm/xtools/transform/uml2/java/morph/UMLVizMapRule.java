/*
 * Queues one UMLVizMapCommand for each accepted element instead of mapping it right away; the
 * command copies what it needs from the context when the rule fires, and FinalizeRule runs it
 * later.
 */
package com.ibm.xtools.transform.uml2.java.morph;

import com.ibm.xtools.transform.core.AbstractRule;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.viz.internal.util.MorphUtil;

import java.util.List;

public class UMLVizMapRule extends AbstractRule {
	/**
	 * Property key shared by all three rules.
	 */
	public static final String COMMANDS = UMLVizMapRule.class.getName();

	public boolean canAccept(ITransformContext context) {
		return MorphUtil.shouldMorph(context);
	}

	protected Object createTarget(ITransformContext context) throws Exception {
		List commands = (List) context.getPropertyValue(COMMANDS);
		commands.add(new UMLVizMapCommand(context));
		return context.getTarget();
	}
}
