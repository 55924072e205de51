/*
 * Builds the full Java source of an LI launcher class from a TopLILauncherGenerator. The TEXT
 * constants are fixed fragments, and generate interleaves them with the generator's values. The
 * resulting source contains, in order: a package clause, imports of the bean interface and its
 * Home interface, a class body produced by the LI part generator, and a main method. That main
 * constructs the launcher, calls init() and then run("0").
 */
package com.ibm.rational.test.ct.execution.etools.j2ee.internal.jet;

import com.ibm.rational.test.ct.execution.etools.j2ee.internal.launchers.LILauncherGenerator;
import com.ibm.rational.test.ct.execution.etools.j2ee.internal.launchers.TopLILauncherGenerator;

public class JETLauncherLI
{
  /**
   * Taken from line.separator, so the generated source uses the platform's line endings.
   */
  protected final String NL = System.getProperties().getProperty("line.separator");
  protected final String TEXT_1 = "";
  protected final String TEXT_2 = NL + NL + "package ";
  protected final String TEXT_3 = ";" + NL + "" + NL + "import java.io.FileWriter;" + NL + "import java.io.PrintWriter;" + NL + "import java.util.Properties;" + NL + "import javax.naming.Context;" + NL + "import javax.naming.InitialContext;" + NL + "" + NL + "import junit.framework.TestCase;" + NL + "import junit.framework.TestResult;" + NL + "" + NL + "import com.ibm.rational.test.ct.execution.runtime.NXTClassGetterImplEJB;" + NL + "import com.ibm.rational.test.ct.execution.runtime.NXTLogImpl;" + NL + "import com.ibm.rational.test.ct.execution.runtime.NXTLog;" + NL + "import com.ibm.rational.test.ct.execution.runtime.agents.NXTConsoleEventWriter;" + NL + "" + NL + "import ";
  protected final String TEXT_4 = ".";
  protected final String TEXT_5 = ";" + NL + "import ";
  protected final String TEXT_6 = ".";
  protected final String TEXT_7 = "Home;" + NL + "" + NL + "public class ";
  protected final String TEXT_8 = "  {" + NL;
  protected final String TEXT_9 = NL + NL + "\tpublic static void main(String[] args) {\t\t" + NL + "\t\t";
  protected final String TEXT_10 = " instance = new ";
  protected final String TEXT_11 = "();" + NL + "\t\tinstance.init();" + NL + "\t\tinstance.run(\"0\"); //$NON-NLS-1$" + NL + "\t}" + NL + "}" + NL + NL + NL;
  protected final String TEXT_12 = NL;

  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);

    // The argument must be a TopLILauncherGenerator, or the cast throws ClassCastException.
    TopLILauncherGenerator gen = (TopLILauncherGenerator)argument;
    LILauncherGenerator appCltLauncherGenerator = gen.getAppCltLauncherGenerator();

    stringBuffer.append(TEXT_2);
    stringBuffer.append(gen.getAppCltLauncherPackageName());
    stringBuffer.append(TEXT_3);
    // Two imports are formed from one package and bean name, e.g. package "a.b" and name "Td" give
    // "import a.b.Td;" and "import a.b.TdHome;". TEXT_7 supplies the Home suffix.
    stringBuffer.append(gen.getEjbLauncherPackage());
    stringBuffer.append(".");
    stringBuffer.append(gen.getEjbName());
    stringBuffer.append(TEXT_5);
    stringBuffer.append(gen.getEjbLauncherPackage());
    stringBuffer.append(".");
    stringBuffer.append(gen.getEjbName());
    stringBuffer.append(TEXT_7);
    stringBuffer.append(gen.getAppCltLauncherName());
    stringBuffer.append(TEXT_8);
    // The members between the class header and main come from the part generator, which emits the
    // init and run methods that main calls.
    stringBuffer.append( appCltLauncherGenerator.generate());
    stringBuffer.append(TEXT_9);
    stringBuffer.append(gen.getAppCltLauncherName());
    // main declares and constructs the launcher by its simple name, e.g. "Launcher instance = new
    // Launcher();".
    stringBuffer.append(" instance = new ");
    stringBuffer.append(gen.getAppCltLauncherName());
    stringBuffer.append(TEXT_11);
    stringBuffer.append(TEXT_12);
    return stringBuffer.toString();
  }
}
