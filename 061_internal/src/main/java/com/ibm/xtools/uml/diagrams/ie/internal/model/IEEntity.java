package com.ibm.xtools.uml.diagrams.ie.internal.model;

import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.notation.Edge;
import com.ibm.xtools.notation.View;
import com.ibm.xtools.presentation.internal.DiagramUtil;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.uml.diagrams.ie.internal.editparts.IEEntityEditPart;
import com.ibm.xtools.uml.diagrams.ie.internal.tools.IEUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.uml2.Association;
import org.eclipse.uml2.Property;

/**
 * The diagram-side view of an IE entity: the UML class behind it and its key
 * columns (attributes with the key stereotypes).
 */
public class IEEntity {

	/** The class of the entity. */
	protected org.eclipse.uml2.Class referencedClass;

	/** The edit part showing the entity. */
	protected IEEntityEditPart displayEditPart;

	/** The primary key columns. */
	protected final List primaryKeyElements = new ArrayList();

	/** The foreign key columns. */
	protected final List foreignKeyElements = new ArrayList();

	/**
	 * @param entityEditPart the edit part showing the entity
	 * @param entityClass the class of the entity
	 */
	public IEEntity(IEEntityEditPart entityEditPart, org.eclipse.uml2.Class entityClass) {
		this.displayEditPart = entityEditPart;
		this.referencedClass = entityClass;
	}

	/**
	 * Sorts the owned attributes of the class into the key lists, by their
	 * stereotypes; the lists are filled anew on each call.
	 */
	public void fillKeyCollections() {
		// Cleared first, so repeated calls do not add the same attributes twice.
		primaryKeyElements.clear();
		foreignKeyElements.clear();
		List attributes = referencedClass.getOwnedAttributes();
		for (int i = 0; i < attributes.size(); i++) {
			Property attribute = (Property) attributes.get(i);
			// These are two separate checks, not if/else. A PrimaryForeignKeyColumn attribute goes
			// into both lists.
			if (IEUtils.IsAppliedStereotype(attribute, "PrimaryKeyColumn") //$NON-NLS-1$
				|| IEUtils.IsAppliedStereotype(attribute, "PrimaryForeignKeyColumn")) { //$NON-NLS-1$
				primaryKeyElements.add(attribute);
			}
			if (IEUtils.IsAppliedStereotype(attribute, "ForeignKeyColumn") //$NON-NLS-1$
				|| IEUtils.IsAppliedStereotype(attribute, "PrimaryForeignKeyColumn")) { //$NON-NLS-1$
				foreignKeyElements.add(attribute);
			}
		}
	}

	/**
	 * Reads the key columns again, inside a read action.
	 */
	public void refreshEntity() {
		try {
			// The model is read, so the reading runs inside a read action.
			OperationUtil.runAsRead(new Runnable() {

				public void run() {
					fillKeyCollections();
				}
			});
		} catch (MSLActionAbandonedException e) {
			// the key lists keep what was read before the read stopped
		}
	}

	/**
	 * Shows, as a connector from the entity's view, the association of each
	 * owned attribute whose type is shown on the same diagram, unless the
	 * association is already shown from the view.
	 * 
	 * @param shapeView the view of the entity
	 */
	public void ShowAllAttributesAsAssociation(IShapeView shapeView) {
		// The views are read before the write and held final for the runnable.
		final View source = shapeView.getNotationView();
		final View diagram = shapeView.getDiagramView().getNotationView();
		try {
			// Creating edges changes the diagram, so this runs as a write.
			OperationUtil.runAsWrite(new Runnable() {

				public void run() {
					List attributes = referencedClass.getOwnedAttributes();
					for (int i = 0; i < attributes.size(); i++) {
						Property attribute = (Property) attributes.get(i);
						Association association = attribute.getAssociation();
						// An attribute without an association, or whose association already has an
						// edge at the source view in either direction, is skipped.
						if (association == null || isShown(source, association))
							continue;
						// Only top-level views of the diagram are searched. A type shown nested
						// inside another view, or a null type, gives no target, and then no edge.
						View target = findView(diagram, attribute.getType());
						if (target != null)
							DiagramUtil.createEdge(source, target, association, null);
					}
				}
			});
		} catch (MSLActionAbandonedException e) {
			// nothing is shown when the write is abandoned
		}
	}

	/**
	 * @return whether an edge of the association starts or ends at the view
	 */
	private static boolean isShown(View view, Association association) {
		// Copied, so adding the target edges does not change the view's own list of source edges.
		List edges = new ArrayList(view.getSourceEdges());
		edges.addAll(view.getTargetEdges());
		for (Iterator i = edges.iterator(); i.hasNext();) {
			if (((Edge) i.next()).getElement() == association)
				return true;
		}
		return false;
	}

	/**
	 * @return the top-level view of the element on the diagram, or
	 *         <code>null</code>
	 */
	private static View findView(View diagram, Object element) {
		// A null element, such as an untyped attribute, has no view.
		if (element == null)
			return null;
		for (Iterator i = diagram.getChildren().iterator(); i.hasNext();) {
			View child = (View) i.next();
			if (child.getElement() == element)
				return child;
		}
		return null;
	}
}
