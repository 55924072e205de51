/*
 * Maps the generic node count and node lookup onto the declaration count and declaration lookup,
 * so subclasses only supply declarations.
 */
package com.ibm.r2a.internal.refactoring.builders.declaration.body;

import com.ibm.r2a.internal.refactoring.builders.IBodyDeclarationBuilder;

import org.eclipse.jdt.core.dom.ASTNode;

abstract class AbstractCommonBodyDeclarationBuilder implements IBodyDeclarationBuilder {

    public int getNbNodes() {
        return getNbDeclarations();
    }

    public ASTNode getNode(int index) {
        return getDeclaration(index);
    }
}
