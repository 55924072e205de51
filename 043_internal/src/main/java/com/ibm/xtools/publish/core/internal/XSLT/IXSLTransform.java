package com.ibm.xtools.publish.core.internal.XSLT;

import java.io.FileNotFoundException;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;

/**
 * Two entry points: raw file locations, or JAXP Source/Result. An implementation may support only
 * one; ChainedXSLTransform rejects the Source/Result form with UnsupportedOperationException.
 */
public interface IXSLTransform {

	/**
	 * Transformation of xml file to xml file
	 * 
	 * @param xmlFile
	 *            raw location of a xml file
	 * @param outputFile
	 *            raw location of output file
	 * @throws TransformerException
	 * @throws FileNotFoundException
	 * 
	 */
	void runTransformation(String xmlFile, String outputFile)
            throws TransformerException, FileNotFoundException;

	/**
	 * Transformation of xml data represented by xmlSource to the result output
	 * target represented by outputTarget
	 * 
	 * @param xmlSource
	 *            source of the xml to be transformed
	 * @param outputTarget
	 *            where the output goes
	 * @throws TransformerException
	 */
	void runTransformation(Source xmlSource, Result outputTarget)
            throws TransformerException;

	/**
	 * get the TransformerFactory used for this transform
	 * 
	 * @return TransformerFactory used for this transform
	 */
	TransformerFactory getTransformerFactory();

}
