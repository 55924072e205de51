package com.ibm.xtools.presentation.services.decorator;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.draw2d.IFigure;
import org.eclipse.swt.graphics.Image;

/**
 * What decorators decorate: adapts to its edit part and to its view, holds
 * the installed decorators and places their figures.
 */
public interface IDecoratorTarget
	extends IAdaptable {

	/**
	 * Installs a decorator, in place of the one of the same key.
	 * 
	 * @param key the key of the decorator
	 * @param decorator the decorator
	 */
	public void installDecorator(Object key, IDecorator decorator);

	/**
	 * Adds a figure at a side of a shape.
	 * 
	 * @param figure the decoration
	 * @param direction the side (see {@link Direction})
	 * @param margin the distance from the shape, in logical units
	 * @param isVolatile whether it is hidden while the shape is dragged
	 * @return the decoration, for its removal
	 */
	public IFigure addShapeDecoration(IFigure figure, Direction direction,
			int margin, boolean isVolatile);

	/**
	 * Adds a figure along a connector.
	 * 
	 * @param figure the decoration
	 * @param percentageFromSource where along the connector (0 to 100)
	 * @param isVolatile whether it is hidden while the connector is dragged
	 * @return the decoration, for its removal
	 */
	public IFigure addConnectionDecoration(IFigure figure,
			int percentageFromSource, boolean isVolatile);

	/**
	 * Adds an image at a side of a shape.
	 * 
	 * @param image the decoration
	 * @param direction the side (see {@link Direction})
	 * @param margin the distance from the shape, in logical units
	 * @param isVolatile whether it is hidden while the shape is dragged
	 * @return the figure showing the image, for its removal
	 */
	public IFigure addShapeDecoration(Image image, Direction direction,
			int margin, boolean isVolatile);

	/**
	 * Adds an image along a connector.
	 * 
	 * @param image the decoration
	 * @param percentageFromSource where along the connector (0 to 100)
	 * @param isVolatile whether it is hidden while the connector is dragged
	 * @return the figure showing the image, for its removal
	 */
	public IFigure addConnectionDecoration(Image image,
			int percentageFromSource, boolean isVolatile);

	/**
	 * The sides of a shape at which a decoration is placed.
	 */
	public static final class Direction {

		/** The middle of the shape. */
		public static final Direction CENTER = new Direction("CENTER"); //$NON-NLS-1$

		/** The top left corner. */
		public static final Direction NORTH_WEST = new Direction("NORTH_WEST"); //$NON-NLS-1$

		/** The top right corner. */
		public static final Direction NORTH_EAST = new Direction("NORTH_EAST"); //$NON-NLS-1$

		/** The bottom left corner. */
		public static final Direction SOUTH_WEST = new Direction("SOUTH_WEST"); //$NON-NLS-1$

		/** The bottom right corner. */
		public static final Direction SOUTH_EAST = new Direction("SOUTH_EAST"); //$NON-NLS-1$

		/**
		 * The name serves only for toString; it plays no part in placing a decoration, which goes
		 * by the instance itself.
		 */
		private final String name;

		/**
		 * The constructor is private, so the five constants are the only instances; directions can
		 * be compared with == and equals behaves the same, since it is not overridden.
		 */
		private Direction(String name) {
			this.name = name;
		}

		/**
		 * Gives the constant's own name, such as "NORTH_EAST", for logs and debugging; do not
		 * parse it back, since no lookup by name exists here.
		 */
		public String toString() {
			return name;
		}
	}
}
