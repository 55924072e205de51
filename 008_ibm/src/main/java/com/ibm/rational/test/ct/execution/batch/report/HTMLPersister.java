/*
 * Writes the report documents assembled by AbstractJScribPersister.save as linked HTML pages under
 * the destination folder, with the first document as the index page. Failures are reported as a
 * message string, which save turns into an exception.
 */
package com.ibm.rational.test.ct.execution.batch.report;

import com.ibm.rational.jscrib.core.DDocument;
import com.ibm.rational.jscrib.drivers.html.DHtmlWriter;
import com.ibm.rational.jscrib.drivers.html.DMultiDocumentPolicy;
import com.ibm.rational.test.ct.execution.report.preferences.PreferencesInitializer;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class HTMLPersister extends AbstractJScribPersister {

	public static final String PERSISTANCE_NAME = "HTML"; //$NON-NLS-1$
	public static final String EXTENSION_NAME = "html"; //$NON-NLS-1$

	/**
	 * Constructor
	 */
	public HTMLPersister(){
		super();
		// save() stamps this type name on the report it returns.
		persistancetypeName=PERSISTANCE_NAME;
		extensionName=EXTENSION_NAME;
	}
	
	/**
	 * write the Jscrib or llc reports into html 
	 * @param docs the docs
	 * @param docsDir the docs directory
	 * @return error message if an error occurs, null elswhere
	 */
	protected String write(DDocument[] docs,String docsDir){
		String rv = null;
		boolean isError=false;
		try {
			DHtmlWriter dwriter = new DHtmlWriter();
			// Normalizing the folder keeps the base path free of a trailing separator.
			IPath dir=new Path(docsDir).removeTrailingSeparator();
			DMultiDocumentPolicy dpolicy = new DMultiDocumentPolicy(dwriter, dir.toOSString(), null);
			dpolicy.setBaseDirectoryPath(dir.toOSString());
			dpolicy.setImageDirectoryName(PreferencesInitializer.getIconsPath());
			dpolicy.setGraphicDirectoryName(PreferencesInitializer.getIconsPath());
			// An empty array throws here; the catch below turns that into the returned message.
			dpolicy.setIndexDocument(docs[0]);
			dpolicy.setFileExtension(EXTENSION_NAME);
			dwriter.setGraphicExtensionClass("com.ibm.rational.jscrib.drivers.html.DHtmlGraphicImageSWT");//$NON-NLS-1$
			dwriter.write(dpolicy,docs);
		} catch (Exception ex) {
			if(!isError){
				// Falls back to toString() when the exception has no message, so a failure never
				// yields null.
				rv= ex.getLocalizedMessage()!=null ? ex.getLocalizedMessage() : ex.toString();
				isError=true;
			}
		}
		return rv;
	}
}
