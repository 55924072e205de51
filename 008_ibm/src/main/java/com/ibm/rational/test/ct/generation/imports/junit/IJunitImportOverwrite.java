/*
 * Callback that decides whether a JUnit import replaces an existing target file.
 */
package com.ibm.rational.test.ct.generation.imports.junit;

import org.eclipse.core.resources.IFile;

public interface IJunitImportOverwrite {

    public boolean toBeOverwrited(IFile iFile);

}
