/*
 * Builds the Java source text of one public void test method from a TestScriptGenerator passed as
 * an untyped argument. The pre-script method list drives the body. A first pass declares a
 * null-initialized local for each constructor entry. A second pass, in list order, emits a
 * constructor block for each constructor entry and a method block for every other entry. All of
 * these blocks share one ids list. The method name and throws clause are computed before any body
 * text, and the TEXT constants are the fixed fragments placed between generated values.
 */
package com.ibm.rational.test.ct.generation.testpatterns.java.jet;

import com.ibm.rational.test.ct.generation.testpatterns.java.TSGToolBox;
import com.ibm.rational.test.ct.generation.testpatterns.java.TestScriptGenerator;
import com.ibm.rational.test.ct.generation.testpatterns.java.ui.util.TestMethod;
import com.ibm.rational.test.ct.generation.testpatterns.java.ui.util.TestMethodList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.core.IMethod;

public class JETTestStandardJavaPreScript
{
  /**
   * Taken from the system line separator, so generated code uses the platform's line endings.
   */
  protected final String NL = System.getProperties().getProperty("line.separator");
  protected final String TEXT_1 = "";
  protected final String TEXT_2 = NL + NL + "public void ";
  protected final String TEXT_3 = "() ";
  protected final String TEXT_4 = " {";
  protected final String TEXT_5 = NL;
  protected final String TEXT_6 = " ";
  protected final String TEXT_7 = " = null;";
  protected final String TEXT_8 = NL;
  protected final String TEXT_9 = NL;
  protected final String TEXT_10 = NL + "}";

  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    
// The argument must be a TestScriptGenerator, otherwise this cast throws ClassCastException.
TestScriptGenerator gen = (TestScriptGenerator) argument;
TestMethodList psut = (TestMethodList) gen.getTheSUT();
// The converted list is used only to compute the throws clause text in excep.
List sut = gen.preScriptSut2Sut(psut);//IMethod
// The same ids list is passed to every block generator call below, so all blocks of this one
// method share it.
ArrayList ids = new ArrayList();
List methodNames = gen.getMethodNames();
String excep = TSGToolBox.getExceptionsString(TSGToolBox.getExceptionsThrown(sut));

    stringBuffer.append(TEXT_1);
    
List  classes = gen.getPreScriptTypes(psut);//IType
// Default name, made unique against the generator's existing method names; it is kept when neither
// branch below replaces it.
String testName = TSGToolBox.makeUniqueName("testClassCluster", methodNames);
// With exactly one pre-script type the name is built from "test_" plus that type, so a single type
// Account gives a name based on "test_Account". Otherwise the interface name is used only when not
// in interface mode and the name is not "DefaultInterface".
if (classes.size() == 1 ) {
	testName = TSGToolBox.makeUniqueName("test_" + (String) classes.get(0), methodNames);
}
else {
	if (!(gen.isInterfaceMode() || gen.getInterfaceName().equals("DefaultInterface")))
	testName = TSGToolBox.makeUniqueName("test" + gen.getInterfaceName(), methodNames);
}

    stringBuffer.append(TEXT_2);
    stringBuffer.append( testName );
    stringBuffer.append(TEXT_3);
    stringBuffer.append( excep);
    stringBuffer.append(TEXT_4);
    
// Declaration pass: every constructed instance variable is declared as null before the second pass
// emits any block that uses it.
Iterator it = psut.iterator();
while(it.hasNext()) {
	TestMethod tm = (TestMethod) it.next();
	if (tm.getKind() == TestMethodList.CTOR_KIND) {

    stringBuffer.append(TEXT_5);
    stringBuffer.append( TSGToolBox.getClassName((IMethod)tm.getMethod()) );
    stringBuffer.append(TEXT_6);
    stringBuffer.append( tm.getInstanceName() );
    stringBuffer.append(TEXT_7);
    	}
}
// Second pass over the same list; only constructor entries get a constructor block, and all other
// kinds get a method block.
it = psut.iterator();
while(it.hasNext()) {
	TestMethod tm = (TestMethod) it.next();
	if (tm.getKind() == TestMethodList.CTOR_KIND) {

    stringBuffer.append(TEXT_8);
    stringBuffer.append( TSGToolBox.generateOneSimpleCtorBlock((IMethod)tm.getMethod(), "", tm.getInstanceName(), true, ids ) );
    	}
	else {

    stringBuffer.append(TEXT_9);
    stringBuffer.append( TSGToolBox.generateOneSimpleMethodBlock((IMethod)tm.getMethod(), tm.getInstanceName(), ids) );
    
	}
}

    stringBuffer.append(TEXT_10);
    return stringBuffer.toString();
  }
}
