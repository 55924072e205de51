/*
 * Wraps an existing body declaration so it can be placed among built declarations. On create, the
 * changer makes a copy that replaces the held node, and the stored modifiers are applied to that
 * copy if any were set.
 */
package com.ibm.r2a.internal.refactoring.builders.declaration.body;

import com.ibm.r2a.internal.refactoring.changes.ITextChanger;

import org.eclipse.jdt.core.dom.BodyDeclaration;

public final class BodyDeclarationEncapsulation extends
        AbstractLeafBodyDeclarationBuilder {

    public BodyDeclarationEncapsulation(BodyDeclaration decl) {
        bodyDeclaration = decl;
        // -1 means no modifiers were set, so create keeps the copied declaration's own modifiers.
        modifiers = -1;
    }

    /* (non-Javadoc)
     * @see com.ibm.r2a.internal.refactoring.builders.IBodyDeclarationBuilder#create(com.ibm.r2a.internal.refactoring.changes.ITextChanger)
     */
    public void create(ITextChanger changer) {
        // Nothing guards against a repeat call, so each call to create copies the node currently
        // held.
        bodyDeclaration = (BodyDeclaration) changer
                .copyNode(bodyDeclaration);
        if (modifiers != -1)
            bodyDeclaration.setModifiers(modifiers);
    }

    /* (non-Javadoc)
     * @see com.ibm.r2a.internal.refactoring.builders.IBodyDeclarationBuilder#getDeclaration(int)
     */
    public BodyDeclaration getDeclaration(int index) {
        // The index is ignored. Before create this returns the original node, and after it the
        // copy.
        return bodyDeclaration;
    }

    /* (non-Javadoc)
	 * @see com.ibm.r2a.internal.refactoring.builders.IBodyDeclarationBuilder#setModifiers(int)
	 */
	public void setModifiers(int modifiers) {
		this.modifiers = modifiers;
	}
    
    private BodyDeclaration bodyDeclaration;

    private int modifiers;
}
