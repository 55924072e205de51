package com.ibm.xtools.common.core.internal.services.explorer;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IMemento;

/**
 * A category of a navigator: a named group of elements of some content types.
 */
public interface INavigatorCategory {

	/** The elements of a category that shows every element: none listed. */
	public static final IAdaptable[] ALL_ELEMENTS = new IAdaptable[0];

	/**
	 * @return whether the user can edit the category
	 */
	public boolean isEditable();

	/**
	 * @return the content types shown, {@link INavigatorContentType#ALL_CONTENT_TYPES} for all
	 */
	public INavigatorContentType[] getContentTypes();

	/**
	 * @param contentTypes the content types to show
	 */
	public void setContentTypes(INavigatorContentType[] contentTypes);

	/**
	 * @param contentTypeID a content type id
	 * @return whether the category shows the content type
	 */
	public boolean hasContentType(String contentTypeID);

	/**
	 * @param contentType a content type the category no longer shows
	 */
	public void removeContentType(INavigatorContentType contentType);

	/**
	 * @return the name of the category's image
	 */
	public String getImageName();

	/**
	 * @return the category's image
	 */
	public ImageDescriptor getImage();

	/**
	 * @return the elements of the category
	 */
	public IAdaptable[] getElements();

	/**
	 * @param elements the elements of the category
	 */
	public void setElements(IAdaptable[] elements);

	/**
	 * @return the category's id
	 */
	public String getId();

	/**
	 * @param id the category's id
	 */
	public void setId(String id);

	/**
	 * @return the category's name
	 */
	public String getName();

	/**
	 * @param name the category's name
	 */
	public void setName(String name);

	/**
	 * @return the id of the factory that restores the category
	 */
	public String getFactoryId();

	/**
	 * Saves the category's state.
	 *
	 * @param memento the memento to save to
	 */
	public void saveState(IMemento memento);
}
