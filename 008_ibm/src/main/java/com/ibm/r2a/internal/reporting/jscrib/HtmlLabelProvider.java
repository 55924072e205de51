package com.ibm.r2a.internal.reporting.jscrib;

import com.ibm.r2a.internal.engine.IRuleEngine;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Label Provider used for HTML reports
 */
public class HtmlLabelProvider extends JstmlLabelProvider {
	
	private final static String IMAGE_DIR = "images"; 
		
	private String outputPath; 
	
	/**
	 * Constructor
	 * @param ruleEngine the r2a rule engine
	 * @param outPutpathToImages the html file generation destination path
	 */
	public HtmlLabelProvider(IRuleEngine ruleEngine,String outPutpathToImages) {
		super(ruleEngine);
		outputPath = outPutpathToImages;
		
	}

	/*
	 * @see com.ibm.r2a.internal.reporting.jscrib.JstmlLabelProvider#getImage
	 */
	public String getImage(Object element) {		
		//get gif images from the eclipse plugin and copy them into the html output directory
		//then provide the relative path of the copied gif		
		String imageId = super.getImage(element);
		
		// imageId comes from the superclass and is "" for unknown objects, in which case this
		// points at the icon folder itself.
		URL	fullPathToOriginalImage = R2ARuleEnginePlugin.getDefault().getBundle().getEntry("/icons/obj16/"+imageId);
		String imageIdInRelativeMode = IMAGE_DIR+'/'+imageId;
		String fullPathToCopyImage = outputPath+'/'+imageIdInRelativeMode;
		
		InputStream inputStream = null;
		OutputStream outputStream = null;

		try { 				
			// Only one directory level is created; mkdir fails quietly if outputPath does not
			// already exist, and the copy below then fails into the catch.
			File directory = new File(outputPath+'/'+IMAGE_DIR);
			if (!directory.exists())
				directory.mkdir();
			File image     = new File(fullPathToCopyImage);					
			// An existing copy is never overwritten, so each icon is copied once per output
			// directory.
			if (!image.exists()) {   
				
				inputStream  = fullPathToOriginalImage.openStream();
				outputStream = new FileOutputStream(image);
				int i;
				while (  (i=inputStream.read()) != -1  ) outputStream.write(i);
			}
							
		} catch (Throwable t) {	        
		    // Any failure is logged and swallowed; the relative path is still returned even if the
		    // image was not copied.
		    R2ARuleEnginePlugin.getDefault().error(t);
		
		} finally {
			try {		    		  
				if (inputStream != null) inputStream.close();
				if (outputStream != null) outputStream.close();
			} catch (IOException ioe) {		 	  
			    R2ARuleEnginePlugin.getDefault().error("Exception caught when closing stream",ioe);
			}
		}		

		// Relative to the HTML output directory, e.g. "images/x.gif".
		return imageIdInRelativeMode;
	}
}
