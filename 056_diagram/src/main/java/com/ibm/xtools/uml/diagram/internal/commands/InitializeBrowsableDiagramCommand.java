package com.ibm.xtools.uml.diagram.internal.commands;

import com.ibm.xtools.presentation.internal.editparts.ConnectionNodeEditPart;
import com.ibm.xtools.presentation.internal.editparts.DiagramEditPart;
import com.ibm.xtools.presentation.internal.editparts.GraphicalEditPart;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editparts.LabelEditPart;
import com.ibm.xtools.presentation.internal.editparts.ShapeEditPart;
import com.ibm.xtools.presentation.internal.editparts.TopGraphicEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.ConnectorUnmoveableEditPolicy;
import com.ibm.xtools.presentation.internal.editpolicies.ShapeUnmoveableEditPolicy;
import com.ibm.xtools.presentation.internal.l10n.Messages;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.requests.ChangePropertyValueRequest;
import com.ibm.xtools.presentation.internal.ui.parts.AbstractTopicDiagramEditor;
import com.ibm.xtools.presentation.internal.view.IPrimaryView;
import com.ibm.xtools.uml.diagram.internal.editparts.AttributeListCompartmentEditPart;
import com.ibm.xtools.uml.diagram.internal.editparts.OperationListCompartmentEditPart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.core.runtime.Assert;
import org.eclipse.ui.PlatformUI;

/**
 * Initializes a topic diagram for browsing: highlights the central element and
 * makes the shapes and connectors unmoveable.
 */
public abstract class InitializeBrowsableDiagramCommand
	extends Command
{

	/**
	 * Set only by the two-argument constructor and cleared at the end of execute, so a later
	 * execute or isExecutable falls back to the active workbench editor.
	 */
	private AbstractTopicDiagramEditor editor;
	
	public InitializeBrowsableDiagramCommand(String title){
	    super(title);
	}
	
	public InitializeBrowsableDiagramCommand(AbstractTopicDiagramEditor editor, String title){
		this(title);
		this.editor = editor;
	}
	
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.gef.commands.Command#isExecutable()
	 */
	public boolean isExecutable(){
		// An explicitly supplied editor wins; otherwise the command is runnable only when the
		// active editor is a topic diagram editor.
		if (editor != null) {
			return true;
		} else if (PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().
				getActiveEditor() instanceof AbstractTopicDiagramEditor) {
			return true;
		} else
			return false;
	}
	
	/**
	 * Subclasses override to compute the elements we wish to highlight in this presentation
	 * context.
	 * 
	 * @param e the topic diagram editor
	 * @return the context elements
	 * @see com.ibm.xtools.presentation.internal.editparts.DiagramEditPart
	 */
	abstract protected List getContextElements(AbstractTopicDiagramEditor e);

	/**
	 * @param shape
	 * @return an element in the view, a context relationship queryElement.
	 * 
	 * This element is used in getContextElements()
	 */
	abstract protected Object resolveContextQueryElement(IPrimaryView shape);
	
	/**
	 * Overriden by behaviors that don't have a major editpart and desire extra attention
	 * 
	 * @param editPart
	 */
	protected void extraInitializeOnShapeEditPart(ShapeEditPart editPart) {
		return;
	}

	/**
	 * Overriden by behaviors that have a major editpart and desire extra attention
	 * 
	 * @param editPart
	 */
	protected void extraInitializeOnCentralShapeEditPart(ShapeEditPart editPart) {
		return;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.gef.commands.Command#execute()
	 */
	public void execute() {
		// Same choice as isExecutable, made again because the active editor may have changed since
		// that check.
		Object ep = editor != null ? editor :PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().
				getActiveEditor();
		if (!(ep instanceof AbstractTopicDiagramEditor))
			return;
		AbstractTopicDiagramEditor bdep = (AbstractTopicDiagramEditor) ep;

		// 1. Find a central edit part which
		// a) should be highlighted as the center of the diagram and
		// b) has focus, keyboard and propertysheet
		// Center shape may change depending on context.
		
		List centralElements = getContextElements(bdep);
		// Subclasses must return a list, possibly empty; null fails here rather than inside the
		// loop.
		Assert.isNotNull(centralElements);
		
		DiagramEditPart diagramEP = bdep.getDiagramEditPart();
		
		// 2a. Find centralShape EditPart and node children:
		// find the central shape
		List epChildren = diagramEP.getPrimaryEditParts();
		Iterator it = epChildren.iterator();
		boolean foundCentralEditPart = false;
		List centralEditParts = new ArrayList();

		while (it.hasNext()) {
			Object o = it.next();

			if (!(o instanceof IGraphicalEditPart))
				continue;

			IGraphicalEditPart shapeEditPart = (IGraphicalEditPart) o;
			// Every graphical primary edit part is assumed to have an IPrimaryView model; any
			// other model throws ClassCastException.
			IPrimaryView shape = (IPrimaryView) shapeEditPart.getModel();
			
			if (!centralElements.contains(resolveContextQueryElement(shape)))
				continue;

			// A central shape shows its attribute and operation compartments; for a central
			// connection both end shapes get that treatment instead.
			if (shapeEditPart instanceof GraphicalEditPart) {
				forceCompartments(shapeEditPart, true);
			} else if (shapeEditPart instanceof ConnectionEditPart) {
				ConnectionEditPart connectionEditPart = (ConnectionEditPart) shapeEditPart;
				forceCompartments(connectionEditPart.getTarget(), true);
				forceCompartments(connectionEditPart.getSource(), true);
			}
		
			foundCentralEditPart = true;
			centralEditParts.add(shapeEditPart);
			/* There may be several with same model element, so all are kept */
		}
		
		// Fails when no primary edit part matches a context element, so the select call at the end
		// never sees an empty list.
		Assert.isTrue(foundCentralEditPart);
		
		// 2b. Hide compartments of shapes other than the central edit parts and
		// make all shapes and connectors unmoveable:
		
		it = epChildren.iterator();		
		
		while (it.hasNext()) {
			Object o = it.next();
			
			if (o instanceof ShapeEditPart) {
				ShapeEditPart editPart = (ShapeEditPart) o;
				// Every shape, central or not, is made unmoveable before its compartments are
				// adjusted.
				initializeEditPoliciesForImportantShapes(editPart);
				
				// Non-central shapes have every resizable compartment hidden; central ones
				// keep what the first pass showed.
				if (!centralEditParts.contains(editPart)) {
					forceCompartments(editPart, false);
					extraInitializeOnShapeEditPart(editPart);
				} else {
					extraInitializeOnCentralShapeEditPart(editPart);
				}		
			} else if (o instanceof ConnectionNodeEditPart) {
				ConnectionNodeEditPart editPart = (ConnectionNodeEditPart) o;
				initializeEditPoliciesForImportantConnectors(editPart);
				// Labels on a connection are moved like shapes, so they get the shape policy while
				// the connection itself gets the connector policy.
				Iterator children = editPart.getChildren().iterator();	
				while (children.hasNext()) {
					Object next = children.next();
					/* Only the connection's labels get the shape edit policy */
					if (next instanceof LabelEditPart) {
						initializeEditPoliciesForImportantShapes((LabelEditPart) next);
					}					
				}
			}
		}
		
		/* If there is a case of multiple elements (e.g. association) than select first one */
		diagramEP.getViewer().select((EditPart) centralEditParts.get(0));
		// Clearing the editor keeps a reused command from holding on to a closed editor.
		editor = null;
	}
	
	private void initializeEditPoliciesForImportantShapes(TopGraphicEditPart shapeEditPart) {
		ShapeUnmoveableEditPolicy editPolicy = new ShapeUnmoveableEditPolicy();
		// Installing under an existing role replaces the editor's own policy for that role.
		shapeEditPart.installEditPolicy("Shape Selection", editPolicy); //$NON-NLS-1$
		editPolicy.activate();
	}
	
	private void initializeEditPoliciesForImportantConnectors(ConnectionNodeEditPart connNodeEditPart) {
		ConnectorUnmoveableEditPolicy editPolicy = new ConnectorUnmoveableEditPolicy();
		connNodeEditPart.installEditPolicy("Connector Selection", editPolicy); //$NON-NLS-1$
		editPolicy.activate();	
	}
	
	/**
	 * Shows the attribute and operation compartments of a central edit part and
	 * hides all other resizable compartments.
	 * 
	 * @param editPart
	 * @param isCentralEditPart
	 */
	protected void forceCompartments(EditPart editPart, boolean isCentralEditPart) {

		// Callers must pass a TopGraphicEditPart; for a connection's source or target this cast
		// fails on any other kind.
		TopGraphicEditPart part = (TopGraphicEditPart) editPart;
		ChangePropertyValueRequest showReq =
			new ChangePropertyValueRequest(Messages
				.getString("InitializeBrowsableDiagramCommand.changeVisibilityRequest.label"), //$NON-NLS-1$
				Properties.ID_ISVISIBLE, Boolean.TRUE);

		ChangePropertyValueRequest hideReq =
			new ChangePropertyValueRequest(Messages
				.getString("InitializeBrowsableDiagramCommand.changeVisibilityRequest.label"), //$NON-NLS-1$
				Properties.ID_ISVISIBLE, Boolean.FALSE);

		CompoundCommand cc = new CompoundCommand();

		List compartments = part.getResizableCompartments();
		// Only attribute and operation compartments of a central part are shown; every other
		// compartment, including all of a non-central part's, is hidden.
		for (Iterator it = compartments.iterator(); it.hasNext();) {
			EditPart compartment = (EditPart) it.next();
			//get compartment command for the class view
			if (isCentralEditPart &&
							(compartment instanceof AttributeListCompartmentEditPart ||
							compartment instanceof OperationListCompartmentEditPart)) {		
				cc.add(compartment.getCommand(showReq));
			} else {
				cc.add(compartment.getCommand(hideReq));
			}
		}

		// The compound runs only when every child command can run, so one compartment that rejects
		// the request leaves all of them unchanged.
		if (cc.canExecute()) {
			cc.execute();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.gef.commands.Command#canUndo()
	 */
	public boolean canUndo() {
		// Visibility and policy changes are applied directly and not recorded, so there is nothing
		// to undo.
		return false;
	}

}
