/*
 * Writes a coverage report listing the classes of the "Application" class loader. It splits them
 * into those that declare at least one method from any root subgraph in MethodAnalysisBase and
 * those that do not. visitCallGraphAnalysis sets appLoader first, and both class-gathering helpers
 * iterate that loader afterwards. The report is a summary line followed by one line per referenced
 * class and then one line per unreferenced class.
 */
package com.ibm.r2a.saber.internal.analysis.general;

import com.ibm.r2a.saber.internal.analysis.SaberAnalysisObserver;
import com.ibm.r2a.saber.internal.analysis.report.reporters.ReporterHelper;
import com.ibm.r2a.saber.internal.engine.callgraph.CallGraph;
import com.ibm.r2a.saber.internal.engine.cs.JCSClass;
import com.ibm.r2a.saber.internal.engine.cs.JCSClassLoader;
import com.ibm.r2a.saber.internal.engine.cs.JCSMethod;
import com.ibm.r2a.saber.internal.engine.debug.JCSLog;
import com.ibm.r2a.saber.internal.engine.main.AnalysisObserver;
import com.ibm.r2a.saber.internal.engine.roots.RootGeneratorBase;
import com.ibm.r2a.saber.internal.engine.util.JCSSys;
import com.ibm.r2a.saber.internal.engine.util.SigUtil;
import com.ibm.r2a.saber.internal.exception.SaberException;
import com.ibm.r2a.saber.internal.plugin.MessageConstants;
import com.ibm.r2a.saber.internal.plugin.SaberValidatorPlugin;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

public class CodeCoverage extends SaberAnalysisObserver {
    /**
     * Set at the start of every visitCallGraphAnalysis; both getReferencedClasses and
     * getUnreferencedClasses read it and depend on it being set.
     */
    private JCSClassLoader appLoader;

    /**
     * Deliberately empty; this analysis reads no configuration.
     */
    public void visitPostConfigFile(Properties config, Properties internal){
    }

    /**
     * If the path exists as a plain file, the problem is only logged and nothing is created.
     * Otherwise a missing directory is created together with any missing parents.
     */
    private void createReportDirectory(String dirName) {
        File dir = new File(dirName);
        if(dir.exists() && ! dir.isDirectory()) {
            JCSSys.out("Problem - CodeCoverage.createReportDirectory() - report directory references an existing file");
        }
        else {
            if(! dir.exists()) {
                JCSSys.out("creating report directory: " + dirName);
                dir.mkdirs();
            }
        }

    }
    /**
     * A missing application loader aborts with SaberException, whose cause is an
     * IllegalStateException carrying the same message.
     */
    public void visitCallGraphAnalysis(CallGraph callgraph, RootGeneratorBase rootGen,
                                       Properties roots_config, String msgtag) {
        logAnalysisStart("CodeCoverage - Finding out how much of the code was analyzed");
        appLoader = JCSClassLoader.getLoader("Application");
        if(appLoader == null) {
            throw new SaberException(SaberValidatorPlugin.getPlugin().getString(
                MessageConstants.class,"CodeCoverage.0"),
                  new IllegalStateException(SaberValidatorPlugin.getPlugin().getString(
                MessageConstants.class,"CodeCoverage.0")));
        }

        String reportFileName = "CodeCoverage.txt";
        JCSSys.out("CodeCoverage - reportFileName: "+reportFileName);

        JCSLog log = new JCSLog(reportFileName);

        // These are the methods which have been analyzed.
        Set allAnalyzedMethods = new HashSet();
        // Each value in the root subgraph map is a Set of methods. Their union removes duplicates
        // shared between roots.
        for (Iterator i = MethodAnalysisBase.getRootSubgraphMethods().values().iterator(); i.hasNext();) {
            allAnalyzedMethods.addAll((Set)i.next());
        }

        Set referencedClasses = getReferencedClasses(allAnalyzedMethods);
        // Unreferenced classes are the loader's classes minus the referenced ones, so no class
        // appears in both lists.
        Set unreferencedClasses = getUnreferencedClasses(referencedClasses);

        // The total printed is referenced plus unreferenced. Referenced classes are the
        // application loader's classes that declare at least one analyzed method.
        reportSummary(log,  referencedClasses.size(), unreferencedClasses.size());
        reportReferencedClasses(log, referencedClasses);
        reportUnreferencedClasses(log, unreferencedClasses);

        // Closed only after all three sections have been written.
        log.close();
        logAnalysisEnd("CodeCoverage - Finding out how much of the code was analyzed");
        JCSSys.out("PROGRESS - CodeCoverage END");
    }

    private void reportReferencedClasses(JCSLog log, Set referencedClasses) {
        for (Iterator i = referencedClasses.iterator(); i.hasNext();) {
            JCSClass clazz = (JCSClass)i.next();
            log.output("Referenced Class: " + clazz.getLongName());
        }
    }

    private void reportUnreferencedClasses(JCSLog log, Set unreferencedClasses) {
        for (Iterator i = unreferencedClasses.iterator(); i.hasNext();) {
            JCSClass clazz = (JCSClass)i.next();
            log.output("Unreferenced Class: " + clazz.getLongName());
        }
    }

    private void reportSummary(JCSLog log, int referencedClassesCount, int unreferencedClassesCount) {
        // With 3 referenced and 5 unreferenced classes the line reads "Total classes: 8
        // referencedClasses: 3 unreferencedClasses: 5".
        log.output("Total classes: " + (referencedClassesCount + unreferencedClassesCount) +
                   " referencedClasses: " + referencedClassesCount + " unreferencedClasses: " + unreferencedClassesCount);
    }


    /**
     * Constructors print as the declaring class's short name followed by "( )". Other methods are
     * converted from their brief descriptor into readable form by SigUtil.
     */
    private String readableSig(JCSMethod method) {
        if (method.isInit())
            return method.getDeclaringClass().getShortName() + "( )";
        else
            return SigUtil.descriptorToReadable(SigUtil.getBriefSignature(method.getShortSig()));
    }

    /**
     * @param referencedClasses Set (JCSClass)
     * @return Set (JCSClass)
     */
    private Set getUnreferencedClasses(Set  referencedClasses) {
        Set unreferencedClasses = new HashSet();

        // Membership uses the set's equality checks on the JCSClass objects returned by the
        // loader.
        for(Iterator cls = appLoader.getClasses(); cls.hasNext();) {
            Object o =  cls.next();

            if(referencedClasses.contains(o)) continue;
            unreferencedClasses.add(o);
        }
        return unreferencedClasses;
    }
    /**
     * @param analyzedAppMethods Set (JCSMethod)
     * @return Set (JCSClass)
     */
    private Set getReferencedClasses(Set analyzedAppMethods) {
        Set referencedClasses = new HashSet();
        Set appClasses = new HashSet();
        // The loader's classes are copied into a set so each analyzed method can be checked
        // quickly. Methods declared in classes from other loaders are ignored.
        for(Iterator cls = appLoader.getClasses(); cls.hasNext();) {
            appClasses.add(cls.next());
        }

        for(Iterator method = analyzedAppMethods.iterator(); method.hasNext();) {
            JCSMethod m = (JCSMethod) method.next();
            JCSClass clsObj =  m.getDeclaringClass();

            if(appClasses.contains(clsObj)) referencedClasses.add(clsObj);
        }
        return referencedClasses;
    }

    /**
     * The message is built for every exception, but something is reported only when the observer's
     * class is this class or a supertype. Otherwise the exception is dropped silently, unlike the
     * fallback logging in BadStores.
     */
    public void visitUncaughtException(Exception e, AnalysisObserver observer) {
        String msg = SaberValidatorPlugin.getPlugin().getString(
                         MessageConstants.class,
                         "EXC_TERM_AO",
                         new Object[]{observer.getId()});
        if(observer.getClass().isAssignableFrom(getClass())) {
            if(e instanceof SaberException) {
                ReporterHelper.reportErrors(
                    (SaberException)e,
                    msg);
            } else {
                SaberValidatorPlugin.getPlugin().error(msg, e);
            }
        }
    }
}
