package com.ibm.xtools.presentation.internal.services.topic;

import org.eclipse.jface.viewers.IStructuredSelection;

import com.ibm.xtools.topic.TopicQuery;

/**
 * A page of a wizard that makes a topic query: it fills itself from a query
 * or a selection, and writes what the user chose into the query.
 */
public interface ITopicWizardPage {

	/**
	 * @param query the query to show
	 */
	public void populateFromQuery(TopicQuery query);

	/**
	 * @param context the selection to start from
	 */
	public void populateFromContext(IStructuredSelection context);

	/**
	 * @param query the query to write into
	 * @return whether the page is done
	 */
	public boolean finish(TopicQuery query);
}
