/*
 * Turns drops onto a classifier shape into model-changing commands. Dragged edit parts arrive
 * through getDropCommand and model objects through getDropObjectsCommand; both map each item with
 * getDropElementCommand and collect the results into one command. The mapping goes by exact
 * metaclass. Properties and operations are moved into the host, and signals become signal
 * receptions on a Class or Interface host, with its signal compartment made visible. Artifacts get
 * a Manifestation connector to the host. A dragged shape joined to the host by associations is
 * instead shown as attributes, and the shape is deleted.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.editpolicies;

import com.ibm.xtools.common.core.internal.command.CompositeCommand;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.presentation.internal.commands.DeferredCreateConnectorViewAndElementCommand;
import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.commands.SetPropertyCommand;
import com.ibm.xtools.presentation.internal.commands.XtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.editparts.ConnectionEditPart;
import com.ibm.xtools.presentation.internal.editparts.GraphicalEditPart;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editparts.ShapeNodeEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.DragDropEditPolicy;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.requests.CreateConnectorViewAndElementRequest;
import com.ibm.xtools.presentation.internal.requests.CreateViewRequest;
import com.ibm.xtools.presentation.internal.requests.DropObjectsRequest;
import com.ibm.xtools.presentation.internal.requests.SemanticWrapperRequest;
import com.ibm.xtools.presentation.internal.services.semantic.requests.MoveElementRequest;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.core.internal.commands.CreateAddSignalReceptionCommand;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.diagram.internal.UMLDiagramPlugin;
import com.ibm.xtools.uml.diagram.internal.l10n.UMLDiagramResourceManager;
import com.ibm.xtools.uml.diagrams.clazz.internal.editparts.AssociationConnectionEditPart;
import com.ibm.xtools.uml.diagrams.clazz.internal.l10n.ClassDiagramResourceManager;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.dnd.DND;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.InstanceSpecification;
import org.eclipse.uml2.Signal;
import org.eclipse.uml2.UML2Package;
import com.ibm.xtools.uml.diagram.internal.UMLDiagramStatusCodes;

public class ClassifierDropElementEditPolicy
		extends DragDropEditPolicy {

	/**
	 * @see com.ibm.xtools.presentation.internal.editpolicies.DragDropEditPolicy#getDropCommand(org.eclipse.gef.requests.ChangeBoundsRequest)
	 */
	protected Command getDropCommand(ChangeBoundsRequest request) {
		// GEF's CompoundCommand.add skips nulls, so unsupported items simply drop out.
		CompoundCommand cm = new CompoundCommand();

		for (Iterator i = request.getEditParts().iterator(); i.hasNext();) {
			IGraphicalEditPart editPart = (IGraphicalEditPart) i.next();
			cm.add(getDropElementCommand(editPart));
		}

		// unwrap returns an unexecutable command when nothing was added, the single command when
		// one was, and the compound otherwise. For example, dropping one Property and one Package
		// yields just the move command.
		return new EtoolsProxyCommand(new XtoolsProxyCommand(
				cm.unwrap()));
	}

	/**
	 * @see com.ibm.xtools.presentation.internal.editpolicies.DragDropEditPolicy#getDropObjectsCommand(com.ibm.xtools.presentation.internal.requests.DropObjectsRequest)
	 */
	protected Command getDropObjectsCommand(DropObjectsRequest request) {
		CompoundCommand cm = new CompoundCommand();

		for (Iterator i = request.getObjects().iterator(); i.hasNext();) {
			Object obj = i.next();

			// Dropped objects that are not EObjects are ignored.
			if (obj instanceof EObject) {
				EObject element = (EObject) obj;
				cm.add(getDropElementCommand(element));
			}
		}

		return new EtoolsProxyCommand(new XtoolsProxyCommand(
				cm.unwrap()));
	}

	protected Command getDropElementCommand(EObject element) {
		EClass eClass = element.eClass();

		// Identity comparison of EClass objects, so only these exact metaclasses are handled.
		if (UML2Package.eINSTANCE.getProperty() == eClass
				|| UML2Package.eINSTANCE.getOperation() == eClass) {
			return getMoveElementCommand(element);
		} else if (UML2Package.eINSTANCE.getSignal() == eClass) {
			return getCreateSignalReceptionCommand(element);
		} else if (UML2Package.eINSTANCE.getArtifact() == eClass) {
			return getDropArtifactCommand(element);
		}
		// Any other kind yields null, which the callers drop from the compound.
		return null;		
	}

	protected Command getDropElementCommand(IGraphicalEditPart editPart) {
		
        /*
         * Check if user is dragging an element to show an Association end object as an attribute.
		 * If the object being dragged is a a shape with an Association attached,
         * we get a compound command composed of two parts:
         *   - "transform" the AssociationConnectionEdiPart to an Property
         *   - delete the old shape.
         * 
         */
        Command cmd = getShowAsAttributeCommand(editPart);
        if (cmd != null) {
            return cmd;
        }
        
        EObject element = editPart.getView().resolveSemanticElement();
        if (element != null) {
            // Artifacts dragged as edit parts use the overload that connects the existing view;
            // other kinds go through the element mapping.
            if (UML2Package.eINSTANCE.getArtifact() == element.eClass()) {
                return getDropArtifactCommand(editPart);
            } else {
                return getDropElementCommand(element);
            }
        }      
        return null;
	}

    private Command getShowAsAttributeCommand(IGraphicalEditPart draggedEP) {
        // The conversion applies only when both the dragged part and the host are shape nodes.
        if (!(draggedEP instanceof ShapeNodeEditPart) || !(this.getHost() instanceof ShapeNodeEditPart)) {
            return null;
        }
        CompoundCommand cc = new CompoundCommand(UMLDiagramResourceManager.getI18NString("Commands.ShowAsAttribute")); //$NON-NLS-1$
        Request showAsRequest = new Request("show_as_alternate_view"); //$NON-NLS-1$
        
        ShapeNodeEditPart shape1 = ((ShapeNodeEditPart) draggedEP);
        ShapeNodeEditPart shape2 = ((ShapeNodeEditPart) this.getHost());
        
		// Covers associations drawn from the dragged shape to the host.
		for (Iterator iter = shape1.getSourceConnections().iterator(); iter
				.hasNext();) {
			ConnectionEditPart connectorEP = (ConnectionEditPart) iter.next();
			if ((Object) connectorEP instanceof AssociationConnectionEditPart
					&& connectorEP.getTarget() == shape2) {
				Command cmd = connectorEP.getCommand(showAsRequest);
				if (cmd != null) {
                    cc.add(cmd);
                }
			}
		}
		
		// Covers associations drawn from the host to the dragged shape, so both directions are
		// converted.
		for (Iterator iter = shape1.getTargetConnections().iterator(); iter
				.hasNext();) {
			ConnectionEditPart connectorEP = (ConnectionEditPart) iter.next();
			if ((Object) connectorEP instanceof AssociationConnectionEditPart
					&& connectorEP.getSource() == shape2) {
				Command cmd = connectorEP.getCommand(showAsRequest);
				if (cmd != null) {
                    cc.add(cmd);
                }
			}
		}
        
		// The dragged shape is deleted only if at least one association produced a command. The
		// delete is added last so the conversions run before the shape goes away; two associations
		// give two conversion commands followed by one delete.
		if (!cc.isEmpty()) {
			GroupRequest deleteReq = new GroupRequest("delete"); //$NON-NLS-1$
			Command cmd = draggedEP.getCommand(deleteReq);
			if (cmd != null) {
                cc.add(cmd);
            }
			return cc;
		}
        return null;
    }

	protected Command getMoveElementCommand(EObject element) {
		// The move goes through the host's semantic request handling with the host element as the
		// new container.
		EObject hostElement = (EObject) getHostObject();

		if (null != hostElement) {
			return getHost().getCommand(
				new SemanticWrapperRequest(
					new MoveElementRequest(element, hostElement)));
		}
		return null;
	}
	
	protected Command getCreateSignalReceptionCommand(EObject element){
		
		 EObject hostElement = (EObject) getHostObject();
		 EClass kind = hostElement.eClass();
		 
		 // Only hosts that are exactly a Class or an Interface can take a signal reception.
		 if (UML2Package.eINSTANCE.getClass_() != kind
					&& UML2Package.eINSTANCE.getInterface() != kind) {
				return null;
			}
		
		ICommand addSigCommand = new CreateAddSignalReceptionCommand("add signal reception", 
				(Classifier) hostElement, (Signal)element);
		
		final IContainerView hostView = (IContainerView) ((IGraphicalEditPart) getHost())
		.getView();
		// The host's "SignalCompartment" child view is looked up inside a read action.
		IView signalReceptionView = (IView)	OperationUtil
		    .runAsRead(new MRunnable() {
		        public Object run() {
		            return hostView
		                .getChildBySemanticHint("SignalCompartment"); //$NON-NLS-1$
		        }
		    });
		
		// Sets that compartment visible so the new reception shows on the diagram.
		SetPropertyCommand propertyCommand = new SetPropertyCommand(
				signalReceptionView, Properties.ID_ISVISIBLE,
				ClassDiagramResourceManager.getI18NString(
						"ClassifierDropElementEditPolicy.VisibilityCommand.label"), //$NON-NLS-1$
				Boolean.TRUE);
		
		// The composite runs the reception creation before the visibility change.
		CompositeCommand cc = new CompositeCommand("add signal reception"); //$NON-NLS-1$
		cc.compose(addSigCommand);
		cc.compose(propertyCommand);
		
		return new EtoolsProxyCommand(cc);
	}
	
	
	protected Command getDropArtifactCommand(EObject element) {
		EObject hostElement = (EObject) getHostObject();

		// we don't allow to drag a node onto itself
		if (element == hostElement) {
            return null;
        }

		EClass kind = hostElement.eClass();

		// Five host kinds accept an artifact dropped as a model object.
		if (kind != UML2Package.eINSTANCE.getClass_()
				&& kind != UML2Package.eINSTANCE.getInterface()
				&& kind != UML2Package.eINSTANCE.getArtifact() 
				&& kind != UML2Package.eINSTANCE.getSignal()
				&& kind != UML2Package.eINSTANCE.getEnumeration()) {
            return null;
        }

		UMLType typeInfo = UMLType.MANIFESTATION;

		// What we want to do here is position the new element beneath (DP) the
		// host
		Point location = ((GraphicalEditPart) getHost()).getFigure().getBounds()
				.getBottomLeft().getTranslated(0, MapMode.DPtoLP(100));

		((GraphicalEditPart) getHost()).getFigure().translateToAbsolute(
				location);

		// Passing false makes the new artifact view the connector's source and the host its
		// target.
		return getCreateShapeAndConnectorCommand(element, location, typeInfo,
				false, "Drop Artifact"); //$NON-NLS-1$
	}
        
    protected Command getDropArtifactCommand(IGraphicalEditPart editPart) {
        EObject element = editPart.getView().resolveSemanticElement();
        EObject hostElement = (EObject) getHostObject();
        
        // we don't allow to drag a node onto itself
        if (element == hostElement) {
            return null;
        }

        EClass kind = hostElement.eClass();

        // This overload also accepts Node hosts, unlike the model-object overload.
        if (kind != UML2Package.eINSTANCE.getClass_()
                && kind != UML2Package.eINSTANCE.getInterface()
                && kind != UML2Package.eINSTANCE.getArtifact() 
                && kind != UML2Package.eINSTANCE.getSignal()
                && kind != UML2Package.eINSTANCE.getEnumeration()
                && kind != UML2Package.eINSTANCE.getNode()) {
            return null;
        }

        // No new shape is made; the Manifestation connector links the dragged part's existing view
        // to the host.
        Command c = CreateConnectorViewAndElementRequest.getCreateCommand(UMLType.MANIFESTATION,
            editPart, getHost());
        
        return c;
    }

	protected int getRequiredDragDetail(Request request) {
		// Only the first dropped object decides the drag detail, and the request is cast to
		// DropObjectsRequest.
		Object obj = ((DropObjectsRequest) (Object) request).getObjects()
				.get(0);

		if (obj instanceof EObject) {
			EObject element = (EObject) obj;
			EClass kind = element.eClass();
			// Properties and operations give MOVE, signals give LINK, other EObjects give COPY,
			// and non-EObjects give NONE.
			if (UML2Package.eINSTANCE.getProperty() != kind
					&& UML2Package.eINSTANCE.getOperation() != kind) {
                if (UML2Package.eINSTANCE.getSignal() == kind) {
                    // signals are dropped as a link
                    return DND.DROP_LINK;
                } else {
                    return DND.DROP_COPY;
                }
            } else {
                return DND.DROP_MOVE;
            }
		}
		return DND.DROP_NONE;
	}

	protected boolean isElementAnInstanceOf(final EObject element, final EClass kind) {
		Assert.isNotNull(element, "element should be a null argument"); //$NON-NLS-1$

		// A one-element array lets the anonymous Runnable hand its result back, and it starts out
		// false.
		final boolean[] returnValue = new boolean[1];

		// Only instance specifications are examined; every other element returns false.
		if (element.eClass() == UML2Package.eINSTANCE.getInstanceSpecification()) {
			try {
				// The classifier list is read inside a read action.
				OperationUtil.runAsRead(new Runnable() {
					public void run() {
						List classifiers = ((InstanceSpecification) element)
								.getClassifiers();

						for (Iterator iter = classifiers.iterator(); iter
								.hasNext();) {
							InternalEObject classifier = (InternalEObject) iter
									.next();
							// Each classifier is resolved first, so proxies are compared by their
							// resolved EClass; unresolved ones are skipped.
							EObject obj = ProxyUtil.resolve(classifier);

							if (obj != null && kind == obj.eClass()) {
								returnValue[0] = true;
								return;
							}
						}

						returnValue[0] = false;
					}
				});
			} catch (MSLActionAbandonedException e) {
				// If the read action is abandoned, the error is logged and the value set so far is
				// returned, false unless a match was already found.
				Log.error(UMLDiagramPlugin.getInstance(), UMLDiagramStatusCodes.COMMAND_FAILURE, e.getMessage(), e);
			}

			return returnValue[0];
		}

		return returnValue[0];
	}

	/**
	 * Creates a view for the element and a connector between it and the host.
	 * 
	 * @param element
	 * @param location
	 * @param typeInfo
	 * @param hostOwnerofConnector
	 * @param label
	 * @return Command
	 */
	public Command getCreateShapeAndConnectorCommand(EObject element,
			Point location, UMLType typeInfo, boolean hostOwnerofConnector,
			String label) {

		CreateViewRequest createViewRequest = new CreateViewRequest(element);
		createViewRequest.setLocation(location);

		// The view is requested from the host's parent, so the new shape becomes a sibling of the
		// host.
		Command shapeCmd = getHost().getParent().getCommand(createViewRequest);
		// The request's new object is read right after getCommand, and the adaptable for the view
		// that shapeCmd will create is passed on to the connector command.
		IAdaptable newView = (IAdaptable) ((List) createViewRequest
				.getNewObject()).get(0);

		// With hostOwnerofConnector true the host is the source and the new view the target; with
		// false the roles swap.
		ICommand connectorCmd = new DeferredCreateConnectorViewAndElementCommand(
				typeInfo, (hostOwnerofConnector) ? (IView) getHost()
						.getModel() : newView,
				(!hostOwnerofConnector) ? (IView) getHost().getModel()
						: newView, getHost().getViewer());

		CompoundCommand cc = new CompoundCommand(label);
		// The shape command is added before the connector so the view exists when the connector is
		// made.
		cc.add(shapeCmd);
		cc.add(new EtoolsProxyCommand(connectorCmd));

		return (Command) cc;
	}
}
