/*
 * Decides whether a class writes a given field itself during serialization. useCustomSerialization
 * finds the type declaration enclosing the field name and walks its methods with
 * WriteObjectMethodPredicate, which stops at the first void writeObject method taking a single
 * java.io.ObjectOutputStream and records it. SerializeFieldFilter then picks, inside that method,
 * the calls on the stream parameter whose name starts with "write" and whose first argument is the
 * field, either bare or as this.field. The answer is true when at least one such call exists; all
 * name comparisons use identifier text only.
 */
package com.ibm.r2a.internal.engine.tagcondition.expression.java.impl;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTParentFinder;
import com.ibm.r2a.internal.refactoring.ast.utils.TypeDeclarationUtils;
import com.ibm.r2a.internal.refactoring.ast.utils.collectors.ASTCollector;
import com.ibm.r2a.internal.refactoring.ast.utils.filters.IMethodInvocationFilter;
import com.ibm.r2a.internal.refactoring.iterators.IMethodDeclarationPredicate;
import com.ibm.r2a.internal.refactoring.iterators.MethodsIterator;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.FieldAccess;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.jdt.core.dom.PrimitiveType;
import org.eclipse.jdt.core.dom.SimpleName;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.Type;

/**
 * This class seeks for custom serializations. 
 */
public final class SerializationUtil 
{
  /**
   * This MethodDeclaration predicate seeks for a writeObject(ObjectOutputStream) method,
   * stops the iteration when it is found and remembers its declaration.
   * 
   */
  private static final class WriteObjectMethodPredicate implements IMethodDeclarationPredicate
  {
	  private static final String WRITE_OBJECT_METHOD_NAME = "writeObject";

	  /**
	   * Stays null until a matching method is seen; since the predicate stops the walk at that
	   * point, it holds the first match.
	   */
	  private MethodDeclaration writeObjectDeclaration;
	  private static final String OO_STREAM_NAME = "java.io.ObjectOutputStream";

	  public WriteObjectMethodPredicate()
	  {
		  super();
	  }

	  /**
	   * Returning false tells the iterator to stop; every other method returns true so the walk
	   * goes on.
	   */
	  public boolean hasToContinue(MethodDeclaration pMethodDeclaration) {
		  if (isWriteObjectSignature(pMethodDeclaration)) {
			  writeObjectDeclaration = pMethodDeclaration;
			  return false;
		  }
		  return true;
	  }

	  public MethodDeclaration getWriteObjectDeclaration() {
		  return writeObjectDeclaration;
	  }

	  private boolean hasSameParameter(MethodDeclaration pMethodDeclaration) {        
		  if (pMethodDeclaration.parameters().size() != 1) {
			  return false;}     
		  
		  SingleVariableDeclaration singleVariableDeclaration = (SingleVariableDeclaration) pMethodDeclaration
		  .parameters().get(0);
		  
		  // The parameter type is compared by its resolved qualified name, so a parameter declared
		  // as ObjectOutputStream through an import still matches.
		  String fullQualifiedTypeName = singleVariableDeclaration
		  .getType().resolveBinding().getQualifiedName();                
		  return fullQualifiedTypeName
		  .equals(OO_STREAM_NAME);    
	  }
	  
	  private boolean hasSameTypeAndName(MethodDeclaration pNode) {
		  // The return type must be the primitive void; a method named writeObject that returns a
		  // value does not qualify.
		  return pNode.getName().getIdentifier().equals(WRITE_OBJECT_METHOD_NAME)
		  && isVoidReturnType(pNode.getReturnType());    
	  }
	  
	  private boolean isVoidReturnType(Type pType) {
		  return pType.isPrimitiveType()
		  && ((PrimitiveType) pType).getPrimitiveTypeCode() == PrimitiveType.VOID;    
	  }

	  private boolean isWriteObjectSignature(MethodDeclaration pNode) {
		  return hasSameTypeAndName(pNode)
		  && hasSameParameter(pNode);    
	  }    
  }


  /**
   * This class is a MethodInvocation filter that accepts the write calls made on the
   * stream parameter whose first argument is the targeted field, to be used with the
   * MethodInvocation collector.
   * 
   */
  private static final class SerializeFieldFilter implements IMethodInvocationFilter {
	  private final SimpleName parameterVarName;
	  private final SimpleName fieldName;

	  public SerializeFieldFilter(SimpleName paramName, SimpleName fName) {
		  parameterVarName = paramName;
		  fieldName = fName;
	  }    
	  
	  /**
	   * The call must have an explicit receiver that is a simple name equal to the stream
	   * parameter's name. With writeObject(ObjectOutputStream out) and field count,
	   * out.writeInt(count) and out.writeInt(this.count) match, while out.defaultWriteObject()
	   * does not, since its name does not start with "write" and it has no arguments.
	   */
	  public boolean satisfies(MethodInvocation pNode) {
		  Expression expression = pNode.getExpression();
		  if (expression != null && expression.getNodeType() == ASTNode.SIMPLE_NAME) {
			  return hasSameSimpleNames((SimpleName) pNode.getExpression(), parameterVarName)
			  && isExpectedWriteInvocation(pNode);
		  }

		  return false;
	  }
	  
	  private boolean hasSameSimpleNames(SimpleName pFirstSimpleName, SimpleName pOtherSimpleName) {
		  return pFirstSimpleName.getIdentifier().equals(pOtherSimpleName.getIdentifier());
	  }
	  
	  private boolean isAppropriateEffectiveParameter(Expression pParam) {
		  return isSimpleNameExpression(pParam) || isFieldAccessExpression(pParam);
	  }
	  
	  private boolean isAppropriateMethodCall(MethodInvocation pNode) {
		  return pNode.arguments().size() >= 1
		  && isAppropriateEffectiveParameter((Expression) pNode.arguments().get(0));
	  }
	  /**
	   * Only this.field is accepted as a field access; other.count or super-qualified forms are
	   * rejected even when the name is the same.
	   */
	  private boolean isExpectedFieldAccess(FieldAccess pNode) {
		  return pNode.getExpression().getNodeType() == ASTNode.THIS_EXPRESSION
		  && hasSameSimpleNames(pNode.getName(), fieldName);
	  }
	  
	  private boolean isExpectedWriteInvocation(MethodInvocation pNode) {
		  // Any method name starting with "write" is accepted, such as writeInt or writeObject, as
		  // long as there is at least one argument.
		  return pNode.getName().getIdentifier().startsWith("write")
		  && isAppropriateMethodCall(pNode);
	  }
	  
	  private boolean isFieldAccessExpression(Expression pParam) {
		  return pParam.getNodeType() == ASTNode.FIELD_ACCESS
		  && isExpectedFieldAccess((FieldAccess) pParam);
	  }
	  
	  private boolean isSimpleNameExpression(Expression pParam) {
		  return pParam.getNodeType() == ASTNode.SIMPLE_NAME
		  && hasSameSimpleNames((SimpleName) pParam, fieldName);
	  }    
	  
  }

  public SerializationUtil() 
  {
    super();
  }

  /**
   * Returns whether or not the class uses a custom serialization for the given
   * field name.
   * 
   *@return true if the class use a custom serialization for the given field, false otherwise 
   *
   * @param pSimpleFieldName
   *            the name of the field.
   */
  public boolean useCustomSerialization(SimpleName pSimpleFieldName) {
	  // Get the ancestor TypeDeclaration node
	  MethodsIterator methodsIterator = null;
	  WriteObjectMethodPredicate writeObjectTypeVisitor = null;
	  ASTNode typeDecl = ASTParentFinder.getEnclosingTypeDeclaration(pSimpleFieldName);

	  // Does it even contain the method "writeObject(ObjectOutputStream)"?
	  if (typeDecl == null) {
		  return false;
	  }
	  methodsIterator = new MethodsIterator(TypeDeclarationUtils
			  .getMethods(typeDecl));
	  writeObjectTypeVisitor = new WriteObjectMethodPredicate();
	  
	  // A true result from iterateAll is taken to mean the walk ended without the predicate
	  // stopping it, so no writeObject method was recorded and there can be no custom
	  // serialization.
	  if (methodsIterator.iterateAll(writeObjectTypeVisitor))
		  return false;
	  
	  // Collection is limited to the recorded writeObject declaration, so writes to the field in
	  // other methods do not count.
	  return ASTCollector.collectMethodCall(
			  writeObjectTypeVisitor.getWriteObjectDeclaration(),
			  new SerializeFieldFilter(getParameterVarName(writeObjectTypeVisitor), pSimpleFieldName)).length > 0;
  }

  /**
   * Returns the name of the stream parameter of the found writeObject method.
   */
  private SimpleName getParameterVarName(WriteObjectMethodPredicate pNode) {
	  // Valid only after a writeObject method was recorded; the predicate has already ensured it
	  // has exactly one parameter.
	  return ((SingleVariableDeclaration) pNode
			  .getWriteObjectDeclaration().parameters().get(0)).getName();
  }
}
