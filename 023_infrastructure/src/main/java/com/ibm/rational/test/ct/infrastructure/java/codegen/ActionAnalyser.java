/*
 * Defines the base analyser that a visitor calls while it transforms Java source. Subclasses
 * receive callbacks for imports, types as test suites, methods as test cases, and statements
 * holding calls, through analyze, midAnalyze, endAnalyze and remove. The nested Commands table
 * maps each runtime action id to a method name, and getActionId uses it to classify a call by its
 * receiver text and method name. Status handling keeps the latest VisitorStatus and every error
 * status reported, so checkStatus can raise or print them after a pass.
 */
package com.ibm.rational.test.ct.infrastructure.java.codegen;

import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.ImportDeclaration;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.jdt.core.dom.TypeDeclaration;

/**
 *       Super-Class for analyse of action during code transformation.
 */
public abstract class ActionAnalyser {

  public static class Commands {
    
    public static final int IMPLICIT_CALL   = 0;
    
    public static final int SET_IP        = 1;

    public static final int SET_VP        = 2;
    
    public static final int START_TIMER   = 3;
    
    public static final int CHECK_TIMER   = 4;
    
    public static final int DISABLE_TEST  = 5;
    
    public static final int ENABLE_TEST   = 6;
    
    public static final int GET_INT_LOOKUP     = 7;
    
    public static final int GET_FLOAT_LOOKUP   = 8;
    
    public static final int GET_DOUBLE_LOOKUP  = 9;
    
    public static final int GET_CHAR_LOOKUP     = 10;
    
    public static final int GET_BOOLEAN_LOOKUP  = 11;
    
    public static final int GET_OBJECT_LOOKUP   = 12;
    
    public static final int GET_VOID_LOOKUP     = 13;
    
    public static final int FAIL                = 14;
    
    public static final int GET_BYTE_LOOKUP     = 15;
    
    public static final int GET_SHORT_LOOKUP    = 16;
    
    public static final int GET_LONG_LOOKUP     = 17;
    
    public static final int ERROR               = 18;
    
    public static final int UNKOWN              = 19;
    
    /**
     * Size of image, which must stay one more than the highest id: UNKOWN = 19 gives 20. Otherwise
     * initialize would write past the end of the array.
     */
    private static final int nbCommand = 20;
 
    /**
     * getActionId compares a call's receiver source text with this name and with
     * RuntimeStubActionClassName. Only calls written literally as ComponentTest.x(...) or
     * ComponentStub.x(...) count as actions.
     */
    public static final String RuntimeActionClassName = "ComponentTest";
    
    public static final String RuntimeTimerClassName = "Timer";
    
    public static final String RuntimeStubActionClassName = "ComponentStub";

    public static final String RuntimeUtilityClassName    = "RuntimeUtility";
 
    public static final String RuntimeDatapoolClassName   = "DatapoolUtils";
 
    public static final String RuntimeLogClassName        = "NXTLog";    
  
    public static final String RuntimeActionPackageName   = "com.ibm.rational.test.ct.execution.runtime";
 
    public static final String RuntimeInternalClassName   = RuntimeActionPackageName + ".Internal";
 
    public static final String RuntimeLogicClassName      = RuntimeActionPackageName + ".RuntimeLogic";
 
    /**
     * Null until initialize runs. Index i holds the method name for id i; the empty strings at
     * IMPLICIT_CALL and UNKOWN never match a method identifier.
     */
    public static String[] image;
    
    
    public static void initialize() {
    	if(true == initialized) return;
    	image = new String[nbCommand];

    	image[IMPLICIT_CALL] = "";
    	image[SET_IP ] = "set";
    	image[SET_VP ] = "check";
    	image[START_TIMER  ] = "startTimer";
    	image[CHECK_TIMER  ] = "checkTimer";
    	image[DISABLE_TEST ] = "disableTestDataTable";
    	image[ENABLE_TEST  ] = "enableTestDataTable";
    	image[GET_INT_LOOKUP ] = "lookupInt";
    	image[GET_FLOAT_LOOKUP ] = "lookupFloat";
    	image[GET_DOUBLE_LOOKUP ] = "lookupDouble";
    	image[GET_CHAR_LOOKUP ]  = "lookupChar";
    	image[GET_BOOLEAN_LOOKUP ] = "lookupBoolean";
    	image[GET_OBJECT_LOOKUP  ] = "lookupObject";
    	image[GET_VOID_LOOKUP ]  = "lookupVoid";
    	image[FAIL] = "fail";
    	image[GET_BYTE_LOOKUP ] = "lookupByte";
    	image[GET_SHORT_LOOKUP ] = "lookupShort";
    	image[GET_LONG_LOOKUP ] = "lookupLong";
    	image[ERROR] = "error";
        image[UNKOWN] = "";
        initialized = true;
    }
    private static boolean initialized = false;
 
  }
  
  /**
   * Must hold the exact source text the AST was parsed from before nodeImage is used, because
   * nodeImage slices it with AST offsets.
   */
  protected String codeSource = null;
  
  private VisitorStatus status = VisitorStatus.StatusOK();
  /**
   * Collects each status with code 1 passed to setStatus. initStatus resets only status, so
   * recorded errors stay here for checkStatus.
   */
  private List allErrorStatus = new ArrayList();
  private static final boolean DBUG = true;
  
  // Analyze part  
  abstract public void analyze(ASTNode n, List l);
  /**
   * Called between the two parts of an if (after the then branch) or of a do (after the body).
   * endAnalyze is called at the statement's end, pairing with an earlier analyze on the same node.
   */
  abstract public void midAnalyze(ASTNode n);
  abstract public void endAnalyze(ASTNode n);
  abstract public void remove(ASTNode n, List l);
  
  // Entering part
  abstract public void beginTestCase(MethodDeclaration testCase);
  abstract public void endTestCase();
  
  abstract public void beginTestSuite(TypeDeclaration testSuite);
  abstract public void endTestSuite();
  
  // Imports results
  abstract public void beginImports(ImportDeclaration n, boolean isFirst);

  
  public void setStatus(VisitorStatus s){
    status = s;
    
    // status 1 is an error status
    if(s.getStatus() == 1){
      allErrorStatus.add(s);
    }
  }
  
  public VisitorStatus getStatus(){
    return status;
  }
  
  public void initStatus(){
    status = VisitorStatus.StatusOK();
  }
  
  /**
   * With a plugin, only the first recorded error's message and exception go to Log.throwException.
   * Without one, every recorded error is printed, since DBUG is true.
   */
  public void checkStatus(Plugin p) throws CoreException{
    if(allErrorStatus.size() != 0){
      VisitorStatus vi = (VisitorStatus) allErrorStatus.get(0);
      if (p != null) {
        Log.throwException(p, vi.getMessage(), vi.getExcept());
      } else {
        Iterator iter = allErrorStatus.iterator();
        while(iter.hasNext()){
          VisitorStatus s = (VisitorStatus) iter.next();
          if (DBUG) DbugStatus(s);
        }
      }
    }
  }
  // Just for debug
  private void DbugStatus(VisitorStatus s){
    if(status!= null){
      System.out.println("===============================");
      System.out.println(s.getMessage());
      status.getExcept().printStackTrace();
    }
  }

  /**
   * Returns the node's exact source text. For example, a node at offset 10 with length 13 yields
   * codeSource characters 10 to 22. A null node yields an empty string.
   */
  public String nodeImage(ASTNode n){
    if(n == null)return "";
    return codeSource.substring(n.getStartPosition(), n.getStartPosition() + n.getLength());
  }

  /**
   * Returns IMPLICIT_CALL for a null call, a call without a receiver, a receiver other than the
   * two runtime class names, or an unknown method name. Otherwise it returns the id whose image
   * equals the method name, so ComponentTest.check(...) gives SET_VP (2).
   */
  public int getActionId(MethodInvocation m){
 	// Builds the lookup table on first use, before Commands.image is read below.
 	Commands.initialize();
 	if(null == m) return ActionAnalyser.Commands.IMPLICIT_CALL;
  	
  	Expression e = m.getExpression();
  	if(null == e) return ActionAnalyser.Commands.IMPLICIT_CALL;
  	
  	String image = nodeImage(e);
  	if(!(image.equals(ActionAnalyser.Commands.RuntimeActionClassName) || image.equals(ActionAnalyser.Commands.RuntimeStubActionClassName))) return ActionAnalyser.Commands.IMPLICIT_CALL;

  	// it's action so return the corresponding type
  	image = m.getName().getIdentifier();
  	int n = Commands.image.length;
  	// Starts at 1 to skip IMPLICIT_CALL; the first matching name wins.
  	for(int i = 1; i < n; i++){
  		if(Commands.image[i].equals(image)){
  			return i;
  		}
  	}
  	
  	// unknown action name: treat it as a user call
  	return ActionAnalyser.Commands.IMPLICIT_CALL;
  }

}
