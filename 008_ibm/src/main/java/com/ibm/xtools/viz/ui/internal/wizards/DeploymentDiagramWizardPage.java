package com.ibm.xtools.viz.ui.internal.wizards;

import com.ibm.xtools.uml.diagram.internal.util.AbstractUMLDiagramFileCreator;
import com.ibm.xtools.umlnotation.UMLDiagramKind;
import com.ibm.xtools.viz.ui.internal.l10n.VisualizerResourceManager;
import com.ibm.xtools.viz.ui.internal.util.VizDiagramFileCreator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

/**
 * The page that lets the user choose where to create the new diagram, and the
 * name of the new diagram file.
 */
public class DeploymentDiagramWizardPage
	extends DiagramWizardPage {

	/**
	 * Initializing the wizard page's title and description.
	 * 
	 * @param aWorkbench
	 *            the workbench.
	 * @param selection
	 *            The current workbench selection.
	 */
	public DeploymentDiagramWizardPage(
		IWorkbench aWorkbench,
		IStructuredSelection selection) {
		// The page name must differ between page types within one wizard.
		super("DeploymentDiagramPage", aWorkbench, selection); //$NON-NLS-1$
		
		setTitle(VisualizerResourceManager.getI18NString("DeploymentDiagramWizardPage.Title")); //$NON-NLS-1$
		setDescription(VisualizerResourceManager.getI18NString("DeploymentDiagramWizardPage.Description")); //$NON-NLS-1$
	}

	/**
	 * Creates the new diagram. This method should be called during the page
	 * stack Finish().
	 * 
	 * @param monitor
	 *            progress monitor with which to keep the user updated as to the
	 *            state of the finish() operation.
	 * 
	 * @return {@code true} if the diagram file was created, {@code false}
	 *         otherwise.
	 */
	public boolean doFinish(IProgressMonitor monitor) {
		// Creates a deployment diagram; the active workbench window must be available.
		diagramFile = createAndOpenDiagram(
			getContainerFullPath(),
			getFileName(),
			getInitialContents(),
			getDiagramKind(),
			workbench.getActiveWorkbenchWindow(),
			monitor,
			true);

		// A null file is the only failure signal.
		if (diagramFile != null) {
			return true;
		}
		return false;
	}

	/**
	 * Override protected method for the default diagram file name
	 */
	protected String getDefaultFileName() {		
		// A localized default name.
		return VisualizerResourceManager.getI18NString("UMLVisualizer.DefaultDeploymentDiagramFileName"); //$NON-NLS-1$
	}

	/**
	 * Returns the diagram file creator for this wizard page
	 * 
	 */
	public AbstractUMLDiagramFileCreator getDiagramFileCreator() {
		return VizDiagramFileCreator.getInstance();
	}

	/**
	 * Gets the UMLDiagramKind of this diagram 
	 */
	protected UMLDiagramKind getDiagramKind(){
		// This kind decides what sort of diagram the base page creates.
		return UMLDiagramKind.DEPLOYMENT_LITERAL;
	}
}
