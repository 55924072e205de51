package com.ibm.xtools.presentation.internal.commands;

import org.eclipse.core.runtime.IProgressMonitor;

import com.ibm.xtools.msl.core.internal.command.AbstractModelCommand;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.presentation.internal.services.topic.TopicService;
import com.ibm.xtools.topic.Topic;

/**
 * Makes a new query of a topic (the content of a topic diagram); its result
 * is the {@link com.ibm.xtools.topic.TopicQuery}, in no resource: the caller
 * (or a subclass) adds it to its owner, in the same write.
 */
public class CreateTopicDiagramCommand
	extends AbstractModelCommand {

	private final Topic topic;

	/**
	 * @param label the label
	 * @param topic the topic
	 */
	public CreateTopicDiagramCommand(String label, Topic topic) {
		// No affected element: the command names no files, and its editing domain is looked up for
		// null.
		super(label, null);
		this.topic = topic;
	}

	/**
	 * @return the topic
	 */
	protected Topic getTopic() {
		return topic;
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		// A missing topic gives an error result, which rolls back the interval of the command.
		if (topic == null) {
			return newErrorCommandResult("No topic"); //$NON-NLS-1$
		}
		return newOKCommandResult(TopicService.createTopicQuery(topic));
	}
}
