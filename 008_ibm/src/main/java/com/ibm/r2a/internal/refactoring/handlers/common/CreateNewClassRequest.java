/*
 * Creates a new Java source file for a generated class, optionally in a new source folder and
 * package. execute first resolves or creates the target source folder and package, then opens a
 * working copy and builds the type through the AbstractClassContentBuilder. An optional
 * IIntermediateCreation may add to that type, and the imports plus the AST changes are then turned
 * into text in an empty document. That text is wrapped in the new-file code template and passed to
 * the JDT changer's createJavaFile.
 */
package com.ibm.r2a.internal.refactoring.handlers.common;

import com.ibm.r2a.internal.jdt.utils.ASTUtils;
import com.ibm.r2a.internal.refactoring.builders.declaration.body.TypeDeclarationBuilder;
import com.ibm.r2a.internal.refactoring.changes.ITextChanger;
import com.ibm.r2a.internal.refactoring.changes.impl.TextChanger;
import com.ibm.r2a.internal.refactoring.handlers.basic.AbstractRefactoringRequest;
import com.ibm.r2a.internal.refactoring.utils.JavaClassUtils;
import com.ibm.r2a.internal.util.EclipseUtils;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.ui.CodeGeneration;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.TextEdit;
import org.eclipse.text.edits.TextEditGroup;

public final class CreateNewClassRequest extends AbstractRefactoringRequest {

    private final IPackageFragment packageFragment;
    private final String sourceFolderName;
    private final String newJavaClass;
    private final AbstractClassContentBuilder contentBuilder;
    /**
     * Only one intermediate step is kept: addIntermediateCreation replaces any earlier one, and
     * when this is null no step runs.
     */
    private IIntermediateCreation intermediateRequest;

    public CreateNewClassRequest(String sourceFolderName, IPackageFragment packageFragment, String newJavaClass,
            AbstractClassContentBuilder contentBuilder) {
        this.packageFragment = packageFragment;
        this.sourceFolderName = sourceFolderName;
        this.newJavaClass = newJavaClass;
        this.contentBuilder = contentBuilder;
        // Sets the builder's class name now, so the getClassName calls the builder makes during
        // createContent see this name.
        contentBuilder.setClassName(newJavaClass);
    }

    public CreateNewClassRequest(IPackageFragment packageFragment, String newJavaClass,
            AbstractClassContentBuilder contentBuilder) {
        // With no source folder name, the class goes into the package's existing source folder.
        this(null, packageFragment, newJavaClass, contentBuilder);
    }

    public final void execute(TextEditGroup textEditGroup, IProgressMonitor monitor) throws CoreException {
        // Four units in total: processClassPathAndPackage reports two and processJavaClassFile
        // reports two more.
        monitor.beginTask(null, 4);
        processJavaClassFile(monitor, processClassPathAndPackage(monitor));
    }

    public final void addIntermediateCreation(IIntermediateCreation intermediateRequest) {
        this.intermediateRequest = intermediateRequest;
    }

    private TypeDeclaration createContent(CompilationUnit astRoot, ITextChanger textChanger, IProgressMonitor monitor) {
        // Enables recording so that the astRoot.rewrite call in processJavaClassFile can turn the
        // added type into text edits; the JDT rewrite requires this.
        astRoot.recordModifications();
        
        final TypeDeclarationBuilder typeDeclBuilder = contentBuilder.createContent();
        typeDeclBuilder.create(textChanger);

        // we have only one type created
        final TypeDeclaration typeDeclaration = (TypeDeclaration) typeDeclBuilder.getDeclaration(0);

        astRoot.types().add(typeDeclaration);

        return typeDeclaration;
    }

    private String getLineDelimiter() {
        return System.getProperty("line.separator", "\n"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    private IPackageFragment processClassPathAndPackage(IProgressMonitor monitor) {
        final IPackageFragmentRoot root = (IPackageFragmentRoot) packageFragment.getAncestor(IJavaElement.PACKAGE_FRAGMENT_ROOT);
        boolean sourceFolderAdded = false;
        if (sourceFolderName != null) {
            // Example: project path /P and folder name gen give /P/gen. If the package's root is
            // already /P/gen, the class path is left alone and the existing root is used.
            final IPath newSourcePath = root.getJavaProject().getPath().append(sourceFolderName);
            if (!newSourcePath.equals(root.getPath())) {
                getJDTChanger().addToClassPath(root.getJavaProject(), sourceFolderName);
                sourceFolderAdded = true;
            }
        }
        monitor.worked(1);

        final String packageName = JavaClassUtils.getPackageName(newJavaClass);
        final IPackageFragment newPackageFragment;
        if (sourceFolderAdded) {
            final IFolder folder = root.getJavaProject().getProject().getFolder(sourceFolderName);
            getJDTChanger().createFolder(folder);

            newPackageFragment = root.getJavaProject().getPackageFragmentRoot(folder).getPackageFragment(packageName);
        } else {
            newPackageFragment = root.getPackageFragment(packageName);
        }

        // No creation request is made when the target package equals the starting one.
        if (!packageFragment.equals(newPackageFragment)) {
            getJDTChanger().createPackage(newPackageFragment);
        }

        monitor.worked(1);
        
        return newPackageFragment;
    }

    private void processJavaClassFile(IProgressMonitor monitor, IPackageFragment newPackageFragment)
            throws CoreException {
        final ICompilationUnit compilationUnit = newPackageFragment
                .getCompilationUnit(JavaClassUtils.getJavaFileName(this.newJavaClass));
        // A working copy lets the unit be parsed and reconciled before any file exists; it is
        // discarded again before the file is written.
        compilationUnit.becomeWorkingCopy(null, EclipseUtils.EMPTY_MONITOR);
        
        final IDocument document = new Document();
        final CompilationUnit astRoot = ASTUtils.parse(compilationUnit);

        final TextChanger textChanger = new TextChanger(compilationUnit, astRoot);
        final TypeDeclaration typeDeclaration = createContent(astRoot, textChanger, new SubProgressMonitor(monitor, 1));
        
        if (intermediateRequest != null) {
            // The flag tells the step whether the new class shares the original package, which the
            // copy step uses to decide whether copied members need public access.
            intermediateRequest.execute(textChanger, typeDeclaration, packageFragment.equals(newPackageFragment));
        }
        
        monitor.worked(1); // appending of content is done
        
        final TextEdit specialEdit = new MultiTextEdit();
        // The import edit, if any, is added before the AST rewrite edit under one MultiTextEdit,
        // so both apply to the empty document in one pass.
        final TextEdit textEdit = textChanger.applyImports();
        if (textEdit != null) {
            specialEdit.addChild(textEdit);
        }
        specialEdit.addChild(astRoot.rewrite(document, compilationUnit.getJavaProject().getOptions(true)));

        try {
            specialEdit.apply(document);
        } catch (BadLocationException e) {
            // ignored
        }
        
        // Replaces the document with unit content built from the project's new-file code template
        // around the generated text, using the platform line separator.
        document.set(CodeGeneration.getCompilationUnitContent(compilationUnit, null, document.get(),
                getLineDelimiter()));
        
        final IPath path = newPackageFragment.getPath().append(JavaClassUtils.getJavaFileName(this.newJavaClass));
        
        // Reconciling and discarding end the working copy before createJavaFile writes the
        // document at the package path plus the Java file name.
        compilationUnit.reconcile(ICompilationUnit.NO_AST, false, compilationUnit.getOwner(), EclipseUtils.EMPTY_MONITOR);
        compilationUnit.discardWorkingCopy();

        getJDTChanger().createJavaFile(path, document, compilationUnit);
        
        monitor.worked(1);
    }

}
