/*
 * Renders per-method web service test text from the generator's state: one public test method for
 * each analyzed method, which gets a service instance through the locator recorded for its
 * declaring type and then calls the method on it. The setUp and tearDown stubs are written only
 * outside update mode. Text constants are interleaved with computed fragments in a fixed order, so
 * reordering the appends changes the emitted layout.
 */
package com.ibm.rational.test.ct.generation.etools.testpatterns.ws.jet;

import com.ibm.rational.test.ct.generation.etools.testpatterns.ws.WSTestScriptGenerator;
import com.ibm.rational.test.ct.generation.testpatterns.java.TSGToolBox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;

/**
 * JET Generated class. 
 */
public class JETTestWebServiceMethLev
{
  protected final String NL = System.getProperties().getProperty("line.separator");
 
  protected final String TEXT_1 = "";
  protected final String TEXT_2 = NL + "public void setUp() {" + NL + "}" + NL + "" + NL + "public void tearDown() {" + NL + "}";
  protected final String TEXT_3 = NL;
  protected final String TEXT_4 = NL;
  protected final String TEXT_5 = NL + "public void ";
  protected final String TEXT_6 = "() ";
  protected final String TEXT_7 = " {" + NL + "" + NL + "\t";
  protected final String TEXT_8 = NL + "\t";
  protected final String TEXT_9 = NL + "\t";
  protected final String TEXT_10 = NL + "\t";
  protected final String TEXT_11 = NL + "\t" + NL + "\t";
  protected final String TEXT_12 = NL + "\t" + NL + "\t";
  protected final String TEXT_13 = NL + "\t" + NL + "}" + NL + "\t";
  protected final String TEXT_14 = NL;

  public String generate(Object argument)
    throws CoreException
  {
    final StringBuffer stringBuffer = new StringBuffer();
    WSTestScriptGenerator gcxt = (WSTestScriptGenerator) argument; 
    List methods = gcxt.getTheSUT();
    // Keyed by declaring type and filled by the generator's constructor when it is not in script
    // mode; a type with no entry gives a null locator below.
    HashMap locators = gcxt.getLocators();
    List methodNames = gcxt.getMethodNames();
    
    stringBuffer.append(TEXT_1);
    if (!(gcxt.isUpdateMode())) {
      stringBuffer.append(TEXT_2);
    }
    stringBuffer.append(TEXT_3);
    
    Iterator iter = methods.iterator();
    while (iter.hasNext()){
    	//each loop is a method
    	
    	IMethod method = (IMethod) iter.next();
    	IMethod locator = (IMethod) locators.get(method.getDeclaringType());
    	
    	List thrownExceptions = new ArrayList();
    	// The locator and the tested method go into one list so the throws clause covers
    	// exceptions from either call; MalformedURLException is then appended in every case.
    	thrownExceptions.add(locator);
    	thrownExceptions.add(method);    	
    	List exceptionsList = TSGToolBox.getExceptionsThrown(thrownExceptions);
    	exceptionsList.add("java.net.MalformedURLException");
    	String exceptionsString = TSGToolBox.getExceptionsString(exceptionsList);
    	
    	stringBuffer.append(TEXT_4);
    	// Made unique against methodNames, so a method getQuote gives test_getQuote unless that
    	// name is already taken.
    	String testName = TSGToolBox.makeUniqueName("test_" + method.getElementName(), methodNames);
    	stringBuffer.append(TEXT_5);
    	stringBuffer.append(testName);
    	stringBuffer.append(TEXT_6);
    	stringBuffer.append(exceptionsString);
    	stringBuffer.append(TEXT_7);
    	
    	IType type = method.getDeclaringType();
    	String instanceName = "";
    	
    	stringBuffer.append(TEXT_8);
    	// A declaring type named StockService gives objStockService, the name passed to both the
    	// locator block and the method block.
    	instanceName = "obj" + type.getElementName();
    	stringBuffer.append(TEXT_9);
    	// A fresh list is made for each test and handed first to the locator block, then to the
    	// method block, so both work on the same per-test list.
    	List localVariable = new ArrayList();
    	stringBuffer.append(TEXT_10);
    	locator = (IMethod)locators.get(type);
    	stringBuffer.append(TEXT_11);    	
    	stringBuffer.append(TSGToolBox.generateOneSimpleWebserviceLocatorBlock(locator, type.getElementName(), instanceName, gcxt.URL_STRING_NAME_IN_TDT, false, localVariable));
    	stringBuffer.append(TEXT_12);
    	stringBuffer.append(TSGToolBox.generateOneSimpleStdMethodBlock(method, instanceName, localVariable));
    	stringBuffer.append(TEXT_13);
    	
    }//method loop end
    
    stringBuffer.append(TEXT_14);
    return stringBuffer.toString();
  }
}
