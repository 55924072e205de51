package com.ibm.xtools.viz.datamodel.ui.internal.wizards;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.presentation.internal.services.view.ViewService;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.umlnotation.UMLDiagramKind;
import com.ibm.xtools.viz.ui.internal.UMLVisualizerDebugOptions;
import com.ibm.xtools.viz.ui.internal.UMLVisualizerPlugin;
import com.ibm.xtools.viz.ui.internal.l10n.VisualizerResourceManager;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.dialogs.ContainerGenerator;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.internal.ide.IDEWorkbenchMessages;
import org.eclipse.ui.internal.WorkbenchPlugin;

/**
 * Base page for wizards that create a diagram file. Subclasses must set szExtension and
 * szDefaultFileName; both are static, so every subclass in the process shares the same two values.
 */
public abstract class BaseDiagramWizardPage
    extends WizardNewFileCreationPage
{

    /**
     * Save the workbench so that this class can access it.
     */

    protected IWorkbench workbench;

    /**
     * The extension of the diagram file.
     */

    // implement in child classes
    public static String szExtension;

    /**
     * The default name for the file. Will combine with the extention above.
     */

    // implement in child classes
    public static String szDefaultFileName;

    /**
     * Not read by any code on this page; the diagram kind is passed explicitly to
     * createAndOpenDiagram.
     */
    public UMLDiagramKind nDiagramType;

    public BaseDiagramWizardPage(
        String sPageId,
        IWorkbench workbench,
        IStructuredSelection rsSelection)
    {
        super(sPageId, rsSelection);
        this.workbench = workbench;
    }
    
    protected InputStream getInitialContents()
    {
        // An empty stream: the file is created with no bytes and the notation model is written
        // into it afterwards.
        byte[] bytes = new byte[0];
        return new ByteArrayInputStream(bytes);
    }
    
    
    public String getFileName()
    {
        // return the file name of this diagram
        return super.getFileName();
    }

    /**
     * Retrieve the name of the model file from the user interface or, if
     * none of the text control exists, return the file name used to initialize
     * this wizard.
     */
    public abstract String getUserFileName();

    /**
     * Verify that fields and the file on this page are correct. If they are,
     * return true, otherwise display an based on which components are invalid.
     */
    protected boolean validatePage()
    {
        // Very basic validation - see if the file with project relative name
        // already exists, and if so, report an error (since files can't be overwritten).
        // Otherwise, return true.

        if (super.validatePage())
        {
                       
            // getUserFileName already carries the extension, so the existence check runs against
            // the name that will actually be created.
            IPath path = getContainerFullPath().append(getUserFileName());

            IWorkspace workspace = ResourcesPlugin.getWorkspace();

            // A folder with the same path also blocks the name, because the file could not be
            // created over it.
            if (workspace.getRoot().getFolder(path).exists()
                || workspace.getRoot().getFile(path).exists())
            {
                String szError =
                    VisualizerResourceManager
                    .getI18NString("WizardPage.Message.FileExists_ERROR_");
                
                setErrorMessage(szError);
                return false;
                
            }
            else
               return true;
        }

        // Reached only when the inherited checks fail; they have already set their own message.
        return false;
    }

    /**
     * Returns the created file even when opening the editor fails. It returns null only if the
     * file itself could not be created.
     */
    public IResource createAndOpenDiagram(
        IPath container,
        String szModelFilename,
        InputStream istream,
        UMLDiagramKind whichdiagramtocreate,
        IWorkbenchWindow window,
        IProgressMonitor monitor,
        boolean bOpen,
        boolean bOverwrite)
    {

        IFile pResource = null;

        // 1st, create the new file 

        pResource = createNewFile(container, szModelFilename, istream,
            whichdiagramtocreate, window.getShell(), monitor);

        // 2nd, open it
        openDiagramEditor(pResource, window, bOpen, bOverwrite);

        return pResource;

    }

    /** 
     * Open the file in its standard diagram editor.
     * 
     * @param pfileResource
     * @param window
     * @param bOpen
     * @param bOverwrite
     * @return false if there is no file or the editor could not be opened
     */

    static public boolean openDiagramEditor(
        IFile pfileResource,
        IWorkbenchWindow window,
        boolean bOpen, 
        boolean bOverwrite )                                   
    {
        // A failed file creation passes null through here, and nothing is opened.
        if (pfileResource==null)
            return false;

        if (bOpen)
        {
            try
            {
                IWorkbenchPage activePage = window.getActivePage();
                // With no active page the editor is skipped, yet true is still returned.
                if (activePage != null)
                {
                    IEditorPart part =
                        IDE.openEditor(activePage,
                            pfileResource, true);

                    // Save the newly opened diagram.
                    if (bOverwrite)
                        part.doSave(new NullProgressMonitor()); 
                }
            }
            catch (PartInitException e)
            {
                Trace.catching(
                    UMLVisualizerPlugin.getInstance(),
                    UMLVisualizerDebugOptions.EXCEPTIONS_CATCHING, null,
                    "runWizardPage", //$NON-NLS-1$
                    e);
                // Only PartInitException is caught here. Other exceptions from opening or saving
                // propagate to the caller.
                return false;
            }
        }
        return true;

    }

    /**
     * 
     * The function going to create choosed Diagram Type File
     * 
     * @param szpath - default path to save the file
     * @param szModelFilename - filename - filename which has been type
     * @param istream - the content for the file
     * @param whichdiagramtocreate
     * @see IFile
     */

    public IFile createNewFile(
        IPath szpath,
        String szModelFilename,
        InputStream istream,
        UMLDiagramKind whichdiagramtocreate,
        Shell shell,
        IProgressMonitor monitor)
    {
        // The file is created first, so the notation model can be loaded from its location on
        // disk.
        IFile pResource =
            createNewFile(szpath, szModelFilename, istream, shell,
                monitor);

        if (pResource == null)
            return null;

        // name the notation model after the created file
        return CreateNotationModel(pResource, pResource.getName(),
            whichdiagramtocreate);
    }

    /** 
     * Create the notation model and embed it into the same file
     * 
     * @param pfileResource
     * @param szfileName
     * @param uml2diagramtype
     * @return the given file
     * 
     * @see IFile
     * @see Resource
     * 
     */
    public IFile CreateNotationModel(
        IFile pfileResource,
        String szfileName,
        final UMLDiagramKind uml2diagramtype)
    {

        Resource pResource = null;
        
        try
        {

            // load the new file
            InputStream input = null;

            // Refreshes only this file, so the workspace notices the newly written
            // contents before they are read.
            pfileResource.refreshLocal(IResource.DEPTH_ZERO, null);
            input = pfileResource.getContents();
            // getLocation is the local file system path. ResourceUtil.create is given that path,
            // not the stream opened just above.
            String szfullName =
                pfileResource.getLocation().toOSString();

            try
            {
                pResource =
                    ResourceUtil.create(szfullName, null);

            }
            finally
            {
                // The stream is only opened and closed here; its bytes are never read.
                input.close();
            }
        }
        catch (Exception e)
        {
            // Any failure while loading is only traced. The file is still returned, but without a
            // diagram.
            Trace.catching(
                UMLVisualizerPlugin.getInstance(),
                UMLVisualizerDebugOptions.EXCEPTIONS_CATCHING, null,
                "createNewFile", //$NON-NLS-1$
                e);
        }

        if (pResource != null)
        {

            // create the diagram view and add it to the resource

            final Resource finalNotationModel = pResource;

            // Wrapping the change in an undo interval plus a write action makes adding the diagram
            // a single undoable model change.
            OperationUtil.runInUndoInterval(
                "Setting a name and type on diagram", new Runnable() {//$NON-NLS-1$
                    public void run()
                    {
                        try
                        {
                            OperationUtil.runAsWrite(new Runnable() {
                                public void run()
                                {
                                    IDiagramView pdiagramview=
                                        ViewService.getInstance().createDiagramView(null, uml2diagramtype.getName());
                                    
                                    if (pdiagramview!=null)
                                    {
                                       // The diagram must be added to the resource before it is
                                       // named, so the name change is recorded on a contained
                                       // object.
                                       finalNotationModel.getContents().add(pdiagramview.getDiagram());
                                       // set the diagram name
                                       pdiagramview.getDiagram().setName(szfileName);
                                    }
                                }
                            });
                        }
                        catch (MSLActionAbandonedException e)
                        {
                            // The Runnable signature cannot throw the checked exception, so it is
                            // wrapped and rethrown.
                            throw new RuntimeException(e);
                        }
                    }
                });

        }

        return pfileResource;
    }

    /** 
     * Create the file with the diagram extension in the given container.
     * 
     * @param path
     * @param szfileName
     * @param initialContents
     * @param shell
     * @param monitor
     * @return the created file, or null if it could not be created
     */

    public IFile createNewFile(
        IPath path,
        String szfileName,
        final InputStream initialContents,
        Shell shell,
        IProgressMonitor monitor)
    {
        // The extension is appended without checking, so szfileName must not already end with it.
        String sz = szfileName + szExtension;
        final IFile file = createFileHandle(path.append(sz));
        // The container path is captured for the operation so missing folders can be generated
        // before the file is created.
        final IPath realpath = path;

        WorkspaceModifyOperation op =
            new WorkspaceModifyOperation()
            {
                protected void execute(IProgressMonitor monitor)
                    throws CoreException, InterruptedException
                {
                    try
                    {
                        // The 2000 units of work are split 1000 for container generation and 1000
                        // for file creation.
                        monitor
                            .beginTask(
                                IDEWorkbenchMessages
                                    .WizardNewFileCreationPage_progress,
                                2000);
                        ContainerGenerator generator =
                            new ContainerGenerator(realpath);
                        generator
                            .generateContainer(new SubProgressMonitor(
                                monitor, 1000));
                        createFile(file, initialContents,
                            new SubProgressMonitor(monitor, 1000));
                    }
                    finally
                    {
                        monitor.done();
                    }
                }
            };

        try
        {
            // run in the wizard container if there is one
            
            if (getContainer() != null)
            {
                // Forked and cancelable inside the wizard container. Without a container the
                // operation runs on the caller's monitor.
                getContainer().run(true, true, op);
            }
            else
            {
                op.run(monitor);
            }
            // Reached only when the operation completed without an exception.
            return file;
        }
        catch (InterruptedException e)
        {
            // ignore interrupts
        }
        catch (InvocationTargetException e)
        {
            Throwable t = e.getTargetException();

            if (t instanceof CoreException)
            {
                ErrorDialog
                    .openError(
                        shell,
                        IDEWorkbenchMessages
                            .WizardNewFileCreationPage_errorTitle, null,
                        ((CoreException) t).getStatus());
            }
            else
            {
                WorkbenchPlugin
                    .log(MessageFormat
                        .format(
                            "Exception in {0}.getNewFile(): {1}", //$NON-NLS-1$
                            new Object[] {
                                this.getClass().getName(),
                                e.getTargetException() }));
                MessageDialog
                    .openError(
                        shell,
                        IDEWorkbenchMessages
                            .WizardNewFileCreationPage_internalErrorTitle,
                        org.eclipse.osgi.util.NLS
                            .bind(
                                IDEWorkbenchMessages.WizardNewFileCreationPage_internalErrorMessage,
                                new Object[] { e.getTargetException()
                                    .getMessage() }));
            }
        }

        // A cancel, or a failure that has already been reported to the user, both end here with
        // null.
        return null;
    }

    /**
     *  Run doFinish as a workspace operation in the wizard container.
     */

    public boolean finish()
    {
        // A one-element array lets the anonymous operation hand its result back out.
        final boolean[] results = new boolean[1];
        IRunnableWithProgress op =
            new WorkspaceModifyOperation(null)
            {
                protected void execute(IProgressMonitor monitor)
                    throws CoreException, InterruptedException
                {
                    results[0] = doFinish(monitor);
                }
            };

        try
        {
            // Runs non-forked, so doFinish and the editor opening it triggers run on the UI
            // thread.
            getContainer().run(false, true, op);
        }
        catch (InterruptedException e)
        {
            return false;
        }
        catch (InvocationTargetException e)
        {
            // Errors thrown by doFinish are swallowed and simply reported as a failed finish.
            return false;
        }

        return results[0];

    }

    public abstract boolean doFinish(IProgressMonitor monitor);
}
