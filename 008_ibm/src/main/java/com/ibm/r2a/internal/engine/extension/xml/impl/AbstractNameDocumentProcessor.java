/*
 * Produces a rule name as a plain string by running a stylesheet from the engine plug-in over the
 * document's name element, then stripping the output's XML declaration and line breaks.
 */
package com.ibm.r2a.internal.engine.extension.xml.impl;

import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.engine.extension.xml.IDocumentProcessor;
import com.ibm.r2a.internal.engine.extension.xml.IXmlNames;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.net.URL;

import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Tranform a ruleal part Name of a document
 * 
 *
 */
abstract class AbstractNameDocumentProcessor implements IDocumentProcessor
{

  public AbstractNameDocumentProcessor()
  {
  }

  /**
   * Subclasses may override this to read a different element; the default is "name".
   */
  protected String getTagName()
  {
    return IXmlNames.NAME;
  }

  /**
   * The final string is what the stylesheet outputs for the element, less its first 38 characters
   * (the length of the UTF-8 XML declaration), then trimmed and passed through UtilString.removeCR
   * and UtilString.removeBackSpace.
   */
  protected final String getName(Document document) throws IOException
  {
    NodeList nodes = document.getDocumentElement().getElementsByTagName(
      this.getTagName());
    // Exactly one matching element below the root is required; zero or several throw
    // UnsupportedOperationException.
    if (nodes.getLength() != 1) throw new UnsupportedOperationException();
    // The matched node itself becomes the transform source; it is not copied.
    Node cloned = nodes.item(0);
    // The stylesheet is looked up inside the plug-in bundle and converted to a local file URL, so
    // that StreamSource can read it as a File.
    URL tmp = Platform.find(R2ARuleEnginePlugin.getDefault().getBundle(),
      new Path("xml/stylesheets/RuleNameStyleSheet.xsl")); //$NON-NLS-1$
    File template = new File(Platform.asLocalURL(tmp).getFile());
    Source xmlSource = new DOMSource(cloned);
    TransformerFactory factory = TransformerFactory.newInstance();
    Transformer transformer = null;
    StringWriter result = new StringWriter();
    Source xslSource = new StreamSource(template);
    try
    {
      transformer = factory.newTransformer(xslSource);
      transformer.transform(xmlSource, new StreamResult(result));
    }
    catch (Exception e)
    {
      R2ARuleEnginePlugin.getDefault().error(e);
      throw new UnsupportedOperationException();
    }

    // Remove CR
    return UtilString.removeBackSpace(UtilString.removeCR(result.toString()
      .substring("<?xml version=\"1.0\" encoding=\"UTF-8\"?>".length()).trim())); //$NON-NLS-1$
  }
}
