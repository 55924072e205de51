/*
 * Builds an object from XML in two phases: the creator instantiates it from the element named by
 * getNameTagForCreation, then each document processor in turn transforms or fills it. The File and
 * InputStream overloads parse first and then delegate to getObject(Document). The creator and
 * processors are set by subclasses through setCreator and setProcessors.
 */
package com.ibm.r2a.internal.engine.extension.xml.impl;

import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.engine.extension.xml.ICreator;
import com.ibm.r2a.internal.engine.extension.xml.IDocumentProcessor;
import com.ibm.r2a.internal.engine.extension.xml.IXMLFactory;

import java.io.File;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;

abstract class AbstractXMLFactory implements IXMLFactory
{
  private ClassLoader loader = null;

  private ICreator creator;

  /**
   * Starts as an empty array, so getObject returns the created object untouched until processors
   * are set.
   */
  private IDocumentProcessor[] processors = new IDocumentProcessor[0];

  protected final ClassLoader getClassLoader()
  {
    return this.loader;
  }

  protected abstract String getNameTagForCreation();

  protected AbstractXMLFactory(ClassLoader loader)
  {
    this.loader = loader;

  }

  /**
   * Builder factory that does not resolve external entities
   */
  private static DocumentBuilderFactory createBuilderFactory()
  {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    try
    {
      factory.setFeature(
        "http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
      factory.setFeature(
        "http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
    }
    catch (ParserConfigurationException e)
    {
      // parser without these features: keep its defaults
    }
    return factory;
  }

  public Object getObject(File file) throws Exception
  {
    DocumentBuilder builder = createBuilderFactory()
      .newDocumentBuilder();
    return this.getObject(builder.parse(file));
  }

  public Object getObject(InputStream inputStream) throws Exception
  {
    DocumentBuilder builder = createBuilderFactory()
      .newDocumentBuilder();
    Document document = builder.parse(inputStream);
    // The stream is closed once parsing succeeds.
    inputStream.close();
    return this.getObject(document);
  }

  /**
   * Creator failures are logged and the method returns null. A failing processor is logged and
   * skipped, and the object from the previous step carries on to the next processor.
   */
  public Object getObject(Document document) throws Exception
  {
    try
    {
      Object toReturn = this.creator.create(this.getNameTagForCreation(),
        document);

      // A null processor array is treated like an empty one.
      if (this.processors == null) return toReturn;
      for (int i = 0; i < this.processors.length; i++)
      {
        try
        {
          toReturn = this.processors[i].process(document, toReturn);
        }
        catch (Exception e)
        {
          R2ARuleEnginePlugin.getDefault().error(e);
        }
      }

      return toReturn;
    }
    catch (Exception e)
    {
      R2ARuleEnginePlugin.getDefault().error(e);
    }
    return null;
  }

  protected final void setCreator(ICreator creator)
  {
    this.creator = creator;
  }

  protected final ICreator getCreator()
  {
    return this.creator;
  }

  protected final void setProcessors(IDocumentProcessor[] processors)
  {
    this.processors = processors;
  }
}
