/*
 * Viewer element wrapping an attribute descriptor; id, text and image come straight from the
 * descriptor. dispose releases the descriptor's resources before the base class disposes children
 * and marks the element disposed.
 */
package com.ibm.xtools.common.core.internal.services.explorer;

import org.eclipse.swt.graphics.Image;

/**
 * viewer element for wrapping instance of IElementAttributeDescriptor
 * 
 * 
 */
public class AttributeDescriptorViewerElement
		extends BaseViewerElement
{
	private IElementAttributeDescriptor descr;

	
	public AttributeDescriptorViewerElement(IElementAttributeDescriptor descr)
	{
		super(descr);
		this.descr = descr;
	}


	public IElementAttributeDescriptor getElementAttributeDescriptor()
	{
		return descr;
	}

	/*
	 * @see com.ibm.xtools.common.core.internal.services.explorer.IViewerElement#getImage()
	 */
	public Image getImage()
	{
		return descr.getImage();
	}

	/*
	 * @see com.ibm.xtools.common.core.internal.services.explorer.IViewerElement#getId()
	 */
	public String getId()
	{
		return descr.getId();
	}

	/*
	 * @see com.ibm.xtools.common.core.internal.services.explorer.IViewerElement#getText()
	 */
	public String getText()
	{
		return descr.getText();
	}

	/*
	 * @see com.ibm.xtools.common.core.internal.services.explorer.IBaseViewerElement#dispose()
	 */
	public void dispose()
	{
		// Without this guard a second dispose would call dispose on the already cleared descriptor
		// field.
		if (isDisposed())
			return;
		descr.dispose();
		descr = null;
		super.dispose();
	}

}
