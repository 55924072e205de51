/*
 * Turns a "drop_viz_objects" request on a diagram into a command that creates model elements for
 * the dropped objects and then places them. understandsRequest resolves a target edit part and
 * checks that VizUIService has a handler for each dropped object for the host's diagram kind.
 * getDropObjectsCommand asks those handlers for the elements to create, builds one descriptor per
 * element, asks the target for a semantic command for each, and wraps them all in a
 * DropWrapperCommand. If any single element fails, the whole drop becomes unexecutable, and other
 * request types get null.
 */
package com.ibm.xtools.viz.ui.internal.vizedit.editpolicies;

import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.commands.SemanticCreateCommand;
import com.ibm.xtools.presentation.internal.editparts.DiagramEditPart;
import com.ibm.xtools.presentation.internal.editparts.ShapeCompartmentEditPart;
import com.ibm.xtools.presentation.internal.requests.SemanticWrapperRequest;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateElementRequest.ElementDescriptor;
import com.ibm.xtools.uml.diagram.internal.editparts.MachineDiagramEditPart;
import com.ibm.xtools.umlnotation.UMLDiagramKind;
import com.ibm.xtools.viz.ui.internal.requests.AdaptPSMElementRequest;
import com.ibm.xtools.viz.ui.internal.requests.DropVizObjectsRequest;
import com.ibm.xtools.viz.ui.internal.requests.VizRequestTypes;
import com.ibm.xtools.viz.ui.internal.services.IVizUIHandler;
import com.ibm.xtools.viz.ui.internal.services.VizUIService;
import com.ibm.xtools.viz.ui.internal.util.Util;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gef.editpolicies.GraphicalEditPolicy;
import org.eclipse.swt.dnd.DND;

public class VisualEditPolicy extends GraphicalEditPolicy 
		implements VizRequestTypes {

	public Command getCommand(Request request) {
		if (understandsRequest(request) 
				&& "drop_viz_objects".equals(request.getType())) { //$NON-NLS-1$
			DropVizObjectsRequest dndRequest = 
					(DropVizObjectsRequest) request;
			dndRequest.setRequiredDetail(getRequiredDragDetail(dndRequest));
			return getDropObjectsCommand(dndRequest);
		}
		
		return null;
	}


	public boolean understandsRequest(Request req) {
		// Any request of this type is assumed to be a DropVizObjectsRequest, so the cast below
		// fails otherwise.
		if ("drop_viz_objects".equals(req.getType())) { //$NON-NLS-1$
			EditPart targetEditPart = resolveTarget(req);
			if (targetEditPart == null)
				return false;
			
			DropVizObjectsRequest dndRequest = 
				(DropVizObjectsRequest) req;
			dndRequest.setRequiredDetail(getRequiredDragDetail(dndRequest));

			return canHandleDropRequest(dndRequest);
		}
		
		return false;
	}
	
	public EditPart getTargetEditPart(Request request) {
		return (understandsRequest(request) ? 
				resolveTarget(request) 
				: null);
	}
	
	private EditPart resolveTarget(Request request) {
		EditPart target = getHost();
		
		// On a machine diagram the target is the first child, or that child's first
		// ShapeCompartmentEditPart if it has one; a machine diagram with no children keeps the
		// host. Any other DiagramEditPart yields no target, so drops on it are not understood.
		// Hosts that are not diagrams are their own target.
		if (target instanceof MachineDiagramEditPart) {
			// On a machine diagram use the first child, and its shape
			//	compartment if it has one
			List children = target.getChildren();
			
			if (!children.isEmpty()) {
				target = (EditPart)children.get(0);
				
				for (Object child : target.getChildren()) {
					if (child instanceof ShapeCompartmentEditPart) {
						target = (EditPart)child;
							break;
					}
				}	
			}
		} else if (target instanceof DiagramEditPart) {
			target = null;
		}
		
		return target;
	}
	
	protected UMLDiagramKind getTargetDiagramKind() {
		// The diagram kind is read through OperationUtil.runAsRead, with the lookup running inside
		// the MRunnable.
		UMLDiagramKind diagramKind = (UMLDiagramKind) OperationUtil.runAsRead(new MRunnable() {
			public Object run() {
				return Util.getDiagramKindType(getHost());
			}
		});
		return diagramKind;
	}

	/**
	 * Always a link drop here; subclasses can override this because it is protected.
	 */
	protected int getRequiredDragDetail(Request request) {
		return DND.DROP_LINK;
	}
	

	protected Command getDropObjectsCommand(DropVizObjectsRequest dropRequest) {
		
		// getTargetEditPart runs understandsRequest again, so the handler check is repeated before
		// anything is built.
		EditPart target = getTargetEditPart(dropRequest);
		if (target == null) 
			return UnexecutableCommand.INSTANCE;
			
		List uiObjects = dropRequest.getObjects();
		
		// Get all the needed descriptors of domain elements
		Set allPSMElements = getDescriptors(uiObjects, getTargetDiagramKind());
		
		Iterator iter = allPSMElements.iterator();
		
		CompoundCommand cc = new CompoundCommand("Visualize Objects"); //$NON-NLS-1$
		
		while(iter.hasNext()) {
			ElementDescriptor descriptor = (ElementDescriptor)iter.next();
			AdaptPSMElementRequest adaptRequest = (AdaptPSMElementRequest) descriptor.getAdapter(AdaptPSMElementRequest.class);
			
			// One descriptor without a request descriptor aborts the whole drop rather than
			// skipping that element.
			if (adaptRequest.getRequestDescriptor() == null)
				return UnexecutableCommand.INSTANCE;
			
			Command semanticElementCommand = getTargetCommand(
					new SemanticWrapperRequest(adaptRequest), target);
			
			// If the semantic element command cant execute then stop.
			if (semanticElementCommand == null || !semanticElementCommand.canExecute()) {
				return UnexecutableCommand.INSTANCE;
			}
			
			// Semantic create adds it to the model using the command provided
			SemanticCreateCommand semanticCommand =
				new SemanticCreateCommand(descriptor, semanticElementCommand);
			
			// Wrapping is required because DropWrapperCommand.execute casts each child to
			// EtoolsProxyCommand to read its result.
			cc.add(new EtoolsProxyCommand(semanticCommand));
		}
		
		// The request's location is passed along so the later drop places the created elements
		// there.
		Command dropCommand = new DropWrapperCommand(target, 
				dropRequest.getLocation(), cc);
		
		return dropCommand;
	}

	private Command getTargetCommand(Request request, EditPart target) {
			Command cmd = target.getCommand(request);
			return unwrapCommand(cmd);
	}
	
	private Command unwrapCommand(Command cmd) {
		while ((cmd instanceof CompoundCommand) &&
			((CompoundCommand) cmd).size() == 1) {
			cmd = ((CompoundCommand) cmd).unwrap();
		}
		
		return cmd;
	}

	
	/**
	 * Each dropped object can have several handlers, and each handler can extract several
	 * elements. For example, two objects with one handler each extracting three elements give up
	 * to six descriptors. A null handler list or extraction list is skipped, and each handler
	 * chooses the target EClass per element.
	 */
	private Set getDescriptors(final List uiObjects, final UMLDiagramKind diagramType) {
		final Iterator iter = uiObjects.iterator();
		final Set descriptors = new HashSet();
		
		while(iter.hasNext()) {
			final Object iterUIObject = iter.next();			
			
			List uiHandlers = VizUIService.getInstance().getVizUIHandlers(iterUIObject, diagramType);
			
			if (uiHandlers == null) {
				continue;
			}
			
			Iterator uiHandlerIter = uiHandlers.iterator();
			while (uiHandlerIter.hasNext()) {
				IVizUIHandler iterUIHandler = (IVizUIHandler)uiHandlerIter.next();
				List psmObjects = iterUIHandler.extractPSMElements(iterUIObject, diagramType);
				
				if (psmObjects == null) {
					continue;
				}
				
				Iterator psmObjectIter = psmObjects.iterator();
				while (psmObjectIter.hasNext()) {
					final Object psmObject = psmObjectIter.next();
					EClass targetKind = iterUIHandler.getTargetEClass(psmObject, diagramType);
					descriptors.add(PSMElementDescriptor.getDescriptor(psmObject, targetKind));
					
				}
			}
		}
		
		return descriptors;
	}
	
	protected static class PSMElementDescriptor extends ElementDescriptor {
			
		private PSMElementDescriptor(AdaptPSMElementRequest adaptPSMElementRequest) {
			super(adaptPSMElementRequest);
		}

		/**
		 * The descriptor carries an AdaptPSMElementRequest, which getDropObjectsCommand reads back
		 * through getAdapter.
		 */
		public static final PSMElementDescriptor getDescriptor(Object psmObject, EClass targetKind) {
			return new PSMElementDescriptor(new AdaptPSMElementRequest(psmObject, targetKind));
		}
	}

	/**
	 * Every dropped object needs at least one handler for the diagram kind, and one object without
	 * a handler rejects the drop. An empty selection passes, because the loop never runs.
	 */
	protected boolean canHandleDropRequest(DropVizObjectsRequest dropRequest) {
		UMLDiagramKind targetDiagramKind = getTargetDiagramKind();
		VizUIService service = VizUIService.getInstance();

		List selectedObjects = dropRequest.getObjects();
		int count = selectedObjects.size();
		
		
		for (int i = 0; i < count; i++) {
			Object currentObject = selectedObjects.get(i);
			List handlers = service.getVizUIHandlers(currentObject, targetDiagramKind);
			if (handlers == null || handlers.isEmpty()) {
				return false;
			}
		}
		
		return true;
	}
}
