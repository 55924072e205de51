/*
 * Adapts an element type into a JFace image descriptor, looking up its icon through the shared
 * icon service whenever image data is requested.
 */
package com.ibm.xtools.uml.ui.internal.utils;

import com.ibm.xtools.common.core.internal.services.icon.IconService;
import com.ibm.xtools.msl.core.internal.util.IElementType;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.graphics.ImageData;

public class ElementTypeImageDescriptor extends ImageDescriptor {

	private IElementType typeInfo;

	public ElementTypeImageDescriptor(IElementType typeInfo) {
		super();
		// Fails at construction on a null type rather than at the first image lookup.
		Assert.isNotNull(typeInfo);
		this.typeInfo = typeInfo;
	}

	public ImageData getImageData() {
		return IconService.getInstance().getIcon(typeInfo).getImageData();
	}

}
