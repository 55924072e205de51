/*
 * Shape edit part for artifacts that reuses all classifier behaviour and only passes its view up.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.editparts;

import com.ibm.xtools.presentation.internal.view.IShapeView;

public class ArtifactEditPart
	extends ClassifierEditPart {

	public ArtifactEditPart(IShapeView view) {
		super(view);
	}
}
