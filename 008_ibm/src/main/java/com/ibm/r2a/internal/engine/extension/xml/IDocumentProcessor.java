package com.ibm.r2a.internal.engine.extension.xml;

import org.w3c.dom.Document;

/**
 * Processors run in sequence on one object; each receives the previous result and returns the
 * object to pass on.
 */
public interface IDocumentProcessor
{
  /**
   * Transform the document into the object
   * 
   * @param document
   *          the Document to process
   * @param toProcess
   *          the object to initialise
   * @return the result
   * @throws Exception
   */
  public Object process(Document document, Object toProcess) throws Exception;
}
