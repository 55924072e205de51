/*
 * Adds a new UML constraint to the diagram and links it by Reference connectors to each selected
 * shape, all as one command on the diagram's command stack. calculateEnabled decides whether the
 * current selection qualifies. run builds the constraint creation command from the first selected
 * part's container and composes the attachment connectors, then selects the new constraint. doRun
 * runs run under a read operation and routes an abandoned action to handle.
 */
package com.ibm.xtools.uml.diagram.internal.ui.actions;

import com.ibm.xtools.common.core.internal.command.CompositeCommand;
import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.presentation.internal.commands.DeferredCreateConnectorViewAndElementCommand;
import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.editparts.ConnectionEditPart;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editparts.INodeEditPart;
import com.ibm.xtools.presentation.internal.requests.CreateConnectorViewAndElementRequest;
import com.ibm.xtools.presentation.internal.requests.CreateViewAndElementRequest;
import com.ibm.xtools.presentation.internal.requests.CreateViewRequest;
import com.ibm.xtools.presentation.internal.ui.actions.AttachedShapeAction;
import com.ibm.xtools.presentation.internal.ui.parts.IDiagramWorkbenchPart;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.core.internal.util.NonEClassType;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.diagram.internal.editparts.MachineDiagramEditPart;
import com.ibm.xtools.uml.diagram.internal.l10n.UMLDiagramResourceManager;
import com.ibm.xtools.uml.ui.internal.utils.ElementTypeImageDescriptor;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.uml2.Element;

public class AddConstraintAction
		extends AttachedShapeAction {

	public AddConstraintAction(IWorkbenchPage page) {
		super(page);
	}

	/**
	 * The inherited init must run first; the label, id, tooltip and constraint-type icon set here
	 * replace whatever it set, and the hover image reuses the same descriptor.
	 */
	public void init() {
		super.init();
		setText(UMLDiagramResourceManager.getI18NString("AddConstraintAction.ActionLabelText")); //$NON-NLS-1$
		setId("addUmlAddAttachableConstraintAction"); //$NON-NLS-1$
		setToolTipText(UMLDiagramResourceManager.getI18NString("AddConstraintAction.ActionToolTipText")); //$NON-NLS-1$
		setImageDescriptor(new ElementTypeImageDescriptor(UMLType.CONSTRAINT));
		setHoverImageDescriptor(getImageDescriptor());
	}

	@Override
	protected boolean calculateEnabled() {
		// An empty selection disables the action; run reads the first selected part, so it needs at
		// least one.
		List parts = getSelectedObjects();
		if (parts.isEmpty())
			return false;
		// Each part must be an INodeEditPart that is also an IGraphicalEditPart, whose parent is
		// not a MachineDiagramEditPart and whose view resolves to a UML Element. The first part
		// that fails returns false, so one unsuitable part disables the whole action.
		for (int i = 0; i < parts.size(); i++) {
			Object object = parts.get(i);
			if (object instanceof INodeEditPart) {
				EditPart container = ((INodeEditPart) object).getParent();
				if (container instanceof MachineDiagramEditPart)
					return false;
				if (object instanceof IGraphicalEditPart) {
					IView view = ((IGraphicalEditPart) object).getView();
					if (!(view.resolveSemanticElement() instanceof Element)) {
						/*
						 * Not supporting attachments via hidden/implicit views
						 */
						return false;
					}
				} else
					return false;
			} else
				return false;
		}
		return true;
	}

	public void run() {
		List selectedEditParts = getSelectedObjects();
		IDiagramWorkbenchPart editor = getDiagramWorkbenchPart();
		IGraphicalEditPart primaryPart = (IGraphicalEditPart) selectedEditParts
			.get(0);

		// For a selected connection the source part becomes primary; the container query and the
		// semantic element used for a single selection then come from that source.
		if (primaryPart instanceof ConnectionEditPart) {
			primaryPart = ((IGraphicalEditPart) ((ConnectionEditPart) primaryPart)
				.getSource());
		}

		// command to create the constraint...
		Command createConstraintCmd;

		CreateViewRequest constraintRequest = null;

		// Only a one-part selection passes a semantic element into the request; for two or more
		// parts the request names just the constraint type.
		if (selectedEditParts.size() == 1) {
			constraintRequest = new CreateViewAndElementRequest(
				UMLType.CONSTRAINT, ((IView) primaryPart.getModel())
					.resolveSemanticElement());
		} else {
			constraintRequest = new CreateViewAndElementRequest(
				UMLType.CONSTRAINT);
		}

		constraintRequest.setLocation(getLocation(selectedEditParts));
		// The location is derived from all selected parts, and the command is obtained from the
		// container of the primary part, not necessarily from every part's container.
		createConstraintCmd = getContainer(primaryPart).getCommand(
			constraintRequest);

		// view adapter for the constraint...
		IAdaptable constraintViewAdapter = (IAdaptable) ((List) constraintRequest
			.getNewObject()).get(0);

		// command to create a constraint attachments...
		CompositeCommand constraintAttachmentCC = new CompositeCommand(
			getToolTipText());

		// loop over selected elements..
		for (Iterator iter = selectedEditParts.iterator(); iter.hasNext();) {
			// One Reference connector request per selected part, each pointing from the
			// still-uncreated constraint, through its adapter, to the part's view; selecting two
			// parts yields two connectors in the composite.
			IGraphicalEditPart targetEditPart = (IGraphicalEditPart) iter
				.next();

			CreateConnectorViewAndElementRequest request = new CreateConnectorViewAndElementRequest(
				NonEClassType.Reference, NonEClassType.Reference
					.getSemanticHint());

			constraintAttachmentCC
				.compose(new DeferredCreateConnectorViewAndElementCommand(
					request, constraintViewAdapter, targetEditPart
						.getView(), editor.getDiagramGraphicalViewer()));
		}

		// Order matters: the constraint command is added first so the constraint exists before its
		// connectors are built, and the proxy lets the composite join the GEF compound as a single
		// undo entry.
		CompoundCommand cc = new CompoundCommand(getToolTipText());
		cc.add(createConstraintCmd);
		cc.add(new EtoolsProxyCommand(constraintAttachmentCC));
		editor.getDiagramEditDomain().getDiagramCommandStack().execute(cc);

		// The new constraint can be selected only after the command stack has executed the
		// compound.
		selectAddedObject(editor.getDiagramGraphicalViewer(),
			constraintRequest);
	}

	/**
	 * Wraps run in OperationUtil.runAsRead; if the action is abandoned, the exception goes to
	 * handle.
	 */
	protected void doRun(IProgressMonitor progressMonitor) {
		try {
			OperationUtil.runAsRead(new Runnable() {
				public void run() {
					AddConstraintAction.this.run();
				}
			});
		} catch (MSLActionAbandonedException e) {
			handle(e);
		}
	}
}
