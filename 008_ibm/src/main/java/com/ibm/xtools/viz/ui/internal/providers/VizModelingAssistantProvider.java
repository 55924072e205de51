/*
 * Limits the inherited modeling-assistant behavior to visualization contexts. provides adapts the
 * operation's context to IGraphicalEditPart, using a class loaded by name once and cached in a
 * static field. It then resolves the semantic element behind that edit part's view. It defers to
 * the superclass only when that element's type is VizObjectType.VISUALIZATION; every other
 * operation or element yields false.
 */
package com.ibm.xtools.viz.ui.internal.providers;

import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.msl.ui.internal.services.modelingassistant.IModelingAssistantOperation;
import com.ibm.xtools.msl.ui.internal.services.modelingassistant.ModelingAssistantProvider;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.viz.core.internal.util.VizObjectType;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;


public class VizModelingAssistantProvider
        extends ModelingAssistantProvider {

    public boolean provides(IOperation operation) {
        if (operation instanceof IModelingAssistantOperation) {
            IModelingAssistantOperation modelAssistantOperation = (IModelingAssistantOperation)operation;
            IAdaptable context = modelAssistantOperation.getContext();
            if (cachedClass == null) {
                try {
                    cachedClass = Class.forName("com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart");
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
            }
            // Precondition: the context must adapt to a graphical edit part that has a view,
            // because neither result is null-checked before use.
            IGraphicalEditPart contextEP = (IGraphicalEditPart)context.getAdapter(cachedClass);

            IView contextView = contextEP.getView();
            EObject contextObject = contextView.resolveSemanticElement();
            // A view whose semantic element cannot be resolved is never served by this provider.
            if (contextObject == null) {
                return false;
            } 
            
			// Only visualization-type elements reach the superclass's own provides check.
			if (EObjectUtil.getType(contextObject) == VizObjectType.VISUALIZATION) {
				return super.provides(operation);
			}
        }
        return false;

    }

    /**
     * The cache is shared by all instances and filled lazily on the first provides call.
     */
    static Class cachedClass;
}
