/*
 * Generates the source text of a public getInstance() method that creates one object of the SUT's
 * class and returns it. Only the first SUT entry is read. It is treated as a constructor, and its
 * parent type names both the local variable's type and the constructor block that TSGToolBox
 * inlines to assign that variable.
 */
package com.ibm.rational.test.ct.generation.testpatterns.java.jet;

import com.ibm.rational.test.ct.generation.testpatterns.java.TSGToolBox;
import com.ibm.rational.test.ct.generation.testpatterns.java.TestClassesGenerator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;

public class JETTestStandardClasses
{
  protected final String NL = System.getProperties().getProperty("line.separator");
  protected final String TEXT_1 = NL + "public ";
  protected final String TEXT_2 = " getInstance () {" + NL + "\t";
  protected final String TEXT_3 = " instance = null;" + NL + "\t";
  protected final String TEXT_4 = NL + "\t";
  protected final String TEXT_5 = NL + "\t";
  protected final String TEXT_6 = NL + NL + "\treturn instance;" + NL + "}";
  protected final String TEXT_7 = NL;

  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    
    
    TestClassesGenerator tst = (TestClassesGenerator)argument;

    	List list = new ArrayList();  // List of IMethod constructors
    	Map constructors = new HashMap(); //Map of IMethod constructors
    	// Simple SUT (only one constructor)
    	IMethod ctor = (IMethod)tst.getTheSUT().get(0);
    	IType classe = (IType)ctor.getParent();
    	constructors.put(classe,ctor);
    
    stringBuffer.append(TEXT_1);
    // The declared return type is whatever the generator reports as its interface name, while the
    // local variable below is typed with the concrete class name.
    stringBuffer.append(tst.getInterfaceName());
    stringBuffer.append(TEXT_2);
    stringBuffer.append( classe.getElementName());
    stringBuffer.append(TEXT_3);
    String lvname = "instance";
    stringBuffer.append(TEXT_4);
    List usedNames = new ArrayList();
    stringBuffer.append(TEXT_5);
    // Passes the fixed name instance so the generated block assigns the variable declared by
    // TEXT_3, which TEXT_6 then returns; a fresh usedNames list is used because this is the only
    // block in the method.
    stringBuffer.append(TSGToolBox.generateOneSimpleCtorBlock(ctor,classe.getElementName(),lvname,true,usedNames));
    stringBuffer.append(TEXT_6);
    stringBuffer.append(TEXT_7);
    return stringBuffer.toString();
  }
}
