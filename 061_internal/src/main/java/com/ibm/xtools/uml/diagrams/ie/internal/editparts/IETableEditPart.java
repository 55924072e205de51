/*
 * Shows a UML class as an IE table node whose figure is an IENewTableNodeFigure built around an
 * IEEntity model with its key collections filled at creation. Child compartments go into the
 * figure's content panes: key lists are appended, while other text or list compartments are
 * inserted by their position among siblings of the same kind. The border width follows the class's
 * isActive flag and is refreshed when that flag changes, and the entity model is refreshed each
 * time a target connection is added.
 */
package com.ibm.xtools.uml.diagrams.ie.internal.editparts;

import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.gef.internal.figures.AdjustableWidthBorder;
import com.ibm.xtools.gef.internal.figures.NodeFigure;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editparts.ListCompartmentEditPart;
import com.ibm.xtools.presentation.internal.editparts.TextCompartmentEditPart;
import com.ibm.xtools.presentation.internal.listener.NotificationEvent;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagrams.ie.internal.draw2d.IENewTableNodeFigure;
import com.ibm.xtools.uml.diagrams.ie.internal.model.IEEntity;

import java.util.List;

import org.eclipse.draw2d.Border;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPart;
import org.eclipse.uml2.UML2Package;

public class IETableEditPart extends IEEntityEditPart {

	public IETableEditPart(IShapeView view) {
		super(view);
	}

	protected IFigure getContentPaneFor(IGraphicalEditPart editPart) {
		return super.getContentPaneFor(editPart);
	}

	/**
	 * Returns the position of the child at the given index among the children
	 * of the given type.
	 */
	protected int mapTypeIndex(Class type, int actualIndex) {
		// Counts children of the type up to and including actualIndex, starting from -1. For
		// children [text, list, text], a text type and actualIndex 2, the count becomes 0 at i=0,
		// stays at i=1, becomes 1 at i=2 and stops, returning 1. With no matching child the result
		// is -1, and an index past the end counts every match.
		List children = getChildren();
		int mappedIndex = -1;

		for (int i = 0; i < children.size(); i++) {
			if (type.isInstance(children.get(i)))
				mappedIndex++;
			if (i == actualIndex)
				break;
		}
		return mappedIndex;
	}

	protected NodeFigure createNodeFigure() {
		org.eclipse.uml2.Class entityClass = (org.eclipse.uml2.Class) getView()
				.resolveSemanticElement();
		// Kept in the inherited referencedEntity field, which fireTargetConnectionAdded later
		// refreshes; key collections are filled before the figure is built from the entity.
		this.referencedEntity = new IEEntity(this, entityClass);
		referencedEntity.fillKeyCollections();
		IENewTableNodeFigure entityFigure = new IENewTableNodeFigure(
				referencedEntity);

		return entityFigure;
	}

	protected void addChild(EditPart child, int index) {
		super.addChild(child, index);
	}

	protected void addChildVisual(EditPart childEditPart, int index) {
		IGraphicalEditPart child = (IGraphicalEditPart) childEditPart;
		// Key list compartments are appended with no index mapping; this check comes first because
		// such a part is also a ListCompartmentEditPart.
		if (child instanceof IEKeysListCompartmentEditPart) {
			getContentPaneFor(child).add(child.getFigure());
		} else if (child instanceof TextCompartmentEditPart) {
			// The class object is looked up by name once and cached in the static field, then the
			// overall child index is turned into an index among text compartments only.
			getContentPaneFor(child)
					.add(
							child.getFigure(),
							mapTypeIndex(
									textCompartmentEditPartClass == null
											? (textCompartmentEditPartClass = classForName("com.ibm.xtools.presentation.internal.editparts.TextCompartmentEditPart")) //$NON-NLS-1$
											: textCompartmentEditPartClass,
									index));
		} else if (child instanceof ListCompartmentEditPart) {
			getContentPaneFor(child)
					.add(
							child.getFigure(),
							mapTypeIndex(
									listCompartmentEditPartClass == null
											? (listCompartmentEditPartClass = classForName("com.ibm.xtools.presentation.internal.editparts.ListCompartmentEditPart")) //$NON-NLS-1$
											: listCompartmentEditPartClass,
									index));
		}
	}

	/**
	 * Lazily filled caches for the two compartment classes passed to mapTypeIndex.
	 */
	static Class textCompartmentEditPartClass;

	static Class listCompartmentEditPartClass;

	static Class classForName(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException exc) {
			// A missing class is rethrown as an error, so addChildVisual fails instead of working
			// with null.
			throw new NoClassDefFoundError(exc.getMessage());
		}
	}

	public IFigure getEntityFigure() {
		return ((IENewTableNodeFigure) getFigure()).getEntityFigure();
	}

	protected IFigure getListCompartmentContentPane() {
		return ((IENewTableNodeFigure) getFigure())
				.getListContainerContentPane();
	}

	protected IFigure getTextContentPane() {
		return ((IENewTableNodeFigure) getFigure()).getTextContainerPane();
	}

	public ConnectionAnchor getSourceConnectionAnchor(ConnectionEditPart part) {
		// Every connection gets the same named anchor, whichever connection asks.
		return getNodeFigure().getConnectionAnchor("source_anchor"); //$NON-NLS-1$
	}

	public ConnectionAnchor getTargetConnectionAnchor(ConnectionEditPart part) {
		return getNodeFigure().getConnectionAnchor("target_anchor"); //$NON-NLS-1$
	}

	public void fireTargetConnectionAdded(ConnectionEditPart connection, int index) {
		super.fireTargetConnectionAdded(connection, index);
		// The entity model is refreshed after the inherited handling has taken in the new
		// connection.
		referencedEntity.refreshEntity();

	}

	public void fireSelectionChanged() {
		super.fireSelectionChanged();

	}

	protected void refreshVisuals() {
		super.refreshVisuals();
	}

	protected void refreshBorder() {
		super.refreshBorder();
		EObject element;
		try {
			element = ((IView) this.getModel()).resolveSemanticElement();
			OperationUtil.runAsRead(new Runnable() {

				public void run() {
					org.eclipse.uml2.Class umlClass = (org.eclipse.uml2.Class) element;
					Border border = ((NodeFigure) getFigure()).getBorder();
					// Only inactive classes with an AdjustableWidthBorder are changed here, to
					// width 1; for an active class the border keeps what the inherited refresh
					// gave it.
					if (umlClass != null && !umlClass.isActive()) {
						if (border instanceof AdjustableWidthBorder) {
							AdjustableWidthBorder aWidthBorder = (AdjustableWidthBorder) border;
							if (umlClass != null && !umlClass.isActive()) {

								aWidthBorder.setWidth(1);
							} else {
								aWidthBorder.setWidth(2);
							}
						}
					}
				}
			});

		} catch (MSLActionAbandonedException e1) {

			e1.printStackTrace();
		}
		// Revalidates even when the read was abandoned, so layout picks up any width change.
		getFigure().revalidate();

	}

	protected void handleNotificationEvent(NotificationEvent notification) {

		Object feature = notification.getFeature();
		// A change to isActive only refreshes the border and is not passed to the inherited
		// handler.
		if (UML2Package.eINSTANCE.getClass_IsActive().equals(feature)) {
			refreshBorder();
		} else {
			super.handleNotificationEvent(notification);
		}
	}

	protected void setShapeStyleDefault() {

		// The entity figure is made transparent while both compartment panes stay opaque, and the
		// border is set from the class's active state.
		getEntityFigure().setOpaque(false);
		refreshBorder();
		getListCompartmentContentPane().setOpaque(true);
		getTextContentPane().setOpaque(true);

	}

}
