/*
 * Project selection page for Java tests that analyses the selected test project when the user
 * moves on to an NXTJavaTestDefinitionPage. It loads the resulting graph into that page before the
 * page is shown. The analysis runs as a WorkspaceModifyOperation through the wizard container,
 * which reports progress on its monitor. Depending on the showDialog preference, a log dialog of
 * the analyser's status may follow.
 */
package com.ibm.rational.test.ct.generation.ui.pages;

import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.generation.ui.dialogs.LogDialog;
import com.ibm.rational.test.ct.generation.ui.util.SUTAnalyser;
import com.ibm.rational.test.ct.infrastructure.java.metrics.graph.Graph;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.ui.NXTUiPlugin;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class NXTJavaTestProjectSelectionPage extends TestProjectSelectionPage
{

	public NXTJavaTestProjectSelectionPage(IWorkbench workbench,
			IStructuredSelection selection) {
		super(workbench, selection);
	}

	public NXTJavaTestProjectSelectionPage(ImageDescriptor descriptor,
			IWorkbench workbench, IStructuredSelection selection) {
		super(descriptor, workbench, selection);
	}

	public IWizardPage getNextPage() {
		IWizardPage wizardPage = super.getNextPage();
		// Analysis happens only if the next page is an NXTJavaTestDefinitionPage and this page is
		// the current one; otherwise the next page is returned untouched.
		if (wizardPage instanceof NXTJavaTestDefinitionPage) {
			final NXTJavaTestDefinitionPage nextPage = (NXTJavaTestDefinitionPage)wizardPage;
			if (isCurrentPage()) {
				WorkspaceModifyOperation o = new WorkspaceModifyOperation() {
					public void execute(IProgressMonitor monitor) throws CoreException {
						SUTAnalyser analyser = new SUTAnalyser();
						IProject project = getSelectedTestProject().getProject();
						String string = NXTGenerationPlugin.getString("NXTJavaTestProjectSelectionPage.RetrievingInfoMessage");
						// Total work is the analyser's work for the project plus 2, which leaves
						// room for the worked(1) after loading results. For example, 10 units of
						// project work gives 12 in all.
						monitor.beginTask("", analyser.getTotalWorkForProject(project) + 2);
						monitor.setTaskName(string);
						Graph graph = analyser.run(project, monitor, nextPage.getComputedMetrics());
						monitor.setTaskName(NXTGenerationPlugin.getString("NXTJavaTestProjectSelectionPage.LoadingResults"));
						nextPage.load(graph, getSelectedTestProject());
						monitor.worked(1);
						monitor.done();
						// Because the operation runs with fork false, execute runs on the UI
						// thread, where Display.getCurrent() gives the display whose active shell
						// parents the dialog. Checking the dialog's box stores false, which
						// suppresses the dialog in later runs.
						if (NXTUiPlugin.getDefault().getPreferenceStore().getBoolean("showDialog")) { //$NON-NLS-1$
							LogDialog dialog = LogDialog.open(Display.getCurrent().getActiveShell(),
									NXTGenerationPlugin.getString("SUTAnalyser.Dialog.Title"),
									null, analyser.getStatus());
							NXTUiPlugin.getDefault().getPreferenceStore().setValue("showDialog", ! dialog.isChecked()); //$NON-NLS-1$
						}
					}
				};
				try {
					// Runs without forking and allows cancel. Each failure is logged with its own
					// code, and the next page is still returned, possibly without loaded results.
					getContainer().run(false, true, o);
				} catch (InvocationTargetException e) {
					if (e.getTargetException() instanceof CoreException) {
						Log.error(NXTGenerationPlugin.getDefault(), 8028, "CoreException: error while modifying the next page", e.getTargetException()); //$NON-NLS-1$
					} else {
						Log.error(NXTGenerationPlugin.getDefault(), 8029, "InvocationTargetException: error while modifying the next page", e); //$NON-NLS-1$
					}
				} catch (InterruptedException e) {
					Log.error(NXTGenerationPlugin.getDefault(), 8030, "InterruptedException", e); //$NON-NLS-1$
				}
			} else {
				return wizardPage;
			}
		}
		return wizardPage;
	}
}
