package com.ibm.xtools.presentation.internal.services.topic;

import org.eclipse.swt.widgets.Composite;

import com.ibm.xtools.topic.TopicQuery;

/**
 * The controls with which a topic query is edited in place (e.g. in a tab of
 * the properties view).
 */
public interface ITopicComposite {

	/**
	 * @return the controls
	 */
	public Composite getComposite();

	/**
	 * @param query the query to show
	 */
	public void populateFromQuery(TopicQuery query);

	/**
	 * @param query the query to write into
	 * @return whether the query changed
	 */
	public boolean finish(TopicQuery query);
}
