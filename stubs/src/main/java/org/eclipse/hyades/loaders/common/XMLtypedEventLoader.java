/*
 * Stand-in for the Hyades/TPTP typed event loader (org.eclipse.hyades.loaders.common.XMLtypedEventLoader):
 * loads an event marking a start or a stop (attribute type).
 */
package org.eclipse.hyades.loaders.common;

import org.eclipse.hyades.loaders.util.HierarchyContext;
import org.eclipse.hyades.models.common.testprofile.Common_TestprofileFactory;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionType;
import org.eclipse.hyades.models.common.testprofile.TPFTypedEvent;

/**
 * Loads a typed execution event.
 */
public class XMLtypedEventLoader extends XMLexecutionEventLoader {

	protected TPFExecutionType type;

	public void initialize(HierarchyContext context, String elementName) {
		super.initialize(context, elementName);
		type = TPFExecutionType.START_LITERAL;
	}

	public void addAttribute(String attributeName, String value) {
		if ("type".equals(attributeName)) {
			TPFExecutionType t = TPFExecutionType.get(value);
			if (t != null)
				type = t;
		} else
			super.addAttribute(attributeName, value);
	}

	public void addYourselfToContainer() {
		if (event == null) {
			TPFTypedEvent typed = Common_TestprofileFactory.eINSTANCE.createTPFTypedEvent();
			typed.setType(type);
			event = typed;
		}
		super.addYourselfToContainer();
	}
}
