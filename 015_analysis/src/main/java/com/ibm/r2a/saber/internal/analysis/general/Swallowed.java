/*
 * Finds catch handlers in application methods whose blocks hold no program point found by either
 * InstructionMap and no block of type index 3, and reports each one as a match for the rule at
 * minSeverity. visitPostClassLoadersBuild drives the pass: initialize sets ruleId, then each
 * declared method of every non-synthesized, non-JSP class in the target loader goes to
 * checkNoThrowsAndCalls. That method builds the normal-flow block set, getExceptionBbMap maps each
 * typed handler to its block closure, and checkSwallowedExceptions filters those sets and calls
 * createAndAddLineMessage. Matches collect in the inherited msgsList and are reported together
 * once the scan ends.
 */
package com.ibm.r2a.saber.internal.analysis.general;

import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.rules.saber.ISaberRuleWrapper;
import com.ibm.r2a.saber.internal.analysis.SaberAnalysisObserver;
import com.ibm.r2a.saber.internal.analysis.report.reporters.ReporterHelper;
import com.ibm.r2a.saber.internal.analysis.report.reporters.ReporterUtility;
import com.ibm.r2a.saber.internal.analysis.rules.RuleConstants;
import com.ibm.r2a.saber.internal.engine.analysis.util.InstructionMap;
import com.ibm.r2a.saber.internal.engine.analysis.util.graph.BasicBlockClosure;
import com.ibm.r2a.saber.internal.engine.cs.JCSBasicBlock;
import com.ibm.r2a.saber.internal.engine.cs.JCSClass;
import com.ibm.r2a.saber.internal.engine.cs.JCSClassLoader;
import com.ibm.r2a.saber.internal.engine.cs.JCSExceptionHandler;
import com.ibm.r2a.saber.internal.engine.cs.JCSMethod;
import com.ibm.r2a.saber.internal.engine.main.AnalysisObserver;
import com.ibm.r2a.saber.internal.engine.util.ClassUtil;
import com.ibm.r2a.saber.internal.engine.util.JCSSys;
import com.ibm.r2a.saber.internal.exception.SaberException;
import com.ibm.r2a.saber.internal.plugin.SaberValidatorPlugin;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Analysis engine for Swallowed exceptions
 * The purpose of this analysis is to identify empty exception handlers.
 */
public class Swallowed extends SaberAnalysisObserver implements
        RuleConstants {
    /**
     * Name passed to JCSClassLoader.getLoader to pick the loader whose classes are scanned; being
     * public and non-final, it can be changed before the analysis runs.
     */
    public static String targetClassLoader    = "Application";                                                                                                                              //$NON-NLS-1$
    private static final String copyright     = "Copyright (c) 2000-2004 Example Corp. Licensed Program Material. All Rights Reserved."; //$NON-NLS-1$

    // Store rule information
    private String ruleId;
    private String ruleType;

    /**
     * Classes whose handlers are never reported; createAndAddLineMessage checks each method's
     * declaring class against it, and initialize replaces it with a new empty set on each run.
     */
    private Set    ignoreClasses;         // Don't report ANY errors for these
    // classes

    private int    minSeverity = 4;


    /**
     * Must run before any method is checked, because createAndAddLineMessage tags every match with
     * ruleId. The rule is the first one returned for minSeverity; a count other than one is only
     * logged, not rejected.
     */
    private void initialize() {

        // There should only be one rule corresponding to this severity
        Set ISaberRuleWrappers = getRulesBySeverity(minSeverity);
        if (ISaberRuleWrappers.size() != 1) {
            JCSSys.out("Swallowed() incorrect rule specification in rule doc"); //$NON-NLS-1$
        }
        Iterator rIter = ISaberRuleWrappers.iterator();
        ISaberRuleWrapper r = (ISaberRuleWrapper) rIter.next();
        ruleId = r.getName();

        ignoreClasses = new HashSet();
    }

    public Swallowed() {
        super();
    }

    /**
     * Entry point for the pass, called once the class loaders are built; it scans first and then
     * reports everything collected in msgsList, so no match is reported until all classes are
     * processed.
     */
    public void visitPostClassLoadersBuild() {
        this.logAnalysisStart("Swallowed - Looking for swallowed exceptions.  Pass 1 of 2"); //$NON-NLS-1$

        //
        // 1. Initialization
        //
        initialize();
        if (JCSSys.isTracing()) {
            JCSSys.out("Swallowed - starting analysis"); //$NON-NLS-1$
        }
        //
        // 2 Perform the analysis on user defined code
        //
        JCSClassLoader theSideArmLoader = JCSClassLoader
                .getLoader(targetClassLoader);
        Iterator iter = theSideArmLoader.getClasses();
        // The null checks below let either JSP base class be missing from the loader; a class
        // assignable to either one is left out of the scan.
        JCSClass httpJspBaseClass    = ClassUtil.findClass(
                        "org.apache.jasper.runtime.HttpJspBase", theSideArmLoader); //$NON-NLS-1$
        JCSClass httpJspBaseWASClass = ClassUtil
                .findClass(
                        "com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase", theSideArmLoader); //$NON-NLS-1$

        while (iter.hasNext()) {
            JCSClass jcsClass = (JCSClass) iter.next();
            // Synthesized classes and, below, synthesized methods are skipped;
            // checkNoThrowsAndCalls repeats the method check on its own.
            if (jcsClass.isSynthesized()) {
                continue;
            }

            // JSP classes are not scanned.
            if (httpJspBaseClass != null
                    && httpJspBaseClass.isAssignableFrom(jcsClass)) {
                continue;
            }

            // JSP classes are not scanned.
            if (httpJspBaseWASClass != null
                    && httpJspBaseWASClass.isAssignableFrom(jcsClass)) {
                continue;
            }
            // for each class
            if (JCSSys.isTracing()) {
                JCSSys.out("Swallowed processing: " + jcsClass.getName()); //$NON-NLS-1$
            }
            Iterator declaredMethods = jcsClass.getDeclaredMethods();
            while (declaredMethods.hasNext()) {
                JCSMethod m = (JCSMethod) declaredMethods.next();

                if (m.isSynthesized()) {
                    continue;
                }

                // Findings reach msgsList through createAndAddLineMessage as a side effect of this
                // call.
                checkNoThrowsAndCalls(m);
            }
        }

        // Process messages


        if (!msgsList.isEmpty()) {
            // Each match is reported in list order, which is the order in which handlers were
            // flagged.
            Iterator vMsgIter =  msgsList.iterator();
            while (vMsgIter.hasNext()) {
                IMatch thismatch = (IMatch) (vMsgIter.next());
                ReporterHelper.reportMessage(thismatch);
            }
        } else {
            if (JCSSys.isTracing()) {
                JCSSys.out("Swallowed Exceptions msgsList is empty"); //$NON-NLS-1$
            }
        }



        // perform finialization tasks
        //

        this.logAnalysisEnd("Swallowed - Looking for swallowed exceptions.  Pass 1 of 2"); //$NON-NLS-1$


    }

    /**
     * Returns the handlers flagged in min, or an empty set when min is abstract, synthesized,
     * declared in an interface, has no handlers, has no basic blocks, or has no normal-flow
     * blocks.
     */
    private Set checkNoThrowsAndCalls(JCSMethod min) {

        Map exceptionHandler2Bbs;

        // skip over abstract and system-generated methods,
        // along with methods declared in interfaces.
        if (min.isAbstract() || min.isSynthesized()
                || min.getDeclaringClass().isInterface()) {
            return new HashSet();
        }

        // if it doesn't have any handlers initialized, then lets move on!
        if (JCSSys.isTracing()) {
            JCSSys.out("Swallowed: Checking method: " + min.getLongSig()); //$NON-NLS-1$
        }
        // This iterator only tests for emptiness; the later steps each ask min for a new one.
        Iterator exIter = min.getExceptionHandlers();
        if (!exIter.hasNext()) {
            if (JCSSys.isTracing()) {
                JCSSys.out("No handlers in method: " + min.getLongSig()); //$NON-NLS-1$
            }
            return new HashSet();
        }
        JCSBasicBlock[] bbs = min.getBasicBlocks();
        if (bbs == null) {
            com.ibm.r2a.saber.internal.engine.debug.JCSLog
                    .out("Swallowed: No basic blocks for " + min.getLongSig()); //$NON-NLS-1$
            return new HashSet();
        }
        // Closure starting from the entry block bbs[0]; it is passed on to getExceptionBbMap, so
        // every handler's block set is computed against it.
        Set normalBasicBlocks = BasicBlockClosure.simpleBasicBlockClosureSet(min, bbs[0], true);
        if (normalBasicBlocks.isEmpty()) {
            // if the method is native, there is no need to report
            // the error
            if (!min.isNative()) {
                com.ibm.r2a.saber.internal.engine.debug.JCSLog
                        .out("no normal bbs in method: " + min.getLongSig()); //$NON-NLS-1$

                JCSSys
                        .out("no normal bbs in method: " + min.getLongSig()); //$NON-NLS-1$
            }
            return new HashSet();
        }

        if (JCSSys.isTracing()) {
            JCSSys.err("Normal bbs: "); //$NON-NLS-1$
            printBasicBlocks(normalBasicBlocks, min);
        }

        exceptionHandler2Bbs = getExceptionBbMap(min, normalBasicBlocks);

        if (JCSSys.isTracing()) {
            for (Iterator iter = min.getExceptionHandlers(); iter.hasNext();) {
                JCSExceptionHandler handler = (JCSExceptionHandler) iter
                        .next();
                // Handlers that getExceptionBbMap skipped, either finally clauses or ones with no
                // start block, have no entry, so get returns null here.
                HashSet currentHandlerBbs = (HashSet) exceptionHandler2Bbs
                        .get(handler);
                if (currentHandlerBbs == null) {
                    JCSSys.err("no basic blocks in handler"); //$NON-NLS-1$
                    continue;
                }
                JCSSys.err("Handler bbs: "); //$NON-NLS-1$
                printBasicBlocks(currentHandlerBbs, min);
            }
        }

        return checkSwallowedExceptions(min, exceptionHandler2Bbs);
    }

    /**
     * Prints the array indices of min's blocks that are in bbsSet, in array order; for a set
     * holding blocks 0, 2 and 5 it prints " 0", " 2", " 5" and then a lone space as a separator.
     */
    private void printBasicBlocks(Set bbsSet, JCSMethod min) {
        JCSBasicBlock[] allBbs = min.getBasicBlocks();
        for (int i = 0; i < allBbs.length; i++) {
            if (bbsSet.contains(allBbs[i])) {
                JCSSys.out(" " + i); //$NON-NLS-1$
            }
        }
        JCSSys.out(" "); //$NON-NLS-1$
    }

    /**
     * Returns a mapping from exception handler to the entire body of that
     * handler's basic block.
     */
    private Map getExceptionBbMap(JCSMethod min, Set normalBbs) {
        Map exceptionHandler2Bbs = new HashMap();
        for (Iterator iter = min.getExceptionHandlers(); iter.hasNext();) {
            JCSExceptionHandler handler = (JCSExceptionHandler) iter
                    .next();
            // Ignore all "finally" clauses.
            if (handler.getTypeName() == null) {
                continue;
            }
            int handlerPc = handler.getHandler();
            // Only an exact match on a block's start PC counts; if none is found, the handler is
            // logged to both outputs and left out of the map.
            JCSBasicBlock handlerBb = getBasicBlock(handlerPc, min);
            if (handlerBb == null) {
                String msg = "No start basic block at PC " + handlerPc
                        + " in method " + min.getLongSig(); //$NON-NLS-1$ //$NON-NLS-2$
                JCSSys.err(msg);
                com.ibm.r2a.saber.internal.engine.debug.JCSLog.out(msg);
                continue;
            }
            // Keyed by the handler object itself, so each handler gets one entry; the set is the
            // closure from its start block, computed with the normal-flow blocks as input.
            Set bbs = BasicBlockClosure.exceptionBasicBlockClosureSet(
                    min, handlerBb, false, normalBbs);
            exceptionHandler2Bbs.put(handler, bbs);
        }

        return exceptionHandler2Bbs;
    }

    /**
     * Linear scan for the block whose start PC equals i; for blocks starting at 0, 8 and 14, i =
     * 14 returns the third block, while i = 9 returns null because a PC inside a block does not
     * match.
     */
    private JCSBasicBlock getBasicBlock(int i, JCSMethod m) {

        JCSBasicBlock[] jBBs = m.getBasicBlocks();
        if (jBBs == null) {
            JCSSys
                    .err("Something's wrong!!! No Basic Blocks?"); //$NON-NLS-1$
            return null;
        }

        for (int x = 0; x < jBBs.length; x++) {
            JCSBasicBlock b = jBBs[x];
            if (b.getStartPC() == i) {
                return b;
            }
        }

        return null;
    }

    private Set checkSwallowedExceptions(JCSMethod min, Map exceptionHandler2Bbs) {
        Set possibleSwalledExceptionHandlers = new HashSet();
        // Both maps are built once per method and reused for every handler below.
        InstructionMap returnMap = new InstructionMap(min,
                12);
        InstructionMap gotoMap = new InstructionMap(min, 3);

        for (Iterator exceptionHandler2BbsEntries = exceptionHandler2Bbs
                .entrySet().iterator(); exceptionHandler2BbsEntries.hasNext();) {
            Map.Entry possibleThrow = (Map.Entry) exceptionHandler2BbsEntries
                    .next();
            // Each check below gets its own iterator over the same block set, because an iterator
            // cannot be restarted once walked.
            Iterator handlerIter = ((Set) possibleThrow.getValue()).iterator();
            Iterator handlerIter2 = ((Set) possibleThrow.getValue())
                    .iterator();
            Iterator handlerIter3 = ((Set) possibleThrow.getValue())
                    .iterator();
            // A handler whose blocks contain any program point from either map is not flagged.
            if (returnMap.getProgramPoints(handlerIter).hasNext()
                    || gotoMap.getProgramPoints(handlerIter2).hasNext()) {
                continue;
            }
            boolean hasReturnRethrow = false;

            while (handlerIter3.hasNext()) {
                JCSBasicBlock possibleThrowBb = (JCSBasicBlock) handlerIter3
                        .next();
                // A block of type index 3 anywhere in the handler also keeps it from being
                // flagged; the loop stops at the first one.
                if (possibleThrowBb.getBlockTypeIndex() == 3) {
                    hasReturnRethrow = true;
                    break;
                }
            }

            if (hasReturnRethrow) {
                continue;
            }

            JCSExceptionHandler handler = (JCSExceptionHandler) possibleThrow
                    .getKey();
            // This depends only on the method, not on the handler, so when a method is judged an
            // infrastructure defect, none of its handlers is flagged.
            if (isInfrastructureDefect(min)) {
                continue;
            }

            createAndAddLineMessage(min, handler);

            if (JCSSys.isTracing()) {
                JCSSys.out("Swallowed - Found an empty exception handler");
            }
            // Added even when createAndAddLineMessage skipped the report because the class is in
            // ignoreClasses.
            possibleSwalledExceptionHandlers.add(handler);
        }

        return possibleSwalledExceptionHandlers;
    }



    /**
     * Reports at the source line of the handler's start PC, as a match for ruleId built from
     * getAllMatches; the match is only queued in msgsList, and visitPostClassLoadersBuild reports
     * it after the scan.
     */
    private void createAndAddLineMessage(JCSMethod min,
                                         JCSExceptionHandler handler) {
        if (ignoreClasses.contains(min.getDeclaringClass())) {
            if (JCSSys.isTracing()) {
                JCSSys.out("Swallowed - ignoring an exception for class: " + min.getClass().getName()); //$NON-NLS-1$
            }
            return;
        }
        int lineNo = min.getSourceLineNumber(handler.getHandler());
        IMatch thismatch = ReporterUtility.createMatch(getAllMatches(), ruleId);
        ReporterUtility.addSummary(thismatch, min).setLineNumber(lineNo);

        msgsList.add(thismatch);
    }


    // utility methods /////////////////////////////////////////////

    public void visitUncaughtException(Exception exception,
                                       AnalysisObserver analysisObserver) {
        String msgId = "EXC_TERM_AO"; //$NON-NLS-1$

        final String msgMsg;

        // The message names the failing observer through its id.
        msgMsg = SaberValidatorPlugin
                .getPlugin()
                .getString(
                        com.ibm.r2a.saber.internal.plugin.MessageConstants.class,
                        msgId,
                        new Object[]{analysisObserver.getId()});

        // Reports only when the failing observer's class is this class or a superclass of it; any
        // other exception type is wrapped in a SaberException.
        if (analysisObserver.getClass().isAssignableFrom(this.getClass())) {
            ReporterHelper.reportErrors(exception instanceof SaberException ? (SaberException) exception : new SaberException(exception.getMessage(), exception), msgMsg);
        }
    }




}
