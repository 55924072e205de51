/*
 * Builds one undoable command that switches attribute rows to their alternate view. It covers
 * every top-level classifier shape on the diagram, but only attributes typed by the single
 * selected classifier. getSelectedClassifier narrows the selection to that one classifier.
 * getCommand then walks each shape's attribute compartment and sends it a "show_as_alternate_view"
 * group request for its matching rows.
 */
package com.ibm.xtools.viz.j2se.ui.internal.actions;

import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.ui.actions.PresentationAction;
import com.ibm.xtools.uml.diagram.internal.editparts.AttributeListCompartmentEditPart;
import com.ibm.xtools.uml.diagrams.clazz.internal.editparts.ClassifierEditPart;
import com.ibm.xtools.uml.diagrams.clazz.internal.views.ClassifierView;
import com.ibm.xtools.viz.j2se.ui.internal.l10n.J2SEResourceManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Type;

/**
 * Shows the attributes typed by the selected classifier in their alternate
 * view, making the classifier an association target on the diagram.
 */
public class MakeAssociationTargetAction extends PresentationAction {

	public MakeAssociationTargetAction(IWorkbenchPage workbenchPage) {
		super(workbenchPage);
	}

	public MakeAssociationTargetAction(IWorkbenchPart workbenchPart) {
		super(workbenchPart);
	}

	/**
	 * Sets the text, id and tooltip of the action.
	 */
	public void init() {
		super.init();

		setText(J2SEResourceManager.getI18NString("MakeAssociationTarget.Text")); //$NON-NLS-1$
		setId(J2SEActionIds.J2SE_ACTION_MAKE_ASSOCIATION_TARGET);
		setToolTipText(J2SEResourceManager.getI18NString("MakeAssociationTarget.Tooltip")); //$NON-NLS-1$

	}

	/**
	 * No target request is used.
	 */
	protected Request createTargetRequest() {
		return null;
	}

	/**
	 * The action listens to selection changes.
	 */
	protected boolean isSelectionListener() {
		return true;
	}
	
	/**
	 * Get the command for the action
	 * 
	 * @return Command
	 */
	protected Command getCommand() {
		// Get the selected class
		Classifier classifier = getSelectedClassifier();
		// Without exactly one selected classifier no command is built, so the action has nothing
		// to run.
		if (classifier == null)
			return null;
		
		// Get the attribute compartment
		CompoundCommand cc = new CompoundCommand(J2SEResourceManager.getI18NString("Commands.Make_Association_Target")); //$NON-NLS-1$
		// Only direct children of the diagram edit part are scanned. The selected classifier's own
		// shape is among them, so its self-typed attributes switch too.
		List diagramChildren = getDiagramEditPart().getChildren();
		Iterator it = diagramChildren.iterator();
		while (it.hasNext()) {
			Object obj = it.next();
			if (obj instanceof ClassifierEditPart) {
				ClassifierEditPart classifierEditPart = (ClassifierEditPart) obj;
				obj = classifierEditPart.getChildBySemanticHint("AttributeCompartment"); //$NON-NLS-1$
				if (obj instanceof AttributeListCompartmentEditPart) {
					AttributeListCompartmentEditPart attrCompartment = (AttributeListCompartmentEditPart) obj;
					// A fresh request is made per compartment, because its edit-part list must
					// hold only that compartment's rows.
					GroupRequest request = new GroupRequest("show_as_alternate_view");//$NON-NLS-1$
					List editParts = new ArrayList(4); 
					List attrEditParts = attrCompartment.getChildren();
					Iterator attrIter = attrEditParts.iterator();
					while (attrIter.hasNext()) {
						obj = attrIter.next();
						if (obj instanceof IGraphicalEditPart) {
							IGraphicalEditPart attrEditPart = (IGraphicalEditPart) obj;
							obj = attrEditPart.getView().resolveSemanticElement();
							if (obj instanceof Property) {
								Type type = ((Property) obj).getType();
								// Matching uses equals on the attribute's type. For example, with
								// Order selected, an attribute items: Order in Customer matches,
								// but an attribute with a null type does not.
								if (classifier.equals(type)) {
									editParts.add(attrEditPart);
								} 
							}
						}
					}
					// Compartments without a matching row add no command. With no matches
					// anywhere, the compound command is returned empty.
					if (editParts.size() != 0) {
						request.setEditParts(editParts);
						Command command = attrCompartment.getCommand(request);
						cc.add(command);
					}
				}
			}
		}
		
		return cc;
	}
	
	private Classifier getSelectedClassifier() {
		List selection = getSelectedObjects();
		// Zero or several selected parts yield null.
		if (selection.size() != 1)
			return null;
		Object sel = selection.get(0);
		if (!(sel instanceof ClassifierEditPart))
			return null;
		ClassifierEditPart editPart = (ClassifierEditPart) sel;
		Object model = editPart.getModel();
		// The model must be a ClassifierView whose semantic element is a UML Classifier; any other
		// shape yields null.
		if (!(model instanceof ClassifierView))
			return null;
		ClassifierView view = (ClassifierView) model;
		Object semEl = view.resolveSemanticElement();
		if (!(semEl instanceof Classifier))
			return null;
		return (Classifier) semEl;
		
	}
}
