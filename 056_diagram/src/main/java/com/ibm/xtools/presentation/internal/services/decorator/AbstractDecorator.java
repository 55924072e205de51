package com.ibm.xtools.presentation.internal.services.decorator;

import org.eclipse.draw2d.IFigure;

import com.ibm.xtools.presentation.internal.editpolicies.DecorationEditPolicy;
import com.ibm.xtools.presentation.services.decorator.IDecorator;
import com.ibm.xtools.presentation.services.decorator.IDecoratorTarget;

/**
 * The base of the decorators: keeps the target and the one decoration figure
 * the decorator has placed on it. Deactivating removes the decoration.
 */
public abstract class AbstractDecorator
	implements IDecorator {

	/**
	 * Kept as the interface type; subclasses reach it only through the cast in getDecoratorTarget.
	 */
	private final IDecoratorTarget decoratorTarget;

	private IFigure decoration;

	/**
	 * @param decoratorTarget the target
	 */
	public AbstractDecorator(IDecoratorTarget decoratorTarget) {
		this.decoratorTarget = decoratorTarget;
	}

	/**
	 * @return the target (the decoration edit policy's target)
	 */
	protected DecorationEditPolicy.DecoratorTarget getDecoratorTarget() {
		// Precondition: the target must be a DecorationEditPolicy.DecoratorTarget, or this throws
		// ClassCastException.
		return (DecorationEditPolicy.DecoratorTarget) decoratorTarget;
	}

	/**
	 * @return the decoration placed, or <code>null</code>
	 */
	public IFigure getDecoration() {
		return decoration;
	}

	/**
	 * @param decoration the decoration placed (as returned by the target)
	 */
	public void setDecoration(IFigure decoration) {
		this.decoration = decoration;
	}

	/**
	 * Removes the decoration placed, if any.
	 */
	protected void removeDecoration() {
		if (decoration != null) {
			// A decoration never added to a figure, or already removed, has no parent; it is still
			// forgotten below.
			if (decoration.getParent() != null) {
				decoration.getParent().remove(decoration);
			}
			// Cleared so a second deactivate or removeDecoration does nothing.
			decoration = null;
		}
	}

	/**
	 * Removes the decoration; subclasses that listen stop here too.
	 */
	public void deactivate() {
		removeDecoration();
	}
}
