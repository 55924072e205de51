package com.ibm.xtools.uml.diagrams.clazz.internal.draw2d;

import com.ibm.xtools.gef.internal.figures.WrapperNodeFigure;

import org.eclipse.draw2d.IFigure;

/**
 * 
 * The Classifier Wrapper Figure
 * 
 */

public class ClassifierWrapperFigure
	extends WrapperNodeFigure {

	/**
	 * Creates a new ClassifierWrapperFigure
	 * 
	 * @param subFigure
	 *            the sub figure
	 */
	public ClassifierWrapperFigure(IFigure subFigure) {

		super(subFigure);

		// Children of the wrapper are positioned by TemplateParameterLayout.
		setLayoutManager(new TemplateParameterLayout());
	}

}
