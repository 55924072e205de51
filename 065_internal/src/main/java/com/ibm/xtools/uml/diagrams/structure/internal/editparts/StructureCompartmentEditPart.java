/*
 * Builds a structure compartment whose contents are a GatedPaneFigure with an element pane for
 * ordinary children and a gate pane for gate figures. Because getContentPane returns the element
 * pane, superclass code that adds children puts them there. addChildVisual and removeChildVisual
 * route gate edit parts: non-service ports go straight into the element pane, and other gates go
 * into the parent frame's gate pane or this compartment's own gate pane, after which the matching
 * border is refreshed. The nested figure classes size the scroll pane's viewport and layer around
 * the element pane's freeform extent and keep the wrapping GatedPaneFigure's bounds in step.
 */
package com.ibm.xtools.uml.diagrams.structure.internal.editparts;

import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.gef.internal.figures.ListScrollBar;
import com.ibm.xtools.gef.internal.figures.OverlayScrollPaneLayout;
import com.ibm.xtools.presentation.internal.editparts.GateEditPart;
import com.ibm.xtools.presentation.internal.editparts.GraphicalEditPart;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editparts.ShapeCompartmentEditPart;
import com.ibm.xtools.presentation.internal.figures.CanonicalShapeCompartmentLayout;
import com.ibm.xtools.presentation.internal.figures.GateFigure;
import com.ibm.xtools.presentation.internal.figures.GatedFigure;
import com.ibm.xtools.presentation.internal.figures.GatedPaneFigure;
import com.ibm.xtools.presentation.internal.figures.ShapeCompartmentFigure;
import com.ibm.xtools.presentation.internal.view.IShapeCompartmentView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagram.internal.editparts.MachineShapeCompartmentEditPart;
import com.ibm.xtools.uml.diagrams.structure.internal.editpolicies.AddStructureActionBarEditPolicy;
import com.ibm.xtools.uml.diagrams.structure.internal.editpolicies.StructureCompartmentDropEditPolicy;
import com.ibm.xtools.uml.diagrams.structure.internal.editpolicies.StructureCompartmentEditPolicy;
import com.ibm.xtools.uml.diagrams.structure.internal.editpolicies.StructureXYLayoutEditPolicy;
import com.ibm.xtools.uml.diagrams.structure.internal.l10n.StructureDiagramResourceManager;

import org.eclipse.draw2d.CompoundBorder;
import org.eclipse.draw2d.FreeformFigure;
import org.eclipse.draw2d.FreeformLayer;
import org.eclipse.draw2d.FreeformLayout;
import org.eclipse.draw2d.FreeformViewport;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LayoutManager;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.ScrollPane;
import org.eclipse.draw2d.ViewportLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.uml2.StructuredClassifier;

/**
 * The edit part that represents the empty rectangular structure compartment
 * shown in a structure class diagram.
 */
public class StructureCompartmentEditPart extends MachineShapeCompartmentEditPart {

	/**
	 * Replaces the default scroll pane setup with the gated viewport and layer, so the viewport's
	 * casts of its contents to GatedPaneFigure hold.
	 */
	private static class StructureCompartmentFigure
		extends ShapeCompartmentFigure {

		/**
		 * Creates a new StructureCompartmentFigure with a <code>null</code> title.
		 */
		public StructureCompartmentFigure() {
			this((String)null);
		}

		/**
		 * Creates a new StructureCompartmentFigure with the given title.
		 * 
		 * @param title the figure title
		 */
		public StructureCompartmentFigure(String title) {
			super(title);
		}

		/**
		 * @see com.ibm.xtools.presentation.internal.figures.ShapeCompartmentFigure#configureFigure()
		 */
		@Override
		protected void configureFigure() {
			ScrollPane scrollpane = getScrollPane();
			// Scroll bars are overlaid on the contents and shown only when the contents exceed the
			// visible area.
			scrollpane.setViewport(new GatedFreeformViewport());
			scrollpane.setLayoutManager(new OverlayScrollPaneLayout());
			scrollpane.setHorizontalScrollBar(new ListScrollBar(0));
			scrollpane.setVerticalScrollBar(new ListScrollBar(1));
			scrollpane.setScrollBarVisibility(ScrollPane.AUTOMATIC);
			IFigure contents = new GatedFreeformLayer();
			contents.setLayoutManager(new FreeformLayout());
			scrollpane.setContents(new GatedPaneFigure(contents));
			// Ten device pixels converted to logical units, so the scroll pane never collapses
			// below that size in either dimension.
			int SZ = MapMode.DPtoLP(10);
			scrollpane.setMinimumSize(new Dimension(SZ, SZ));
			setFont(ShapeCompartmentFigure.FONT_TITLE);
		}
	}

	/**
	 * Layer that pushes its own size changes up to the GatedPaneFigure wrapping it.
	 */
	private static class GatedFreeformLayer extends FreeformLayer {
		GatedFreeformLayer() {
			super();
		}

		/**
		 * @see org.eclipse.draw2d.FreeformFigure#setFreeformBounds(org.eclipse.draw2d.geometry.Rectangle)
		 */
		@Override
		public void setFreeformBounds(Rectangle bounds) {
			super.setFreeformBounds(bounds);
			// Validates the parent after the freeform bounds change so the gate pane is laid out
			// against the new bounds.
			getParent().validate();
		}

		/**
		 * @see org.eclipse.draw2d.Figure#setBounds(org.eclipse.draw2d.geometry.Rectangle)
		 */
		@Override
		public void setBounds(Rectangle bounds) {
			super.setBounds(bounds);
			// The parent receives the same rectangle, keeping the wrapper and the layer the same
			// size.
			getParent().setBounds(bounds);
		}
	}

	private static class GatedFreeformViewport extends FreeformViewport {

		@Override
		protected void readjustScrollBars() {
			// Contents are absent until configureFigure calls setContents, and there is nothing to
			// measure before then.
			if (getContents() == null)
				return;

			FreeformFigure freeform = (FreeformFigure)((GatedPaneFigure)getContents()).getElementPane();

			FreeformFigure ff = freeform;
			Rectangle clientArea = getClientArea();
			// The extent is copied so the union below does not change the rectangle returned by
			// the figure.
			Rectangle b = ff.getFreeformExtent().getCopy();
			// The origin and the visible area are always included. For example, extent
			// (-40,10,300,50) with a 200x100 client area gives (-40,0,300,100), so the horizontal
			// range runs from -40 to 260 with 200 visible.
			b.union(0, 0, clientArea.width, clientArea.height);

			ff.setFreeformBounds(b);
			getVerticalRangeModel().setAll(b.y, clientArea.height, b.bottom());
			getHorizontalRangeModel().setAll(b.x, clientArea.width, b.right());
		}

		/**
		 * Layout that computes the viewport's preferred size from the element pane's extent rather
		 * than from the contents' own preferred size.
		 */
		static class GatedFreeformViewportlayout extends ViewportLayout {
			final GatedFreeformViewport viewport;

			GatedFreeformViewportlayout(GatedFreeformViewport viewport) {
				this.viewport = viewport;
			}

			@Override
			protected Dimension calculatePreferredSize(
					IFigure parent,
					int wHint,
					int hHint) {
				// Negative hints, meaning no hint, are clamped to zero.
				wHint = Math.max(0, wHint);
				hHint = Math.max(0, hHint);
				FreeformFigure freeform = (FreeformFigure)((GatedPaneFigure)viewport.getContents()).getElementPane();

				// Grows the extent by the viewport insets and includes the origin and the point
				// one short of the hint, so the size is at least the hint. For example, extent
				// (10,10,50,50), zero insets and hints 200 by 100 yield 200x100.
				return freeform.getFreeformExtent().getExpanded(viewport.getInsets())
					.union(0, 0)
					.union(wHint - 1, hHint - 1)
					.getSize();
			}

			/**
			 * The preferred size depends on both hints, so it must be recomputed when either width
			 * or height changes.
			 */
			@Override
			protected boolean isSensitiveHorizontally(IFigure parent) {
				return true;
			}

			@Override
			protected boolean isSensitiveVertically(IFigure parent) {
				return true;
			}
		}

		public GatedFreeformViewport() {
			super();
			// Replaces the default viewport layout with the gated one.
			setLayoutManager(new GatedFreeformViewportlayout(this));
		}
	}
	
	/**
	 * @param view the shape compartment view
	 */
	public StructureCompartmentEditPart(IShapeCompartmentView view) {
		super(view);
	}

	/**
	 * Configures the created views created when particular listed elements are 
	 * dropped into this compartment.
	 * 
	 * @param childEditPart
	 *     The edit part that was dropped into this compartment.
	 * @param index
	 *     The desired index of the data view name relative to the other children
	 *     (ignored by this edit part).
	 */
	@Override
	protected void addChildVisual(EditPart childEditPart, int index) {
		if (childEditPart instanceof GateEditPart) {			
			// A port that is not a service port is drawn inside the element pane like an ordinary
			// child, with no gate handling or border change.
			if (childEditPart instanceof PortEditPart && !((PortEditPart) childEditPart).isPortService()) {
				IFigure childFigure = ((GraphicalEditPart) childEditPart).getFigure();
				getContentPane().add(childFigure);
				return;
			} else {
				// Other gates are placed only when the parent view resolves to a
				// StructuredClassifier; otherwise their figures are not added anywhere.
				if (((IView) getParent().getModel()).resolveSemanticElement() instanceof StructuredClassifier) {
					if (getParent() instanceof StructureFrameEditPart) {
						// Directly under a structure frame, the gate sits on the frame's edge
						// instead of on this compartment's edge.
						addToMainFrame(childEditPart);
						refreshMainBorder();
					} else {
						addToInnerFrame(childEditPart);
						refreshInnerBorder();
					}
				}
			}
		} else {
			// Index -1 ignores the requested position and appends the child.
			super.addChildVisual(childEditPart, -1);
		}
	}

	/**
	 * Adds the gate to the parent frame's gate pane, keeping the figure's own locator when it has
	 * one and otherwise placing it around the frame's element pane.
	 */
	private void addToMainFrame(EditPart ep) {
		if (ep instanceof GateEditPart) {
			GateFigure gateFigure = (GateFigure)((GateEditPart)ep).getFigure();
			GatedPaneFigure gpf = (GatedPaneFigure)((IGraphicalEditPart)getParent()).getFigure();
			IFigure mainFig = gpf.getElementPane();
			
			if (gateFigure.getLocator() != null)
				gpf.getGatePane().addGate(gateFigure, gateFigure.getLocator());
			else
				gpf.getGatePane().addGate(gateFigure, new GateFigure.GateLocator(gateFigure,mainFig));
		}
	}

	/**
	 * Reverses addToMainFrame by removing the gate from the parent frame's gate pane.
	 */
	private void removeFromMainFrame(EditPart ep) {
		if (ep instanceof GateEditPart) {
			GateFigure gateFigure = (GateFigure)((GateEditPart)ep).getFigure();
			GatedPaneFigure gpf = (GatedPaneFigure)((IGraphicalEditPart)getParent()).getFigure();
			gpf.getGatePane().removeGate(gateFigure);
		}
	}

	/**
	 * getContentPaneFor returns this compartment's gate pane for a gate, and the fallback locator
	 * places the gate around the element pane.
	 */
	private void addToInnerFrame(EditPart ep) {
		if (ep instanceof GateEditPart) {
			GateFigure gateFigure = (GateFigure)((GateEditPart)ep).getFigure();
			GatedFigure gatedFigure = (GatedFigure)getContentPaneFor((IGraphicalEditPart)ep);
			
			if (gateFigure.getLocator() != null)
				gatedFigure.addGate(gateFigure, gateFigure.getLocator());
			else
				gatedFigure.addGate(gateFigure, new GateFigure.GateLocator(gateFigure,getContentPane()));
		}
	}

	/**
	 * Has no type check; it is reached only from removeChildVisual for gate edit parts.
	 */
	private void removeFromInnerFrame(EditPart ep) {
		GatedFigure gatedFigure = (GatedFigure)getContentPaneFor((IGraphicalEditPart)ep);
		GateFigure gateFigure = (GateFigure)((GateEditPart)ep).getFigure();
		gatedFigure.removeGate(gateFigure);
	}

	/**
	 * Shows a margin and line border around the element pane while gates are present.
	 */
	private void refreshInnerBorder() {
		// super.getContentPane is used because this class's override returns the element pane, not
		// the GatedPaneFigure.
		GatedPaneFigure gpf = (GatedPaneFigure)super.getContentPane();
		IFigure frameFig = gpf.getElementPane();
		
		if (gpf.getGatePane().getChildren().size() > 0) {
			if (!(frameFig.getBorder() instanceof CompoundBorder)) {
				// A 15-pixel margin plus a one-pixel line replaces any existing border; the
				// instanceof check keeps it from being rebuilt on every added gate.
				frameFig.setBorder(new CompoundBorder(
					new MarginBorder(MapMode.DPtoLP(15)), new LineBorder(1)));
			}
		} else if (frameFig.getBorder() instanceof CompoundBorder) {
			// When the last gate is removed, the border is dropped entirely.
			frameFig.setBorder(null);
		}
	}

	/**
	 * Wraps the frame's border in a margin while gates are present and unwraps it otherwise.
	 */
	private void refreshMainBorder() {
		GatedPaneFigure gpf = (GatedPaneFigure)((IGraphicalEditPart)getParent()).getFigure();
		IFigure frameFig = gpf.getElementPane();
		
		if (gpf.getGatePane().getChildren().size() > 0) {
			if (!(frameFig.getBorder() instanceof CompoundBorder)) {
				// Wraps the frame's current border in a 30-pixel margin so gates have room outside
				// it.
				frameFig.setBorder(new CompoundBorder(
					new MarginBorder(MapMode.DPtoLP(30)), frameFig.getBorder()));
			}
		} else if (frameFig.getBorder() instanceof CompoundBorder) {
			// Unwraps by restoring the inner border that was wrapped when the first gate was
			// added.
			frameFig.setBorder(((CompoundBorder)
				frameFig.getBorder()).getInnerBorder());
		}
	}

	/**
	 * Removes the specified visual child from this compartment's layer pane.
	 * 
	 * @param child
	 *            The edit part whose figure is removed.
	 */
	@Override
	protected void removeChildVisual(EditPart child) {
		// Mirrors addChildVisual: a port whose figure sits in the element pane is removed from
		// there, and other gates, such as service ports, fall through to gate-pane removal.
		if (child instanceof GateEditPart) {
			if (child instanceof PortEditPart) {
				IFigure childFigure = ((GraphicalEditPart) child).getFigure();

				IFigure fig = getContentPane();
				if (fig.getChildren().contains(childFigure)) {
					fig.remove(childFigure);
					return;
				}
			}
			if (((IView) getParent().getModel()).resolveSemanticElement() instanceof StructuredClassifier) {
				if (getParent() instanceof StructureFrameEditPart) {
					removeFromMainFrame(child);
					refreshMainBorder();
				} else {
					removeFromInnerFrame(child);
					refreshInnerBorder();
				}
			}
		} else {
			super.removeChildVisual(child);
		}
	}

	/**
	 * Sets the layout constraint for the figure of a graphical edit part to the
	 * given figure.
	 * 
	 * @param child
	 *            the edit part being constrained
	 * @param childFigure
	 *            the edit part's figure
	 * @param constraint
	 *            the constraint to apply
	 */
	@Override
	public void setLayoutConstraint(EditPart child, IFigure childFigure, Object constraint) {
		// The constraint is set on the figure's actual parent, since a child may live in the
		// element pane, this gate pane or the frame's gate pane.
		childFigure.getParent().setConstraint(childFigure, constraint);
	}

	/**
	 * @see com.ibm.xtools.uml.diagram.internal.editparts.MachineShapeCompartmentEditPart#getLayoutManager()
	 */
	@Override
	protected LayoutManager getLayoutManager() {
		// A new layout is built on each call from the viewer's visual part map.
		return new CanonicalShapeCompartmentLayout(getViewer().getVisualPartMap());
	}

	/**
	 * @see com.ibm.xtools.uml.diagram.internal.editparts.MachineShapeCompartmentEditPart#createDefaultEditPolicies()
	 */
	@Override
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy("LayoutEditPolicy", new StructureXYLayoutEditPolicy()); //$NON-NLS-1$
		installEditPolicy("Canonical", new StructureCompartmentEditPolicy()); //$NON-NLS-1$
		installEditPolicy("ActionBarEditPolicy", new AddStructureActionBarEditPolicy(true)); //$NON-NLS-1$
		installEditPolicy("DragDropPolicy", new StructureCompartmentDropEditPolicy()); //$NON-NLS-1$
	}

	/**
	 * Creates the compartment figure and puts the canonical layout on its element pane.
	 * 
	 * @return The figure.
	 */
	@Override
	protected IFigure createFigure() {
		// The layout goes on the element pane, the pane getContentPane returns and where ordinary
		// children are placed.
		ShapeCompartmentFigure scf = new StructureCompartmentFigure(getTitleName());
		((GatedPaneFigure)scf.getContentPane())
			.getElementPane().setLayoutManager(getLayoutManager());
		return scf;
	}

	@Override
	protected ShapeCompartmentEditPart.ConnectorRefreshMgr createConnectorRefreshMgr() {
		return new StructureConnectorRefreshManager();
	}

	/**
	 * @see com.ibm.xtools.presentation.internal.editparts.ShapeCompartmentEditPart#getTitleName()
	 */
	@Override
	protected String getTitleName() {
		return StructureDiagramResourceManager.getInstance().getString(
			"structure.compartment.title");//$NON-NLS-1$
	}

	/**
	 * Gates go into the gate pane, all other children into the element pane.
	 */
	@Override
	protected IFigure getContentPaneFor(IGraphicalEditPart editPart) {
		if (editPart instanceof GateEditPart) {
			// The element pane's parent is the GatedPaneFigure, whose gate pane holds this
			// compartment's gates.
			IFigure fig = getContentPane().getParent();
			return ((GatedPaneFigure)fig).getGatePane();
		} else
			return getContentPane();
	}

	/**
	 * @see com.ibm.xtools.uml.diagram.internal.editparts.MachineShapeCompartmentEditPart#getContentPane()
	 */
	@Override
	public IFigure getContentPane() {
		GatedPaneFigure gpf = (GatedPaneFigure)super.getContentPane();
		return gpf.getElementPane();
	}


}
