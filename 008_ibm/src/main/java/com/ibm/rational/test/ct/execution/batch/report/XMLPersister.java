package com.ibm.rational.test.ct.execution.batch.report;

import com.ibm.rational.jscrib.core.DDocument;
import com.ibm.rational.jscrib.drivers.xml.DXmlWriter;

import java.io.FileOutputStream;

/**
 * Writes each document to its own file, named by its tag with an .xml extension, in the
 * destination folder.
 */
public class XMLPersister extends AbstractJScribPersister {

	public static final String PERSISTANCE_NAME = "XML"; //$NON-NLS-1$
	public static final String EXTENSION_NAME = "xml"; //$NON-NLS-1$

	private boolean oneFileFlag=false;

	/**
	 * Constructor
	 */
	public XMLPersister(){
		super();
		persistancetypeName=PERSISTANCE_NAME;
		extensionName=EXTENSION_NAME;
	}
		
	/**
	 *	updates the configuration report Report before generating the report.
	 * @param report the report to update
	 * @see com.ibm.rational.test.ct.execution.batch.report.AbstractJScribPersister#updateConfigurationReport(ConfigurationReport)
	 */
	protected void updateConfigurationReport(ConfigurationReport report){
		// Forces single-file generation while remembering the caller's setting so that
		// restoreConfigurationReport can put it back.
		oneFileFlag=report.isOneFile();
		report.setOneFile(true);
	};

	/**
	 *	restore the configuration report Report after generating the report.
	 * @param report the report to restore
	 * @see com.ibm.rational.test.ct.execution.batch.report.AbstractJScribPersister#restoreConfigurationReport(ConfigurationReport)
	 */
	protected void restoreConfigurationReport(ConfigurationReport report){
		report.setOneFile(oneFileFlag);
	};
	
	/**
	 * write the Jscrib or llc reports into xml 
	 * @param docs the docs
	 * @param fileName the docs directory
	 * @return error message if an error occurs, null else
	 */
	protected String write(DDocument[] docs,String fileName){
		boolean isError=false;
		String rv=null;
		DXmlWriter writer = new DXmlWriter();
		// One failing document does not stop the rest; only the first error message is returned.
		// Documents with the same tag overwrite one another's file.
		for ( int i=0;i< docs.length;i++) {
			try {
				FileOutputStream fo = new FileOutputStream(fileName+System.getProperty("file.separator") +docs[i].getTag() +"."+extensionName);
				writer.write(fo,docs[i]);
				// The stream is not closed when write throws.
				fo.close();
			} catch (Exception ex0) {
				if(!isError){
					rv=ex0.getLocalizedMessage()!=null ? ex0.getLocalizedMessage() : ex0.toString();
					isError=true;
				}
			}
		}
		return rv;
	}
}
