/*
 * Modeling assistant that serves only contexts whose semantic element is a modeling object, and
 * lets users pick an existing element as the source or target of a relationship. provides adapts
 * the context to a graphical edit part and resolves its semantic element before deferring to the
 * base provider. The two select methods get the allowed types from the base provider and open a
 * selection dialog on them.
 */
package com.ibm.xtools.uml.diagram.internal.providers;

import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.MObjectType;
import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.msl.ui.internal.services.modelingassistant.IModelingAssistantOperation;
import com.ibm.xtools.msl.ui.internal.services.modelingassistant.ModelingAssistantProvider;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.uml.ui.internal.dialogs.UMLSelectElementDialog;

import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Display;

public class UMLModelingAssistantProvider
    extends ModelingAssistantProvider {

    /**
     * Class object for the graphical edit part interface, looked up by name on first use and
     * shared across instances.
     */
    static Class iGraphicalEditPartClass;
    
    public boolean provides(IOperation operation) {
        if (operation instanceof IModelingAssistantOperation) {
            IAdaptable context = ((IModelingAssistantOperation) operation).getContext();
            Class theClass = iGraphicalEditPartClass;
            if ( null == theClass ) {
                try {
                    theClass = Class.forName("com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart"); //$NON-NLS-1$
                } catch (ClassNotFoundException e) {
                    // A missing class is rethrown as the unchecked NoClassDefFoundError.
                    throw new NoClassDefFoundError(e.getMessage());
                }
                iGraphicalEditPartClass = theClass;
            }
           
            IGraphicalEditPart contextEP = (IGraphicalEditPart) context
                    .getAdapter(theClass);
            EObject contextObject = contextEP.getView()
                    .resolveSemanticElement();
            // An element of any other type, or a view with no semantic element, makes the provider
            // decline.
            if (contextObject != null
                && EObjectUtil.getType(contextObject) == MObjectType.MODELING) {
                return super.provides(operation);
            }
        }
        return false;
    }
    
    public EObject selectExistingElementForSource(IAdaptable target,
        IElementType relationshipType) {
        List sourceTypes = getTypesForSource(target, relationshipType);
        // With no permitted types no dialog opens and null is returned.
        if (!sourceTypes.isEmpty()) {
            return openSelectElementDialog(sourceTypes);
        }
        return null;
    }

    public EObject selectExistingElementForTarget(IAdaptable source,
        IElementType relationshipType) {
        List targetTypes = getTypesForTarget(source, relationshipType);
        if (!targetTypes.isEmpty()) {
            return openSelectElementDialog(targetTypes);
        }
        return null;
    }
    
    /**
     * Uses the active shell of the current display, so it must run on the UI thread; cancelling
     * gives null, otherwise the first selected element is returned.
     */
    private EObject openSelectElementDialog(List elementTypes) {
        UMLSelectElementDialog dialog = new UMLSelectElementDialog(Display.getCurrent()
            .getActiveShell(), elementTypes);
        if (dialog.open() != Dialog.OK) {
            return null;
        }
        return (EObject) dialog.getSelectedElements().get(0);
    }
}
