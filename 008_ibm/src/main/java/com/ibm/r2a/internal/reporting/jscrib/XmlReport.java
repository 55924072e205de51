/*
 * Writes a report as XML: generate reads the file named by getJsmlFile through an XSD-based DOM
 * parser and writes the result, indented, to a file named from the report base name and extension
 * in the output directory. getReportContents sets extra mode bits before it builds ReportContents,
 * and getDocument exposes the parser's document.
 */
package com.ibm.r2a.internal.reporting.jscrib;

import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.rational.jscrib.drivers.xml.DXmlReader;
import com.ibm.rational.jscrib.drivers.xml.DXmlWriter;
import com.ibm.rational.jscrib.drivers.xml.IXmlParser;
import com.ibm.rational.jscrib.drivers.xml.XSDXmlParserAdapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;

import org.eclipse.xsd.util.XSDParser;
import org.w3c.dom.Document;
import org.xml.sax.SAXParseException;

public class XmlReport extends JscribReport {

	// Sub-class to get the error message
	public static class AMLDomParser extends XSDParser{

		public void fatalError(SAXParseException exception) {				
	        // Fatal parse errors are sent to the plugin's error log.
	        R2ARuleEnginePlugin.getDefault().error("SAX Error",exception);
	    }
	}
	
	/**
	 * One parser for each report; getDocument returns whatever document this parser holds from its
	 * latest parse.
	 */
	private IXmlParser xmlParser = new XSDXmlParserAdapter(new AMLDomParser());
	
	protected URL getJstml() {
		return R2ARuleEnginePlugin.getDefault().getBundle().getEntry("/jstml/fullreport.jstml"); //$NON-NLS-1$
	}

	protected File generate() throws Exception {
		File file = new File(getOutputDirectory(), getReportBaseName() + "." + getFileExtension()); //$NON-NLS-1$
		
		OutputStream os = null;
		
		try {		
			os = new FileOutputStream(file);
			DXmlWriter xmlWriter = new DXmlWriter();
			xmlWriter.setWriteCompleteDocument(false);
			xmlWriter.setAutoIndentMode(true);
			xmlWriter.write(os, new DXmlReader(xmlParser).read(new FileInputStream(getJsmlFile())));
		} finally {
			if (os != null)
				os.close();
		}
		return file;
	}

	/** Returns the XML document that will be written. */
	public Document getDocument() {
		return xmlParser.getDocument();
	}
	
	protected IReportContents getReportContents() {
		// Sets the bits of value 4 and 8 before ReportContents is built, because its constructor
		// copies the mode and later changes would not reach it.
		setMode(getMode() | 0xc);
		return new ReportContents(this);	
	}
}
