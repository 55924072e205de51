package com.ibm.r2a.internal.engine;

import org.w3c.dom.Document;

/**
 * A GenericXMLProblem is a IProblem that gets parsed from a XML file
 */
public interface IGenericXMLProblem extends IProblem {
	/**
	 * Parsed XML document the problem was built from.
	 */
	public Document getXmlDefinition();
	public void setXmlDefinition(Document xmlDefinition);
}
