package com.ibm.r2a.internal.refactoring.ast.utils.collectors;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.FieldAccess;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.Name;
import org.eclipse.jdt.core.dom.QualifiedName;
import org.eclipse.jdt.core.dom.SimpleName;
import org.eclipse.jdt.core.dom.ThisExpression;

/**
 * ASTVisitor which searches for a usage of the field that is the only statement
 * of a method, as a simple return statement, i.e. the getter of the field.
 */
final class GetterMethodVisitor extends ASTVisitor {
	
	public GetterMethodVisitor(String typeName, String fieldName) {
		this.typeName = typeName;
		this.fieldName = fieldName;
	}
	
	/**
	 * Visite les FieldAccess (comme this.name) dans le corps de la méthode 
	 * recherchant s'ils sont utilisés dans un return simple
	 * @param node l'accès dont on recherche les utilisations
	 * @return false une fois le getter trouvé
	 */
	public boolean visit(FieldAccess node){

	    // Once a getter is found, the remaining subtrees are skipped.
	    if (getterDeclaration != null){
	        return false;
	    }

		// Qualifiers that are names, as in this-less Type.field, are checked against the type; for
		// this.field the qualifier is a ThisExpression and the field name is checked.
		if (node.getExpression() instanceof Name) {
			// On compare si le nom du champ utilisé correspond à celui du MappedType
			Name qualifier = (Name) node.getExpression();
			if(isAccurateField(qualifier)){
			    getterDeclaration = getGetterMethod(node);
			    // Stops descending on success; on failure the search continues below this node.
			    return getterDeclaration == null;
			}
		} else if (node.getExpression() instanceof ThisExpression
		        && node.getName().getIdentifier().equals(this.fieldName)) {
		    getterDeclaration = getGetterMethod(node);
		    return getterDeclaration == null;
		}
		return true;
	}
	
	/**
	 * Visite les SimpleName utilisés dans le corps de la méthode
	 * recherchant si elles sont utilisées dans un return simple
	 * @param node la variable dont on recherche les utilisations
	 * @return false une fois le getter trouvé
	 */
	public boolean visit(SimpleName node){
        if (getterDeclaration != null){
            return false;
        }
        // On compare si le nom du champ utilisé correspond à celui du MappedType
        if (node.getIdentifier().equals(this.fieldName)){
            // Any simple name equal to fieldName counts, whatever binding it resolves to.
            getterDeclaration = getGetterMethod(node);
            return getterDeclaration == null;
        }
		return true;
	}
	
	/**
	 * Visite les QualifiedName utilisés dans le corps de la méthode
	 * recherchant si elles sont utilisées dans un return simple
	 * @param node la variable dont on recherche les utilisations
	 * @return false une fois le getter trouvé
	 */
	public boolean visit(QualifiedName node){

        if (getterDeclaration != null){
            return false;
        }

		// On compare si le nom du champ utilisé correspond à celui du MappedType
		if (node.getName().getIdentifier().equals(this.fieldName)){
			getterDeclaration = getGetterMethod(node);
			return getterDeclaration == null;
		}
		return true;
	}

	/**
	 * @return la méthode "getter" trouvée
	 */
	public MethodDeclaration getGetterDeclaration(){
	    return this.getterDeclaration;
	}

    /**
     * On vérifie que la node est retournée par le seul statement d'une méthode
	 * déclarée directement dans un type
     * @param currentNode la node courante dans l'exploration de l'ast
     * @return la méthode declaration qui correspond au champ, sinon null
     */
    private MethodDeclaration getGetterMethod(org.eclipse.jdt.core.dom.ASTNode currentNode){
	    
        int parentType = 0; 
		Block parentBlock;
		
		// On commence par vérifier que l'on se trouve dans un return statement
		parentType = currentNode.getParent().getNodeType();
		// The name must be the direct expression of a return.
		if (parentType != org.eclipse.jdt.core.dom.ASTNode.RETURN_STATEMENT) {
		    return null;
		}
		
		// On vérifie que le statement est le seul statement de la méthode
		if (!(currentNode.getParent().getParent() instanceof Block)) {
		    return null;
		}
		parentBlock = (Block) currentNode.getParent().getParent();
		// An empty block cannot occur here because it holds the return, so the size check means
		// exactly one statement.
		if (parentBlock.statements().size() > 1) {
		    return null;
		}
		
		if (parentBlock.getParent().getNodeType() != org.eclipse.jdt.core.dom.ASTNode.METHOD_DECLARATION){
		    return null;
		}
		
		MethodDeclaration method = (MethodDeclaration) parentBlock.getParent();
		// Methods in enums, annotations or anonymous classes are rejected; only class or interface
		// declarations qualify.
		if (method.getParent().getNodeType() != org.eclipse.jdt.core.dom.ASTNode.TYPE_DECLARATION){
		    return null;
		}
		
		// La méthode est un "getter"
		return method;
    }

    /**
     * Compare if node represents the type name
     * @param node 
     * @return true if the name of node equals this.typeName
     */
    private boolean isAccurateField(Name node){
        // For a qualified type name only the last segment is compared, so p.T and q.T both match
        // T.
        if (node.getNodeType() == org.eclipse.jdt.core.dom.ASTNode.QUALIFIED_NAME){
            return ((QualifiedName) node).getName().getIdentifier().equals(this.typeName);
        }
        return ((SimpleName) node).getIdentifier().equals(this.typeName);
    }

	private String typeName;
	private String fieldName;
	private MethodDeclaration getterDeclaration;
}
