/*
 * Supplies the transform's configuration dialog with three tabs in a fixed order: the target
 * container tab, the C++ options tab and the framework's common tab. The two custom tabs each get
 * a localized label and their own id string.
 */
package com.ibm.xtools.transform.uml2.cpp.internal.ui;

import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.ui.AbstractTransformConfigTab;
import com.ibm.xtools.transform.ui.AbstractTransformGUI;
import com.ibm.xtools.transform.uml2.cpp.internal.l10n.CPPString;

public class CPPTransformGUI extends AbstractTransformGUI {
	public AbstractTransformConfigTab[] getConfigurationTabs(ITransformationDescriptor descriptor)
	{
		AbstractTransformConfigTab [] tabs = new AbstractTransformConfigTab[3];

		String label = CPPString.getIString("TargetDialog.TabName");
		String propertyLabel = CPPString.getIString("Property.Page.Title");

		tabs[0] = new CPPTargetTab(descriptor, "com.ibm.xtools.transform.uml2.cpp.targetTabID", label);
		tabs[1] = new CPPPropertiesTab(descriptor, "com.ibm.xtools.transform.uml2.cpp.propertyTabID", propertyLabel);
		tabs[2] = AbstractTransformGUI.createTransformCommonTab(descriptor);

		return tabs;
	}

}
