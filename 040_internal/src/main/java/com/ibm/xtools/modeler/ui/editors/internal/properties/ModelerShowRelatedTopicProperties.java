package com.ibm.xtools.modeler.ui.editors.internal.properties;

import com.ibm.xtools.presentation.internal.services.topic.ITopicProperties;

/**
 * The properties of a modeler show related elements query. The query's
 * settings (relationships, levels, direction, layout) are edited on the
 * topic's wizard page, so the query shows no property source of its own.
 */
public class ModelerShowRelatedTopicProperties
	implements ITopicProperties {

	/**
	 * @see com.ibm.xtools.presentation.internal.services.topic.ITopicProperties#getPropertySource()
	 */
	public Object getPropertySource() {
		// No property source, so the properties view shows nothing for the query.
		return null;
	}
}
