package com.ibm.rational.test.ct.generation.ui.wizards;

import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.WorkbenchException;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.wizards.newresource.BasicNewResourceWizard;

/**
 * A NXT wizard.
 * 
 *  
 */
public abstract class NXTWizard extends Wizard implements INewWizard {

	/**
	 * Set only by init; null before that, so selectAndReveal with the perspective and getWorkbench
	 * need init to have run.
	 */
	private IWorkbench workbench;

	private IStructuredSelection selection;

	public abstract boolean performFinish();

	/**
	 * Initialize the wizard.
	 * 
	 * @see org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench, org.eclipse.jface.viewers.IStructuredSelection)
	 */
	public void init(IWorkbench currentWorkbench, IStructuredSelection currentSelection) {
		this.selection = currentSelection;
		this.workbench = currentWorkbench;

		// With an empty selection, falls back to the file open in the active editor, if any, so
		// wizards launched from an editor still get a context.
		if (selection.isEmpty()) {
			IWorkbenchWindow activeWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
			if (activeWindow != null) {
				IWorkbenchPart part = activeWindow.getPartService().getActivePart();
				if (part instanceof IEditorPart) {
					IEditorInput input = ((IEditorPart) part).getEditorInput();
					if (input instanceof IFileEditorInput) {
						// Replaces the empty selection; if no file editor is active, the empty
						// selection is kept.
						this.selection= new StructuredSelection(((IFileEditorInput) input).getFile());
					}
				}
			}
		}
	}

	/**
	 * Initialize and setup the wizard dialog settings for the wizard.
	 * @param sectionName
	 *            The section name to use to store the wizards dialog settings.
	 */
	protected void initDialogSettings(String sectionName) {
		IDialogSettings pluginSettings = NXTGenerationPlugin.getDefault().getDialogSettings();
		IDialogSettings settings = pluginSettings.getSection(sectionName);
		// First use creates the section, so the settings are never null after this.
		if (settings == null) {
			settings = pluginSettings.addNewSection(sectionName);				
		}
		setDialogSettings(settings);	
	}

	/**
	 * Stores any information in the dialog settings for the wizard.
	 */
	protected void storeDialogSettings() {
		// Do nothing for now
	}

	/**
	 * Selects and reveals the given resource in all parts of the active
	 * workbench window which implement <code>ISetSelectionTarget</code>.
	 * 
	 * @param resource
	 *            the resource to be selected and revealed
	 */
	protected void selectAndReveal(IResource resource) {
		// Uses the active window of the stored workbench, so init must have been called.
		BasicNewResourceWizard.selectAndReveal(resource, this.getWorkbench().getActiveWorkbenchWindow());
	}

	/**
	 * Selects and reveals the given resource in all parts of the active
	 * workbench window which implement <code>ISetSelectionTarget</code>.
	 * 
	 * @param resource
	 *            the resource to be selected and revealed
	 * @param openTestPerspective
	 *            whether to open the test perspective first.
	 */
	protected void selectAndReveal(IResource resource, boolean openTestPerspective) {
		if (openTestPerspective) {
			// Open the test perspective.
			IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
			// No active page means no page input, so the workspace root is used as the perspective
			// input.
			IWorkbenchPage activePage = window.getActivePage();
			IAdaptable input;
			if (activePage != null) {
				input = activePage.getInput();
			} else {
				input = ResourcesPlugin.getWorkspace().getRoot();
			}
			try {
				workbench.showPerspective("org.eclipse.hyades.ui.perspective.TestPerspective", //$NON-NLS-1$
					window,
					input);
			} catch (WorkbenchException e) {
				// Failure to switch perspective is only logged; selecting the resource still goes
				// ahead.
				Log.error(NXTGenerationPlugin.getDefault(), 8085, "Unable to open the test perspective", e); //$NON-NLS-1$
		   	}
			
			
		}
		selectAndReveal(resource);
	}

	/**
	 * Selects, reveals, and optionaly open the given file resource.
	 * 
	 * @param file
	 *            the resource to be selected and revealed
	 * @param open
	 *            whether to open the resource in the editor.
	 */
	protected void selectAndReveal(IFile file, boolean open) {
		// Never switches perspective; use the three-argument form for that.
		selectAndReveal(file, open, false);
	}

	/**
	 * Selects, reveals, and optionaly open the given file resource.
	 * 
	 * @param file
	 *            the resource to be selected and revealed
	 * @param open
	 *            whether to open the resource in the editor.
	 * @param openTestPerspective
	 *            whether to open the test perspective first.
	 */
	protected void selectAndReveal(IFile file, boolean open, boolean openTestPerspective) {
		// The cast picks the IResource overload and avoids calling this method again.
		selectAndReveal((IResource) file, openTestPerspective);
		if (open) {
			openResource(file);
		}
	}

	/**
	 * Open an editor on the given file resource.
	 * 
	 * @param resource
	 *            the file resource to open
	 * 
	 */
	protected void openResource(final IFile resource) {
		// Opens nothing if the active window has no page.
		final IWorkbenchPage activePage = NXTGenerationPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getActivePage();
		if (activePage != null) {
			final Display display = getShell().getDisplay();
			if (display != null) {
				// The editor opens later on the UI thread, after the current operation returns, so
				// opening it does not block the wizard.
				display.asyncExec(new Runnable() {
					public void run() {
						try {
							IDE.openEditor(activePage, resource, true);
						} catch (PartInitException e) {
							Log.error(NXTGenerationPlugin.getDefault(), 8086, "Error when opening file: "+resource.getName(), e); //$NON-NLS-1$
						}
					}
				});
			}
		}
	}

	/**
	 * Returns the workbench which this wizard will use when it is launched.
	 * 
	 * @return the current workbench
	 */
	public IWorkbench getWorkbench() {
		return workbench;
	}

	/**
	 * Returns the current selection.
	 * 
	 * @return the current selection
	 */
	public IStructuredSelection getSelection() {
		return selection;
	}
	
	/**
	 * Returns the context ID for the Help system
	 * 
	 * @return the string used as the context ID
	 */
	public abstract String getContextId();
	
	/**
	 * Shell set from outside takes priority over the dialog's shell, so openResource can work when
	 * the wizard is hosted elsewhere.
	 */
	private Shell shell = null;

	public Shell getShell() {
		return shell == null ? super.getShell() : shell;
	}
	
	public void setShell(Shell shell) {
		this.shell = shell;
	}
}
