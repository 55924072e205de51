/*
 * Supplies the file page of the interaction topic wizard: it asks for a container and file name
 * and creates a sequence-kind diagram file through the topic diagram file creator. The wizard
 * calls finish(TopicQuery), which delegates to the inherited finish, and then reads the created
 * file through getDiagramFile.
 */
package com.ibm.xtools.viz.j2se.ui.internal.wizards;

import com.ibm.xtools.presentation.internal.services.topic.ITopicWizardPage;
import com.ibm.xtools.topic.TopicQuery;
import com.ibm.xtools.uml.diagram.internal.util.AbstractUMLDiagramFileCreator;
import com.ibm.xtools.umlnotation.UMLDiagramKind;
import com.ibm.xtools.viz.ui.internal.l10n.VisualizerResourceManager;
import com.ibm.xtools.viz.ui.internal.topic.TopicDiagramFileCreator;
import com.ibm.xtools.viz.ui.internal.wizards.DiagramWizardPage;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

public class SequenceTopicDiagramWizardPage 
extends DiagramWizardPage
implements ITopicWizardPage {
	
	/**
	 * Creates the wizard page.
	 */
	public SequenceTopicDiagramWizardPage(IWorkbench aWorkbench, IStructuredSelection selection) {
		super("SequenceDiagramPage", aWorkbench, selection); //$NON-NLS-1$
		setTitle(VisualizerResourceManager
			.getI18NString("TopicCreationWizard.FileSelectorWizardPageTitle")); //$NON-NLS-1$
		setDescription(VisualizerResourceManager
			.getI18NString("TopicCreationWizard.FileSelectorWizardPageMessage")); //$NON-NLS-1$
	}

	/**
	 * Creates a new diagram file.
	 */
	public boolean doFinish(IProgressMonitor monitor) {
		// Creates the file in the chosen container under the entered name, passing the active
		// window's shell and this page's container; the result is stored in the inherited
		// diagramFile field, and a null result makes this method return false.
		diagramFile = getDiagramFileCreator().createNewFile(
				getContainerFullPath(),
				getFileName(), 
				getInitialContents(),
				workbench.getActiveWorkbenchWindow().getShell(),
				getContainer());
		if (diagramFile != null) {
			return true;
		}
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	protected String getDefaultFileName() {
		return VisualizerResourceManager.getI18NString("UMLVisualizer.DefaultSequenceDiagramFileName"); //$NON-NLS-1$ 
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.xtools.viz.ui.internal.wizards.DiagramWizardPage#getDiagramFileCreator()
	 */
	public AbstractUMLDiagramFileCreator getDiagramFileCreator() {
		// Returns the same singleton creator on each call, so every page of this kind shares one
		// creator.
		return TopicDiagramFileCreator.getInstance();
	}	
	
	
	/* (non-Javadoc)
	 * @see com.ibm.xtools.presentation.internal.services.topic.ITopicWizardPage#populateFromQuery(com.ibm.xtools.topic.TopicQuery)
	 */
	public void populateFromQuery(TopicQuery query) {
		// Not used.
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.presentation.internal.services.topic.ITopicWizardPage#populateFromContext(org.eclipse.jface.viewers.IStructuredSelection)
	 */
	public void populateFromContext(IStructuredSelection context) {
		// Not used.
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.presentation.internal.services.topic.ITopicWizardPage#finish(com.ibm.xtools.topic.TopicQuery)
	 */
	public boolean finish(TopicQuery query) {
		// The query is not touched here; this page only contributes the file, and the context page
		// fills the query.
		return finish();
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.viz.ui.internal.wizards.DiagramWizardPage#getDiagramKind()
	 */
	protected UMLDiagramKind getDiagramKind() {
		// Fixes the diagram kind this page reports as sequence.
		return UMLDiagramKind.SEQUENCE_LITERAL;
	}
	
}
