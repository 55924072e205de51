package com.ibm.xtools.common.core.internal.services.explorer;

/**
 * A viewer provider that gives attributes of viewer elements.
 */
public interface IViewerElementAttributeProvider extends IViewerProvider {

	/** No attribute descriptor. */
	public static final IElementAttributeDescriptor[] EMPTY_ATTRIBUTE_DESCRIPTOR = new IElementAttributeDescriptor[0];

	/** No category descriptor. */
	public static final IClassAttributeCategoryDescriptor[] EMPTY_CATEGORY_DESCRIPTOR = new IClassAttributeCategoryDescriptor[0];

	/**
	 * @param viewPartInstanceId a viewer
	 * @return the descriptors of the attributes for the viewer
	 */
	public IElementAttributeDescriptor[] getElementAttributeDescriptors(ViewPartInstanceId viewPartInstanceId);

	/**
	 * @return the descriptors of the provider's categories
	 */
	public IClassAttributeCategoryDescriptor[] getClassAttributeCategoryDescriptors();
}
