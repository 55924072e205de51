/*
 * Produces Java source with one test method per SUT entry, where every entry is a plain IMethod.
 * The constructor used for each declaring type comes from TSGToolBox.getUsedConstructors, keyed by
 * IType, and is reused for every instance method of that type. The method's category selects the
 * body: category 0 builds an object with that constructor, 1 calls a static method, and 2
 * constructs the declaring type and then calls the method on it. Test names are made unique
 * against the generator's method-name list.
 */
package com.ibm.rational.test.ct.generation.testpatterns.java.jet;

import com.ibm.rational.test.ct.generation.testpatterns.java.TSGToolBox;
import com.ibm.rational.test.ct.generation.testpatterns.java.TestScriptGenerator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;

public class JETTestStandardJavaMulti
{
  protected final String NL = System.getProperties().getProperty("line.separator");
  protected final String TEXT_1 = "";
  protected final String TEXT_2 = NL + "	";
  protected final String TEXT_3 = NL + "	";
  protected final String TEXT_4 = NL + "	";
  protected final String TEXT_5 = NL + "	";
  protected final String TEXT_6 = NL;
  protected final String TEXT_7 = NL + "public void ";
  protected final String TEXT_8 = "() ";
  protected final String TEXT_9 = " {";
  protected final String TEXT_10 = NL + "	";
  protected final String TEXT_11 = NL + "	";
  protected final String TEXT_12 = NL + "	";
  protected final String TEXT_13 = NL + "	";
  protected final String TEXT_14 = NL + "	";
  protected final String TEXT_15 = NL + "	";
  protected final String TEXT_16 = NL + "	";
  protected final String TEXT_17 = NL + "	";
  protected final String TEXT_18 = NL + "	";
  protected final String TEXT_19 = NL + "}" + NL + "	";
  protected final String TEXT_20 = NL;

  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    
    
      TestScriptGenerator tpg = (TestScriptGenerator)argument;
      List list  =tpg.getTheSUT();
      HashMap usedConstructors = TSGToolBox.getUsedConstructors(list);
      List ml = tpg.getMethodNames();
      
      // generate the test script	
       stringBuffer.append(TEXT_1);
       Iterator iter = list.iterator();
       while (iter.hasNext()) {
          // Each entry is cast to IMethod, so the list must not hold TestMethod wrappers.
          IMethod method = (IMethod)iter.next();
          
          String exceptionsList = "";
          
          // For an instance method the body also runs the type's constructor, so the throws clause
          // collects the exceptions of both the constructor and the method.
          if (TSGToolBox.getMethodCategory(method) == 2) {
            
    stringBuffer.append(TEXT_2);
    
             // The map is built once before the loop, so every method of the same declaring type
             // uses the same constructor.
             IMethod ctor = (IMethod) usedConstructors.get(method.getDeclaringType());
             
    stringBuffer.append(TEXT_3);
    
             List tmpList = new ArrayList();
             tmpList.add(ctor); tmpList.add(method);
             
    stringBuffer.append(TEXT_4);
    	
             exceptionsList =  TSGToolBox.getExceptionsString(TSGToolBox.getExceptionsThrown(tmpList));
          }
          else {
            
    stringBuffer.append(TEXT_5);
    
            exceptionsList =  TSGToolBox.getExceptionsString(TSGToolBox.getExceptionsThrown(method));
          }
          
    stringBuffer.append(TEXT_6);
    
          String testcaseName = TSGToolBox.makeUniqueName("test_"+ method.getElementName(), ml );
           
    stringBuffer.append(TEXT_7);
    stringBuffer.append(testcaseName);
    stringBuffer.append(TEXT_8);
    stringBuffer.append(exceptionsList);
    stringBuffer.append(TEXT_9);
    	
            if (TSGToolBox.getMethodCategory(method) == 0) {
              
    stringBuffer.append(TEXT_10);
    
              // A constructor's local is tmp plus the constructor name, e.g. tmpAccount; no
              // usedNames list is passed here, unlike the category 2 case.
              String lvname = "tmp" + method.getElementName ();
              
    stringBuffer.append(TEXT_11);
    stringBuffer.append(TSGToolBox.generateOneSimpleCtorBlock(method,method.getElementName (), lvname,false,null));
            }
           else if (TSGToolBox.getMethodCategory(method) == 1) {
              
    stringBuffer.append(TEXT_12);
    stringBuffer.append(TSGToolBox.generateOneSimpleStaticMethodBlock (method,null));
           }
           else if (TSGToolBox.getMethodCategory(method) == 2) {
              
    stringBuffer.append(TEXT_13);
    
              IType declaringType = method.getDeclaringType();
              
    stringBuffer.append(TEXT_14);
    
              IMethod ctor = (IMethod)usedConstructors.get(declaringType);
              
    stringBuffer.append(TEXT_15);
    
              // For example, type Account gives objAccount. A fresh usedNames list is made per
              // test method and passed to both the constructor block and the method block, so the
              // two calls share their name bookkeeping.
              String lvname = "obj"+declaringType.getElementName ();
              
    stringBuffer.append(TEXT_16);
    
              List usedNames = new ArrayList();
              
    stringBuffer.append(TEXT_17);
    stringBuffer.append(TSGToolBox.generateOneSimpleCtorBlock(ctor,declaringType.getElementName (), lvname,false,usedNames));
    stringBuffer.append(TEXT_18);
    stringBuffer.append(TSGToolBox.generateOneSimpleStdMethodBlock(method,lvname,usedNames));
           }
          
    // Every entry gets this closing brace whatever its category, so a category outside 0 to 2
    // yields a test method with an empty body.
    stringBuffer.append(TEXT_19);
    
      }
      
    stringBuffer.append(TEXT_20);
    return stringBuffer.toString();
  }
}
