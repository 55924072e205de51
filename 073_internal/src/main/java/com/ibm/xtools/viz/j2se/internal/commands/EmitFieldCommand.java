/*
 * Creates a field from a source snippet on a Java type, binds a visualization element to the new
 * field, and can tag the field with a collection-type annotation. doExecute first runs workspace
 * edit validation on a read-only file and saves the open editor. It then optionally splits off and
 * adds a leading import, creates the field, activates and caches the element, and writes the
 * annotation. doUndo works in the opposite order: it deactivates the element, restores the earlier
 * annotations, then deletes the field. fField and annotationWriterCommand carry state from execute
 * to undo, and undo is offered only while the created field still exists.
 */
package com.ibm.xtools.viz.j2se.internal.commands;

import com.ibm.xtools.common.core.internal.command.AbstractCommand;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.cache.SemanticCache;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.j2se.internal.J2SEVizDebugOptions;
import com.ibm.xtools.viz.j2se.internal.J2SEVizPlugin;
import com.ibm.xtools.viz.j2se.internal.adapters.FieldAdapter;
import com.ibm.xtools.viz.j2se.internal.annotation.AnnotationWriterCommand;
import com.ibm.xtools.viz.j2se.internal.l10n.J2SEResourceManager;
import com.ibm.xtools.viz.j2se.internal.util.CollectionTypeHelper;
import com.ibm.xtools.viz.j2se.internal.util.Util;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.swt.widgets.Display;

/**
 * Emits a Field with a declaration on the specified IType and binds it to a IVizElement
 */
public class EmitFieldCommand
	extends AbstractCommand
{
	private IType fType;

	/**
	 * Set by doExecute; doUndo and isUndoable act only while it refers to a field that still
	 * exists.
	 */
	private IField fField;

	private String fFieldCode;

	private IVizElement fVizProperty;
	
	private String fCollectionContents;
	
	/**
	 * Null when no collection contents were given, so undo restores annotations only when
	 * doExecute wrote one.
	 */
	private AnnotationWriterCommand annotationWriterCommand;
	
	/**
	 * Field code that starts with this keyword is split on it and on the first semicolon.
	 */
	private final String IMPORT = "import"; //$NON-NLS-1$
	
	private final String SEMI_COLON = ";"; //$NON-NLS-1$

	/**
	 * Constructor
	 * @param vizProperty the element to bind to the created field
	 * @param type the type on which the field is created
	 * @param fieldCode the field declaration, optionally preceded by an import statement
	 * @param collectionContents the collection type annotation, or null for none
	 */
	public EmitFieldCommand(IVizElement vizProperty, IType type, String fieldCode, String collectionContents)
	{
		super("");
		this.fType = type;
		this.fVizProperty = vizProperty;
		this.fFieldCode = fieldCode;
		this.fCollectionContents = collectionContents;
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor)
	{
		progressMonitor.beginTask(getLabel(), 1);
		IFile file = (IFile) fType.getCompilationUnit().getResource();
		if (file.isReadOnly())
		{
			// validateEdit may make the file writable, so the read-only state is checked again
			// afterwards; a CANCEL severity becomes a cancelled result, anything else an error
			// naming the file.
			IStatus status =
				ResourcesPlugin.getWorkspace().validateEdit(new IFile[]
				{file
				}, Display.getDefault().getActiveShell());
			if (file.isReadOnly())
			{
				return (status.getSeverity() == IStatus.CANCEL)
					? newCancelledCommandResult()
					: newErrorCommandResult(MessageFormat.format(J2SEResourceManager.getI18NString("Error.File_is_read_only_ERROR_") , //$NON-NLS-1$
						new Object[]
						{file.getName()
						}));
			}
		}
		/* Save Java file editor */
		if (!Util.saveEditPartFileEditorIfOpenAndDirty(fType, true))
		{
			// When the editor save returns false, the command stops as cancelled before any source
			// is changed.
			progressMonitor.setCanceled(true);
			return newCancelledCommandResult();
		}

		try
		{
			StringBuffer fieldCodeString = new StringBuffer(fFieldCode);
			String fieldDecl = fFieldCode;
			int importLocation = fieldCodeString.indexOf(IMPORT);
			// Both tests are needed: a declaration whose text merely begins with the keyword, such
			// as one starting with importCount, passes the index test but not the
			// keyword-plus-space test, so it goes straight to createField.
			if ( importLocation == 0 && fFieldCode.startsWith(IMPORT + " ")) //$NON-NLS-1$
			{
				// Create the import statement 
				int importEnd  = fieldCodeString.indexOf(SEMI_COLON) ;
				int importStart = IMPORT.length() + 1; // plus one to strip white space
				// Example: for "import java.util.List; private List items;" importStart is 7 and
				// importEnd is 21, so importType is "java.util.List"; the import part must end in
				// a semicolon.
				String importType = fieldCodeString.substring(importStart, importEnd);
				
				ICompilationUnit cu = fType.getCompilationUnit();
				cu.createImport(importType, null, new SubProgressMonitor(progressMonitor, 1));
				
				//The remaining field Code
				fieldDecl = fieldCodeString.substring(importEnd + SEMI_COLON.length() +1);
			}
			// The remaining declaration starts one character past the semicolon, at 23 in the
			// example, which gives "private List items;"; that skipped character is the separator
			// after the import.
			fField = fType.createField(fieldDecl, null, true, new SubProgressMonitor(
				progressMonitor, 1));

			// The new field is wrapped in a VizRef so the element can be activated against it, and
			// the activated element is then put in the SemanticCache.
			VizRef fieldvr = FieldAdapter.createVizRef(fField);
			fVizProperty.activate(FieldAdapter.getInstance(), fieldvr);
			SemanticCache.cache(fVizProperty);
			
			// Save the contents of the Java file
			Util.saveEditPartFileEditorIfOpenAndDirty(fType, false);
			
			if ( fCollectionContents != null )
			{
				Map annotationsToSet = new HashMap(1);
				// Collection Type 
				annotationsToSet.put(CollectionTypeHelper.COLLECTION_TYPE_ANNOTATION, new String[]{fCollectionContents});
				
				// The writer reads the field's current annotations in its constructor, before
				// doExecute writes, so its undo puts back what the field had right after creation.
				annotationWriterCommand = new AnnotationWriterCommand(annotationsToSet, fField);
				
				annotationWriterCommand.doExecute();
			}
			else
			{
				annotationWriterCommand = null;
			}
		}

		catch (JavaModelException e)
		{
			Trace.catching(J2SEVizPlugin.getDefault(),
				J2SEVizDebugOptions.EXCEPTIONS_CATCHING, this.getClass(), "doExecute", e); //$NON-NLS-1$
			return newErrorCommandResult(e.getLocalizedMessage());
		}
		finally
		{
			progressMonitor.done();
		}
		return newOKCommandResult(fField);
	}

	/**
	 * Redo repeats the whole execute, including any import and a fresh annotation writer, rather
	 * than reversing the undo.
	 */
	protected CommandResult doRedo()
	{
		return doExecute(new NullProgressMonitor());
	}

	protected CommandResult doUndo()
	{
		// Undo needs the field created by doExecute to be still present; otherwise it reports that
		// the field is already deleted.
		if (fField != null && fField.exists())
		{
			IFile file = (IFile) fType.getCompilationUnit().getResource();
			if (file.isReadOnly())
			{
				IStatus status =
					ResourcesPlugin.getWorkspace().validateEdit(new IFile[]
					{file
					}, Display.getDefault().getActiveShell());
				if (file.isReadOnly())
				{
					return (status.getSeverity() == IStatus.CANCEL)
						? newCancelledCommandResult()
						: newErrorCommandResult(MessageFormat.format(J2SEResourceManager.getI18NString("Error.File_is_read_only_ERROR_") , //$NON-NLS-1$
							new Object[]
							{file.getName()
							}));
				}
			}
			/* Save Java file editor */
			if (!Util.saveEditPartFileEditorIfOpenAndDirty(fType, true))
				return newCancelledCommandResult();

			try
			{
				// The annotation restore must run before the delete, because the annotation writer
				// locates the Javadoc through the field's name range, which is gone once the field
				// is deleted.
				fVizProperty.deactivate();
				if ( annotationWriterCommand != null)
				{
					annotationWriterCommand.doUndo();
				}
				fField.delete(true, new NullProgressMonitor());
				// Save the contents of the Java file
				Util.saveEditPartFileEditorIfOpenAndDirty(fType, false);
			}
			catch (JavaModelException e)
			{
				Trace.catching(J2SEVizPlugin.getDefault(),
					J2SEVizDebugOptions.EXCEPTIONS_CATCHING, this.getClass(), "doUndo", e); //$NON-NLS-1$

				return newErrorCommandResult(e.getLocalizedMessage());
			}
			return newOKCommandResult();
		}
		return newErrorCommandResult(J2SEResourceManager.getI18NString("Error.Field_is_already_deleted_ERROR_")); //$NON-NLS-1$
	}

	public boolean isRedoable() {
		return true;
	}
	
	public boolean isUndoable()
	{
		if( fField != null && fField.exists())
			return true;
		return false;
	}
	
}
