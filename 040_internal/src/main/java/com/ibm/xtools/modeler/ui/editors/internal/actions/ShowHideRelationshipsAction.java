/*
 * Enables a show/hide relationships command for selected diagram elements, asks the user which
 * relationship types to show and which to hide, and runs the resulting request against the active
 * diagram. refresh decides whether the action is enabled from the active part and the current
 * selection. setup opens the dialog and stores a request, built from the selection and the chosen
 * types, in showHideRequest. doRun relies on that field being set by a successful setup: it asks
 * the diagram edit part for a command and executes it with the progress monitor.
 */
package com.ibm.xtools.modeler.ui.editors.internal.actions;

import com.ibm.xtools.common.ui.internal.action.IRepeatableAction;
import com.ibm.xtools.common.ui.internal.action.IRepeatableAction.WorkIndicatorType;
import com.ibm.xtools.common.ui.internal.dialogs.SelectableElement;
import com.ibm.xtools.common.ui.internal.dialogs.ShowHideRelationshipsDialog;
import com.ibm.xtools.modeler.ui.editors.internal.l10n.ResourceManager;
import com.ibm.xtools.presentation.internal.editparts.DiagramEditPart;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.requests.ShowHideRelationshipsRequest;
import com.ibm.xtools.presentation.internal.ui.actions.PresentationAction;
import com.ibm.xtools.presentation.internal.ui.parts.DiagramEditor;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.uml.diagram.internal.editparts.BaseFrameEditPart;
import com.ibm.xtools.uml.diagram.internal.ui.parts.IUMLModelingEditor;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.Behavior;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.InstanceSpecification;
import org.eclipse.uml2.Relationship;

public class ShowHideRelationshipsAction
		extends PresentationAction {

	/**
	 * Built by setup from the dialog result. It is null before any setup and after a cancelled
	 * dialog, and in either case doRun does nothing.
	 */
	private ShowHideRelationshipsRequest showHideRequest;

	/**
	 * The label and icon come from the editor's resource manager.
	 */
	public ShowHideRelationshipsAction(IWorkbenchPage workbenchPage) {
		super(workbenchPage);
		setText(ResourceManager
				.getI18NString("ShowHideRelationshipsAction.Label")); //$NON-NLS-1$
		setImageDescriptor(ResourceManager.getInstance().getImageDescriptor(
				"showhiderelationships.gif")); //$NON-NLS-1$
	}

	protected SelectableElement getInitialInput() {
		return ShowHideActionsHelper.getInitialInput();
	}

	/**
	 * The command comes from the diagram edit part of the active editor, not from this action's
	 * page, and the code asserts that the active editor is a DiagramEditor.
	 */
	protected void doRun(IProgressMonitor progressMonitor) {
		if (showHideRequest != null) {
			IEditorPart editorPart = PlatformUI.getWorkbench()
					.getActiveWorkbenchWindow().getActivePage().getActiveEditor();
			Assert.isTrue(editorPart instanceof DiagramEditor);
			DiagramEditor diagramEditor = (DiagramEditor) editorPart;
			
			// The request goes to the diagram edit part as a whole, and the selected parts travel
			// inside the request itself.
			Command shrc = diagramEditor.getDiagramEditPart().getCommand(
					showHideRequest);
			execute(shrc, progressMonitor);
		}
	}

	/**
	 * The action is enabled when a UML modeling editor is active and either the first selected
	 * item is a diagram edit part or a selected non-frame graphical edit part, lying outside every
	 * frame, shows a package, classifier, instance specification, relationship, constraint or
	 * comment that is not a behavior. The first item that decides wins. Example: if a framed class
	 * shape comes before a free class shape, the action is disabled.
	 */
	public void refresh() {
		/* If it's no longer valid, get out */
		if (!(getWorkbenchPage().getActivePart() instanceof IUMLModelingEditor)) {
			setEnabled(false);
			return;
		}
		/* A selected diagram always enables the action */
		if (getStructuredSelection().getFirstElement() instanceof DiagramEditPart) {
			setEnabled(true);
			return;
		}

		Iterator it = getStructuredSelection().toList().iterator();
		while (it.hasNext()) {
			Object obj = it.next();
			/*
			 * Only graphical edit parts that are not frames are considered
			 */
			if (obj instanceof IGraphicalEditPart
					&& (!(obj instanceof BaseFrameEditPart))) {
				/* Disable if the edit part is nested inside a frame */
				IGraphicalEditPart editPart = (IGraphicalEditPart) obj;
				// Walks every ancestor up to the root. A single frame ancestor disables the action
				// at once, even if later items would qualify.
				for (EditPart parent = editPart.getParent(); parent != null; parent = parent
						.getParent()) {
					if (parent instanceof BaseFrameEditPart) {
						setEnabled(false);
						return;
					}
				}
				/*
				 * Now we look to see whether the EditPart is based on a UML
				 * element
				 */
				Object model = editPart.getModel();
				// Only container views are resolved. An edit part whose model is anything else is
				// skipped without a decision.
				if (model instanceof IContainerView) {
					EObject element = ((IContainerView) model)
							.resolveSemanticElement();
					if (element instanceof org.eclipse.uml2.Package
							|| element instanceof Classifier
							|| element instanceof InstanceSpecification
							|| element instanceof Relationship
							|| element instanceof Constraint
							|| element instanceof Comment) {
						// Behaviors are excluded
						if (!(element instanceof Behavior)) {
							// The first qualifying item enables the action, and the remaining
							// items are not checked.
							setEnabled(true);
							return;
						}
					}
				}
			}
		}
		/*
		 * If the objects selected don't meet the criteria for enablement then
		 * disable
		 */
		setEnabled(false);
	}

	/**
	 * No target request is used here, because the request is built in setup.
	 */
	protected Request createTargetRequest() {
		return null;
	}

	protected boolean isSelectionListener() {
		return true;
	}

	/**
	 * Asks for a cancelable progress monitor for the work done in doRun.
	 */
	public WorkIndicatorType getWorkIndicatorType() {
		return IRepeatableAction.WorkIndicatorType.CANCELABLE_PROGRESS_MONITOR;
	}

	/**
	 * Clears any earlier request before the dialog opens, so a cancelled dialog, which returns
	 * false, leaves doRun with nothing to execute. The dialog is parented to the active shell, or
	 * to the workbench window shell when no shell is active.
	 */
	public boolean setup() {

		super.setup();
		showHideRequest = null;
		ShowHideRelationshipsDialog dlg = new ShowHideRelationshipsDialog(
				(Display.getDefault().getActiveShell() != null) ? Display
						.getDefault().getActiveShell() : PlatformUI
						.getWorkbench().getActiveWorkbenchWindow().getShell(),
				getInitialInput());
		if (dlg.open() != Window.OK) {
			return false;
		}

		// The selected types become the show list and the unselected types the hide list. Each
		// list is collapsed by the helper before use.
		List relationshipTypesToShow = ShowHideActionsHelper
				.getCollapsedRelationshipTypesList(dlg
						.getSelectedRelationshipTypes());
		List relationshipTypesToHide = ShowHideActionsHelper
				.getCollapsedRelationshipTypesList(dlg
						.getUnselectedRelationshipTypes());

		// The request pairs the current selection with both type lists.
		showHideRequest = new ShowHideRelationshipsRequest(
				getStructuredSelection().toList(), relationshipTypesToShow,
				relationshipTypesToHide);
		return true;
	}

	/**
	 * Returning true tells the base action that setup, with its dialog, is required.
	 */
	protected boolean needsSetup() {
		return true;
	}
}
