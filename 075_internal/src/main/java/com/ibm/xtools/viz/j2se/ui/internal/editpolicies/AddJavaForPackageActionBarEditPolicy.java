package com.ibm.xtools.viz.j2se.ui.internal.editpolicies;

import com.ibm.xtools.common.core.internal.services.icon.IconService;
import com.ibm.xtools.presentation.internal.editpolicies.ActionBarEditPolicy;
import com.ibm.xtools.viz.j2se.ui.internal.providers.J2SEElementTypeInfo;

/**
 * The action bar of a visualized Java package: buttons that add a Java class
 * or a Java interface to it.
 */
public class AddJavaForPackageActionBarEditPolicy
	extends ActionBarEditPolicy {

	/**
	 * @see com.ibm.xtools.presentation.internal.editpolicies.ActionBarEditPolicy#fillActionDescriptors()
	 */
	protected void fillActionDescriptors() {
		// The same two buttons, class first, go on every package. The host's element is not
		// checked.
		addActionBarDescriptor(J2SEElementTypeInfo.CLASS,
			IconService.getInstance().getIcon(J2SEElementTypeInfo.CLASS),
			J2SEElementTypeInfo.CLASS.getDisplayName());
		addActionBarDescriptor(J2SEElementTypeInfo.INTERFACE,
			IconService.getInstance().getIcon(J2SEElementTypeInfo.INTERFACE),
			J2SEElementTypeInfo.INTERFACE.getDisplayName());
	}
}
