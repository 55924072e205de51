/*
 * Creates a sequence diagram file for a single selected Java method and opens it in an editor.
 * selectionChanged enables the action only for one supported IMethod. doRun may first warn about
 * compile errors, then builds a topic query whose context is a proxy Interaction pointing at the
 * method's viz reference. It writes that query into a new, uniquely named file in the default
 * sequence diagram folder, then opens and saves the file. Progress is reported as five steps of 5
 * ticks out of 25: after the query, inside file creation, after the file, after saving and after
 * the editor.
 */
package com.ibm.xtools.viz.j2se.ui.internal.actions;

import com.ibm.xtools.common.ui.internal.action.AbstractActionDelegate;
import com.ibm.xtools.common.ui.internal.action.IRepeatableAction.WorkIndicatorType;
import com.ibm.xtools.presentation.internal.services.topic.TopicService;
import com.ibm.xtools.topic.TopicQuery;
import com.ibm.xtools.umlnotation.UMLDiagramKind;
import com.ibm.xtools.viz.core.internal.util.VizConstants;
import com.ibm.xtools.viz.core.internal.util.VizCoreUtil;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.core.internal.vizref.VizRefSerializer;
import com.ibm.xtools.viz.j2se.internal.adapters.MethodAdapter;
import com.ibm.xtools.viz.j2se.internal.util.JDTProblemUtil;
import com.ibm.xtools.viz.j2se.ui.internal.l10n.J2SEResourceManager;
import com.ibm.xtools.viz.j2se.ui.internal.providers.J2SEVizUIHandler;
import com.ibm.xtools.viz.ui.internal.l10n.VisualizerResourceManager;
import com.ibm.xtools.viz.ui.internal.topic.TopicDiagramFileCreator;
import com.ibm.xtools.viz.ui.internal.util.VizDiagramUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.ide.IDE;
import org.eclipse.uml2.UML2Package;

public class MakeSequenceDiagramAction extends AbstractActionDelegate implements IObjectActionDelegate {
	/**
	 * Base name passed to getUniqueFileName, which picks a file name that does not clash in the
	 * target folder.
	 */
	private static final String FILENAME_PREFIX = VisualizerResourceManager.getI18NString("UMLVisualizer.DefaultSequenceDiagramFileName"); //$NON-NLS-1$

	private static final String TASK_NAME = VisualizerResourceManager.getI18NString("ProgressMonitor.CreatingSequenceDiagram"); //$NON-NLS-1$

	/**
	 * Identifies the topic whose query is stored in the new diagram file.
	 */
	private static final String TOPIC_ID = "com.ibm.xtools.viz.j2se.ui.J2SEStaticMethodInteractions"; //$NON-NLS-1$
	
	public MakeSequenceDiagramAction() {
		super();
	}
	
	/**
	 * @see com.ibm.xtools.common.ui.internal.action.AbstractActionDelegate#getWorkIndicatorType()
	 */
	public WorkIndicatorType getWorkIndicatorType() {
		return WorkIndicatorType.PROGRESS_MONITOR;
	}
	
	/**
	 * @see com.ibm.xtools.common.ui.internal.action.AbstractActionDelegate#doRun(
	 *      org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void doRun(final IProgressMonitor progressMonitor) {

		// determine the method under interaction
		progressMonitor.beginTask(TASK_NAME,25);
		// The cast relies on selectionChanged having enabled the action only for a single IMethod
		// selection.
		IMethod target = (IMethod) getStructuredSelection().getFirstElement();

		// Check whether the selected java method has any errors. prompt the user
		// to determine whether or not to continue
		
		boolean proceed = hasErrors(target) ? promptUserToProceed(target) : true;

		if (proceed) {

			TopicQuery query = TopicService.createTopicQuery(TOPIC_ID);
			VizRef vr = VizRefManager.createVizRef(target);
			// Marks the reference as adapting to a UML Interaction, the same EClass as the proxy
			// created next.
			VizCoreUtil.setAdaptedEClass(vr, UML2Package.eINSTANCE.getInteraction());
			InternalEObject proxy = (InternalEObject) VizCoreUtil
					.create(UML2Package.eINSTANCE.getInteraction());
			String uriFragment = VizRefSerializer.getURIfragment(vr);
			// The proxy holds no content of its own; its URI is the viz reference URI with the
			// serialized reference as fragment.
			proxy.eSetProxyURI(VizConstants.VIZREF_URI.appendFragment(uriFragment));
			query.getContext().add(proxy);
			progressMonitor.worked(5);
			IPath containerPath = J2SEVizUIHandler.getInstance().getDefaultDiagramPath(target,
					UMLDiagramKind.SEQUENCE_LITERAL);

			// When no default folder is found, nothing is created and the method returns without a
			// message.
			if (containerPath != null) {

				String uniqueName = TopicDiagramFileCreator.getInstance().getUniqueFileName(
						containerPath, FILENAME_PREFIX);
				try {

					IFile newFile = TopicDiagramFileCreator.getInstance().createNewFile(
							containerPath,
							uniqueName,
							VizDiagramUtil.getInitialContents(),
							getWorkbenchPart().getSite().getShell(),
							new IRunnableContext() {

								// The supplied runnable runs on the calling thread whatever the
								// fork and cancelable arguments. It reports into 5 of the 25 ticks
								// through a sub-monitor that is closed even if the runnable
								// throws.
								public void run(boolean fork, boolean cancelable,
										IRunnableWithProgress runnable)
										throws InvocationTargetException, InterruptedException {
									IProgressMonitor subMonitor = new SubProgressMonitor(progressMonitor, 5, 2);
									try {
										runnable.run(subMonitor);
									} finally {
										subMonitor.done();
									}
								}
							});
					progressMonitor.worked(5);
					// A null file becomes an exception that the catch below passes to handle, like
					// any other failure in this block.
					if (newFile == null) {
						throw new RuntimeException("Error creating file."); //$NON-NLS-1$
					}

					// The query is moved into a resource at the file's location and saved to its
					// raw location, so the new file holds the topic query.
					org.eclipse.emf.ecore.resource.Resource resource =
							com.ibm.xtools.emf.msl.internal.ResourceUtil.create(
								newFile.getLocation().toOSString(), null);
					resource.getContents().add(query);

					com.ibm.xtools.emf.msl.internal.ResourceUtil.saveAs(query.eResource(),
							newFile.getRawLocation().toOSString());

					progressMonitor.worked(5);
					IWorkbenchPage page = getWorkbenchPart().getSite().getPage();
					// The editor is opened and activated, then saved right away with the same
					// monitor.
					IEditorPart openedEditor = IDE.openEditor(page, newFile, true);
					openedEditor.doSave(progressMonitor);
					progressMonitor.worked(5);

				} catch (Exception e) {
					handle(e);
				} finally {
					// Runs on success and on failure, closing the 25-tick task.
					progressMonitor.done();
				}
			}

		}

	}

	/**
	 * Open a dialog warning the user that there are compile errors in the selected method
	 * 
	 * @return proceed  boolean indication whether or not the user choose to proceed
	 */
	protected boolean promptUserToProceed(IMethod target) {

		boolean retVal = true;
		String title = J2SEResourceManager.getI18NString("CompileErrorsDialog.Title"); //$NON-NLS-1$
		String msg = J2SEResourceManager.getI18NString("CompileErrorsDialog.Message_ERROR_"); //$NON-NLS-1$

		// openQuestion returns true for Yes, and that result overwrites the initial value.
		retVal = MessageDialog.openQuestion(getWorkbenchPart().getSite().getShell(), title, msg);

		return retVal;
	}

	/**
	 * Utility method to determine if the selected java method has any compile problems
	 * 
	 * @param target The selected java method
	 * @return boolean Indication whether or not any problems were found
	 *  
	 */
	protected boolean hasErrors(IMethod target) {

		// Any entry in the returned problem list counts as an error.
		return !JDTProblemUtil.findProblemsInJavaElement(target, true, false).isEmpty();
	}
	
	/**
	 * Override to enable action for java method selections only.
	 * 
	 * @see org.eclipse.ui.IActionDelegate#selectionChanged(
	 *      org.eclipse.jface.action.IAction,
	 *      org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		super.selectionChanged(action, selection);
		// Disabling first keeps the action off for empty, multiple, non-structured or non-method
		// selections.
		action.setEnabled(false);
		if (selection instanceof IStructuredSelection) {
			List selectedObjects = ((IStructuredSelection) selection).toList();
			int numberSelected = selectedObjects.size();

			if (numberSelected == 1 && selectedObjects.get(0) instanceof IMethod) {
				// A single method still stays disabled when MethodAdapter reports it as
				// unsupported.
				action.setEnabled(MethodAdapter.isMethodSupported((IMethod) selectedObjects.get(0)));
			}
		}
	}
}
