package com.ibm.xtools.uml.ui.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.common.ui.internal.util.FileUtil;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.msl.core.internal.util.EObjectResourceUtil;
import com.ibm.xtools.presentation.internal.PresentationDebugOptions;
import com.ibm.xtools.presentation.internal.PresentationPlugin;
import com.ibm.xtools.uml.core.internal.commands.UmlModelCommand;
import com.ibm.xtools.uml.ui.internal.dialogs.ProgramSelectionDialog;
import com.ibm.xtools.uml.ui.internal.l10n.ResourceManager;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.help.browser.IBrowser;
import org.eclipse.help.internal.browser.BrowserManager;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.program.Program;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.Comment;

public class OpenURLCommand
	extends UmlModelCommand {

	private static final String MISSING_FILE_TITLE = ResourceManager.getInstance()
		.getString("OpenURLCommand.missingFileTitle");  //$NON-NLS-1$
	
	private static final String MISSING_FILE_MESSAGE = ResourceManager.getInstance()
		.getString("OpenURLCommand.missingFileMessage");  //$NON-NLS-1$
	
	private final Comment urlElement;

	protected Comment getURL() {
		return urlElement;
	}

	/**
	 * Create the command
	 *
	 * @param label
	 *            the label
	 * @param urlElement
	 *            the url element
	 */
	public OpenURLCommand(String label, Comment urlElement) {
		super(label, null);
		this.urlElement = urlElement;
	}

	/**
	 * @see com.ibm.xtools.common.core.internal.command.ICommand#execute(IProgressMonitor)
	 */
	protected CommandResult doExecute(IProgressMonitor progressMonitor) {

		// A one-element array lets the runnable below report success back to this method.
		final boolean[] openSuccess = new boolean[1];

		String urlExpression = getURL().getBody();
		try {
			// Anything that is not a well-formed URL is treated as a file
			// path and made absolute.
			new URL(urlExpression);
		} catch (MalformedURLException e) {
			// The body is normalised through the resource set's URI converter so mapped URIs
			// resolve to file paths.
			URI uri = ResourceUtil.getResourceSet().getURIConverter().normalize(
				URI.createURI(urlExpression));

			if (uri.isFile()) {
				urlExpression = uri.toFileString();
			}

			Path path = new Path(urlExpression);

			// Relative paths are made absolute against the model file's location; with no model
			// file the path is left relative.
			if (path != null) {
				if (path.isAbsolute()) {
					// already absolute
					urlExpression = path.toOSString();
				} else {
					// make it absolute, relative to where the
					// model is saved on disk.
					IFile modelFile = EObjectResourceUtil.getFile(urlElement);

					if (modelFile != null) {
						String modelPath = modelFile.getLocation().toOSString();
						urlExpression = FileUtil.getAbsolutePath(
							path.toOSString(), modelPath);
					}
				}
			}
		}

		// Retrieve the copy of the url path for the runnable
		final String urlPath = urlExpression;
		String launchPath = null;
		// Resolve the url path against the location of the model file, if any.
		IFile modelFile = EObjectResourceUtil.getFile(urlElement);

		// The path is resolved against the model location a second time, also when it is already a
		// well-formed URL.
		if (modelFile != null) {
			String modelPath = modelFile.getLocation().toOSString();
			launchPath = FileUtil.getAbsolutePath(urlPath, modelPath);
		} else {
			launchPath = urlPath;
		}

		// Retrieve the copy of the launch path for the runnable
		if (launchPath != null) {
			final String programFileName = launchPath;

			// Show a busy cursor while the url is being opened.
			BusyIndicator.showWhile(Display.getCurrent(), new Runnable() {

				public void run() {
					// On Windows the OS launches the target by its association; elsewhere it is
					// opened in the help browser.
					if (System.getProperty("os.name").startsWith("Win")) {
						openSuccess[0] = Program.launch(programFileName);
					} else {
						// launch the url in a browser
						IBrowser browser = BrowserManager.getInstance()
							.createBrowser();
						try {
							// Success is assumed before the call, since displayURL reports failure
							// only by throwing.
							openSuccess[0] = true;
							browser.displayURL(programFileName);
						} catch (Exception e1) {
							openSuccess[0] = false;
						}
					}
				}
			});
		}

		File testFile = launchPath != null ? new File(launchPath) : null;

		if (!openSuccess[0]) {
			// If the launch location is an existing file then we have an
			// extension that is not registered.  In this case, use the
			// ProgramSelectionDialog to open the file in a program.
			//
			if (testFile != null && testFile.exists()) {
				// An existing file that could not be opened gets a program choice; if that choice
				// also fails, the command throws instead of returning a result.
				if (!showProgramSelectionDialog(launchPath)) {
					throw new UnsupportedOperationException();
				}
			} else {
				// A missing file is reported in a message box and the command still returns OK.
				Shell shell = Display.getCurrent().getActiveShell();
				if (shell == null) {
					shell = PlatformUI.getWorkbench()
						.getActiveWorkbenchWindow().getShell();
				}
				MessageBox messageBox = new MessageBox(shell, SWT.OK
					| SWT.ICON_ERROR);
				messageBox.setText(MISSING_FILE_TITLE);
				// testFile may be null here, in which case the message is formatted with null.
				messageBox.setMessage(MessageFormat.format(MISSING_FILE_MESSAGE, testFile));
				messageBox.open();
			}
		}

		return newOKCommandResult();
	}

	/**
	 * Returns true when the user cancels or picks no program, so only a failed launch counts as
	 * failure.
	 */
	private boolean showProgramSelectionDialog(String filePath) {
		boolean success = true;
		ProgramSelectionDialog dialog = new ProgramSelectionDialog(Display
			.getCurrent().getActiveShell() != null ? Display.getCurrent()
			.getActiveShell() : PlatformUI.getWorkbench()
			.getActiveWorkbenchWindow().getShell(), filePath);
		int dialogResult = dialog.open();

		if (dialogResult != Window.CANCEL) {
			Object selectedProgram = dialog.getSelectedProgram();

			if (selectedProgram != null) {
				success = false;
				if (selectedProgram instanceof Program) {
					// A chosen Program opens the file by its association; a String is run as a
					// command with the file path as its single argument.
					success = ((Program) selectedProgram).execute(filePath);
				} else if (selectedProgram instanceof String) {
					try {
						Runtime.getRuntime().exec(
							new String[] {(String) selectedProgram, filePath});
						success = true;
					} catch (Exception e) {
						Trace.catching(PresentationPlugin.getInstance(),
							PresentationDebugOptions.EXCEPTIONS_CATCHING, this
								.getClass(), e.getMessage(), e);
						Log.warning(PresentationPlugin.getInstance(),
							6, e
								.getMessage(), e);

						success = false;
					}
				}
			}
		}
		return success;
	}

}
