/*
 * Lays several diagrams over one another in one viewer, each described by an
 * IDiagramContextDescriptor that gives its edit part, visibility and selectability.
 * setDiagramContents is the only way to load content: it clears the previous set, adds every
 * diagram edit part as a child and caches each diagram's shape and connector figures in weak maps.
 * It then applies visibility, decoration policies and optional unmoveable selection policies.
 * showHide and showHideSecondaryDiagram rely on those caches, and activePolicies records the
 * activated decoration policies so that clearDiagram and dispose can deactivate them.
 */
package com.ibm.xtools.comparemerge.msl.internal.viewers;

import com.ibm.xtools.comparemerge.core.internal.utils.Log;
import com.ibm.xtools.comparemerge.core.internal.utils.Trace;
import com.ibm.xtools.comparemerge.msl.internal.CompareMergeMSLDebugOptions;
import com.ibm.xtools.comparemerge.msl.internal.CompareMergeMSLPlugin;
import com.ibm.xtools.comparemerge.msl.internal.utils.IDiagramContextDescriptor;
import com.ibm.xtools.presentation.internal.editparts.ConnectionEditPart;
import com.ibm.xtools.presentation.internal.editparts.DiagramEditPart;
import com.ibm.xtools.presentation.internal.editparts.DiagramRootEditPart;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editparts.TopGraphicEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.ConnectorUnmoveableEditPolicy;
import com.ibm.xtools.presentation.internal.editpolicies.ShapeUnmoveableEditPolicy;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.uml.diagram.internal.draw2d.HeaderLayerXYLayout;
import com.ibm.xtools.uml.diagram.internal.editparts.MachineDiagramEditPart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;

public class CustomDiagramRootEditPart
		extends DiagramRootEditPart {

	/**
	 * Holds the decoration policies activated through updateEditPolicies, without duplicates;
	 * clearDiagram deactivates and empties it.
	 */
	ArrayList activePolicies = new ArrayList();

	/**
	 * Holds the descriptor list last passed to setDiagramContents; null or empty means no diagram
	 * is shown.
	 */
	private List currentContents = null;

	/**
	 * Maps each DiagramEditPart to the list of its connector figures; weak keys let an entry go
	 * once its edit part is no longer strongly referenced elsewhere.
	 */
	private Map connectorMap = new WeakHashMap();

	/**
	 * Maps each DiagramEditPart to its top-level shape figures, which showHideSecondaryDiagram
	 * reads.
	 */
	private Map shapeMap = new WeakHashMap();

	/**
	 * Left empty, so single contents set through the inherited path have no effect;
	 * setDiagramContents takes its place.
	 */
	public void setContents(EditPart editpart) {

	}

	/**
	 * Reports the first descriptor's diagram edit part as the contents, or null when there are no
	 * descriptors.
	 */
	public EditPart getContents() {

		return currentContents != null && !currentContents.isEmpty() ? ((IDiagramContextDescriptor) currentContents
			.get(0)).getDiagramEditPart()
			: null;
	}

	public final List getDiagramContents(){
		return currentContents;
	}
		
	/**
	 * Any exception while building the new state is traced and logged as a warning rather than
	 * propagated, so whatever was set up before the failure stays as it is.
	 */
	public final void setDiagramContents(List contents) {

		try {
			// clearDiagram reads currentContents to remove the old children, so it has to run
			// before the field is overwritten.
			clearDiagram();

			currentContents = contents;
			if (currentContents != null && !currentContents.isEmpty()) {
				for (Iterator iter = currentContents.iterator(); iter.hasNext();) {
					final Object content = iter.next();
					// Each part goes in at index 0, so the child order ends up reversed:
					// descriptors [A, B] give children [B, A].
					addChild(((IDiagramContextDescriptor) content).getDiagramEditPart(), 0);
				}
			}

			if (currentContents != null && !currentContents.isEmpty()) {

				// Configuration happens in a second pass, once every diagram is already a child of
				// this root.
				for (Iterator iter = currentContents.iterator(); iter.hasNext();) {
					final IDiagramContextDescriptor content = (IDiagramContextDescriptor) iter.next();
					final DiagramEditPart diagramEditPart = content.getDiagramEditPart();
					final boolean visible = content.isVisible();

					diagramEditPart.getFigure().setOpaque(false);
					// cacheFigures must come before showHide, which reads the connector list
					// stored here for the same edit part.
					cacheFigures(diagramEditPart);

					showHide(diagramEditPart, content.isVisible());
					// Deactivation comes before the policy updates below, so the decoration and
					// selection policies activated afterwards are the ones left running.
					diagramEditPart.deactivate();
					// Both decoration roles follow the descriptor's visibility: activated and
					// recorded in activePolicies when visible, deactivated and dropped when
					// hidden.
					updateEditPolicies(diagramEditPart, visible, "DecorationPolicy"); //$NON-NLS-N$
					updateEditPolicies(diagramEditPart, visible, "CompareMergeDecorationPolicy"); //$NON-NLS-N$

					if (content.isSelectable()) {
						enableSelectionOfEditParts(diagramEditPart, true);
					}

					diagramEditPart.disableEditMode();
				}

				// Forces pending figure validation and repainting to happen now.
				getFigure().getUpdateManager().performUpdate();
			}
		} catch (Exception e) {
			if (Trace.shouldTrace(CompareMergeMSLPlugin.getDefault(),
					CompareMergeMSLDebugOptions.EXCEPTIONS_CATCHING)) {
				Trace.catching(CompareMergeMSLPlugin.getDefault(),
						CompareMergeMSLDebugOptions.EXCEPTIONS_CATCHING,
						getClass(), "setDiagramContents", e); //$NON-NLS-1$
			}

			Log.warning(CompareMergeMSLPlugin.getDefault(), 0x5,
					e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Toggles the diagram's figure and its cached connector figures, and does nothing for a null
	 * part. The part must already have been through cacheFigures.
	 */
	public final void showHide(DiagramEditPart diagramEditPart, boolean visibility) {

		if (diagramEditPart == null) {
			return;
		}

		diagramEditPart.getFigure().setVisible(visibility);

		// For machine diagrams the header layer's layout loses its viewport and the header layer
		// is hidden, whatever visibility is requested.
		if (diagramEditPart instanceof MachineDiagramEditPart) {
			final MachineDiagramEditPart machineDiagramEditPart = (MachineDiagramEditPart) diagramEditPart;

			((HeaderLayerXYLayout) machineDiagramEditPart.getHeaderLayer().getLayoutManager())
				.setViewPort(null);

			machineDiagramEditPart.getHeaderLayer().setVisible(false);
		}

		final List connectorFigures = (List) getConnectorMap().get(diagramEditPart);

		// Show/Hide Connection figures..
		for (final Iterator i = connectorFigures.iterator(); i.hasNext();) {
			final IFigure figure = (IFigure) i.next();
			figure.setVisible(visibility);
		}
	}

	/**
	 * Treats the last descriptor as the secondary diagram and toggles its figure and its cached
	 * shape and connector figures, recolouring them with the menu background colour when showing.
	 * It switches only the DecorationPolicy role. Example: with three descriptors index 2 is
	 * affected; with none nothing happens.
	 */
	public final void showHideSecondaryDiagram(boolean visibility) {

		final List list = getDiagramContents();
		if (list == null || list.isEmpty()) {
			return;
		}

		final int index = list.size() - 1;
		final IDiagramContextDescriptor content = (IDiagramContextDescriptor) list.get(index);

		DiagramEditPart editPart = content.getDiagramEditPart();
		editPart.getFigure().setVisible(visibility);

		// Show/Hide shape figures..
		List shapeFigures = (List) getShapeMap().get(editPart);
		for (Iterator i = shapeFigures.iterator(); i.hasNext();) {
			final IFigure figure = (IFigure) i.next();
			figure.setVisible(visibility);
			// The colour is set only when showing; hiding leaves the foreground as it was.
			if (visibility) {
				figure.setForegroundColor(ColorConstants.menuBackground);
			}
		}

		// Show/Hide Connection figures..
		List connectorFigures = (List) getConnectorMap().get(editPart);
		for (Iterator i = connectorFigures.iterator(); i.hasNext();) {
			final IFigure figure = (IFigure) i.next();
			figure.setVisible(visibility);
			if (visibility) {
				figure.setForegroundColor(ColorConstants.menuBackground);
			}
		}
		updateEditPolicies(editPart, visibility, "DecorationPolicy"); //$NON-NLS-N$
	}

	/**
	 * Splits a diagram's primary edit parts into top-level shape figures and connection figures
	 * and stores both lists under the edit part. Only parts whose diagram view equals this
	 * diagram's view are kept. A figure reached twice is stored once, and parts of any other type
	 * are not cached.
	 */
	private void cacheFigures(DiagramEditPart diagramEditPart) {

		if (diagramEditPart == null) {
			return;
		}

		final List editParts = getPrimaryEditParts(diagramEditPart);

		ArrayList listOfConnectorFigures = new ArrayList();
		ArrayList listOfShapeFigures = new ArrayList();

		// Get all GEF editparts of this DEP..
		for (final Iterator i = editParts.iterator(); i.hasNext();) {

			final Object obj = i.next();

			if (obj instanceof IGraphicalEditPart) {
				final IDiagramView view = ((IGraphicalEditPart) obj).getView()
					.getDiagramView();
				if (view.equals(diagramEditPart.getView())) {

					if (obj instanceof TopGraphicEditPart) {

						final IFigure topFigure = ((TopGraphicEditPart) obj).getFigure();

						if (!listOfShapeFigures.contains(topFigure)) {
							listOfShapeFigures.add(topFigure);
						}

					} else if (obj instanceof ConnectionEditPart) {

						final IFigure connectorFigure = ((ConnectionEditPart) obj).getFigure();

						if (!listOfConnectorFigures.contains(connectorFigure))
							listOfConnectorFigures.add(connectorFigure);
					}
				}
			}
		}
		getShapeMap().put(diagramEditPart, listOfShapeFigures);
		getConnectorMap().put(diagramEditPart, listOfConnectorFigures);
	}

	// use DEP as key and arraylist of figures as value
	private Map getConnectorMap() {

		return connectorMap;
	}

	private Map getShapeMap() {

		return shapeMap;
	}

	/**
	 * Installs an unmoveable selection policy on each shape and connector edit part of the diagram
	 * if it is missing, under the Shape Selection and Connector Selection roles, and activates it.
	 * With activate false it deactivates and removes them instead. Existing policies in those
	 * roles are reused, and unlike caching and decoration no diagram-view filter applies.
	 */
	@SuppressWarnings("unchecked")
	private void enableSelectionOfEditParts(DiagramEditPart diagramEditPart, boolean activate) {

		if (diagramEditPart == null) {
			return;
		}

		final List editParts = getPrimaryEditParts(diagramEditPart);
		for (final Iterator i = editParts.iterator(); i.hasNext();) {
			final Object obj = i.next();

			// graphicalEditPart is Shape..
			if (obj instanceof TopGraphicEditPart) {
				final TopGraphicEditPart editPart = (TopGraphicEditPart) obj;
				final String policyName = "Shape Selection"; //$NON-NLS-N$

				EditPolicy policy = editPart.getEditPolicy(policyName);
				if (activate) {
					if (policy == null) {
						policy = new ShapeUnmoveableEditPolicy();
						editPart.installEditPolicy(policyName, policy);
					}
					policy.activate();
				} else {
					if (policy != null) {
						policy.deactivate();
						editPart.removeEditPolicy(policyName);
					}
				}
				continue;
			}
			if (obj instanceof ConnectionEditPart) {
				final ConnectionEditPart editPart = (ConnectionEditPart) obj;
				final String policyName = "Connector Selection"; //$NON-NLS-N$

				EditPolicy policy = editPart.getEditPolicy(policyName);
				if (activate) {
					if (policy == null) {
						policy = new ConnectorUnmoveableEditPolicy();
						editPart.installEditPolicy(policyName, policy);
					}
					policy.activate();
				} else {
					if (policy != null) {
						policy.deactivate();
						editPart.removeEditPolicy(policyName);
					}
				}
				continue;
			}
		}
	}

	/**
	 * Returns the diagram's primary edit parts, or a new empty list for a null part. For machine
	 * diagrams it returns a copy extended with every descendant of each graphical part, skipping
	 * any already present, so nested parts also get caching, selection and decoration handling.
	 * For other diagrams the list obtained from the edit part is returned as it is.
	 */
	private List getPrimaryEditParts(DiagramEditPart diagramEditPart) {

		if (diagramEditPart == null) {
			return new ArrayList();
		}

		// Machine diagrams also contribute all nested children of their primary edit parts.
		final List editParts = diagramEditPart.getPrimaryEditParts();

		if (!(diagramEditPart instanceof MachineDiagramEditPart))
			return editParts;

		final ArrayList newList = new ArrayList(editParts);

		for (final Iterator i = editParts.iterator(); i.hasNext();) {
			final Object obj = i.next();

			if (obj instanceof IGraphicalEditPart) {
				final List topChildren = getChildren((IGraphicalEditPart) obj);
				for (int j = 0; j < topChildren.size(); j++) {
					final Object next = topChildren.get(j);
					if (!newList.contains(next))
						newList.add(next);
				}
			}
		}

		return newList;
	}

	/**
	 * Collects all descendants depth-first: direct children first, then each child's subtree.
	 * Example: A with children B and C, where B holds D, gives [B, C, D]. Every child is cast to
	 * IGraphicalEditPart.
	 */
	private List getChildren(IGraphicalEditPart editPart) {

		if (editPart == null) {
			return Collections.EMPTY_LIST;
		}

		final List editParts = new ArrayList(editPart.getChildren());

		final List editPartChildren = editPart.getChildren();
		for (int j = 0; j < editPartChildren.size(); j++) {
			final IGraphicalEditPart child = (IGraphicalEditPart) editPartChildren.get(j);
			editParts.addAll(getChildren(child));
		}

		return editParts;
	}

	/**
	 * Activates or deactivates the policy under the given role on each primary part that belongs
	 * to this diagram's view, keeping activePolicies in step so clearDiagram can switch off
	 * whatever is still active. Parts with no policy for the role are skipped.
	 */
	private void updateEditPolicies(DiagramEditPart diagramEditPart, boolean activate, String role) {

		if (diagramEditPart == null) {
			return;
		}

		final List editParts = getPrimaryEditParts(diagramEditPart);

		for (int j = 0; j < editParts.size(); j++) {
			final Object obj = editParts.get(j);
			if (obj instanceof IGraphicalEditPart) {
				final IDiagramView view = ((IGraphicalEditPart) obj).getView()
					.getDiagramView();
				if (view.equals(diagramEditPart.getView())) {
					final EditPolicy policy = ((IGraphicalEditPart) obj).getEditPolicy(role);
					if (policy != null) {
						if (activate) {
							policy.activate();
							if (!activePolicies.contains(policy)) {
								activePolicies.add(policy);
							}
						} else {
							policy.deactivate();
							activePolicies.remove(policy);
						}
					}
				}
			}
		}
	}

	/**
	 * Resets everything set up for the current contents: empties both figure caches, deactivates
	 * and forgets every recorded decoration policy, and removes each current diagram edit part
	 * from the children. currentContents itself is left unchanged for the caller to replace.
	 */
	protected void clearDiagram() {

		getConnectorMap().clear();
		getShapeMap().clear();

		for (int i = 0, count = activePolicies.size(); i < count; i++) {
			((EditPolicy) activePolicies.get(i)).deactivate();
		}

		activePolicies.clear();

		if (currentContents != null && !currentContents.isEmpty()) {
			for (Iterator iter = currentContents.iterator(); iter.hasNext();) {
				final IDiagramContextDescriptor content = (IDiagramContextDescriptor) iter.next();
				removeChild(content.getDiagramEditPart());
			}
		}
	}

	/**
	 * Disposal releases the diagram state through clearDiagram and does nothing else.
	 */
	public void dispose() {

		clearDiagram();
	}

}
