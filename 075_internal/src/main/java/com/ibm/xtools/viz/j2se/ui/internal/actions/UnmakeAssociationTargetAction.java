/*
 * Builds one undoable compound command that switches each association connection ending at a
 * single selected classifier shape to its alternate view. init supplies the localized label and
 * tooltip and a fixed action id, and the action reports itself as a selection listener. getCommand
 * checks the selection, then the view model, then the semantic element, and only then walks the
 * incoming connections.
 */
package com.ibm.xtools.viz.j2se.ui.internal.actions;

import com.ibm.xtools.presentation.internal.ui.actions.PresentationAction;
import com.ibm.xtools.uml.diagram.internal.views.UMLShapeView;
import com.ibm.xtools.uml.diagrams.clazz.internal.editparts.AssociationConnectionEditPart;
import com.ibm.xtools.uml.diagrams.clazz.internal.editparts.ClassifierEditPart;
import com.ibm.xtools.viz.j2se.ui.internal.l10n.J2SEResourceManager;

import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.uml2.Classifier;

/**
 * Action that shows the associations targeting the selected classifier
 * in their alternate view.
 */
public class UnmakeAssociationTargetAction
	extends PresentationAction {
	
	public UnmakeAssociationTargetAction(IWorkbenchPage workbenchPage) {
		super(workbenchPage);		
	}

	public UnmakeAssociationTargetAction(IWorkbenchPart workbenchpart) {
		super(workbenchpart);		
	}

	public void init() {
		super.init();
		
		setText(J2SEResourceManager.getI18NString("UnmakeAssociationTarget.Text"));//$NON-NLS-1$
		setId("J2SE_ACTION_UNMAKE_ASSOCIATION_TARGET");//$NON-NLS-1$
		setToolTipText(J2SEResourceManager.getI18NString("UnmakeAssociationTarget.Tooltip"));//$NON-NLS-1$	
	}

	/**
	 * No single target request is used here; getCommand builds a fresh request for each
	 * association connection instead.
	 */
	protected Request createTargetRequest() {
		return null;
	}
	
	@Override
	protected boolean isSelectionListener() {
		return true;
	}

	/**
	 * Every failed guard returns the empty compound command rather than null, so two selected
	 * shapes, a non-classifier part or a view without a Classifier all yield a command with
	 * nothing in it.
	 */
	protected Command getCommand() {
		CompoundCommand cc = new CompoundCommand(
				J2SEResourceManager.getI18NString("Commands.Unmake_Association_Target"));
		
		List selection = getSelectedObjects();
		if(selection.size() != 1)
			return cc;

		Object sel = selection.get(0);
		if(!(sel instanceof ClassifierEditPart))
			return cc;
		ClassifierEditPart editPart = (ClassifierEditPart)sel;

		Object model = editPart.getModel();
		if(!(model instanceof UMLShapeView))
			return cc;
		Object semEl = ((UMLShapeView)model).resolveSemanticElement();
		if(!(semEl instanceof Classifier))
			return cc;
		
		// Only target connections count, meaning associations that end at this classifier;
		// outgoing associations and other connection kinds are left as they are.
		List connections = editPart.getTargetConnections();
		for(Iterator it = connections.iterator(); it.hasNext(); ) {
			Object obj = it.next();
			if(!(obj instanceof AssociationConnectionEditPart))
				continue;
			AssociationConnectionEditPart assocEditPart = 
				(AssociationConnectionEditPart)obj;

			// A new request is made per connection, so each association edit part answers it on
			// its own.
			Request request = new Request("show_as_alternate_view"); //$NON-NLS-1$
			Command command = assocEditPart.getCommand(request);
			// The commands are gathered into the single compound so one execution and one undo
			// covers every association.
			cc.add(command);
		}
		
		return cc;
	}

}
