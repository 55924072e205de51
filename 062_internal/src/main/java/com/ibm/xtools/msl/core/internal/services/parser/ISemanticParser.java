package com.ibm.xtools.msl.core.internal.services.parser;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

import com.ibm.xtools.common.core.internal.services.parser.IParser;

/**
 * A parser whose text is made of other elements than the one it parses (e.g.
 * the operation a message calls): views listen to those elements too.
 */
public interface ISemanticParser
	extends IParser {

	/**
	 * @param element the parsed element
	 * @return the elements its text is made of
	 */
	public List getSemanticElementsBeingParsed(EObject element);

	/**
	 * @param notification a change
	 * @return whether it changes the set of elements the text is made of
	 */
	public boolean areSemanticElementsAffected(Object notification);
}
