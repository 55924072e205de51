package com.ibm.r2a.internal.engine.extension.xml;

import org.w3c.dom.Document;

/**
 * This interface is used to customize the creation of objects before other post process
 * 
 */
public interface ICreator
{
  /**
   * Create an object according to a tag name and a document
   * 
   * @param tagNAme
   *          the TagNme from where the class name will be retrieved
   * @param document
   *          the document
   * @return the created object
   * @throws Exception
   */
  public Object create(String tagNAme, Document document) throws Exception;
}
