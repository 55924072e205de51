/*
 * Specializes browsable diagram initialization for the modeler. The context elements come from the
 * editor's query through ShowRelatedTopicProvider.QueryWrapper, and context shapes resolve to
 * their semantic elements. Each initialized shape edit part and its direct children get an
 * OpenBrowseDiagramEditPolicy under the "OpenPolicy" role.
 */
package com.ibm.xtools.modeler.ui.editors.internal.commands;

import com.ibm.xtools.modeler.ui.editors.internal.editpolicies.OpenBrowseDiagramEditPolicy;
import com.ibm.xtools.modeler.ui.editors.internal.providers.ShowRelatedTopicProvider;
import com.ibm.xtools.presentation.internal.editparts.ShapeEditPart;
import com.ibm.xtools.presentation.internal.ui.parts.AbstractTopicDiagramEditor;
import com.ibm.xtools.presentation.internal.view.IPrimaryView;
import com.ibm.xtools.uml.diagram.internal.commands.InitializeBrowsableDiagramCommand;

import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.EditPart;

/**
 * Initializes a browsable diagram for the modeler.
 */
public class InitializeModelerBrowsableDiagramCommand
		extends InitializeBrowsableDiagramCommand {

	public InitializeModelerBrowsableDiagramCommand(String title) {
		super(title);
	}

	public InitializeModelerBrowsableDiagramCommand(
		AbstractTopicDiagramEditor topicDiagramEditorPart, String title) {
		super(topicDiagramEditorPart, title);
	}

	protected List getContextElements(
		AbstractTopicDiagramEditor abstractTopicDiagramEditor) {
		// Wraps the editor's query so its context list can be read, and returns whatever list the
		// wrapper holds.
		ShowRelatedTopicProvider.QueryWrapper wrapper = new ShowRelatedTopicProvider.QueryWrapper(abstractTopicDiagramEditor
			.getQuery());
		return wrapper.getContext();
	}
	
	protected Object resolveContextQueryElement(IPrimaryView shape) {
		return shape.resolveSemanticElement();
	}

	/**
	 * Modeler-specific additions to container edit parts.
	 * @param editPart
	 */
	protected void extraInitializeOnShapeEditPart(ShapeEditPart editPart) {
		// Base initialization runs first, and only then is the open policy installed on the shape
		// under the role key.
		super.extraInitializeOnShapeEditPart(editPart);
		
		editPart.installEditPolicy(
			"OpenPolicy", //$NON-NLS-1$
			new OpenBrowseDiagramEditPolicy());
		// Only direct children receive the policy, so deeper descendants get none, and each child
		// gets its own policy instance.
		for (Iterator iter = editPart.getChildren().iterator(); iter.hasNext();) {
			EditPart child = (EditPart) iter.next();
			child.installEditPolicy(
				"OpenPolicy", //$NON-NLS-1$
				new OpenBrowseDiagramEditPolicy());
		}
	}

}
