/*
 * Walks a Java AST and forwards what it finds to an ActionAnalyser: types become test suites,
 * methods become test cases, imports are reported with a first-import flag, and statements are
 * scanned for method calls. One CounterVisitor is reset with init and run over each statement or
 * statement part. When it reports a real action, the calls found go to analyze; otherwise they go
 * to remove. Compound statements get a matching endAnalyze in endVisit, and if and do also get
 * midAnalyze between parts they traverse by hand. IActionVisitorOptions decide whether each
 * statement kind's conditions are considered; without options every kind is.
 */
package com.ibm.rational.test.ct.infrastructure.java.codegen;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.AssertStatement;
import org.eclipse.jdt.core.dom.ConstructorInvocation;
import org.eclipse.jdt.core.dom.DoStatement;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.ExpressionStatement;
import org.eclipse.jdt.core.dom.ForStatement;
import org.eclipse.jdt.core.dom.IfStatement;
import org.eclipse.jdt.core.dom.ImportDeclaration;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.ReturnStatement;
import org.eclipse.jdt.core.dom.Statement;
import org.eclipse.jdt.core.dom.SuperConstructorInvocation;
import org.eclipse.jdt.core.dom.SwitchStatement;
import org.eclipse.jdt.core.dom.SynchronizedStatement;
import org.eclipse.jdt.core.dom.ThrowStatement;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.VariableDeclarationStatement;
import org.eclipse.jdt.core.dom.WhileStatement;

/**
 * This visitor visits code and extracts API calls.
 */
public class ActionVisitor extends ASTVisitor {
    
    /**
     * Each instrumentation getter returns the option's value, or defaultPref (true) when no
     * options object was given.
     */
    public boolean getInstrumentAssert(){
      return  (options !=null) ? options.getInstrumentAssert() : defaultPref;
    }
    public boolean getInstrumentSynchronized(){
      return  (options !=null) ? options.getInstrumentSynchronized() : defaultPref;
    }
    public boolean getInstrumentSwitch(){
      return  (options !=null) ? options.getInstrumentSwitch() : defaultPref;
    }
    public boolean getInstrumentDo(){
      return  (options !=null) ? options.getInstrumentDo() : defaultPref;
    }
    public boolean getInstrumentWhile(){
      return  (options !=null) ? options.getInstrumentWhile() : defaultPref;
    }
    public boolean getInstrumentFor(){
      return  (options !=null) ? options.getInstrumentFor() : defaultPref;
    }
    public boolean getInstrumentIf(){
      return  (options !=null) ? options.getInstrumentIf() : defaultPref;
    }
    private ActionAnalyser callerExtractor = null;
    /**
     * Shared scanner, reset with init before every use; its results describe only the node it
     * visited last.
     */
    private CounterVisitor counterVisitor = null;
    private boolean firstImport = true;
    /**
     * May be null, in which case the getters and getRootGener fall back to defaults.
     */
    private IActionVisitorOptions options;
    private boolean defaultPref = true;
    
    public String getRootGener(){
        // Prefix for generated variable names, with a fixed default when no options are set.
        return (options !=null) ? options.getGeneratedVariablesPrefix() : "_ibm_";
    }
      
    
  /**
   *       Main constructor of the class
   *  This constructor takes the ActionAnalyser which will do
   *  the transformation needed.
   */
    public ActionVisitor(ActionAnalyser callerExtractor, IActionVisitorOptions o) {
    
        this.callerExtractor = callerExtractor;
        // Built around the same analyser this visitor drives.
        counterVisitor = new CounterVisitor(callerExtractor);
        this.firstImport = true;
        this.options = o;

    }

    /**
     *  Visit the Import declarations.
     */
    public boolean visit(ImportDeclaration node) {
        // isFirst is true only for the first import this instance ever sees. The flag is never
        // reset, so reusing the visitor for another unit reports no first import.
        callerExtractor.beginImports(node, firstImport);
        if(firstImport)firstImport = false;
        return true;
    }

    /**
     * Method to visit an expression statement, if there is some call to a test action
     * (TestAction.Xxxx) then the corresponding API call is analyzed.
     */
    public boolean visit(ExpressionStatement node) {        
        // Reset before scanning so calls from earlier statements are not counted.
        counterVisitor.init();
        node.accept(counterVisitor);
        // A real action with at least one call goes to analyze, and an empty list skips analyze.
        // Anything else goes to remove with whatever list was collected.
        if (counterVisitor.isRealAction()){
            List externalCalls = counterVisitor.getAllMethodCall();
            if(externalCalls != null && externalCalls.size() != 0)
                callerExtractor.analyze(node, externalCalls);
        } else
            callerExtractor.remove(node,counterVisitor.getAllMethodCall());
        
        // Returning true lets the default traversal continue into the statement's children.
        return true;
    }


    /**
     *       A test suite is a class.
     */
    public boolean visit(TypeDeclaration node) {                
        // Member types produce nested begin/end pairs, each closed by the endVisit below.
        callerExtractor.beginTestSuite(node);
        return true;
    }
    /**
     *       This is the end of the test suite.
     */
    public void endVisit(TypeDeclaration node) {
        callerExtractor.endTestSuite();
    }
    
    /**
     *       A test case is a method.
     */
    public boolean visit(MethodDeclaration node) {
        // Every method declaration is reported as a test case, and endVisit closes it.
        callerExtractor.beginTestCase(node);
        return true;
    }
    
    /**
     * End of the method() i.e. the test case
     */
    public void endVisit(MethodDeclaration node) {
        callerExtractor.endTestCase();
    }
  
    /** 
     * Nothing to do; only the children are visited.
     */
    public boolean visit(ConstructorInvocation node) {
        return true;

    }
    public void endVisit(ConstructorInvocation node) {
    }
    
    /**
     * Nothing to do; only the children are visited.
     */
    public boolean visit(SuperConstructorInvocation node) {
        return true;
    }
    
    public void endVisit(SuperConstructorInvocation node) {
    }

    /**
     * for a return visit all method call in the expression.
     */
    public boolean visit(ReturnStatement node) {
        Expression e = node.getExpression();
        // A bare return; has no expression and is left alone.
        if (e != null){
            counterVisitor.init();
            e.accept(counterVisitor);
            if (counterVisitor.isRealAction()){
                List externalCalls = counterVisitor.getAllMethodCall();
                if(externalCalls != null && externalCalls.size() != 0)
                    callerExtractor.analyze(node, externalCalls);
            } else
                callerExtractor.remove(node,counterVisitor.getAllMethodCall());

        }            
        return true;
    }    

    /**
     * Method to visit variable definition, if there is some call to a test action
     * (i.e TestAction.Xxxx) then the corresponding API call is analyzed.
     */

    public boolean visit(VariableDeclarationStatement node) {        
        counterVisitor.init();
        node.accept(counterVisitor);
        if (counterVisitor.isRealAction()){
            List externalCalls = counterVisitor.getAllMethodCall();
            if(externalCalls != null && externalCalls.size() != 0)
                callerExtractor.analyze(node, externalCalls);
        } else
            callerExtractor.remove(node,counterVisitor.getAllMethodCall());
        return true;
    }


    /**
     * Method to visit throw 
     */

    public boolean visit(ThrowStatement node){
        // JDT always gives a throw statement an expression, so it is scanned directly.
        Expression e = node.getExpression();
        counterVisitor.init();
        e.accept(counterVisitor);
        if (counterVisitor.isRealAction()){
            List externalCalls = counterVisitor.getAllMethodCall();
            if(externalCalls != null && externalCalls.size() != 0)
                callerExtractor.analyze(node, externalCalls);
        } else
            callerExtractor.remove(node,counterVisitor.getAllMethodCall());
        return true;
    }
        

    /**
     * Null-safe accept, needed because an if's else branch may be absent.
     */
    private void acceptChild(ASTVisitor v, ASTNode n){
        if(n == null)return;
        n.accept(v);
    }
    
    
    /**
     * True when any call is found in the condition, the then branch or the else branch; condition
     * calls count only if if-instrumentation is on. For example, with instrumentation off, if (x)
     * { ComponentTest.check(...); } returns true because of the branch.
     */
    private boolean toAnalyzeIf(IfStatement node){
        boolean needMiddle = false;
        List externalCalls1;
        counterVisitor.init();
        node.getExpression().accept(counterVisitor);
            if(getInstrumentIf()) 
                externalCalls1 = counterVisitor.getAllMethodCall();
            else
                externalCalls1 = new ArrayList();

            if(externalCalls1!= null && externalCalls1.size() != 0)
                needMiddle = true;

        List externalCalls2;
        counterVisitor.init();
        node.getThenStatement().accept(counterVisitor);
        externalCalls2 = counterVisitor.getAllMethodCall();
        if(externalCalls2!= null && externalCalls2.size() != 0)
            needMiddle = true;
            
        // Now check the else statement
        Statement s = node.getElseStatement();
        List externalCalls3;
        if(s != null){
            counterVisitor.init();
            s.accept(counterVisitor);
            externalCalls3 = counterVisitor.getAllMethodCall();
            if(externalCalls3!= null && externalCalls3.size() != 0)
                needMiddle = true;
        }
        
        return needMiddle;

        
    }

    public boolean visit(IfStatement node) {
        Expression e = node.getExpression();
        counterVisitor.init();
        // Only the condition decides whether this if is a real action.
        e.accept(counterVisitor);
        if (counterVisitor.isRealAction()){
            List externalCalls  = null;

            // With if-instrumentation off, analyze still runs but receives no condition calls.
            if(getInstrumentIf()) 
                externalCalls  = counterVisitor.getAllMethodCall();
            else
                externalCalls = new ArrayList();

            // externalCalls is read before toAnalyzeIf reuses the counter.
            if(toAnalyzeIf(node)){
                // Generate the pretest
                callerExtractor.analyze(node, externalCalls);

                // The children are visited by hand so that midAnalyze falls between the then and
                // else branches. Returning false stops the default traversal from visiting them a
                // second time.
                acceptChild(this, node.getExpression());
                acceptChild(this, node.getThenStatement());
                callerExtractor.midAnalyze(node);
                acceptChild(this, node.getElseStatement());
                return false;
            }
            
        } else
            callerExtractor.remove(node,counterVisitor.getAllMethodCall());
            
        // A real action with no calls anywhere reaches here without analyze or remove, and is
        // traversed normally.
        return true;
    }
    
    public void endVisit(IfStatement node){
        
        // Repeats the checks made in visit, so endAnalyze runs under the same condition as
        // analyze. JDT calls endVisit even when visit returned false.
        Expression e = node.getExpression();
        counterVisitor.init();
        e.accept(counterVisitor);
        if (counterVisitor.isRealAction()){
            if(toAnalyzeIf(node)){
                callerExtractor.endAnalyze(node);
            }
            
        }            
    }


    /**
     * With for-instrumentation on, a call in the condition, an initializer or an updater makes the
     * result true. A call in the body always does.
     */
    private boolean toAnalyzeFor(ForStatement node){
        
        boolean needMiddle = false;
        List externalCalls = new ArrayList();

        if(getInstrumentFor()){
            Expression e = node.getExpression();

            if(e != null){
                counterVisitor.init();
                e.accept(counterVisitor);
                externalCalls = counterVisitor.getAllMethodCall();
            }

            if(externalCalls != null && externalCalls.size() != 0)
                needMiddle = true;
                
            List l = node.initializers();
            List finalList = new ArrayList();
            if(l != null){
                Iterator iter = l.iterator();
                while(iter.hasNext()){
                    Object o = iter.next();
                    if(o instanceof ASTNode){
                        ASTNode n = (ASTNode) o;
                        counterVisitor.init();
                        n.accept(counterVisitor);
                        externalCalls = counterVisitor.getAllMethodCall();
                        if(externalCalls != null && externalCalls.size() != 0)
                            needMiddle = true;
                    }
                }
            }
                   
            l = node.updaters();
            if(l != null){
                Iterator iter = l.iterator();
                while(iter.hasNext()){
                    Object o = iter.next();
                    if(o instanceof ASTNode){
                        ASTNode n = (ASTNode) o;
                        counterVisitor.init();
                        n.accept(counterVisitor);
                        externalCalls = counterVisitor.getAllMethodCall();
                        if(externalCalls != null && externalCalls.size() != 0)
                            needMiddle = true;
                    }
                }
            }        
        }
        // The body is checked whatever the option says.
        counterVisitor.init();
        node.getBody().accept(counterVisitor);
        externalCalls = counterVisitor.getAllMethodCall();
        if(externalCalls != null && externalCalls.size() != 0)
            needMiddle = true;
        
        
        return needMiddle;

        
    }
    
    public boolean visit(ForStatement node) {
        int mode = 0;
        List externalCalls = null;

        // externalCalls ends up as the first non-empty call list among the condition, the
        // initializers and the updaters, in that order.
        Expression e = node.getExpression();
        if(e != null){
            counterVisitor.init();
            e.accept(counterVisitor);
            // hasMethodCall, not isRealAction, decides whether a part's calls are gathered.
            if(counterVisitor.hasMethodCall()){
                mode = 1;
                externalCalls = counterVisitor.getAllMethodCall();
            }
        }

        List l = node.initializers();
        if(l != null){
            Iterator iter = l.iterator();
            while(iter.hasNext()){
                Object o = iter.next();
                if(o instanceof ASTNode){
                    ASTNode n = (ASTNode) o;
                    counterVisitor.init();
                    n.accept(counterVisitor);
                    if(counterVisitor.hasMethodCall()){
                        mode = 1;
                        if(externalCalls == null || externalCalls.size() == 0)
                            externalCalls = counterVisitor.getAllMethodCall();
                    }
                }
            }
        }
               
        l = node.updaters();
        if(l != null){
            Iterator iter = l.iterator();
            while(iter.hasNext()){
                Object o = iter.next();
                if(o instanceof ASTNode){
                    ASTNode n = (ASTNode) o;
                    counterVisitor.init();
                    n.accept(counterVisitor);
                    if(counterVisitor.hasMethodCall()){
                        mode = 1;
                        if(externalCalls == null || externalCalls.size() == 0)
                            externalCalls = counterVisitor.getAllMethodCall();
                    }
                }
            }
        }        
        // The counter still holds the result of the last part scanned above: the updaters if any,
        // else the initializers, else the condition.
        if (counterVisitor.isRealAction()){
            
            // With for-instrumentation off, analyze gets an empty list, as with the other loops.
            if(!getInstrumentFor() || externalCalls == null){ 
                externalCalls = new ArrayList();
            }
            if(toAnalyzeFor(node)){
                callerExtractor.analyze(node, externalCalls);
            }
        } else
            callerExtractor.remove(node,externalCalls);
        return true;
    }
    
    public void endVisit(ForStatement node){
        // Unlike visit, this checks only toAnalyzeFor, not isRealAction.
        if(toAnalyzeFor(node)){
            callerExtractor.endAnalyze(node);
        }            
    }
    

    /**
     * Same rule as toAnalyzeIf for a condition and a body: condition calls count only with
     * while-instrumentation on.
     */
    private boolean toAnalyzeWhile(WhileStatement node){
        boolean needMiddle = false;
        List externalCalls = null;
        counterVisitor.init();
        node.getExpression().accept(counterVisitor);
            if(getInstrumentWhile()) 
                externalCalls = counterVisitor.getAllMethodCall();
            else
                externalCalls = new ArrayList();

            if(externalCalls!= null && externalCalls.size() != 0)
                needMiddle = true;
        
        counterVisitor.init();
        node.getBody().accept(counterVisitor);
        externalCalls = counterVisitor.getAllMethodCall();
        if(externalCalls!= null && externalCalls.size() != 0)
            needMiddle = true;
        
        return needMiddle;

        
    }

    public boolean visit(WhileStatement node) {
        Expression e = node.getExpression();
        counterVisitor.init();
        e.accept(counterVisitor);
        if (counterVisitor.isRealAction()){
            List externalCalls = null;
            if(getInstrumentWhile()) 
                externalCalls = counterVisitor.getAllMethodCall();
            else
                externalCalls = new ArrayList();
            if(toAnalyzeWhile(node)){
                // While loops are not traversed by hand. analyze runs here, the default traversal
                // then visits the children, and endVisit closes with endAnalyze.
                callerExtractor.analyze(node, externalCalls);
            }
        } else
            callerExtractor.remove(node,counterVisitor.getAllMethodCall());
        return true;
    }
    public void endVisit(WhileStatement node){
        Expression e = node.getExpression();
        counterVisitor.init();
        e.accept(counterVisitor);
        if (counterVisitor.isRealAction()){
            if(toAnalyzeWhile(node)){
                callerExtractor.endAnalyze(node);
            }
        }            
    }    


    /**
     * True when the body holds any call, or when the condition does and do-instrumentation is on.
     */
    private boolean toAnalyzeDo(DoStatement node){
        boolean needMiddle = false;
        List externalCalls = null;
        counterVisitor.init();
        node.getExpression().accept(counterVisitor);
            if(getInstrumentDo()) 
                externalCalls = counterVisitor.getAllMethodCall();
            else
                externalCalls = new ArrayList();

            if(externalCalls!= null && externalCalls.size() != 0)
                needMiddle = true;
        
        counterVisitor.init();
        node.getBody().accept(counterVisitor);
        externalCalls = counterVisitor.getAllMethodCall();
        if(externalCalls!= null && externalCalls.size() != 0)
            needMiddle = true;
        
        return needMiddle;

        
    }


    public boolean visit(DoStatement node) {

        Expression e = node.getExpression();
        counterVisitor.init();
        e.accept(counterVisitor);
        // Only the condition decides whether this do loop is a real action.
        if (counterVisitor.isRealAction()){
            List externalCalls = null;
            if(getInstrumentDo()) 
                externalCalls = counterVisitor.getAllMethodCall();
            else
                externalCalls = new ArrayList();
            if(toAnalyzeDo(node)){
                callerExtractor.analyze(node, externalCalls);

                // Generate the post-test
                acceptChild(this, node.getBody());
                // Body first, then midAnalyze, then the condition, matching the order a do loop
                // runs in. Returning false keeps the default traversal from repeating them.
                callerExtractor.midAnalyze(node);
                acceptChild(this, node.getExpression());
                return false;
            }
        } else
            callerExtractor.remove(node,counterVisitor.getAllMethodCall());
            
        return true;
    }
    
    public void endVisit(DoStatement node){
        
        Expression e = node.getExpression();
        counterVisitor.init();
        e.accept(counterVisitor);
        if (counterVisitor.isRealAction()){
            if(toAnalyzeDo(node))
                callerExtractor.endAnalyze(node);
        }            
    }
       
    public boolean visit(SwitchStatement node) {

        // The switch expression is examined only when its option is on; otherwise the statement is
        // just traversed.
        if(getInstrumentSwitch()){
            Expression e = node.getExpression();
            counterVisitor.init();
            e.accept(counterVisitor);
            if (counterVisitor.isRealAction()){
                List externalCalls = counterVisitor.getAllMethodCall();
                if(externalCalls != null && externalCalls.size() != 0)
                    callerExtractor.analyze(node, externalCalls);
            } else
                callerExtractor.remove(node,counterVisitor.getAllMethodCall());
        }        
        return true;
    }
    
    public void endVisit(SwitchStatement node){

        if(getInstrumentSwitch()){
            Expression e = node.getExpression();
            counterVisitor.init();
            e.accept(counterVisitor);
            // endAnalyze follows a real-action expression even when the call list was empty and
            // visit skipped analyze.
            if (counterVisitor.isRealAction()){
                callerExtractor.endAnalyze(node);
            }
        }            
    }

	
	   
    public boolean visit(SynchronizedStatement node) {

        // Same handling as switch, gated by the synchronized option.
        if(getInstrumentSynchronized()){
            Expression e = node.getExpression();
            counterVisitor.init();
            e.accept(counterVisitor);
            if (counterVisitor.isRealAction()){
                List externalCalls = counterVisitor.getAllMethodCall();
                if(externalCalls != null && externalCalls.size() != 0)
                    callerExtractor.analyze(node, externalCalls);
            } else
                callerExtractor.remove(node,counterVisitor.getAllMethodCall());
        }        
        return true;
    }
    
    public void endVisit(SynchronizedStatement node){

        if(getInstrumentSynchronized()){
            Expression e = node.getExpression();
            counterVisitor.init();
            e.accept(counterVisitor);
            if (counterVisitor.isRealAction()){
                callerExtractor.endAnalyze(node);
            }
        }            
    }


	   
    /**
     * Asserts have no endVisit, so they get analyze or remove but never endAnalyze.
     */
    public boolean visit(AssertStatement node) {
        if(getInstrumentAssert()){
            Expression e = node.getExpression();
            counterVisitor.init();
            e.accept(counterVisitor);
            if (counterVisitor.isRealAction()){
                List externalCalls = counterVisitor.getAllMethodCall();
                if(externalCalls != null && externalCalls.size() != 0)
                    callerExtractor.analyze(node, externalCalls);
            } else
                callerExtractor.remove(node,counterVisitor.getAllMethodCall());
        }        
        return true;
    }

}
