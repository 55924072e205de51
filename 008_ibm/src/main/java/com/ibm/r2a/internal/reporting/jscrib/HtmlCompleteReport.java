/*
 * Turns the intermediate jsml data file into the final HTML report. getJstml names the template
 * that the base class evaluates into jsml, and generate then parses that file with this instance's
 * XSD-backed parser and writes the HTML page next to it. getReportContents adds both the detail
 * and score card bits to the mode before building the contents. Subclasses override it to add only
 * their own bit. getDocument returns whatever DOM the parser kept from the last generate call.
 */
package com.ibm.r2a.internal.reporting.jscrib;

import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.rational.jscrib.drivers.html.DHtmlWriter;
import com.ibm.rational.jscrib.drivers.xml.DXmlReader;
import com.ibm.rational.jscrib.drivers.xml.IXmlParser;
import com.ibm.rational.jscrib.drivers.xml.XSDXmlParserAdapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;

import org.w3c.dom.Document;

/**
 *  HTML Complete report generator
 */


public class HtmlCompleteReport extends JscribReport
{
    

    ////////////////////////////////////////  Instance     ////////////////////////////////////////

    // parser used to read the jsml file
    private IXmlParser xmlParser = new XSDXmlParserAdapter(new XmlReport.AMLDomParser());

    
    ////////////////////////////////////////  Methods      ////////////////////////////////////////

    protected URL getJstml()
    {
        return R2ARuleEnginePlugin.getDefault().getBundle().getEntry("/jstml/fullreport.jstml");
    }

    protected File generate() throws Exception
    {    

        // The page keeps the base name and extension of the caller's output path, so /out/r.html
        // gives /out/r.html, and its jsml sibling is /out/r.jsml.
        File f = new File(getOutputDirectory(), getReportBaseName()+"."+getFileExtension());

        OutputStream os = null;
        try
        {
            os = new FileOutputStream(f);

            DHtmlWriter htmlwriter = new DHtmlWriter();
            htmlwriter.setDirname(getOutputDirectory());
            htmlwriter.setGraphicExtensionClass("com.ibm.rational.jscrib.drivers.html.DHtmlGraphicSVG");
            // The jsml file is set by the base class's create before generate runs, so this only
            // works inside that sequence; the parser keeps the parsed DOM for getDocument.
            htmlwriter.write(os, new DXmlReader(xmlParser).read(new FileInputStream(getJsmlFile())));
        }
        finally
        {
            // os stays null if opening the file fails, so only a stream that was actually opened
            // gets closed.
            if (os != null)
            {
                os.close();
            }
        }
        return f;
    }
	
    public Document getDocument()
    {
        return xmlParser.getDocument();
    }


    protected IReportContents getReportContents()
    {
        // OR keeps any bits already set, such as BY_CATEGORY, and adds COMPLETE, which is DETAILS
        // plus SCORE_CARD.
        setMode(getMode() | IReportContents.COMPLETE);
        return new ReportContents(this);
    }


}
