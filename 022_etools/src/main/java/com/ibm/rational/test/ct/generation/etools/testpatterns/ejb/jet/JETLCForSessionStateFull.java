/*
 * Builds, as one string, Java source for a life-cycle test of a stateful session bean, plus a
 * private helper that finds the bean's home through JNDI. generate reads everything from the
 * TestBLCPForSessionBean argument and writes fixed text and bean data into one buffer. The emitted
 * test gets the home, creates the bean, and checks each setter/getter pair with an Internal.VP
 * call inside a try block. The bean is removed in the matching finally block. The test method and
 * the helper share a variable name from getUniqueName and the helper's name, "get" plus the home
 * interface name.
 */
package com.ibm.rational.test.ct.generation.etools.testpatterns.ejb.jet;

import com.ibm.rational.test.ct.generation.etools.testpatterns.ejb.FieldToGetterMapping;
import com.ibm.rational.test.ct.generation.etools.testpatterns.ejb.TestBLCPForSessionBean;
import com.ibm.rational.test.ct.infrastructure.java.codegen.ActionAnalyser;

import org.eclipse.core.runtime.CoreException;

/**
 * Generates test creation life cycle (test setter defaults, results validation and remove)
 * for stateful session beans having at least one create methods.
 *
 */
public class JETLCForSessionStateFull {

  /**
   * Read from the system properties, so the generated source uses the platform's line ending;
   * every TEXT_ constant built from NL shares it.
   */
  protected final String NL = System.getProperties().getProperty("line.separator");
  protected final String TEXT_1 = "";
  protected final String TEXT_2 = NL + "public void testLifeCycle";
  /**
   * With bean name Account, TEXT_2 and TEXT_3 give the header "public void
   * testLifeCycleAccount()throws Throwable{".
   */
  protected final String TEXT_3 = "()throws Throwable{" + NL;
  protected final String TEXT_4 = NL;
  protected final String TEXT_5 = ".";
  protected final String TEXT_6 = "();";
  protected final String TEXT_7 = NL;
  protected final String TEXT_8 = " ";
  protected final String TEXT_9 = "=get";
  protected final String TEXT_10 = "();";
  protected final String TEXT_11 = NL;
  protected final String TEXT_12 = ".";
  protected final String TEXT_13 = "();";
  protected final String TEXT_14 = NL;
  protected final String TEXT_15 = " ";
  protected final String TEXT_16 = "=null;" + NL;
  protected final String TEXT_17 = NL;
  protected final String TEXT_18 = "=";
  protected final String TEXT_19 = ".create(";
  /**
   * The create call comes before "try{", so the generated finally block, and its remove, only runs
   * once create has returned.
   */
  protected final String TEXT_20 = ");" + NL + "try{" + NL;
  protected final String TEXT_21 = NL + "// Validate test for ";
  protected final String TEXT_22 = NL + "{";
  protected final String TEXT_23 = NL;
  protected final String TEXT_24 = NL;
  protected final String TEXT_25 = NL;
  protected final String TEXT_26 = ".";
  /**
   * Closes the call statement and opens Internal.VP, whose three arguments are quoted string
   * literals in the generated code.
   */
  protected final String TEXT_27 = ";" + NL + "Internal.VP(\"";
  protected final String TEXT_28 = ".";
  protected final String TEXT_29 = "\",\"";
  protected final String TEXT_30 = "\",\"";
  protected final String TEXT_31 = "\");" + NL + "}" + NL;
  protected final String TEXT_32 = NL + "}finally{";
  protected final String TEXT_33 = NL;
  /**
   * Closes the finally block and the test method, then starts the private helper; the helper's
   * name, "get" plus the home name, matches the call written through TEXT_9.
   */
  protected final String TEXT_34 = ".remove();" + NL + "}" + NL + "" + NL + "}" + NL + "" + NL + "" + NL + "" + NL + "private  ";
  protected final String TEXT_35 = " get";
  protected final String TEXT_36 = "() throws NamingException{" + NL + "" + "\t" + NL + "\t\tProperties p = System.getProperties();" + NL + "\t\tInitialContext ctx = new InitialContext(p);" + NL + "\t\tObject obj=ctx.lookup(\"";
  protected final String TEXT_37 = "\");" + NL + "\t\t" + NL + "\t";
  protected final String TEXT_38 = " ";
  protected final String TEXT_39 = "=(";
  protected final String TEXT_40 = ") " + NL + "\t";
  protected final String TEXT_41 = NL + "\treturn ";
  protected final String TEXT_42 = ";" + NL + "\t" + NL + "}" + NL + NL + NL + NL;
  protected final String TEXT_43 = NL;

  /**
   * The argument is cast to TestBLCPForSessionBean, so any other type throws ClassCastException;
   * the result is the whole generated text.
   */
  public String generate(Object argument)
    throws CoreException
  {
    final StringBuffer stringBuffer = new StringBuffer();
 TestBLCPForSessionBean bean = (TestBLCPForSessionBean)argument ; 
    /** 
     * get unique variable name for the home interface instance
     */
    String uniqueHome = bean.getUniqueName("one"+bean.getHomeInterfaceName());
    /** 
     * get unique variable name for the business interface instance
     */
    String uniqueBean = bean.getUniqueName("one"+bean.getBusinessInterfaceName());
    stringBuffer.append(TEXT_1);
    // These declarations are written before the method header, so they end up outside
    // testLifeCycle in the generated class.
    stringBuffer.append(bean.getVariableDeclarationListForCreateMethod());
    stringBuffer.append( TEXT_2);
    stringBuffer.append(bean.getEnterpriseBeanName());
    stringBuffer.append( TEXT_3);
    stringBuffer.append( TEXT_4);
    stringBuffer.append("ComponentTest");
    stringBuffer.append(TEXT_5);
    // Entry 5 of ActionAnalyser.Commands.image is emitted as a no-argument static call on
    // ComponentTest before the home is fetched; entry 6 is emitted after it.
    stringBuffer.append( ActionAnalyser.Commands.image[5] );
    stringBuffer.append(TEXT_6);
    stringBuffer.append( TEXT_7);
    stringBuffer.append( bean.getHomeInterfaceName());
    stringBuffer.append( TEXT_8);
    stringBuffer.append(uniqueHome);
    // Calls the helper written at the end of this text, e.g. "AccountHome
    // oneAccountHome=getAccountHome();", using whatever name getUniqueName returned.
    stringBuffer.append( TEXT_9);
    stringBuffer.append(bean.getHomeInterfaceName());
    stringBuffer.append( TEXT_10);
    stringBuffer.append( TEXT_11);
    stringBuffer.append("ComponentTest");
    stringBuffer.append( TEXT_12);
    stringBuffer.append(ActionAnalyser.Commands.image[6]);
    stringBuffer.append( TEXT_13);
    stringBuffer.append( TEXT_14);
    stringBuffer.append( bean.getBusinessInterfaceName());
    stringBuffer.append( TEXT_15);
    stringBuffer.append(uniqueBean);
    stringBuffer.append( TEXT_16);
    stringBuffer.append( TEXT_17);
    stringBuffer.append(uniqueBean);
    stringBuffer.append( TEXT_18);
    stringBuffer.append(uniqueHome);
    stringBuffer.append( TEXT_19);
    stringBuffer.append(bean.getCreateParametersByName());
    stringBuffer.append(TEXT_20);
     // Both maps are read with the same index, and the loop bound comes from the setter map, so
     // the getter map must be at least that long or an ArrayIndexOutOfBoundsException is thrown.
     // If the setter map is empty, the try block is empty but the finally block still removes the
     // bean.
     FieldToGetterMapping[] setterCorrespondance = bean.getSetterMapByName(); 
	     FieldToGetterMapping[] getterCorrespondance = bean.getGetterMapByName();
	     for (int i = 0 ; i < setterCorrespondance.length; i++){
	       String enterpriseBeanMethodName = setterCorrespondance[i].getFieldName();
	       String testableMethodName = setterCorrespondance[i].getGetterName();
	       String testableMethodVariableDeclaration = setterCorrespondance[i].getVariableDeclarationList();
	       String expectedValueMethodName = getterCorrespondance[i].getGetterName();
	       String expectedValueTypeName = getterCorrespondance[i].getFieldType();
    stringBuffer.append( TEXT_21);
    stringBuffer.append(enterpriseBeanMethodName);
    stringBuffer.append( TEXT_22);
    // Each mapping gets its own brace block, so the variables from getVariableDeclarationList
    // cannot clash between mappings.
    stringBuffer.append( TEXT_23);
    stringBuffer.append(testableMethodVariableDeclaration);
    stringBuffer.append( TEXT_24);
    stringBuffer.append( TEXT_25);
    stringBuffer.append(uniqueBean);
    stringBuffer.append( TEXT_26);
    // The name is appended as it is, followed only by ";"; no parentheses or arguments are added
    // here.
    stringBuffer.append(testableMethodName);
    stringBuffer.append( TEXT_27);
    stringBuffer.append(uniqueBean);
    stringBuffer.append( TEXT_28);
    // For example, this gives Internal.VP("oneAccount.getBalance","amount","int"); the expected
    // getter appears only as text inside the string.
    stringBuffer.append(expectedValueMethodName);
    stringBuffer.append( TEXT_29);
    stringBuffer.append(setterCorrespondance[i].getParameterName());
    stringBuffer.append( TEXT_30);
    stringBuffer.append(expectedValueTypeName);
    stringBuffer.append( TEXT_31);
     }
    stringBuffer.append( TEXT_32);
    stringBuffer.append( TEXT_33);
    stringBuffer.append(uniqueBean);
    stringBuffer.append(TEXT_34);
    stringBuffer.append(bean.getHomeInterfaceName());
    stringBuffer.append(TEXT_35);
    stringBuffer.append(bean.getHomeInterfaceName());
    stringBuffer.append(TEXT_36);
    stringBuffer.append(bean.getJNDIName());
    stringBuffer.append(TEXT_37);
    stringBuffer.append(bean.getHomeInterfaceName());
    stringBuffer.append( TEXT_38);
    stringBuffer.append(uniqueHome);
    stringBuffer.append( TEXT_39);
    stringBuffer.append(bean.getHomeInterfaceName());
    stringBuffer.append( TEXT_40);
     // A remote home yields "AccountHome h=(AccountHome)
     // PortableRemoteObject.narrow(obj,AccountHome.class);", while a local home yields
     // "(AccountHome) obj;".
     if (!bean.isLocal()){ 
    stringBuffer.append("PortableRemoteObject.narrow(obj,");
    stringBuffer.append(bean.getHomeInterfaceName());
    stringBuffer.append(".class);");
     }
	 else{ 
    stringBuffer.append("obj;");
     } 
    stringBuffer.append( TEXT_41);
    stringBuffer.append(uniqueHome);
    stringBuffer.append( TEXT_42);
    stringBuffer.append(TEXT_43);
    return stringBuffer.toString();
  }
}
