/*
 * Offers a show/hide relationships action for a selection of visualization elements or for a whole
 * visualization diagram. canHandle decides whether the selection qualifies, then getCommand builds
 * a ShowHideRelationshipsDialogRunnable, runs it under OperationUtil.runAsRead to show the dialog
 * and build a GEF command, and executes that command itself on the active part's
 * DiagramCommandStack inside a progress dialog. The static commandStackClass caches the looked-up
 * CommandStack class across every instance.
 */
package com.ibm.xtools.viz.ui.internal.providers.globalActionHandler;

import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.common.ui.internal.action.global.AbstractGlobalActionHandler;
import com.ibm.xtools.common.ui.internal.action.global.IGlobalActionContext;
import com.ibm.xtools.common.ui.internal.dialogs.SelectableElement;
import com.ibm.xtools.common.ui.internal.dialogs.ShowHideRelationshipsDialog;
import com.ibm.xtools.common.ui.internal.util.DispatchingProgressDialogUtil;
import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.presentation.internal.editparts.DiagramEditPart;
import com.ibm.xtools.presentation.internal.editparts.GraphicalEditPart;
import com.ibm.xtools.presentation.internal.editparts.ShapeNodeEditPart;
import com.ibm.xtools.presentation.internal.ui.parts.DiagramCommandStack;
import com.ibm.xtools.presentation.internal.ui.parts.IDiagramWorkbenchPart;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.core.internal.l10n.ResourceManager;
import com.ibm.xtools.uml.diagram.internal.ui.parts.IUMLVisualizationEditor;
import com.ibm.xtools.umlnotation.UMLDiagramKind;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.ui.internal.UMLVisualizerDebugOptions;
import com.ibm.xtools.viz.ui.internal.UMLVisualizerPlugin;
import com.ibm.xtools.viz.ui.internal.commands.ShowVizRelatedElementsCommand;
import com.ibm.xtools.viz.ui.internal.l10n.VisualizerResourceManager;
import com.ibm.xtools.viz.ui.internal.requests.ShowHideVizRelationshipsRequest;
import com.ibm.xtools.viz.ui.internal.services.IVizShowElementsHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import com.ibm.xtools.viz.ui.internal.UMLVisualizerStatusCodes;

/**
 * Provides a global action handler to perform an ShowHideRelationshipsAction
 * with an already selected visualization element.
 */
public final class VizShowHideRelationshipsGlobalActionHandler
		extends AbstractGlobalActionHandler {

	/**
	 * Runnable that opens the show/hide relationships dialog and builds the
	 * command for the chosen relationship types.
	 */
	protected class ShowHideRelationshipsDialogRunnable implements Runnable {

		/**
		 * Either the caller's list, kept by reference, or, when a diagram was selected, a new
		 * Vector of the diagram's shape node edit parts that resolve to an IVizElement.
		 */
		private List selectedObjects;

		private IWorkbenchPart wbPart;

		/**
		 * Read by getCommand after run returns; stays null when the dialog is cancelled or the
		 * part has no diagram edit part.
		 */
		public Command shrCommand = null;

		public ShowHideRelationshipsDialogRunnable(List selectedObjects,
				IWorkbenchPart part) {
            //
            // Make sure selected objects are visual editor related
            //
            if (selectedObjects.get(0) instanceof DiagramEditPart) {
                DiagramEditPart diagramEditPart =
                    (DiagramEditPart)(selectedObjects.get(0));

                this.selectedObjects = new Vector();
                // Only direct children of the diagram are scanned, and each is cast to
                // GraphicalEditPart; nested shapes are not visited.
                List shapes = diagramEditPart.getChildren();
                if (shapes != null) {
                    Iterator shapesIter = shapes.iterator();
                    while (shapesIter.hasNext()) {
                        GraphicalEditPart graphicalEditPart =
                            (GraphicalEditPart)(shapesIter.next());
                        if (graphicalEditPart instanceof ShapeNodeEditPart) {
                            ShapeNodeEditPart shapeEPart =
                                (ShapeNodeEditPart)(graphicalEditPart);
                            EObject element = ((IShapeView)(shapeEPart
                                .getModel())).resolveSemanticElement();
                            if (element instanceof IVizElement) {
                                this.selectedObjects.add(shapeEPart);
                            }
                        }
                    }
                }
            } else {
                this.selectedObjects = selectedObjects;
            }
			this.wbPart = part;
		}

		public void run() {

			// The root's child 0 is the All relationships node, so each handler's element is added
			// beneath it.
			SelectableElement root = getRoot();

			List allHandlers = ShowVizRelatedElementsCommand
					.getShowVizRelatedElementsHandlers(selectedObjects);
			Iterator allHandlerIter = allHandlers.iterator();
			while (allHandlerIter.hasNext()) {

				IVizShowElementsHandler thisHandler = 
					(IVizShowElementsHandler) allHandlerIter.next();

				// Handler lists may hold null entries, which contribute nothing to the dialog.
				if (thisHandler == null) {
					continue;
				}

				// The diagram kind is null when the part is not a diagram workbench part; the
				// handler receives it as is.
				SelectableElement child = thisHandler
					.getSelectableElement(
						getDiagramKindType(wbPart), 
						"FilterRelationships"); //$NON-NLS-1$

				if (child != null) {
					root.getChild(0).addChild(child);
				}
			}
			ShowHideRelationshipsDialog dlg = new ShowHideRelationshipsDialog(
					wbPart.getSite().getShell(), root);
			// Only OK builds a request; both selected and unselected relationship types are passed
			// so the command can show some and hide others.
			if (dlg.open() == dlg.OK) {
				List selectedRelTypes = dlg.getSelectedRelationshipTypes();
				List unselectedRelTypes = dlg.getUnselectedRelationshipTypes();
				ShowHideVizRelationshipsRequest request = 
					new ShowHideVizRelationshipsRequest(
						selectedObjects, selectedRelTypes, 
						unselectedRelTypes);
				// When the part is not a diagram workbench part there is no diagram edit part
				// and no command is built.
				DiagramEditPart diagramEditPart = getDiagramEditPart(wbPart);
				if (diagramEditPart != null) {
					shrCommand = diagramEditPart.getCommand(request);
				}
			}
		}

		private SelectableElement getRoot() {
			ImageDescriptor allImage = null;
			// If the icon cannot be created, the failure is traced and logged and then
			// Assert.isTrue(false) throws, so the root is never built without its image.
			try {
				allImage = ResourceManager.getInstance().createImageDescriptor(
						"UMLLabelProvider/UMLIconUnknownElements.gif"); //$NON-NLS-1$
			} catch (Exception e) {
				Trace
						.catching(
								UMLVisualizerPlugin.getInstance(),
								UMLVisualizerDebugOptions.EXCEPTIONS_CATCHING,
								getClass(), "getRoot", e); //$NON-NLS-1$
				Log.warning(UMLVisualizerPlugin.getInstance(), UMLVisualizerStatusCodes.RESOURCE_FAILURE, e
						.getMessage(), e);
				Assert.isTrue(false);
			}
			// The root has empty id and name and serves only as the container for the All
			// relationships node.
			SelectableElement rootElement = new SelectableElement("", "", null,
					null);
			SelectableElement allRelationshipsElement = new SelectableElement(
				"com.ibm.xtools.viz.ui.All_Relationships", //$NON-NLS-1$
				VisualizerResourceManager.getI18NString(
					"SelectableElementHelper.All_relationships"), //$NON-NLS-1$
					allImage, null);
			rootElement.addChild(allRelationshipsElement);
			return rootElement;
		}
	}

	/**
	 * @see com.ibm.xtools.common.ui.internal.action.global.IGlobalActionHandler#getCommand(
	 *      com.ibm.xtools.common.ui.internal.action.global.IGlobalActionContext)
	 */
	public ICommand getCommand(IGlobalActionContext cntxt) {

		List selectedObjects = getSelectedObjects(cntxt.getSelection());
		// A null list, from a non-structured selection, or an empty one skips the dialog entirely.
		if (selectedObjects != null && !selectedObjects.isEmpty()) {

			ShowHideRelationshipsDialogRunnable dialogRunnable = 
				new ShowHideRelationshipsDialogRunnable(selectedObjects, cntxt
					.getActivePart());
			try {
				// If the read operation is abandoned, the exception is only traced and shrCommand
				// keeps whatever run had set, usually null, so nothing is executed.
				OperationUtil.runAsRead(dialogRunnable);
			} catch (MSLActionAbandonedException e) {
				Trace
					.catching(
						UMLVisualizerPlugin.getInstance(),
						UMLVisualizerDebugOptions.EXCEPTIONS_CATCHING, this
							.getClass(), "getCommand", e); //$NON-NLS-1$
			}
			// Copied to a final local so the anonymous runnable below can use it.
			final Command shrCommand = dialogRunnable.shrCommand;

			if (shrCommand != null)  {
				DispatchingProgressDialogUtil
					.runWithDispatchingProgressDialog(new IRunnableWithProgress(){
						public void run(IProgressMonitor monitor) {
							
							// The target part is fetched from the workbench when the runnable
							// runs, not taken from the context.
							IWorkbenchPart activePart = 
								PlatformUI.getWorkbench()
									.getActiveWorkbenchWindow()
									.getActivePage()
									.getActivePart();
							// First use loads CommandStack by name and stores it in the static
							// field; later calls reuse the cached class. A missing class becomes a
							// NoClassDefFoundError.
							final Class c;
							if (commandStackClass != null) {
								c = commandStackClass;
							} else {
								try {
									c = Class
										.forName("org.eclipse.gef.commands.CommandStack"); //$NON-NLS-1$
								} catch (ClassNotFoundException e1) {
									throw new NoClassDefFoundError(
										e1.getMessage());
								}
								commandStackClass = c;
							}
							DiagramCommandStack adapter = 
								(DiagramCommandStack) activePart
									.getAdapter(c);
							// Skips execution when the part returns no command stack adapter
							// (null).
							if (adapter instanceof DiagramCommandStack) {
								adapter
										.execute(shrCommand, monitor);
							}
						}});
			}
		}
		// Always null: the command has already been executed here rather than handed back to the
		// caller.
		return null;
	}

	/**
	 * @see com.ibm.xtools.common.ui.internal.action.global.IGlobalActionHandler#canHandle(
	 *      com.ibm.xtools.common.ui.internal.action.global.IGlobalActionContext)
	 */
	public boolean canHandle(IGlobalActionContext cntxt) {

		List selectedObjects = getSelectedObjects(cntxt.getSelection());
		if (selectedObjects != null && !selectedObjects.isEmpty()) {
			// A selected diagram qualifies only inside an IUMLVisualizationEditor; otherwise it
			// falls through to the per-object handler check.
			if (selectedObjects.get(0) instanceof DiagramEditPart) {
				if (cntxt.getActivePart() instanceof IUMLVisualizationEditor) {
					return true;
				}
			}
			List unhandledObjects = new ArrayList();
			List allHandlers = ShowVizRelatedElementsCommand
					.getShowVizRelatedElementsHandlers(selectedObjects,
							unhandledObjects);
			// Every selected object must be handled: with three objects of which one gets no
			// handler, unhandledObjects is non-empty and the result is false.
			if (allHandlers.size() > 0 && unhandledObjects.isEmpty()) {
				return true;
			}
			return false;
		}
		return false;
	}

	/**
	 * Return the selected objects as a list.
	 */
	private List getSelectedObjects(ISelection selection) {
		// Non-structured selections yield null, which both callers treat as nothing selected.
		if (selection instanceof IStructuredSelection) {
			IStructuredSelection structSel = 
				(IStructuredSelection) selection;
			return structSel.toList();
		}
		return null;
	}

	/**
	 * @return if found return DiagramEditPart, otherwise return null;
	 */
	protected DiagramEditPart getDiagramEditPart(IWorkbenchPart part) {
		// Returns null for parts that are not diagram workbench parts, which makes run skip
		// building the command.
		if (part instanceof IDiagramWorkbenchPart) {
			IDiagramWorkbenchPart diagWbPart = (IDiagramWorkbenchPart) part;
			return diagWbPart.getDiagramEditPart();
		}
		return null;
	}

	/**
	 * @return if found return diagram kind type, otherwise return null;
	 */
	protected UMLDiagramKind getDiagramKindType(IWorkbenchPart part) {

		// Maps the diagram view's semantic type through UMLDiagramKind.get; the result stays null
		// when there is no diagram edit part or its view is not an IDiagramView.
		UMLDiagramKind diagramKindType = null;
		DiagramEditPart dEditPart = getDiagramEditPart(part);
		if (dEditPart != null) {
			IView view = dEditPart.getView();
			if (view instanceof IDiagramView) {
				diagramKindType = UMLDiagramKind.get(
					((IDiagramView) view).getSemanticType());
			}
		}
		return diagramKindType;
	}

    /**
     * Shared by all instances and filled lazily inside getCommand's progress runnable; starts as
     * null until the first command is executed.
     */
    static Class commandStackClass;

}
