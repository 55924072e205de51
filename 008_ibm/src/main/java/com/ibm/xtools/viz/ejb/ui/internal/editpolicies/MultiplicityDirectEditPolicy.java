/*
 * Turns a combobox edit of a relationship role's multiplicity label into a command that changes
 * that multiplicity on the underlying EJB role; other direct edits go to LabelDirectEditPolicy.
 */
package com.ibm.xtools.viz.ejb.ui.internal.editpolicies;

import com.ibm.ejs.models.base.extensions.ejbext.EjbRelationshipRole;
import com.ibm.etools.ejb.CommonRelationshipRole;
import com.ibm.etools.ejb.EJBRelationshipRole;
import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.editpolicies.LabelDirectEditPolicy;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagrams.sequence.internal.requests.ComboboxEditRequest;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.ejb.ui.internal.design.modify.commands.ChangeCommonRelationshipRoleMultiplicityCommand;
import com.ibm.xtools.viz.ui.internal.util.PSMElementInfo;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.DirectEditRequest;
import org.eclipse.uml2.Property;

/**
 * Modify the multiplicity of a Relationship Role.
 */
public class MultiplicityDirectEditPolicy 
extends LabelDirectEditPolicy 
{
	protected Command getDirectEditCommand(DirectEditRequest request) 
	{
		if (!(request instanceof ComboboxEditRequest)) {
		    return super.getDirectEditCommand(request);
		}
		// The host view's semantic element is taken as a UML Property and cast to IVizElement,
		// whose viz reference resolves to the EJB relationship role.
		Property property = (Property) ((IView)getHost().getModel()).resolveSemanticElement();
		
		CommonRelationshipRole role = (CommonRelationshipRole) 
				VizRefManager.resolveToPSMElement(((IVizElement) property).getVizRef());
		// Current multiplicity as text: the extension role's own multiplicity string, or for an
		// EJB role 0..* when it is many and 0..1 otherwise; any other role type leaves it empty.
		String origMult = "";
		
		if (role instanceof EjbRelationshipRole) {
		    origMult = ((EjbRelationshipRole)role).getMultiplicity().toString();
		} else if (role instanceof EJBRelationshipRole) {
		    if (((EJBRelationshipRole)role).isMany()) {
		        origMult = "0..*";
		    } else {
		        origMult = "0..1";
		    }
		}
		ComboboxEditRequest comboRequest = (ComboboxEditRequest) request;
		if (comboRequest.getCellEditor() != null) {
		    // The cell editor's value is an Integer index that the request's values map turns into
		    // multiplicity text; e.g. choosing the entry mapped to 0..1 on a role already at 0..1
		    // produces no command.
		    Integer val = (Integer) comboRequest.getCellEditor().getValue();
		    String newMult = (String) comboRequest.getValuesMap().get(val);
		    
		    if (!origMult.equals(newMult)) {
		        PSMElementInfo psmInfo = new PSMElementInfo();
		        psmInfo.setPsmElement(role);
		        
		        ChangeCommonRelationshipRoleMultiplicityCommand cmd = new ChangeCommonRelationshipRoleMultiplicityCommand(
		                psmInfo,
		                newMult);
		        // The change command is wrapped in EtoolsProxyCommand so that it can be returned
		        // as a GEF command.
		        return new EtoolsProxyCommand(cmd);		        
		    }		    
		}

		// Null when there is no cell editor or when the choice matches the current multiplicity.
		return null;
	}
	
	protected void showCurrentEditValue(DirectEditRequest request) 
	{
		// Combobox requests get no live preview; only other requests reach the superclass's label
		// preview.
		if (!(request instanceof ComboboxEditRequest)) {
			super.showCurrentEditValue(request);
		}
	}
}
