package com.ibm.xtools.viz.ui.internal.wizards;

import com.ibm.xtools.topic.TopicQuery;
import com.ibm.xtools.uml.diagram.internal.util.AbstractUMLDiagramFileCreator;
import com.ibm.xtools.umlnotation.UMLDiagramKind;
import com.ibm.xtools.viz.ui.internal.l10n.VisualizerResourceManager;
import com.ibm.xtools.viz.ui.internal.topic.TopicDiagramFileCreator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

/**
 * This page allows you to specify items such as the diagram file name and the
 * containing folder of the new file.
 * 
 */
public class TopicDiagramWizardPage extends DiagramWizardPage {

	/**
	 * @param aWorkbench
	 *            The workbench.
	 * @param selection
	 *            The selected elements.
	 */
	public TopicDiagramWizardPage(IWorkbench aWorkbench,
			IStructuredSelection selection) {
		super("TopicDiagramPage", aWorkbench, selection); //$NON-NLS-1$
		setTitle(VisualizerResourceManager
				.getI18NString("TopicCreationWizard.FileSelectorWizardPageTitle")); //$NON-NLS-1$
		setDescription(VisualizerResourceManager
				.getI18NString("TopicCreationWizard.FileSelectorWizardPageMessage")); //$NON-NLS-1$

	}

	/**
	 * Overridden to do nothing since we must handle in downstream implementation
	 * method
	 */
	public boolean doFinish(IProgressMonitor monitor) {
		return true;
	}

	/**
	 * The real finish step; callers must use this overload with a query, since the single-argument
	 * doFinish creates nothing and still reports success.
	 */
	public boolean doFinish(IProgressMonitor monitor, TopicQuery query) {
		// One unit of work in total, matched by the single worked(1) call after the diagram is
		// created.
		monitor.beginTask(VisualizerResourceManager.getI18NString("TopicDiagramWizardPage.CreateTopicDiagramTask"), 1);
		// The cast holds only because getDiagramFileCreator always returns the
		// TopicDiagramFileCreator singleton; an override returning another creator type would
		// fail here with a ClassCastException.
		diagramFile = TopicDiagramFileCreator.createAndOpenDiagram(query,
				(TopicDiagramFileCreator) getDiagramFileCreator(),
				getContainerFullPath(), getFileName(),
				getInitialContents(), workbench.getActiveWorkbenchWindow(), monitor, true, false);
		monitor.worked(1);
		// A null diagramFile means the diagram was not created, so the wizard reports failure.
		if (diagramFile != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Override to suggest a default name.
	 * 
	 * @see com.ibm.xtools.viz.ui.internal.wizards.DiagramWizardPage#getDefaultFileName()
	 */
	protected String getDefaultFileName() {
		return VisualizerResourceManager
				.getI18NString("UMLVisualizer.DefaultTopicDiagramFileName"); //$NON-NLS-1$
	}

	public AbstractUMLDiagramFileCreator getDiagramFileCreator() {
		return TopicDiagramFileCreator.getInstance();
	}

	protected UMLDiagramKind getDiagramKind() {
		// Topic diagrams are created as freeform diagrams.
		return UMLDiagramKind.FREEFORM_LITERAL;
	}

}
