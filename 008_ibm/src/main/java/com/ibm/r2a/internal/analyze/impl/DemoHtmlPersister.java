/*
 * Produces an HTML report file from an XML persister's document. The document is read back into
 * the result set it serializes, reduced to a simple report, transformed by a stylesheet bundled
 * with the command-line client plug-in, and the HTML document is written by the inherited save.
 */
package com.ibm.r2a.internal.analyze.impl;

import com.ibm.r2a.internal.command.line.execution.impl.IXmlPersisterImpl;
import com.ibm.r2a.internal.command.line.internal.utils.XmlEmfUtils;
import com.ibm.r2a.internal.command.line.mode.client.R2ACmdLClientPlugin;
import com.ibm.r2a.internal.engine.IResultSet;
import com.ibm.r2a.internal.util.xml.XmlUtils;

import java.io.File;

import javax.xml.transform.stream.StreamSource;

import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.w3c.dom.Document;

public class DemoHtmlPersister extends IXmlPersisterImpl {
  /* Turns the stored result set into a simple report and saves it transformed by the bundled stylesheet. */
  @Override
  protected void save(Document document, File file) {
    final Document sourceDocument = document;
    try {
      IResultSet resultSet = (IResultSet)XmlEmfUtils.getFromDocument(sourceDocument);
      Document matchesSimpleReport = SimpleReportUtils.another(resultSet);
      // Platform.find locates the stylesheet inside the plug-in bundle, and asLocalURL turns it
      // into a local file URL so it can be opened as a File.
      File xsl = new File(Platform.asLocalURL(Platform.find(R2ACmdLClientPlugin.getDefault().getBundle(), new Path("xml/stylesheet/SimpleReportStyleSheet.xsl"))).getFile());
      Document htmlDocument = XmlUtils.transform(matchesSimpleReport, new StreamSource(xsl));
      super.save(htmlDocument, file);
    } catch (Exception e) {
      // A failure before super.save is only printed, so no file is written for that report.
      e.printStackTrace();
    }
  }

}
