/*
 * Copies given body declarations from an existing type into a newly built type declaration, as the
 * intermediate step of CreateNewClassRequest. For each declaration it makes a deep copy in the
 * target AST and widens access when the packages differ. It then adds imports for the types the
 * original method depends on and appends the copy.
 */
package com.ibm.r2a.internal.refactoring.handlers.common;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTToElement;
import com.ibm.r2a.internal.refactoring.changes.ITextChanger;
import com.ibm.r2a.internal.refactoring.search.impl.SearchEngineUtils;
import com.ibm.r2a.internal.util.EclipseUtils;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.BodyDeclaration;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.Modifier;
import org.eclipse.jdt.core.dom.TypeDeclaration;

public final class CopyDeclarationToNewASTRequest implements IIntermediateCreation {

    private final BodyDeclaration[] bodyDeclarations;
    private final IType parentType;

    public CopyDeclarationToNewASTRequest(BodyDeclaration[] declarations, IType parentType) {
        this.bodyDeclarations = declarations;
        this.parentType = parentType;
    }

    public void execute(ITextChanger textChanger, TypeDeclaration typeDeclaration, boolean isSamePackage) {
        for (int i = 0; i < bodyDeclarations.length; i++) {
            // copySubtree is needed because a node from the source AST cannot be added to a
            // different AST; the originals are left untouched.
            final BodyDeclaration copy = (BodyDeclaration) ASTNode.copySubtree(typeDeclaration.getAST(),
                    bodyDeclarations[i]);
            // Across packages the copies need public access to stay visible, so PUBLIC replaces any
            // private or protected modifier.
            if (!isSamePackage) {
                // Example: PRIVATE | STATIC is 2 | 8 = 10; 10 & ~(2 | 4) leaves 8, and | 1 gives
                // 9, which is public static.
                copy.setModifiers((copy.getModifiers() & ~(Modifier.PRIVATE | Modifier.PROTECTED)) | Modifier.PUBLIC);
            }
            
            // Each declaration is cast to MethodDeclaration here, so the array is expected to
            // contain methods.
            final IType[] dependencies = getMethodDependencies((MethodDeclaration) bodyDeclarations[i]);
            for (int j = 0; j < dependencies.length; j++) {
                textChanger.addImport(dependencies[j].getFullyQualifiedName());
            }
            
            typeDeclaration.bodyDeclarations().add(copy);
        }
    }
    
    /**
     * Resolves the method's Java element within parentType, then searches for its dependents. A
     * CoreException yields an empty array, so no imports are added but the copy still goes ahead.
     */
    private IType[] getMethodDependencies(MethodDeclaration method) {
        try {
            return SearchEngineUtils.searchAllDependents(
                    ASTToElement.findMethod(method, parentType), 
                    EclipseUtils.EMPTY_MONITOR);
        } catch (CoreException e) {
            return new IType[0];
        }
    }

}
