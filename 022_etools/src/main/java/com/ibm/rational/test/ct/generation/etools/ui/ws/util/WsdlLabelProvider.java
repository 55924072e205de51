/*
 * Label provider for WSDL names held as strings: the text is the Java local name computed by Axis
 * Utils, and every non-null element gets one icon, binding or port type, chosen at construction.
 */
package com.ibm.rational.test.ct.generation.etools.ui.ws.util;

import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;

import java.io.File;

import org.apache.axis.wsdl.toJava.Utils;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class WsdlLabelProvider extends LabelProvider {

	
	private static final String NXTCST_BINDING_ICON_NAME = "binding_obj.gif"; //$NON-NLS-1$
	private static final String NXTCST_PORTTYPE_ICON_NAME = "porttype_obj.gif"; //$NON-NLS-1$
	private boolean isBinding;
	/**
	 * The images are static, created once when the class loads and shared by all instances.
	 */
	private static final Image bindingImage= CommonPluginImages.createImage(NXTGenerationPlugin.getDefault(),
			"icons/obj16" + File.separator + NXTCST_BINDING_ICON_NAME); //$NON-NLS-1$
	private static final Image porttypeImage= CommonPluginImages.createImage(NXTGenerationPlugin.getDefault(),
			"icons/obj16" + File.separator + NXTCST_PORTTYPE_ICON_NAME); //$NON-NLS-1$

		
	public WsdlLabelProvider(boolean binding)
	{
		this.isBinding = binding;
	}
 
	public String getText(Object element) {
		if (element == null) {
			return null;
		} else if (element instanceof String) {
			String name = (String) element;
			// Elements that are not strings get null text.
			return Utils.getJavaLocalName(name);
		}
		return null;
	}
 
	public Image getImage(Object element) {
		if (element == null) {
			return null;
		}
		return (isBinding == true)?bindingImage:porttypeImage;
	}
 
	/**
	 * The shared static images must not be disposed here; disposing them would break labels in any
	 * other provider that still uses them.
	 */
	public void dispose() {
		// Do not dispose image !!
		// Global Image 
		super.dispose();
	}
 
}
