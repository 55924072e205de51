/*
 * Renders one test method covering a whole prescript cluster of constructor and method entries.
 * Its throws clause gathers the exceptions of every valid entry plus MalformedURLException, and
 * its name is chosen from the classes or interface involved. The body is written in two passes
 * over the same TestMethodList: the first declares each constructor entry's instance as a null
 * local, and the second emits a locator block for each constructor entry and a call block for
 * every other entry, all sharing one local-variable list.
 */
package com.ibm.rational.test.ct.generation.etools.testpatterns.ws.jet;

import com.ibm.rational.test.ct.generation.etools.testpatterns.ws.WSTestScriptGenerator;
import com.ibm.rational.test.ct.generation.testpatterns.java.TSGToolBox;
import com.ibm.rational.test.ct.generation.testpatterns.java.ui.util.TestMethod;
import com.ibm.rational.test.ct.generation.testpatterns.java.ui.util.TestMethodList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IMethod;

/**
 * JET Generated class. 
 */
public class JETTestWebServicePreScript
{
  protected final String NL = System.getProperties().getProperty("line.separator");
 
  protected final String TEXT_1 = "";
  protected final String TEXT_2 = NL;
  protected final String TEXT_3 = NL + "public void setUp() {" + NL + "}" + NL + "" + NL + "public void tearDown() {" + NL + "}";
  protected final String TEXT_4 = NL + NL + "public void ";
  protected final String TEXT_5 = "() ";
  protected final String TEXT_6 = " {" + NL;
  protected final String TEXT_7 = NL;
  protected final String TEXT_8 = " ";
  protected final String TEXT_9 = " = null;";
  protected final String TEXT_10 = NL;
  protected final String TEXT_11 = NL;
  protected final String TEXT_12 = NL;
  protected final String TEXT_13 = NL + "}";
  protected final String TEXT_14 = NL;

	public String generate(Object argument) throws CoreException{   
		final StringBuffer stringBuffer = new StringBuffer();
	    WSTestScriptGenerator gcxt = (WSTestScriptGenerator) argument; 
	    TestMethodList methods = (TestMethodList)gcxt.getTheSUT();
	    List validList = gcxt.preScriptSut2Sut(methods);
	    List methodList = new ArrayList();
	    List methodNames = gcxt.getMethodNames();
	    // Exceptions come from the list returned by preScriptSut2Sut, not from the raw
	    // TestMethodList.
	    List thrownExceptions = TSGToolBox.getExceptionsThrown( validList);
	    thrownExceptions.add("java.net.MalformedURLException");
	    String exceptionsList = TSGToolBox.getExceptionsString(thrownExceptions);
		stringBuffer.append(TEXT_1);
		
		List classList = gcxt.getPreScriptTypes(methods);
		
		// With exactly one class the name is test_ plus that class, such as test_StockService;
		// otherwise, outside interface mode and with an interface name other than
		// DefaultInterface, it is test plus that name; in any other case it stays
		// testClassCluster. Each candidate is made unique against methodNames.
		String testName = TSGToolBox.makeUniqueName("testClassCluster", methodNames);
		if (classList.size() == 1){
			testName = TSGToolBox.makeUniqueName("test_" + (String)classList.get(0), methodNames);
		}else if ((!(gcxt.isInterfaceMode())) && (!(gcxt.getInterfaceName().equals("DefaultInterface")))){
			String interfaceName = gcxt.getInterfaceName();
			testName = TSGToolBox.makeUniqueName("test" + interfaceName, methodNames);
		}
		
	    stringBuffer.append(TEXT_2);
	    if (!(gcxt.isUpdateMode())) {
	      stringBuffer.append(TEXT_3);
	    }
	    stringBuffer.append(TEXT_4);
	    stringBuffer.append(testName);
	    stringBuffer.append(TEXT_5);
	    stringBuffer.append(exceptionsList);
	    stringBuffer.append(TEXT_6);
	    
	    //declare all the static params
	    //for some of the decra, type is same. they must be unique 
	    //by using the instance name
	    
	    Iterator it = methods.iterator();
	    // Writing every instance as a null local before any call keeps each instance variable in
	    // scope for the whole body, such as StockService svc1 = null; entries of the same class
	    // stay distinct only through their instance names.
	    while (it.hasNext()){

	    	TestMethod tMeth = (TestMethod)it.next();
	    	if (tMeth.getKind() == TestMethodList.CTOR_KIND){
	    		stringBuffer.append(TEXT_7);
	    		stringBuffer.append(
	    				TSGToolBox.getClassName((IMethod) tMeth.getMethod()));
	    		stringBuffer.append(TEXT_8);
	    		stringBuffer.append(tMeth.getInstanceName());
	    		stringBuffer.append(TEXT_9);
	    	}
	    }    	
	    stringBuffer.append(TEXT_10);
	    // The second pass keeps the list order, so a constructor entry must come before the method
	    // calls that use its instance.
	    it = methods.iterator();
	    while(it.hasNext()){
	    	
	    	TestMethod tMeth = (TestMethod)it.next();
	    	if (tMeth.getKind() == TestMethodList.CTOR_KIND){
		    	stringBuffer.append(TEXT_11);
		    	// Constructor entries pass an empty type name and their own instance name;
		    	// methodList is the single list shared by every block of this one test method.
		    	stringBuffer.append(TSGToolBox.generateOneSimpleWebserviceLocatorBlock(
		    			(IMethod)tMeth.getMethod(), "", tMeth.getInstanceName(), gcxt.URL_STRING_NAME_IN_TDT, false, methodList));
	    	}else{
	    		stringBuffer.append(TEXT_12);
	    		stringBuffer.append(TSGToolBox.generateOneSimpleMethodBlock(
	    				(IMethod)tMeth.getMethod(), tMeth.getInstanceName(), methodList));
	    	}
	    }
	    // Closes the single test method opened before the declarations.
	    stringBuffer.append(TEXT_13);
	    stringBuffer.append(TEXT_14);
	    return stringBuffer.toString();
	}
}
