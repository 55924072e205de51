/*
 * Produces the member section of an LI launcher, which JETLauncherLI inserts into its class body.
 * The section has a field holding the bean reference, an init method and a run method. The init
 * method looks up the bean's Home over IIOP at host:port, creates the bean and calls its init
 * method. The run method forwards a fixed parameter and the session id to the bean's run method.
 * Every inserted value comes from the LILauncherPartGenerator getters read at the start of
 * generate.
 */
package com.ibm.rational.test.ct.execution.etools.j2ee.internal.jet;

import com.ibm.rational.test.ct.execution.etools.j2ee.internal.launchers.LILauncherPartGenerator;

import org.eclipse.core.runtime.CoreException;

public class JETLauncherLIPart
{
  protected final String NL = System.getProperties().getProperty("line.separator");
  protected final String TEXT_1 = "";
  protected final String TEXT_2 = NL + NL + "private ";
  protected final String TEXT_3 = " c = null;" + NL + "" + NL + "public void ";
  protected final String TEXT_4 = "()" + NL + "{" + NL + "\ttry {" + NL + "\t\tProperties p = new Properties();" + NL + "\t\tp.put(InitialContext.PROVIDER_URL, \"iiop://";
  protected final String TEXT_5 = ":";
  protected final String TEXT_6 = "\");" + NL + "\t\tContext ic = new InitialContext(p);" + NL + "\t\t";
  protected final String TEXT_7 = "Home ch = (";
  protected final String TEXT_8 = "Home) ic.lookup(\"";
  protected final String TEXT_9 = "\");" + NL + "\t\tc = ch.create();" + NL + "\t\tc.";
  protected final String TEXT_10 = "();" + NL + "\t} catch (Exception e) {\t\t" + NL + "\t\tSystem.out.println(\"fatal error during J2RP initialization\");" + NL + "\t\te.printStackTrace();" + NL + "\t} " + NL + "}" + NL + "" + NL + "public void ";
  protected final String TEXT_11 = "(String sessionID)" + NL + "{" + NL + "\ttry {" + NL + "\t\tc.";
  protected final String TEXT_12 = "(\"";
  protected final String TEXT_13 = "\", sessionID);" + NL + "\t} catch (Exception e1) {\t" + NL + "\t//\ttry {" + NL + "\t//\t\tPrintWriter printWriter = new PrintWriter(new FileWriter(\"cta_exception.log\"));" + NL + "\t//\t\tprintWriter.println(\"Catched exception during ejb component test activation\");" + NL + "\t//\t\te1.printStackTrace(printWriter);" + NL + "\t//\t\tprintWriter.close();" + NL + "\t//\t} catch (Exception e2) {" + NL + "\t//\t}" + NL + "\t} " + NL + "}" + NL
;
  protected final String TEXT_14 = NL;

  public String generate(Object argument)
  throws CoreException
  {
    final StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);


    // The argument must be an LILauncherPartGenerator, or the cast throws ClassCastException.
    LILauncherPartGenerator gen = (LILauncherPartGenerator)argument;

    final String appCltRunMethodName = gen.get_appcltrunmethodname();
    final String appCltInitMethodName = gen.get_appcltinitmethodname();
    final String ejbName = gen.get_ejbTdname();
    final String ejbJndiName = gen.get_ejbTdJNDIname();
    final String ejbRunMethodName = gen.get_ejbTdrunmethodname();
    final String ejbRunParam = gen.get_ejbTdrunmethodparam();
    final String ejbInitMethodName = gen.get_ejbTdinitmethodname();
    final String serverHost = gen.get_serverhost();
    final String serverPort = gen.get_serverport();

    stringBuffer.append(TEXT_2);
    // The field c, typed by the bean's simple name, is assigned only in the generated init method
    // and used by the generated run method, so the generated code must call init before run.
    stringBuffer.append(ejbName);
    stringBuffer.append(TEXT_3);
    stringBuffer.append(appCltInitMethodName);
    stringBuffer.append(TEXT_4);
    stringBuffer.append(serverHost);
    stringBuffer.append(":");
    stringBuffer.append(serverPort);
    stringBuffer.append(TEXT_6);
    // The Home type name is the bean name plus "Home", matching the second import that
    // JETLauncherLI emits.
    stringBuffer.append(ejbName);
    stringBuffer.append("Home ch = (");
    stringBuffer.append(ejbName);
    stringBuffer.append("Home) ic.lookup(\"");
    stringBuffer.append(ejbJndiName);
    stringBuffer.append(TEXT_9);
    // After create(), the generated init calls this bean method with no arguments.
    stringBuffer.append(ejbInitMethodName);
    // The generated init catches any exception, prints a message and stack trace, and leaves c
    // unassigned.
    stringBuffer.append(TEXT_10);
    stringBuffer.append(appCltRunMethodName);
    stringBuffer.append(TEXT_11);
    // The generated call has the form c.<ejbRunMethodName>("<ejbRunParam>", sessionID), with
    // ejbRunParam placed inside a Java string literal.
    stringBuffer.append(ejbRunMethodName);
    stringBuffer.append("(\"");
    stringBuffer.append(ejbRunParam);
    // The generated run catches and drops exceptions; its file-logging lines are emitted only as
    // commented-out code.
    stringBuffer.append(TEXT_13);
    stringBuffer.append(TEXT_14);
    return stringBuffer.toString();
  }
}
