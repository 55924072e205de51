/*
 * A shape compartment edit part that is not collapsible when its grandparent is a machine diagram.
 * Its connector manager skips refreshes for such compartments. hideConnectors queues one
 * asynchronous pass that shows or hides child connectors to match the drawer's collapsed state.
 * The pass only acts when the part is still active and its manager is an MSCConnectorRefreshMgr.
 */
package com.ibm.xtools.uml.diagram.internal.editparts;

import com.ibm.xtools.gef.internal.figures.PolylineConnectionEx;
import com.ibm.xtools.notation.DrawerStyle;
import com.ibm.xtools.notation.NotationPackage;
import com.ibm.xtools.presentation.internal.editparts.ConnectionNodeEditPart;
import com.ibm.xtools.presentation.internal.editparts.ShapeCompartmentEditPart;
import com.ibm.xtools.presentation.internal.editparts.ShapeCompartmentEditPart.ConnectorRefreshMgr;
import com.ibm.xtools.presentation.internal.view.IShapeCompartmentView;
import com.ibm.xtools.uml.diagram.internal.editpolicies.NonCollapsableCompartmentEditPolicy;

import java.util.Iterator;

import org.eclipse.gef.EditPart;
import org.eclipse.swt.widgets.Display;

/**
 * A shape compartment edit part that is not collapsable when shown directly on a machine diagram.
 */
public class MachineShapeCompartmentEditPart extends ShapeCompartmentEditPart implements IMachineShapeCompartmentEditPart  {
	
	
	/**
	 * Constructor
	 * 
	 * @param view
	 *            the view
	 */
	public MachineShapeCompartmentEditPart(IShapeCompartmentView view) {
		super(view);
	}
	
	/**
	 * @return whether or not the compartment is collapsable (depending on its parent)
	 */
	public boolean isCollapsable() {
		return !isMachineDiagramChild();
	}

	/**
	 * @return whether or not the compartment's parent is a child of a MachineDiagrameditPart
	 */
	protected boolean isMachineDiagramChild() {
		return getParent().getParent() instanceof MachineDiagramEditPart;
	}
	
	/**
	 * True while a hide pass waits on the display queue, so repeated calls post only one Runnable.
	 */
	private boolean _refreshQueued = false;

	protected void hideConnectors() {
		if (!_refreshQueued) {
			_refreshQueued = true;
			// Display.getCurrent() is non-null only on a UI thread, so this must be called there.
			Display.getCurrent().asyncExec(new Runnable() {
				public void run() {
					try {
						// The part may have been deactivated before the Runnable runs.
						if (isActive() && (getMSCConnectorRefreshMgr() != null))
							getMSCConnectorRefreshMgr().hideChildConnectors(MachineShapeCompartmentEditPart.this);
					} finally {
						// Cleared even if hiding throws, so that later calls can queue again.
						_refreshQueued = false;
					}
				}
			});
		}
	}
	
	@Override
	protected void createDefaultEditPolicies() {
		// Called first so that the install below replaces any policy the superclass put under that
		// key.
		super.createDefaultEditPolicies();
		
		// always non-collapsable
		installEditPolicy("PrimaryDrag Policy", new NonCollapsableCompartmentEditPolicy()); //$NON-NLS-1$
	}
		
	
	public static class MSCConnectorRefreshMgr extends ConnectorRefreshMgr {
		protected void refreshConnectors(ShapeCompartmentEditPart scep) {
			if (!isMachineDiagramChild(scep)) super.refreshConnectors(scep);
		}
		
		protected boolean isMachineDiagramChild(EditPart editPart) {
			return editPart.getParent().getParent() instanceof MachineDiagramEditPart;
		}
		
		public void hideChildConnectors(ShapeCompartmentEditPart scep) {
			DrawerStyle drawerStyle = (DrawerStyle) scep.getView().getStyle(NotationPackage.eINSTANCE.getDrawerStyle());
			// Without a drawer style, connectors keep their visibility. Otherwise each connector
			// is visible exactly when the drawer is expanded, so a collapsed drawer hides them
			// all.
			if(drawerStyle != null) {
				boolean isVisible = !drawerStyle.isCollapsed();
				for (Iterator iter = getConnectionNodes(scep).iterator(); iter.hasNext();) {
					ConnectionNodeEditPart cep = (ConnectionNodeEditPart) iter.next();
					PolylineConnectionEx connector = (PolylineConnectionEx) cep.getFigure();
					connector.setVisible(isVisible);
				}
			}
		}
	}
	
	protected MSCConnectorRefreshMgr getMSCConnectorRefreshMgr() {
		// Null when there is no manager or it is of another type.
		return (getConnectorRefreshMgr() instanceof MSCConnectorRefreshMgr) ? 
				(MSCConnectorRefreshMgr)getConnectorRefreshMgr() : null;
	}
}
