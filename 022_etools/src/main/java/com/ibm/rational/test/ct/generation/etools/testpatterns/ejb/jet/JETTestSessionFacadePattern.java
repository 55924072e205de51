/*
 * Builds the Java source text for the body of a test class that exercises a session facade EJB,
 * from a TestSessionFacadePattern passed to generate. It first declares fields for the home and
 * business interfaces and a setUp that looks up the home through JNDI, using either a local or a
 * remote lookup. Then, for each session method, it emits a test that creates the bean through the
 * home's create method, calls the method and removes the bean. When the method has sub-system
 * elements, it also emits a second test that looks up each element's home and calls its method.
 * The text ends with tearDown and the two lookup helpers that the generated setUp and sub-system
 * tests call, and is built by appending the TEXT_n fragments in a fixed order between computed
 * names.
 */
package com.ibm.rational.test.ct.generation.etools.testpatterns.ejb.jet;

import com.ibm.rational.test.ct.generation.etools.testpatterns.ejb.TestSessionFacadePattern;
import com.ibm.rational.test.ct.infrastructure.etools.ejb.util.EJBModelUtility;
import com.ibm.rational.test.ct.infrastructure.etools.ejb.util.JDTUtility;
import com.ibm.rational.test.ct.infrastructure.etools.ejb.util.SubSystemElement;
import com.ibm.rational.test.ct.infrastructure.etools.ejb.util.SubSystemMethods;
import com.ibm.rational.test.ct.infrastructure.java.codegen.ActionAnalyser;

import java.util.ArrayList;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IMethod;

public class JETTestSessionFacadePattern
{

  /**
   * Line separator of the host, read from system properties; each TEXT fragment that contains NL
   * inherits it, so the generated source uses the host's line endings.
   */
  protected final String NL = System.getProperties().getProperty("line.separator");
  protected final String TEXT_1 = "";
  protected final String TEXT_2 = " ";  
  protected final String TEXT_3 = "=null;";  
  protected final String TEXT_4 = NL;
  protected final String TEXT_5 = " ";  
  protected final String TEXT_6 = "=null;";  
  protected final String TEXT_7 = NL + "public void setUp() throws java.lang.Exception{";
  protected final String TEXT_8 = NL + NL + NL + "}" + NL;
  /**
   * Each test method is named testSessionFacadeMethod_ plus the session method name plus the
   * optional postTestName suffix.
   */
  protected final String TEXT_9 = NL + NL + "public void testSessionFacadeMethod_";
  protected final String TEXT_10 = "() throws Throwable{" + NL + "{";
  protected final String TEXT_11 = NL;
  protected final String TEXT_12 = NL;
  protected final String TEXT_13 = NL;
  protected final String TEXT_14 = NL;
  protected final String TEXT_15 = "=";  
  protected final String TEXT_16 = ".";  
  protected final String TEXT_17 = "(";  
  protected final String TEXT_18 = ");" + NL + "}" + NL;
  protected final String TEXT_19 = NL;
  protected final String TEXT_20 = NL;
  protected final String TEXT_21 = ".";  
  protected final String TEXT_22 = "(";  
  protected final String TEXT_23 = ");";  
  protected final String TEXT_24 = NL;
  protected final String TEXT_25 = ".remove();" + NL + "}" + NL + NL;
  protected final String TEXT_26 = NL + "public void testSessionFacadeSubSystem_";
  protected final String TEXT_27 = "() throws Throwable {" + NL;
  /**
   * Emits an empty tearDown and the private helpers getHomeInterface and getLocalHomeInterface;
   * Properties, InitialContext, PortableRemoteObject and NamingException are written unqualified,
   * so the generated class compiles only where those names are imported.
   */
  protected final String TEXT_28 = NL + NL + NL + "public void tearDown()throws java.lang.Exception{" + NL + "" + NL + "" + NL + "}" + NL + "" + NL + "\tprivate Object getHomeInterface(String jndiName,Class homeInterfaceClass) throws NamingException {" + NL + "" + NL + "\t\tProperties p = System.getProperties();" + NL + "\t\tInitialContext ctx = new InitialContext(p);" + NL + "\t\tObject obj = ctx.lookup(jndiName);" + NL + "" + NL + "\t\tObject home =" + NL + "\t\t\tPortableRemoteObject.narrow(" + NL + "\t\t\t\tobj,homeInterfaceClass);" + NL + "\t\treturn home;" + NL + "" + NL + "\t}" + NL + "\t" + NL + "\tprivate Object getLocalHomeInterface(String jndiName) throws NamingException {" + NL + "" + NL + "\t\tProperties p = System.getProperties();" + NL + "\t\tInitialContext ctx = new InitialContext(p);" + NL + "\t\tObject localHome = ctx.lookup(jndiName);" + NL + "\t\treturn localHome;" + NL + "" + NL + "\t}" + NL;
  protected final String TEXT_29 = NL;

	/**
	 * The argument must be a TestSessionFacadePattern, otherwise the cast below throws
	 * ClassCastException.
	 */
	public String generate(Object argument) throws CoreException
	{
		StringBuffer stringBuffer = new StringBuffer();
		/*
		 * Description : Template used to create a test for each method of the selected
		 * session facade. 
		 */
		
		TestSessionFacadePattern pattern = (TestSessionFacadePattern)argument;
		
		// Candidate names are "one" plus the interface name, passed through getUniqueName; for
		// example, home interface AccountHome gives the candidate oneAccountHome.
		String homeVar = pattern.getUniqueName("one"+pattern.getHomeInterfaceName());
		String businessVar = pattern.getUniqueName("one"+pattern.getBusinessInterfaceName());
		
    	// Emits two null-initialised field declarations, for example "AccountHome
    	// oneAccountHome=null;" followed by the business interface field.
    	stringBuffer.append(TEXT_1);
    	stringBuffer.append(pattern.getHomeInterfaceName());
    	stringBuffer.append(TEXT_2);
    	stringBuffer.append(homeVar);
    	stringBuffer.append(TEXT_3);
    	stringBuffer.append(TEXT_4);
    	stringBuffer.append(pattern.getBusinessInterfaceName());
    	stringBuffer.append(TEXT_5);
    	stringBuffer.append(businessVar);
    	stringBuffer.append(TEXT_6);
    	
    JDTUtility jdtUtility = JDTUtility.getInstance();
	EJBModelUtility emUtility = EJBModelUtility.getInstance();
		    	
    	stringBuffer.append(TEXT_7);
    	
    		// A local home is fetched by JNDI name alone, while a remote home also passes its
    		// Class so the helper can narrow it, for example
    		// getHomeInterface("ejb/Account",AccountHome.class).
    		if(pattern.isLocal())
    		{
    			stringBuffer.append(homeVar+"="+"("+pattern.getHomeInterfaceName()+")"+"getLocalHomeInterface("+"\""+pattern.getJNDIName()+"\""+");");
    		}
    		else
    		{
    			stringBuffer.append(homeVar+"="+"("+pattern.getHomeInterfaceName()+")"
    			+"getHomeInterface("+"\""+pattern.getJNDIName()+"\""+","+pattern.getHomeInterfaceName()
    			+".class"+");");
    		}
    	
    	stringBuffer.append(TEXT_8);
    	
	ArrayList sessionMethods = pattern.getSubSystemMethodsList();
	for(int j=0;j<sessionMethods.size();j++)
	{
	  SubSystemMethods subSystemMethods = (SubSystemMethods)sessionMethods.get(j);
		
    	String sessionMethodName;
		
		sessionMethodName = subSystemMethods.sessionMethod.getElementName();
		IMethod sessionMethod = subSystemMethods.sessionMethod;
		
		// The suffix is added only when there are several session methods: with three methods the
		// second becomes testSessionFacadeMethod_transfer_2, and with one method it is just
		// testSessionFacadeMethod_transfer.
		String postTestName = (sessionMethods.size()>1)?"_"+Integer.toString(j+1):"";
	
    	stringBuffer.append(TEXT_9);
    	stringBuffer.append(sessionMethodName);
    	stringBuffer.append(postTestName);
    	stringBuffer.append(TEXT_10);
    	stringBuffer.append(TEXT_11);
    	// Inside an inner block, declares the create method's parameter variables and then assigns
    	// businessVar = homeVar.create(params); TEXT_18 closes that block.
    	stringBuffer.append(jdtUtility.getVariableDeclarationListForMethod(pattern.getCreateMethodElement(),false));
    	stringBuffer.append(TEXT_12);
    	
   		String createMethod = pattern.getCreateMethodElement().getElementName(); 
    	String variables = jdtUtility.getMethodParametersByName(pattern.getCreateMethodElement());	
    	
    	stringBuffer.append(TEXT_13);
    	stringBuffer.append(TEXT_14);
    	stringBuffer.append(businessVar);
    	stringBuffer.append(TEXT_15);
    	stringBuffer.append(homeVar);
    	stringBuffer.append(TEXT_16);
    	stringBuffer.append(createMethod);
    	stringBuffer.append(TEXT_17);
    	stringBuffer.append(variables);
    	stringBuffer.append(TEXT_18);
    	stringBuffer.append(TEXT_19);
    	stringBuffer.append(jdtUtility.getVariableDeclarationListForMethod(sessionMethod,true));
    	
    	// When getReturnTypeVariableName returns non-null, the session call is prefixed with an
    	// assignment to that name; otherwise the call is emitted bare.
    	String returnVar = jdtUtility.getReturnTypeVariableName(sessionMethod);
    	if (returnVar!=null)
    		stringBuffer.append(returnVar+"=");
    		
    	stringBuffer.append(TEXT_20);
    	stringBuffer.append(businessVar);
    	stringBuffer.append(TEXT_21);
    	stringBuffer.append(sessionMethodName);
    	stringBuffer.append(TEXT_22);
    	stringBuffer.append(jdtUtility.getMethodParametersByName(sessionMethod));
    	stringBuffer.append(TEXT_23);
    	// After the session call, remove() is called on the business variable, and TEXT_25 closes
    	// the test method.
    	stringBuffer.append(TEXT_24);
    	stringBuffer.append(businessVar);
    	stringBuffer.append(TEXT_25);
    	
	ArrayList subMethods = subSystemMethods.subSystemElementList;
		
	// The sub-system test is emitted only for session methods whose subSystemElementList is
	// non-empty; it shares postTestName with the matching method test.
	if (subMethods.size()>0)
	{
    	stringBuffer.append(TEXT_26);
    	stringBuffer.append(sessionMethodName);
    	stringBuffer.append(postTestName);
    	stringBuffer.append(TEXT_27);
    	
	for(int i = 0 ; i < subMethods.size(); i++)
	{
	SubSystemElement item = (SubSystemElement)subMethods.get(i);
    	int kind = item.kind;
      // Only the home variable goes through getUniqueName. Each element is wrapped in its own
      // braces, so the same business name declared for different elements stays in separate
      // scopes.
      String itemHomeVar = item.getUniqueName("one"+item.getHomeInterfaceName());
      String itemBusinessVar = "one"+item.getBusinessInterfaceName();
      
    	stringBuffer.append("{");
    	// The home lookup sits between two static ComponentTest calls whose names are entries 5
    	// and 6 of ActionAnalyser.Commands.image.
    	stringBuffer.append("ComponentTest."+ActionAnalyser.Commands.image[5]+"();");
    	
		// local kinds are looked up through a local home, remote kinds through a remote home
		if(kind==EJBModelUtility.LOCAL || kind==EJBModelUtility.LOCAL_HOME)
		{
    			stringBuffer.append(item.getHomeInterfaceQualifiedName() + " " + itemHomeVar + "=" +
    				"(" + item.getHomeInterfaceQualifiedName() + ")" + "getLocalHomeInterface(" + 
    				"\"" + item.getJNDIName() + "\"" + ");");
    	}
    	else if(kind==EJBModelUtility.REMOTE || kind==EJBModelUtility.HOME)
    	{
    	 		stringBuffer.append(item.getHomeInterfaceQualifiedName() + " " + itemHomeVar + "="
    			 	+ "(" + item.getHomeInterfaceQualifiedName() + ")" + "getHomeInterface(" + "\"" 
    			 	+ item.getJNDIName() + "\"" + "," + item.getHomeInterfaceQualifiedName() + ".class" + ");");
    	}
    	stringBuffer.append("ComponentTest."+ActionAnalyser.Commands.image[6]+"();");
		// Any other kind emits no home lookup, yet LOCAL_HOME and HOME still call the method on
		// itemHomeVar.
		String variable2Use;
		// LOCAL and REMOTE call the method on a business interface created from the home
		if (kind==EJBModelUtility.LOCAL || kind==EJBModelUtility.REMOTE)
		{
			variable2Use = itemBusinessVar;
          // The business variable is declared null, then filled inside a nested block that
          // declares the create parameters and calls the element's create method on its home.
          stringBuffer.append(item.getBusinessInterfaceQualifiedName() + " " + itemBusinessVar + "=null;");
				stringBuffer.append("{");
		
				stringBuffer.append(jdtUtility.getVariableDeclarationListForMethod(item.getCreateMethodElement(),false));
							
 					stringBuffer.append(itemBusinessVar + "=" +
      			itemHomeVar + "." + item.getCreateMethodElement().getElementName() + "(" + jdtUtility.getMethodParametersByName(item.getCreateMethodElement()) + ");");
			stringBuffer.append("}");
		}
		else{
			variable2Use = itemHomeVar;
		}
		// Declares the called method's parameter variables, using the one-argument overload rather
		// than the two-argument form used for create and session methods.
		stringBuffer.append(jdtUtility.getVariableDeclarationListForMethod(item.method));
		if (jdtUtility.hasReturnValue(item.method))
          {
          		stringBuffer.append("returnValue = ");
         }

		stringBuffer.append(variable2Use + "." + item.method.getName() + "(" + jdtUtility.getMethodParametersByName(item.method) + ");");

		stringBuffer.append("}");
	}         
		// Closes the sub-system test method opened with TEXT_27.
		stringBuffer.append("}");
		}
	}
    	// The tearDown and helper text is appended once, after every session method has been
    	// processed.
    	stringBuffer.append(TEXT_28);
    	stringBuffer.append(TEXT_29);
    	return stringBuffer.toString();
	}
}
