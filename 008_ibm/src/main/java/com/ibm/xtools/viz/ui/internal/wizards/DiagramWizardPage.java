package com.ibm.xtools.viz.ui.internal.wizards;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.uml.diagram.internal.util.AbstractUMLDiagramFileCreator;
import com.ibm.xtools.umlnotation.UMLDiagramKind;
import com.ibm.xtools.viz.ui.internal.UMLVisualizerDebugOptions;
import com.ibm.xtools.viz.ui.internal.UMLVisualizerPlugin;
import com.ibm.xtools.viz.ui.internal.util.VizDiagramUtil;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;

/**
 * The page of the new diagram wizards where the user picks the folder and the
 * name of the new diagram file. Subclasses name the diagram kind, the file
 * creator and the default name, and create the diagram in {@link #doFinish}.
 */
public abstract class DiagramWizardPage
	extends WizardNewFileCreationPage {

	/** The workbench of the wizard. */
	protected IWorkbench workbench;

	/** The diagram file created, <code>null</code> until created. */
	protected IFile diagramFile;

	/** The selection the wizard was started on. */
	private final IStructuredSelection selection;

	/** Whether the new diagram is opened in its editor. */
	private boolean openNewlyCreatedDiagramEditor = true;

	/**
	 * Creates the page.
	 * 
	 * @param pageName the page's name
	 * @param aWorkbench the workbench
	 * @param selection the selection the wizard was started on
	 */
	public DiagramWizardPage(String pageName, IWorkbench aWorkbench,
			IStructuredSelection selection) {
		super(pageName, selection);
		this.workbench = aWorkbench;
		this.selection = selection;
	}

	/**
	 * Creates the diagram; called by {@link #finish()}.
	 * 
	 * @param monitor the progress monitor
	 * @return whether the diagram was created
	 */
	public abstract boolean doFinish(IProgressMonitor monitor);

	/**
	 * @return the name proposed for the new file, without extension
	 */
	protected abstract String getDefaultFileName();

	/**
	 * @return the creator of the files of the page's diagram type
	 */
	public abstract AbstractUMLDiagramFileCreator getDiagramFileCreator();

	/**
	 * @return the kind of the diagram the page creates
	 */
	protected abstract UMLDiagramKind getDiagramKind();

	/**
	 * Proposes a name that no diagram file in the chosen folder has, and the
	 * extension of the page's diagram files.
	 * 
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		String extension = getDiagramFileCreator().getExtension();
		// The page adds the dot before the extension itself, so a leading dot is dropped: ".abc"
		// becomes "abc".
		setFileExtension(extension.startsWith(".") ? extension.substring(1) : extension); //$NON-NLS-1$
		super.createControl(parent);
		// This is read after super.createControl because the container field is built there. It is
		// null when the selection gives no container, and then the default name is proposed
		// without the uniqueness check.
		IPath containerPath = getContainerFullPath();
		setFileName(containerPath == null ? getDefaultFileName()
			: getDiagramFileCreator().getUniqueFileName(containerPath, getDefaultFileName()));
		// The proposed name was set after the controls were built, so the page is checked again.
		setPageComplete(validatePage());
	}

	/**
	 * @return the contents a new diagram file is created with
	 */
	protected InputStream getInitialContents() {
		return VizDiagramUtil.getInitialContents();
	}

	/**
	 * @return the selection the wizard was started on
	 */
	protected IStructuredSelection getSelection() {
		return selection;
	}

	/**
	 * @param open whether {@link #finish()} opens the new diagram in its
	 *            editor
	 */
	public void setOpenNewlyCreatedDiagramEditor(boolean open) {
		this.openNewlyCreatedDiagramEditor = open;
	}

	/**
	 * @return whether the new diagram is opened in its editor
	 */
	protected boolean isOpenNewlyCreatedDiagramEditor() {
		return openNewlyCreatedDiagramEditor;
	}

	/**
	 * @return the diagram file created, or <code>null</code>
	 */
	public IFile getDiagramFile() {
		return diagramFile;
	}

	/**
	 * Creates the diagram in the wizard's container, with its progress
	 * monitor.
	 * 
	 * @return whether the diagram was created
	 */
	public boolean finish() {
		// The anonymous runnable cannot assign a local variable, so the result goes through a
		// one-element array.
		final boolean[] result = new boolean[1];
		IRunnableWithProgress runnable = new IRunnableWithProgress() {

			public void run(IProgressMonitor monitor)
				throws InvocationTargetException, InterruptedException {
				result[0] = doFinish(monitor);
			}
		};
		try {
			// This is not forked, so doFinish runs in the UI thread. The second argument makes the
			// operation cancelable.
			getContainer().run(false, true, runnable);
		} catch (InvocationTargetException e) {
			// A failure inside doFinish is traced and reported as not created.
			Trace.catching(UMLVisualizerPlugin.getInstance(),
				UMLVisualizerDebugOptions.EXCEPTIONS_CATCHING, getClass(),
				"finish", e); //$NON-NLS-1$
			return false;
		} catch (InterruptedException e) {
			// Cancelling is also reported as not created, without tracing.
			return false;
		}
		return result[0];
	}

	/**
	 * Creates a diagram file with a new diagram of a kind and opens it, unless
	 * the page was told not to open it.
	 * 
	 * @param containerPath the workspace path of the folder
	 * @param fileName the file's name
	 * @param initialContents the contents the file is created with
	 * @param diagramKind the kind of the diagram
	 * @param window the window the editor opens in
	 * @param monitor the progress monitor
	 * @param saveDiagram whether to save the opened diagram
	 * @return the new file, or <code>null</code> if it was not created
	 */
	protected IFile createAndOpenDiagram(IPath containerPath, String fileName,
			InputStream initialContents, UMLDiagramKind diagramKind,
			IWorkbenchWindow window, IProgressMonitor monitor, boolean saveDiagram) {
		// Whether the editor opens follows setOpenNewlyCreatedDiagramEditor, which is true unless
		// it was turned off.
		return VizDiagramUtil.createAndOpenDiagram(getDiagramFileCreator(),
			containerPath, fileName, initialContents, diagramKind, window,
			monitor, openNewlyCreatedDiagramEditor, saveDiagram);
	}
}
