package com.ibm.xtools.viz.j2se.ui.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.core.internal.services.UMLVisualizationService;
import com.ibm.xtools.viz.j2se.internal.annotation.AnnotationWriterCommand;
import com.ibm.xtools.viz.j2se.internal.util.CollectionTypeHelper;
import com.ibm.xtools.viz.j2se.ui.internal.UMLJDTUIDebugOptions;
import com.ibm.xtools.viz.j2se.ui.internal.UMLJDTUIPlugin;
import com.ibm.xtools.viz.j2se.ui.internal.am.codegen.AMFieldGenerator;
import com.ibm.xtools.viz.j2se.ui.internal.am.wizards.AMCreateAssociationWizard;
import com.ibm.xtools.viz.j2se.ui.internal.l10n.J2SEResourceManager;
import com.ibm.xtools.viz.j2se.ui.internal.util.J2SERelationshipInfo;
import com.ibm.xtools.viz.j2se.ui.internal.util.J2SEUtil;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.formatter.CodeFormatter;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.internal.core.manipulation.StubUtility;
import org.eclipse.jdt.internal.corext.util.CodeFormatterUtil;
import org.eclipse.jdt.internal.corext.util.JavaModelUtil;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.UML2Package;

/**
 * Command that creates a J2SE association in the java model.
 */
public class CreateJ2SEAssociationCommand extends CreateJ2SERelationshipCommand {

	/**
	 * Generates source side of relationship
	 */
	protected AMFieldGenerator supplierCodeGenerator;

	/**
	 * For collection targets, writes the collection type annotation
	 */
	protected AnnotationWriterCommand annotationWriterCommand;


	private final String IMPORT = "import"; //$NON-NLS-1$
	private final String SEMI_COLON = ";"; //$NON-NLS-1$

	/**
	 * Constructor.
	 * 
	 * @param psmInfo
	 *		Object containing information about the source and target types
	 */

	public CreateJ2SEAssociationCommand(J2SERelationshipInfo psmInfo) {
		super(J2SEResourceManager.getI18NString("Command.Create_Association"), //$NON-NLS-1$
				psmInfo);
	}

	/**
	 * Create the association relationship cycle.
	 * 
	 * @param progressMonitor
	 *		The progress monitor for the UI
	 * @return CommandResult containing failure or success data.
	 */
	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		Trace.trace(UMLJDTUIPlugin.getDefault(),
				UMLJDTUIDebugOptions.METHODS_ENTERING,
				"CreateJ2SERelationshipCommand.doExecute - Entering"); //$NON-NLS-1$

		J2SERelationshipInfo info = (J2SERelationshipInfo) getPSMElementInfo();

		if (info != null) {
			// get the source and target. This is required since we don't know
			// what the proxies in the info
			// are when we call undo or redo.
			sourceType = (IType) info.getSourcePsmElement();
			// The elements are read from the info here because the proxies it holds during undo or
			// redo are not known.
			targetType = (IType) info.getTargetPsmElement();

			// A dirty editor on the source file is saved first so field edits do not conflict with
			// unsaved changes; declining cancels the command.
			if (!J2SEUtil.saveEditPartFileEditorIfOpenAndDirty(sourceType,
					true)) {
				return newCancelledCommandResult();
			}

			if (doUI()) {
				// wire up the association
				redo();

				// If redo created no field, the info keeps its previous element.
				if (createdElement != null) {
					info.setPsmElement(createdElement);
				}

			} else {
				return newCancelledCommandResult();
			}
		}

		Trace.trace(UMLJDTUIPlugin.getDefault(),
				UMLJDTUIDebugOptions.METHODS_EXITING,
				"CreateJ2SERelationshipCommand.doExecute - Exiting"); //$NON-NLS-1$
		return getCommandResult();
	}

	/**
	 * Shows the association wizard.
	 * 
	 * @return false if the user cancelled the wizard
	 */
	protected boolean doUI() {
		boolean bSuccess = true;
		supplierCodeGenerator = new AMFieldGenerator(sourceType);

		AMCreateAssociationWizard wizard = new AMCreateAssociationWizard();
		IWorkbench workbench = PlatformUI.getWorkbench();
		wizard.init(workbench, supplierCodeGenerator, targetType);
		// popUpWizard returns null on cancel, which turns into a cancelled command result.
		wizard = popUpWizard(wizard);
		if (wizard == null) {
			bSuccess = false;
		}

		return bSuccess;
	}

	protected CommandResult doRedo() {
		if (!J2SEUtil.saveEditPartFileEditorIfOpenAndDirty(sourceType, true)) {
			return newCancelledCommandResult();
		}
		CommandResult result = newOKCommandResult();
		try {
			String formattedFieldCode = getPreviewString();

			StringBuffer buffer = new StringBuffer(formattedFieldCode);

			// With no import in the preview, the whole formatted text is used as the field source.
			String fieldType = formattedFieldCode;

			/*
			 * Create the import if one is needed
			 * 
			 */
			int importIndex = buffer.toString().startsWith(IMPORT) ? 0 : -1;
			if (importIndex != -1) {
				// The first semicolon is taken as the end of the import, so the import text must
				// come before any field code.
				int markerIndex = buffer.indexOf(SEMI_COLON);
				// assumes import <type>;<carriage_return>
				String importType = buffer.substring(IMPORT.length()
						+ 1, markerIndex);
				sourceType.getCompilationUnit().createImport(importType,
						null, null);

				/*
				 * skip the import statement
				 * 
				 */
				fieldType = buffer.substring(markerIndex
						+ SEMI_COLON.length() + 1);
			}
			IField field = sourceType.createField(fieldType, null, true, null);
			createdElement = field;
			// build the annotation command
			if (supplierCodeGenerator.isCollectionType()) {
				Map annotations = new HashMap(1);
				annotations
						.put(
								CollectionTypeHelper.COLLECTION_TYPE_ANNOTATION,
								new String[]{supplierCodeGenerator
										.getContentsType()});
				annotationWriterCommand = new AnnotationWriterCommand(
						annotations, field);
				annotationWriterCommand.doExecute();
			} else {
				// Clearing the writer stops undo from reverting an annotation left over from an
				// earlier redo.
				annotationWriterCommand = null;
			}
			// adapted now, so that the class holds the field's property when a
			// redone connector names it (the sync of the source comes later)
			UMLVisualizationService.getInstance().adapt(field,
				UML2Package.eINSTANCE.getProperty());

		} catch (JavaModelException jme) {
			// A model failure is traced and returned as an error; the editor is still saved.
			Trace.catching(UMLJDTUIPlugin.getDefault(),
					UMLJDTUIDebugOptions.EXCEPTIONS_CATCHING, getClass(),
					"doRedo", jme); //$NON-NLS-1$
			result = newErrorCommandResult(jme.getLocalizedMessage());
		}
		// The second argument is false here, as opposed to true before the edit.
		J2SEUtil.saveEditPartFileEditorIfOpenAndDirty(sourceType, false);
		return result;
	}

	/**
	 * Undo this command
	 */
	protected CommandResult doUndo() {
		if (!J2SEUtil.saveEditPartFileEditorIfOpenAndDirty(sourceType, true)) {
			return newCancelledCommandResult();
		}

		IField field2BeUndone = (IField) createdElement;
		try {
			// The field may already be gone, in which case neither the annotation nor the field is
			// touched.
			if (field2BeUndone.exists()) {
				if (annotationWriterCommand != null) {
					// The annotation is reverted before the field is deleted, while the field it
					// is attached to still exists.
					annotationWriterCommand.doUndo();
				}
				field2BeUndone.delete(true, null);
			}
		} catch (Exception e) {
			Trace.catching(UMLJDTUIPlugin.getDefault(),
					UMLJDTUIDebugOptions.EXCEPTIONS_CATCHING, getClass(),
					"doUndo", e); //$NON-NLS-1$
		}

		J2SEUtil.saveEditPartFileEditorIfOpenAndDirty(sourceType, false);
		return newOKCommandResult();
	}

	/**
	 * Creates the GUI for and shows it.
	 * 
	 * @return the wizard, or null if the user cancelled.
	 */
	protected AMCreateAssociationWizard popUpWizard(
			AMCreateAssociationWizard wizard) {

		IWorkbench workbench = wizard.getWorkbench();
		Shell parent = workbench.getActiveWorkbenchWindow().getShell();

		WizardDialog dialog = new WizardDialog(parent, wizard);

		dialog.create();
		dialog.open();
		// Only CANCEL counts as a cancel; any other return code is treated as completion.
		if (dialog.getReturnCode() == Window.CANCEL) {
			// user pressed cancel button.
			return null;
		}
		return wizard;
	}

	private String getPreviewString() throws JavaModelException {
		AMFieldGenerator fieldGen = supplierCodeGenerator;

		String lineDelim = StubUtility.getLineDelimiterUsed(sourceType);
		int typeIndent = StubUtility.getIndentUsed(sourceType);
		// The field body is indented one level deeper than its enclosing type.
		int indent = typeIndent + 1;
		String importsText = fieldGen.getImportText();
		String fieldText = fieldGen.getFieldText();

		// The javadoc and field text are formatted together as class body declarations; the import
		// text is prepended unformatted.
		String formattedCode = CodeFormatterUtil.format(
				CodeFormatter.K_CLASS_BODY_DECLARATIONS, fieldGen.getJavaDocText()
						+ fieldText, indent,
				lineDelim, (java.util.Map) null)
				+ lineDelim;

		return importsText + formattedCode;
	}

	/**
	 * Executable only if the target lies in the source's java project.
	 */
	public boolean isExecutable() {
		boolean canExec = true;
		// make sure that the target is reachable (part of the java project
		IPackageFragmentRoot root = JavaModelUtil
				.getPackageFragmentRoot(sourceType);
		// Without a package fragment root no project search scope can be built, so the command is
		// not executable.
		if (root != null) {
			IJavaProject project = root.getJavaProject();
			IJavaSearchScope scope = SearchEngine
					.createJavaSearchScope(new IJavaProject[]{project});
			// make sure that the target is part of the scope
			if (!scope.encloses(targetType)) {
				canExec = false;
			}
		} else {
			// The source is not accessible via a package fragment root so we
			// cannot use scopes
			canExec = false;
		}
		// if the scope constraint is ok then continue with the default rules
		if (canExec && super.isExecutable()) {
			return true;
		}
		return false;
	}

}
