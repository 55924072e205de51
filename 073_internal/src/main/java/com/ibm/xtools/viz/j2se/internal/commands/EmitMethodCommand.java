package com.ibm.xtools.viz.j2se.internal.commands;

import com.ibm.xtools.common.core.internal.command.AbstractCommand;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.cache.SemanticCache;
import com.ibm.xtools.viz.core.internal.util.VizCoreUtil;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.j2se.internal.J2SEVizDebugOptions;
import com.ibm.xtools.viz.j2se.internal.J2SEVizPlugin;
import com.ibm.xtools.viz.j2se.internal.adapters.MethodAdapter;
import com.ibm.xtools.viz.j2se.internal.l10n.J2SEResourceManager;
import com.ibm.xtools.viz.j2se.internal.util.Util;
import com.ibm.xtools.viz.j2se.internal.vizrefhandlers.MethodVizRefHandler;

import java.text.MessageFormat;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.swt.widgets.Display;
import org.eclipse.uml2.UML2Package;

/**
 * This class adds a method in the specified IType until explicitly undone. The specified method
 * should not have any body.
 */
public class EmitMethodCommand
		extends AbstractCommand {

	private IType fType;

	private String fMethodCode;

	private IMethod fMethod;

	private IVizElement fVizOperation;

	private final String SEMI_COLON = ";"; //$NON-NLS-1$

	private final String IMPORT = "import"; //$NON-NLS-1$

	private final String OPEN_BRACKET = "("; //$NON-NLS-1$

	/**
	 * Instantiates an <code>EmitMethodCommand</code>.
	 * 
	 * @param vizOperation
	 *            The viz element to adapt.
	 * @param type
	 *            The IType in which the method is to be added.
	 * @param methodCode
	 *            A <code>String</code> representing the method code. Should not contain the method
	 *            body.
	 */
	public EmitMethodCommand(IVizElement vizOperation, IType type, String methodCode) {
		super(""); //$NON-NLS-1$
		fType = type;
		fVizOperation = vizOperation;
		fMethodCode = methodCode;
	}

	/**
	 * Does the main execution of adding a method to the Type.
	 * 
	 * @see AbstractCommand#doExecute(IProgressMonitor)
	 */
	protected CommandResult doExecute(IProgressMonitor progressMonitor) {

		// One unit of work is declared, but the sub-monitors below each claim one tick, so the
		// total can be exceeded when imports are created.
		progressMonitor.beginTask(getLabel(), 1);
		// The resource is cast to IFile, so the type must live in a compilation unit backed by a
		// workspace file. A binary type has no compilation unit and would fail here.
		IFile file = (IFile)fType.getCompilationUnit().getResource();
		if (file.isReadOnly()) {
			// validateEdit may ask the user, through the active shell, to make the file writable.
			// The file is then checked again, because only its state after the call matters.
			IStatus status = ResourcesPlugin.getWorkspace().validateEdit(new IFile[] {file},
				Display.getDefault().getActiveShell());
			if (file.isReadOnly()) {
				// If the user cancelled the edit, the result is a cancellation. Any other refusal
				// becomes an error naming the file.
				return (status.getSeverity() == IStatus.CANCEL)
					? newCancelledCommandResult()
					: newErrorCommandResult(MessageFormat.format(J2SEResourceManager
						.getI18NString("Error.File_is_read_only_ERROR_"), //$NON-NLS-1$
						new Object[] {file.getName()}));
			}
		}
		// Any unsaved editor changes are saved first, so that the Java model edit does not
		// conflict with a dirty buffer. If the user declines, the command is cancelled.
		if (!Util.saveEditPartFileEditorIfOpenAndDirty(fType, true)) {
			progressMonitor.setCanceled(true);
			return newCancelledCommandResult();
		}
		try {
			StringBuffer workingCopyBuffer = new StringBuffer(fMethodCode);
			String methodDeclaration = fMethodCode;
			// Code that starts, after leading white space, with "import " is taken to have import
			// statements before the declaration. The text is expected to look like "import
			// a.B;...import c.D;" followed by the method.
			boolean hasImport = fMethodCode.trim().startsWith(IMPORT + " "); //$NON-NLS-1$
			if (hasImport) {
				int lastSemiColonIndex = workingCopyBuffer.lastIndexOf(SEMI_COLON);
				int lastOpenBracketIndex = workingCopyBuffer.lastIndexOf(OPEN_BRACKET);

				// When the last semicolon falls after the last "(", it ends a body-less method
				// declaration and not an import.
				if (lastSemiColonIndex > lastOpenBracketIndex){
					// This is for interfaces where the semi colon(;) for method name without body
					// is delimiting with the import
					StringBuffer interfaceBuffer = new StringBuffer(fMethodCode);
					int semiColon = interfaceBuffer.lastIndexOf(SEMI_COLON);
					interfaceBuffer.deleteCharAt(semiColon);// removing the semi colon which is for
					// method deceleration for method with
					// no body
					lastSemiColonIndex = interfaceBuffer.lastIndexOf(SEMI_COLON);

				}
				// The declaration is taken to start three characters past the last import's
				// semicolon. For example, "import a.B;" plus two separator characters and then
				// "void m()" yields "void m()".
				methodDeclaration = workingCopyBuffer.substring(lastSemiColonIndex + 3);
				// Only the import section is kept.
				workingCopyBuffer.delete(lastSemiColonIndex + 1, workingCopyBuffer.length());
				// Each pass strips one leading "import X;" and creates that import, so this loop
				// ends once no semicolon is left.
				while (workingCopyBuffer.lastIndexOf(SEMI_COLON) != -1) {
					int nextSemiColonIndex = workingCopyBuffer.indexOf(SEMI_COLON);

					// 7 used below because this is the length of the string "import " which has to
					// be stripped off
					String importType = workingCopyBuffer.substring(7, nextSemiColonIndex);
					fType.getCompilationUnit().createImport(importType.trim(), null,
						new SubProgressMonitor(progressMonitor, 1));
					workingCopyBuffer.delete(0, nextSemiColonIndex + 1);

				}
			}

			// The third argument, true, forces creation even if a method with the same signature
			// already exists.
			fMethod = fType.createMethod(methodDeclaration, null, true, new SubProgressMonitor(
				progressMonitor, 1));
			fMethodCode = methodDeclaration;
			
			// The viz element is bound to the newly created method and recorded in the semantic
			// cache, so that later lookups resolve to it.
			VizRef vr = MethodVizRefHandler.getInstance().createVizRef(fMethod);
			VizCoreUtil.setAdaptedEClass(vr, UML2Package.eINSTANCE.getOperation());
			fVizOperation.activate(MethodAdapter.getInstance(), vr);
			// Update the semantic cache
			SemanticCache.cache(fVizOperation);
			// The second save commits the generated code without prompting the user.
			Util.saveEditPartFileEditorIfOpenAndDirty(fType, false);
			// OwnedParameter is first marked clean and then marked dirty, in this order, on the
			// operation.
			fVizOperation.setClean(UML2Package.eINSTANCE.getOperation_OwnedParameter());
			fVizOperation.setDirty(UML2Package.eINSTANCE.getOperation_OwnedParameter(), null);

		} catch (JavaModelException e) {
			Trace.catching(J2SEVizPlugin.getDefault(),
				J2SEVizDebugOptions.EXCEPTIONS_CATCHING, getClass(), "doExecute", e); //$NON-NLS-1$
			return newErrorCommandResult(e.getLocalizedMessage());
		} finally {
			progressMonitor.done();
		}

		// The created IMethod is returned as the command's result value.
		return newOKCommandResult(fMethod);
	}

	/**
	 * Redo does the same work as execute but passes fMethodCode unparsed, so it creates no
	 * imports. Progress is discarded through a NullProgressMonitor.
	 */
	protected CommandResult doRedo() {

		IProgressMonitor progressMonitor = new NullProgressMonitor();
		progressMonitor.beginTask(getLabel(), 1);
		IFile file = (IFile)fType.getCompilationUnit().getResource();
		if (file.isReadOnly()) {
			IStatus status = ResourcesPlugin.getWorkspace().validateEdit(new IFile[] {file},
				Display.getDefault().getActiveShell());
			if (file.isReadOnly()) {
				return (status.getSeverity() == IStatus.CANCEL)
					? newCancelledCommandResult()
					: newErrorCommandResult(MessageFormat.format(J2SEResourceManager
						.getI18NString("Error.File_is_read_only_ERROR_"), //$NON-NLS-1$
						new Object[] {file.getName()}));
			}
		}
		if (!Util.saveEditPartFileEditorIfOpenAndDirty(fType, true)) {
			progressMonitor.setCanceled(true);
			return newCancelledCommandResult();
		}
		try {
			fMethod = fType.createMethod(fMethodCode, null, true, new SubProgressMonitor(
				progressMonitor, 1));

			VizRef vr = MethodVizRefHandler.getInstance().createVizRef(fMethod);
			VizCoreUtil.setAdaptedEClass(vr, UML2Package.eINSTANCE.getOperation());
			fVizOperation.activate(MethodAdapter.getInstance(), vr);			
			// Update the semantic cache
			SemanticCache.cache(fVizOperation);
			Util.saveEditPartFileEditorIfOpenAndDirty(fType, false);

		} catch (JavaModelException e) {
			Trace.catching(J2SEVizPlugin.getDefault(),
				J2SEVizDebugOptions.EXCEPTIONS_CATCHING, getClass(), "doExecute", e); //$NON-NLS-1$
			return newErrorCommandResult(e.getLocalizedMessage());
		} finally {
			progressMonitor.done();
		}
		return newOKCommandResult(fMethod);
	}

	protected CommandResult doUndo() {

		// Checking that the method does exist
		if (fMethod != null && fMethod.exists()) {
			IFile file = (IFile)fType.getCompilationUnit().getResource();
			if (file.isReadOnly()) {
				IStatus status = ResourcesPlugin.getWorkspace().validateEdit(new IFile[] {file},
					Display.getDefault().getActiveShell());
				if (file.isReadOnly()) {
					return (status.getSeverity() == IStatus.CANCEL)
						? newCancelledCommandResult()
						: newErrorCommandResult(MessageFormat.format(J2SEResourceManager
							.getI18NString("Error.File_is_read_only_ERROR_"), //$NON-NLS-1$
							new Object[] {file.getName()}));
				}
			}

			if (!Util.saveEditPartFileEditorIfOpenAndDirty(fType, true)) {
				// Unlike execute, this path does not mark the monitor as cancelled, because undo
				// has no monitor.
				return newCancelledCommandResult();
			}

			try {
				// The viz element is deactivated before the method is deleted.
				fVizOperation.deactivate();
				fMethod.delete(true, new NullProgressMonitor());
				Util.saveEditPartFileEditorIfOpenAndDirty(fType, false);
			} catch (JavaModelException e) {
				Trace.catching(J2SEVizPlugin.getDefault(), J2SEVizDebugOptions.EXCEPTIONS_CATCHING,
					getClass(), "doUndo", e); //$NON-NLS-1$
				return newErrorCommandResult(e.getLocalizedMessage());
			}
		}

		else {
			// The method has been already deleted
			return newErrorCommandResult(J2SEResourceManager
				.getI18NString("Error.Method_is_already_deleted_ERROR_")); //$NON-NLS-1$
		}
		return newOKCommandResult();
	}

	/**
	 * Redo is always offered. Whether it succeeds depends on the file and on the Java model at
	 * that time.
	 */
	public boolean isRedoable() {
		return true;
	}

	/**
	 * Undo is offered only while the created method exists. This mirrors the check in doUndo.
	 */
	public boolean isUndoable() {
		if (fMethod != null && fMethod.exists()) {
			return true;
		}

		return false;
	}

}
