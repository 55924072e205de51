/*
 * Lets the user expand the diagram with elements related to the selection. setup opens a dialog
 * for relationship types, expansion depth, expansion type and stopping rules, and stores a
 * ShowRelatedElementsRequest. doRun executes that request together with a deferred arrange of the
 * request's related shapes, both inside one compound command. refresh enables the action only for
 * suitable UML-backed shapes in a UML modeling editor. The enablement rules follow the show/hide
 * relationships action, except that associations are skipped and a selected diagram does not
 * enable the action by itself.
 */
package com.ibm.xtools.modeler.ui.editors.internal.actions;

import com.ibm.xtools.common.ui.internal.action.IRepeatableAction;
import com.ibm.xtools.common.ui.internal.action.IRepeatableAction.WorkIndicatorType;
import com.ibm.xtools.common.ui.internal.dialogs.SelectableElement;
import com.ibm.xtools.modeler.internal.ui.dialogs.ShowRelatedElementsDialog;
import com.ibm.xtools.modeler.ui.editors.internal.l10n.ResourceManager;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.requests.ArrangeRequest;
import com.ibm.xtools.presentation.internal.requests.ShowRelatedElementsRequest;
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
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.Behavior;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.InstanceSpecification;

public class ShowRelatedElementsAction
		extends PresentationAction {

	/**
	 * Set by setup and left null after a cancelled dialog, which makes doRun a no-op. doRun also
	 * reads the related shapes from it.
	 */
	private ShowRelatedElementsRequest showRelatedRequest;

	public ShowRelatedElementsAction(IWorkbenchPage workbenchPage) {
		super(workbenchPage);
		setText(ResourceManager
			.getI18NString("ShowRelatedElementsAction.Label")); //$NON-NLS-1$
		setImageDescriptor(ResourceManager.getInstance().getImageDescriptor(
			"showrelatedelements.gif")); //$NON-NLS-1$
	}

	protected SelectableElement getInitialInput() {
		return ShowHideActionsHelper.getInitialInput();
	}

	/**
	 * Supplies the predefined queries offered by the dialog, taken from the shared helper.
	 */
	protected List getPredefinedQueries() {
		return ShowHideActionsHelper.getPredefinedQueries();
	}

	protected void doRun(IProgressMonitor progressMonitor) {
		if (showRelatedRequest != null) {
			IEditorPart editorPart = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow().getActivePage().getActiveEditor();
			Assert.isTrue(editorPart instanceof DiagramEditor);
			DiagramEditor diagramEditor = (DiagramEditor) editorPart;
			Command srec = diagramEditor.getDiagramEditPart().getCommand(
				showRelatedRequest);
			// Here a null command fails the assertion rather than reaching execute.
			Assert.isNotNull(srec);
			// The compound command lets the show-related step and the arrange step run as one
			// execution, under srec's label.
			CompoundCommand cc = new CompoundCommand(srec.getLabel());
			cc.add(srec);
			// Run full arrange all on newly added shapes (if any have been
			// added, through srec)
			ArrangeRequest request = new ArrangeRequest(
				"arrange_deferred"); //$NON-NLS-1$
			// The arrange request receives the related shapes held by the show-related request.
			request.setViewAdaptersToArrange(showRelatedRequest
				.getRelatedShapes());
			Command cmd = diagramEditor.getDiagramEditPart().getCommand(request);
			// A null arrange command is dropped, so the compound then holds srec alone.
			if (cmd != null) {
				cc.add(cmd);
			}
			execute(cc, progressMonitor);
		}
	}

	/**
	 * A selected diagram does not enable this action. Only a non-frame graphical edit part outside
	 * every frame enables it, and it must be backed by a package, classifier, instance
	 * specification, constraint or comment that is neither an association nor a behavior. The
	 * first deciding item wins: an item inside a frame disables the action and a qualifying item
	 * enables it.
	 */
	public void refresh() {
		/* If it's no longer valid, get out */
		if (!(getWorkbenchPage().getActivePart() instanceof IUMLModelingEditor)) {
			setEnabled(false);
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
				// Any frame ancestor ends the check with the action disabled.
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
				if (model instanceof IContainerView) {
					EObject element = ((IContainerView) model)
						.resolveSemanticElement();
					if (element instanceof org.eclipse.uml2.Package
						|| element instanceof Classifier
						|| element instanceof InstanceSpecification
						|| element instanceof Constraint
						|| element instanceof Comment) {
						// Associations are excluded
						if (element instanceof Association) {
							// An association is skipped rather than rejecting the whole selection,
							// so a later qualifying item can still enable the action.
							continue;
						}
						// Behaviors are excluded
						if (!(element instanceof Behavior)) {
							// The first qualifying item enables the action.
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
	 * No target request is used, because the request comes from setup.
	 */
	protected Request createTargetRequest() {
		return null;
	}

	protected boolean isSelectionListener() {
		return true;
	}

	public WorkIndicatorType getWorkIndicatorType() {
		return IRepeatableAction.WorkIndicatorType.CANCELABLE_PROGRESS_MONITOR;
	}

	/**
	 * Discards any earlier request and then opens the dialog on the active shell or, if there is
	 * none, on the workbench window shell. Cancelling returns false and leaves the request null.
	 */
	public boolean setup() {

		super.setup();
		showRelatedRequest = null;
		ShowRelatedElementsDialog dlg = new ShowRelatedElementsDialog(
			(Display.getDefault().getActiveShell() != null) ? Display
				.getDefault().getActiveShell() : PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow().getShell(), getInitialInput(),
			getPredefinedQueries());
		if (dlg.open() != Window.OK) {
			return false;
		}

		// Only the selected relationship types are passed on. Unlike the show/hide action, no list
		// of unselected types is built.
		List relationshipTypesToAdd = ShowHideActionsHelper
			.getCollapsedRelationshipTypesList(dlg
				.getSelectedRelationshipTypes());

		// In argument order, the request carries the selection, the collapsed types, the dialog's
		// expand-indefinitely flag, the expand levels, the expansion type, a fixed false flag, the
		// model list and the stopping list.
		showRelatedRequest = new ShowRelatedElementsRequest(
			getStructuredSelection().toList(), relationshipTypesToAdd, dlg
				.getExpandIndefinitely(), dlg.getExpandLevels(), dlg
				.getExpansionType(), false, dlg.getIModelList(), dlg
				.getStoppingList());
		return true;
	}

	/**
	 * Forces the dialog step through setup.
	 */
	protected boolean needsSetup() {
		return true;
	}
}
