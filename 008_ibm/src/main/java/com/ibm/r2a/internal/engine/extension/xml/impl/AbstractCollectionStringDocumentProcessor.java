/*
 * Sets an engine algorithm's category path from a document: process casts the target to
 * IEngineAlgorithm and stores the strings that extractPathDoc reads from the single element named
 * by the subclass's getNamePathElt.
 */
package com.ibm.r2a.internal.engine.extension.xml.impl;

import com.ibm.r2a.internal.engine.IEngineAlgorithm;
import com.ibm.r2a.internal.engine.extension.xml.IDocumentProcessor;

import java.util.List;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

abstract class AbstractCollectionStringDocumentProcessor implements IDocumentProcessor
{
  public Object process(Document document, Object toProcess)
  {
    // The target must be an IEngineAlgorithm, or the cast throws ClassCastException.
    IEngineAlgorithm algo = (IEngineAlgorithm) toProcess;
    algo.setCategoryPath(this.extractPathDoc(document));
    return algo;
  }

  /**
   * Extract the path
   * 
   * @param document
   * @return
   */
  protected final String[] extractPathDoc(Document document)
  {
    NodeList nodes = document.getElementsByTagName(this.getNamePathElt());
    // With no path element the category path becomes an empty array, not null.
    if (nodes.getLength() == 0) return new String[0];
    // More than one path element is rejected with UnsupportedOperationException.
    if (nodes.getLength() > 1) throw new UnsupportedOperationException();
    NodeList namesOnly = nodes.item(0).getChildNodes();
    List value = new Vector();
    // Example: <categorypath> <category> A </category><category>B</category></categorypath> gives
    // {"A", "B"}, because the whitespace Text nodes between elements are skipped.
    for (int i = 0; i < namesOnly.getLength(); i++)
    {
      Node cur = namesOnly.item(i);
      // Each non-Text child contributes its first child's value, trimmed.
      if (!(cur instanceof Text)) value.add(cur.getFirstChild().getNodeValue()
        .trim());
    }
    return (String[]) value.toArray(new String[0]);
  }

  protected abstract String getNamePathElt();
}
