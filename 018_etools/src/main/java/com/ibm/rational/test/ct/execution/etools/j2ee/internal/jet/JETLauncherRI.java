/*
 * Builds the Java source of an RI launcher class from a TopRILauncherGenerator. The source has a
 * package clause, an import of the behavior class, runtime logging imports, and a main method.
 * That main starts an NXTLog backed by a console event writer, creates the behavior instance,
 * calls its run method with the log, and then exits the log.
 */
package com.ibm.rational.test.ct.execution.etools.j2ee.internal.jet;

import com.ibm.rational.test.ct.execution.etools.j2ee.internal.launchers.TopRILauncherGenerator;

public class JETLauncherRI
{
  protected final String NL = System.getProperties().getProperty("line.separator");
  protected final String TEXT_1 = "";
  protected final String TEXT_2 = NL + NL + "package ";
  protected final String TEXT_3 = ";" + NL + "" + NL + "import ";
  protected final String TEXT_4 = ";" + NL + "" + NL + "import com.ibm.rational.test.ct.execution.runtime.NXTLog;" + NL + "import com.ibm.rational.test.ct.execution.runtime.NXTLogImpl;" + NL + "import com.ibm.rational.test.ct.execution.runtime.NXTClassGetterImplEJB;" + NL + "import com.ibm.rational.test.ct.execution.runtime.agents.NXTConsoleEventWriter;" + NL + "" + NL + "public class ";
  protected final String TEXT_5 = " {" + NL + "" + NL + "//< % stringBuffer.append(LG.generate()); % >" + NL + "" + NL + "\tpublic static void main(String[] args) {" + NL + "\t" + NL + "\t\t\tNXTLog log = new NXTLogImpl(new NXTConsoleEventWriter(), \"0\", new NXTClassGetterImplEJB()); //$NON-NLS-1" + NL + "\t\t\tlog.start();" + NL + "\t\t\t" + NL + "\t\t\t";
  protected final String TEXT_6 = " aa = new ";
  protected final String TEXT_7 = "();" + NL + "\t\t\taa.run(log);" + NL + "\t\t\tlog.exit();\t\t" + NL + "\t}" + NL + "}" + NL + NL + NL;
  protected final String TEXT_8 = NL;

  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);

    // The argument must be a TopRILauncherGenerator, or the cast throws ClassCastException.
    TopRILauncherGenerator gen = (TopRILauncherGenerator)argument;
    gen.getAppCltLauncherGenerator();

    stringBuffer.append(TEXT_2);
    stringBuffer.append(gen.getAppCltLauncherPackageName());
    stringBuffer.append(TEXT_3);
    // The behavior name appears fully qualified in the import and again in main, e.g. "p.Behavior
    // aa = new p.Behavior();".
    stringBuffer.append(gen.getBehaviorFullyQualifiedName());
    stringBuffer.append(TEXT_4);
    stringBuffer.append(gen.getAppCltLauncherName());
    // TEXT_5 carries a template directive inside a // line, so the generated class has no members
    // besides main.
    stringBuffer.append(TEXT_5);
    stringBuffer.append(gen.getBehaviorFullyQualifiedName());
    stringBuffer.append(" aa = new ");
    stringBuffer.append(gen.getBehaviorFullyQualifiedName());
    stringBuffer.append(TEXT_7);
    stringBuffer.append(TEXT_8);
    return stringBuffer.toString();
  }
}
