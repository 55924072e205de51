package com.ibm.r2a.internal.engine.extension.xml;

import java.io.File;
import java.io.InputStream;

import org.w3c.dom.Document;

/**
 * This interface is used to generate instances from Document, File or InputStream
 * 
 */
public interface IXMLFactory
{
  /**
   * Get an instance from the File file
   * 
   * @param file
   * @return
   * @throws Exception
   */
  public Object getObject(File file) throws Exception;

  /**
   * Get an instance from the InputStream inputStream
   * 
   * @param inputStream
   * @return
   * @throws Exception
   */
  public Object getObject(InputStream inputStream) throws Exception;

  /**
   * Get an instance from the Document document
   * 
   * @param document
   * @return
   * @throws Exception
   */
  public Object getObject(Document document) throws Exception;

}
