/*
 * Turns requests to show platform-specific model elements on a diagram into GEF commands run
 * against the host edit part. Each request type is matched by its type string in both getCommand
 * and understandsRequest. Visualize requests become one semantic-create command per view
 * descriptor, followed by view creation and, optionally, a connector refresh. Drop, show-related
 * and show/hide requests first resolve their objects into view descriptors, reusing the visualize
 * path where needed. They then add refresh, arrange, select or relationship commands to one
 * CompoundCommand. Most sub-commands are obtained by sending further requests to
 * getHost().getCommand, so the other policies on the host supply them.
 */
package com.ibm.xtools.viz.ui.internal.editpolicies;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.commands.SemanticCreateCommand;
import com.ibm.xtools.presentation.internal.editparts.DiagramEditPart;
import com.ibm.xtools.presentation.internal.editparts.ShapeNodeEditPart;
import com.ibm.xtools.presentation.internal.l10n.PresentationResourceManager;
import com.ibm.xtools.presentation.internal.requests.ArrangeRequest;
import com.ibm.xtools.presentation.internal.requests.CreateViewRequest;
import com.ibm.xtools.presentation.internal.requests.DropObjectsRequest;
import com.ibm.xtools.presentation.internal.requests.RefreshConnectorsRequest;
import com.ibm.xtools.presentation.internal.requests.SemanticWrapperRequest;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateElementRequest.ElementDescriptor;
import com.ibm.xtools.uml.diagram.internal.editparts.MachineDiagramEditPart;
import com.ibm.xtools.umlnotation.UMLDiagramKind;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.ui.internal.UMLVisualizerDebugOptions;
import com.ibm.xtools.viz.ui.internal.UMLVisualizerPlugin;
import com.ibm.xtools.viz.ui.internal.commands.SelectVizElementCommand;
import com.ibm.xtools.viz.ui.internal.commands.ShowHideVizRelationshipsCommand;
import com.ibm.xtools.viz.ui.internal.commands.ShowVizRelatedElementsCommand;
import com.ibm.xtools.viz.ui.internal.l10n.VisualizerResourceManager;
import com.ibm.xtools.viz.ui.internal.notationprovider.EMFNotationModelFactory;
import com.ibm.xtools.viz.ui.internal.notationprovider.EmfNotationException;
import com.ibm.xtools.viz.ui.internal.requests.AdaptPSMElementRequest;
import com.ibm.xtools.viz.ui.internal.requests.DropVizObjectsRequest;
import com.ibm.xtools.viz.ui.internal.requests.ShowHideVizRelationshipsRequest;
import com.ibm.xtools.viz.ui.internal.requests.ShowVizRelatedElementsRequest;
import com.ibm.xtools.viz.ui.internal.requests.VisualizePSMElementRequest;
import com.ibm.xtools.viz.ui.internal.requests.VizRequestTypes;
import com.ibm.xtools.viz.ui.internal.services.IVizUIHandler;
import com.ibm.xtools.viz.ui.internal.services.VizUIService;
import com.ibm.xtools.viz.ui.internal.util.Names;
import com.ibm.xtools.viz.ui.internal.util.Util;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gef.editpolicies.GraphicalEditPolicy;
import org.eclipse.ui.internal.registry.ViewDescriptor;
import org.eclipse.uml2.UML2Package;
import com.ibm.xtools.viz.ui.internal.UMLVisualizerStatusCodes;

/**
 * An EditPolicy for a DiagramEditPart targeted by requests for visualizing a PSM Element. Each
 * request is translated to an UML2 Element, followed by a command to create a view
 * for the same.
 *
 */
public class VisualizePSMEditPolicy extends GraphicalEditPolicy implements VizRequestTypes {
	/**  Returns the command for a visualize, drop, show related elements or
	 *      show/hide relationships request, or null for any other request.
	 *
	 * @param request
	 */
	public Command getCommand(Request request) {
		//		Handle a VisualizePSMElementRequest
		if ("visualize_psm_element".equals(request.getType())) { //$NON-NLS-1$
			// The cast relies on requests carrying this type string being
			// VisualizePSMElementRequest instances.
			return getVisualizePSMElementCommand((VisualizePSMElementRequest) request);
		
		} else if ("drop_viz_objects".equals(request.getType())) { //$NON-NLS-1$
			//Handle a DropVizObjectsRequest for an UML2 Model  and diagrams from diff resource
			DropVizObjectsRequest dndRequest = (DropVizObjectsRequest) request;
			// The required drag detail is stored on the request before the command is built,
			// matching what understandsRequest already did for the same request.
			dndRequest.setRequiredDetail(getRequiredDragDetail(dndRequest));
			return getDropObjectsCommand((DropVizObjectsRequest) request);
		
		} else if ("show_viz_related_elements".equals(request.getType())) { //$NON-NLS-1$
			// Unlike the drop branch, no canHandle check runs here, so the command is built for
			// any objects in the request.
			ShowVizRelatedElementsRequest sreRequest = (ShowVizRelatedElementsRequest) request;
			return getShowRelatedElementsCommand(sreRequest);
		
		} else if ("show_hide_viz_relationships".equals(request.getType())) { //$NON-NLS-1$
			ShowHideVizRelationshipsRequest shrRequest = (ShowHideVizRelationshipsRequest) request;
			return getShowHideRelationshipsCommand(shrRequest);
		}
		// Any other request type gets no command from this policy.
		return null;
	}

	/**
	 * Returns true if the request is an VisualizePSMElementRequest or if the request is a
	 * DnD, show related elements or show/hide relationships request and this edit policy can handle it
	 *
	 * @param req the request
	 * @return boolean indicating whether the request is understood
	 */
	public boolean understandsRequest(Request req) {
		
		//Handle a VisualizePSMElementRequest 
		if ("visualize_psm_element".equals(req.getType())) { //$NON-NLS-1$
			// Visualize requests are accepted with no check of their contents; an empty descriptor
			// list only shows up later as an unexecutable command.
			return true;
		
		} else if ("drop_viz_objects".equals(req.getType())) { //$NON-NLS-1$
		
			//Handle a DropVizObjectsRequest for an UML2 Model
			DropVizObjectsRequest dndRequest = (DropVizObjectsRequest) req;			
			// understandsRequest has the side effect of setting the drag detail, so the request is
			// changed even when the answer is false.
			dndRequest.setRequiredDetail(getRequiredDragDetail(dndRequest));
			// Acceptance depends on whether any dropped object has a visualization handler for the
			// host's diagram kind.
			return canHandleDropRequest(dndRequest);
		
		} else if ("show_viz_related_elements".equals(req.getType())) { //$NON-NLS-1$
		
			ShowVizRelatedElementsRequest sreRequest = (ShowVizRelatedElementsRequest) req;
			return canHandleShowRelatedElementsRequest(sreRequest);
		
		} else if ("show_hide_viz_relationships".equals(req.getType())) { //$NON-NLS-1$
			
			ShowHideVizRelationshipsRequest shrRequest = (ShowHideVizRelationshipsRequest) req;
			return canHandleShowHideRelationshipsRequest(shrRequest);
		}
		
		return false;
	}

	/**
	 * Returns the target EditPart
	 *
	 * @param request the request
	 * @return the target edit part (the host if the edit policy understands the request)
	 * or null
	 */
	public EditPart getTargetEditPart(Request request) {
		// Because the target is the host itself, every understood request is routed to the diagram
		// edit part this policy is installed on.
		return understandsRequest(request) ? getHost() : null;
	}

	/**
	 * Gets the command to visualize (build a diagram) based on an PSM Element.
	 * This policy builds a command for the request for visualizing a PSM Element
	 * request.
	 * @param request
	 */
	protected Command getVisualizePSMElementCommand(VisualizePSMElementRequest request) {
		// Each descriptor pairs an element descriptor, which adapts to the semantic adapt request,
		// with the view to create for it.
		List viewDescriptors = request.getViewDescriptors();
		
		// A null or empty descriptor list falls through to an unexecutable command, not null, so
		// callers can test canExecute uniformly.
		if(viewDescriptors != null && viewDescriptors.size() > 0) {
			Iterator viewDescriptorIter = viewDescriptors.iterator();
			
			CompoundCommand cc = new CompoundCommand("Visualize PSM Element"); //$NON-NLS-1$
			
			while(viewDescriptorIter.hasNext()) {
				VisualizePSMElementRequest.PSMElementViewDescriptor psmViewDesc = 
					(VisualizePSMElementRequest.PSMElementViewDescriptor) viewDescriptorIter.next();
				ElementDescriptor elementDescriptor = psmViewDesc.getElementDescriptor();
				AdaptPSMElementRequest adaptRequest=
					(AdaptPSMElementRequest) elementDescriptor.getAdapter(AdaptPSMElementRequest.class);
				// One descriptor without a request descriptor abandons the whole compound,
				// including semantic commands already collected for earlier descriptors.
				if(adaptRequest.getRequestDescriptor() == null) {
					return UnexecutableCommand.INSTANCE;
				}
					
				// The adapt request is wrapped and sent to the host so that whatever semantic
				// policy the host has installed builds the element-creation command.
				Command semanticElementCommand = getHost().getCommand(new SemanticWrapperRequest(adaptRequest));
				// A single non-executable semantic command makes the entire visualization
				// unexecutable, so partial visualizations are never produced.
				if(!semanticElementCommand.canExecute()) {
					return UnexecutableCommand.INSTANCE;
				}
					
				// Wrapping binds the created element back to its element descriptor, so the view
				// request built below from the same descriptors can find the new element.
				SemanticCreateCommand semanticCommand = new SemanticCreateCommand(elementDescriptor, semanticElementCommand);
				cc.add(new EtoolsProxyCommand(semanticCommand));
			}

			//Create views for the created semantic element
			CreateViewRequest createViewRequest = new CreateViewRequest(request.getViewDescriptors()); 
			// The views are created at the request's location; the semantic commands run first, so
			// the elements exist when the views are made.
			createViewRequest.setLocation(request.getLocation());
			// The view command is added after all semantic commands; reversing the order would
			// create views before their elements exist.
			Command viewCommand = getHost().getCommand(createViewRequest);
			cc.add(viewCommand);
			
			//Controls whether the first set of view descriptors returned from the command are
			//resolved and refreshed with connectors
			if (request.canUpdateConnectors()) {
				// The request's new object is cast to a List and handed to the connector refresh,
				// so it must hold the view descriptors the view command produced.
				Command refreshConnectorCommand = 
					getHost().getCommand(new RefreshConnectorsRequest((List)request.getNewObject()));
				cc.add(refreshConnectorCommand);
			}
			
			// The compound is returned even though the view and refresh commands themselves were
			// not checked for executability here.
			return cc;
		}
		// Reached only when there are no view descriptors at all.
		return UnexecutableCommand.INSTANCE;
	}

	protected int getRequiredDragDetail(Request request) {
		// Always returns 1 here; being protected, a subclass may supply a different drag detail
		// for both understandsRequest and getCommand.
		return 1;
	}
	
	protected Command getDropObjectsCommand(DropVizObjectsRequest dropRequest) {
		EditPart targetEditPart = getHost();
		
		List visualizeRequestDescriptors = new Vector(); 

		// Only a plain diagram part gets a drop command; a MachineDiagramEditPart or any
		// non-diagram host yields null.
		if ( (targetEditPart instanceof DiagramEditPart) && !(targetEditPart instanceof MachineDiagramEditPart)) {
			CompoundCommand cc = new CompoundCommand("Visualize Objects"); //$NON-NLS-1$
			
			//create visualize PSM element command
			Set allPSMElements = getViewDescriptors(dropRequest.getObjects(), targetEditPart);
			// create a new VisualizePSMElementRequest to delegate the drop request to another 
			// drop  request
			VisualizePSMElementRequest visualizeRequest= new VisualizePSMElementRequest(
					new Vector(allPSMElements), false);
			// The delegated visualize request reuses the drop location, so new views appear where
			// the objects were dropped.
			visualizeRequest.setLocation(dropRequest.getLocation());
			
			// If no dropped object produced a descriptor, the empty list makes this
			// UnexecutableCommand; it is skipped below and the drop may still succeed through
			// diagram files alone.
			Command visualizeCommand = getVisualizePSMElementCommand(visualizeRequest);
			
			//Keep the view descriptors of the visualize request
			visualizeRequestDescriptors.addAll( new Vector( visualizeRequest.getViewDescriptors() ) );
			

			// Skipping a non-executable visualize command keeps it from making the whole drop
			// compound unexecutable.
			if (visualizeCommand != null && visualizeCommand.canExecute()) {
				cc.add(visualizeCommand);
			}
	
			// Notation files among the dropped objects are handled separately by loading them and
			// dropping the loaded diagrams.
			List diagramObjects = extractDiagramObjects(dropRequest);
			if( diagramObjects != null && diagramObjects.size() > 0) {
				Command diagramLinksCommand = createDiagramLinkCommand(diagramObjects, dropRequest);
			
				if (diagramLinksCommand != null && diagramLinksCommand.canExecute()) {
					cc.add(diagramLinksCommand);
				}
			} //diagramObects not null and size > 0

			// An empty compound means neither the visualize nor the diagram-link command was
			// executable, so the method returns null and sets no result.
			if (!cc.isEmpty()) {
				//Return the new view descriptors as the result of the drop request
				dropRequest.setResult(visualizeRequestDescriptors);
			
				//Resolve and update connectors origin from another resource
				RefreshConnectorsRequest refreshRequest  = new RefreshConnectorsRequest(
						visualizeRequestDescriptors);
				
				// The refresh, arrange and select steps all act on the descriptors from the
				// visualize request; after a drop of only notation files that list is empty.
				cc.add( getHost().getCommand(refreshRequest) ); 
			
				//Add the arrange command
				ArrangeRequest arrangeRequest = new ArrangeRequest("arrange_deferred"); //$NON-NLS-1$
				
				//Arrange only the newly created views
				arrangeRequest.setViewAdaptersToArrange(visualizeRequestDescriptors);
				// The deferred arrange covers only the newly created views, leaving existing
				// shapes on the diagram where they are.
				Command arrangeCommand = getHost().getCommand(arrangeRequest);
				cc.add( arrangeCommand );	
			
				//Select Viz Elements in Target Domain Model
				SelectVizElementCommand selectCommand = new SelectVizElementCommand("Selecting Visualization Elements", 
					    visualizeRequestDescriptors, getHost().getViewer());
				
				// Selection is added last so it runs after the views exist and have been arranged.
				cc.add(  new EtoolsProxyCommand(selectCommand) );
	
				return cc;
			}
			// Same as for a non-diagram host: a null result tells GEF this policy offers no drop
			// command.
			return null;
		}
		return null;
	} 

	private List extractDiagramObjects(DropVizObjectsRequest dropRequest) {
		// Collects only IFile objects whose extension equals one of the three notation extensions
		// in Names; all other objects are ignored here.
		List diagramObjects = new ArrayList();
		Iterator i = dropRequest.getObjects().iterator();	
		while (i.hasNext()) {
			Object object = i.next();
			
			if (object instanceof IFile) {
				if (Names.EXTENSION_LETTERS.equals(((IFile) object).getFileExtension())
						|| Names.IEX_EXTENSION_LETTERS.equals(((IFile) object).getFileExtension())
                        || Names.IFX_EXTENSION_LETTERS.equals(((IFile) object).getFileExtension())){
					diagramObjects.add(object);
				}
			}
		}
		
		return diagramObjects;
	}

	private Command createDiagramLinkCommand(List diagramObjects, DropVizObjectsRequest request) {
		Iterator iter = diagramObjects.iterator();

		List diagrams = new ArrayList();

		while (iter.hasNext()) {
			//to create the drop object request 	
			IFile thisFile = (IFile) iter.next();

			// A file that fails to load is traced and logged, then skipped, so the other files
			// still contribute diagrams.
			try {
				// Use the model loading utility
				diagrams.add(EMFNotationModelFactory.load(thisFile));
			} catch (EmfNotationException e) {
				Trace.catching(UMLVisualizerPlugin.getInstance()
						, UMLVisualizerDebugOptions.EXCEPTIONS_CATCHING
						, getClass()
						, "loadDiagram"//$NON-NLS-1$
						, e
						);
				Log.error(UMLVisualizerPlugin.getInstance(), 
						UMLVisualizerStatusCodes.ERROR
						, e.toString());
			}
		}
		// The drop request is built even when no file loaded, in which case it carries an empty
		// object list.
		DropObjectsRequest dropObjectsRequest = new DropObjectsRequest();
		dropObjectsRequest.setObjects(diagrams);
		dropObjectsRequest.setLocation(request.getLocation());
		// The loaded diagrams are dropped through the host's own policies at the original drop
		// location.
		return getHost().getCommand(dropObjectsRequest);
	}

	private Set getViewDescriptors(List uiObjects, EditPart editPart) {
		// Without a diagram kind for the edit part no handler can be looked up, so an empty set is
		// returned and nothing will be visualized.
		UMLDiagramKind diagramType = Util.getDiagramKindType(editPart);
		if (diagramType == null)
			return Collections.EMPTY_SET;

		Iterator iter = uiObjects.iterator();
		Set allPSMElementViews = new HashSet();
		
		/*Avoid duplicate view descriptors for the same PSM element and target kind*/
		Set adaptDescriptors = new HashSet();
		
		// Each UI object can have several handlers, and each handler can extract several PSM
		// elements from it.
		while (iter.hasNext()) {
			Object iterUIObject = iter.next();
			List uiHandlers = VizUIService.getInstance().getVizUIHandlers(iterUIObject, diagramType);

			if (uiHandlers != null) {
				Iterator uiHandlerIter = uiHandlers.iterator();

				while (uiHandlerIter.hasNext()) {
					IVizUIHandler iterUIHandler = (IVizUIHandler) uiHandlerIter.next();
					List psmObjects = iterUIHandler.extractPSMElements(iterUIObject, diagramType);

					if (psmObjects != null) {
						Iterator psmObjectIter = psmObjects.iterator();

						while (psmObjectIter.hasNext()) {
							Object psmObject = psmObjectIter.next();
							EClass targetKind = iterUIHandler.getTargetEClass(psmObject, diagramType);
							// Set.add returns false for an element and target kind pair already
							// seen, so if two handlers yield the same element with the same target
							// EClass, only one view descriptor is made.
							if(adaptDescriptors.add(new AdaptPSMElementRequest.AdaptElementDescriptor(psmObject, targetKind))) {
								allPSMElementViews.add(VisualizePSMElementRequest.PSMElementViewDescriptor.getDescriptor(psmObject, targetKind));
							}
						}
					}
				}
			}
		}

		// The result is a HashSet, so callers that copy it into a Vector get no particular order
		// of descriptors.
		return allPSMElementViews;
	}

	protected boolean canHandleDropRequest(DropVizObjectsRequest dropRequest) {
		// The host's diagram kind decides which handlers apply; a host with no kind cannot accept
		// any drop.
		UMLDiagramKind diagramKind = Util.getDiagramKindType(getHost());
		
		if (diagramKind == null)
			return false;
		
		VizUIService service = VizUIService.getInstance();
		Iterator i = dropRequest.getObjects().iterator();
		
		// Returns true at the first object that has at least one handler; an empty object list
		// yields false.
		while (i.hasNext()) {
			List handlers = service.getVizUIHandlers(i.next(), diagramKind);
			if (handlers != null && !handlers.isEmpty()) 
				return true;
		}
		
		return false;
	}
	
	private boolean canHandleShowRelatedElementsRequest(ShowVizRelatedElementsRequest sreRequest) {
		// Always true, so every show-related request is accepted and an empty result is reported
		// later as a null command.
		return true;
	}
	
	private Command getShowRelatedElementsCommand(ShowVizRelatedElementsRequest sreRequest) {
		Iterator iter = sreRequest.getObjects().iterator();
		EditPart targetEditPart = getHost();

		List selectedViews = new Vector();
		if(!(targetEditPart instanceof DiagramEditPart)) {
			return null;
		}
		
		CompoundCommand cc = new CompoundCommand(PresentationResourceManager.getI18NString("Command.ShowRelatedElements")); //$NON-NLS-1$
		// A one-element array acts as an out-parameter, letting getViewsWithCommand report whether
		// it added any view-creating command.
		boolean viewsConstructed[] = new boolean[] { false }; 
		while(iter.hasNext()) {
			Object iterObject = iter.next();
			// View creation commands go into the same compound ahead of the show-related command,
			// so the views exist before related elements are searched.
			List localViews = getViewsWithCommand(cc, iterObject, viewsConstructed);
			if(localViews != null) {
				selectedViews.addAll(localViews);
			}
		}
		
		// When no object resolved to a view, null is returned and any view commands already added
		// to the compound are discarded with it.
		if(!selectedViews.isEmpty()) {
			List relatedElements = new ArrayList();
			// The empty list is given to both the request and the command; the request sees
			// whatever related shapes the command puts in it.
			sreRequest.setRelatedShapes(relatedElements);
			ShowVizRelatedElementsCommand sreCommand =
				new ShowVizRelatedElementsCommand (
						(DiagramEditPart) targetEditPart, 
						selectedViews, 
						relatedElements,
						sreRequest.getRelationshipTypesToAdd(),
						sreRequest.isExpandIndefinite(),
						sreRequest.getExpandLevels(),
						sreRequest.isUseIncoming(), 
						sreRequest.isUseOutgoing(),
						sreRequest.isUseFilter());
			// Views that had to be created are arranged together with the related shapes; views
			// that already existed keep their position.
			if(viewsConstructed[0]) {
				sreCommand.getShapesToArrange().addAll(selectedViews);
			}
			// The request receives the command's arrange list, which already includes the new
			// views added above.
			sreRequest.setNewShapes(sreCommand.getShapesToArrange());
			cc.add(new EtoolsProxyCommand(sreCommand));
			ArrangeRequest arrangeRequest  = null;
			// An arrange step is added only when the request names a layout type.
			if(sreRequest.getLayoutType() != null) {
				arrangeRequest  = new ArrangeRequest( "arrange_deferred", sreRequest.getLayoutType()); //$NON-NLS-1$
				arrangeRequest.setViewAdaptersToArrange(sreCommand.getShapesToArrange());
				Command arrangeCommand = getHost().getCommand(arrangeRequest);
				cc.add(arrangeCommand);
			}
			return cc;
		}
		
		
		return null;
	}
	
	private List getViewsWithCommand(CompoundCommand cc, Object selectedObject, boolean viewConstructed[]) {
		EditPart targetEditPart = getHost();
		if(!(targetEditPart instanceof DiagramEditPart)) {
			return null;
		}
		// Only EObjects whose EClass belongs to the UML2 package get a view directly; other
		// EObjects go to the handler lookup in the final branch.
		if(selectedObject instanceof EObject && 
				   ((EObject)selectedObject).eClass().getEPackage() == UML2Package.eINSTANCE) {
			CreateViewRequest viewRequest = new CreateViewRequest((EObject) selectedObject);
			// A fixed point of (100, 100) is used because this request has no location of its own.
			viewRequest.setLocation(new Point(100, 100));
			Command viewCommand = targetEditPart.getCommand(viewRequest); 
			cc.add(viewCommand);
			viewConstructed[0] = true;
			return viewRequest.getViewDescriptors();
		} else if(selectedObject instanceof ShapeNodeEditPart) {
			return Collections.singletonList(selectedObject);
		} else if(selectedObject instanceof ViewDescriptor) {
			return Collections.singletonList(selectedObject);
		} else if(selectedObject instanceof VizRef) {
			
			VizRef vr = (VizRef) selectedObject;		
			
			// The VizRef is turned into a visualize request and dispatched through the host, so
			// whichever policy understands that request type builds the command.
			VisualizePSMElementRequest viewRequest = new VisualizePSMElementRequest(vr, false);
			viewRequest.setLocation(new Point(100, 100));
			
			Command viewCommand = targetEditPart.getCommand(viewRequest);

			//Avoid creating views that are not executable
			if (viewCommand != null && viewCommand.canExecute() ){ 	 	
				cc.add(viewCommand); 	 	
				viewConstructed[0] = true; 	 	
				return viewRequest.getViewDescriptors(); 	 	
			} 
			// The failure is logged at info level with the reference's text, and the object is
			// left out of the selection.
			String mesg = MessageFormat.format(VisualizerResourceManager.getI18NString(
					"VisualizePSMEditPolicy.VisualizationFailed_EXC_"), 
					new String[]{vr.toString()});
				
			Log.info(UMLVisualizerPlugin.getInstance()
					, UMLVisualizerStatusCodes.OK
					, mesg);
			// Null tells the caller there are no views for this object.
			return null;

		} else {
				
			List viewDescriptors = new Vector();

			// Any other object is resolved through the visualization handlers, just like a dropped
			// object, using a one-element list.
			Set allPSMElements = getViewDescriptors(Collections.singletonList(selectedObject), targetEditPart);
			VisualizePSMElementRequest visualizeRequest= new VisualizePSMElementRequest(
				new Vector(allPSMElements), false);
			visualizeRequest.setLocation(new Point(100, 100));
			Command visualizeCommand = getVisualizePSMElementCommand(visualizeRequest);
			// If the command is not executable, an info message is logged and the returned list
			// stays empty, not null.
			if (visualizeCommand != null && visualizeCommand.canExecute() ){ 			
				cc.add(visualizeCommand); 				
				viewConstructed[0] = true; 				
				viewDescriptors.addAll(visualizeRequest.getViewDescriptors()); 			
			} else { 			
				Log.info(UMLVisualizerPlugin.getInstance(), 				
				UMLVisualizerStatusCodes.OK,				
				VisualizerResourceManager.getI18NString("VisualizePSMEditPolicy.VisualizeCommandUnexec_ERROR_")); //$NON-NLS-1$ 			
			}
	
			// An empty list adds nothing to the caller's selection, just as null would.
			return viewDescriptors; 
		}

	}
	
	private Command getShowHideRelationshipsCommand(ShowHideVizRelationshipsRequest shrRequest) {
		Iterator iter = shrRequest.getObjects().iterator();
		EditPart targetEditPart = getHost();

		List selectedViews = new Vector();
		if(!(targetEditPart instanceof DiagramEditPart)) {
			return null;
		}
		
		CompoundCommand cc = new CompoundCommand("Show Hide Relationships");
		while(iter.hasNext()) {
			Object iterObject = iter.next();
			// A throwaway flag is passed because show/hide does not arrange newly created views.
			List localViews = getViewsWithCommand(cc, iterObject, new boolean[] {false});
			if(localViews != null) {
				selectedViews.addAll(localViews);
			}
		}
		
		// With no resolved views there is no show/hide command and null is returned.
		if(!selectedViews.isEmpty()) {
			ShowHideVizRelationshipsCommand shrCommand =
				new ShowHideVizRelationshipsCommand ((DiagramEditPart) targetEditPart, 
						selectedViews, shrRequest.getRelationshipTypesToAdd(), shrRequest.getRelationshipTypesToRemove());
			cc.add(new EtoolsProxyCommand(shrCommand));
			return cc;
		}
		
		return null;
	}

	
	private boolean canHandleShowHideRelationshipsRequest(ShowHideVizRelationshipsRequest shrRequest) {
		// Always true, so acceptance never depends on the objects in the request.
		return true;
	}
}
