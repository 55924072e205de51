/*
 * Builds, as one string, Java source for a life-cycle test of a stateless session bean and a
 * private helper that finds its home through JNDI. generate casts the argument to
 * TestBLCPForSessionStateLess and appends fixed text and bean data in order. The emitted test
 * obtains the home through the helper, creates the bean and removes it straight away, with no try
 * block. The test and the helper share a home variable name from getUniqueName and the helper name
 * "get" plus the home interface name.
 */
package com.ibm.rational.test.ct.generation.etools.testpatterns.ejb.jet;

import com.ibm.rational.test.ct.generation.etools.testpatterns.ejb.TestBLCPForSessionStateLess;
import com.ibm.rational.test.ct.infrastructure.java.codegen.ActionAnalyser;

import org.eclipse.core.runtime.CoreException;

/**
 * Generates test creation life cycle (create and remove)
 * for stateless session beans having at least one create methods.
 *
 */
public class JETLCForSessionStateLess {

  protected final String NL = System.getProperties().getProperty("line.separator");
  protected final String TEXT_1 = NL + "public void testLifeCycle";
  protected final String TEXT_2 = "()throws Throwable{";
  protected final String TEXT_3 = NL;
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
  protected final String TEXT_20 = ");";
  protected final String TEXT_21 = NL;
  protected final String TEXT_22 = ".remove();" + NL + "}" + NL + "" + NL + "" + NL + "" + NL + "private  ";
  protected final String TEXT_23 = " get";
  protected final String TEXT_24 = "()throws NamingException{" + NL + "" + "\t" + NL + "\t\tProperties p = System.getProperties();" + NL + "\t\tInitialContext ctx = new InitialContext(p);" + NL + "\t\tObject obj=ctx.lookup(\"";
  protected final String TEXT_25 = "\");" + NL + "\t\t" + NL + "\t";
  protected final String TEXT_26 = " ";
  protected final String TEXT_27 = "=(";
  protected final String TEXT_28 = ") " + NL + "\t";
  protected final String TEXT_29 = NL + "\treturn ";
  protected final String TEXT_30 = ";" + NL + "\t" + NL + "}" + NL + NL + NL + NL;
  protected final String TEXT_31 = NL;

  public String generate(Object argument)
    throws CoreException
  {
    final StringBuffer stringBuffer = new StringBuffer();
     // Any argument of another type fails here with ClassCastException.
     TestBLCPForSessionStateLess bean = (TestBLCPForSessionStateLess)argument; 
    /** 
     * get unique variable name for the home interface instance
     */
    String uniqueHome = bean.getUniqueName("one"+bean.getHomeInterfaceName());
    /** 
     * get unique variable name for the business interface instance
     */
    String uniqueBean = bean.getUniqueName("one"+bean.getBusinessInterfaceName());
    stringBuffer.append(TEXT_1);
    stringBuffer.append(bean.getEnterpriseBeanName());
    stringBuffer.append(TEXT_2);
    stringBuffer.append(TEXT_3);
    // These declarations come right after the opening brace, so they are locals of the generated
    // test method, ready for the create arguments.
    stringBuffer.append(bean.getVariableDeclarationListForCreateMethod());
    stringBuffer.append( TEXT_4);
    stringBuffer.append("ComponentTest");
    stringBuffer.append(TEXT_5);
    // Entry 5 of ActionAnalyser.Commands.image is written as a static call on ComponentTest before
    // the home is fetched; entry 6 follows once the home variable is assigned.
    stringBuffer.append( ActionAnalyser.Commands.image[5] );
    stringBuffer.append(TEXT_6);
    stringBuffer.append( TEXT_7);
    stringBuffer.append( bean.getHomeInterfaceName());
    stringBuffer.append( TEXT_8);
    stringBuffer.append(uniqueHome);
    // Emits a call such as "oneAccountHome=getAccountHome();", which matches the helper that
    // TEXT_22 and TEXT_23 name further down.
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
    // No try block is opened, so if create throws in the generated test, the remove call written
    // next is not reached.
    stringBuffer.append(TEXT_20);
    stringBuffer.append(TEXT_21);
    stringBuffer.append(uniqueBean);
    // Closes the test method and starts the private helper, whose return type and name both come
    // from the home interface name.
    stringBuffer.append(TEXT_22);
    stringBuffer.append(bean.getHomeInterfaceName());
    stringBuffer.append(TEXT_23);
    stringBuffer.append(bean.getHomeInterfaceName());
    stringBuffer.append(TEXT_24);
    // The helper builds an InitialContext from the system properties and looks up this JNDI name;
    // the generated text uses Properties, InitialContext and NamingException by simple name, so
    // the receiving class needs those imports.
    stringBuffer.append(bean.getJNDIName());
    stringBuffer.append(TEXT_25);
    stringBuffer.append(bean.getHomeInterfaceName());
    stringBuffer.append( TEXT_26);
    stringBuffer.append(uniqueHome);
    stringBuffer.append( TEXT_27);
    stringBuffer.append(bean.getHomeInterfaceName());
    stringBuffer.append( TEXT_28);
     // A remote home is converted with PortableRemoteObject.narrow, while a local home is a plain
     // cast of the lookup result.
     if (!bean.isLocal()){ 
    stringBuffer.append("PortableRemoteObject.narrow(obj,");
    stringBuffer.append(bean.getHomeInterfaceName());
    stringBuffer.append(".class);");
     }
	 else{ 
    stringBuffer.append("obj;");
     } 
    stringBuffer.append( TEXT_29);
    stringBuffer.append(uniqueHome);
    stringBuffer.append( TEXT_30);
    stringBuffer.append(TEXT_31);
    return stringBuffer.toString();
  }
}
