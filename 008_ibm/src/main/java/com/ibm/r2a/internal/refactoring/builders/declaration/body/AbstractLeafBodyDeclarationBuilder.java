/*
 * Base for builders that yield exactly one declaration. The count is fixed at one, and adding
 * child builders is refused, so only a composite builder can group declarations.
 */
package com.ibm.r2a.internal.refactoring.builders.declaration.body;

import com.ibm.r2a.internal.refactoring.builders.IBodyDeclarationBuilder;

abstract class AbstractLeafBodyDeclarationBuilder extends AbstractCommonBodyDeclarationBuilder {

    /* (non-Javadoc)
     * @see com.ibm.r2a.internal.refactoring.builders.IBodyDeclarationBuilder#getNbDeclarations()
     */
    public int getNbDeclarations() {
        return 1;
    }

    /* (non-Javadoc)
     * @see com.ibm.r2a.internal.refactoring.builders.IBodyDeclarationBuilder#add(com.ibm.r2a.internal.refactoring.builders.IBodyDeclarationBuilder)
     */
    public void add(IBodyDeclarationBuilder declBuilder) {
        // A leaf holds no child builders, so adding one always fails here.
        throw new UnsupportedOperationException();
    }
}
