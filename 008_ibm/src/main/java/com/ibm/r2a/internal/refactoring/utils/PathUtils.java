package com.ibm.r2a.internal.refactoring.utils;

import com.ibm.r2a.internal.refactoring.javaelements.utils.JavaElementUtils;
import com.ibm.r2a.internal.util.FileUtils;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;

/**
 * Common path/java file related type name utilities.
 */
public final class PathUtils {
    /**
     * Returns the path for the java file with the given qualified name in that
     * type's package fragment.
     */
    public static IPath createJavaFilePath(IPackageFragment packageFragment,
            String qualifiedName) {
        // Needs a package fragment backed by a workspace resource; getResource() returning null
        // would throw here.
        IPath fullPath = packageFragment.getResource().getFullPath();
        // qualifiedName is appended as a single file name, so callers should pass a simple name;
        // "a.B" would become "a.B.java" under the package folder.
        StringBuffer prefixBuffer = new StringBuffer(qualifiedName);
        prefixBuffer.append(".java"); //$NON-NLS-1$
        return fullPath.append(prefixBuffer.toString());
    }

    /**
     * Returns a fully qualified type name for the given path relative to the
     * source folder of the given <code>JavaElement</code>. If the path starts
     * with the source folder path, the attached path is removed and an
     * extension like ".java" or ".class" is removed also.
     */
    public static String toTypeName(IJavaElement javaElement,
            IPath workspacePath) {
        // Counts the leading segments shared with the source root path, e.g. "/proj/src/a/B.java"
        // against "/proj/src" gives 2.
        int firstMatchingSegment = workspacePath
                .matchingFirstSegments(JavaElementUtils.getPackageFragmentRoot(
                        javaElement).getPath());
        // With no shared prefix the whole path is kept and becomes part of the type name.
        if (firstMatchingSegment > 0)
            workspacePath = workspacePath.removeFirstSegments(firstMatchingSegment);
        // Continuing the example, "a/B.java" becomes "a.B"; a leading slash left on a path would
        // give a leading dot.
        return FileUtils.stripExtention(workspacePath.toString()).replace(
                '/', '.');
    }

    /**
     * Returns a fully qualified type name for the given path relative to the
     * source folder of the given <code>JavaElement</code>. If the path starts
     * with the source folder path, the attached path is removed and an
     * extension like ".java" or ".class" is removed also.
     */
    public static String toTypeName(IJavaElement javaElement,
            String pathString) {
        // A null path string gives a null type name instead of throwing.
        return pathString == null ? null : toTypeName(javaElement, new Path(
                pathString));
    }

    private PathUtils() {
    }
}
