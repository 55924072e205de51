/*
 * Builds the Java source text of a JUnit test class from a TestSuite, appending fixed text
 * fragments and values taken from the suite and its TestPatternController to one buffer in a fixed
 * order. The order is: an optional package line, the imports, the class header, then the generated
 * test body. With an empty test interface name the class imports junit.framework and extends
 * TestCase. Otherwise it extends the named type and skips that import.
 */
package com.ibm.rational.test.ct.generation.testpatterns.common.jet;

import com.ibm.rational.test.ct.generation.testpatterns.common.TestPatternController;
import com.ibm.rational.test.ct.generation.testpatterns.common.TestSuite;

public class JETTestSuite {
    /**
     * Every fragment below uses the platform line separator, so the generated file has local line
     * endings.
     */
    protected final String NL = System.getProperties().getProperty("line.separator");
    protected final String TEXT_1 = "";
    protected final String TEXT_2 = NL;
    protected final String TEXT_3 = NL;
    protected final String TEXT_4 = NL;
    protected final String TEXT_5 = NL + "import junit.framework.*;";
    protected final String TEXT_6 = NL;
    protected final String TEXT_7 = NL + NL + NL + "public class ";
    protected final String TEXT_8 = " extends ";
    protected final String TEXT_9 = " " + NL + " \t\t\t\t\t\t\t\t\t\t\t";
    protected final String TEXT_10 = "{" + NL + " \t\t\t\t\t\t\t\t\t\t\t";
    protected final String TEXT_11 = " " + NL;
    protected final String TEXT_12 = NL + "}" + NL;
    protected final String TEXT_13 = NL;

    public String generate(Object argument)
    {
        final StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(TEXT_1);
        
// The argument must be a TestSuite; any other object makes this cast throw ClassCastException.
TestSuite testSuite = (TestSuite) argument;

        stringBuffer.append(TEXT_2);
        
	// Get the package name
	String packageName = testSuite.getPackageName();
	if ((packageName != null) && (!(packageName.equals(""))))
		stringBuffer.append( "package " + testSuite.getPackageName() + ";");

        stringBuffer.append(TEXT_3);
        
	TestPatternController tpc = testSuite.getTestPatternController();

        stringBuffer.append(TEXT_4);
        
	// This test and the one choosing the superclass must stay the same, so that the import is
	// added exactly when TestCase is extended.
	if (testSuite.getTestInterfaceName().equalsIgnoreCase(""))
	{

        stringBuffer.append(TEXT_5);
        
	}

        stringBuffer.append(TEXT_6);
        stringBuffer.append( tpc.getImportList());
        stringBuffer.append(TEXT_7);
        stringBuffer.append( testSuite.getName());
        stringBuffer.append(TEXT_8);
        
	if (testSuite.getTestInterfaceName().equalsIgnoreCase(""))
	{
		// The opening brace comes with TestCase here, while the other branch gets it from TEXT_10,
		// so each branch opens the class body once.
		stringBuffer.append("TestCase{");
		stringBuffer.append(TEXT_9);
	}
	else
	{
		stringBuffer.append(testSuite.getTestInterfaceName() );
		stringBuffer.append(TEXT_10);
	}

        stringBuffer.append(TEXT_11);
        // The controller's generated tests go inside the class body, before TEXT_12 closes it.
        stringBuffer.append( tpc.generateTest());
        stringBuffer.append(TEXT_12);
        stringBuffer.append(TEXT_13);
        return stringBuffer.toString();
    }
}
