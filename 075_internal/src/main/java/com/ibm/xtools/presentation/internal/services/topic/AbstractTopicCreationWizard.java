package com.ibm.xtools.presentation.internal.services.topic;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

import com.ibm.xtools.topic.Topic;
import com.ibm.xtools.topic.TopicQuery;

/**
 * The base of the wizards that make a topic query (and its diagram): keeps
 * the workbench, the selection it starts from (the context), the topic and
 * the query that finishing makes.
 */
public abstract class AbstractTopicCreationWizard
	extends Wizard
	implements INewWizard {

	private IWorkbench workbench;

	private IStructuredSelection selection;

	private IStructuredSelection context;

	private Topic topic;

	private TopicQuery query;

	public void init(IWorkbench aWorkbench, IStructuredSelection aSelection) {
		this.workbench = aWorkbench;
		this.selection = aSelection;
		// The context starts as the selection; setContext can change it later while the selection
		// stays as opened.
		this.context = aSelection;
	}

	/**
	 * @return the workbench
	 */
	protected IWorkbench getWorkbench() {
		return workbench;
	}

	/**
	 * @return the selection the wizard was opened on
	 */
	protected IStructuredSelection getSelection() {
		return selection;
	}

	/**
	 * @return the elements the query starts from
	 */
	public IStructuredSelection getContext() {
		return context;
	}

	/**
	 * @param context the elements the query starts from
	 */
	public void setContext(IStructuredSelection context) {
		this.context = context;
	}

	/**
	 * @return the topic of the query
	 */
	public Topic getTopic() {
		return topic;
	}

	/**
	 * @param topic the topic of the query
	 */
	protected void setTopic(Topic topic) {
		this.topic = topic;
	}

	/**
	 * @return the query made on finishing, or <code>null</code> before
	 */
	protected TopicQuery getQuery() {
		return query;
	}

	/**
	 * @return whether any topic applies to the context
	 */
	public boolean isTopicsAvailable() {
		// A null or empty context answers false without asking the topic service.
		return context != null && !context.isEmpty()
			&& TopicService.getInstance().getTopics(context).length > 0;
	}

	/**
	 * Makes the query of the topic; subclasses then have their pages fill
	 * it.
	 */
	public boolean performFinish() {
		Topic aTopic = getTopic();
		// Finishing is refused until a topic is set, and the query stays null.
		if (aTopic == null) {
			return false;
		}
		// A subclass that overrides this should call it first, since getQuery answers null until
		// this line runs.
		query = TopicService.createTopicQuery(aTopic);
		query.setName(aTopic.getName());
		return true;
	}
}
