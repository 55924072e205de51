/*
 * Answers structural questions about a JDT AST node by walking up its parent chain: how many
 * ancestors of given classes lie between it and a start node, and which type declaration encloses
 * it. Only TypeDeclaration and AnonymousClassDeclaration count as type declarations; other
 * AbstractTypeDeclaration kinds, such as EnumDeclaration, are climbed through. A nesting count
 * that has to cross a type declaration returns zero, so nesting is measured within one type body.
 */
package com.ibm.r2a.internal.engine.tagcondition.expression.java.impl;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.AnonymousClassDeclaration;
import org.eclipse.jdt.core.dom.ITypeBinding;
import org.eclipse.jdt.core.dom.IfStatement;
import org.eclipse.jdt.core.dom.TypeDeclaration;

public class ASTEnclosingTypeBindingUtil{
    /*................ METHOD FOR ASTNODE...............*/
    public int levelNest(ASTNode aNode , String aEnclosingInstanceOfTypeNameA ,String aEnclosingInstanceOfTypeNameB , ASTNode aStartNode)
        {
    	 // Counts the ancestors of aNode, up to and including aStartNode, whose runtime class name
    	 // equals either given name; aNode itself is never counted. Names are fully qualified.
    	 // Example: for a ForStatement inside two nested while loops, with the method body Block
    	 // as start and org.eclipse.jdt.core.dom.WhileStatement as a name, the result is 2. If
    	 // aStartNode is not an ancestor, the walk runs up to the root.
    	 ASTNode a = aNode;
    	 int nestCount=0;
    	 while(!a.equals(aStartNode)) {
    		 a=a.getParent();
    		 if(a == null) break;
			 // When aNode is not a type declaration, reaching one discards the count and returns
			 // 0, even if that declaration is aStartNode itself.
			 if(!isATypeDeclaration(aNode) && isATypeDeclaration(a))
			 {
				 nestCount=0;
				 break;
			 }
    		 if(a.getClass().getName().equals(aEnclosingInstanceOfTypeNameA) || a.getClass().getName().equals(aEnclosingInstanceOfTypeNameB))
    			 ++nestCount;
    	 }
    	 return nestCount;
    }
    /**
     * Same walk as the two-name form, but it matches any of three class names.
     */
    public int levelNest(ASTNode aNode , String aEnclosingInstanceOfTypeNameA ,String aEnclosingInstanceOfTypeNameB ,String aEnclosingInstanceOfTypeNameC, ASTNode aStartNode)
        {
    	 ASTNode a = aNode;
    	 int nestCount=0;
    	 while(!a.equals(aStartNode)) {
    		 a=a.getParent();
    		 if(a == null) break;
			 if(!isATypeDeclaration(aNode) && isATypeDeclaration(a))
			 {
				 nestCount=0;
				 break;
			 }
    		 if(a.getClass().getName().equals(aEnclosingInstanceOfTypeNameA) || a.getClass().getName().equals(aEnclosingInstanceOfTypeNameB) || a.getClass().getName().equals(aEnclosingInstanceOfTypeNameC))
    			 ++nestCount;
    	 }
    	 return nestCount;
    }
    /**
     * Same walk, but it matches a single class name.
     */
    public int levelNest(ASTNode aNode , String aEnclosingInstanceOfTypeNameA ,ASTNode aStartNode)
         {
    	  ASTNode a = aNode;
     	  int nestCount=0;
     	  while(!a.equals(aStartNode)) {
     		 a=a.getParent();
     		 if(a == null) break;
	 		 if(!isATypeDeclaration(aNode) && isATypeDeclaration(a))
	 		 {
	 		 	 nestCount=0;
	 			 break;
	 		 }
     		 if(a.getClass().getName().equals(aEnclosingInstanceOfTypeNameA)) ++nestCount;
     	  }
     	  return nestCount;
         }
    
    /**
     * Same walk, but it counts ancestors whose runtime class equals aNode's own class, e.g. an
     * IfStatement inside two other IfStatements gives 2.
     */
    public int levelNest(ASTNode aNode , ASTNode aStartNode)
    {
 	 ASTNode a = aNode;
 	 int nestCount=0;
 	 while(!a.equals(aStartNode)) {
 		 a=a.getParent();
 		 if(a == null) break;
		 if(!isATypeDeclaration(aNode) && isATypeDeclaration(a))
		 {
			 nestCount=0;
			 break;
		 }
 		 if(a.getClass().equals(aNode.getClass())) ++nestCount;
 	 }
 	 return nestCount;
    }
    
    /**
     * Returns 0 unless aType equals IFCASE. aNode must be an IfStatement, because each ancestor of
     * the same class is cast to IfStatement.
     */
    public int levelNest(ASTNode aNode ,  ASTNode aStartNode , String aType)
    {
 	 ASTNode a = aNode;
 	 ASTNode pa = aNode;
 	 int nestCount=0;
 	 if(aType.equals(IFCASE))
 	 {
    	 while(!a.equals(aStartNode)) {
    		 // pa keeps the child the walk came from; it is needed to tell an else-if branch apart
    		 // from a nested if.
    		 pa=a;
    		 a=a.getParent();
    		 if(a == null) break;
			 if(!isATypeDeclaration(aNode) && isATypeDeclaration(a))
			 {
				 nestCount=0;
				 break;
			 }
    		 if(a.getClass().equals(aNode.getClass())) 
			 {
				// An if reached through its own else branch, when that branch is itself an if, is
				// not counted. Example: in if(x){} else if(y){ if(z){} }, starting from if(z),
				// if(y) adds 1 and if(x) is skipped, giving 1.
				if(!(((IfStatement)a).getElseStatement() instanceof IfStatement)||(!pa.equals(((IfStatement)a).getElseStatement())))
    		 ++nestCount;
			 }
    	 }
 	 }
 	 return nestCount;
    }
    
    
    /**
     * The search starts at the parent, so a type declaration passed in is checked against its
     * outer type. Returns false when there is no parent or no enclosing declaration, since isType
     * rejects null.
     */
    public boolean hasEnclosingType (ASTNode a, String aName)
    {
        a = a.getParent();
        if(a != null)
        {
        	while(!isATypeDeclaration(a)){
        	    a = a.getParent();
        		if(a == null) break;
        	}
        	return isType(a, aName);
        }
        else
           return false;
    }
    
    
    /**
     * Returns the binding of the nearest enclosing type declaration above the node, or null when
     * there is no parent or none is found.
     */
    public ITypeBinding getEnclosingType (ASTNode a)
    {
        a = a.getParent();
        if(a != null)
	        while(!isATypeDeclaration(a)){
	        	a = a.getParent();
	    		if(a == null) break;
	        }
	    else return null;
        return getATypeDeclaration(a);
    }
    
    /**
     * Same search as getEnclosingType, but it returns the declaration node rather than its
     * binding.
     */
    public ASTNode getEnclosingASTNodeType (ASTNode a)
    {
        a = a.getParent();
        if(a != null)
            while(!isATypeDeclaration(a)){
                a = a.getParent();
        		if(a == null) break;
            }
        else return null;
        return a;
    }
    
   
    /**
     * Like hasEnclosingType, but it tests the found binding with UtilTypeBinding's instanceOf
     * instead of comparing qualified names.
     */
    public boolean hasEnclosingTypeInstanceOf (ASTNode a, String aName)
    {
        a= a.getParent();
        if(a != null){
        	while(!isATypeDeclaration(a)){
        	    a = a.getParent();
        		if(a == null) break;
        	}
        	return isInstanceOfType(a,aName);
        }
        else
           return false;
    }
    
    /**
     * Compares the resolved binding's qualified name with aName exactly; any other node, null
     * included, gives false.
     */
    private boolean isType(ASTNode a, String aName)
    {
    	if(a instanceof AnonymousClassDeclaration)
    	    return ((AnonymousClassDeclaration)a).resolveBinding().getQualifiedName().equals(aName);
    	if(a instanceof TypeDeclaration)
    		return ((TypeDeclaration)a).resolveBinding().getQualifiedName().equals(aName);
    	
    	return false;
    }
    
    private boolean isInstanceOfType(ASTNode a, String aName)
    {
    	UtilTypeBinding utilBinding=new UtilTypeBinding(); 
    	if(a instanceof AnonymousClassDeclaration){
    		try{
    		    return utilBinding.type(((AnonymousClassDeclaration)a).resolveBinding()).instanceOf(aName);
    		}catch(Exception e){
    			return false;
    		}
    	}
    	if(a instanceof TypeDeclaration)
    	{
 		   try{
 		    return utilBinding.type(((TypeDeclaration)a).resolveBinding()).instanceOf(aName);
    		}catch(Exception e){
    			return false;
    		}	
    	}
    	return false;
    }
    
    private boolean isATypeDeclaration(ASTNode a)
    {
    	return ((a instanceof AnonymousClassDeclaration) || (a instanceof TypeDeclaration));
    }
    
    private ITypeBinding getATypeDeclaration(ASTNode a)
    {
    	if(a instanceof AnonymousClassDeclaration) return ((AnonymousClassDeclaration)a).resolveBinding();
    	if(a instanceof TypeDeclaration) return ((TypeDeclaration)a).resolveBinding();
    	
    	return null;
    }
    private static final String IFCASE="IFCASE";
}
