package com.ibm.xtools.viz.j2se.internal.annotation;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.j2se.internal.J2SEVizDebugOptions;
import com.ibm.xtools.viz.j2se.internal.J2SEVizPlugin;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.ISourceRange;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.corext.textmanipulation.TextBuffer;

/**
 * This class is responsible for reading annotations from elements.
 * @see AnnotationAccess
 */
public class AnnotationReader
{
	/**
	 * Returns a Map of the annotations for the object.
	 * @param javaElement The Java element whose annotations are read
	 * @return mapping of annotations; empty if none could be read
	 */
	public static Map getAnnotations(IMember javaElement)
	{
		// Declared outside the try so the finally block can release whatever buffer was acquired,
		// even when reading fails.
		TextBuffer buffer = null;
		try
		{
			// TODO : optimize this so that the TextBuffer does not need to be recreated each time!!!
			ICompilationUnit cu = javaElement.getCompilationUnit();
			// A member with no compilation unit, such as one from a binary class, has no source to
			// read, so it yields the shared empty map.
			if (cu == null)
			{
				return Collections.EMPTY_MAP;
			}
			// The buffer is acquired on the original unit's file, not a working copy, so
			// annotations come from the file as saved.
			buffer = TextBuffer.acquire((IFile)cu.getPrimary().getResource());
			return getAnnotations(javaElement, buffer);
		}
		catch (JavaModelException e)
		{
			Trace.catching(J2SEVizPlugin.getDefault(),
				J2SEVizDebugOptions.EXCEPTIONS_CATCHING, AnnotationReader.class, "getAnnotations", e); //$NON-NLS-1$
		}
		catch (CoreException e)
		{
			Trace.catching(J2SEVizPlugin.getDefault(),
				J2SEVizDebugOptions.EXCEPTIONS_CATCHING, AnnotationReader.class, "getAnnotations", e); //$NON-NLS-1$
		}
		finally
		{
			// Every acquire must be matched by a release; this runs on success, on caught
			// exceptions and on the early return.
			if (buffer != null)
			{
				TextBuffer.release(buffer);
				buffer = null;
			}
		}
		// Reached only after a caught exception; callers always get a map, never null.
		return Collections.EMPTY_MAP;
	}

	/**
	 * Returns a Map of the annotations for the object.
	 * @param javaElement The Java element
	 * @param buffer The Text buffer
	 * @return mapping of annotations; maps a String annotation name to a String[] for the values
	 */
	public static Map getAnnotations(IMember javaElement, TextBuffer buffer)
	{
		// A null buffer yields the empty map rather than failing on the buffer calls below.
		if (buffer == null)
		{
			return Collections.EMPTY_MAP;
		}
		Map entryMap = new HashMap(4);
		
		try
		{
			AnnotationAccess access = new AnnotationAccess(buffer);
			ISourceRange range = javaElement.getNameRange();
			// The Javadoc search starts from the line holding the member's name, not from the
			// start of its declaration.
			access.findJavaDoc(buffer.getLineOfOffset(range.getOffset()));
			if (!access.hasJavaDoc())
			{
				// The shared empty map is immutable; callers must copy it before adding entries.
				return Collections.EMPTY_MAP;
			}
			String tagName = access.getAnnotationTag(javaElement);
			access.readEntries(tagName, entryMap);
		}
		catch (JavaModelException e)
		{
			Trace.catching(J2SEVizPlugin.getDefault(),
				J2SEVizDebugOptions.EXCEPTIONS_CATCHING, AnnotationReader.class, "getAnnotations", e); //$NON-NLS-1$
		}
		// On a JavaModelException this may be partly filled, holding whatever readEntries added
		// before the failure.
		return entryMap;
	}
}
