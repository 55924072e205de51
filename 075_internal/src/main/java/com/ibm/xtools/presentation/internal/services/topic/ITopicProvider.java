package com.ibm.xtools.presentation.internal.services.topic;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;

import com.ibm.xtools.common.core.service.IProvider;
import com.ibm.xtools.presentation.internal.editparts.GraphicalEditPart;
import com.ibm.xtools.topic.Topic;
import com.ibm.xtools.topic.TopicQuery;

/**
 * A provider of the topic service: knows topics (kinds of query diagrams),
 * the wizard pages that make their queries and the commands that fill their
 * diagrams.
 */
public interface ITopicProvider
	extends IProvider {

	/**
	 * @param selection the selected elements
	 * @return the topics that apply to them
	 */
	public Topic[] getTopics(IStructuredSelection selection);

	/**
	 * @param topic a topic
	 * @return the pages that make its queries, or <code>null</code>
	 */
	public ITopicWizardPage[] getWizardPages(Topic topic);

	/**
	 * @param topic a topic
	 * @param parent the parent control
	 * @return the controls that edit its queries, or <code>null</code>
	 */
	public ITopicComposite getComposite(Topic topic, Composite parent);

	/**
	 * @param query a query
	 * @param part the diagram edit part
	 * @param arrangeCmd to which the arranging commands are added
	 * @return the command that fills the diagram of the query
	 */
	public Command getPopulateCommand(TopicQuery query, GraphicalEditPart part,
			CompoundCommand arrangeCmd);

	/**
	 * @return the kind of the diagrams of the topics
	 */
	public String getDiagramKind();

	/**
	 * @param query a query
	 * @return adapts to the element its diagram shows, or <code>null</code>
	 */
	public IAdaptable getDiagramSemanticAdapter(TopicQuery query);

	/**
	 * @param query a query
	 * @return its properties, or <code>null</code>
	 */
	public ITopicProperties getProperties(TopicQuery query);
}
