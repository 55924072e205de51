/*
 * Stub import policy: decides file overwrites and has a context-initialization hook.
 */
package com.ibm.rational.test.ct.generation.stub;

import org.eclipse.core.resources.IFile;

public interface IStubImportOverwrite {

    public boolean toBeOverwrited(IFile iFile);

    public void initializeContext();

}
