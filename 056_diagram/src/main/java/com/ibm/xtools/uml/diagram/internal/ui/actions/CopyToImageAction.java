/*
 * Exports the active diagram, or the selected diagram elements, to an image file. run asks
 * CopyToImageDialog for a destination and format and confirms before replacing an existing file.
 * It then runs a runnable built by createRunnable inside CopyToImageProgressMonitorDialog, and
 * that runnable hands the work to CopyToImageUtil. isCopyAll decides whether the whole diagram or
 * just the selection is copied, and the same test drives the task name and enablement.
 * CoreExceptions are collected into a MultiStatus inside the runnable, other throwables arrive
 * wrapped in an InvocationTargetException, and both end in openErrorDialog.
 */
package com.ibm.xtools.uml.diagram.internal.ui.actions;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.presentation.internal.PresentationPlugin;
import com.ibm.xtools.presentation.internal.editparts.DiagramEditPart;
import com.ibm.xtools.presentation.internal.ui.actions.CopyAction;
import com.ibm.xtools.presentation.internal.ui.parts.IDiagramWorkbenchPart;
import com.ibm.xtools.uml.diagram.internal.editparts.IMachineShapeCompartmentEditPart;
import com.ibm.xtools.uml.diagram.internal.l10n.UMLDiagramResourceManager;
import com.ibm.xtools.uml.diagram.internal.ui.dialogs.CopyToImageDialog;
import com.ibm.xtools.uml.diagram.internal.ui.image.CopyToImageUtil;

import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressIndicator;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;

public class CopyToImageAction
    extends CopyAction
{
    /**
     * Progress dialog whose layout puts the task name in the message area, followed by a
     * full-width bar and a wrapping sub-task label.
     */
    public static class CopyToImageProgressMonitorDialog
        extends ProgressMonitorDialog
    {
        protected Control createDialogArea(Composite parent)
        {
            // The message label doubles as the task label, so task-name updates rewrite the text
            // set in the constructor.
            createMessageArea(parent);
            taskLabel = messageLabel;
            progressIndicator = new ProgressIndicator(parent);
            GridData gd = new GridData();
            // The bar is 9 dialog units tall, fills horizontally and spans both grid columns, so
            // it gets a row of its own below the icon and message.
            gd.heightHint = convertVerticalDLUsToPixels(9);
            gd.horizontalAlignment = GridData.FILL;
            gd.grabExcessHorizontalSpace = true;
            gd.horizontalSpan = 2;
            progressIndicator.setLayoutData(gd);

            subTaskLabel = new Label(parent, SWT.LEFT | SWT.WRAP);
            gd = new GridData(GridData.FILL_HORIZONTAL);
            // A fixed 21-DLU height and a two-column span give the wrapping sub-task label a
            // full-width row.
            gd.heightHint = convertVerticalDLUsToPixels(21);
            gd.horizontalSpan = 2;
            subTaskLabel.setLayoutData(gd);
            subTaskLabel.setFont(parent.getFont());
            return parent;
        }

        public CopyToImageProgressMonitorDialog(Shell parent, String taskName)
        {
            super(parent);
            // message must be set before the dialog area is created, because createMessageArea
            // reads it. A null task name becomes an empty string.
            message = taskName == null ? "" : taskName; //$NON-NLS-1$
        }
    }

    /**
     * Localized strings are read once per action instance from the UML diagram resource bundle.
     */
    private String copyToImageActionLabel = UMLDiagramResourceManager.getInstance().getString(
        "CopyToImageAction.Label"); //$NON-NLS-1$

    private String copyToImageErrorDialogTitle = UMLDiagramResourceManager.getInstance()
        .getString("CopyToImageAction.copyToImageErrorDialogTitle"); //$NON-NLS-1$

    /**
     * Formatted by openErrorDialog with a single argument, the failure text.
     */
    private String copyToImageErrorDialogMessage = UMLDiagramResourceManager.getInstance()
        .getString("CopyToImageAction.copyToImageErrorDialogMessage"); //$NON-NLS-1$

    /**
     * This message and the next are formatted by getTaskName with the destination's OS path as
     * their only argument.
     */
    private String copyingDiagramToImageFileMessage = UMLDiagramResourceManager.getInstance()
        .getString("CopyToImageAction.copyingDiagramToImageFileMessage"); //$NON-NLS-1$

    private String copyingSelectedElementsToImageFileMessage = UMLDiagramResourceManager.getInstance()
        .getString("CopyToImageAction.copyingSelectedElementsToImageFileMessage"); //$NON-NLS-1$

    private String outOfMemoryMessage = UMLDiagramResourceManager.getInstance().getString(
        "CopyToImageAction.outOfMemoryMessage"); //$NON-NLS-1$

    private String overwriteExistingConfirmDialogTitle = UMLDiagramResourceManager.getInstance()
        .getString("CopyToImageAction.overwriteExistingConfirmDialogTitle"); //$NON-NLS-1$

    /**
     * Formatted with the destination's OS path when asking before replacing an existing file.
     */
    private String overwriteExistingConfirmDialogMessage = UMLDiagramResourceManager.getInstance()
        .getString("CopyToImageAction.overwriteExistingConfirmDialogMessage"); //$NON-NLS-1$

    /**
     * Set in run, read while exporting the image
     */
    private CopyToImageDialog dialog = null;

    /**
     * Construct the action
     * 
     * @param page
     */
    public CopyToImageAction(IWorkbenchPage page)
    {
        super(page);
    }

    /**
     * Allows subclasses to modify action settings
     */
    public void init()
    {
        super.init();
        setText(copyToImageActionLabel);
        setId(CoreActionIds.ACTION_COPY_TO_IMAGE);
    }

    /**
     * Asks for a destination and format, then copies the diagram or the selected elements to an
     * image file.
     */
    public void run()
    {
        // Default start location when the active part is not an editor.
        IPath path = new Path("/"); //$NON-NLS-1$
        if (getWorkbenchPart() instanceof IEditorPart)
        {
            IEditorPart editor = (IEditorPart) getWorkbenchPart();
            IEditorInput editorInput = editor.getEditorInput();
            // Editor inputs that do not adapt to a workspace file give null and fall to the
            // placeholder name below.
            IFile file = (IFile) editorInput.getAdapter(IFile.class);
            if (file != null)
            {
                path = file.getLocation();
            }
            else
            {
                // Proposes a placeholder file name, image.ext, under the workspace root's path.
                path = new Path(ResourcesPlugin.getWorkspace().getRoot().getFullPath()
                    .addTrailingSeparator().toOSString()
                    + "image.ext"); //$NON-NLS-1$
            }
        }
        // Display.getCurrent returns null off the UI thread, so run must be called there. The
        // dialog is kept in the field because getTaskName, overwriteExisting and the runnable all
        // read it later.
        dialog = new CopyToImageDialog(Display.getCurrent().getActiveShell(), path);

        boolean isCanceled = dialog.open() == Window.CANCEL;
        if (isCanceled)
        {
            return;
        }

        // A false result means the file exists and the user declined to replace it, so nothing is
        // written.
        boolean overwriteNoConfirmationNeeded = overwriteExisting();
        if (!overwriteNoConfirmationNeeded)
        {
            return;
        }

        Trace.trace(PresentationPlugin.getInstance(), "Copy Diagram to " + dialog.getDestination().toOSString() //$NON-NLS-1$
            + " as " + dialog.getImageFormat().toString()); //$NON-NLS-1$

        // The status starts OK with no children, and the runnable adds a child only when the
        // export throws CoreException.
        MultiStatus status = new MultiStatus(PresentationPlugin.getPluginId(), Status.OK,
            copyToImageActionLabel, null);
        IRunnableWithProgress runnable = createRunnable(status);
        CopyToImageProgressMonitorDialog progressMonitorDialog = new CopyToImageProgressMonitorDialog(
            Display.getCurrent().getActiveShell(), getTaskName());
        try
        {
            // fork false runs the runnable in the UI thread, and cancelable true enables the
            // dialog's Cancel button.
            progressMonitorDialog
                .run(false /* fork */, true /* cancelable */, runnable);
        }
        catch (InvocationTargetException e)
        {
            // Failures other than CoreException arrive here wrapped. The underlying throwable is
            // logged with code 9 and then reported to the user.
            Log.warning(PresentationPlugin.getInstance(), 9, e.getTargetException().getMessage(), e
                .getTargetException());
            // Both OutOfMemoryError and SWTError get the out-of-memory message instead of their
            // own text.
            if (e.getTargetException() instanceof OutOfMemoryError)
            {
                openErrorDialog(outOfMemoryMessage);
            }
            else if (e.getTargetException() instanceof SWTError)
            {
                openErrorDialog(outOfMemoryMessage);
            }
            else
            {
                openErrorDialog(e.getTargetException().getMessage());
            }
            // Returning here skips the status check below, so one failure produces one dialog.
            return;
        }
        catch (InterruptedException e)
        {
            // Interruption is only logged, and execution continues to the status check.
            Log.warning(PresentationPlugin.getInstance(), 9, e.getMessage(), e);
        }
        if (!status.isOK())
        {
            // Only the first child is shown. The runnable adds at most one per run, and that one
            // is the CoreException's status.
            openErrorDialog(status.getChildren()[0].getMessage());
        }
    }

    /**
     * Returns the human readable text, reported in the progress monitor.
     */
    private String getTaskName()
    {
        // Requires run to have set dialog first. Example: with destination C:\img\d.png and the
        // diagram itself selected, the copying-diagram message is formatted with that path.
        if (isCopyAll())
        {
            return MessageFormat.format(copyingDiagramToImageFileMessage, new Object[] {dialog
                .getDestination().toOSString()});
        }
        return MessageFormat.format(copyingSelectedElementsToImageFileMessage, new Object[] {dialog
            .getDestination().toOSString()});

    }

    /**
     * Create the runnable to export to image
     * 
     * @param status
     *        the image export status
     * @return the runnable to export to image
     */
    private IRunnableWithProgress createRunnable(final MultiStatus status)
    {
        return new IRunnableWithProgress()
        {
            public void run(IProgressMonitor monitor)
            {
                try
                {
                    // Six work units in total. One is reported here before the export, and the
                    // monitor is then passed on to CopyToImageUtil.
                    monitor.beginTask(getTaskName(), 6);

                    monitor.worked(1);
                    // isCopyAll is evaluated again here, against the selection at the moment the
                    // runnable executes.
                    if (isCopyAll())
                    {
                        new CopyToImageUtil().copyToImage(getDiagramEditPart(), dialog
                            .getDestination(), dialog.getImageFormat(), monitor);
                    }
                    else
                    {
                        // Passes the selected objects as a list alongside the diagram edit part.
                        new CopyToImageUtil().copyToImage(getDiagramEditPart(),
                            getStructuredSelection().toList(), dialog.getDestination(),
                            dialog.getImageFormat(), monitor);
                    }
                }
                catch (CoreException e)
                {
                    Log.warning(PresentationPlugin.getInstance(), 9, e.getMessage(), e);
                    // Recorded for run to report once the progress dialog has closed, instead of
                    // rethrowing.
                    status.add(e.getStatus());
                }
                finally
                {
                    // Runs whether the export succeeded or failed, so the monitor is always ended.
                    monitor.done();
                }
            }
        };
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.presentation.internal.ui.actions.PresentationAction#calculateEnabled()
     */
    protected boolean calculateEnabled()
    {
        // A whole-diagram copy is always allowed. A partial copy needs a diagram workbench part
        // and a selection that canCopy accepts.
        if (isCopyAll())
        {
            return true;
        }
        else if (getWorkbenchPart() instanceof IDiagramWorkbenchPart)
        {
            return canCopy(getStructuredSelection().toList());

        }
        return false;
    }

    private void openErrorDialog(String message)
    {
        // Wraps the failure text into the localized error template as its argument.
        MessageDialog
            .openError(Display.getCurrent().getActiveShell(), copyToImageErrorDialogTitle, MessageFormat
                .format(copyToImageErrorDialogMessage, new Object[] {message}));
    }

    private boolean overwriteExisting()
    {
        // The result is true if the dialog's overwrite option is set, if the destination does not
        // exist, or if the user answers yes. It is false only when the file exists, the option is
        // off and the user answers no.
        boolean overwriteNoConfirmationNeeded = false;
        if (dialog.overwriteExisting())
        {
            overwriteNoConfirmationNeeded = true;
        }
        else if (!dialog.getDestination().toFile().exists())
        {
            overwriteNoConfirmationNeeded = true;
        }
        else if (MessageDialog.openQuestion(Display.getCurrent().getActiveShell(),
            overwriteExistingConfirmDialogTitle, MessageFormat.format(
                overwriteExistingConfirmDialogMessage,
                new Object[] {dialog.getDestination().toOSString()})))
        {
            overwriteNoConfirmationNeeded = true;
        }
        return overwriteNoConfirmationNeeded;
    }

    /**
     * Tests to see if all nodes should be copied.
     * 
     * For any selection other than a single node, this method returns false. A single selection
     * means copy all when it is the diagram or a machine shape compartment.
     * 
     * @return true if all nodes should be copied
     */
    protected boolean isCopyAll()
    {
        // Example: a single selected DiagramEditPart gives true. Two selected shapes, or an empty
        // selection, give false and take the selected-elements path.
        List selectObjects = getStructuredSelection().toList();
        if (selectObjects.size() == 1
            && (selectObjects.get(0) instanceof DiagramEditPart || selectObjects
                .get(0) instanceof IMachineShapeCompartmentEditPart))
        {
            return true;
        }
        return false;
    }
}
