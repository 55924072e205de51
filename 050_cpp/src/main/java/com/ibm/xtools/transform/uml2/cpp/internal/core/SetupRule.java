/*
 * Transformation rule that prepares a run: it accepts every context, resets the plugin's shared
 * per-run state from the context, then stores fresh empty collections under the context properties
 * that later rules read and add to, and returns no target.
 */
package com.ibm.xtools.transform.uml2.cpp.internal.core;

import com.ibm.xtools.transform.core.AbstractRule;
import com.ibm.xtools.transform.core.ITransformContext;

import java.util.ArrayList;
import java.util.HashSet;

public class SetupRule
	extends AbstractRule
{

	public SetupRule(String id) {
		super(id, id);
	}

	public boolean canAccept(ITransformContext context) {
		return true;
	}

	public Object createTarget(ITransformContext ruleContext) {
		uml2cppPlugin.resetTransformationState(ruleContext);
		// ValidateFilesRule reads the affectedFiles list and adds to the confirmedOverwrite set,
		// so both must exist before it runs.
		ruleContext.setPropertyValue("com.ibm.xtools.transform.uml2.cpp.MappingErrorElements", new HashSet()); //$NON-NLS-1$
		ruleContext.setPropertyValue("com.ibm.xtools.transform.uml2.cpp.RefreshEclipse", new ArrayList()); //$NON-NLS-1$
		ruleContext.setPropertyValue("com.ibm.xtools.transform.uml2.cpp.confirmedOverwrite", new HashSet()); //$NON-NLS-1$
		ruleContext.setPropertyValue("com.ibm.xtools.transform.uml2.cpp.affectedFiles", new ArrayList()); //$NON-NLS-1$
		return null;
	}

}
