package com.ibm.xtools.publish.core.internal.XSLT;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.publish.core.internal.PublishCorePlugin;
import com.ibm.xtools.publish.core.internal.PublishDebugOptions;
import com.ibm.xtools.publish.core.internal.l10n.LocalizedStrings;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.TooManyListenersException;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.xalan.trace.GenerateEvent;
import org.apache.xalan.trace.SelectionEvent;
import org.apache.xalan.trace.TraceListener;
import org.apache.xalan.trace.TracerEvent;
import org.apache.xalan.transformer.TransformerImpl;

/**
 * XSLTransform
 * 
 * Concrete version of the XSL transform code. This class extends
 * the JAXP implementation with some convenience methods for launching
 * transformation jobs, as well as adding support for cancelation.
 */
public class XSLTransform extends XSLTransformImpl
{
	// Parameters for the XSL transformation
	private Hashtable m_parameters;
	
	// Optional cancel object - used for aborting transformations
	private ICancelTransform m_cancel;
	
	// The Xalan transformer object
	private Transformer m_transformer = null;
	
	
	/** 
	 * Creates an XSLTransform object
	 * 
	 * @param xslSource The xsl template, as a javax.xml.transform.Source object
	 * @param cancel Optional cancellation object.
	 * @throws TransformerConfigurationException
	 */
	public static XSLTransform newTransform(Source xslSource, ICancelTransform cancel) throws TransformerConfigurationException
	{
		return new XSLTransform(xslSource, cancel);
	}
	
	/**
	 * Creates an XSLTransform object
	 * 
	 * @param xslFile The xsl file path
	 * @param cancel Optional cancellation object
	 * @throws TransformerConfigurationException
	 * 
	 * @see newTransform(Source xslSource, ICancelTransform cancel)
	 */
	public static XSLTransform newTransform(String xslFile, ICancelTransform cancel) throws TransformerConfigurationException
	{
		// Only null is rejected here; an empty path still reaches StreamSource and fails later
		// when the stylesheet is compiled.
		if (xslFile == null)
			throw new IllegalArgumentException("empty XSL file path passed to newTransform");
		
		return new XSLTransform(new StreamSource(xslFile), cancel);
	}
	
	/**
	 * Private constructor: creates an XSLTransform object
	 * 
	 * @param xslSource The xsl template, as a javax.xml.transform.Source object
	 * @param cancel Optional cancellation object.
	 * @throws TransformerConfigurationException
	 */
	private XSLTransform(Source xslSource, ICancelTransform cancel) throws TransformerConfigurationException
	{
		// The superclass compiles the stylesheet into Templates and rejects a null source, so
		// xslTemplate is ready before the transformer is made from it.
		super(xslSource);
		m_parameters = new Hashtable();
		m_cancel = cancel;
		
		// Each XSLTransform owns one Transformer, so parameters and error listener apply to this
		// instance only; a Transformer is not meant for concurrent use across threads.
		m_transformer = super.xslTemplate.newTransformer();
		
		// Wrap the default error listener so that transformation errors are traced
		m_transformer.setErrorListener(new TraceErrorListner(m_transformer.getErrorListener()));
		
		// Register the cancel listener when a cancel object is supplied
		if (m_cancel != null && m_transformer instanceof TransformerImpl)
		{
			try
			{
				((TransformerImpl) m_transformer).getTraceManager().addTraceListener(traceListener);
			}
			catch (TooManyListenersException e)
			{
				throw new TransformerConfigurationException(e);
			}
		}
	}	
	
	/**
	 * Sets a parameter to be passed to the XSL transformation
	 * 
	 * @param key A string representing the parameter name
	 * @param val A string representing the parameter value
	 */
	public void setStylesheetParam(String key, String val)
	{
		// Hashtable rejects a null key or value with NullPointerException; a repeated key replaces
		// the earlier value.
		m_parameters.put(key, val);
	}
	
	/**
	 * Runs the XSL transformation
	 * 
	 * @param xmlSource the input XML document, as a javax.xml.transform.Source object
	 * @param outputTarget the result target, as a javax.xml.transform.Result object
	 * @throws TransformerException
	 */
	public void runTransformation(Source xmlSource, Result outputTarget) throws TransformerException
	{
		if( ((xmlSource != null) && (outputTarget != null)) )
		{
			// Set the classloader before starting the transformation
			
			Thread curThread = Thread.currentThread();
	        ClassLoader previousClassLoader = curThread.getContextClassLoader();
			// Xalan may resolve extension and helper classes through the context class loader, so
			// it is pointed at the plug-in's loader for the duration of the transform.
			curThread.setContextClassLoader(PublishCorePlugin.getInstance().getClass().getClassLoader());
			try
			{
				// If there are any parameters specified to be passed to the transformer,
				// do that now.
				
				for (Enumeration keys = m_parameters.keys() ; keys.hasMoreElements() ;)
				{
				    // Every stored parameter is pushed again on each run; parameters are never
				    // removed, so values persist between runs of the same object.
				    Object key = keys.nextElement();
				    Object val = m_parameters.get(key);
				    
					m_transformer.setParameter( (String) key, val);
				}
	
				// Initiate the transformation
				
				m_transformer.transform(xmlSource, outputTarget);
			}
			catch (TransformerException tex)
			{
	 			// A failed transform is traced and logged rather than rethrown, so callers do not
	 			// see the TransformerException declared by this method.
	 			Trace.catching(PublishCorePlugin.getInstance(),
						PublishDebugOptions.EXCEPTIONS_CATCHING,
						XSLTransform.class,
						tex.getMessage(), tex);
	 			PublishCorePlugin.logException(LocalizedStrings.XSLT_TRANSFORMATION_FAILURE2, null, 5, tex);
			}
			finally
			{
				// Restored in finally so the calling thread gets its own loader back even when the
				// transform throws.
				curThread.setContextClassLoader(previousClassLoader);
			}
		}
		else
			throw new IllegalArgumentException("NULL arguments passed to runTransformation");
	}
	
	/**
	 * Runs the XSL transformation
	 * 
	 * @param xmlFile the input XML file path
	 * @param outputFile the output file path
	 * @exception TransformerException
	 * 
	 * @see void runTransformation(Source xmlSource, Result outputTarget)
	 */
	public void runTransformation(String xmlFile, String outputFile) throws TransformerException, FileNotFoundException
	{
		// The FileOutputStream opened here is passed inside the StreamResult and is closed by
		// this method once the transformation ends.
		if( (xmlFile != null) && (outputFile != null) )
		{
			FileOutputStream out = new FileOutputStream(outputFile);
			try
			{
				this.runTransformation(new StreamSource(xmlFile), new StreamResult(out));
			}
			finally
			{
				try
				{
					out.close();
				}
				catch (IOException e)
				{
					Trace.catching(PublishCorePlugin.getInstance(),
							PublishDebugOptions.EXCEPTIONS_CATCHING,
							XSLTransform.class,
							e.getMessage(), e);
				}
			}
		}
		else
			throw new IllegalArgumentException("empty file name(s) passed to runTransformation");
	}
	
	/**
	 * Listener that aborts on selection events when cancellation is requested; it takes effect
	 * only if registered with the transformer's trace manager.
	 */
	TraceListener traceListener = new TraceListener()
	{
		public void trace(TracerEvent ev)
		{
		}
		
		public void selected(SelectionEvent ev) throws TransformerException
		{
			// m_cancel is optional, so this dereference requires a non-null cancel object whenever
			// the listener is active.
			if (m_cancel.isCanceled())
				throw new TransformerException("Cancelling the XSLT transformation...");
		}
		
		public void generated(GenerateEvent ev)
		{
		}
	};
 }
