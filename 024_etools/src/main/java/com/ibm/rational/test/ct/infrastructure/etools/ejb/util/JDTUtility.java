package com.ibm.rational.test.ct.infrastructure.etools.ejb.util;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.rational.test.ct.infrastructure.etools.InfrastructureEtoolsPlugin;
import com.ibm.rational.test.ct.infrastructure.java.analysis.CodeAnaUtil;
import com.ibm.rational.test.ct.infrastructure.java.codegen.LowLevelUtil;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.ArrayList;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.IMethodBinding;
import org.eclipse.jdt.core.dom.ITypeBinding;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.MethodInvocation;

/**
 * Singleton helper that turns JDT methods and bindings into generated source text and collects the
 * EJB calls a method makes.
 */
public class JDTUtility {
  /**
   * Generated parameter names are prefix + index + "_" + type name, e.g. p0_String, p1_int.
   */
  public final static String prefix = "p";
  
  /**
   * Methods already followed during one getEJBsInMethod run; it is reset at the start of each run,
   * so runs must not overlap, and the visitors rely on it being non-null.
   */
  static ArrayList alreadyMetMethods;

  private static JDTUtility instance = null;
  
  /**
   * @return the unique instance of this class.
   */
  public static JDTUtility getInstance() {
    // Lazy creation without locking; the static methodsEquals reads instance directly and fails
    // unless getInstance() was called first.
    if (instance == null)
      instance = new JDTUtility();
    return instance;
  }

 private JDTUtility() {
}

 /**
  * Returns the parameter list of an IMETHOD.
  * @param method the involved method.
  * @return a String composed by variable names of parameters separated by a comma.
  * @throws CoreException if one of following errors occurs: 
  * <UL>
  * <LI> The underlying method doesn't exists; </LI>
  * <LI> Classpath contains errors; </LI>
  * <LI> Other errors definite in {@link IJavaElement}. </LI>
  */
 public String getMethodParametersByName(IMethod method)throws CoreException
 {
   try
   {   
    String parameters = "";
    String[] parameterNames = method.getParameterNames();
    for (int i = 0; i < parameterNames.length; i++)
    {
       parameters += parameterNames[i];
       // The separator is left out after the last name, e.g. "a, b"; no parameters yields "".
       if (i < parameterNames.length  - 1)
       {
        parameters += ", ";
       }
    }
   return parameters;
   }
   catch ( Throwable e){
			// Any failure is logged and gives null rather than a CoreException.
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(),"",e); //$NON-NLS-1$
			return null;
    }
 }

 /**
  * Returns the parameter list of an IMethodBinding.
  * @param methodBinding the involved method.
  * @return a String composed by generated parameter names (prefix, index and type name) separated by a comma.
  * @throws CoreException if one of following errors occurs: 
  * <UL>
  * <LI> The underlying method doesn't exists; </LI>
  * <LI> Classpath contains errors; </LI>
  * <LI> Other errors definite in {@link IJavaElement}. </LI>
  */
 public String getMethodParametersByName(IMethodBinding methodBinding)throws CoreException
 {
   try
   {   
    String parameters = "";
    ITypeBinding[] parameterTypes =methodBinding.getParameterTypes();
	String callName;
	for (int i = 0; i < parameterTypes.length; i++)
    {
			// Arrays use their element type name, so String[] and String both give p0_String.
			if  (parameterTypes[i].isArray()) {
			callName=parameterTypes[i].getElementType().getName();
		}
		else
			callName=parameterTypes[i].getName();
		parameters+= prefix+i+"_"+callName;
       if (i < parameterTypes.length  - 1)
       {
        parameters += ", ";
       }
    }
   return parameters;
   }
   catch ( Throwable e){
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(),"",e); //$NON-NLS-1$
			return null;
    }
 }

 /**
  * Returns the parameter list declaration of a method.
  * @param method the involved method.
  * @return a String composed by variable declarations of parameters.
  * @throws CoreException if one of following errors occurs: 
  * <UL>
  * <LI> The underlying method doesn't exists; </LI>
  * <LI> Classpath contains errors; </LI>
  * <LI> Other errors definite in {@link IJavaElement}. </LI>
  */
 public String getVariableDeclarationListForMethod(IMethod method,boolean isTest) throws CoreException
 {
  try {
   String variablesDeclaration = ""; 
   String[] parameterNames = method.getParameterNames();
   String[] types = method.getParameterTypes();
   ArrayList listNames=new ArrayList();
   for (int i = 0; i < types.length; i++)
   {
     // Array dimensions are stripped here and appended back below as "[]" per dimension.
     String typeName = Signature.toString(Signature.getElementType(types[i]));
     Object parameterType = null;
     listNames.add(parameterNames[i]);
     String defaultValue;
	 if (isPrimitive(typeName))
	    defaultValue = typeName; 
	 else 
	    defaultValue = CodeAnaUtil.findType(typeName,method.getDeclaringType()).getFullyQualifiedName();
	 String value="null";
	 int numberOfArgs=Signature.getArrayCount(types[i]);
	 // Only non-array types get a type-specific default; arrays stay initialised to null.
	 if (numberOfArgs == 0)
	  value = EJBModelUtility.getInstance().getDefaultValue(typeName);
	 else {
	    // For example, a two-dimensional int parameter becomes "int[][] x = null;".
	    for (int y=0;y<numberOfArgs;y++)
	     defaultValue+="[]";	 }
	 variablesDeclaration = variablesDeclaration + defaultValue + " " + parameterNames[i] + " = "+value+";\n";
	}
  String returnTypeMethod=method.getReturnType();
  // "V" is the JDT signature for void; a return variable is only declared for tests of non-void
  // methods.
  if (isTest && !returnTypeMethod.equals("V")) {
	String returnType = Signature.toString(Signature.getElementType(returnTypeMethod));
    Object returnValueType = null;
    String defaultValue;
	 if (isPrimitive(returnType))
	    defaultValue = returnType; 
	 else 
	    defaultValue = CodeAnaUtil.findType(returnType,method.getDeclaringType()).getFullyQualifiedName();
	 String value="null";
	 int numberOfArgs=Signature.getArrayCount(returnTypeMethod);
	 if (numberOfArgs == 0)
	  value = EJBModelUtility.getInstance().getDefaultValue(returnType);
	 else {
	    for (int y=0;y<numberOfArgs;y++)
	     defaultValue+="[]";	 }
	// The return variable name is chosen so it cannot clash with any parameter name collected
	// above.
	variablesDeclaration = variablesDeclaration + defaultValue + " " + EJBModelUtility.getInstance().getUniqueName("returnValue",listNames) + " = "+value+";\n";
    }
  return variablesDeclaration;
  }  
  catch(Throwable x){
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(),"",x); //$NON-NLS-1$
			return null;
    }
 }

 /**
  * Binding variant: names follow the prefix scheme, so they match
  * getMethodParametersByName(IMethodBinding) for the same method.
  */
 public String getVariableDeclarationListForMethod(IMethodBinding methodBinding) throws CoreException
 {
  try {
   String variablesDeclaration = ""; 
   ITypeBinding[] parameterTypes = methodBinding.getParameterTypes();
   String callName,qualifiedName,value;
   for (int i = 0; i< parameterTypes.length; i++){
     qualifiedName=parameterTypes[i].getQualifiedName();
     value="null";
     // Arrays keep "null"; other types get their default value looked up by simple name.
     if (!parameterTypes[i].isArray())
    	value = EJBModelUtility.getInstance().getDefaultValue(parameterTypes[i].getName());	
	 if  (parameterTypes[i].isArray()) {
		callName=parameterTypes[i].getElementType().getName();
	}
	else
		callName=parameterTypes[i].getName();
	 variablesDeclaration+= qualifiedName + " " +prefix+i+"_"+ callName +  " = "+value+";\n";
	}
  ITypeBinding returnType=methodBinding.getReturnType();
  qualifiedName=returnType.getQualifiedName();
  if (!qualifiedName.equals("void")) {
	  value="null";
	  if (!returnType.isArray())
    	value = EJBModelUtility.getInstance().getDefaultValue(returnType.getName());	
	  // Unlike the IMethod variant, "returnValue" is used as is, because generated parameter names
	  // always carry the prefix and cannot equal it.
	  variablesDeclaration+= qualifiedName + " " + "returnValue" +  " = "+value+";\n";
    }
    return variablesDeclaration;
  }  
  catch(Throwable x){
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(),"",x); //$NON-NLS-1$
			return null;
    }
 }
 

 /**
  * Returns the method name
  * @param method the involved method.
  * @return a String representing the method name.
  * @throws CoreException if one of following errors occurs: 
  * <UL>
  * <LI> The underlying method doesn't exists; </LI>
  * <LI> Classpath contains errors; </LI>
  * <LI> Other errors definite in {@link IJavaElement}. </LI>
  */
 public String getMethodName(IMethod method) throws CoreException
 {
  try {
   return method.getElementName();
  }  
  catch(Throwable x){
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(),"",x); //$NON-NLS-1$
			return null;
    }
 }
 
 /**
  * Returns the list of exceptions (class names) thrown by specified method.
  * The exceptions are separated by a comma
  * @param method the involved method.
  * @return a String representing the list of exceptions separated by a comma.
  * @throws CoreException if one of following errors occurs: 
  * <UL>
  * <LI> The underlying method doesn't exists; </LI>
  * <LI> Classpath contains errors; </LI>
  * <LI> Other errors definite in {@link IJavaElement}. </LI>
  */
 public String getExceptionThrownListNames(IMethod method) throws CoreException
 {
   try {
   	String exceptions = "";
   	String exceptionName;
   	String[] exceptionTypes = method.getExceptionTypes();
   	for (int i = 0; i < exceptionTypes.length; i++)
   	{
	 exceptionName =Signature.toString(exceptionTypes[i]);
  	 exceptions += exceptionName; 
	 // Separator is a bare comma without a space, unlike the parameter lists.
	 if (i < exceptionTypes.length  - 1)
	 	exceptions += ",";
   	}
   	return exceptions;
   }  
  catch(Throwable x){
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(),"",x); //$NON-NLS-1$
			return null;
    }
 }


 /**
  * Returns the SubSystem representation of the passed method to test.
  * @param cu the compilation unit containing methodToVisit.
  * @param methodToVisit method that will be analyzed in this SubSystem.
  */
 public SubSystemMethods getEJBsInMethod(ICompilationUnit cu,IMethod methodToVisit) throws CoreException
 {
  // Reset before every analysis so methods seen in an earlier run are not skipped.
  alreadyMetMethods=new ArrayList();
  CompilationUnit cuCompile=parseCompilationUnit(cu,true);
  ArrayList methodsCallList=new ArrayList();
  // Only the first top-level type of the unit is passed on as the implementation type for later
  // lookups.
  cuCompile.accept(new FindMethodVisitor(methodToVisit,cu.getTypes()[0],methodsCallList));
  return new SubSystemMethods(methodToVisit,methodsCallList);
 }
 
 /**
 * Creates an AST starting from an ICompilationUnit.
 *
 * @param unit the compilation unit to parse.
 * @return the upper CompilationUnit of the AST.
 */
 private static CompilationUnit parseCompilationUnit(ICompilationUnit unit, boolean resolveBindings) {
 	return LowLevelUtil.getASTCompilationUnit(unit);
}
 
/**
 * AST visitor used to retrieve a specific method through its {@link IMethod}. 
*/
public class FindMethodVisitor extends ASTVisitor{
 
 /**
  * Method to analyze, cannot be <code>null</code>.
 */
 IMethod methodToVisit;

 /**
  * Type containing the method to analyze, cannot be <code>null</code>.
 */
 IType type;
 
 /**
  * Arraylist that will contain the references to all the EJB methods invocated directly or indirectly by methodToVisit. 
 */
 ArrayList methodsCallList;
 
 /**
  * Constructs a new <code>FindMethodVisitor</code> which will look for methodToVisit and add
  * its EJB references into methodCallList.
 */
 public FindMethodVisitor(IMethod methodToVisit,IType t,ArrayList methodCallList){
  this.methodToVisit = methodToVisit;
  this.type=t;
  this.methodsCallList=methodCallList;
 }
 
 /*
  * (non-Javadoc)
  * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.MethodDeclaration)
 */
 public boolean visit(MethodDeclaration node){
  try { 
	  IMethodBinding methodBinding=node.resolveBinding();
	  if (methodsEquals(methodBinding,methodToVisit))
	   {
		  // The root method is recorded first so recursive calls back into it are not followed
		  // again.
		  alreadyMetMethods.add(methodBinding);
		  Block block=node.getBody();
		  if (block!=null)
		      block.accept(new MethodInvocationVisitor(methodBinding,type,methodsCallList));
	   }
   }
   catch (Throwable e){
    Log.error(InfrastructureEtoolsPlugin.getDefault(),6020,"",e); //$NON-NLS-1$ //method declaration
   }
  // Returning false stops descent; the body is walked only through the explicit visitor above.
  return false;
 }
}

/**
 * AST visitor used to retrieve a specific method, through its {@link IMethodBinding}. 
*/
public class FindMethodBindingVisitor extends ASTVisitor{
 
 /**
  * Method to analyze, cannot be <code>null</code>.
 */
 IMethodBinding methodToVisitBinding;

 /**
  * Type containing the method to analyze, cannot be <code>null</code>.
 */
 IType type;
 
 /**
  * Arraylist that will contain the EJBMethods called by this MethodToVisitBinding.
 */
 ArrayList methodsCallList;
 
 /**
  * Constructs a new <code>FindMethodBindingVisitor</code> which will look for methodToVisitBinding and add
  * its EJB references into methodsCallList.
 */
 public FindMethodBindingVisitor(IMethodBinding methodBinding,IType t,ArrayList methodsCallList){
  this.methodToVisitBinding = methodBinding;
  this.type=t;
  this.methodsCallList=methodsCallList;
 }
 
 /*
  * (non-Javadoc)
  * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.MethodDeclaration)
 */
 public boolean visit(MethodDeclaration node){
  try { 
	  IMethodBinding methodBinding=node.resolveBinding();
	  if (methodsEquals(methodBinding,methodToVisitBinding))
	   { 
		  Block block=node.getBody();
		  if (block!=null)
		      block.accept(new MethodInvocationVisitor(methodBinding,type,methodsCallList));
	   }
   }
   catch ( Throwable e){
    Log.error(InfrastructureEtoolsPlugin.getDefault(),6021,"",e); //$NON-NLS-1$ //method declaration
   }
  // False keeps the default traversal from walking nested declarations a second time.
  return false;
 }
}


 /**
  * Checks if IMethodBinding is the same declaration as IMETHOD.
  * Both name and number/order of arguments must coincide 
  * and every argument type must be the same.
 */
 public static boolean methodsEquals(IMethodBinding methodBinding1,IMethod methodToVisit){ 
  try {
  	if (methodBinding1.getName().equals(methodToVisit.getElementName()))
    {
	  	ITypeBinding[] parameterTypes1 = methodBinding1.getParameterTypes();
	    String params2[] =methodToVisit.getParameterTypes();
	    // Works on a copy so the array returned by getParameterTypes is not altered.
	    String[] params3=new String[params2.length];
	    for(int i=0;i<params3.length;i++)
		   params3[i]=params2[i];
	   if(params3.length== parameterTypes1.length){
	    	 for(int i=0;i<params3.length;i++)
		    {
			 if (parameterTypes1[i].isArray())
		  	 {
		   	    // Array dimensions must agree before the element types are compared.
		   	    if (Signature.getArrayCount(params3[i]) != parameterTypes1[i].getDimensions())
				       return false;
				    else
				       params3[i]=Signature.getElementType(params3[i]);
			 }
			 params3[i]=Signature.toString(params3[i]);
		  	 // Uses the static instance, which must already exist; otherwise the resulting
		  	 // exception is logged and false is returned.
		  	 if (!instance.isPrimitive(params3[i]))
		      		params3[i] = CodeAnaUtil.findType(params3[i],methodToVisit.getDeclaringType()).getFullyQualifiedName();
       		 // Resolved names are compared in fully qualified form, so equal simple names from
       		 // different packages do not match.
       		 if  (!params3[i].equals(parameterTypes1[i].isArray() ? parameterTypes1[i].getElementType().getQualifiedName() : parameterTypes1[i].getQualifiedName()))
	          		return false;
		   }
		   return true;
	    }
    }
  }
  catch (Throwable e){
   Log.error(InfrastructureEtoolsPlugin.getDefault(),6022,"",e); //$NON-NLS-1$ //method declaration
  }
  // Reached on a name mismatch, a count mismatch, or any logged exception.
  return false;
 }
 
 /**
 * Check if two IMethodBindings are the same declaration.
 * Both name and number/order of arguments must coincide. 
 * And every argument type must be the same.
 */
 public boolean methodsEquals(IMethodBinding methodBinding1,IMethodBinding methodBinding2){ 
  try {
  	if (methodBinding1.getName().equals(methodBinding2.getName()))
   {
  		ITypeBinding[] parameterTypes1 = methodBinding1.getParameterTypes();
    	ITypeBinding[] parameterTypes2 =methodBinding2.getParameterTypes();
    	if(parameterTypes1.length== parameterTypes2.length)
    	{
    		for(int i=0;i<parameterTypes1.length;i++)
 			if  (!parameterTypes1[i].getQualifiedName().equals(parameterTypes2[i].getQualifiedName()))
        	   return false;
    	return true;
    	}
   }
  }
  catch ( Throwable e){
   Log.error(InfrastructureEtoolsPlugin.getDefault(),6023,"",e); //$NON-NLS-1$ //method declaration with parameters
  }
  return false;
 }

 /**
  * Get the signature of a binding
  */
public String getSignature(IMethodBinding methodToVisit){
 // Produces text like "void foo(String,int)" using simple type names.
 String methodName = methodToVisit.getName();
 ITypeBinding[] parametersMethodInvocation = methodToVisit.getParameterTypes();
 //aggiungere l'intera stringa a seconda del numero di parametri
 String parameters = "(";
 if (parametersMethodInvocation.length > 0){
  parameters += parametersMethodInvocation[0].getName();
 }
 for (int i = 1; i < parametersMethodInvocation.length ; i++){
  parameters += ("," + parametersMethodInvocation[i].getName()); 
 }
 parameters += ")";
 
 ITypeBinding returnType = methodToVisit.getReturnType();
 String returnTypeName = returnType.getName();
 return returnTypeName + " " + methodName + parameters;
}

/**
  * Get the signature of a method.
  */
public String getSignature(IMethod methodToVisit)throws CoreException
{
 try{
  String methodName = methodToVisit.getElementName();
  // Converts type signatures to readable names, e.g. "I" becomes "int".
  String returnTypeName = Signature.toString(methodToVisit.getReturnType());
  String[] parametersMethodInvocation = methodToVisit.getParameterTypes();
  //aggiungere l'intera stringa a seconda del numero di parametri
  String parameters = "(";
   if (parametersMethodInvocation.length > 0){
    parameters += Signature.toString(parametersMethodInvocation[0]);
  }
  for (int i = 1; i < parametersMethodInvocation.length ; i++){
   parameters += ("," + Signature.toString(parametersMethodInvocation[i])); 
  }
  parameters += ")";
  return returnTypeName + " " + methodName + parameters;
 }
 catch ( Throwable e){
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(),"",e); //$NON-NLS-1$
			return "";
    }
}

/**
 * AST visitor that collects the EJB methods invoked inside a method body.
 * Invocations of methods of the same class not yet visited are followed recursively;
 * invocations on enterprise beans are added to methodsCallList.
*/
public class MethodInvocationVisitor extends ASTVisitor
{
 /**
  * Container of MethodInvocation, cannot be <code>null</code>.
 */
 public IMethodBinding container;
  
 /**
  * Type containing the method to analyze, cannot be <code>null</code>.
 */
 public IType methodImplementationType;
 
 /**
  * Arraylist that will contain the EJB methods found.
 */
 ArrayList methodsCallList;
  
 /**
  * Constructs a new <code>MethodInvocationVisitor</code> for the invocations contained in m.
 */
 public MethodInvocationVisitor(IMethodBinding m,IType methodImplementationType,ArrayList methodsCallList){
  this.container = m;
  this.methodImplementationType=methodImplementationType;
  this.methodsCallList=methodsCallList;
 }
  
 /* (non-Javadoc)
  * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.MethodInvocation)
  */
 public boolean visit(MethodInvocation node) 
 {
   try {
   	IMethodBinding methodCalled=node.resolveMethodBinding();
   	// Calls into the same class are followed through their bodies; other calls are checked for
   	// being enterprise bean methods.
   	if (methodCalled.getDeclaringClass().equals(container.getDeclaringClass()))
    { 
	  boolean allreadyMet=false;
	  // Linear search of already followed methods stops endless recursion through mutual or self
	  // calls.
	  for(int j=0;j<alreadyMetMethods.size();j++)
	   if (methodsEquals((IMethodBinding)alreadyMetMethods.get(j),methodCalled))
		   {
		    allreadyMet=true;
		    break;
		   }
	    if (!allreadyMet)
	    {
	  	alreadyMetMethods.add(methodCalled);
		// The unit is parsed again for each newly met method, and the matching declaration's body
		// is walked into the same list.
		CompilationUnit cuMethod=parseCompilationUnit(methodImplementationType.getCompilationUnit(),true);
		cuMethod.accept(new FindMethodBindingVisitor(methodCalled,methodImplementationType,methodsCallList));
	    }
	  return true; 
   } 
   else {
    IType callType=CodeAnaUtil.findType(methodCalled.getDeclaringClass().getQualifiedName(),methodImplementationType);
    EnterpriseBean enterprise=EJBModelUtility.getInstance().getEnterpriseBean(callType);
    if (enterprise!=null)
	{
     int kind = EJBModelUtility.getInstance().getKind(callType.getFullyQualifiedName(),enterprise);
	 // Only a non-negative kind counts as an EJB call worth recording.
	 if (kind>=0) {
	  SubSystemElement element = new SubSystemElement();
	  element.enterpriseBean=enterprise;
	  element.method=methodCalled;
	  methodsCallList.add(element);
	  }
	 }
    }
   }
   catch (Throwable e){
    Log.error(InfrastructureEtoolsPlugin.getDefault(),6024,"",e); //$NON-NLS-1$ //method analyzed visitor
    // A failure such as an unresolved binding stops descent into this invocation's children.
    return false;
   }
  return true;
 }
}

 /**
  * Check if a java type is primitive type
  * @return true if "typeName" is a primitive type.
  */
 public boolean isPrimitive(String typeName) throws CoreException
 {
   try
   { 
    // Only the eight primitive keywords count; "void" and boxed types such as Integer return
    // false.
    return
    (
     typeName.equals("int") ||
     typeName.equals("char") ||
     typeName.equals("byte") ||
     typeName.equals("short") ||
     typeName.equals("long") ||
     typeName.equals("float") ||
     typeName.equals("double") ||
     typeName.equals("boolean")
   );
  }
  catch (RuntimeException rtFFExc)
  {
 			Log.throwException(InfrastructureEtoolsPlugin.getDefault(),"",rtFFExc); //$NON-NLS-1$
			return false;
  }
 }
  
  /**
  * Returns the name for the ReturnVariable according to the method parameters
  * @param method the involved method.
  * @return a variable name for the return value not clashing with the parameter names,
  * or <code>null</code> if the method returns void.
  * @throws CoreException if one of following errors occurs: 
  * <UL>
  * <LI> The underlying method doesn't exists; </LI>
  * <LI> Classpath contains errors; </LI>
  * <LI> Other errors definite in {@link IJavaElement}. </LI>
  */
public String getReturnTypeVariableName(IMethod method) throws CoreException
{
  try{
      String[] parameterNames = method.getParameterNames();
      ArrayList listNames=new ArrayList();
      for (int i = 0; i < parameterNames.length; i++)
      {
         listNames.add(parameterNames[i]);
      }
      // "V" is the JDT signature for void, so void methods have no return variable.
      if (method.getReturnType().equals("V"))
        return null;
      else  
        return EJBModelUtility.getInstance().getUniqueName("returnValue",listNames); 
  }
  catch ( Throwable e){
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(),"",e); //$NON-NLS-1$
			return null;
    }
 }

	public boolean hasReturnValue(IMethodBinding methodBinding) {
		// Void is detected through its qualified name "void"; any other type, arrays included,
		// counts as a return value.
		if (methodBinding.getReturnType().getQualifiedName().equals("void"))
			return false;
		else
			return true;
	}

}
