package com.ibm.xtools.viz.j2se.ui.internal.providers;

import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.msl.core.internal.util.EObjectAdapter;
import com.ibm.xtools.presentation.internal.editparts.GraphicalEditPart;
import com.ibm.xtools.presentation.internal.services.topic.AbstractTopicProvider;
import com.ibm.xtools.presentation.internal.services.topic.ITopicComposite;
import com.ibm.xtools.presentation.internal.services.topic.ITopicProperties;
import com.ibm.xtools.presentation.internal.services.topic.ITopicWizardPage;
import com.ibm.xtools.presentation.internal.services.topic.TopicService;
import com.ibm.xtools.topic.Topic;
import com.ibm.xtools.topic.TopicQuery;
import com.ibm.xtools.umlnotation.UMLDiagramKind;
import com.ibm.xtools.viz.j2se.internal.util.JDTProblemUtil;
import com.ibm.xtools.viz.j2se.ui.internal.l10n.J2SEResourceManager;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;

/**
 * J2SE/UML/Sequence Diagram static method interactions topic provider.
 * 
 * 
 */
public class J2SEStaticMethodTopicProvider
	extends AbstractTopicProvider {

	// might cause problems having a command that does nothing - but not sure if a null command would be OK either
	// wanted a NULL command that could be passed into the compoundCommand without causing problems
	private static final Command POPULATE_COMMAND = new Command("Static Method Visualization Populate Command") {};

	// TODO: if other methods are supported then create more topics

	/**
	 * The topics that this provider supports.
	 */
	public static Topic[] topics = new Topic[]{TopicService.createTopic("com.ibm.xtools.viz.j2se.ui.J2SEStaticMethodInteractions",
		J2SEResourceManager.getI18NString("J2SEStaticMethodTopicProvider.StaticMethodInteractionsTopicName"))};  //$NON-NLS-1$

	/**
	 * Registers the static topic array; each provider instance adds the same Topic objects.
	 */
	public J2SEStaticMethodTopicProvider() {
		for (int i = 0; i < topics.length; i++) {
			addTopic(topics[i]);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.xtools.presentation.internal.services.topic.ITopicProvider#getTopics(org.eclipse.jface.viewers.
	 * IStructuredSelection)
	 */
	public Topic[] getTopics(IStructuredSelection selection) {
		// none for now. TODO: define topics for static method, default, protected, private
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.xtools.presentation.internal.services.topic.ITopicProvider#getWizardPages(com.ibm.xtools.topic.Topic)
	 */
	public ITopicWizardPage[] getWizardPages(Topic topic) {
		ITopicWizardPage[] pages = null;

		if (topic != null) {
			// Only the first topic has pages, and the list is empty; any other topic gets null.
			if (topic.equals(topics[0])) {
				pages = new ITopicWizardPage[]{};
			}
		}

		return pages;
	}

	/**
	 * Does the method have compile errors?
	 * 
	 * @param target
	 *            The target current TODO: determine if there are any problems with the elements/files that will be
	 *            involved in populating the diagram
	 * @return true, if the module has problems
	 */
	protected boolean hasErrors(IMethod target) {
		// Reports true when the problem search returns any entry for the method.
		return !JDTProblemUtil.findProblemsInJavaElement(target, true, false).isEmpty();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.xtools.presentation.internal.services.topic.ITopicProvider#getComposite(com.ibm.xtools.topic.Topic
	 * , org.eclipse.swt.widgets.Composite)
	 */
	public ITopicComposite getComposite(Topic topic, Composite parent) {
		// not using any tabs so return nothing
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.xtools.presentation.internal.services.topic.ITopicProvider#getPopulateCommand(com.ibm.xtools.presentation
	 * .services .topic.TopicQuery, org.eclipse.gef.commands.CompoundCommand)
	 */
	public Command getPopulateCommand(TopicQuery query, GraphicalEditPart part, CompoundCommand arrangeCmd) {
		// The same shared no-op command is always returned, so populating adds nothing to the
		// diagram.
		return POPULATE_COMMAND;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.xtools.presentation.internal.services.topic.ITopicProvider#getDiagramKind()
	 */
	public String getDiagramKind() {
		return UMLDiagramKind.SEQUENCE_LITERAL.getName();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.xtools.presentation.internal.services.topic.ITopicProvider#getDiagramSemanticAdapter(com.ibm.xtools
	 * .topic.TopicQuery) returns the method we are going to generate sequence diagram for
	 */
	public IAdaptable getDiagramSemanticAdapter(TopicQuery query) {
		// Assumes the query context is non-empty and its first entry is an EObject; otherwise this
		// throws.
		EObject context = (EObject) query.getContext().get(0);
		// Ensure that we resolve proxy objects.
		context = ProxyUtil.resolve((InternalEObject) context);
		if (context != null) {
			return new EObjectAdapter(context);
		}

		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @seecom.ibm.xtools.presentation.internal.services.topic.ITopicProvider#getProperties(com.ibm.xtools.topic.
	 * TopicQuery)
	 */
	public ITopicProperties getProperties(TopicQuery topicQuery) {
		return null;
	}
}
