package com.ibm.xtools.publish.core.internal.XSLT;

import javax.xml.transform.TransformerFactory;

/**
 * XSLTransformBase
 * 
 * Abstract class used to represent a class that's capable of
 * transforming XML using the JAXP XSLT processor (Xalan).
 * 
 */
public abstract class XSLTransformBase
{
	/**
	 * One factory is shared by every transform in the process and created when the class loads.
	 */
	protected static final TransformerFactory tFactory = TransformerFactory.newInstance();
	/**
	 *	Default constructor:
	 *
	 *		- Verifies that tFactory supports all the necessary transform
	 *		features that we need: SAX and DOM input/output sources.
	 *
	 *		- Throws an IllegalStateException if the above check fails. This
	 *		indicates an internal configuration problem (bad jar files, class paths,
	 *		etc.).
	 *
	 */
	XSLTransformBase()
	{
		// All four features must be supported; a factory lacking any of SAX or DOM sources and
		// results makes every subclass constructor throw.
		if (!(tFactory.getFeature(javax.xml.transform.sax.SAXSource.FEATURE) &&
			  tFactory.getFeature(javax.xml.transform.sax.SAXResult.FEATURE) &&
			  tFactory.getFeature(javax.xml.transform.dom.DOMSource.FEATURE) &&
			  tFactory.getFeature(javax.xml.transform.dom.DOMResult.FEATURE)))
		{
			throw new IllegalStateException("The transform factory does not support SAX or DOM sources/results");
		}
	}
	/**
	 *	@return the Transformer Factory used to transform an XML
	 *	document.
	 */
	public TransformerFactory getTransformerFactory()
	{ return tFactory; }
}
