/*
 * Reads the text content of a subclass-chosen element and passes it to NodeUtil.getDocument, so
 * the embedded XML text becomes a document of its own.
 */
package com.ibm.r2a.internal.engine.extension.xml.impl;

import com.ibm.r2a.internal.engine.extension.xml.IDocumentProcessor;
import com.ibm.r2a.internal.util.xml.impl.NodeUtil;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public abstract class AbstractXMLDescriptionDocumentProcessor implements IDocumentProcessor
{
  /**
   * Only the first matching element is used, and its first child's value is trimmed. The result is
   * null when the element is missing or empty.
   */
  protected final Document getValue(Document document)
  {
    Document parameter = null;
    NodeList xmlDescription = document.getElementsByTagName(this.getTagName());
    if (xmlDescription != null && xmlDescription.getLength() > 0)
    {
      if (xmlDescription.item(0).getFirstChild() != null)
        parameter = NodeUtil.getDocument(xmlDescription.item(0).getFirstChild()
          .getNodeValue().trim());
    }
    return parameter;
  }

  protected abstract String getTagName();
}
