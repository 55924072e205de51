package com.ibm.xtools.viz.j2se.ui.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.services.UMLVisualizationService;
import com.ibm.xtools.viz.j2se.ui.internal.UMLJDTUIDebugOptions;
import com.ibm.xtools.viz.j2se.ui.internal.UMLJDTUIPlugin;
import com.ibm.xtools.viz.j2se.ui.internal.l10n.J2SEResourceManager;
import com.ibm.xtools.viz.j2se.ui.internal.util.IAMUIConstants;
import com.ibm.xtools.viz.j2se.ui.internal.util.J2SERelationshipInfo;
import com.ibm.xtools.viz.j2se.ui.internal.util.J2SEUtil;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.IBuffer;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IImportDeclaration;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.uml2.UML2Package;

/**
 * Represents a J2SE Implementation command
 */
public class CreateJ2SEImplementationCommand
	extends CreateJ2SERelationshipCommand
	implements IRunnableWithProgress, IAMUIConstants {

	/**
	 * Constructor
	 */
	public CreateJ2SEImplementationCommand(J2SERelationshipInfo psmInfo) {
		super(
			J2SEResourceManager.getI18NString("Command.Create_Implementation"), //$NON-NLS-1$
			psmInfo);

	}

	/**
	 * Add the specific behavior to do the real create operation.
	 * 
	 * @return the command result
	 */
	@Override
	protected CommandResult doRedo() {
		// If working with j2se source and the file is open and dirty, then the
		// user
		// must save the resource before this command can continue to execute
		// since the specified
		// save operation only works with resources that are not opened.
		if (!J2SEUtil.saveEditPartFileEditorIfOpenAndDirty(sourceType, true)) {
			// The model resource was not saved-- cancel the command without
			// doing anything
			return newCancelledCommandResult();
		}

		// Runs this command's run method in the UI thread (fork false) with cancel allowed;
		// checked failures from the dialog are rethrown unchecked.
		try {
			new ProgressMonitorDialog(J2SEUtil.getShell()).run(false, true,
				this);
		} catch (InvocationTargetException e) {
			Trace.catching(UMLJDTUIPlugin.getDefault(),
				UMLJDTUIDebugOptions.EXCEPTIONS_CATCHING,
				CreateJ2SEImplementationCommand.class, "doRedo", //$NON-NLS-1$
				e);
			RuntimeException exc = new RuntimeException(e.getMessage());
			Trace.throwing(UMLJDTUIPlugin.getDefault(),
				UMLJDTUIDebugOptions.EXCEPTIONS_THROWING,
				CreateJ2SEImplementationCommand.class, "doRedo", //$NON-NLS-1$
				exc);
			throw exc;
		} catch (InterruptedException e) {
			Trace.catching(UMLJDTUIPlugin.getDefault(),
				UMLJDTUIDebugOptions.EXCEPTIONS_CATCHING,
				CreateJ2SEImplementationCommand.class, "doRedo", //$NON-NLS-1$
				e);
			RuntimeException exc = new RuntimeException(e.getMessage());
			Trace.throwing(UMLJDTUIPlugin.getDefault(),
				UMLJDTUIDebugOptions.EXCEPTIONS_THROWING,
				CreateJ2SEImplementationCommand.class, "doRedo", //$NON-NLS-1$
				exc);
			throw exc;
		}

		// If working with java source and the source editpart's file was
		// checked out, it should be saved to ensure notification
		// handlers are triggered to sync the editparts on the diagram.
		J2SEUtil.saveEditPartFileEditorIfOpenAndDirty(sourceType, false);

		return newOKCommandResult();
	}

	@Override
	protected CommandResult doUndo() {
		// If working with j2se source and the file is open and dirty, then the
		// user must save the resource before this command can continue to
		// execute
		// since the specified save operation only works with resources that are
		// not opened.
		if (!J2SEUtil.saveEditPartFileEditorIfOpenAndDirty(sourceType, true)) {
			// The model resource was not saved-- cancel the command without
			// doing anything
			return newCancelledCommandResult();
		}
		// Set only after becomeWorkingCopy succeeds, so the finally block discards only a working
		// copy this method opened.
		ICompilationUnit createdWorkingCopy = null;
		try {
			ICompilationUnit cu = sourceType.getCompilationUnit();
			// Checkout the file if required
			IFile f = (IFile) cu.getUnderlyingResource();
			J2SEUtil.checkoutIfReadOnlyFile(f);
			cu.becomeWorkingCopy(null, null);
			createdWorkingCopy = cu;

			String[] interfaceName = sourceType.getSuperInterfaceNames();
			String extendsName = sourceType.getSuperclassName();

			StringBuffer newDeclaration = new StringBuffer();
			newDeclaration.append(sourceType.getElementName());
			int length = interfaceName.length;

			/**
			 * Not interested if a user has added additional elements of the 1)
			 * order or 2) additional supertypes or implemented interfaces. In
			 * this case, we will ALWAYS rewrite the complete declaration with
			 * all the appropriately typed elements
			 */

			IBuffer buffer = cu.getBuffer();
			if (extendsName != null) {
				newDeclaration.append(new StringBuffer(" extends ").append( //$NON-NLS-1$
					extendsName).toString());
			}
			// With one or zero interfaces left, the only one must be the target, so no implements
			// clause is written and the name is followed by a single space.
			if (length > 1) {
				newDeclaration.append(" implements "); //$NON-NLS-1$
				boolean bSkippedTarget = false;

				for (int j = 0; j < length; j++) {
					String fQName = J2SEUtil.getFullyQualifiedName(sourceType,
						interfaceName[j]);
					// An interface name that cannot be resolved leaves the declaration unsafe to
					// rewrite, so the undo stops here; the finally block still discards the
					// working copy.
					if (fQName == null) {
						return newCancelledCommandResult();
					}
					if (fQName.equals(targetType.getFullyQualifiedName())) {
						bSkippedTarget = true;
						continue;
					}
					// Commas go between the kept names only. Before the target is skipped, one of
					// the remaining names will still be dropped, so two more must follow; after
					// it, one is enough. For A, T, B with target T: A gets no comma at j=0 since
					// j+2 is not below 3... then B is written last with a trailing space.
					if ((bSkippedTarget && ((j + 1) < length))
						|| (!bSkippedTarget && ((j + 2) < length))) {
						// we should add comma only if:
						// 1) is not the last element
						newDeclaration.append(new StringBuffer(
							String.valueOf(interfaceName[j])).append(",") //$NON-NLS-1$
							.append(" ").toString()); //$NON-NLS-1$

					} else {
						newDeclaration.append(new StringBuffer(
							String.valueOf(interfaceName[j])).append(" ") //$NON-NLS-1$
							.toString());
					}
				}

			} else {
				newDeclaration.append(" "); //$NON-NLS-1$
			}
			// The declaration text runs from the type name up to the first "{" after it, so that
			// whole span is swapped for the rebuilt text; a "{" inside a generic bound or
			// annotation before the body would cut the span short.
			int k = buffer.getContents().indexOf("{", //$NON-NLS-1$
				sourceType.getNameRange().getOffset());
			buffer.replace(sourceType.getNameRange().getOffset(), k
				- sourceType.getNameRange().getOffset(), newDeclaration
				.toString());
			synchronized (cu) {
				cu.reconcile(0, true, null, null);
			}
			// Stubs are removed only if the matching redo recorded them; the type is fetched again
			// because the buffer replace changed the source.
			if (unimplementedMethodsAdded != null) {
				undoAddUnimplMethods(cu.getType(sourceType.getElementName()));
			}
			cu.commitWorkingCopy(false, null);
		} catch (Exception jme) {
			Trace.catching(UMLJDTUIPlugin.getDefault(),
				UMLJDTUIDebugOptions.EXCEPTIONS_CATCHING, getClass(), "doUndo", //$NON-NLS-1$
				jme);
			return newCancelledCommandResult();
		} finally {
			if (createdWorkingCopy != null) {
				try {
					createdWorkingCopy.discardWorkingCopy();
				} catch (JavaModelException e1) {
					Trace.catching(UMLJDTUIPlugin.getDefault(),
						UMLJDTUIDebugOptions.EXCEPTIONS_CATCHING, getClass(),
						"doUndo", e1); //$NON-NLS-1$
				}
			}
		}
		// If working with java source and the source editpart's file was
		// checked out, it should be saved to ensure notification handlers
		// are triggered to sync the editparts on the diagram.
		J2SEUtil.saveEditPartFileEditorIfOpenAndDirty(sourceType, false);

		return newOKCommandResult();
	}

	/**
	 * Creates an implementation relationship in Java source
	 */
	public void run(IProgressMonitor monitor) throws InvocationTargetException,
		InterruptedException {
		ICompilationUnit createdWorkingCopy = null;
		try {
			ICompilationUnit cu = sourceType.getCompilationUnit();
			// Checkout the file if required
			IFile f = (IFile) cu.getUnderlyingResource();
			J2SEUtil.checkoutIfReadOnlyFile(f);
			cu.becomeWorkingCopy(null, null);
			createdWorkingCopy = cu;

			String existingImportName = null;
			IImportDeclaration[] superImports = cu.getImports();
			for (int j = 0; j < superImports.length; j++) {
				if (!superImports[j].isOnDemand()
					&& superImports[j].getElementName().endsWith(
						"." + targetType.getElementName())) { //$NON-NLS-1$
					existingImportName = superImports[j].getElementName();
				}
			}

			String[] interfaceName = sourceType.getSuperInterfaceNames();
			String extendsName = sourceType.getSuperclassName();

			StringBuffer newDeclaration = new StringBuffer();
			newDeclaration.append(sourceType.getElementName());
			int length = interfaceName.length;
			IBuffer buffer = cu.getBuffer();

			boolean bAddedFQName = false;
			if (extendsName != null) {
				newDeclaration.append(new StringBuffer(" extends ").append( //$NON-NLS-1$
					extendsName).toString());
			}
			if (length > 0) {
				newDeclaration.append(" implements "); //$NON-NLS-1$
				boolean bAlreadyImplementsSameTypeName = false;
				for (int i = 0; i < length; i++) {
					if (interfaceName[i].equals(targetType.getElementName())) {
						bAlreadyImplementsSameTypeName = true;
					}
					// Every existing interface gets a comma and space because the target is always
					// appended after them.
					newDeclaration.append(new StringBuffer(String
						.valueOf(interfaceName[i])).append(",").append(" ")//$NON-NLS-1$ //$NON-NLS-2$
						.toString());
				}
				// The fully qualified target name is written when a different type is already
				// imported under the name, when the target shares the source type's simple name,
				// or when an existing interface has the same simple name; any of these would make
				// the simple name resolve wrongly.
				if (((existingImportName != null) && (!existingImportName
					.equals(targetType.getFullyQualifiedName())))
					|| ((existingImportName == null) && (targetType
						.getElementName().equals(sourceType.getElementName())))
					|| (bAlreadyImplementsSameTypeName != false)) {
					newDeclaration.append(new StringBuffer(String
						.valueOf(targetType.getFullyQualifiedName())).append(
						" ").toString()); //$NON-NLS-1$
					bAddedFQName = true;
				} else {
					newDeclaration.append(new StringBuffer(String
						.valueOf(targetType.getElementName())).append(" ") //$NON-NLS-1$
						.toString());
				}
			} else {
				// With no existing interfaces the import clash and a name equal to the source
				// type matter.
				if (((existingImportName != null)
					&& (!existingImportName.equals(targetType
						.getFullyQualifiedName())))
					|| ((existingImportName == null) && (targetType
						.getElementName().equals(sourceType.getElementName())))) {
					newDeclaration.append(new StringBuffer(" implements ")//$NON-NLS-1$
						.append(targetType.getFullyQualifiedName()).append(" ")//$NON-NLS-1$
						.toString());
					bAddedFQName = true;
				} else {
					newDeclaration.append(new StringBuffer(" implements ")//$NON-NLS-1$
						.append(targetType.getElementName()).append(" ")//$NON-NLS-1$
						.toString());
				}
			}
			int i = buffer.getContents().indexOf("{", //$NON-NLS-1$
				sourceType.getNameRange().getOffset());
			buffer.replace(sourceType.getNameRange().getOffset(), i
				- sourceType.getNameRange().getOffset(), newDeclaration
				.toString());

			// An import is added only when the simple name was written and the target lives in
			// another package.
			if (!bAddedFQName
				&& !sourceType.getPackageFragment().equals(
					targetType.getPackageFragment())) {
				cu.createImport(targetType.getFullyQualifiedName(), null,
					new SubProgressMonitor(monitor, 1));
			}

			// Reconciling before adding stubs lets the type hierarchy see the new supertype.
			synchronized (cu) {
				cu.reconcile(0, true, null, new SubProgressMonitor(monitor, 1));
			}
			// Add un-implemented methods from super types
			addUnimplMethods(cu.getType(sourceType.getElementName()), monitor);

			// Saved with force true; then the visualized classifier is marked dirty so the diagram
			// refreshes.
			cu.commitWorkingCopy(true, new SubProgressMonitor(monitor, 1));
			// mark the visualized source classifier as dirty
			final EObject sourceClass = UMLVisualizationService
				.getInstance().adapt(sourceType,
					UML2Package.eINSTANCE.getClassifier());

			((IVizElement) sourceClass).setDirty(sourceClass.eClass()
				.getEStructuralFeature(37), null);

		} catch (Exception jme) {
			Trace.catching(UMLJDTUIPlugin.getDefault(),
				UMLJDTUIDebugOptions.EXCEPTIONS_CATCHING, getClass(), "run", //$NON-NLS-1$
				jme);
			throw new InvocationTargetException(jme);
		} finally {
			if (createdWorkingCopy != null) {
				try {
					createdWorkingCopy.discardWorkingCopy();
				} catch (JavaModelException e1) {
					Trace.catching(UMLJDTUIPlugin.getDefault(),
						UMLJDTUIDebugOptions.EXCEPTIONS_CATCHING, getClass(),
						"run", e1); //$NON-NLS-1$
				}
			}
			// Called in finally so the dialog's monitor always finishes, even after a swallowed
			// exception.
			monitor.done();
		}
	}

}
