package com.ibm.r2a.internal.engine.extension.xml;

import java.io.File;
import java.io.InputStream;

import org.w3c.dom.Document;

/**
 * Keeps one IXMLFactory per class and picks it by the class requested.
 */
public interface IExtendedXMLFactory
{
  /**
   * Add a new factory to for a specific class
   * 
   * @param clazz
   * @param factory
   */
  public void addXMLFactory(Class clazz, IXMLFactory factory);

  /**
   * Get a new Instance build with the document
   * 
   * @param clazz
   * @param document
   * @return
   */
  public Object getObject(Class clazz, Document document);

  /**
   * Get a new Instance build with the File
   * 
   * @param clazz
   * @param file
   * @return
   */
  public Object getObject(Class clazz, File file);

  /**
   * Get a new Instance build with the inputStream
   * 
   * @param clazz
   * @param inputStream
   * @return
   */
  public Object getObject(Class clazz, InputStream inputStream);
}
