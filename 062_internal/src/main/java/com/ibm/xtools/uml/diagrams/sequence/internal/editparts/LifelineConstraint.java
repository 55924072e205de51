package com.ibm.xtools.uml.diagrams.sequence.internal.editparts;

import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editparts.ShapeCompartmentEditPart;
import com.ibm.xtools.presentation.internal.figures.LayoutHelper;
import com.ibm.xtools.presentation.internal.figures.ShapeCompartmentFigure;
import com.ibm.xtools.uml.diagrams.sequence.internal.draw2d.ILifelineFigure;
import com.ibm.xtools.uml.diagrams.sequence.internal.draw2d.InteractionOperandFigure;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.FigureListener;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.core.runtime.Assert;

/**
 * An implementation of ILifelineConstraint.
 */
public class LifelineConstraint
		implements ILifelineConstraint {

	private List childrenConstraints;
	private ILifelineConstraint parent;
	private IGraphicalEditPart editPart;

	/**
	 * The constructor associates the given edit part to the contraint
	 * 
	 * @param editPart
	 *            The given edit part
	 * @param parent
	 *            The parent ILifelineConstraint Object
	 */
	public LifelineConstraint(IGraphicalEditPart editPart, ILifelineConstraint parent) {

		childrenConstraints = new ArrayList();
		// The edit part is required; the parent may be null, which marks this as a root
		// constraint.
		Assert.isNotNull(editPart);
		this.parent = parent;
		this.editPart = editPart;

	}

	/**
	 * Adds the constraintMoved and childConstraintMoved listener on the object by adding a FigureListener
	 */
	public void initialize() {

		// Each call adds another listener, so calling this more than once sends each move more
		// than once.
		getEditPart().getFigure().addFigureListener(new FigureListener() {

			/**
			 * Handles the moved event
			 * 
			 * @see org.eclipse.draw2d.FigureListener#figureMoved(org.eclipse.draw2d.IFigure)
			 */
			public void figureMoved(IFigure source) {

				// A root constraint reports to its own edit part, which must implement
				// IConstraintEditPart; a child constraint reports upward.
				if(getParentConstraint() == null) {
					((IConstraintEditPart) getEditPart()).constraintMoved(LifelineConstraint.this);
				} else {
					getParentConstraint().childConstrainedMoved(LifelineConstraint.this);
				}
			}

		});

	}

	/**
	 * @return The edit part obtained from the graphical view
	 */
	public IGraphicalEditPart getEditPart() {
		return editPart;
	}

	/**
	 * Adds the given constraint to the constraint list
	 * 
	 * @param constraint
	 *            The given constraint
	 */
	public void addChildConstraint(ILifelineConstraint constraint) {
		// The check keeps the list free of duplicates.
		if(!getChildren().contains(constraint)) {
			getChildren().add(constraint);
		}
	}

	/**
	 * Removes the given constraint from the constraint list
	 * 
	 * @param constraint
	 *            The given constraint
	 */
	public void removeChildConstraint(ILifelineConstraint constraint) {
		if(getChildren().contains(constraint)) {
			getChildren().remove(constraint);
		}
	}

	/**
	 * Handles the child constrained moved event
	 */
	public void childConstrainedMoved(ILifelineConstraint constraint) {
		// The move propagates up the chain with the original child, so the root's parent receives
		// nothing further, because it has no parent.
		if(getParentConstraint() != null) {
			getParentConstraint().childConstrainedMoved(constraint);
		}
	}

	/**
	 * @return Rectangle representing the constraints of the edit part
	 */
	public Rectangle getConstraint(ILifelineFigure lifelineFigure) {
		if(!isShowning(getEditPart())) {
			// A hidden part gives the sentinel rectangle (-1, -1, -1, -1) rather than real bounds.
			return new Rectangle(-1, -1, -1, -1);
		}
		// The location is copied before translation so the figure's own bounds stay unchanged. It
		// is then converted from this figure's coordinates to the lifeline figure's coordinates.
		Point location = getEditPart().getFigure().getBounds().getLocation().getCopy();
		getEditPart().getFigure().translateToAbsolute(location);
		lifelineFigure.translateToRelative(location);

		Dimension size = getEditPart().getFigure().getBounds().getSize();
		// Bounds that have not been laid out yet fall back to the preferred size.
		if(size.equals(LayoutHelper.UNDEFINED.getSize())) {
			size = getEditPart().getFigure().getPreferredSize(-1, -1);
		}

		return new Rectangle(location, size);
	}

	/**
	 * @return the list of children constraints
	 */
	public List getChildren() {
		return childrenConstraints;
	}

	/**
	 * @return the parent ILifelineConstraint Object
	 */
	public ILifelineConstraint getParentConstraint() {
		return parent;
	}

	/**
	 * @param p
	 *            sets the Lifeline constraint Object
	 */
	public void setParentConstraint(ILifelineConstraint p) {
		this.parent = p;
	}

	/**
	 * @param lifelineEP
	 *            The lifeline edit part
	 * @return true if the lifeline is hidden by the object
	 */
	public boolean hidesLifeline(LifelineEditPart lifelineEP) {
		// This always returns true, whatever lifeline is passed.
		return true;
	}

	/**
	 * @param graphicalEditPart
	 *            The graphical edit part
	 * @return True if the given edit part is showing, otherwise false
	 */
	protected boolean isShowning(IGraphicalEditPart graphicalEditPart) {
		if(graphicalEditPart.getParent() instanceof ShapeCompartmentEditPart) {
			ShapeCompartmentEditPart shapeCompartmentEditPart = (ShapeCompartmentEditPart) graphicalEditPart
				.getParent();
			if(shapeCompartmentEditPart instanceof InteractionOperandEditPart) {
				// Walks up through nested operands. Any collapsed operand hides the part; the
				// first interaction compartment reached decides the result.
				for(IGraphicalEditPart gep = shapeCompartmentEditPart; gep != null; gep = (IGraphicalEditPart) gep
					.getParent()) {
					if(gep instanceof InteractionOperandEditPart) {
						InteractionOperandFigure comp = (InteractionOperandFigure) gep.getFigure();
						if(!comp.isExpanded()) {
							return false;
						}
						continue;
					}
					if(gep instanceof InteractionCompartmentEditPart) {
						ShapeCompartmentFigure intComp = (ShapeCompartmentFigure) ((ShapeCompartmentEditPart) gep)
							.getFigure();
						return intComp.isExpanded();
					}
				}

			}
		}
		// Parts outside an operand, or with no compartment above them, count as showing.
		return true;
	}

}
