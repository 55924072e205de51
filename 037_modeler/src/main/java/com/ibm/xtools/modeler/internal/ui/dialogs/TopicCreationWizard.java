package com.ibm.xtools.modeler.internal.ui.dialogs;

import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.modeler.internal.ModelerPlugin;
import com.ibm.xtools.modeler.internal.l10n.ResourceManager;
import com.ibm.xtools.presentation.internal.services.topic.AbstractTopicCreationWizard;
import com.ibm.xtools.presentation.internal.services.topic.ITopicWizardPage;
import com.ibm.xtools.presentation.internal.services.topic.TopicService;
import com.ibm.xtools.topic.Topic;
import com.ibm.xtools.topic.TopicQuery;
import com.ibm.xtools.uml.diagram.internal.commands.CreateUMLTopicDiagramCommand;
import com.ibm.xtools.uml.diagram.internal.commands.OpenTopicDiagramCommand;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Namespace;

/**
 * The modeler's wizard that makes a topic diagram in the model: on its
 * first page the topic (of those that apply to the selected elements) and
 * the name of the diagram are picked, the topic's own pages then fill its
 * query. Finishing adds the query, as a topic diagram, to the package of
 * the first selected element and opens it.
 */
public class TopicCreationWizard
	extends AbstractTopicCreationWizard {

	/** The first page: the topic and the name of the diagram. */
	private TopicSelectionPage topicPage;

	/** The topics that apply to the context, in the order offered. */
	private Topic[] topics = new Topic[0];

	/** The wizard pages of each topic (Topic to ITopicWizardPage[]). */
	private final Map topicPages = new HashMap();

	public TopicCreationWizard() {
		setWindowTitle(ResourceManager
			.getI18NString("TopicCreationWizard.Title")); //$NON-NLS-1$
	}

	/**
	 * Adds the topic page, then the pages of every topic that applies to the
	 * context; the pages learn the context before they are shown.
	 */
	public void addPages() {
		// With no context or an empty one, no topics are looked up and the array stays empty.
		if (getContext() != null && !getContext().isEmpty()) {
			Topic[] found = TopicService.getInstance().getTopics(getContext());
			// A null answer keeps the empty array, so the loops below need no null check.
			if (found != null) {
				topics = found;
			}
		}
		// The page is made only after topics is set, because its constructor reads topics.length
		// to decide whether it starts complete.
		topicPage = new TopicSelectionPage();
		addPage(topicPage);
		for (int i = 0; i < topics.length; i++) {
			ITopicWizardPage[] pages = TopicService.getInstance()
				.getWizardPages(topics[i]);
			// A null answer is stored as an empty array, so every topic has an entry in the map.
			if (pages == null) {
				pages = new ITopicWizardPage[0];
			}
			topicPages.put(topics[i], pages);
			for (int j = 0; j < pages.length; j++) {
				// Every page learns the context, even one that is not an IWizardPage and so is
				// never shown; such pages still fill the query in performFinish.
				pages[j].populateFromContext(getContext());
				if (pages[j] instanceof IWizardPage) {
					addPage((IWizardPage) pages[j]);
				}
			}
		}
		// The first topic is picked to match the list, which selects index 0 when it is built.
		if (topics.length > 0) {
			setTopic(topics[0]);
		}
	}

	/**
	 * From the topic page on, only the pages of the picked topic follow.
	 */
	public IWizardPage getNextPage(IWizardPage page) {
		List pages = getPagesOfTopic(getTopic());
		// After the topic page comes the first page of the picked topic; a topic without pages
		// ends the wizard there.
		if (page == topicPage) {
			return pages.isEmpty()
				? null
				: (IWizardPage) pages.get(0);
		}
		// A page not among the picked topic's pages gets -1 and has no next page, just like that
		// topic's last page.
		int index = pages.indexOf(page);
		return index >= 0 && index + 1 < pages.size()
			? (IWizardPage) pages.get(index + 1)
			: null;
	}

	/**
	 * @param topic
	 *            a topic
	 * @return the wizard pages (IWizardPage) of the topic
	 */
	private List getPagesOfTopic(Topic topic) {
		List result = new ArrayList();
		// A topic without an entry, such as a null topic, yields an empty list.
		ITopicWizardPage[] pages = (ITopicWizardPage[]) topicPages.get(topic);
		for (int i = 0; pages != null && i < pages.length; i++) {
			if (pages[i] instanceof IWizardPage) {
				result.add(pages[i]);
			}
		}
		return result;
	}

	public boolean canFinish() {
		// The topic page is complete only with at least one topic and a non-blank name; the
		// topic's own pages are not consulted.
		return getTopic() != null && topicPage.isPageComplete();
	}

	/**
	 * Makes the query of the picked topic, lets the topic's pages fill it,
	 * adds it as a topic diagram to the package of the first selected element
	 * and opens it.
	 */
	public boolean performFinish() {
		// The diagram goes into the package of the first selected element; with no context or no
		// such package nothing is created.
		Namespace container = getOwningPackage(getContext() == null
			? null
			: getContext().getFirstElement());
		// By short-circuit, super.performFinish runs only when there is a container.
		if (container == null || !super.performFinish()) {
			return false;
		}
		TopicQuery query = getQuery();
		ITopicWizardPage[] pages = (ITopicWizardPage[]) topicPages
			.get(getTopic());
		// The pages fill the query in order; the first page that refuses stops the finish before
		// any diagram is created.
		for (int i = 0; pages != null && i < pages.length; i++) {
			if (!pages[i].finish(query)) {
				return false;
			}
		}
		ICommand create = new CreateUMLTopicDiagramCommand(getWindowTitle(),
			query, topicPage.getDiagramName(), container);
		CommandResult result = CommandManager.getDefault().execute(create);
		// A missing or failed result is logged and the finish fails, and nothing is opened.
		if (result == null || !result.getStatus().isOK()) {
			Log.error(ModelerPlugin.getInstance(), IStatus.ERROR, ResourceManager
				.getI18NString("TopicCreationWizard.CouldNotCreate")); //$NON-NLS-1$
			return false;
		}
		// The new diagram is opened only when there is a workbench.
		if (getWorkbench() != null) {
			CommandManager.getDefault().execute(
				new OpenTopicDiagramCommand(getWindowTitle(), query));
		}
		return true;
	}

	/**
	 * @param selected
	 *            a selected element (or an adaptable to one)
	 * @return the package that holds the element (the element itself if it
	 *         is a package), or <code>null</code>
	 */
	private static Namespace getOwningPackage(Object selected) {
		// An adaptable that is not itself a model object is replaced by its EObject adapter,
		// possibly null, which then yields null.
		if (selected instanceof IAdaptable && !(selected instanceof EObject)) {
			selected = ((IAdaptable) selected).getAdapter(EObject.class);
		}
		// A selected package is its own container.
		if (selected instanceof org.eclipse.uml2.Package) {
			return (Namespace) selected;
		}
		return selected instanceof Element
			? ((Element) selected).getNearestPackage()
			: null;
	}

	/**
	 * The first page: the topics that apply, and the name of the diagram.
	 */
	private class TopicSelectionPage
		extends WizardPage {

		private String diagramName = ResourceManager
			.getI18NString("TopicCreationWizard.DefaultDiagramName"); //$NON-NLS-1$

		TopicSelectionPage() {
			super("TopicSelectionPage"); //$NON-NLS-1$
			setTitle(ResourceManager
				.getI18NString("TopicCreationWizard.TopicPage.Title")); //$NON-NLS-1$
			setDescription(ResourceManager
				.getI18NString("TopicCreationWizard.TopicPage.Description")); //$NON-NLS-1$
			// At this point addPages has already set topics.
			setPageComplete(topics.length > 0);
		}

		String getDiagramName() {
			return diagramName;
		}

		public void createControl(Composite parent) {
			Composite composite = new Composite(parent, SWT.NONE);
			composite.setLayout(new GridLayout(2, false));

			new Label(composite, SWT.NONE).setText(ResourceManager
				.getI18NString("TopicCreationWizard.NameLabel")); //$NON-NLS-1$
			final Text name = new Text(composite, SWT.BORDER);
			name.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			name.setText(diagramName);
			name.addModifyListener(new ModifyListener() {

				public void modifyText(ModifyEvent e) {
					// The page stays complete only while there is a topic and the name has a
					// non-whitespace character.
					diagramName = name.getText();
					setPageComplete(topics.length > 0
						&& diagramName.trim().length() > 0);
				}
			});

			new Label(composite, SWT.NONE).setText(ResourceManager
				.getI18NString("TopicCreationWizard.TopicLabel")); //$NON-NLS-1$
			final org.eclipse.swt.widgets.List list = new org.eclipse.swt.widgets.List(
				composite, SWT.BORDER | SWT.SINGLE | SWT.V_SCROLL);
			list.setLayoutData(new GridData(GridData.FILL_BOTH));
			// List indexes match topics indexes, and widgetSelected relies on that.
			for (int i = 0; i < topics.length; i++) {
				list.add(topics[i].getName());
			}
			if (topics.length > 0) {
				list.select(0);
			}
			list.addSelectionListener(new SelectionAdapter() {

				public void widgetSelected(SelectionEvent e) {
					int index = list.getSelectionIndex();
					// An index of -1 means nothing is selected, and the current topic is kept.
					if (index >= 0) {
						setTopic(topics[index]);
					}
				}
			});
			setControl(composite);
		}
	}
}
