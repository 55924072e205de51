package com.ibm.xtools.publish.core.internal.XSLT;

import javax.xml.transform.Source;
import javax.xml.transform.Templates;
import javax.xml.transform.TransformerConfigurationException;

/**
 * XSLTransformImpl
 * 
 * Abstract class used to represent a class that's capable of
 * transforming an XML document based on an XSL template that contains
 * various XPath statements.
 */
public abstract class XSLTransformImpl  extends XSLTransformBase implements IXSLTransform
{
	/**
	 * The XSL template specified at transform creation time.
	 * 
	 * @see javax.xml.transform.Templates
	 */
	protected final Templates xslTemplate;
	
	/**
	 * Compiling the stylesheet once into Templates lets each transformer be created from it
	 * without parsing the XSL again.
	 */
	public XSLTransformImpl(Source xslSource) throws TransformerConfigurationException
	{
		// A null source is rejected here before the factory is asked to compile it.
		if (xslSource != null)
			xslTemplate = tFactory.newTemplates(xslSource);
		else
			throw new IllegalArgumentException("NULL xslSource passed to XSLTransformImpl constructor");
	}
}
