package com.ibm.xtools.viz.j2se.internal.util;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaModelMarker;
import org.eclipse.jdt.core.ISourceRange;
import org.eclipse.jdt.core.ISourceReference;

/**
 * Finds the Java problems (the compiler's problem markers) that lie in a Java
 * element's source.
 */
public class JDTProblemUtil {

	private JDTProblemUtil() {
		/* static methods only */
	}

	/**
	 * Answers the problem markers of the resource of a Java element that lie
	 * in the element's source range (all of them for an element without
	 * source range).
	 * 
	 * @param element the Java element
	 * @param errors whether to answer the errors
	 * @param warnings whether to answer the warnings
	 * @return the markers, empty if there are none or they cannot be read
	 */
	public static List findProblemsInJavaElement(IJavaElement element, boolean errors, boolean warnings) {
		List problems = new ArrayList();
		// A null element, or one with no resource or a resource that does not exist, answers an
		// empty list.
		IResource resource = element == null ? null : element.getResource();
		if (resource == null || !resource.exists()) {
			return problems;
		}
		try {
			ISourceRange range = element instanceof ISourceReference
				? ((ISourceReference) element).getSourceRange() : null;
			// Problem marker subtypes are included, and the whole resource tree is searched.
			IMarker[] markers = resource.findMarkers(
				IJavaModelMarker.JAVA_MODEL_PROBLEM_MARKER, true, IResource.DEPTH_INFINITE);
			for (int i = 0; i < markers.length; i++) {
				// A marker without a severity reads as -1 and matches neither kind, as do info
				// markers.
				int severity = markers[i].getAttribute(IMarker.SEVERITY, -1);
				if (!(errors && severity == IMarker.SEVERITY_ERROR)
					&& !(warnings && severity == IMarker.SEVERITY_WARNING)) {
					continue;
				}
				int start = markers[i].getAttribute(IMarker.CHAR_START, -1);
				// A marker is kept if there is no usable range or it has no start. Otherwise its
				// start must be in [offset, offset + length): with offset 100 and length 20,
				// starts 100 to 119 are kept.
				if (range == null || range.getOffset() < 0 || start < 0
					|| (start >= range.getOffset() && start < range.getOffset() + range.getLength())) {
					problems.add(markers[i]);
				}
			}
		} catch (CoreException e) {
			/* the markers cannot be read: no problems known */
		}
		return problems;
	}
}
