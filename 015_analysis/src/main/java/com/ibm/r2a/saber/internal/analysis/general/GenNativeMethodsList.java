package com.ibm.r2a.saber.internal.analysis.general;

import com.ibm.r2a.saber.internal.analysis.report.reporters.ReporterHelper;
import com.ibm.r2a.saber.internal.engine.cs.JCSClass;
import com.ibm.r2a.saber.internal.engine.cs.JCSClassLoader;
import com.ibm.r2a.saber.internal.engine.cs.JCSMethod;
import com.ibm.r2a.saber.internal.engine.debug.JCSLog;
import com.ibm.r2a.saber.internal.engine.main.AnalysisObserver;
import com.ibm.r2a.saber.internal.engine.util.JCSSys;
import com.ibm.r2a.saber.internal.exception.SaberException;
import com.ibm.r2a.saber.internal.plugin.MessageConstants;
import com.ibm.r2a.saber.internal.plugin.SaberValidatorPlugin;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;

/**
 * Generates a list of all native methods.
 * Output is in format: <jar name>.properties 
 * with entries: <method signature> = unknown
 */


public class GenNativeMethodsList extends AnalysisObserver
{

  private Map filesMap = new HashMap();  // Maps jar name -> JCSLog for output
  
  private static final String copyright = "Copyright (c) 2000-2004 IBM Corp. Licensed Program Material. All Rights Reserved.";

  
  public void visitPostClassLoadersBuild()
  {
   	// Classes come from the primordial loader only; synthesized classes and methods are skipped so
   	// only real native declarations are listed.
   	TreeSet classes = JCSClassLoader.getPrimordialClassLoader().getAllClasses();
    
    for (Iterator i = classes.iterator(); i.hasNext();)
    {
     	JCSClass jcsc = (JCSClass)i.next();
     	if (jcsc.isSynthesized()) continue;
	   for (Iterator j = jcsc.getDeclaredMethods(); j.hasNext();)
	   {
	    	JCSMethod method = (JCSMethod)j.next();
			if (method.isSynthesized()) continue;
	    
			if (method.isNative())
	    	{
	    		// The code source location decides which properties file receives the entry, so
	    		// natives from one jar land in one file.
	    		String location = method.getDeclaringClass().getJCSProtectionDomain().getCodeSource().getLocation().toString();
	    		getPropertiesFile(location).output (method.getLongSig() + " = " + "unknown");
	    	}
	   }    
    }
    // Files are closed only after every class is visited; a file fetched after this point would be
    // reopened with a fresh header.
    closeFiles();
  }


  /**
   * Get JCSLog created with corresponding jar name.
   */
   
  private JCSLog getPropertiesFile (String url)
  {
    // remove directories preceding the jar file name
    int x = url.lastIndexOf("/");
    // Both separators are checked so that URL-style and Windows-style paths are trimmed to the
    // last name segment.
    int y = url.lastIndexOf("\\");

    if (x == -1)
    	x = y;

    String file = url;
    // A separator at index 0 is not stripped, so "/a.jar" keeps its leading slash as the file key.
    if (x > 0)
      file = url.substring(x+1);

	if (JCSSys.isTracing())
		JCSSys.out("GNML: url: " + url + " file: " + file);


	// check if a log for this file was already created
	JCSLog jcql = (JCSLog)filesMap.get(file);
	
	// One log per jar name; two locations ending in the same file name share a single output file.
	if (jcql != null)
		return jcql;
	
	jcql = new JCSLog(file + ".properties");
	
	if (jcql == null)
	{
  		String message = SaberValidatorPlugin.getPlugin().getString(MessageConstants.class, "GenNativeMethodsList.0"); //$NON-NLS-1$
  		throw new SaberException(message);
  	}
  	else
  	{
  		filesMap.put (file, jcql);

  		// file contents
  		
  		jcql.output ("# Key == method signature");
  		// Every entry is written as "unknown"; the header lists the other allowed values.
  		jcql.output ("# Value = slow | fast | unknown | variable");
  		jcql.output ("#");
  	}
  	
  	return jcql;
  }

  
 
  /**
   * Close properties files and write file ending info.
   */
   
  private void closeFiles()
  {
  	Collection fileset = filesMap.values();
  	Iterator files = fileset.iterator();
	while (files.hasNext())
  	{
  		JCSLog jcql = (JCSLog)files.next();
  		// The trailer is written once per file just before it is closed.
  		jcql.output ("# End of file.");
  		jcql.close();
  	}
  }
 
 /**
   * Implementation of AnalysisObserver method.
   * Handle exceptions.
   */
	
  	public void visitUncaughtException (Exception ex, AnalysisObserver obs)
	{
    	String errorMsg = ex.getMessage();
    	// Errors are reported only when the failing observer is of this class or a subclass; other
    	// exceptions are wrapped in a SaberException.
    	if (obs.getClass().isAssignableFrom(this.getClass()))
    	 	ReporterHelper.reportErrors((ex instanceof SaberException) ? (SaberException)ex : new SaberException(errorMsg, ex), errorMsg);
	}
}
