/*
 * Installs an open edit policy on graphical edit parts whose view resolves to a visualization
 * element that carries a VizRef. provides follows the chain from operation to edit part to view to
 * semantic element. It answers true only when every link is present and getVizRef is non-null.
 * createEditPolicies then installs OpenVizElementEditPolicy under the "OpenPolicy" role.
 */
package com.ibm.xtools.viz.ui.internal.providers;

import com.ibm.xtools.common.core.service.AbstractProvider;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.services.editpolicy.CreateEditPoliciesOperation;
import com.ibm.xtools.presentation.internal.services.editpolicy.IEditPolicyProvider;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.ui.internal.editpolicies.OpenVizElementEditPolicy;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;

public class VizElementEditPolicyProvider
        extends AbstractProvider 
        implements IEditPolicyProvider {

	public boolean provides(IOperation operation) {

		// Starts as false, so a failed check at any level of the chain leaves the answer false.
		boolean result = false;
        if(operation instanceof CreateEditPoliciesOperation){
        	EditPart ep = ((CreateEditPoliciesOperation)operation).getEditPart();
        	if ( ep instanceof IGraphicalEditPart){ 
	       	    IGraphicalEditPart graphEPart = (IGraphicalEditPart)ep;
	            IView view = graphEPart.getView();
	            if (view != null){
	                EObject element = view.resolveSemanticElement();	                
	                // The instanceof test already rejects null, so the separate null check adds no
	                // case.
	                if (element != null && element instanceof IVizElement){
	                	IVizElement vizElement = (IVizElement)element;
                        if (vizElement.getVizRef()!=null) 
                        	result = true;
                        else result = false;
	                } 
	            } 
        	}
        }
        return result;
	}

	public void createEditPolicies(EditPart editPart) {

		// GEF replaces any policy already installed under the same role key.
		editPart.installEditPolicy("OpenPolicy", new OpenVizElementEditPolicy());
	}

}
