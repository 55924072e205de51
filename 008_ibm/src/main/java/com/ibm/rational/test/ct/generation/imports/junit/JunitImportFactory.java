/*
 * Imports a JUnit compilation unit into a folder of a Java project as a test script. The short
 * overload supplies a policy that always overwrites. The long one resolves the target package
 * folder and asks the policy only when the target file already exists. It then extracts and writes
 * the source, rebuilds the test-suite behavior for the new file, lets the extractor post-process
 * that behavior and saves it. The target file is returned even when nothing was written.
 */
package com.ibm.rational.test.ct.generation.imports.junit;

import com.ibm.rational.test.ct.core.ModelException;
import com.ibm.rational.test.ct.core.model.behavior.BehaviorUtils;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestSuiteBehavior;
import com.ibm.rational.test.ct.generation.test.TestSuiteBehaviorCreator;
import com.ibm.rational.test.ct.infrastructure.codegen.codeExpansion.CodeImage;
import com.ibm.rational.test.ct.infrastructure.codegen.drivers.OutputDriverIFile;
import com.ibm.rational.test.ct.infrastructure.java.codegen.LowLevelUtil;
import com.ibm.rational.test.ct.infrastructure.java.util.JavaProjectHelper;

import java.io.IOException;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageDeclaration;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

public class JunitImportFactory {

    /**
     * @param iCompilationUnit
     * @param importedFolder
     * @throws IOException
     * @throws ModelException 
     * @throws CoreException 
     * @throws JavaModelException 
     */
    public static IFile importJunitSimple(ICompilationUnit iCompilationUnit, IFolder importedFolder) throws IOException, ModelException, JavaModelException, CoreException {
        return  importJunitSimple(iCompilationUnit, importedFolder, new JunitImportOverwrite());
    }

    /**
     * @param iCompilationUnit
     * @param importedFolder
     * @param writeopt decides whether an existing file is overwritten
     * @throws JavaModelException 
     * @throws ModelException 
     * @throws CoreException 
     */
    public static IFile importJunitSimple(ICompilationUnit iCompilationUnit, IFolder importedFolder, IJunitImportOverwrite writeopt) throws IOException, JavaModelException, ModelException, CoreException {

        // Takes the first package declaration; a unit in the default package has none, and then
        // the name is empty.
        IPackageDeclaration[] packageDeclarations = iCompilationUnit.getPackageDeclarations();
        String ilePackageName = packageDeclarations.length == 0 ? "" : packageDeclarations[0].getElementName();

        // A folder whose project gives no Java project makes the method return null, so callers
        // must handle a null result.
        IJavaProject ijp = JavaCore.create(importedFolder.getProject());
        if (ijp == null) {
            return null;
        }
        
        // The package name and the folder's project-relative path are both passed on, so package
        // a.b with importedFolder at src is requested as ("a.b", "src"); the returned fragment's
        // resource is cast to a folder.
        IFolder folder = (IFolder) JavaProjectHelper.createPackage(ijp, ilePackageName, importedFolder.getProjectRelativePath().toString()).getCorrespondingResource();
        // The target keeps the unit's own file name, for example FooTest.java.
        IFile fFile = folder.getFile(iCompilationUnit.getElementName());

        // The policy is only consulted for an existing file; a new file is always written.
        boolean tobewrite;
        if (fFile.exists()) {
            tobewrite = writeopt.toBeOverwrited(fFile);
        } else {
            tobewrite = true;
        }
        
        if (tobewrite) {
            JunitImportSimple extractor = new JunitImportSimple();
            String originalSource = iCompilationUnit.getSource();
            List content = extractor.extract(LowLevelUtil.getASTCompilationUnit(iCompilationUnit), originalSource);
            // The output uses the source file's charset, so the copy keeps the original's
            // encoding.
            OutputDriverIFile outdriver = new OutputDriverIFile(fFile, ((IFile)iCompilationUnit.getCorrespondingResource()).getCharset());
            // The CodeImage is not kept; it is given the driver for fFile, the original source and
            // the extracted content.
            new CodeImage(outdriver, originalSource, content);

            // Any behavior left from an earlier import of the same file is removed before
            // makeTestScript builds one from the new content.
            if (BehaviorUtils.isTestScript(fFile)) {
                BehaviorUtils.destroyTestSuiteBehavior(fFile,new NullProgressMonitor());
            }
            TestSuiteBehaviorCreator.makeTestScript(fFile, false,new NullProgressMonitor());
            // Read back after makeTestScript so it is the behavior just created; the same
            // extractor then post-processes it, and saveResource persists the result.
            NXTTestSuiteBehavior testSuite = BehaviorUtils.getTestSuiteBehavior(fFile);
            extractor.postProcess(testSuite);
            BehaviorUtils.saveResource(testSuite);
        }
        // Also returned when the policy declined, so a non-null result does not mean the file was
        // rewritten.
        return fFile;
    }
}
