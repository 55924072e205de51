/*
 * Entity node figure variant that adds nothing, passing the entity straight to the inherited
 * constructor.
 */
package com.ibm.xtools.uml.diagrams.ie.internal.draw2d;

import com.ibm.xtools.uml.diagrams.ie.internal.model.IEEntity;

public class IENewTableNodeFigure extends IEEntityNodeFigure {


	/**
	 * @param ieEntity
	 *            the IE entity.
	 */
	public IENewTableNodeFigure(IEEntity ieEntity) {
		super(ieEntity);
	}
}
