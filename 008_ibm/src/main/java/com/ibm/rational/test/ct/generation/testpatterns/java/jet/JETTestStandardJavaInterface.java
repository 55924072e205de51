/*
 * Produces Java source for a test class written against an interface: an abstract getInstance()
 * declaration plus test code that calls each SUT method on the object getInstance() returns. The
 * SUT may hold TestMethod wrappers or bare IMethod entries; either way one exceptions clause is
 * computed over all of them and reused in every generated method header. In single-test-case mode
 * every call goes into one test method named after the interface; otherwise each SUT entry gets
 * its own uniquely named test method. ActionAnalyser.Commands is initialized before its image
 * table is indexed for the ComponentTest calls.
 */
package com.ibm.rational.test.ct.generation.testpatterns.java.jet;

import com.ibm.rational.test.ct.generation.testpatterns.java.TSGToolBox;
import com.ibm.rational.test.ct.generation.testpatterns.java.TestScriptGenerator;
import com.ibm.rational.test.ct.generation.testpatterns.java.ui.util.TestMethod;
import com.ibm.rational.test.ct.generation.testpatterns.java.ui.util.TestMethodList;
import com.ibm.rational.test.ct.infrastructure.java.codegen.ActionAnalyser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;

public class JETTestStandardJavaInterface
{
  protected final String NL = System.getProperties().getProperty("line.separator");
  protected final String TEXT_1 = "	";
  protected final String TEXT_2 = NL + "	";
  protected final String TEXT_3 = NL + "public abstract ";
  protected final String TEXT_4 = " getInstance ();";
  protected final String TEXT_5 = NL + "public void test_";
  protected final String TEXT_6 = "() ";
  protected final String TEXT_7 = " {" + NL + "	";
  protected final String TEXT_8 = " instance;" + NL + "	";
  protected final String TEXT_9 = ".";
  protected final String TEXT_10 = "();" + NL + "	instance = getInstance();" + NL + "	";
  protected final String TEXT_11 = ".";
  protected final String TEXT_12 = "();";
  protected final String TEXT_13 = "	" + NL;
  protected final String TEXT_14 = NL + NL + "	";
  protected final String TEXT_15 = NL + "	";
  protected final String TEXT_16 = NL + "	";
  protected final String TEXT_17 = NL + "		";
  protected final String TEXT_18 = NL + "	";
  protected final String TEXT_19 = NL + "		";
  protected final String TEXT_20 = NL + "	";
  protected final String TEXT_21 = "  " + NL + "" + NL + "	";
  protected final String TEXT_22 = " " + NL + "	";
  protected final String TEXT_23 = NL + "	";
  protected final String TEXT_24 = NL + "public void ";
  protected final String TEXT_25 = "() ";
  protected final String TEXT_26 = " {" + NL + "	";
  protected final String TEXT_27 = " ";
  protected final String TEXT_28 = ";" + NL + "	";
  protected final String TEXT_29 = ".";
  protected final String TEXT_30 = "();" + NL + "	";
  protected final String TEXT_31 = " = getInstance();" + NL + "	";
  protected final String TEXT_32 = ".";
  protected final String TEXT_33 = "();" + NL + "	";
  protected final String TEXT_34 = NL + "	";
  protected final String TEXT_35 = NL + "	";
  protected final String TEXT_36 = "	" + NL + "	";
  protected final String TEXT_37 = NL + "}" + NL + "	";
  protected final String TEXT_38 = NL + "}";
  protected final String TEXT_39 = NL;
  protected final String TEXT_40 = NL;

  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    
    
      TestScriptGenerator tpg = (TestScriptGenerator)argument;
      List list  = tpg.getTheSUT();
      List ml =  tpg.getMethodNames();
      
      String exceptionsList = "";
      List tmpList = new ArrayList();
      // for Display of commands names
      ActionAnalyser.Commands.initialize();
      // Check if the list is a TestMethodList
      if (list instanceof TestMethodList) {
        // A TestMethodList is flattened through preScriptSut2Sut, which skips methods already
        // added, so a method listed twice contributes its exceptions only once.
        stringBuffer.append(TEXT_1);
        tmpList.addAll(tpg.preScriptSut2Sut(list));
      }
      else {
      stringBuffer.append(TEXT_2);
        tmpList.addAll(list);
      }
      // This single string is reused in every method header below, so each test declares the
      // exceptions collected over the whole list, not just those of the call it makes.
      exceptionsList = TSGToolBox.getExceptionsString(TSGToolBox.getExceptionsThrown(tmpList));
    

      // Update mode omits only the abstract getInstance() declaration; everything after it is
      // generated the same way.
      if (!tpg.isUpdateMode()) {   
    
    stringBuffer.append(TEXT_3);
    stringBuffer.append( tpg.getInterfaceName());
    stringBuffer.append(TEXT_4);
    
      }
    
      // Opens one shared test method whose body stays open through the loop and is closed by
      // TEXT_38 after it.
      if (tpg.isSingleTestCaseMode()) {
      
    stringBuffer.append(TEXT_5);
    stringBuffer.append(tpg.getInterfaceName());
    stringBuffer.append(TEXT_6);
    stringBuffer.append(exceptionsList);
    stringBuffer.append(TEXT_7);
    stringBuffer.append(tpg.getInterfaceName());
    stringBuffer.append(TEXT_8);
    stringBuffer.append("ComponentTest");
    stringBuffer.append( TEXT_9);
    // Index into the command image table, which is loaded by the Commands.initialize() call above
    // before this lookup runs.
    stringBuffer.append(ActionAnalyser.Commands.image[5]);
    stringBuffer.append(TEXT_10);
    stringBuffer.append("ComponentTest");
    stringBuffer.append( TEXT_11);
    stringBuffer.append(ActionAnalyser.Commands.image[6]);
    stringBuffer.append(TEXT_12);
    
      }
    
    stringBuffer.append(TEXT_13);
    
        int counter = 0;
        List usedNames = new ArrayList();
        // Iterates the original list rather than tmpList, so a method that appears in several
        // TestMethod entries is called once per entry even though its exceptions were collected
        // once.
        for (Iterator iter = list.iterator(); iter.hasNext();) {
          
    stringBuffer.append(TEXT_14);
    
          IType declaringType = null;
          
    stringBuffer.append(TEXT_15);
    
          Object nextElement = iter.next();
          
    stringBuffer.append(TEXT_16);
    
          IMethod method = null;
          // Both wrapper and bare entries end up as one IMethod, which is what the category and
          // block generators below need.
          if (nextElement instanceof TestMethod) {
            TestMethod tm = (TestMethod) nextElement;
            
    stringBuffer.append(TEXT_17);
    
            method = (IMethod)tm.getMethod();
            
    stringBuffer.append(TEXT_18);
    
          }
          else {
            
    stringBuffer.append(TEXT_19);
    
            method = (IMethod)nextElement;
            
    stringBuffer.append(TEXT_20);
    
          }
          
    stringBuffer.append(TEXT_21);
    
          String lvname = "instance";
          
    stringBuffer.append(TEXT_22);
    
          // usedNames is created once before the loop, so it is shared by every block generated
          // for this class, and instance is added to it on the first pass only.
          if (!usedNames.contains(lvname)) usedNames.add(lvname);
          
    stringBuffer.append(TEXT_23);
    
            if (!tpg.isSingleTestCaseMode()) {
            
    stringBuffer.append(TEXT_24);
    // The name is test_ plus the SUT method name, made unique against the list returned by
    // getMethodNames().
    stringBuffer.append(TSGToolBox.makeUniqueName("test_"+method.getElementName(), ml ));
    stringBuffer.append(TEXT_25);
    stringBuffer.append(exceptionsList);
    stringBuffer.append(TEXT_26);
    stringBuffer.append(tpg.getInterfaceName());
    stringBuffer.append(TEXT_27);
    stringBuffer.append(lvname);
    stringBuffer.append(TEXT_28);
    stringBuffer.append("ComponentTest");
    stringBuffer.append( TEXT_29);
    stringBuffer.append(ActionAnalyser.Commands.image[5]);
    stringBuffer.append(TEXT_30);
    stringBuffer.append(lvname);
    stringBuffer.append(TEXT_31);
    stringBuffer.append("ComponentTest");
    stringBuffer.append( TEXT_32);
    stringBuffer.append(ActionAnalyser.Commands.image[6]);
    stringBuffer.append(TEXT_33);
    }
          
            // Category 1 gets a static call block and category 2 a call on the instance variable;
            // any other category value adds no call, leaving only the header and setup lines.
            if (TSGToolBox.getMethodCategory(method) == 1) {
            
    stringBuffer.append(TEXT_34);
    stringBuffer.append(TSGToolBox.generateOneSimpleStaticMethodBlock (method,usedNames));
    
            }
            else if (TSGToolBox.getMethodCategory(method) == 2) {
            
    stringBuffer.append(TEXT_35);
    stringBuffer.append(TSGToolBox.generateOneSimpleStdMethodBlock(method,lvname,usedNames));
    }
          counter++;
          
    stringBuffer.append(TEXT_36);
    
            // In per-method mode each test method is closed here; in single mode the shared method
            // stays open for the next entry.
            if (!tpg.isSingleTestCaseMode()) {
            
    stringBuffer.append(TEXT_37);
    
            }
    
      }
    
      if (tpg.isSingleTestCaseMode()) {
      
    stringBuffer.append(TEXT_38);
    
      }
    
    stringBuffer.append(TEXT_39);
    stringBuffer.append(TEXT_40);
    return stringBuffer.toString();
  }
}
