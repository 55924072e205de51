/*
 * Runs every mapping command queued during the transform, but only when morphing is enabled for
 * the context, so each UML element gets linked to its visualized counterpart.
 */
package com.ibm.xtools.transform.uml2.java.morph;

import com.ibm.xtools.transform.core.AbstractRule;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.viz.internal.util.MorphUtil;

import java.util.Iterator;
import java.util.List;

public class FinalizeRule extends AbstractRule {
	public boolean canAccept(ITransformContext context) {
		return MorphUtil.shouldMorph(context);
	}

	protected Object createTarget(ITransformContext context) throws Exception {
		if (MorphUtil.shouldMorph(context)) {
			addToMorphMap(context);
		}
		return context.getTarget();
	}

	/**
	 * Requires the list that InitializeRule placed under UMLVizMapRule.COMMANDS; commands run in
	 * the order UMLVizMapRule added them.
	 */
	private void addToMorphMap(ITransformContext context) {
		List commands = (List) context.getPropertyValue(UMLVizMapRule.COMMANDS);
		for (Iterator i = commands.iterator(); i.hasNext();) {
			UMLVizMapCommand nextCommand = (UMLVizMapCommand) i.next();
			nextCommand.map(context);
		}
	}
}
