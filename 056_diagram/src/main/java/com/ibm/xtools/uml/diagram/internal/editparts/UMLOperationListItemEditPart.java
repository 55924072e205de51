package com.ibm.xtools.uml.diagram.internal.editparts;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.gef.internal.figures.WrapLabel;
import com.ibm.xtools.notation.NotationPackage;
import com.ibm.xtools.presentation.internal.editpolicies.SemanticEditPolicy;
import com.ibm.xtools.presentation.internal.listener.NotificationEvent;
import com.ibm.xtools.presentation.internal.view.ITextCompartmentView;
import com.ibm.xtools.uml.diagram.internal.UMLDiagramPlugin;

import java.beans.PropertyChangeEvent;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.UML2Package;

/**
 * List item edit part for UML operations.
 */
public class UMLOperationListItemEditPart extends DecoratedListItemCompartmentEditPart {

    /**
     * default constructor
     * 
     * @param view the view
     */
    public UMLOperationListItemEditPart(ITextCompartmentView view) {
        super(view);
    }

    /**
     * Overridden to provide special handling for feature IsAbstract.
     * 
     * @param evt property change event
     */
    protected void handlePropertyChangeEvent(PropertyChangeEvent evt) {
        if (evt instanceof NotificationEvent) {
            Object feature = ((NotificationEvent) evt).getFeature();

            // isAbstract affects both the italic style and the label text, so the font is
            // refreshed before the label.
            if (feature == UML2Package.eINSTANCE.getBehavioralFeature_IsAbstract()) {
                refreshFont();
                refreshLabel();
            } else if (feature == UML2Package.eINSTANCE.getFeature_IsStatic()) {
                // A change to isStatic only toggles the underline. Any other event type or feature
                // goes to the superclass.
                refreshUnderline();
            } else
                super.handlePropertyChangeEvent(evt);
        } else
            super.handlePropertyChangeEvent(evt);
    }

    /**
     * Overridden to adjust the FontData for certain UML metaclasses.
     * 
     * @param fontData fontData to adjust
     */
    protected void setFont(FontData fontData) {
        EObject e = getView().resolveSemanticElement();

        // ITALIC is ORed into the existing style so that bold or other flags set on fontData are
        // kept.
        if (e instanceof org.eclipse.uml2.Operation)
            if (((org.eclipse.uml2.Operation) e).isAbstract())
                fontData.setStyle(fontData.getStyle() | SWT.ITALIC);

        super.setFont(fontData);
    }

    /**
     * Overridden to adjust the WrapLabel text underline property for Operation.
     */
    protected void refreshUnderline() {
        super.refreshUnderline();
        try {
            // The semantic element is read inside a read action. If the action is abandoned, the
            // error is logged and the underline keeps whatever the superclass set.
            OperationUtil.runAsRead(new Runnable() {

                public void run() {
                    EObject e = getView().resolveSemanticElement();
                    if (e != null) {
                        // A null element leaves the label untouched. Non-operations are explicitly
                        // set to not underlined.
                        boolean isTextUnderline = (e instanceof Operation) ? ((Operation) e)
                            .isStatic() : false;
                        WrapLabel l = getLabel();
                        if (l != null) {
                            l.setTextUnderline(isTextUnderline);
                        }
                    }
                }
            });
        } catch (MSLActionAbandonedException e) {
            Log.error(UMLDiagramPlugin.getInstance(), IStatus.ERROR, e.getMessage(), e);
        }
    }

    /**
     * Installs the semantic edit policy.
     */
    protected void createDefaultEditPolicies() {
        super.createDefaultEditPolicies();

        // try to get a semantic edit policy here
        installEditPolicy("SemanticPolicy", new SemanticEditPolicy()); //$NON-NLS-1$
    }

    /**
     * Overridden to force a call to refreshFont for the font event.
     * 
     * @param evt notification event
     */
    protected void handleNotificationEvent(NotificationEvent evt) {
        // A FontStyle element change triggers only a font refresh and skips the superclass's
        // default handling.
        if (NotationPackage.eINSTANCE.getFontStyle().isInstance(evt.getElement())) {
            refreshFont();
        } else
            super.handleNotificationEvent(evt);
    }

    /**
     * Overridden to force a call to refreshFont.
     */
    protected void refreshVisuals() {
        super.refreshVisuals();
        // The font is refreshed after the superclass refresh so that the italic style for abstract
        // operations is applied on top of it.
        refreshFont();
    }

}
