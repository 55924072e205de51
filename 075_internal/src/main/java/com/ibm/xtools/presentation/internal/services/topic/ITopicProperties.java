package com.ibm.xtools.presentation.internal.services.topic;

/**
 * The properties of a topic query, as shown in the properties view.
 */
public interface ITopicProperties {

	/**
	 * @return the property source of the query, or <code>null</code>
	 */
	public Object getPropertySource();
}
