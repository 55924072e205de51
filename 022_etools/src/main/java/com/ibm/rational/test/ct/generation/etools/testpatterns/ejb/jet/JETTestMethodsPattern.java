/*
 * Builds, as one string, Java source for a single test method that looks up a bean's home through
 * JNDI and then calls each of the pattern's test methods in turn. generate reads the
 * TestMethodsPattern for names and flags and uses JDTUtility to write the parameter declarations,
 * return variables and call arguments. Each method's kind decides its call target: kind 0 assigns
 * a newly declared business variable from the home, kind 2 is called on the home, and any other
 * kind on its own instance name. Kind 1 is also wrapped in a for loop for each array dimension.
 */
package com.ibm.rational.test.ct.generation.etools.testpatterns.ejb.jet;

import com.ibm.rational.test.ct.generation.etools.testpatterns.ejb.TestMethod;
import com.ibm.rational.test.ct.generation.etools.testpatterns.ejb.TestMethodsPattern;
import com.ibm.rational.test.ct.infrastructure.etools.ejb.util.JDTUtility;
import com.ibm.rational.test.ct.infrastructure.java.codegen.ActionAnalyser;

import org.eclipse.core.runtime.CoreException;

/**
 * Generates a test method that looks up the home interface and calls
 * each of the pattern's test methods.
 *
 */
public class JETTestMethodsPattern {

  protected final String NL = System.getProperties().getProperty("line.separator");
  protected final String TEXT_1 = NL + NL + "public void ";
  protected final String TEXT_2 = "() throws Throwable" + NL + "{";
  protected final String TEXT_3 = NL;
  protected final String TEXT_4 = ".";
  /**
   * Unlike the life-cycle templates, the JNDI lookup is written inline in the test method rather
   * than in a helper.
   */
  protected final String TEXT_5 = "();" + NL + "" + NL + "\t\tProperties p = System.getProperties();" + NL + "\t\tInitialContext ctx = new InitialContext(p);" + NL + "\t\tObject obj=ctx.lookup(\"";
  protected final String TEXT_6 = "\");" + NL + "\t\t" + NL + "\t";
  protected final String TEXT_7 = " ";
  protected final String TEXT_8 = "=(";
  protected final String TEXT_9 = ") " + NL + "\t";
  protected final String TEXT_10 = NL;
  protected final String TEXT_11 = ".";
  protected final String TEXT_12 = "();" + NL;
  protected final String TEXT_13 = NL + "}" + NL + NL + "" + NL;
  protected final String TEXT_14 = NL;

  public String generate(Object argument)
    throws CoreException
  {
    final StringBuffer stringBuffer = new StringBuffer();
     TestMethodsPattern pattern = (TestMethodsPattern)argument; 
    /** 
     * get unique variable name for the home interface instance
     */
    String interfaceInstanceName = pattern.getUniqueName("one"+pattern.getHomeInterfaceName());
    stringBuffer.append(TEXT_1);
    stringBuffer.append(pattern.getTestMethodName());
    stringBuffer.append( TEXT_2);
    stringBuffer.append(TEXT_3);
    stringBuffer.append("ComponentTest");
    stringBuffer.append(TEXT_4);
    stringBuffer.append( ActionAnalyser.Commands.image[5] );
    stringBuffer.append(TEXT_5);
    stringBuffer.append(pattern.getJNDIName());
    stringBuffer.append(TEXT_6);
    // The qualified home name is used in both the declaration and the cast, so the generated code
    // does not need the home interface to be imported.
    stringBuffer.append(pattern.getHomeInterfaceQualifiedName());
    stringBuffer.append( TEXT_7);
    stringBuffer.append(interfaceInstanceName);
    stringBuffer.append( TEXT_8);
    stringBuffer.append(pattern.getHomeInterfaceQualifiedName());
    stringBuffer.append( TEXT_9);
     if (!pattern.isLocal()){ 
    stringBuffer.append("PortableRemoteObject.narrow(obj,");
    stringBuffer.append(pattern.getHomeInterfaceQualifiedName());
    stringBuffer.append(".class);");
     }
	 else{ 
    stringBuffer.append("obj;");
     } 
    stringBuffer.append( TEXT_10);
    stringBuffer.append("ComponentTest");
    stringBuffer.append( TEXT_11);
    stringBuffer.append(ActionAnalyser.Commands.image[6]);
    stringBuffer.append( TEXT_12);
     // Methods are written in array order, so a create (kind 0) must come before any method that
     // uses its instance name.
     TestMethod[] methods = pattern.getAllTestMethod(); 
	    JDTUtility util = JDTUtility.getInstance();
	    for ( int i = 0 ; i< methods.length; i++) {
	      int methodKind = methods[i].getKind();
	      String variableName;
	      // kind 0: create method
	      if (methodKind == 0) {
	        /** 
	         * specific code for create method
	         */
	        // write the declaration of the variable
	        String objectType = pattern.getBusinessInterfaceQualifiedName() +" ";
	        // For array count 1, objectType becomes "pkg.Biz []", giving "pkg.Biz []  b = null;".
	        for (int j=0; j < methods[i].getMethodReturnTypeArrayCount(); j++) {
	          objectType += "[]";
	        }
	        // This declaration is written before the "{" of the block, so the variable stays
	        // visible to the calls of later methods.
	        stringBuffer.append(objectType + " " + methods[i].getInstanceName()+" = null;");
	        // assign the created instance to the declared variable
	        variableName = methods[i].getInstanceName()+" =" + interfaceInstanceName ;
	      }else if (methodKind == 2) {
	        // kind 2: called on the home interface instance
	        variableName = interfaceInstanceName;
	      }
	      else {
	        // Kind 1 and any kind other than 0 and 2 are called on the method's own instance name.
	        variableName = methods[i].getInstanceName();
	      }
	      // add the bloc to avoid variable duplication
	      stringBuffer.append("{");
	      /** 
	       * declare parameters of the test method
	       */
	      stringBuffer.append(util.getVariableDeclarationListForMethod(methods[i].getMethod(), methodKind != 0));
	      /** 
	       * if there is arrays, add "For" statement for each dimension
	       */
	      if (methodKind == 1) {
	        // For variable b and array count 2, this writes "for(int
	        // index0=0;index0<b.length;index0++)for(int
	        // index1=0;index1<b[index0].length;index1++)" and the target becomes
	        // b[index0][index1]. The loops have no braces, so they apply only to the statement
	        // that follows.
	        for ( int j = 0 ; j< methods[i].getArrayCount(); j++){
	          stringBuffer.append("for(int index"+j+"=0;index"+j+"<"+variableName+".length;index"+j+"++)");
	          variableName += "[index"+j+"]";
	        }
	      }
	      /** 
	       * declare a variable for return type
	       */
	      if (methodKind != 0) {
	        // A null result means no assignment is written; kind 0 skips this step because its
	        // assignment is already part of variableName.
	        String pTypeVariableName =  util.getReturnTypeVariableName(methods[i].getMethod());
	        if (pTypeVariableName != null){
	          stringBuffer.append(pTypeVariableName+"=");
	        }
	      }
	      // Produces, for example, "r=b[index0].getName(args);", with the parameter names coming
	      // from JDTUtility.
	      stringBuffer.append(variableName+"."+util.getMethodName(methods[i].getMethod())+"("+util.getMethodParametersByName(methods[i].getMethod())+");");
	    // end of bloc to avoid variable duplication
	    stringBuffer.append("}");
	      }
    stringBuffer.append( TEXT_13);
    stringBuffer.append(TEXT_14);
    return stringBuffer.toString();
  }
}
