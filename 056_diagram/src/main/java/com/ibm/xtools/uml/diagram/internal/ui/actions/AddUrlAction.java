/*
 * Adds a UML URL element to the diagram and attaches it by Reference connectors to each selected
 * shape. It reuses AddCommentAction's enablement checks and overrides init and run so the created
 * element is of the URL type. run builds the URL creation command from the primary part's
 * container, composes the connectors and executes both as one compound. doRun repeats the
 * read-operation wrapper.
 */
package com.ibm.xtools.uml.diagram.internal.ui.actions;

import com.ibm.xtools.common.core.internal.command.CompositeCommand;
import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.presentation.internal.commands.DeferredCreateConnectorViewAndElementCommand;
import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.editparts.ConnectionEditPart;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.requests.CreateConnectorViewAndElementRequest;
import com.ibm.xtools.presentation.internal.requests.CreateViewAndElementRequest;
import com.ibm.xtools.presentation.internal.requests.CreateViewRequest;
import com.ibm.xtools.presentation.internal.ui.parts.IDiagramWorkbenchPart;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.core.internal.util.NonEClassType;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.diagram.internal.l10n.UMLDiagramResourceManager;
import com.ibm.xtools.uml.ui.internal.utils.ElementTypeImageDescriptor;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.ui.IWorkbenchPage;

public class AddUrlAction
		extends AddCommentAction {

	public AddUrlAction(IWorkbenchPage page) {
		super(page);
	}

	/**
	 * super.init sets the comment label, id, tooltip and icon, and every one of them is replaced
	 * here with its URL counterpart.
	 */
	public void init() {
		super.init();
		setText(UMLDiagramResourceManager.getI18NString("AddUrlAction.ActionLabelText")); //$NON-NLS-1$
		setId("addUmlAddAttachableUrlAction"); //$NON-NLS-1$
		setToolTipText(UMLDiagramResourceManager.getI18NString("AddUrlAction.ActionToolTipText")); //$NON-NLS-1$
		setImageDescriptor(new ElementTypeImageDescriptor(UMLType.URL));
		setHoverImageDescriptor(getImageDescriptor());
	}

	public void run() {
		List selectedEditParts = getSelectedObjects();
		IDiagramWorkbenchPart editor = getDiagramWorkbenchPart();
		// run reads the first selected part, so it needs a selection of at least one; the
		// inherited enablement refuses an empty one.
		IGraphicalEditPart primaryPart = (IGraphicalEditPart) selectedEditParts
			.get(0);

		// When the first selected part is a connection, its source part takes over as the primary
		// part.
		if (primaryPart instanceof ConnectionEditPart) {
			primaryPart = ((IGraphicalEditPart) ((ConnectionEditPart) primaryPart)
				.getSource());
		}

		// command to create the url...
		Command createCommentCmd;

		CreateViewRequest urlRequest = null;

		// A single selection hands its semantic element to the request; for example, two selected
		// parts give a request carrying only UMLType.URL.
		if (selectedEditParts.size() == 1) {
			urlRequest = new CreateViewAndElementRequest(UMLType.URL,
				((IView) primaryPart.getModel()).resolveSemanticElement());
		} else {
			urlRequest = new CreateViewAndElementRequest(UMLType.URL);
		}

		urlRequest.setLocation(getLocation(selectedEditParts));
		// The new-object list of urlRequest is read only after getCommand has been called on the
		// container, and its first entry serves as the adapter for the connectors.
		createCommentCmd = getContainer(primaryPart).getCommand(urlRequest);

		// view adapter for the url...
		IAdaptable constraintViewAdapter = (IAdaptable) ((List) urlRequest
			.getNewObject()).get(0);

		// command to create a url attachments...
		CompositeCommand urlAttachmentCC = new CompositeCommand(
			getToolTipText());

		// loop over selected elements..
		for (Iterator iter = selectedEditParts.iterator(); iter.hasNext();) {
			// Every selected part, including the primary one, gets its own Reference connector
			// from the URL's adapter to that part's view.
			IGraphicalEditPart targetEditPart = (IGraphicalEditPart) iter
				.next();

			CreateConnectorViewAndElementRequest request = new CreateConnectorViewAndElementRequest(
				NonEClassType.Reference, NonEClassType.Reference
					.getSemanticHint());

			urlAttachmentCC
				.compose(new DeferredCreateConnectorViewAndElementCommand(
					request, constraintViewAdapter, targetEditPart
						.getView(), editor.getDiagramGraphicalViewer()));
		}

		// The URL creation command runs before the proxied attachment composite, and the command
		// stack executes both as one undoable unit labelled with the tooltip.
		CompoundCommand cc = new CompoundCommand(getToolTipText());
		cc.add(createCommentCmd);
		cc.add(new EtoolsProxyCommand(urlAttachmentCC));
		editor.getDiagramEditDomain().getDiagramCommandStack()
			.execute(cc);

		selectAddedObject(editor.getDiagramGraphicalViewer(),
			urlRequest);
	}

	/**
	 * Runs run under OperationUtil.runAsRead, and hands an MSLActionAbandonedException to handle.
	 */
	protected void doRun(IProgressMonitor progressMonitor) {
		try {
			OperationUtil.runAsRead(new Runnable() {
				public void run() {
					AddUrlAction.this.run();
				}
			});
		} catch (MSLActionAbandonedException e) {
			handle(e);
		}
	}
}
