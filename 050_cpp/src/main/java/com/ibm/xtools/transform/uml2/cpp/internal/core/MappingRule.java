/*
 * Transformation rule that accepts every context and, when the source is a named UML element,
 * fills the mapping model for it through MappingUtil, logging any non-OK status to the plugin log
 * instead of failing.
 */
package com.ibm.xtools.transform.uml2.cpp.internal.core;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.transform.core.AbstractRule;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.mapping.internal.MappingUtil;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.uml2.NamedElement;

public class MappingRule
	extends AbstractRule
{

	public MappingRule(String id) {
		super(id, id);
	}

	public boolean canAccept(ITransformContext context) {
		return true;
	}

	public Object createTarget(ITransformContext ruleContext) {
		
		Object source = ruleContext.getSource();
		if(source instanceof NamedElement) {
			IStatus ret = MappingUtil.populateMappingModel((NamedElement)source, ruleContext);
			if(ret.getSeverity() != IStatus.OK)
				Log.log(uml2cppPlugin.getInstance(), ret);
		}
		
		
		// No target object is produced; the rule's only effect is the mapping model update above.
		return null;
	}

}
