/*
 * Creates a new sequence diagram file for a selected Java method and opens it. The getter runnable
 * reads the VizRef of the single selected element. It runs inside OperationUtil.runAsRead, both in
 * calculateEnabled, which enables the action only in a UML visualization editor with a non-null
 * VizRef, and again in doRun. doRun resolves the VizRef to an IMethod and builds a topic query
 * whose context is a proxy Interaction addressed by the serialized VizRef. It then creates a
 * uniquely named diagram file in the method's default sequence diagram folder, saves the query
 * into it and opens the result. Progress is reported in five steps of five units.
 */
package com.ibm.xtools.viz.j2se.ui.internal.actions;

import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.presentation.internal.services.topic.TopicService;
import com.ibm.xtools.presentation.internal.ui.actions.PresentationAction;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.topic.TopicQuery;
import com.ibm.xtools.uml.diagram.internal.ui.parts.IUMLVisualizationEditor;
import com.ibm.xtools.umlnotation.UMLDiagramKind;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.util.VizConstants;
import com.ibm.xtools.viz.core.internal.util.VizCoreUtil;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.core.internal.vizref.VizRefSerializer;
import com.ibm.xtools.viz.j2se.internal.vizrefhandlers.MethodVizRefHandler;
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
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.gef.Request;
import org.eclipse.gef.editparts.AbstractEditPart;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.ide.IDE;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.UML2Package;

public class OpenInteractionAction
        extends PresentationAction
{
    /**
     * Localized base name for new diagram files; getUniqueFileName derives the actual file name
     * from it within the target folder.
     */
    private static final String FILENAME_PREFIX = VisualizerResourceManager
            .getI18NString("UMLVisualizer.DefaultSequenceDiagramFileName"); //$NON-NLS-1$

    /**
     * Topic identifier passed to TopicService to create the query that the new diagram stores.
     */
    private static final String TOPIC_ID = "com.ibm.xtools.viz.j2se.ui.J2SEStaticMethodInteractions"; //$NON-NLS-1$

    /**
     * Reads model state through resolveSemanticElement, so both callers run it via
     * OperationUtil.runAsRead. It returns the VizRef, or null when there is nothing usable.
     */
    private MRunnable getter = new MRunnable()
    {
        public Object run()
        {
            List selection = getSelectedObjects();
            // Any selection other than exactly one object yields null, which disables the action.
            if (selection.size() != 1)
                return null;

            Object selected = selection.get(0);

            // Assumes the selected object is an AbstractEditPart whose model is an IView; any
            // other object would fail this cast.
            Element element = (Element) ((IView) ((AbstractEditPart) selected)
                    .getModel()).resolveSemanticElement();
            // Semantic elements that are not viz elements yield null, so ordinary UML elements
            // never enable this action.
            if (element != null && element instanceof IVizElement)
            {
                return ((IVizElement) element).getVizRef();
            }
            return null;
        }
    };

    /**
     * Creates an action to open a sequence diagram on an operation.
     */
    public OpenInteractionAction(IWorkbenchPage workbenchPage)
    {
        super(workbenchPage);
    }

    /**
     * Initializes the action.
     */
    public void init()
    {
        super.init();
        setText(J2SEResourceManager.getI18NString("OpenInteraction.Text")); //$NON-NLS-1$
        setId("J2SE_ACTION_OPEN_INTERACTION"); //$NON-NLS-1$
        setToolTipText(J2SEResourceManager
                .getI18NString("OpenInteraction.Tooltip")); //$NON-NLS-1$
    }

    /**
     * 
     * @see com.ibm.xtools.presentation.internal.ui.actions.PresentationAction#createTargetRequest()
     */
    protected Request createTargetRequest()
    {
        return null;
    }

    /**
     * 
     * @see com.ibm.xtools.presentation.internal.ui.actions.PresentationAction#calculateEnabled()
     */
    protected boolean calculateEnabled()
    {
        // Outside a UML visualization editor the selection is never inspected.
        if (!(getWorkbenchPart() instanceof IUMLVisualizationEditor))
        {
            return false;
        }

        // Enabled as soon as the single selected element carries any VizRef.
        if (OperationUtil.runAsRead(getter) != null)
        {
            return true;
        }

        return false;
    }

    /**
     * Performs the action
     */
    protected void doRun(final IProgressMonitor progressMonitor)
    {
        // The 25 units split as 5 after query setup, 5 inside the file-creation sub-monitor, then
        // 5 each after creation, save and editor opening.
        progressMonitor.beginTask(
            "Creating Sequence Diagram", 25); //$NON-NLS-1$

        // Reads the VizRef again; it is expected to be non-null because the action was enabled by
        // the same getter.
        VizRef vr = (VizRef) OperationUtil.runAsRead(getter);
        // The cast to IMethod relies on the VizRef being a method reference. The method is used
        // only to choose the default diagram folder.
        IMethod target = (IMethod) MethodVizRefHandler.getInstance()
                .resolveToPSMElement(vr);

        TopicQuery query = TopicService.createTopicQuery(TOPIC_ID);

        /*
         * Create a proxy interaction using the VizRef URI and use it as
         * the topic context.
         */
        VizCoreUtil.setAdaptedEClass(vr, UML2Package.eINSTANCE.getInteraction());
        // The VizRef has just been tagged with the Interaction EClass. The proxy is an empty
        // Interaction whose proxy URI is the viz-ref base URI plus the serialized VizRef as its
        // fragment, so it stands for this method's interaction until EMF resolves it.
        InternalEObject proxy = (InternalEObject) VizCoreUtil
                .create(UML2Package.eINSTANCE.getInteraction());
        String uriFragment = VizRefSerializer.getURIfragment(vr);
        proxy.eSetProxyURI(VizConstants.VIZREF_URI
                .appendFragment(uriFragment));

        // Making the proxy the query's context scopes the topic to the selected method.
        query.getContext().add(proxy);

        // First 5 of 25 units: the query is ready.
        progressMonitor.worked(5);

        // Make a new diagram file
        IPath containerPath = J2SEVizUIHandler.getInstance()
                .getDefaultDiagramPath(target, UMLDiagramKind.SEQUENCE_LITERAL);
        // With no default folder for the method, nothing is created and the method returns early.
        if (containerPath == null)
            return;

        // Picks a file name, based on FILENAME_PREFIX, that does not clash with existing files in
        // the folder.
        final String uniqueName = TopicDiagramFileCreator.getInstance()
                .getUniqueFileName(containerPath, FILENAME_PREFIX);

        try
        {
            // The file starts with the default diagram contents. The anonymous runnable context
            // executes the creation runnable synchronously on the calling thread and ignores fork
            // and cancelable. It reports into a 5-unit sub-monitor of the outer monitor with
            // subtask labels suppressed.
            IFile newFile = TopicDiagramFileCreator.getInstance()
                    .createNewFile(containerPath, uniqueName,
                        VizDiagramUtil.getInitialContents(),
                        getWorkbenchPart().getSite().getShell(),
                        new IRunnableContext()
                        {
                    /**
                     * @see IRunnableContext#run(boolean, boolean, IRunnableWithProgress)
                     */
                    public void run(boolean fork, boolean cancelable,
                            IRunnableWithProgress runnable)
                            throws InvocationTargetException,
                            InterruptedException
                    {
                        SubProgressMonitor subMonitor = new SubProgressMonitor(
                                progressMonitor, 5,
                                SubProgressMonitor.SUPPRESS_SUBTASK_LABEL);
                        // The finally block completes the sub-monitor, so its 5 units are counted
                        // even if the runnable throws.
                        try
                        {
                            runnable.run(subMonitor);
                        }
                        finally
                        {
                            subMonitor.done();
                        }
                    }
                });

            // Second 5 units counted after file creation.
            progressMonitor.worked(5);

            // Hook up the topic context and save the diagram
            if (newFile != null)
            {
                // Creates a model resource at the file's file-system location to hold the topic
                // query.
                Resource resource = ResourceUtil
                        .create(newFile.getLocation().toOSString(), null);

                // Adding the query to the resource's contents makes query.eResource() this
                // resource, which is then saved to the file's raw location.
                resource.getContents().add(query);
                ResourceUtil.saveAs(query.eResource(), newFile.getRawLocation()
                        .toOSString());

                progressMonitor.worked(5);

                // Open the new diagram
                IWorkbenchPage page = getWorkbenchPart().getSite().getPage();
                // Opens the saved diagram in its default editor and activates it.
                IDE.openEditor(page, newFile, true);

                progressMonitor.worked(5);
            }
            else
            {
                // A null file is turned into an exception so that it reaches the same handling as
                // every other failure below.
                throw new RuntimeException("Error creating file."); //$NON-NLS-1$
            }
        }
        catch (Exception e)
        {
            // Every exception, including file creation, save and editor errors, is passed to the
            // inherited handle method.
            handle(e);
        }
        finally
        {
            // Marks the monitor done on both success and failure.
            progressMonitor.done();
        }
    }

    /**
     * 
     * @see com.ibm.xtools.common.ui.internal.action.IActionDescriptor#isSelectionListener()
     */
    protected boolean isSelectionListener()
    {
        // Declared a selection listener because enablement depends on the selected element's
        // VizRef.
        return true;
    }
}
