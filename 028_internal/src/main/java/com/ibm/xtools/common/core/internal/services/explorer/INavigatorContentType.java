package com.ibm.xtools.common.core.internal.services.explorer;

/**
 * A type of content that a navigator category shows.
 */
public interface INavigatorContentType {

	/** The content types of a category that shows every type: none listed. */
	public static final INavigatorContentType[] ALL_CONTENT_TYPES = new INavigatorContentType[0];

	/**
	 * @return the content type's id
	 */
	public String getId();

	/**
	 * @return the content type's display name
	 */
	public String getName();
}
