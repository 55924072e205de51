/*
 * Turns a delete request on adornment views into a hide: instead of removing views or model
 * elements, it sets each target view's visibility property to false. The public override chooses
 * the targets from the request, falling back to the host, and the private overload builds the hide
 * command for one edit part and its label children. Because shouldDeleteSemantic returns false,
 * the model element is never touched.
 */
package com.ibm.xtools.uml.diagrams.structure.internal.editpolicies;

import com.ibm.xtools.common.core.internal.command.CompositeCommand;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.commands.SetPropertyCommand;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.VisibilityComponentEditPolicy;
import com.ibm.xtools.presentation.internal.l10n.PresentationResourceManager;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.view.ILabelView;

import java.util.List;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.GroupRequest;

public class AdornmentVisibilityEditPolicy
	extends VisibilityComponentEditPolicy {

	/**
	 * @see com.ibm.xtools.presentation.internal.editpolicies.VisibilityComponentEditPolicy#createDeleteViewCommand(org.eclipse.gef.requests.GroupRequest)
	 */
	protected Command createDeleteViewCommand(GroupRequest deleteRequest) {
		// Collects one hide command per target, so a single undo restores every view the request
		// hid.
		CompositeCommand cc = new CompositeCommand(null);
		List toDel = deleteRequest.getEditParts();
		// hide the host edit part and its label views
		if(toDel == null || toDel.isEmpty()) {
			// A request that names no edit parts hides the host alone, together with its label
			// children.
			cc.compose(createDeleteViewCommand((IGraphicalEditPart)getHost()));
		}
		// hide all edit parts that come from the request and the label views
		// hosted on them
		else {
			for(int i = 0; i < toDel.size(); i++) {
				IGraphicalEditPart gep = (IGraphicalEditPart)toDel.get(i);
				cc.compose(createDeleteViewCommand(gep));
			}

		}
		// unwrap collapses a composite that holds a single command, and the proxy adapts the
		// result to a GEF Command.
		return new EtoolsProxyCommand(cc.unwrap());
	}

	/**
	 * Recursive: hides the given part's view, then descends only into children whose model is a
	 * label view. Other children are left visible, and each label child's own label children are
	 * hidden in turn.
	 */
	private ICommand createDeleteViewCommand(IGraphicalEditPart ep) {
		CompositeCommand cc = new CompositeCommand(null);
		// hide the host edit part visual
		SetPropertyCommand c = new SetPropertyCommand(
			PresentationResourceManager.getInstance().getString("Command.hideLabel.Label"),
			ep.getView(),
			Properties.ID_ISVISIBLE,
			new Boolean(false));
		cc.compose(c);
		
		for(int i = 0; i < ep.getChildren().size(); i++) {
			IGraphicalEditPart child = (IGraphicalEditPart)ep.getChildren().get(i);
			// hide only child label views
			if(child != null && child.getModel() instanceof ILabelView) {
				cc.compose(createDeleteViewCommand(child));
			}
		}
		return cc;
	}

	/**
	 * @see com.ibm.xtools.presentation.internal.editpolicies.VisibilityComponentEditPolicy#shouldDeleteSemantic()
	 */
	protected boolean shouldDeleteSemantic() {
		// Keeps the semantic element in the model, so the delete acts only on visibility.
		return false;
	}
}
