/*
 * Tree entry for a category declared in plug-in configuration. Its label comes from the element's
 * "name" attribute, it shows a folder icon and it has no description.
 */
package com.ibm.rational.test.ct.generation.ui.util;

import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.infrastructure.ui.InfrastructureUiPlugin;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.swt.graphics.Image;

public class CategoryElement extends WizardElement implements INXTElement {

	public static final String NAME = "name" ; //$NON-NLS-1$
	
	public CategoryElement(IConfigurationElement configurationElement) {
		super(configurationElement);
	}

	public Image getImage() {
		// The folder icon is requested from the image helper on every call rather than being
		// stored in a field.
		return CommonPluginImages.createImage(InfrastructureUiPlugin.getDefault(), "icons/obj16/fldr_obj.gif"); //$NON-NLS-1$
	}

	public String getLabel() {
		return getConfigurationElement().getAttribute(NAME);
	}

	public String getDescription() {
		return null;
	}

}
