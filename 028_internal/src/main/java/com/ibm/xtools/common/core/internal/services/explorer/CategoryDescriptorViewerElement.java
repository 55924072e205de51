/*
 * Viewer element wrapping a class attribute category descriptor. Its category name, class name and
 * viewers category come from the descriptor, and its text is the category name.
 */
package com.ibm.xtools.common.core.internal.services.explorer;

/**
 * viewer element for wrapping instance of IClassAttributeCategoryDescriptor
 * 
 * 
 */
public class CategoryDescriptorViewerElement
		extends BaseViewerElement
{
	private IClassAttributeCategoryDescriptor descriptor;

	
	public CategoryDescriptorViewerElement(IClassAttributeCategoryDescriptor descriptor)
	{
		super(descriptor);
		this.descriptor = descriptor;
	}

	public IClassAttributeCategoryDescriptor getClassAttributeCategoryDescriptor()
	{
		return descriptor;
	}

	public String getViewersCategory()
	{
		return descriptor.getViewersCategory();
	}

	public String getCategoryName()
	{
		return descriptor.getCategoryName();
	}

	public String getClassName()
	{
		return descriptor.getClassName();
	}

	/*
	 * @see com.ibm.xtools.common.core.internal.services.explorer.IViewerElement#getText()
	 */
	public String getText()
	{
		return getCategoryName();
	}

	/*
	 * @see com.ibm.xtools.common.core.internal.services.explorer.IBaseViewerElement#dispose()
	 */
	public void dispose()
	{
		if (isDisposed())
			return;
		// After this, getText and the other accessors dereference a null descriptor, so they are
		// only usable before disposal.
		descriptor = null;
		super.dispose();
	}	
}
