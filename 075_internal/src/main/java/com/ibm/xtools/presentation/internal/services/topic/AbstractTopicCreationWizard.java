package com.ibm.xtools.presentation.internal.services.topic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

import com.ibm.xtools.presentation.internal.l10n.PresentationResourceManager;
import com.ibm.xtools.topic.Topic;
import com.ibm.xtools.topic.TopicQuery;

/**
 * The base of the wizards that make a topic query (and its diagram): keeps
 * the workbench, the selection it starts from (the context), the topic and
 * the query that finishing makes. Its pages are a page on which the topic is
 * picked, of those that apply to the context, and the pages of each topic,
 * of which those of the picked topic follow it and fill its query.
 */
public abstract class AbstractTopicCreationWizard
	extends Wizard
	implements INewWizard {

	private IWorkbench workbench;

	private IStructuredSelection selection;

	private IStructuredSelection context;

	private Topic topic;

	private TopicQuery query;

	/** The page on which the topic is picked, once the pages are added. */
	private TopicSelectionPage topicPage;

	/** The topics that apply to the context, in the order offered. */
	private Topic[] topics = new Topic[0];

	/** The wizard pages of each topic (Topic to ITopicWizardPage[]). */
	private final Map topicPages = new HashMap();

	public void init(IWorkbench aWorkbench, IStructuredSelection aSelection) {
		this.workbench = aWorkbench;
		this.selection = aSelection;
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
		return context != null && !context.isEmpty()
			&& TopicService.getInstance().getTopics(context).length > 0;
	}

	/**
	 * Adds the topic page, then the pages of every topic that applies to the
	 * context; the pages learn the context before they are shown. The first
	 * topic is picked.
	 */
	public void addPages() {
		if (getContext() != null && !getContext().isEmpty()) {
			Topic[] found = TopicService.getInstance().getTopics(getContext());
			if (found != null) {
				topics = found;
			}
		}
		topicPage = new TopicSelectionPage();
		addPage(topicPage);
		for (int i = 0; i < topics.length; i++) {
			ITopicWizardPage[] pages = TopicService.getInstance()
				.getWizardPages(topics[i]);
			if (pages == null) {
				pages = new ITopicWizardPage[0];
			}
			topicPages.put(topics[i], pages);
			for (int j = 0; j < pages.length; j++) {
				pages[j].populateFromContext(getContext());
				if (pages[j] instanceof IWizardPage) {
					addPage((IWizardPage) pages[j]);
				}
			}
		}
		if (topics.length > 0) {
			setTopic(topics[0]);
		}
	}

	/**
	 * Adds the subclass's own controls above the topic list of the topic
	 * page; none here.
	 * 
	 * @param composite
	 *            the controls of the page, in two columns
	 */
	protected void createTopicPageControls(Composite composite) {
		// no controls of its own
	}

	/**
	 * From the topic page on, only the pages of the picked topic follow.
	 */
	public IWizardPage getNextPage(IWizardPage page) {
		List pages = getPagesOfTopic(getTopic());
		if (page == topicPage) {
			return pages.isEmpty()
				? null
				: (IWizardPage) pages.get(0);
		}
		int index = pages.indexOf(page);
		if (index < 0) {
			return super.getNextPage(page);
		}
		return index + 1 < pages.size()
			? (IWizardPage) pages.get(index + 1)
			: null;
	}

	/**
	 * @param aTopic
	 *            a topic
	 * @return the wizard pages (IWizardPage) of the topic
	 */
	private List getPagesOfTopic(Topic aTopic) {
		List result = new ArrayList();
		ITopicWizardPage[] pages = (ITopicWizardPage[]) topicPages.get(aTopic);
		for (int i = 0; pages != null && i < pages.length; i++) {
			if (pages[i] instanceof IWizardPage) {
				result.add(pages[i]);
			}
		}
		return result;
	}

	/**
	 * A topic is picked and every page is complete, but for the pages of the
	 * topics not picked.
	 */
	public boolean canFinish() {
		if (getTopic() == null) {
			return false;
		}
		List pages = new ArrayList(Arrays.asList(getPages()));
		for (Iterator i = topicPages.keySet().iterator(); i.hasNext();) {
			Topic other = (Topic) i.next();
			if (other != getTopic()) {
				pages.removeAll(getPagesOfTopic(other));
			}
		}
		for (Iterator i = pages.iterator(); i.hasNext();) {
			if (!((IWizardPage) i.next()).isPageComplete()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Makes the query of the topic and has the topic's pages fill it;
	 * subclasses then keep it.
	 */
	public boolean performFinish() {
		Topic aTopic = getTopic();
		if (aTopic == null) {
			return false;
		}
		query = TopicService.createTopicQuery(aTopic);
		query.setName(aTopic.getName());
		ITopicWizardPage[] pages = (ITopicWizardPage[]) topicPages.get(aTopic);
		for (int i = 0; pages != null && i < pages.length; i++) {
			if (!pages[i].finish(query)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The page on which the topic is picked, of those that apply.
	 */
	private class TopicSelectionPage
		extends WizardPage {

		TopicSelectionPage() {
			super("TopicSelectionPage"); //$NON-NLS-1$
			setTitle(PresentationResourceManager
				.getI18NString("TopicCreationWizard.TopicPage.Title")); //$NON-NLS-1$
			setDescription(PresentationResourceManager
				.getI18NString("TopicCreationWizard.TopicPage.Description")); //$NON-NLS-1$
			setPageComplete(topics.length > 0);
		}

		public void createControl(Composite parent) {
			Composite composite = new Composite(parent, SWT.NONE);
			composite.setLayout(new GridLayout(2, false));
			createTopicPageControls(composite);

			new Label(composite, SWT.NONE).setText(PresentationResourceManager
				.getI18NString("TopicCreationWizard.TopicLabel")); //$NON-NLS-1$
			final org.eclipse.swt.widgets.List list = new org.eclipse.swt.widgets.List(
				composite, SWT.BORDER | SWT.SINGLE | SWT.V_SCROLL);
			list.setLayoutData(new GridData(GridData.FILL_BOTH));
			for (int i = 0; i < topics.length; i++) {
				list.add(topics[i].getName());
			}
			if (topics.length > 0) {
				list.select(0);
			}
			list.addSelectionListener(new SelectionAdapter() {

				public void widgetSelected(SelectionEvent e) {
					int index = list.getSelectionIndex();
					if (index >= 0) {
						setTopic(topics[index]);
						getContainer().updateButtons();
					}
				}
			});
			setControl(composite);
		}
	}
}
