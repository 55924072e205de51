package com.ibm.xtools.viz.j2se.internal.annotation;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.j2se.internal.J2SEVizDebugOptions;
import com.ibm.xtools.viz.j2se.internal.J2SEVizPlugin;

import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.ISourceRange;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.corext.textmanipulation.TextBuffer;

/**
 * This class is responsible for writing annotations to the Java doc of a member.
 * It supports creating or clearing the entire set of annotations, and undo restores
 * the annotations that existed when the command was created.
 */
public class AnnotationWriterCommand
{
	private Map oldAnnotations;
	private Map newAnnotations;
	private IMember javaElement;
	private TextBuffer buffer;
	private AnnotationAccess access;
	private String errorMessage;

	/**
	 * @param annotations The annotations to be written. An empty map means that the annotations
	 *        will be entirely deleted.
	 * @param javaElement The java element for the annotation
	 */
	public AnnotationWriterCommand(
			Map annotations,
			IMember javaElement)
	{
		this.newAnnotations = annotations;
		this.javaElement = javaElement;
		// The snapshot is taken at construction, so undo restores the annotations present then,
		// not those present just before doExecute.
		this.oldAnnotations = AnnotationReader.getAnnotations(javaElement);
	}

	public boolean doExecute()
	{
		return doWork(newAnnotations);
	}

	public boolean doRedo()
	{
		return doWork(newAnnotations);
	}

	public boolean doUndo()
	{
		return doWork(oldAnnotations);
	}

	/**
	 * Returns false and keeps the exception's message for getErrorMessage when the buffer cannot
	 * be acquired, edited or committed.
	 */
	public boolean doWork(Map annotations)
	{
		try
		{
			ICompilationUnit compilationUnit = javaElement.getCompilationUnit();
			buffer = TextBuffer.acquire((IFile)compilationUnit.getPrimary().getResource());
			access = new AnnotationAccess(buffer);
			// An empty map means delete all annotations; any other map replaces the whole set.
			if (annotations.size() == 0)
			{
				clearAnnotations();
			}
			else
			{
				createAnnotations(annotations);
			}
			// Changes reach the file only here; an exception before this point leaves the file
			// untouched.
			TextBuffer.commitChanges(buffer, true, new NullProgressMonitor());
		}
		catch (JavaModelException e)
		{
			Trace.catching(J2SEVizPlugin.getDefault(),
				J2SEVizDebugOptions.EXCEPTIONS_CATCHING, this.getClass(), "doWork", e); //$NON-NLS-1$
			errorMessage = e.getLocalizedMessage();
			return false;
		}
		catch (CoreException e)
		{
			Trace.catching(J2SEVizPlugin.getDefault(),
				J2SEVizDebugOptions.EXCEPTIONS_CATCHING, this.getClass(), "doWork", e); //$NON-NLS-1$
			errorMessage = e.getLocalizedMessage();
			return false;
		}
		finally
		{
			// The buffer and access are cleared on every exit, so neither holds state between
			// calls.
			if (buffer != null)
			{
				TextBuffer.release(buffer);
				buffer = null;
			}
			access = null;
		}
		return true;
	}

	/**
	 * Creates the annotation with the annotations
	 */
	private void createAnnotations(Map annotations) throws CoreException
	{
		ISourceRange range = javaElement.getNameRange();
		access.findJavaDoc(buffer.getLineOfOffset(range.getOffset()));
		if (!access.hasJavaDoc())
		{
			// With no Javadoc present, an empty one is inserted at the member's line so entries
			// have a place to go.
			access.insertEmptyJavaDoc(buffer.getLineOfOffset(range.getOffset()));
		}
		String tagName = access.getAnnotationTag(javaElement);
		// Old entries are removed before the new ones are written, so keys missing from the new
		// map disappear rather than surviving.
		access.removeEntries(tagName);
		int insertLine = access.findTag(tagName);
		// findTag gives -1 when the tag is absent; the tag is then inserted and its line used.
		if (insertLine == -1)
		{
			insertLine = access.insertTag(tagName);
		}
		access.writeEntries(insertLine, annotations);
	}

	/**
	 * Clears (deletes) all the annotations for the object. If the JavaDoc is left empty, it will
	 * be deleted.
	 */
	private void clearAnnotations() throws CoreException
	{
		ISourceRange range = javaElement.getNameRange();
		access.findJavaDoc(buffer.getLineOfOffset(range.getOffset()));
		// Nothing to clear when the member has no Javadoc.
		if (!access.hasJavaDoc())
			return;
		String tagName = access.getAnnotationTag(javaElement);
		access.removeEntries(tagName);
		access.removeTag(tagName);
		// The Javadoc is dropped only if removing the tag left it empty; other Javadoc content is
		// kept.
		access.removeJavaDocIfEmpty();
	}

	public String getErrorMessage()
	{
		return errorMessage;
	}
}
