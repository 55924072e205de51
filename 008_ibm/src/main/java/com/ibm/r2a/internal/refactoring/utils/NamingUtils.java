package com.ibm.r2a.internal.refactoring.utils;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTParentFinder;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.NamingConventions;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.TypeDeclaration;

/**
 * Utilities to suggest valid naming conventions for new variables.
 */
public final class NamingUtils {
	/**
	 * Suggests a local variable name for the given type that is not already
	 * used in the scope of the given node.
	 */
	public static String getUniqueIdentifierName(ICompilationUnit compilationUnit,
            ASTNode node, String qualifiedName) {
		// The first suggestion is taken, and it is not already used by the variables visible from
		// node; the package name comes from the text before the last dot of qualifiedName.
		return NamingConventions.suggestLocalVariableNames(
                compilationUnit.getJavaProject(),
                JavaClassUtils.getPackageName(qualifiedName), qualifiedName,
                Flags.AccDefault, ASTParentFinder.getVarFromCurrentScope(node))[0];

	}

    /**
     * Suggests a field name for the given type that is not already used in
     * the scope of the given type declaration.
     */
    public static String getUniqueFieldName(ICompilationUnit compilationUnit,
            TypeDeclaration declaration, String qualifiedName, int accessModifier ) {
        // The first suggestion is taken, avoiding names already in the declaration's scope;
        // accessModifier affects which prefix or suffix conventions are applied.
        return NamingConventions.suggestFieldNames(
                compilationUnit.getJavaProject(),
                JavaClassUtils.getPackageName(qualifiedName), qualifiedName,
                Flags.AccDefault, accessModifier,
                ASTParentFinder.getVarFromCurrentScope(declaration))[0];

    }

}
