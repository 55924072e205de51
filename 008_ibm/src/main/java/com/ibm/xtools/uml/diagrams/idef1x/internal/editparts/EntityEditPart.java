package com.ibm.xtools.uml.diagrams.idef1x.internal.editparts;

import com.ibm.xtools.gef.internal.figures.ConstrainedToolbarLayout;
import com.ibm.xtools.gef.internal.figures.DropShadowLineBorder;
import com.ibm.xtools.gef.internal.figures.NodeFigure;
import com.ibm.xtools.presentation.internal.editparts.GraphicalEditPart;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editparts.ListCompartmentEditPart;
import com.ibm.xtools.presentation.internal.editparts.ShapeNodeEditPart;
import com.ibm.xtools.presentation.internal.editparts.TextCompartmentEditPart;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.uml.diagrams.idef1x.internal.draw2d.EntityNodeFigure;
import com.ibm.xtools.uml.diagrams.idef1x.internal.model.IDEF1XEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;

/**
 * UML2 UMLEntity EditPart.
 */
public class EntityEditPart extends ShapeNodeEditPart {
	private LineBorder lineBorder;

	protected IDEF1XEntity referencedEntity = null;

	private DropShadowLineBorder shapeBorder;

	/**
	 * Construct with a view.
	 * 
	 * @param view
	 *            presentation view object to attach this edit part to
	 */
	public EntityEditPart(IShapeView view) {
		// Both borders start null, so until a subclass sets them, createNodeFigure and
		// refreshBorder install no border on the figure.
		super(view);
		setLineBorder(null);
		setDropShadowShapeBorder(null);
	}

	protected DropShadowLineBorder getShapeBorder() {
		return shapeBorder;
	}

	protected void setDropShadowShapeBorder(DropShadowLineBorder border) {
		this.shapeBorder = border;
	}

	/**
	 * Runs when edit part is activated for a given model element
	 */
	public void activate() {

		// The figure must exist before the border and bounds are pushed onto it, so the superclass
		// activation comes first.
		super.activate();

		refreshBorder();
		// Bounds are read from the view's extent and position properties and handed to the
		// parent's layout as a constraint.
		refreshBounds();

	}

	/**
	 * Loaded lazily on first use by addChildVisual and then cached; not synchronized, so
	 * concurrent first use may load twice, which yields the same Class.
	 */
	static Class textCompartmentEditPartClass;

	static Class listCompartmentEditPartClass;

	/**
	 * Add the child graphical edit part's figure to the appropriate container.
	 * 
	 * @param childEditPart
	 *            the child graphical edit part
	 * @param i
	 *            the index at which to insert the child
	 */
	protected void addChildVisual(EditPart childEditPart, int i) {

		// Text compartments go into the text pane and all other children into the list pane; the
		// index passed to the pane counts only siblings of the same type.
		IGraphicalEditPart part = (IGraphicalEditPart) childEditPart;
		if (childEditPart instanceof TextCompartmentEditPart) {
			getContentPaneFor(part).add(
					part.getFigure(),
					mapTypeIndex((textCompartmentEditPartClass == null ? (textCompartmentEditPartClass = loadClass("com.ibm.xtools.presentation.internal.editparts.TextCompartmentEditPart")) //$NON-NLS-1$
							: textCompartmentEditPartClass), i));
		} else {
			getContentPaneFor(part).add(
					part.getFigure(),
					mapTypeIndex((listCompartmentEditPartClass == null ? (listCompartmentEditPartClass = loadClass("com.ibm.xtools.presentation.internal.editparts.ListCompartmentEditPart")) //$NON-NLS-1$
							: listCompartmentEditPartClass), i));
		}
	}

	public void setLayoutConstraint(EditPart child, IFigure childFigure,
			Object constraint) {
		// Hidden children get no constraint; the cast assumes the view always supplies a Boolean
		// for the visibility property, otherwise this throws.
		boolean visible = ((Boolean) ((IGraphicalEditPart) child).getView()
				.getPropertyValue(Properties.ID_ISVISIBLE)).booleanValue();
		if (visible) {
			getContentPaneFor((IGraphicalEditPart) child).setConstraint(
					childFigure, constraint);
		}
	}

	/**
	 * Overridden to support custom figure and layout policy
	 */
	protected NodeFigure createNodeFigure() {
		// referencedEntity must be set before the figure is created, since it is captured here and
		// not read again.
		NodeFigure figure = new EntityNodeFigure(referencedEntity);
		figure.setOpaque(true);
		figure.setBorder(shapeBorder);
		figure.setLayoutManager(new ConstrainedToolbarLayout());
		return figure;
	}

	/**
	 * Overridden to handle determination of container figure for text and list
	 * compartments
	 * 
	 * @param child
	 *            graphical edit part child
	 * @return container figure that child belongs to
	 */
	protected IFigure getContentPaneFor(IGraphicalEditPart child) {

		// Only list compartments go to the list pane; every other child, including text
		// compartments, goes to the text pane.
		IFigure parent;
		if (child instanceof ListCompartmentEditPart)
			parent = getListCompartmentContentPane();
		else
			parent = getTextContentPane();
		return parent;
	}

	/**
	 * Quick access to the figure that represent this edit part
	 * 
	 * @return figure representing the entire entity node
	 */
	protected IFigure getEntityFigure() {
		return getFigure();
	}

	protected IFigure getListCompartmentContentPane() {
		return ((EntityNodeFigure) getEntityFigure())
				.getListContainerContentPane();
	}

	protected IFigure getTextContentPane() {
		return ((EntityNodeFigure) getEntityFigure())
				.getTextContainerPane();
	}

	/**
	 * Counts children of the given type up to and including position index, giving a zero-based
	 * slot among same-typed siblings. Example: children [Text, List, Text] with type Text and
	 * index 2 gives 1. Returns -1 when none match up to index.
	 */
	protected int mapTypeIndex(Class type, int index) {
		List children = getChildren();
		int newIndex = -1;
		for (int i = 0; i < children.size(); i++) {
			if (type.isInstance(children.get(i)))
				newIndex++;
			if (i == index) {
				break;
			}
		}
		return newIndex;
	}

	/**
	 * Remove the given child edit part's figure from the diagram.
	 * 
	 * @param childEditPart
	 *            the child graphical edit part
	 */
	protected void removeChildVisual(EditPart childEditPart) {
		// Must resolve the same pane as addChildVisual, or the figure is not found in the
		// container it was added to.
		IGraphicalEditPart part = (IGraphicalEditPart) childEditPart;
		IFigure figure = getContentPaneFor(part);
		figure.remove(part.getFigure());
	}

	public IDEF1XEntity getReferencedEntity() {
		return referencedEntity;
	}

	/**
	 * This is the place where we cache the reference to the IDEF1XEntity
	 * object. Refer to createNodeFigure()
	 */
	public void setReferencedEntity(IDEF1XEntity referencedElement) {
		this.referencedEntity = referencedElement;
	}

	/**
	 * Given a line border, set it onto the entity node figure that represents
	 * the bounds of the entire node
	 * 
	 * @param border
	 *            line border
	 */
	protected void setBorder(LineBorder border) {
		getFigure().setBorder(border);
	}

	protected LineBorder getLineBorder() {
		return lineBorder;
	}

	protected void setLineBorder(LineBorder border) {
		this.lineBorder = border;
	}

	/**
	 * Apply default background color and opacity modes to node and containers
	 */
	protected void setShapeStyleDefault() {
		getFigure().setOpaque(true);
		refreshBorder();
		getListCompartmentContentPane().setOpaque(true);
		getTextContentPane().setOpaque(true);
	}

	protected void refreshBorder() {
		// A null line border clears any border on the figure.
		setBorder(getLineBorder());
	}

	protected void setShapeBorder(DropShadowLineBorder shapeBorder) {
		this.shapeBorder = shapeBorder;
	}

	protected void refreshBounds() {
		// Each property is assumed to hold an Integer; a missing value throws.
		int width = ((Integer) this.getPropertyValue(Properties.ID_EXTENTX))
				.intValue();
		int height = ((Integer) this.getPropertyValue(Properties.ID_EXTENTY))
				.intValue();
		Dimension size = new Dimension(width, height);

		int x = ((Integer) this.getPropertyValue(Properties.ID_POSITIONX))
				.intValue();
		int y = ((Integer) this.getPropertyValue(Properties.ID_POSITIONY))
				.intValue();
		Point xy = new Point(x, y);

		// Assumes the parent is a GraphicalEditPart; any other parent type throws
		// ClassCastException.
		GraphicalEditPart parent = (GraphicalEditPart) getParent();
		parent.setLayoutConstraint(this, getFigure(), new Rectangle(xy, size));
	}

	protected void refreshVisuals() {
		super.refreshVisuals();

		refreshBounds();

	}

	/**
	 * Refresh Key and Non-Key compartments
	 */
	protected void refreshListCompartment() {
		// Maps each existing child's model to its edit part so model children can find their
		// current part.
		Map map = new HashMap();
		List children = getChildren();

		for (int i = 0; i < children.size(); i++) {
			EditPart child = ((EditPart) children.get(i));
			map.put(child.getModel(), child);
		}

		List modelChildren = getModelChildren();
		int i;
		for (i = 0; i < modelChildren.size(); i++) {
			Object childModel = modelChildren.get(i);

			EditPart editPart = (EditPart) map.get(childModel);

			// Only key list compartments are recreated, each at its model position; other children
			// keep their edit parts.
			if (editPart instanceof KeysListCompartmentEditPart) {

				int index = i;
				removeChild(editPart);
				addChild(createChild(childModel), index);
			}
		}

		List toBeRemoved = new ArrayList();
		// i now equals the model child count, so children past that position are left-over parts
		// and are removed.
		for (; i < children.size(); i++) {
			toBeRemoved.add(children.get(i));
		}

		for (int j = 0; j < toBeRemoved.size(); j++)
			removeChild((EditPart) toBeRemoved.get(j));

	}

	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException exc) {
			// Rethrown as an Error because the class names are fixed and a missing class is
			// treated as unrecoverable.
			throw new NoClassDefFoundError(exc.getMessage());
		}
	}
}
