package com.ibm.xtools.presentation.internal.services.topic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;

import com.ibm.xtools.common.core.internal.service.ExecutionStrategy;
import com.ibm.xtools.common.core.internal.service.Service;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.common.core.service.IProvider;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.presentation.internal.editparts.GraphicalEditPart;
import com.ibm.xtools.topic.Topic;
import com.ibm.xtools.topic.TopicQuery;

/**
 * The topic service: knows the topics (made by {@link #createTopic}), and asks
 * its providers (the <code>topicProviders</code> extension point of the
 * presentation plug-in) for the topics of a selection, the wizard pages of a
 * topic and the command that fills the diagram of a query. A query diagram
 * shows its query: the query is the element of the notation diagram.
 */
public class TopicService
	extends Service {

	/** The extension point of the providers. */
	public static final String EXTENSION_POINT_ID = "topicProviders"; //$NON-NLS-1$

	private static final TopicService instance = new TopicService();

	/** The topics by id. */
	private static final Map topics = new HashMap();

	/**
	 * Creates the service.
	 */
	protected TopicService() {
		super();
	}

	/**
	 * @return the shared instance
	 */
	public static TopicService getInstance() {
		return instance;
	}

	/**
	 * @param id the id of a topic
	 * @param name its display name
	 * @return the topic of that id (the first one made, if it exists)
	 */
	public static Topic createTopic(String id, String name) {
		synchronized (topics) {
			Topic topic = (Topic) topics.get(id);
			if (topic == null) {
				topic = new Topic(id, name);
				topics.put(id, topic);
			}
			return topic;
		}
	}

	/**
	 * @param topic a topic
	 * @return a new query of it
	 */
	public static TopicQuery createTopicQuery(Topic topic) {
		return createTopicQuery(topic.getId());
	}

	/**
	 * @param topicId the id of a topic
	 * @return a new query of it
	 */
	public static TopicQuery createTopicQuery(String topicId) {
		TopicQuery query = new TopicQuery();
		query.setTopicId(topicId);
		return query;
	}

	/**
	 * @param query a query
	 * @return its topic (the providers, which make their topics, are loaded
	 *         first; a topic that no provider made yet, such as a preset's,
	 *         which its provider makes when it lists it, is one of the query's
	 *         id), or <code>null</code> if the query has no topic id
	 */
	public static Topic getTopic(TopicQuery query) {
		if (query == null || query.getTopicId() == null) {
			return null;
		}
		getInstance().getAllProviders();
		synchronized (topics) {
			Topic topic = (Topic) topics.get(query.getTopicId());
			return topic != null ? topic : new Topic(query.getTopicId(), query
				.getTopicId());
		}
	}

	/**
	 * @param topic a topic
	 * @param query a query
	 * @return whether the query is one of the topic
	 */
	public static boolean isTopicOfQuery(Topic topic, TopicQuery query) {
		return topic != null && query != null
			&& topic.getId().equals(query.getTopicId());
	}

	/**
	 * @param part the diagram edit part
	 * @param message why the query cannot fill the diagram
	 * @return a command that cannot execute, labelled with the message
	 */
	public static Command getQueryUnExecutableCommand(EditPart part,
			String message) {
		return new Command(message) {

			public boolean canExecute() {
				return false;
			}
		};
	}

	/**
	 * @param diagram a diagram
	 * @return the query it shows, or <code>null</code>
	 */
	public TopicQuery extractTopicQueryFromDiagram(Diagram diagram) {
		EObject element = diagram == null ? null : diagram.getElement();
		return element instanceof TopicQuery ? (TopicQuery) element : null;
	}

	/**
	 * Makes a diagram stop showing its query (inside a write).
	 * 
	 * @param diagram a diagram
	 */
	public void removeTopicQueryReference(Diagram diagram) {
		if (extractTopicQueryFromDiagram(diagram) != null) {
			diagram.setElement(null);
		}
	}

	/**
	 * @param selection the selected elements
	 * @return the topics of all the providers for them
	 */
	public Topic[] getTopics(IStructuredSelection selection) {
		List result = new ArrayList();
		for (Iterator i = execute(ExecutionStrategy.FORWARD,
			new GetTopicsOperation(selection)).iterator(); i.hasNext();) {
			Topic[] some = (Topic[]) i.next();
			for (int j = 0; some != null && j < some.length; j++) {
				if (!result.contains(some[j])) {
					result.add(some[j]);
				}
			}
		}
		return (Topic[]) result.toArray(new Topic[result.size()]);
	}

	/**
	 * @param topic a topic
	 * @return the wizard pages of its provider, or <code>null</code>
	 */
	public ITopicWizardPage[] getWizardPages(Topic topic) {
		return (ITopicWizardPage[]) executeUnique(ExecutionStrategy.FIRST,
			new GetWizardPagesOperation(topic));
	}

	/**
	 * @param query a query
	 * @return its properties, or <code>null</code>
	 */
	public ITopicProperties getProperties(TopicQuery query) {
		return (ITopicProperties) executeUnique(ExecutionStrategy.FIRST,
			new GetTopicPropertiesOperation(query));
	}

	/**
	 * @param query a query
	 * @return the provider of its topic, or <code>null</code>
	 */
	public ITopicProvider getProvider(TopicQuery query) {
		Topic topic = getTopic(query);
		return topic == null ? null : (ITopicProvider) executeUnique(
			ExecutionStrategy.FIRST, new GetProviderOperation(topic));
	}

	/**
	 * @param query a query
	 * @param part the diagram edit part
	 * @param arrangeCmd to which the arranging commands are added
	 * @return the command that fills the diagram of the query, or
	 *         <code>null</code>
	 */
	public Command getPopulateCommand(TopicQuery query, GraphicalEditPart part,
			CompoundCommand arrangeCmd) {
		ITopicProvider provider = getProvider(query);
		return provider == null ? null : provider.getPopulateCommand(query,
			part, arrangeCmd);
	}

	/**
	 * @param query a query
	 * @param topic its topic
	 * @param parent the parent control
	 * @return the controls that edit it, or <code>null</code>
	 */
	public ITopicComposite getComposite(TopicQuery query, Topic topic,
			Composite parent) {
		ITopicProvider provider = getProvider(query);
		return provider == null ? null : provider.getComposite(topic, parent);
	}

	/**
	 * @param query a query
	 * @return adapts to the element its diagram shows, or <code>null</code>
	 */
	public IAdaptable getDiagramSemanticAdapter(TopicQuery query) {
		ITopicProvider provider = getProvider(query);
		return provider == null ? null : provider
			.getDiagramSemanticAdapter(query);
	}

	/**
	 * An operation about one topic.
	 */
	public abstract static class TopicOperation
		implements IOperation {

		private final Topic topic;

		/**
		 * @param topic the topic
		 */
		protected TopicOperation(Topic topic) {
			this.topic = topic;
		}

		/**
		 * @return the topic
		 */
		public Topic getTopic() {
			return topic;
		}
	}

	/**
	 * Asks a provider for the topics of a selection.
	 */
	public static class GetTopicsOperation
		implements IOperation {

		private final IStructuredSelection selection;

		/**
		 * @param selection the selected elements
		 */
		public GetTopicsOperation(IStructuredSelection selection) {
			this.selection = selection;
		}

		/**
		 * @return the selected elements
		 */
		public IStructuredSelection getSelection() {
			return selection;
		}

		public Object execute(IProvider provider) {
			return ((ITopicProvider) provider).getTopics(selection);
		}
	}

	/**
	 * Asks the provider of a topic for its wizard pages.
	 */
	public static class GetWizardPagesOperation
		extends TopicOperation {

		/**
		 * @param topic the topic
		 */
		public GetWizardPagesOperation(Topic topic) {
			super(topic);
		}

		public Object execute(IProvider provider) {
			return ((ITopicProvider) provider).getWizardPages(getTopic());
		}
	}

	/**
	 * Asks the provider of the topic of a query for its properties.
	 */
	public static class GetTopicPropertiesOperation
		extends TopicOperation {

		private final TopicQuery topicQuery;

		/**
		 * @param topicQuery the query
		 */
		public GetTopicPropertiesOperation(TopicQuery topicQuery) {
			super(TopicService.getTopic(topicQuery));
			this.topicQuery = topicQuery;
		}

		/**
		 * @return the query
		 */
		public TopicQuery getTopicQuery() {
			return topicQuery;
		}

		public Object execute(IProvider provider) {
			return ((ITopicProvider) provider).getProperties(topicQuery);
		}
	}

	/**
	 * Finds the provider of a topic.
	 */
	static class GetProviderOperation
		extends TopicOperation {

		GetProviderOperation(Topic topic) {
			super(topic);
		}

		public Object execute(IProvider provider) {
			return provider;
		}
	}
}
