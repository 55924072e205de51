/*
 * Builds the source text of a single test method named test_method, with a date-based suffix added
 * in update mode. TSGToolBox.getUsedConstructors maps each type that is needed to one constructor.
 * The code iterates that map twice: first to declare an objType variable initialized to null for
 * each type, then to emit a constructor block assigning it. Each method under test is then emitted
 * by category: constructors into tmp variables, static methods directly, and instance methods on
 * the obj variable of their declaring type. One ids list is shared by all block generator calls.
 */
package com.ibm.rational.test.ct.generation.testpatterns.java.jet;

import com.ibm.rational.test.ct.generation.testpatterns.java.TSGToolBox;
import com.ibm.rational.test.ct.generation.testpatterns.java.TestScriptGenerator;
import com.ibm.rational.test.ct.infrastructure.java.codegen.LowLevelUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;

public class JETTestStandardJavaSingle
{
  protected final String NL = System.getProperties().getProperty("line.separator");
  protected final String TEXT_1 = NL + "public void test_method";
  protected final String TEXT_2 = "() ";
  protected final String TEXT_3 = " {";
  protected final String TEXT_4 = NL;
  protected final String TEXT_5 = " obj";
  protected final String TEXT_6 = " = null;";
  protected final String TEXT_7 = NL;
  protected final String TEXT_8 = NL;
  protected final String TEXT_9 = NL;
  protected final String TEXT_10 = NL + "	";
  protected final String TEXT_11 = NL + "	";
  protected final String TEXT_12 = NL + "	";
  protected final String TEXT_13 = NL + "	";
  protected final String TEXT_14 = NL + "	";
  protected final String TEXT_15 = NL + "	";
  protected final String TEXT_16 = NL + "}";
  protected final String TEXT_17 = NL;

  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    
TestScriptGenerator gen = (TestScriptGenerator) argument;
List sut = gen.getTheSUT();
// Keys are IType and values are the constructor IMethod chosen for that type, as the casts in the
// loops below show.
HashMap hmap = TSGToolBox.getUsedConstructors(sut);
ArrayList ids = new ArrayList();
// The methods under test and the chosen constructors are merged so that the throws clause also
// covers exceptions declared by the constructors.
List all = new ArrayList();
all.addAll(sut);
all.addAll(hmap.values());
String excep = TSGToolBox.getExceptionsString(TSGToolBox.getExceptionsThrown(all));

    stringBuffer.append(TEXT_1);
    // In update mode a suffix built from "_Update_" and the current date string is appended, so
    // the method name differs from the plain test_method.
    if (gen.isUpdateMode()) {
    	stringBuffer.append("_Update_".concat(LowLevelUtil.getDateString()));
    }
    stringBuffer.append(TEXT_2);
    stringBuffer.append( excep);
    stringBuffer.append(TEXT_3);
    // One declaration per type key; for example, type Foo yields "Foo objFoo = null;" after a line
    // separator.
    Iterator it = hmap.keySet().iterator();
while(it.hasNext()) {
	IType cl = (IType) it.next();

    stringBuffer.append(TEXT_4);
    stringBuffer.append( cl.getElementName() );
    stringBuffer.append(TEXT_5);
    stringBuffer.append( cl.getElementName() );
    stringBuffer.append(TEXT_6);
    
}

    stringBuffer.append(TEXT_7);
    // Iterates the same keys, so each constructor block assigns the objType variable declared in
    // the loop above.
    it = hmap.keySet().iterator();
while(it.hasNext()) {
	IType cl = (IType) it.next();
	IMethod construc = (IMethod) hmap.get(cl);
	// Must match the "obj" plus element name pattern used in the declarations above.
	String inst = "obj" + cl.getElementName();

    stringBuffer.append(TEXT_8);
    stringBuffer.append( TSGToolBox.generateOneSimpleCtorBlock(construc, cl.getElementName(), inst, true, ids ));
    
}

    stringBuffer.append(TEXT_9);
    it = sut.iterator();
// Dispatches on TSGToolBox.getMethodCategory; a category other than 0, 1 or 2 appends nothing for
// that method.
while(it.hasNext()) {
	IMethod meth = (IMethod) it.next();
	// category 0: constructor, 1: static method, 2: instance method
	if (TSGToolBox.getMethodCategory(meth) == 0) {

    stringBuffer.append(TEXT_10);
    // A constructor under test gets its own tmp variable and the false flag, unlike the
    // pre-declared obj variables, whose blocks pass true.
    String temp = "tmp" + meth.getElementName();

    stringBuffer.append(TEXT_11);
    stringBuffer.append( TSGToolBox.generateOneSimpleCtorBlock(meth, meth.getElementName(), temp, false, ids));
    
	}
	else if (TSGToolBox.getMethodCategory(meth) == 1) {

    stringBuffer.append(TEXT_12);
    stringBuffer.append( TSGToolBox.generateOneSimpleStaticMethodBlock(meth, ids) );
    
	}
	else if (TSGToolBox.getMethodCategory(meth) == 2) {

    stringBuffer.append(TEXT_13);
    // The call target is "obj" plus the declaring type's name; it matches a variable declared
    // above only when that type is a key of hmap.
    IType cl = meth.getDeclaringType();

    stringBuffer.append(TEXT_14);
    String inst = "obj" + cl.getElementName();

    stringBuffer.append(TEXT_15);
    stringBuffer.append( TSGToolBox.generateOneSimpleStdMethodBlock(meth, inst, ids) );
    
	}
}

    stringBuffer.append(TEXT_16);
    stringBuffer.append(TEXT_17);
    return stringBuffer.toString();
  }
}
