package com.ibm.r2a.internal.refactoring.builders.declaration.body;

import com.ibm.r2a.internal.refactoring.builders.IBodyDeclarationBuilder;
import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.SimpleNameBuilder;
import com.ibm.r2a.internal.refactoring.changes.ITextChanger;

import org.eclipse.jdt.core.dom.BodyDeclaration;
import org.eclipse.jdt.core.dom.Name;
import org.eclipse.jdt.core.dom.SimpleName;
import org.eclipse.jdt.core.dom.TypeDeclaration;

/**
 * The TypeDeclarationBuilder class builds a TypeDeclaration
 */
public class TypeDeclarationBuilder extends AbstractLeafBodyDeclarationBuilder {

    /**
     * Creates an instance of TypeDeclarationBuilder.
     */
    public TypeDeclarationBuilder(String typeName, boolean isInterface) {
        // The name builder is created with an extra true flag, differing from the method builder's
        // plain name builder.
        typeNameBuilder = new SimpleNameBuilder(typeName, true);
        this.isInterface = isInterface;
        modifiers = 0;
    }

    /**
     * Creates an instance of TypeDeclarationBuilder for a class.
     * 
     * @param className
     *            the name of the class declaration
     */
    public TypeDeclarationBuilder(String className) {
        this(className, false);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.r2a.internal.refactoring.builders.IBodyDeclarationBuilder#create(com.ibm.r2a.internal.refactoring.changes.ITextChanger)
     */
    public void create(ITextChanger changer) {
        // Type declarations are built once; later calls return immediately.
        if (typeDeclaration != null)
            return;

        typeDeclaration = changer.getAST().newTypeDeclaration();

        typeDeclaration.setInterface(isInterface);
        typeDeclaration.setModifiers(modifiers);

        typeNameBuilder.create(changer);
        typeDeclaration.setName((SimpleName) typeNameBuilder.getExpression(0));

        if (interfacesBuilder != null) {
            interfacesBuilder.create(changer);

            // Every expression from the interfaces builder becomes one super interface, in order.
            for (int i = 0; i < interfacesBuilder.getNbExpressions(); i++)
                typeDeclaration.superInterfaces().add(
                        interfacesBuilder.getExpression(i));
        }

        if (superClassNameBuilder != null) {
            superClassNameBuilder.create(changer);
            // Only the first expression is used and must be a Name, or the cast fails.
            typeDeclaration.setSuperclass((Name) superClassNameBuilder.getExpression(0));
        }

        if (declarationsBuilder != null) {
            declarationsBuilder.create(changer);
            // Nested declarations are created here and appended in the order their builder yields
            // them.
            for (int i = 0; i < declarationsBuilder.getNbDeclarations(); i++)
                typeDeclaration.bodyDeclarations().add(
                        declarationsBuilder.getDeclaration(i));
        }

        // Child builders are released once the type node holds their results.
        declarationsBuilder = null;
        typeNameBuilder = null;
        interfacesBuilder = null;
        superClassNameBuilder = null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.r2a.internal.refactoring.builders.IBodyDeclarationBuilder#getDeclaration(int)
     */
    public BodyDeclaration getDeclaration(int index) {
        return typeDeclaration;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.r2a.internal.refactoring.builders.IBodyDeclarationBuilder#setModifiers(int)
     */
    public void setModifiers(int modifiers) {
        this.modifiers = modifiers;
    }

    /**
     * Sets the body declarations of the type
     * 
     * @param declarationsBuilder
     *            the body declarations builder
     */
    public void setBody(IBodyDeclarationBuilder declarationsBuilder) {
        this.declarationsBuilder = declarationsBuilder;
    }

    /**
     * Sets the name of the super class
     * 
     * @param superClassNameBuilder
     *            the super class name
     */
    public void setSuperClassName(IExpressionBuilder superClassNameBuilder) {
        this.superClassNameBuilder = superClassNameBuilder;
    }

    /**
     * Sets the interfaces that the type implements
     * 
     * @param interfacesBuilder
     *            the interface names list expression builder
     */
    public void setSuperInterfaces(IExpressionBuilder interfacesBuilder) {
        this.interfacesBuilder = interfacesBuilder;
    }

    private IBodyDeclarationBuilder declarationsBuilder;

    private SimpleNameBuilder typeNameBuilder;

    private boolean isInterface;
    
    private IExpressionBuilder superClassNameBuilder;

    private IExpressionBuilder interfacesBuilder;

    private TypeDeclaration typeDeclaration; // null until created

    private int modifiers;
}
