package com.ibm.xtools.publish.core.internal.XSLT;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.publish.core.internal.PublishCorePlugin;
import com.ibm.xtools.publish.core.internal.PublishDebugOptions;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * Runs a list of stylesheets as one SAX pipeline. Each stylesheet's output feeds the next, and
 * only the last writes to a file, so no intermediate documents are built.
 */
public class ChainedXSLTransform extends ChainedXSLTransformImpl {

	/**
	 * Get a new instance of the <code>ChainedXSLTransform</code> to execute the
	 * given <code>xslFiles</code>.
	 * 
	 * @param xslFiles
	 *            a list of xsl file to be chained.
	 * @return a new instance of the <code>ChainedXSLTransform</code>.
	 * @throws TransformerConfigurationException
	 */
	public static ChainedXSLTransform newTransform(List xslFiles)
			throws TransformerConfigurationException {
		return new ChainedXSLTransform(xslFiles);
	}

	/*
	 * private constructor to do the actual work
	 */
	private ChainedXSLTransform(List xslFiles)
			throws TransformerConfigurationException {
		super(xslFiles);
	}

	/**
	 * Provide a raw file name of a xml file to be transformed using the
	 * templates represented by xslFiles specified in the above factory
	 * constructor
	 * <code>ChainedXSLTransform.newTransform(java.util.List xslFiles)</code>
	 * 
	 * @param xmlFile
	 *            raw file name of a xml to be transformed
	 * @param outputFile
	 *            raw file name of the output file of the transformation
	 */
	public void runTransformation(String xmlFile, String outputFile) {

		// Checked outside the try, so the caller gets an exception instead of a logged failure.
		if (xmlFile == null || outputFile == null) {
			throw new IllegalArgumentException(
					"empty files passed to runTransformation");
		}

		// Chaining TransformerHandlers requires a SAXTransformerFactory. This is checked before
		// any handler is built.
		if (!(tFactory instanceof SAXTransformerFactory)) {
			throw new IllegalStateException(
					"only SAXTranformerFactory supported for chained transformations");
		}

		// build the chain of SAX Transformer Handlers
		FileOutputStream out = null;
		try {
			SAXTransformerFactory saxTFactory = (SAXTransformerFactory) tFactory;
			XMLReader reader = XMLReaderFactory.createXMLReader();
			// do not resolve external entities of the input document
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
			// The constructor rejects an empty list, so index 0 always exists.
			TransformerHandler tHandler = saxTFactory
					.newTransformerHandler(xslTemplates[0]);
			for (int i = 0; i < xslTemplates.length; i++) {
				if (i == 0) {
					reader.setContentHandler(tHandler);
					// Registering as lexical handler passes comments and CDATA boundaries to the
					// first stylesheet as well.
					reader.setProperty("http://xml.org/sax/properties/lexical-handler", tHandler); //$NON-NLS-1$
				}
				// For example, with three templates: 0 feeds 1 and 1 feeds 2 through SAXResult,
				// and 2 writes to outputFile.
				if (i + 1 == xslTemplates.length) {
					// The output file is created here, while the chain is built, before any input
					// is parsed.
					out = new FileOutputStream(outputFile);
					tHandler
							.setResult(new StreamResult(out));
				} else {
					TransformerHandler temp = saxTFactory
							.newTransformerHandler(xslTemplates[i + 1]);
					tHandler.setResult(new SAXResult(temp));
					tHandler = temp;
				}
			}
			// Parsing drives the whole chain; every stage runs during this call.
			reader.parse(xmlFile);
		} catch (Exception e) {
			// Not rethrown: the failure is logged with the output file name, and the method
			// returns normally.
			Trace.catching(PublishCorePlugin.getInstance(),
					PublishDebugOptions.EXCEPTIONS_CATCHING,
					ChainedXSLTransform.class,  
					e.getMessage(), e);

		    String[] args = new String[]{outputFile};
			PublishCorePlugin
		 	    .logException(
					"Publisher_ERROR_xsltFailure", //$NON-NLS-1$
					args, 
					5,
					e);
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					// nothing more can be done with the output file
				}
			}
		}
	}

	/**
	 * Transformation of xml data represented by xmlSource to the result output
	 * target represented by outputTarget
	 * 
	 * @param xmlSource
	 *            source of the xml to be transformed
	 * @param outputTarget
	 *            where the output goes
	 */
	public void runTransformation(Source xmlSource, Result outputTarget) {
		// Only the file-to-file form is supported by this chain.
		throw new UnsupportedOperationException();
	}

}
