/*
 * Renders an XSL-FO file to PDF with the FOP Driver, and deletes a flat temporary directory.
 * createPDF checks that the input is a readable file and deletes any writable existing PDF. If the
 * output file still exists, it shows an error dialog on the SWT display thread, sets the publish
 * error state and throws. Otherwise it applies an optional FOP user config found under a fixed
 * relative path, resets FOP's image cache and streams the FO through the PDF renderer. Any failure
 * there is rethrown wrapped by PublishRuntimeException.
 */
package com.ibm.xtools.publish.core.internal.XSLT;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.publish.core.internal.PublishCorePlugin;
import com.ibm.xtools.publish.core.internal.PublishDebugOptions;
import com.ibm.xtools.publish.core.internal.PublishErrorHandling;
import com.ibm.xtools.publish.core.internal.exception.PublishRuntimeException;
import com.ibm.xtools.publish.core.internal.l10n.PublishResourceManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.MessageFormat;

import org.apache.avalon.framework.logger.ConsoleLogger;
import org.apache.fop.apps.Driver;
import org.apache.fop.apps.FOPException;
import org.apache.fop.apps.Options;
import org.apache.fop.image.FopImageFactory;
import org.apache.fop.messaging.MessageHandler;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.xml.sax.InputSource;

public class XSLTExtension {

	/**
	 * Create a PDF file given an XML-FO and an intended output name
	 * 
	 * @param foFileName
	 *            the input XML-FO file
	 * @param pdfFileName
	 *            the pdf file to be created
	 * @param foUserConfigFile
	 *            to load user config file
	 */
	public static void createPDF(String foFileName, String pdfFileName,
			String foUserConfigFile) {
		Trace.trace(PublishCorePlugin.getInstance(), PublishDebugOptions.XSL_TRANSFORM,
				"XSLTExtension extension createPDF called with a FO file name of '"
						+ foFileName + "' and a PDF file name of '"
						+ pdfFileName + "'.");
		File foFile = new File(foFileName);
		File pdfFile = new File(pdfFileName);

		// A missing, non-file or unreadable input is reported with a localized message and thrown
		// as IllegalArgumentException before the output path is touched.
		if (!foFile.exists() || !foFile.isFile() || !foFile.canRead()) {
			String message = PublishResourceManager.getI18NString("Publisher_ERROR_createPDFInputFailure"); 
			Object[] args = new Object[] { foFileName };
			MessageFormat formatter = new MessageFormat(message);
			message = formatter.format(args);

			Trace.trace(PublishCorePlugin.getInstance(), PublishDebugOptions.EXCEPTIONS_THROWING,
					message);
			throw new IllegalArgumentException(message);
		}

		// The result of delete is not checked, so the exists test below catches both a read-only
		// PDF and a delete that did not take effect.
		if (pdfFile.exists() && pdfFile.canWrite())
			pdfFile.delete();

		if (pdfFile.exists()) {
			String message = PublishResourceManager.getI18NString("Publisher_ERROR_createPDFOutputFileFailure"); 
			Object[] args = new Object[] { pdfFileName };
			MessageFormat formatter = new MessageFormat(message);
			message = formatter.format(args);
			
			final String msg = message;
			// syncExec runs the dialog on the UI thread and waits for it, so the exception below
			// is thrown only after the user closes the dialog.
			Display display = Display.getDefault();
			display.syncExec(new Runnable() {
			    public void run() {
			        Shell new_shell = new Shell(Display.getCurrent());
			        String title = PublishResourceManager.getI18NString("PublishPDFErrorDialog.title"); 
					MessageDialog.openError(new_shell, title, msg);  
			    }
			});
		
			
			PublishErrorHandling.setState(2);
			Trace.trace(PublishCorePlugin.getInstance(), PublishDebugOptions.EXCEPTIONS_THROWING,
					message);
			throw new IllegalArgumentException(message);
		}

		OutputStream pdfOutStream = null;
		InputStream foInStream = null;

		// loadFOPConfigFile only traces a missing config, so rendering goes on with FOP defaults;
		// a config that exists but fails to load throws FOPException and lands in the catch below.
		try {

			// load up the user configuration file
			loadFOPConfigFile(foUserConfigFile);

			// clear FOP image factory cache
			FopImageFactory.resetCache();

			// Logger, renderer, output stream and input source are all set on the Driver before
			// run(), which writes the PDF into pdfOutStream.
			Driver driver = new Driver();
			ConsoleLogger logger = new ConsoleLogger(0);
			driver.setLogger(logger);
			MessageHandler.setScreenLogger(logger);
			// PDF renderer
			driver.setRenderer(1);

			pdfOutStream = new FileOutputStream(pdfFile);
			driver.setOutputStream(pdfOutStream);

			foInStream = new FileInputStream(foFile);
			InputSource src = new InputSource(foInStream);
			driver.setInputSource(src);
			driver.run();

		} catch (Exception e) {
			// The cause is traced and rethrown wrapped; the finally block still closes both
			// streams.
			Trace.trace(PublishCorePlugin.getInstance(), PublishDebugOptions.EXCEPTIONS_THROWING,
					e.getMessage());
			PublishRuntimeException.throwWrappedException(e);
		} finally {
			// Both streams are closed whether or not rendering succeeded, output first; an
			// IOException on close is traced and rethrown wrapped, like a rendering failure.
			try {
				if (pdfOutStream != null)
					pdfOutStream.close();
				if (foInStream != null)
					foInStream.close();

			} catch (IOException e) {
				Trace.trace(PublishCorePlugin.getInstance(), PublishDebugOptions.EXCEPTIONS_THROWING,
						e.getMessage());
				PublishRuntimeException.throwWrappedException(e);
			}
		}

	}

	/**
	 * Builds cfgFOPath + "/resources/reports/userconfig.xml", so "base" gives
	 * "base/resources/reports/userconfig.xml". The Options instance is discarded; only the effect
	 * of its constructor loading the file is used.
	 */
	private static void loadFOPConfigFile(String cfgFOPath) throws FOPException {
		String thePath = cfgFOPath + '/' + "resources" + '/' + "reports" + '/' //$NON-NLS-1$ //$NON-NLS-2$
				+ "userconfig.xml"; //$NON-NLS-1$
		File userConfigFile = new File(thePath);
		if (userConfigFile.exists() && userConfigFile.isFile()
				&& userConfigFile.canRead()) {
			new Options(userConfigFile);
		} else {
			String error = "FOP config file(" + thePath //$NON-NLS-1$
					+ ") does not exist, is not a file or cannot be read."; //$NON-NLS-1$
			Trace.trace(PublishCorePlugin.getInstance(), PublishDebugOptions.EXCEPTIONS_THROWING,
					error);
		}

	}

	/**
	 * Deletes the entries directly inside dirPath, then dirPath itself. A path that is not a
	 * directory, or a directory that cannot be written, throws IllegalArgumentException. Deletion
	 * goes one level deep, and File.delete does not remove a non-empty subdirectory. In that case
	 * the final delete of the directory also leaves it in place. No delete result is checked.
	 */
	public static void cleanUpTemporaryDir(String dirPath) {

		Trace.trace(PublishCorePlugin.getInstance(), PublishDebugOptions.XSL_TRANSFORM,
				"XSLTExtension extension cleanUpTemporaryDir called with temp directory path of '"
						+ dirPath + "'.");

		File tempDir = new File(dirPath);
		if (!tempDir.isDirectory()) {
			String error = "XSLTExtension.cleanUpTemporaryDir: passed in path ("
					+ dirPath + ") is not a directory.";
			Trace.trace(PublishCorePlugin.getInstance(), PublishDebugOptions.EXCEPTIONS_THROWING,
					error);
			throw new IllegalArgumentException(error);
		}
		// isDirectory above already implies that the directory exists, so in practice only the
		// write check decides this branch.
		if (tempDir.exists() && !tempDir.canWrite()) {
			String error = "XSLTExtension.cleanUpTemporaryDir: The temporary directory ("
					+ dirPath + ") cannot be deleted.";
			Trace.trace(PublishCorePlugin.getInstance(), PublishDebugOptions.EXCEPTIONS_THROWING,
					error);
			throw new IllegalArgumentException(error);
		}

		File[] files = tempDir.listFiles();
		for (int i = 0; i < files.length; i++) {
			Trace.trace(PublishCorePlugin.getInstance(), PublishDebugOptions.XSL_TRANSFORM,
					"Deleting intermediate file '" + files[i].getName() + "'.");
			files[i].delete();
		}

		tempDir.delete();

	}

}
