/*
 * Builds and runs a "show related elements" command for the objects in a structured selection.
 * canHandle asks ShowVizRelatedElementsCommand for handlers of the selection, and getCommand runs
 * a dialog runnable inside a read operation. The runnable builds a tree of selectable elements and
 * a list of presets from those handlers, opens the dialog, and on OK turns the user's choices into
 * a request. It then asks the diagram edit part for a command and leaves it in a public field.
 * getCommand executes that command on the active part's diagram command stack under a progress
 * dialog, and itself always returns null.
 */
package com.ibm.xtools.viz.ui.internal.providers.globalActionHandler;

import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.common.ui.internal.action.global.AbstractGlobalActionHandler;
import com.ibm.xtools.common.ui.internal.action.global.IGlobalActionContext;
import com.ibm.xtools.common.ui.internal.dialogs.ExpansionType;
import com.ibm.xtools.common.ui.internal.dialogs.SelectableElement;
import com.ibm.xtools.common.ui.internal.dialogs.ShowRelatedElementsDialog;
import com.ibm.xtools.common.ui.internal.dialogs.ShowRelatedElementsPreset;
import com.ibm.xtools.common.ui.internal.util.DispatchingProgressDialogUtil;
import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.presentation.internal.editparts.DiagramEditPart;
import com.ibm.xtools.presentation.internal.services.layout.LayoutType;
import com.ibm.xtools.presentation.internal.ui.parts.DiagramCommandStack;
import com.ibm.xtools.presentation.internal.ui.parts.IDiagramWorkbenchPart;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.core.internal.l10n.ResourceManager;
import com.ibm.xtools.umlnotation.UMLDiagramKind;
import com.ibm.xtools.viz.ui.internal.UMLVisualizerDebugOptions;
import com.ibm.xtools.viz.ui.internal.UMLVisualizerPlugin;
import com.ibm.xtools.viz.ui.internal.commands.ShowVizRelatedElementsCommand;
import com.ibm.xtools.viz.ui.internal.l10n.VisualizerResourceManager;
import com.ibm.xtools.viz.ui.internal.requests.ShowVizRelatedElementsRequest;
import com.ibm.xtools.viz.ui.internal.services.IVizShowElementsHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import com.ibm.xtools.viz.ui.internal.UMLVisualizerStatusCodes;

/**
 * Information on the "Show Related Elements" request handler
 * 
 */
public final class VizShowRelatedElementsGlobalActionHandler extends
		AbstractGlobalActionHandler {

	/**
	 * Its result is the sreCommand field, which stays null when the dialog is cancelled, when the
	 * part has no diagram edit part, or when the edit part returns no command.
	 */
	protected class ShowRelatedElementsDialogRunnable implements Runnable {

		private List selectedObjects = null;

		private IWorkbenchPart wbPart;

		/**
		 * Public so getCommand can read it after runAsRead returns; null there means nothing is
		 * executed.
		 */
		public Command sreCommand = null;

		public ShowRelatedElementsDialogRunnable(List selectedObjects,
				IWorkbenchPart part) {
			super();
			this.selectedObjects = selectedObjects;
			this.wbPart = part;
		}

		public void run() {
			// getRoot gives the root exactly one child, the "all relationships" node, so every
			// root.getChild(0) below refers to that node.
			SelectableElement root = getRoot();
			List allHandlers = ShowVizRelatedElementsCommand
					.getShowVizRelatedElementsHandlers(selectedObjects);

			Iterator allHandlerIter = allHandlers.iterator();
			SelectableElement child;
			List presets = new ArrayList();
			List handlerPresets = null;

			// The "All" preset is added first, before any handler presets, and is tied to the id
			// of the all-relationships node.
			ShowRelatedElementsPreset preset = new ShowRelatedElementsPreset(
					VisualizerResourceManager
							.getI18NString("VizShowRelatedElementsGlobalActionHandler.SREPresets.All"), //$NON-NLS-1$
					true, ExpansionType.BOTH.getOrdinal(), 1);
			preset.addId(root.getChild(0).getId());
			presets.add(preset);

			while (allHandlerIter.hasNext()) {
				IVizShowElementsHandler thisHandler = (IVizShowElementsHandler) allHandlerIter
						.next();
				// Null entries in the handler list are skipped rather than failing the loop.
				if (thisHandler == null)
					continue;
				// Each handler's element is nested under the all-relationships node. The diagram
				// kind passed in is null when the part is not a diagram part.
				child = thisHandler
						.getSelectableElement(
								getDiagramKindType(wbPart),
								"GetRelatedElements"); //$NON-NLS-1$
				if (child != null) {
					root.getChild(0).addChild(child);
				}
				handlerPresets = thisHandler
						.getPresets(
								getDiagramKindType(wbPart),
								"GetRelatedElements"); //$NON-NLS-1$
				// A handler that returns null presets contributes none.
				if (handlerPresets != null)
					presets.addAll(handlerPresets);
			}

			ShowRelatedElementsDialog dlg = new ShowRelatedElementsDialog(
					wbPart.getSite().getShell(), root, presets);
			// Cancelling the dialog skips all of this, so sreCommand stays null.
			if (dlg.open() == Window.OK) {
				List selectedRelTypes = dlg.getSelectedRelationshipTypes();
				boolean expandIndefinitely = dlg.getExpandIndefinitely();
				int expandLevels = dlg.getExpandLevels();
				boolean consumerToSel = dlg.getConsumerToSelection();
				boolean selectionToSupplier = dlg.getSelectionToSupplier();

				// consumerToSel feeds the request's useIncoming and selectionToSupplier feeds
				// useOutgoing. Filtering is turned off and the default layout is used.
				ShowVizRelatedElementsRequest request = new ShowVizRelatedElementsRequest(
						selectedObjects, selectedRelTypes, expandIndefinitely,
						expandLevels, consumerToSel, selectionToSupplier,
						false, LayoutType.DEFAULT);
				// When the part is not a diagram workbench part there is no diagram edit part
				// and no command is built.
				DiagramEditPart diagramEditPart = getDiagramEditPart(wbPart);
				if (diagramEditPart != null) {
					sreCommand = diagramEditPart.getCommand(request);
				}
			}
		}

		private SelectableElement getRoot() {
			ImageDescriptor allImage = null;

			// Get the image for the "all relationships" item
			try {
				allImage = ResourceManager.getInstance()
						.createImageDescriptor(
								"UMLLabelProvider/UMLIconUnknownElements.gif"); //$NON-NLS-1$
			} catch (Exception e) {
				Trace.catching(UMLVisualizerPlugin.getInstance(),
						UMLVisualizerDebugOptions.EXCEPTIONS_CATCHING,
						this.getClass(), "getRoot", //$NON-NLS-1$
						e);
				Log.warning(UMLVisualizerPlugin.getInstance(),
						UMLVisualizerStatusCodes.RESOURCE_FAILURE, e.getMessage(), e);
				// After tracing and logging, the failed assertion throws, so getRoot never builds
				// a tree with a missing icon.
				Assert.isTrue(false);
			}

			// Create the root
			SelectableElement rootElement = new SelectableElement("", "", null, //$NON-NLS-1$ //$NON-NLS-2$
					null);

			// Create an item for all relationships
			SelectableElement allRelationshipsElement = new SelectableElement(
					"com.ibm.xtools.viz.ui.All_Relationships", //$NON-NLS-1$
					VisualizerResourceManager
							.getI18NString("SelectableElementHelper.All_relationships"), //$NON-NLS-1$
					allImage, null);
			rootElement.addChild(allRelationshipsElement);

			return rootElement;
		}

	}

	/**
	 * @see com.ibm.xtools.common.ui.internal.action.global.IGlobalActionHandler#getCommand(com.ibm.xtools.common.ui.internal.action.global.IGlobalActionContext)
	 */
	public ICommand getCommand(IGlobalActionContext cntxt) {
		// A selection that is not structured gives null here, and nothing is shown or executed.
		List selectedObjects = getSelectedObjects(cntxt.getSelection());
		if (selectedObjects != null) {
			ShowRelatedElementsDialogRunnable dialogRunnable = new ShowRelatedElementsDialogRunnable(
					selectedObjects, cntxt.getActivePart());
			try {
				// An abandoned action is only traced, and whatever sreCommand holds afterwards is
				// still used below.
				OperationUtil.runAsRead(dialogRunnable);
			} catch (MSLActionAbandonedException e) {
				Trace.catching(
						UMLVisualizerPlugin.getInstance(),
						UMLVisualizerDebugOptions.EXCEPTIONS_CATCHING,
						this.getClass(), "getCommand", e); //$NON-NLS-1$
			}
			// Copied into a final local so the anonymous runnable can capture it.
			final Command sreCommand = dialogRunnable.sreCommand;
			if (sreCommand != null) {
				DispatchingProgressDialogUtil
						.runWithDispatchingProgressDialog(new IRunnableWithProgress() {

							public void run(IProgressMonitor monitor) {
								// The active part is looked up again when the runnable runs, not
								// taken from the context passed to getCommand.
								IWorkbenchPart activePart = PlatformUI
										.getWorkbench()
										.getActiveWorkbenchWindow()
										.getActivePage().getActivePart();
								DiagramCommandStack adapter = (DiagramCommandStack) activePart
										.getAdapter(CommandStack.class);
								// The instanceof test also rejects a null adapter, so a part
								// without a command stack silently does nothing.
								if (adapter instanceof DiagramCommandStack) {
									adapter.execute(
											sreCommand, monitor);
								}
							}
						});
			}
		}
		// The command has already been executed above, so nothing is handed back to the caller.
		return null;
	}

	/**
	 * @see com.ibm.xtools.common.ui.internal.action.global.IGlobalActionHandler#canHandle(com.ibm.xtools.common.ui.internal.action.global.IGlobalActionContext)
	 */
	public boolean canHandle(IGlobalActionContext cntxt) {
		List selectedObjects = getSelectedObjects(cntxt.getSelection());
		if (selectedObjects != null) {
			List unhandledObjects = new ArrayList();
			List allHandlers = ShowVizRelatedElementsCommand
					.getShowVizRelatedElementsHandlers(selectedObjects,
							unhandledObjects);

			// Both conditions must hold. For example, with three selected objects of which one is
			// left in unhandledObjects, the result is false even though handlers were found.
			if (allHandlers.size() > 0 && unhandledObjects.isEmpty()) {
				return true;
			}
			return false;
		}
		return false;
	}

	private List getSelectedObjects(ISelection selection) {
		if (selection instanceof IStructuredSelection) {
			IStructuredSelection structSel = (IStructuredSelection) selection;
			// An empty structured selection yields an empty list, not null, so the callers go on
			// to the handler lookup with no objects.
			return structSel.toList();
		}
		return null;
	}

	protected DiagramEditPart getDiagramEditPart(IWorkbenchPart part) {
		DiagramEditPart diagramEditPart = null;
		// Any other kind of part yields null, which both getDiagramKindType and the runnable treat
		// as "no diagram".
		if (part instanceof IDiagramWorkbenchPart) {
			IDiagramWorkbenchPart diagWbPart = (IDiagramWorkbenchPart) part;
			diagramEditPart = diagWbPart.getDiagramEditPart();
		}
		return diagramEditPart;
	}

	/**
	 * Returns null unless the part's edit part has a view that is an IDiagramView. In that case
	 * the view's semantic type is mapped through UMLDiagramKind.get.
	 */
	protected UMLDiagramKind getDiagramKindType(IWorkbenchPart part) {
		UMLDiagramKind diagramKindType = null;
		DiagramEditPart dEditPart = getDiagramEditPart(part);
		if (dEditPart != null) {
			IView view = dEditPart.getView();
			if (view instanceof IDiagramView) {
				diagramKindType = UMLDiagramKind
						.get(((IDiagramView) view).getSemanticType());
			}
		}
		return diagramKindType;
	}

}
