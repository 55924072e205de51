package com.ibm.xtools.uml.diagram.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.msl.core.internal.command.AbstractModelCommand;
import com.ibm.xtools.presentation.internal.commands.CreateTopicDiagramCommand;
import com.ibm.xtools.topic.Topic;
import com.ibm.xtools.topic.TopicQuery;
import com.ibm.xtools.uml2.msl.internal.operations.NamespaceOperations;

import java.util.Collection;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.uml2.Namespace;

/**
 * <p>
 * A command for creation of a UML topic diagram in the model.
 * </p>
 */
public class CreateUMLTopicDiagramCommand extends CreateTopicDiagramCommand {

	/** stores the diagram name */
	private String diagramName;
	
	private TopicQuery query;
	
	private Namespace container;
	
	/**
	 * Construct a new instance
	 * @param label Name seen by a user
	 * @param topic The topic to create a diagram representing
	 * @param name The name of the diagram to create.
	 * @param container the namespace for this command
	 */
	public CreateUMLTopicDiagramCommand(String label, Topic topic, String name, Namespace container) {
		super(label, topic);
		this.container = container;
		this.diagramName = name;
	}

	/**
	 * Construct a new instance using a topic query
	 * @param label Name seen by a user
	 * @param query The TopicQuery object representing the query displayed in the topic diagram
	 * @param name The name of the diagram to create.
	 * @param container the namespace for this command
	 */
	public CreateUMLTopicDiagramCommand(String label, TopicQuery query, String name, Namespace container){
		// No topic is given on this path, as the query already exists and doExecute skips
		// topic-based creation.
		super(label, null);
		this.query = query;
		this.container = container;
		this.diagramName = name;
	}


	public Collection getAffectedObjects() {
		// Affected files come from the container, since the query is stored there.
		return AbstractModelCommand.getWorkspaceFilesFor(container);
	}
	
	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		CommandResult result = null;
		if (query == null){
			// Without a given query, the superclass builds one from the topic and its return value
			// is taken as the query.
			result = super.doExecute(progressMonitor);
			// Assumes the superclass returned a TopicQuery; a null value fails at setName below.
			query = (TopicQuery)result.getReturnValue();
		}
		// The name is set on both paths, replacing any name a supplied query had.
		query.setName(diagramName);
		NamespaceOperations.getOwnedTopicQueries(container, true).add(query);	
		// Returns OK with the query as its value, even when it was supplied by the caller.
		return new CommandResult(new Status(IStatus.OK, getPluginId(), 0, "", null), query); //$NON-NLS-1$
	}	
}
