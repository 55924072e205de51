package com.ibm.xtools.presentation.internal.services.topic;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.swt.widgets.Composite;

import com.ibm.xtools.common.core.service.AbstractProvider;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.presentation.internal.editparts.GraphicalEditPart;
import com.ibm.xtools.topic.Topic;
import com.ibm.xtools.topic.TopicQuery;

/**
 * The base of the topic providers: keeps the topics the provider supports
 * and provides the operations about them.
 */
public abstract class AbstractTopicProvider
	extends AbstractProvider
	implements ITopicProvider {

	private final List topics = new ArrayList();

	/**
	 * @param topic a topic this provider supports
	 */
	protected void addTopic(Topic topic) {
		if (!topics.contains(topic)) {
			topics.add(topic);
		}
	}

	/**
	 * @param topic a topic, or <code>null</code>
	 * @return whether this provider supports it
	 */
	protected boolean isSupportedTopic(Topic topic) {
		return topic != null && topics.contains(topic);
	}

	/**
	 * @return no pages
	 */
	public ITopicWizardPage[] getWizardPages(Topic topic) {
		return null;
	}

	/**
	 * @return no controls
	 */
	public ITopicComposite getComposite(Topic topic, Composite parent) {
		return null;
	}

	/**
	 * @return no command: the provider fills no diagram
	 */
	public Command getPopulateCommand(TopicQuery query, GraphicalEditPart part,
			CompoundCommand arrangeCmd) {
		return null;
	}

	/**
	 * @return no properties
	 */
	public ITopicProperties getProperties(TopicQuery query) {
		return null;
	}

	/**
	 * @return <code>null</code>: the diagram shows the query itself
	 */
	public IAdaptable getDiagramSemanticAdapter(TopicQuery query) {
		return null;
	}

	/**
	 * Provides the operations about its topics.
	 */
	public boolean provides(IOperation operation) {
		if (operation instanceof TopicService.TopicOperation) {
			return isSupportedTopic(((TopicService.TopicOperation) operation)
				.getTopic());
		}
		return operation instanceof TopicService.GetTopicsOperation;
	}
}
