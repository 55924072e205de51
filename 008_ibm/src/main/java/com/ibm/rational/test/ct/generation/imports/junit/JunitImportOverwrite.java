/*
 * Default overwrite policy: it answers true for every file, so the import always replaces an
 * existing target.
 */
package com.ibm.rational.test.ct.generation.imports.junit;

import org.eclipse.core.resources.IFile;

public class JunitImportOverwrite implements IJunitImportOverwrite {

    public JunitImportOverwrite() {
        super();
    }

    /* (non-Javadoc)
     * Default is always overwrite.
     */
    public boolean toBeOverwrited(IFile iFile) {
        return true;
    }

}
