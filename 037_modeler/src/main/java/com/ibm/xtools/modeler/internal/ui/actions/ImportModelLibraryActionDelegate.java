package com.ibm.xtools.modeler.internal.ui.actions;

import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.modeler.internal.ModelerDebugOptions;
import com.ibm.xtools.modeler.internal.ModelerPlugin;
import com.ibm.xtools.modeler.internal.l10n.ResourceManager;
import com.ibm.xtools.modeler.internal.ui.dialogs.SelectModelLibraryDialog;
import com.ibm.xtools.msl.core.internal.command.AbstractModelCommand;
import com.ibm.xtools.msl.ui.internal.action.AbstractModelActionDelegate;
import com.ibm.xtools.uml2.msl.internal.operations.PackageOperations;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.Package;
import org.eclipse.uml2.PackageImport;
import org.eclipse.uml2.UML2Package;
import com.ibm.xtools.modeler.internal.ModelerStatusCodes;

/**
 * Imports a model library, chosen by the user, into the selected package.
 */
public class ImportModelLibraryActionDelegate
		extends AbstractModelActionDelegate
		implements IObjectActionDelegate {

	/**
	 * command title
	 */
	private static final String COMMAND_TITLE =
		ResourceManager.getI18NString("ImportModelLibrary.Command"); //$NON-NLS-1$

	/**
	 * dialog title; displayed in select packages dialog
	 */
	private static final String DIALOG_TITLE = ResourceManager.getI18NString("ImportModelLibrary.Label"); //$NON-NLS-1$

	/**
	 * dialog title; displayed in error dialog
	 */
	private static final String ERROR_TITLE = ResourceManager.getI18NString("ImportModelLibrary.ErrDialogBox.Title"); //$NON-NLS-1$

	/**
	 * displayed in error dialog
	 */
	private static final String ERROR_ALREADY_IMPORTED = ResourceManager
			.getI18NString("ImportModelLibrary._ERROR_.AlreadyImported"); //$NON-NLS-1$

	/**
	 * displayed in Log file
	 */
	static final String ERROR_IMPORT = ResourceManager
			.getI18NString("ImportModelLibrary._ERROR_.Import"); //$NON-NLS-1$

	/** Creates a new ImportModelLibraryActionDelegate. */
	public ImportModelLibraryActionDelegate() {}

	static Class eObjectClass;

	static Class umlPackageClass;

	/**
	 * Acts only on the first selected element, and only when it adapts to a UML package; any other
	 * selection is ignored without a message.
	 */
	protected void doRun(IProgressMonitor progressMonitor) {
		IAdaptable firstElement = (IAdaptable) getStructuredSelection()
				.getFirstElement();

		// The EObject class is looked up by name once and cached in a static field; a race only
		// repeats the lookup and stores the same class.
		Class eObjectType = eObjectClass;
		if (eObjectType == null) {
			try {
				eObjectType = Class.forName("org.eclipse.emf.ecore.EObject"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			eObjectClass = eObjectType;
		}

		// The adapter may be null when the selection does not adapt to EObject; the isInstance
		// check below then fails and nothing happens.
		EObject element = (EObject) firstElement.getAdapter(eObjectType);

		Class packageType = umlPackageClass;
		if (packageType == null) {
			try {
				packageType = Class.forName("org.eclipse.uml2.Package"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			umlPackageClass = packageType;
		}

		if (packageType.isInstance(element)) {
			Package pkg = (Package) element;

			// Imported packages are gathered before the dialog opens so a duplicate choice can be
			// rejected without creating a second import.
			Set importedPackages = getImportedPackagesList(pkg);
			Model library = getLibraryForImport(pkg, importedPackages);

			if (library != null) {
				// check to see if the package is already imported
				if (importedPackages.contains(library)) {
					displayError(ERROR_ALREADY_IMPORTED);
				} else {
					importLibrary(pkg, library);
				}
			}
		}
	}

	/**
	 * Returns the library to import
	 * 
	 * @param pkg
	 *            - context is pkg unnamed param is pkgs already imported into
	 *            context
	 * @return the selected model library, or <code>null</code> if cancelled
	 */
	protected Model getLibraryForImport(Package pkg, Set importedPackages) {
		// Get a list of packages that can be imported
		List libraryArray = PackageOperations.getAvailableLibraryDescriptors(pkg);

		// Do the dialog processing
		SelectModelLibraryDialog dlg = new SelectModelLibraryDialog(libraryArray,
				DIALOG_TITLE);
		// Check whether cancelled
		if (dlg.open() == Window.OK) {
			return dlg.getModelLibrary();
		}

		// Returning null signals a cancelled dialog, which doRun treats as "do nothing".
		return null;
	}

	/**
	 * Get the list of packages already imported by this package.
	 * 
	 * @param pkg -
	 *            context is pkg
	 *  
	 */
	protected Set getImportedPackagesList(Package pkg) {
		// Get a hash set of packages already imported
		Set importedPackages = new HashSet();

		for (Iterator it = pkg.getImportedPackages().iterator(); it.hasNext();) {
			// Each imported package is resolved so proxies compare equal to the loaded library
			// instances.
			Package pkgCurrent = (Package) ProxyUtil.resolve((InternalEObject) it.next());
			importedPackages.add(pkgCurrent);
		}

		return importedPackages;
	}

	/**
	 * Import library package into pkg.
	 * 
	 * @param pkg -
	 *            context is pkg
	 *  
	 */
	protected void importLibrary(final Package pkg, final Model library) {
		// The import is made inside a model command so the change runs through the command manager
		// rather than editing the model directly.
		ICommand command = new AbstractModelCommand(COMMAND_TITLE, pkg) {
			protected CommandResult doExecute(IProgressMonitor progressMonitor) {
				PackageImport imp = null;
				try {
					imp = pkg.createPackageImport(UML2Package.eINSTANCE
							.getPackageImport());
					imp.setImportedPackage(library);
				} catch (Exception exc) {
					String methodName = "doExecute()"; //$NON-NLS-1$
					Log.error(ModelerPlugin.getInstance(), ModelerStatusCodes.GENERAL_UI_FAILURE,
						ERROR_IMPORT, exc);
					Trace.catching(ModelerPlugin.getInstance(), ModelerDebugOptions.EXCEPTIONS_CATCHING,
						this.getClass(), methodName, exc);
					return new CommandResult(new Status(IStatus.ERROR, getPluginId(),
							IStatus.ERROR, ERROR_IMPORT, exc), null);
				}

				return newOKCommandResult(imp);
			}
		};

		CommandResult result = CommandManager.getDefault().execute(command);
		// Any status code other than OK, including warnings, opens the error dialog.
		if (result.getStatus().getCode() != IStatus.OK) {
			// Falls back to the workbench window shell when the current display has no active
			// shell.
			ErrorDialog.openError((Display.getCurrent().getActiveShell() != null) ? Display
					.getCurrent().getActiveShell() : PlatformUI.getWorkbench()
					.getActiveWorkbenchWindow().getShell(), ERROR_TITLE, null, result
					.getStatus());
		}
	}

	/**
	 * displays an error in an ErrorDialog
	 * 
	 * @param errStr -
	 *            error string
	 *  
	 */
	protected void displayError(String errStr) {
		// Code 6 matches the code used when logging import failures.
		Status status = new Status(IStatus.ERROR, ModelerPlugin.getPluginId(),
				6, errStr, null);
		ErrorDialog.openError( (Display.getCurrent().getActiveShell() != null) ?
				Display.getCurrent().getActiveShell() : PlatformUI.getWorkbench().
				getActiveWorkbenchWindow().getShell(), ERROR_TITLE, null, status);
	}
}
