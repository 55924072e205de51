package com.ibm.xtools.viz.ui.internal.notationprovider;

import com.ibm.xtools.common.core.internal.util.StringStatics;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.exceptions.MSLRuntimeException;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.presentation.internal.PresentationPlugin;
import com.ibm.xtools.viz.ui.internal.UMLVisualizerDebugOptions;
import com.ibm.xtools.viz.ui.internal.UMLVisualizerPlugin;
import com.ibm.xtools.viz.ui.internal.l10n.VisualizerResourceManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.Resource.IOWrappedException;
import org.eclipse.emf.ecore.xmi.FeatureNotFoundException;
import org.eclipse.emf.ecore.xmi.PackageNotFoundException;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Display;

/**
 * Factory for loading and saving of EMF Notation models
 */
public class EMFNotationModelFactory {
	/**
	 * Resolved once when the class loads; a later change of locale will not update these dialog
	 * strings.
	 */
	private static String TITLE_OPEN = VisualizerResourceManager
		.getI18NString("compatibility.title_open"); //$NON-NLS-1$

	private static String MESSAGE1_OPEN = VisualizerResourceManager
		.getI18NString("compatibility.message1_open"); //$NON-NLS-1$

	private static String MESSAGE2_OPEN = VisualizerResourceManager
		.getI18NString("compatibility.message2_open"); //$NON-NLS-1$

	private static String MESSAGE3_OPEN = VisualizerResourceManager
		.getI18NString("compatibility.message3_open"); //$NON-NLS-1$

	/**
	 * Loads and returns a Diagram from a file.
	 * 
	 * @param file The IFile that holds the notation model
	 * @return The Diagram from the file
	 * 
	 * @throws EmfNotationException
	 * @see EMFNotationModelFactory#load(IFile, boolean)
	 */
	public static Diagram load(IFile file)
	    throws EmfNotationException {

		// Compatibility mode is off by default, so a model mismatch is thrown instead of prompting
		// the user.
		return load(file, false);
	}

	/**
	 * Loads and returns a Diagram from a file.
	 * 
	 * @param file The IFile that holds the notation model
	 * @param bTryCompatible true to try to open out-of-synch file
	 * @return The Diagram from the file
	 * 
	 * @throws EmfNotationException when there's a problem with loading the file
	 */
	public static Diagram load(IFile file, boolean bTryCompatible)
	    throws EmfNotationException {

		Resource notationModel = null;

		try {
			// Syncs the workspace with the file on disk before reading it; any failure is wrapped
			// and thrown as EmfNotationException.
			file.refreshLocal(IFile.DEPTH_ZERO, null);
		} catch (Exception e) {
			Trace.catching(UMLVisualizerPlugin.getInstance(),
				UMLVisualizerDebugOptions.EXCEPTIONS_CATCHING, EMFNotationModelFactory.class, "load", e); //$NON-NLS-1$
			EmfNotationException emfException = new EmfNotationException(e);
			Trace.throwing(UMLVisualizerPlugin.getInstance(),
				UMLVisualizerDebugOptions.EXCEPTIONS_CATCHING, EMFNotationModelFactory.class, "load", e); //$NON-NLS-1$
			throw emfException;
		}

		// getLocation gives a file-system path, which is what ResourceUtil.load takes, rather than
		// a workspace path.
		String fileName = file.getLocation().toOSString();

		try {
			notationModel = ResourceUtil.load(fileName);
		} catch (MSLRuntimeException e) {
			// notationModel is still null here because the load threw before assignment.
			ResourceUtil.unload(notationModel);

			if (!bTryCompatible) {
				Trace.catching(UMLVisualizerPlugin.getInstance(),
					UMLVisualizerDebugOptions.EXCEPTIONS_CATCHING, EMFNotationModelFactory.class, "load", e); //$NON-NLS-1$
				EmfNotationException emfException = new EmfNotationException(e);
				Trace.throwing(UMLVisualizerPlugin.getInstance(),
					UMLVisualizerDebugOptions.EXCEPTIONS_CATCHING, EMFNotationModelFactory.class, "load", e); //$NON-NLS-1$
				throw emfException;
			}

			// Assumes the MSL exception carries a cause; if getCause is null, the next line throws
			// NullPointerException out of this handler.
			Throwable cause = e.getCause();
			Throwable causeError = cause.getCause();

			if (causeError == null) {
				// fall back to error provided by MSL if we can't find anything better
				causeError = cause;
			}
			// The message is captured before the IOWrappedException is unwrapped, so the dialog
			// shows the outer error's text.
			String errMsg = causeError.getLocalizedMessage();

			// unwrap IOWrappedException
			// if we have a null wrapped exception, then error will
			// stay as the IOWrappedException
			if (causeError instanceof IOWrappedException) {
				Exception exc = ((IOWrappedException) causeError).getWrappedException();
				if (exc != null) {
					causeError = exc;
				}
			}

			// Only package, class, or feature lookups that fail are treated as version mismatches;
			// any other error is rethrown.
			if (causeError instanceof PackageNotFoundException
				|| causeError instanceof org.eclipse.emf.ecore.xmi.ClassNotFoundException
				|| causeError instanceof FeatureNotFoundException) {
				// only model mismatches may be retried in compatibility mode
				if (shouldLoadInCompatibilityMode(errMsg)) {
					// If we are here, then we must attempt to open the file in compatibility
					// mode.
					try {
						// The retry uses load option 8 in place of the default load.
						notationModel = ResourceUtil.load(fileName, 8);
					} catch (MSLRuntimeException ex) {
						ResourceUtil.unload(notationModel);
						Trace.catching(UMLVisualizerPlugin.getInstance(),
							UMLVisualizerDebugOptions.EXCEPTIONS_CATCHING,
							EMFNotationModelFactory.class,
							"load", ex); //$NON-NLS-1$
						// The wrapped exception is the first failure e, while the trace records
						// ex; callers see the original cause.
						EmfNotationException exc = new EmfNotationException(e);
						Trace.throwing(UMLVisualizerPlugin.getInstance(),
							UMLVisualizerDebugOptions.EXCEPTIONS_CATCHING,
							EMFNotationModelFactory.class,
							"load", ex); //$NON-NLS-1$
						throw exc;
					}
				} else {
					// A null return means the user or the preference declined, which callers must
					// tell apart from an exception.
					return null; // do not attempt to open the file
				}
			} else {
				Trace.catching(UMLVisualizerPlugin.getInstance(),
					UMLVisualizerDebugOptions.EXCEPTIONS_CATCHING, EMFNotationModelFactory.class, "load", e); //$NON-NLS-1$
				EmfNotationException exc = new EmfNotationException(e);
				Trace.throwing(UMLVisualizerPlugin.getInstance(),
					UMLVisualizerDebugOptions.EXCEPTIONS_CATCHING, EMFNotationModelFactory.class, "load", e); //$NON-NLS-1$
				throw exc;
			}
		} catch (Exception e) {
			// This catches everything else, including runtime failures, and wraps it so callers
			// deal with only one exception type.
			ResourceUtil.unload(notationModel);
			Trace.catching(UMLVisualizerPlugin.getInstance(),
				UMLVisualizerDebugOptions.EXCEPTIONS_CATCHING, EMFNotationModelFactory.class, "load", e); //$NON-NLS-1$
			EmfNotationException emfException = new EmfNotationException(e);
			Trace.throwing(UMLVisualizerPlugin.getInstance(),
				UMLVisualizerDebugOptions.EXCEPTIONS_CATCHING, EMFNotationModelFactory.class, "load", e); //$NON-NLS-1$
			throw emfException;
		}

		// Only the first root is inspected; if it is not a Diagram, null is returned even when
		// loading succeeded.
		EObject element = ResourceUtil.getFirstRoot(notationModel);
		if (element instanceof Diagram) {
			return (Diagram) element;
		}

		return null;
	}

	/**
	 * Loads and returns a Diagram from an input stream.
	 * 
	 * @param name A name to associate with the resource loaded from input stream. This can be a
	 *            filename or a file URI.
	 * @param inputStream An inputStream to read the <code>Diagram</code> object List from
	 * @param bTryCompatibile true to attempt to load the input stream in compatibility mode
	 * @return the <code>Diagram</code> object
	 * @throws EmfNotationException
	 */
	public static Diagram load(String name, InputStream inputStream, boolean bTryCompatibile)
		throws EmfNotationException {

		Resource notationModel = null;
		byte[] content = null;

		try {
			// The first attempt uses option 1 and the compatible retry uses 9, which differ from
			// the 8 used for files.
			if (bTryCompatibile) {
				content = readAll(inputStream);
				inputStream = new ByteArrayInputStream(content);
			}
			notationModel = ResourceUtil.load(name, 1, inputStream);
		} catch (MSLRuntimeException e) {
			ResourceUtil.unload(notationModel);

			if (!bTryCompatibile) {
				Trace.catching(UMLVisualizerPlugin.getInstance(),
					UMLVisualizerDebugOptions.EXCEPTIONS_CATCHING, EMFNotationModelFactory.class, "load", e); //$NON-NLS-1$
				EmfNotationException emfException = new EmfNotationException(e);
				Trace.throwing(UMLVisualizerPlugin.getInstance(),
					UMLVisualizerDebugOptions.EXCEPTIONS_CATCHING, EMFNotationModelFactory.class, "load", e); //$NON-NLS-1$
				throw emfException;
			}

			Throwable cause = e.getCause();
			// Same cause-chain assumption as the file loader: a null first cause raises
			// NullPointerException.
			Throwable causeError = cause.getCause();

			if (causeError == null) {
				// fall back to error provided by MSL if we can't find anything better
				causeError = cause;
			}
			String errMsg = causeError.getLocalizedMessage();

			// unwrap IOWrappedException
			// if we have a null wrapped exception, then error will
			// stay as the IOWrappedException
			if (causeError instanceof IOWrappedException) {
				Exception exc = ((IOWrappedException) causeError).getWrappedException();
				if (exc != null) {
					causeError = exc;
				}
			}

			if (causeError instanceof PackageNotFoundException
				|| causeError instanceof org.eclipse.emf.ecore.xmi.ClassNotFoundException
				|| causeError instanceof FeatureNotFoundException) {
				// only model mismatches may be retried in compatibility mode
				if (shouldLoadInCompatibilityMode(errMsg)) {
					// If we are here, then we must attempt to open the file in compatibility
					// mode.
					try {
						// The retry reads a fresh copy of the buffered stream content from the
						// beginning.
						notationModel = ResourceUtil.load(name, 9, new ByteArrayInputStream(content));
					} catch (MSLRuntimeException ex) {
						ResourceUtil.unload(notationModel);
						Trace.catching(UMLVisualizerPlugin.getInstance(),
							UMLVisualizerDebugOptions.EXCEPTIONS_CATCHING,
							EMFNotationModelFactory.class,
							"load", ex); //$NON-NLS-1$
						EmfNotationException exc = new EmfNotationException(e);
						Trace.throwing(UMLVisualizerPlugin.getInstance(),
							UMLVisualizerDebugOptions.EXCEPTIONS_CATCHING,
							EMFNotationModelFactory.class,
							"load", ex); //$NON-NLS-1$
						throw exc;
					}
				} else {
					return null; // do not attempt to open the file
				}
			} else {
				Trace.catching(UMLVisualizerPlugin.getInstance(),
					UMLVisualizerDebugOptions.EXCEPTIONS_CATCHING, EMFNotationModelFactory.class, "load", e); //$NON-NLS-1$
				EmfNotationException exc = new EmfNotationException(e);
				Trace.throwing(UMLVisualizerPlugin.getInstance(),
					UMLVisualizerDebugOptions.EXCEPTIONS_CATCHING, EMFNotationModelFactory.class, "load", e); //$NON-NLS-1$
				throw exc;
			}
		} catch (Exception e) {
			ResourceUtil.unload(notationModel);
			Trace.catching(UMLVisualizerPlugin.getInstance(),
				UMLVisualizerDebugOptions.EXCEPTIONS_CATCHING, EMFNotationModelFactory.class, "load", e); //$NON-NLS-1$
			EmfNotationException emfException = new EmfNotationException(e);
			Trace.throwing(UMLVisualizerPlugin.getInstance(),
				UMLVisualizerDebugOptions.EXCEPTIONS_CATCHING, EMFNotationModelFactory.class, "load", e); //$NON-NLS-1$
			throw emfException;
		}

		EObject object = ResourceUtil.getFirstRoot(notationModel);
		if (object instanceof Diagram) {
			return (Diagram) object;
		}

		return null;
	}

	/**
	 * Save a Diagram into a file.
	 * 
	 * @param file File where the notation model will be saved
	 * @param diagram The Diagram to save
	 * @param clone if true, performs a Save As.  If false, performs a regular Save.
	 * @param progressMonitor
	 * 
	 * @throws Exception
	 * 
	 * @see EMFNotationModelFactory#save(IFile, Diagram, boolean, 
	 *      org.eclipse.core.runtime.IProgressMonitor, int)
	 */
	public static void save(IFile file, Diagram diagram, boolean clone,
		IProgressMonitor progressMonitor)
		throws Exception {

		// Passes 0 as the option value.
		save(file, diagram, clone, progressMonitor, 0);
	}

	/**
	 * Save a Diagram into a file.
	 * 
	 * @param file File where the notation model will be saved
	 * @param diagram The Diagram to save
	 * @param clone if true, performs a Save As.  If false, performs a regular Save.
	 * @param progressMonitor
	 * @param nOptions Save Options
	 * 
	 * @throws Exception
	 */
	public static void save(IFile file, Diagram diagram, boolean clone,
		IProgressMonitor progressMonitor, int nOptions)
		throws Exception {

		// Saves whatever resource currently holds the diagram; a diagram that is not attached to a
		// resource fails here.
		Resource notationModel = diagram.eResource();
		String fileName = file.getLocation().toOSString();

		if (clone) {
			// Save As writes to the given file's path, while a regular save writes to the
			// resource's existing location and ignores file.
			ResourceUtil.saveAs(notationModel, fileName, nOptions);
		} else {
			ResourceUtil.save(notationModel, nOptions);
		}

		if (progressMonitor != null) {
			// The monitor is marked done only after a save succeeds; if the save throws, done is
			// never called.
			progressMonitor.done();
		}
	}

	/**
	 * Determines the compatibility mode to use when loading a file. If the
	 * <code>Global.openUnrecognizedVersions</code> preference is set to prompt, then display to the user the
	 * dialog asking if the diagram should be opened in compatibility mode or not.
	 * 
	 * @param errMsg Error message returned from MSL
	 * @return boolean true if compatibility mode should be used
	 */
	private static boolean shouldLoadInCompatibilityMode(String errMsg) {
		boolean bLoadAgain = false;

		IPreferenceStore prefs = PresentationPlugin.getInstance().getPreferenceStore();
		// Registers "prompt" as the default, so a fresh workspace asks the user instead of
		// silently refusing.
		prefs.setDefault("Global.openUnrecognizedVersions", "prompt"); //$NON-NLS-1$ //$NON-NLS-2$
		String szOption = prefs.getString("Global.openUnrecognizedVersions"); //$NON-NLS-1$

		if ("prompt".equals(szOption)) { //$NON-NLS-1$

			StringBuffer displayErrors = new StringBuffer();

			displayErrors.append(MESSAGE1_OPEN);
			displayErrors.append(StringStatics.PLATFORM_NEWLINE);

			// A null or blank error text is left out, so the message never shows an empty detail
			// block.
			if (errMsg != null && errMsg.trim().length() > 0) {
				displayErrors.append(StringStatics.PLATFORM_NEWLINE);
				displayErrors.append(errMsg);
			}

			displayErrors.append(StringStatics.PLATFORM_NEWLINE);
			displayErrors.append(StringStatics.PLATFORM_NEWLINE);
			displayErrors.append(MESSAGE2_OPEN);
			displayErrors.append(StringStatics.PLATFORM_NEWLINE);
			displayErrors.append(StringStatics.PLATFORM_NEWLINE);
			displayErrors.append(MESSAGE3_OPEN);

			// With a null preference store and key, the dialog does not persist the toggle itself;
			// the code below stores it by hand.
			MessageDialogWithToggle dlg = MessageDialogWithToggle.openYesNoQuestion(
				Display.getDefault().getActiveShell(), TITLE_OPEN, displayErrors.toString(),
				null /* message */, false /* toggle state */, null /* preference store */, null /* key */);

			bLoadAgain = dlg.getReturnCode() == IDialogConstants.YES_ID;

			// When the toggle is checked, the Yes or No answer is stored as "always" or "never",
			// so later loads skip the dialog.
			if (dlg.getToggleState()) {
				String state = "always"; //$NON-NLS-1$
				if (!bLoadAgain) {
					state = "never"; //$NON-NLS-1$
				}
				prefs.setValue("Global.openUnrecognizedVersions", state); //$NON-NLS-1$
			}
		} else {
			// Any value other than "prompt" or "always", including "never", declines compatibility
			// loading.
			bLoadAgain = "always".equals(szOption); //$NON-NLS-1$
		}

		return bLoadAgain;
	}

	private static byte[] readAll(InputStream in)
		throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

}
