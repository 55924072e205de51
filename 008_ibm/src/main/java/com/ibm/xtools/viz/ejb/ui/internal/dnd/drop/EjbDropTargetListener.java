/*
 * Turns EJB model elements dragged in a selection into UML elements and hands them to the diagram
 * edit part under the cursor as a copy drop. A single shared instance, created in the static block
 * for the Ecore local selection transfer, serves every drop. canSupport accepts a drop when the
 * target is an EditPart and any selected element has a recognised EJB type. getExecutableContext
 * then adapts each element to its UML counterpart inside its own undo interval, collects the
 * results into a DropObjectsRequest, and wraps the edit part's command. dragOver and setFeedback
 * fix the operation to copy and add visual feedback.
 */
package com.ibm.xtools.viz.ejb.ui.internal.dnd.drop;

import com.ibm.etools.application.Application;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.MethodPermission;
import com.ibm.etools.ejb.MethodTransaction;
import com.ibm.etools.j2ee.common.SecurityRole;
import com.ibm.etools.j2ee.ejb.provider.J2EEJavaClassProviderHelper;
import com.ibm.wtp.ejb.ui.provider.AbstractMethodsContentProvider;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.common.ui.internal.dnd.drop.AbstractDropTargetListener;
import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.presentation.internal.commands.XtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.requests.DropObjectsRequest;
import com.ibm.xtools.viz.core.internal.services.UMLVisualizationService;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIDebugOptions;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIPlugin;

import java.util.List;
import java.util.Vector;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.uml2.UML2Package;

public class EjbDropTargetListener extends AbstractDropTargetListener {
    /**
     * The one listener the whole plug-in shares; set once in the static initializer and returned
     * by getInstance.
     */
    private static EjbDropTargetListener instance;

    /**
     * The only transfer agent type this listener registers for.
     */
    private static final String ECORE_LOCAL_SELECTION_TRANSFER = "EcoreLocalSelectionTransfer"; //$NON-NLS-1$ 

    static {
        instance = new EjbDropTargetListener(new String[] {
                ECORE_LOCAL_SELECTION_TRANSFER});
    }

    /**
     * Return class instance.
     * 
     * @return the shared instance
     */
    public static EjbDropTargetListener getInstance() {
        return instance;
    }

    /**
     * constructor.
     * 
     * @param agentTypes
     *            the transfer agent types handled by this listener
     */
    private EjbDropTargetListener(String[] agentTypes) {
        // Private, so instances come only from the static block; the agent types pass straight to
        // the base listener.
        super(agentTypes);
    }

    /**
     * @see com.ibm.xtools.common.ui.internal.dnd.drop.AbstractDropTargetListener#dragOver(org.eclipse.swt.dnd.DropTargetEvent)
     */
    public void dragOver(DropTargetEvent event) {
        // Whatever lies under the cursor, the event leaves this method with DROP_COPY, so the drag
        // always shows as a copy.
        event.detail = DND.DROP_NONE;
        event.detail = DND.DROP_COPY;
    }

    /**
     * @see com.ibm.xtools.common.ui.internal.dnd.drop.AbstractDropTargetListener#getExecutableContext(org.eclipse.swt.dnd.DropTargetEvent)
     */
    public ICommand getExecutableContext(DropTargetEvent event) {

        // The cursor location, converted from an SWT point to a draw2d point, becomes the drop
        // position of the request.
        Point point = getContext().getCurrentLocation();
        org.eclipse.draw2d.geometry.Point location = new org.eclipse.draw2d.geometry.Point(
                point.x, point.y);

        // Cast without a check; canSupport refuses targets that are not EditParts.
        EditPart part = (EditPart) getContext().getCurrentTarget();

        DropObjectsRequest request = null;
        List objects = null;
        // Collects the adapted UML elements in selection order; an element of no handled type adds
        // nothing.
        List umlElements = new Vector();

        ISelection selection = getCurrentAgent().getSelection(
                event.currentDataType);
        // Without a structured selection there is nothing to adapt, and no command is returned.
        if (!(selection instanceof IStructuredSelection))
            return null;

        Object[] elements = ((IStructuredSelection) selection).toArray();
        for (int i = 0; i < elements.length; i++) {
            try {
                // Each element is resolved in its own undo interval and write, so a failure on one
                // element does not undo those already adapted.
                OperationUtil.openUndoInterval("Resolve EJB to UML");
                OperationUtil.startWrite();
                // The element's type picks the UML metaclass: a bean becomes a Component, a jar or
                // application an Artifact, a method permission a Class, and a security role an
                // Actor. For example, a bean followed by a jar gives two elements, a Component and
                // then an Artifact.
                if (elements[i] instanceof EnterpriseBean) {
                    EnterpriseBean bean = (EnterpriseBean) elements[i];
                    Object uml = UMLVisualizationService
                            .getInstance().adapt(bean,
                                    UML2Package.eINSTANCE.getComponent());
                    umlElements.add(uml);
                } else if (elements[i] instanceof J2EEJavaClassProviderHelper) {
                    J2EEJavaClassProviderHelper helper = (J2EEJavaClassProviderHelper) elements[i];
                    Object obj = null;
                    EClass eclass = null;
                    // Java classes map by kind: an interface becomes a UML Interface, and anything
                    // else becomes a UML Class.
                    if (helper.getJavaClass().isInterface()) {
                        eclass = UML2Package.eINSTANCE.getInterface();
                    } else {
                        eclass = UML2Package.eINSTANCE.getClass_();
                    }
                    obj = UMLVisualizationService.getInstance().adapt(helper,
                            eclass);
                    umlElements.add(obj);
                } else if (elements[i] instanceof EJBJar) {
                    EJBJar ejbJar = (EJBJar) elements[i];
                    Object uml = UMLVisualizationService
                            .getInstance().adapt(ejbJar,
                                    UML2Package.eINSTANCE.getArtifact());
                    umlElements.add(uml);
                } else if (elements[i] instanceof Application) {
                    Application earElem = (Application) elements[i];
                    Object uml = UMLVisualizationService
                            .getInstance().adapt(earElem,
                                    UML2Package.eINSTANCE.getArtifact());
                    umlElements.add(uml);
                } else if (elements[i] instanceof AbstractMethodsContentProvider.EJBMethodItem) {
                	// Not supported: Don't have the UML equivalent created
                } else if (elements[i] instanceof MethodPermission) {
                    MethodPermission permission = (MethodPermission) elements[i];
                    Object obj = UMLVisualizationService.getInstance().adapt(
                            permission, UML2Package.eINSTANCE.getClass_());
                    umlElements.add(obj);
                } else if (elements[i] instanceof SecurityRole) {
                    SecurityRole role = (SecurityRole) elements[i];
                    Object obj = UMLVisualizationService.getInstance().adapt(
                            role, UML2Package.eINSTANCE.getActor());
                    umlElements.add(obj);
                }
                // Reached only when no exception was thrown; commits the write before the interval
                // closes.
                OperationUtil.completeAndValidate();
                OperationUtil.closeUndoInterval();
            } catch (MSLActionAbandonedException e) {
                // An abandoned action is logged and its interval closed, and the loop moves on to
                // the next element.
                Trace.catching(UMLEjbUIPlugin.getDefault(),
                        UMLEjbUIDebugOptions.EXCEPTIONS_CATCHING, getClass(),
                        "getExecutableContext", e); //$NON-NLS-1$
                OperationUtil.closeUndoInterval();
            } catch (RuntimeException e) {
                Trace.catching(UMLEjbUIPlugin.getDefault(),
                        UMLEjbUIDebugOptions.EXCEPTIONS_CATCHING, getClass(),
                        "getExecutableContext", e); //$NON-NLS-1$
                // Other runtime failures roll back the open write before the interval closes; the
                // loop then continues with the next element.
                OperationUtil.abandon();
                OperationUtil.closeUndoInterval();
            }
        }
        request = new DropObjectsRequest();
        objects = umlElements;

        request.setObjects(objects);
        // The request offers only copy, matching what dragOver shows.
        request.setAllowedDetail(DND.DROP_COPY);
        request.setLocation(location);

        // The event is reset to DROP_NONE; the drop's effect comes from the command returned
        // below.
        event.detail = DND.DROP_NONE;

        // The edit part under the cursor decides what the drop does; its command is wrapped so it
        // can be returned as an ICommand.
        Command command = part.getCommand(request);
        return new XtoolsProxyCommand(command);
    }

    /**
     * @see com.ibm.xtools.common.ui.internal.dnd.drop.AbstractDropTargetListener#setFeedback(org.eclipse.swt.dnd.DropTargetEvent)
     */
    public void setFeedback(DropTargetEvent event) {
        // Adds select, scroll and expand feedback on top of whatever feedback the event already
        // carries.
        int feedback = event.feedback;

        feedback |= DND.FEEDBACK_SELECT;
        feedback |= DND.FEEDBACK_SCROLL;
        feedback |= DND.FEEDBACK_EXPAND;

        event.feedback = feedback;
    }

    /*
     *  (non-Javadoc)
     * @see com.ibm.xtools.common.ui.internal.dnd.drop.AbstractDropTargetListener#canSupport()
     */
    public boolean canSupport() {
        // Don't support on anything but EditParts
        if (!(getContext().getCurrentTarget() instanceof EditPart))
            return false;
        // Reads the selection for the data type of the event currently being handled.
        ISelection selection = getCurrentAgent().getSelection(
                getCurrentEvent().getCurrentDataType());
        if (!(selection instanceof IStructuredSelection))
            return false;

        Object[] elements = ((IStructuredSelection) selection).toArray();
        // One element of a recognised type is enough to accept the whole drop; the remaining
        // elements are not checked.
        for (int i = 0; i < elements.length; i++) {
            if (elements[i] instanceof EnterpriseBean
                    || elements[i] instanceof EJBJar
                    || elements[i] instanceof Application
                    || elements[i] instanceof J2EEJavaClassProviderHelper
                    || elements[i] instanceof SecurityRole
                    || elements[i] instanceof MethodTransaction
                    || elements[i] instanceof MethodPermission
                    || elements[i] instanceof AbstractMethodsContentProvider.EJBMethodItem)
                return true;
        }
        // Empty selections and selections with no recognised element are refused.
        return false;
    }

}
