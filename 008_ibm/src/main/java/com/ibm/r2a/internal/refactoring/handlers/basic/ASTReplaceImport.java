package com.ibm.r2a.internal.refactoring.handlers.basic;

import org.eclipse.text.edits.TextEditGroup;

/**
 * Implements the replacement of an Import directive in the AST tree
 */
public final class ASTReplaceImport extends AbstractQuickRefactoringRequest {

    private final String oldTypeName;
    private final String newTypeName;

    /**
     * Creates a new <code>ASTReplaceImport</code> instance.
     * 
     * @param oldTypeName the name of the class to be replaced by newTypeName
     * @param newTypeName the name of the class to be imported
     */
    public ASTReplaceImport(String oldTypeName, String newTypeName) {

        this.oldTypeName = oldTypeName;
        this.newTypeName = newTypeName;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.r2a.internal.refactoring.handlers.basic.AbstractQuickRefactoringRequest#execute(org.eclipse.text.edits.TextEditGroup)
     */
    public void execute(TextEditGroup textEditDescription) {
        // The old import is removed before the new one is added, both on the same changer.
        getTextChanger().removeImport(oldTypeName);
        // Only imports change; type references in the code are left as they are.
        getTextChanger().addImport(newTypeName);
    }

}
