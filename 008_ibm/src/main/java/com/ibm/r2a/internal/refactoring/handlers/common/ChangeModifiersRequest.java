/*
 * Queues a text change that replaces the modifier bits of a field, method or parameter declaration
 * with a given int value. execute picks the AST property that matches the node's type and passes
 * it to the text changer. Any other node type yields no change.
 */
package com.ibm.r2a.internal.refactoring.handlers.common;

import com.ibm.r2a.internal.refactoring.handlers.basic.AbstractQuickRefactoringRequest;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.StructuralPropertyDescriptor;
import org.eclipse.text.edits.TextEditGroup;

public final class ChangeModifiersRequest extends AbstractQuickRefactoringRequest {

    private final ASTNode node;
    /**
     * Bit set built from Modifier constants, for example Modifier.PUBLIC | Modifier.STATIC, which
     * is 1 | 8 = 9.
     */
    private final int newModifiers;

    public ChangeModifiersRequest(ASTNode node, int newModifiers) {
        this.node = node;
        this.newModifiers = newModifiers;
    }

    public void execute(TextEditGroup textEditGroup) {
        final StructuralPropertyDescriptor modifierDescriptor = getModifierDescriptor();
        if (modifierDescriptor != null) {
            // The value is boxed because the property is set as an object. The whole value
            // replaces the old modifiers rather than being merged with them.
            getTextChanger().set(node, modifierDescriptor, new Integer(newModifiers), textEditGroup);
        }
    }

    private StructuralPropertyDescriptor getModifierDescriptor() {
        switch (node.getNodeType()) {
            case ASTNode.FIELD_DECLARATION:
                return FieldDeclaration.MODIFIERS_PROPERTY;
            case ASTNode.METHOD_DECLARATION:
                return MethodDeclaration.MODIFIERS_PROPERTY;
            case ASTNode.SINGLE_VARIABLE_DECLARATION:
                return SingleVariableDeclaration.MODIFIERS_PROPERTY;
        }
        return null;
    }

}
