package com.ibm.xtools.transform.uml2.cpp.internal.cpp;

import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.cpp.internal.core.CPPGenUtils;
import com.ibm.xtools.transform.uml2.cpp.internal.core.CPPIncludes;
import com.ibm.xtools.transform.uml2.cpp.internal.core.CPPRule;
import com.ibm.xtools.transform.uml2.cpp.internal.core.GeneratedCPPFiles;
import com.ibm.xtools.transform.uml2.cpp.internal.core.uml2cppPlugin;
import com.ibm.xtools.transform.uml2.cpp.internal.cpp.write.CPPOutput;

import java.util.HashMap;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Display;
import org.eclipse.uml2.Classifier;

public abstract class CPPWriteRule extends CPPRule 
{
	public CPPWriteRule(String id)
	{
		super(id);
	}
	
	/**
	 * Output work must run on the SWT UI thread; from any other thread it is run there with
	 * syncExec, which blocks until the result is ready.
	 */
	protected String output(final ITransformContext ruleContext, final String headerStr, final String bodyStr)
	{
		String retString = null;
		final Display display = Display.getDefault();
		if(display.getThread() == Thread.currentThread())
		{
			retString = outputUI(ruleContext, headerStr, bodyStr);
		}
		else
		{
			// Holds the result produced on the UI thread
			final String[] result = new String[1];
			// The one-element array carries the result out of the Runnable, since the inner class
			// can only capture final variables.
			display.syncExec(new Runnable(){
				public void run()
				{result[0] = outputUI(ruleContext, headerStr, bodyStr);}
			});				 
			retString = result[0];
		}
		return retString;
	}
	
	protected String outputUI(ITransformContext ruleContext, String headerStr, String bodyStr)
	{
		String retString = null;
		// Null header or body is treated as empty; an empty body later means a header-only output.
		if(headerStr == null) headerStr = ""; //$NON-NLS-1$
		if(bodyStr == null) bodyStr = ""; //$NON-NLS-1$
		
		// Nested classifiers are appended to their parent's output, getting only the context
		// prefix and suffix, not the file template, namespace, includes or preference texts.
		if(isNested(ruleContext))
		{
			// Wrap and output nested headers 
			headerStr = wrapFileStringExt(headerStr, true, ruleContext);
			CPPOutput.addHeader(headerStr, ruleContext.getParentContext(), true);
			
			// A nested element with no body adds nothing to the parent body.
			if(bodyStr.length() != 0) 
			{
				// Wrap and output nested body
				bodyStr = wrapFileStringExt(bodyStr, false, ruleContext);
				CPPOutput.addBody(bodyStr, ruleContext.getParentContext(), true);
			}
		}
		else
		{				
			// Check if the user specified a namespace to use
			// to surround the header
			String namespaceName = (String)
				ruleContext.getPropertyValue("com.ibm.xtools.transform.uml2.cpp.namespace"); //$NON-NLS-1$
	
			// Apply namespace, if one was specified
			// surrounding the string using
			// the Namespace template, and the header template
			if(namespaceName != null)
			{
				HashMap map = new HashMap();
				map.put("name", namespaceName); //$NON-NLS-1$
				map.put("body", headerStr); //$NON-NLS-1$
				headerStr = CPPGenUtils.ReplaceTokens(CPPOutput.getHeaderTemplate("namespace"), map); //$NON-NLS-1$
			}

			// Assumes the source of a top-level write context is a Classifier; any other source
			// fails this cast.
			Classifier source = (Classifier)ruleContext.getSource();
			String classifierName = CPPGenUtils.getOutputName(source);
			// Builds the file template's name token from the output name, prefixed by the
			// namespace when set. Example: namespace "ns" and class "Foo" give "NS_FOO".
			String defName = classifierName.toUpperCase();
			
			// Apply namespace to def name
			if(namespaceName != null)
			{
				defName = 
					new StringBuffer(namespaceName.toUpperCase()).append('_').
						append(defName).toString();
			}

			// See if we have any includes
			// to the header and body
			String includesHeader = ""; //$NON-NLS-1$
			String includesBody = ""; //$NON-NLS-1$
			CPPIncludes includes = getIncludesBuffer(ruleContext);
			if(includes != null)
			{
				includesHeader = includes.getHeaderInclusions(ruleContext);
				includesBody = includes.getBodyInclusions(ruleContext);
			}

			// Paste together the header file using the file template
			HashMap map = new HashMap();
			map.put("name", defName); //$NON-NLS-1$
			map.put("body", headerStr); //$NON-NLS-1$
			map.put("includes", includesHeader); //$NON-NLS-1$
			
			// The namespace is applied inside the file template, so includes stay outside the
			// namespace block.
			headerStr = CPPGenUtils.ReplaceTokens(CPPOutput.getHeaderTemplate("file"), map); //$NON-NLS-1$

			// Apply prefix, suffix, preface and ending text
			headerStr = wrapFileString(headerStr, true, ruleContext);

			// Check if this is a header only
			boolean headerOnly = bodyStr.length() == 0;				
			// Files are created before anything is added; headerOnly stops a body file from being
			// created.
			GeneratedCPPFiles files = new GeneratedCPPFiles(source, ruleContext);
			
			// Create files, headers only if no body will be generated
			files.createFiles(headerOnly);
			
			// Add header
			files.addHeader(headerStr);
			
			if(!headerOnly)
			{
				String bodyTemplate = CPPOutput.getBodyTemplate("file"); //$NON-NLS-1$
				// Without a body template, the raw body is written and no body includes are
				// inserted.
				if(bodyTemplate != null && bodyTemplate.length() != 0)
				{
					// Paste together the body file with the body template
					map.clear();
					map.put("body", bodyStr); //$NON-NLS-1$
					map.put("includes", includesBody); //$NON-NLS-1$						
					bodyStr = CPPGenUtils.ReplaceTokens(bodyTemplate, map);
				}
				bodyStr = wrapFileString(bodyStr, false, ruleContext);
				files.addBody(bodyStr);
			}

			// If we are in Viz mode, we need
			// to collect the list of .h files
			// to later bulk viz them.
			List vizFiles = 
				(List) ruleContext.getPropertyValue("com.ibm.xtools.transform.uml2.cpp.vizFiles"); //$NON-NLS-1$
			// Only when a vizFiles list is present is the header path recorded and returned;
			// otherwise the result is null.
			if(vizFiles != null)
			{
				IFile headerFile = files.getHeaderFile();
				vizFiles.add(headerFile);

				// Return the full path string
				// to write out into the xml
				retString = headerFile.getFullPath().toString();
			}
			
			// Save results to files
			files.close();
		}
		return retString;
	}
	
	// Wrap file strings with the header/body prefix and suffix
	// context properties, then with the preface and ending
	// texts from the preference store.
	private String wrapFileString(String tmp, boolean isHeader, ITransformContext ruleContext)
	{
		// The preface goes before and the ending after the text already wrapped by the context
		// prefix and suffix, so they sit outermost in the file.
		IPreferenceStore store = 
			uml2cppPlugin.getInstance().getPreferenceStore();
		
		// Apply prefix and suffix from context
		String output = wrapFileStringExt(tmp, isHeader, ruleContext);

		String prefaceText = 
			store.getString("com.ibm.xtools.transform.uml2.cpp.prefacePref"); //$NON-NLS-1$
		// Empty preference values add nothing, not even a blank line.
		if(prefaceText != null && prefaceText.length() != 0)
		{
			output = new StringBuffer(prefaceText).
				append(CPPRule._EOL_).append(output).toString();
		}

		String endingText = 
			store.getString("com.ibm.xtools.transform.uml2.cpp.endingPref"); //$NON-NLS-1$
		if(endingText != null && endingText.length() != 0)
		{
			output = new StringBuffer(output).
				append(CPPRule._EOL_).append(endingText).toString();
		}

		return output;
	}
	
	private String wrapFileStringExt(String tmp, boolean isHeader, ITransformContext ruleContext)
	{
		if(tmp == null) tmp = ""; //$NON-NLS-1$
		String prefixStringId;
		String suffixStringId;
		if(isHeader)
		{
			prefixStringId = "com.ibm.xtools.transform.uml2.cpp.headerPrefixId"; //$NON-NLS-1$
			suffixStringId = "com.ibm.xtools.transform.uml2.cpp.headerSuffixId"; //$NON-NLS-1$
		}
		else
		{
			prefixStringId = "com.ibm.xtools.transform.uml2.cpp.bodyPrefixId"; //$NON-NLS-1$
			suffixStringId = "com.ibm.xtools.transform.uml2.cpp.bodySuffixId"; //$NON-NLS-1$
		}
		Object prefixObject = ruleContext.getPropertyValue(prefixStringId);
		// Only String property values are applied; any other value or an absent property leaves
		// the text as it is.
		if(prefixObject instanceof String)
		{
			tmp = new StringBuffer((String)prefixObject).
				append(CPPRule._EOL_).append(tmp).toString();
		}
		
		Object suffixObject = ruleContext.getPropertyValue(suffixStringId);
		if(suffixObject instanceof String)
		{ 
			tmp = new StringBuffer(tmp).append(
				CPPRule._EOL_).append((String)suffixObject).toString();
		}
		return tmp;
	}
}
