/*
 * Builds test resource names by appending the "testNameSuffix" preference to a base name and, when
 * the result is a valid path segment, making it unique within a folder. getTestSuiteName uses the
 * project's test suite folder with the "testsuite" extension, getTestBehaviorName uses "java", and
 * getName takes both the extension and the folder from its caller. A name that fails validation is
 * logged and returned with the suffix but without the uniqueness step.
 */
package com.ibm.rational.test.ct.generation.util;

import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.model.project.ProjectUtils;
import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class NameGenerator {
    private static final int TEST_SUITE = 0;

    private static final int TEST_BEHAVIOR = 1;

    private static final String INCREMENTAL_SEPARATOR = "_";

    public static String getName(String name, String extension, IFolder root) {

        String suffix = NXTCore.getDefault().getPluginPreferences().getString("testNameSuffix");

        String finalName = name + suffix;

        // An invalid name skips generateUniqueName, so callers can receive a name that clashes
        // with an existing file.
        if (isValid(finalName)) {
            finalName = generateUniqueName(finalName, extension, root);
        }
        return finalName;
    }

    /**
     * Return a name for a test suite, made unique within the
     * test suite folder of the project.
     * 
     * @param name
     * @param project
     * @return
     */
    public static String getTestSuiteName(String name, IProject project) {

        String suffix = NXTCore.getDefault().getPluginPreferences().getString("testNameSuffix");

        String finalName = name + suffix;

        if (isValid(finalName)) {

            IFolder root = ProjectUtils.getTestSuiteFolder(project);
            String extension = getExtension(TEST_SUITE);

            finalName = generateUniqueName(finalName, extension, root);
        }
        return finalName;
    }

    public static String getTestBehaviorName(String name, IFolder root) {

        String suffix = NXTCore.getDefault().getPluginPreferences().getString("testNameSuffix");

        String finalName = name + suffix;

        if (isValid(finalName)) {

            String extension = getExtension(TEST_BEHAVIOR);

            finalName = generateUniqueName(finalName, extension, root);
        }
        return finalName;

    }

    private static boolean isValid(String name) {

        // Eclipse path rules reject, for example, an empty segment or one containing a slash.
        if (!new Path("").isValidSegment(name)) {
            Log.error(NXTGenerationPlugin.getDefault(), 8001, "NameGenerator: test name not valid");
            return false;
        }
        return true;

    }

    public static String generateUniqueName(String baseName, String extension, IFolder root) {

        // The id is pre-incremented before first use, so the first retry uses "_2". If
        // "FooTest.java" exists, "FooTest_2.java" is checked next, then "FooTest_3.java".
        int id = 1;
        String incName = baseName;
        boolean done = false;

        Path name = new Path(baseName + "." + extension);

        // With a null folder or no existing file, baseName is returned unchanged.
        if ((null != root) && root.getFile(name).exists()) {

            // need to create a new name by incrementing a number
            while (!done) {
                // The loop keeps counting until it finds a file name that does not exist in the
                // folder.
                incName = baseName + INCREMENTAL_SEPARATOR + (++id);

                IPath path = new Path(incName + "." + extension);
                if (!root.getFile(path).exists())
                    done = true;

            }
        }
        return incName;

    }

    /**
     * An unknown type yields an empty extension, so files are checked as "name.".
     */
    private static String getExtension(int type) {

        String res = "";
        switch (type) {
        case TEST_SUITE:
            res = "testsuite";
            break;

        case TEST_BEHAVIOR:
            res = "java";
            break;

        default:
            break;
        }
        return res;
    }

}
