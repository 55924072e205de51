/*
 * Sets up the shared XML factory to build solutions, installing a CreatorArrayFilteredSolution on
 * the same class loader and naming "solution" as the creation tag.
 */
package com.ibm.r2a.internal.engine.extension.xml.impl;

/**
 * Factory for XML solution
 */
public class XMLSolutionFactory extends AbstractXMLFactory {

	public XMLSolutionFactory(ClassLoader classLoader) {
		super(classLoader);
		setCreator(new CreatorArrayFilteredSolution(classLoader));
	}
	
	protected String getNameTagForCreation() {
		return "solution";
	}

}
