package com.ibm.xtools.uml.diagram.internal.editparts;

import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.msl.core.internal.util.EObjectAdapter;
import com.ibm.xtools.presentation.internal.listener.NotificationEvent;
import com.ibm.xtools.presentation.internal.view.ITextCompartmentView;
import com.ibm.xtools.uml.diagram.internal.UMLDiagramPlugin;
import com.ibm.xtools.uml.diagram.internal.commands.ToggleShowAsAlternateViewPropertyCommand;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.StructuralFeature;
import org.eclipse.uml2.UML2Package;

/**
 * List item edit part for UML structural features.
 */
public class UMLStructuralFeatureListItemEditPart extends DecoratedListItemCompartmentEditPart {

    /**
     * constructor
     * 
     * @param view the view
     */
    public UMLStructuralFeatureListItemEditPart(ITextCompartmentView view) {
        super(view);
    }

    /**
     * Overridden to force a call to refreshUnderline for the UML isStatic event, and to
     * toggle the alternate view of the attribute compartment when the property joins an
     * association.
     * 
     * @param evt notification event
     */
    protected void handleNotificationEvent(NotificationEvent evt) {
        Object feature = evt.getFeature();

        if (feature == UML2Package.eINSTANCE.getFeature_IsStatic()) {
            refreshUnderline();
        } else if (feature == UML2Package.eINSTANCE.getProperty_Association() && 
                evt.getNewValue() instanceof Association) {
            // When the property gains an association, this toggles the alternate view of the
            // attribute compartment. Clearing the association, or setting a non-Association value,
            // falls through to the superclass.
            ICommand cmd = new ToggleShowAsAlternateViewPropertyCommand(getPrimaryView(), 
                new EObjectAdapter(resolveSemanticElement()), "AttributeCompartment", true); //$NON-NLS-1$
            cmd.execute(new NullProgressMonitor());
        } else
            super.handleNotificationEvent(evt);
    }

    /**
     * Overridden to adjust the WrapLabel text underline property for certain UML metaclasses.
     */
    protected void refreshUnderline() {
        super.refreshUnderline();
        try {
            // Unlike the operation variant, this only ever sets the underline to true. Clearing it
            // when the element is not static is left to super.refreshUnderline().
            OperationUtil.runAsRead(new Runnable() {

                public void run() {
                    EObject e = getView().resolveSemanticElement();
                    // A null element fails the instanceof check, so nothing is set.
                    if (e instanceof StructuralFeature && ((StructuralFeature) e).isStatic())
                        getLabel().setTextUnderline(true);
                }
            });
        } catch (MSLActionAbandonedException e) {
            Log.error(UMLDiagramPlugin.getInstance(), IStatus.ERROR, e.getMessage(), e);
        }
    }

}
