/*
 * Compiles an ordered list of stylesheet paths into Templates once, at construction, for
 * subclasses to chain in list order; an empty list throws IllegalArgumentException.
 */
package com.ibm.xtools.publish.core.internal.XSLT;

import java.util.List;

import javax.xml.transform.Templates;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.stream.StreamSource;

abstract public class ChainedXSLTransformImpl extends XSLTransformBase
		implements IXSLTransform {

	protected Templates[] xslTemplates;

	ChainedXSLTransformImpl(List xslFiles)
			throws TransformerConfigurationException {
		super();
		if (xslFiles.size() == 0) {
			throw new IllegalArgumentException(
					"empty xslFiles passed to ChainedXSLTransformImpl constructor");
		}
		// build the template array
		xslTemplates = new Templates[xslFiles.size()];
		for (int i = 0; i < xslFiles.size(); i++) {
			// Each entry must be a String path or URI; a stylesheet that fails to compile throws
			// TransformerConfigurationException out of the constructor.
			xslTemplates[i] = tFactory.newTemplates(new StreamSource(
					(String) xslFiles.get(i)));
		}
	}
}
