/*
 * Builds one field declaration from a fragment builder and a type builder. create builds the
 * fragments first and makes the field from fragment 0, then appends the remaining fragments. It
 * then builds and sets the type and applies the stored modifiers. The result is cached:
 * getDeclaration returns null before create and the same node afterwards.
 */
package com.ibm.r2a.internal.refactoring.builders.declaration.body;

import com.ibm.r2a.internal.refactoring.builders.ITypeBuilder;
import com.ibm.r2a.internal.refactoring.builders.IVariableDeclarationBuilder;
import com.ibm.r2a.internal.refactoring.changes.ITextChanger;

import org.eclipse.jdt.core.dom.BodyDeclaration;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;

/**
 * The FieldDeclarationBuilder class builds a FieldDeclaration
 */
public final class FieldDeclarationBuilder extends AbstractLeafBodyDeclarationBuilder {

	/**
	 * Creates an instance of FieldDeclarationBuilder.
	 */
	public FieldDeclarationBuilder(ITypeBuilder typeBuilder, IVariableDeclarationBuilder fragmentBuilder) {
		this.typeBuilder = typeBuilder;
		this.fragmentBuilder = fragmentBuilder;
		// The field has no modifiers unless setModifiers is called before create.
		modifiers = 0;
	}

	/* (non-Javadoc)
	 * @see com.ibm.r2a.internal.refactoring.builders.IBodyDeclarationBuilder#create(com.ibm.r2a.internal.refactoring.changes.ITextChanger)
	 */
	public void create(ITextChanger changer) {
        
        // A repeat call returns at once and keeps the first field, because the sub-builders were
        // already cleared.
        if( fieldDeclaration != null )
            return;

        fragmentBuilder.create(changer);
        fieldDeclaration = changer.getAST().newFieldDeclaration(
                (VariableDeclarationFragment)fragmentBuilder.getVariableDeclaration(0));
        // The loop starts at 1 because fragment 0 already went into newFieldDeclaration; for
        // example, three fragments give a field like int a, b, c.
        for( int i=1; i<fragmentBuilder.getNbVarDeclarations(); i++ )
            fieldDeclaration.fragments().add( fragmentBuilder.getVariableDeclaration(i) );

		typeBuilder.create(changer);
		fieldDeclaration.setType( typeBuilder.getType() );
		fieldDeclaration.setModifiers( modifiers );
		
        // The sub-builders are released once their nodes belong to the field, so each is used only
        // once.
        typeBuilder = null;
        fragmentBuilder = null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.r2a.internal.refactoring.builders.IBodyDeclarationBuilder#getDeclaration(int)
	 */
	public BodyDeclaration getDeclaration(int index) {
	    return fieldDeclaration;
	}

	/* (non-Javadoc)
	 * @see com.ibm.r2a.internal.refactoring.builders.IBodyDeclarationBuilder#setModifiers(int)
	 */
	public void setModifiers( int modifiers ) {
		this.modifiers = modifiers;
	}

	private ITypeBuilder typeBuilder;
    
    private IVariableDeclarationBuilder fragmentBuilder;
    
	private FieldDeclaration fieldDeclaration; // null until created

	private int modifiers;
}
