/*
 * Builds the commands that run when items are dropped on a UML diagram. Dropped file path strings
 * become URL elements owned by the host's nearest UML element, and each is paired with a node view
 * that is created and arranged after the URL command runs. Dropped model objects get views: plain
 * elements directly, and relationships as connectors, with views made for their ends first. A drop
 * holding anything that is not an EObject goes to the base policy as a whole.
 */
package com.ibm.xtools.uml.diagram.internal.editpolicies;

import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.ui.internal.util.FileUtil;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.msl.core.internal.util.EObjectAdapter;
import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.editparts.DiagramEditPart;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.DiagramDragDropEditPolicy;
import com.ibm.xtools.presentation.internal.requests.ArrangeRequest;
import com.ibm.xtools.presentation.internal.requests.CreateConnectorViewRequest;
import com.ibm.xtools.presentation.internal.requests.CreateConnectorViewRequest.ConnectorViewDescriptor;
import com.ibm.xtools.presentation.internal.requests.CreateViewRequest;
import com.ibm.xtools.presentation.internal.requests.CreateViewRequest.ViewDescriptor;
import com.ibm.xtools.presentation.internal.requests.DropObjectsRequest;
import com.ibm.xtools.presentation.internal.requests.RefreshConnectorsRequest;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.core.internal.commands.CreateUrlCommand;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.diagram.internal.util.RelationshipHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Relationship;

public class UMLDiagramDragDropEditPolicy
		extends DiagramDragDropEditPolicy {

	/**
	 * Node view interface class, looked up by name on the first file drop that needs it and then
	 * reused by every instance.
	 */
	static Class nodeViewClass;

	/**
	 * CommandResultWrapper adapts the result of a Command as an IAdaptable, if possible.
	 */
	private class CommandResultWrapper
			implements IAdaptable {

		/**
		 * The result is read only when getAdapter is called, so the wrapper can go into a view
		 * descriptor before the command has run.
		 */
		private ICommand cmd;

		public CommandResultWrapper(ICommand cmd) {
			this.cmd = cmd;
		}

		/**
		 * Returns the command's return value only when it is an instance of the requested type;
		 * gives null when there is no result yet or the type does not match.
		 */
		public Object getAdapter(Class adapter) {
			if(cmd.getCommandResult() != null) {
				Object result = cmd.getCommandResult().getReturnValue();

				if(adapter.isAssignableFrom(result.getClass())) {
					return result;
				}
			}

			return null;
		}
	}

	/**
	 * Treat the dropped file paths as new URL's. Each path becomes a url with a new
	 * CreateUrlCommand, and a view is created and arranged for it.
	 * 
	 * @param dropRequest
	 *            DropObjectsRequest for the drop operation
	 * @return command to perform the drop
	 */
	protected Command getDropFileCommand(DropObjectsRequest dropRequest) {
		Iterator iter = dropRequest.getObjects().iterator();
		CompoundCommand cc = new CompoundCommand();
		List viewDescriptors = new ArrayList();
		while(iter.hasNext()) {
			Object obj = iter.next();
			// Objects that are not strings are skipped; only path strings become URLs.
			if(obj instanceof String) {
				String filePath = (String) obj;
				// Get the semantic element of the host view
				IView view = ((IGraphicalEditPart) getHost()).getView();
				EObject hostElement = view.resolveSemanticElement();

				// If this Part represents the Diagram, get the diagram's semantic element if there
				// is one
				if(hostElement == null && view instanceof IDiagramView) {
					// Starts at the diagram and walks up eContainer until it reaches a UML Element
					// or runs out of containers.
					hostElement = ((IDiagramView) view).getDiagram();
					while(hostElement != null && !(hostElement instanceof Element)) {
						hostElement = hostElement.eContainer();
					}
				}

				// If the current Part we are dragging over does not have a semantic element to get
				// a resource from, abort
				if(hostElement == null)
					return null;

				String modelPath = ResourceUtil.getFilePath(hostElement.eResource());
				// The stored path is made relative to the model file's path.
				filePath = FileUtil.getRelativePath(filePath, modelPath);
				CreateUrlCommand cmd = new CreateUrlCommand(UMLType.URL.getDisplayName(),
					(Element) hostElement, filePath);
				if(cmd != null) {
					// The proxy lets the URL command sit in the GEF compound command. The wrapper
					// lets the view descriptor resolve the new URL element once that command has
					// executed.
					cc.add(new EtoolsProxyCommand(cmd));
					CommandResultWrapper wrapper = new CommandResultWrapper(cmd);
					Class c = nodeViewClass;
					if(c == null) {
						try {
							// A missing class is rethrown as NoClassDefFoundError; a found class
							// is cached just below.
							c = Class.forName("com.ibm.xtools.presentation.internal.view.INodeView");//$NON-NLS-1$
						} catch(ClassNotFoundException e) {
							throw new NoClassDefFoundError(e.getMessage());
						}
						nodeViewClass = c;
					}
					viewDescriptors
						.add(new ViewDescriptor(wrapper, c, UMLType.URL.getName()));
				}
			}
		}
		// One create-and-arrange command covers every collected descriptor.
		Command cmd = createViewsAndArrangeCommand(dropRequest, viewDescriptors);

		if(cmd != null)
			cc.add(cmd);
		// Null tells the caller there is nothing to drop, for example when no dropped object was a
		// string.
		if(cc.isEmpty())
			return null;
		return cc;
	}

	/**
	 * Sorts dropped EObjects into plain view descriptors and relationship connectors. For each
	 * relationship, its normalized ends get view descriptors and a connector command is built
	 * between them. A relationship with fewer than two ends gets neither end views nor a
	 * connector. The host is cast to DiagramEditPart, so relationship drops expect a diagram host.
	 */
	public org.eclipse.gef.commands.Command getDropObjectsCommand(DropObjectsRequest dropRequest) {

		List viewDescriptors = new ArrayList();
		List connectorEndViewDescriptors = new ArrayList();
		// Placeholder that each relationship replaces; it is only read inside the loop, right
		// after being set.
		ConnectorViewDescriptor connectorViewDescriptor = new ConnectorViewDescriptor(null);
		CompoundCommand createConnectorsCommand = new CompoundCommand();

		List droppedItems = dropRequest.getObjects();

		Iterator iter = droppedItems.iterator();

		while(iter.hasNext()) {
			Object objNext = iter.next();

			// A single non-EObject sends the whole request to the base policy and discards the
			// descriptors collected so far.
			if(!(objNext instanceof EObject)) {
				// we support only elements derived from EObject
				return super.getDropObjectsCommand(dropRequest);
			}

			EObject obj = (EObject) objNext;
			
			if(!(obj instanceof Relationship)) {
				viewDescriptors.add(new ViewDescriptor(new EObjectAdapter(obj)));				
			} else {
				connectorViewDescriptor = new ConnectorViewDescriptor(new EObjectAdapter(obj));
     			EObject[] ends = RelationshipHelper.getNormalizedEnds(obj);
     			if (ends.length > 1) {
     				ViewDescriptor sourceViewDescriptor = new ViewDescriptor(new EObjectAdapter(ends[0]));
     				connectorEndViewDescriptors.add(sourceViewDescriptor);
     				ViewDescriptor targetViewDescriptor = sourceViewDescriptor;
     				// For a self-relationship, source and target share one descriptor, so only one
     				// end view is requested.
     				if (!ends[0].equals(ends[1])) {
     					targetViewDescriptor = new ViewDescriptor(new EObjectAdapter(ends[1]));
     					connectorEndViewDescriptors.add(targetViewDescriptor);
     				}
     				
     				Command connectorCommand = CreateConnectorViewRequest.getCreateCommand(
     							(IAdaptable)connectorViewDescriptor.getElementAdapter(),
     							sourceViewDescriptor,
     							targetViewDescriptor,
     							(DiagramEditPart)getHost());
     				createConnectorsCommand.add(connectorCommand);
     			}
			}
		}

		CreateViewRequest createConnectorEndsViewRequest = new CreateViewRequest(connectorEndViewDescriptors);
     	createConnectorEndsViewRequest.setLocation(dropRequest.getLocation());
     	
     	// The end-view request is built even when the list is empty. Its new-object list is taken
     	// right away so the arrange command below can name the end views.
     	Command createConnectorEndCommand = getHost().getCommand(createConnectorEndsViewRequest);
     	List connectorEndResults = (List)createConnectorEndsViewRequest.getNewObject();   	
     		
		CreateViewRequest createViewRequest = new CreateViewRequest(viewDescriptors);
		createViewRequest.setLocation(dropRequest.getLocation());

		Command createCommand = getHost().getCommand(createViewRequest);
		
		// When the host gives no command for the plain views, the connector work built here is
		// discarded and the base policy handles the drop.
		if(createCommand != null) {
			List result = (List) createViewRequest.getNewObject();
			// The new plain views become the drop's result for the caller.
			dropRequest.setResult(result);
			
			RefreshConnectorsRequest refreshRequest = new RefreshConnectorsRequest(result);
			Command refreshCommand = getHost().getCommand(refreshRequest);
 		    ArrangeRequest arrangeConnectorEndRequest = new ArrangeRequest("arrange_deferred");//$NON-NLS-1$
     		arrangeConnectorEndRequest.setViewAdaptersToArrange(connectorEndResults);
     		Command arrangeConnectorEndsCommand = getHost().getCommand(arrangeConnectorEndRequest);

      		ArrangeRequest arrangeRequest = new ArrangeRequest("arrange_deferred");//$NON-NLS-1$
			arrangeRequest.setViewAdaptersToArrange(result);
			Command arrangeCommand = getHost().getCommand(arrangeRequest);
			
			CompoundCommand cc = new CompoundCommand(createCommand.getLabel());					
			// Plain views are created and refreshed in one chained step, then arranged; the group
			// is skipped if either the create or the refresh step cannot execute.
			if(createCommand.canExecute() && refreshCommand.canExecute()) {
				cc.add(createCommand.chain(refreshCommand));
				cc.add(arrangeCommand);
			}

			// The connector group is added in this order: end views first, so the connector
			// commands find their ends, then the connectors, then arranging the ends.
			if(createConnectorEndCommand.canExecute() && createConnectorsCommand.canExecute()){
				cc.add(createConnectorEndCommand);
				cc.add(createConnectorsCommand);
				cc.add(arrangeConnectorEndsCommand);
			}
			
			// The compound is returned, labelled after the create command, even if both groups
			// were skipped.
			return cc;
		}
		
		return super.getDropObjectsCommand(dropRequest);
	}
}
