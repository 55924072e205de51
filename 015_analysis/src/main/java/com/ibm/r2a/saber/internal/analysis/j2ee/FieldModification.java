package com.ibm.r2a.saber.internal.analysis.j2ee;

import com.ibm.r2a.saber.internal.analysis.SaberAnalysisObserver;
import com.ibm.r2a.saber.internal.analysis.general.MethodAnalysisBase;
import com.ibm.r2a.saber.internal.analysis.org.ObjRefGraph;
import com.ibm.r2a.saber.internal.analysis.org.ObjRefNode;
import com.ibm.r2a.saber.internal.analysis.report.reporters.ReporterHelper;
import com.ibm.r2a.saber.internal.analysis.rules.Rule;
import com.ibm.r2a.saber.internal.engine.callgraph.CGCallSite;
import com.ibm.r2a.saber.internal.engine.callgraph.CallGraph;
import com.ibm.r2a.saber.internal.engine.cg.FullPutRef;
import com.ibm.r2a.saber.internal.engine.cs.JCSClass;
import com.ibm.r2a.saber.internal.engine.cs.JCSClassLoader;
import com.ibm.r2a.saber.internal.engine.cs.JCSField;
import com.ibm.r2a.saber.internal.engine.cs.JCSMethod;
import com.ibm.r2a.saber.internal.engine.cs.types.TypeNewSite;
import com.ibm.r2a.saber.internal.engine.main.AnalysisObserver;
import com.ibm.r2a.saber.internal.engine.util.JCSSys;
import com.ibm.r2a.saber.internal.exception.SaberException;
import com.ibm.r2a.saber.internal.plugin.MessageConstants;
import com.ibm.r2a.saber.internal.plugin.SaberValidatorPlugin;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Analysis engine for J2EE FieldModification
 * 
 * The Servlet instance is constructed during deployment, after
 * the servlet’s init method has been invoked, the Web container
 * marks the instance as available for handling client requests.
 * From that point on, the container invokes the instance’s service
 * method on any Service requests whose Service request corresponds
 * to that instance's servlet definition. Note that, even though the
 * Web container may be processing several client requests concurrently,
 * there can only be a single instance handling http requests at a time.
 * The http requests (the implementation of service) should not 
 * initialize any new instance fields of the servlet class, except
 * for the simplest of temporary fields. This means that all the 
 * temporary information holders need to be local in all the call trees
 * rooted at the doGet and the doPost of a servlet
 */
public class FieldModification extends SaberAnalysisObserver {

    public static int   minSeverity          = 3;

    private JCSClass servletClass      = null;				
    private static final String servletClassName = "javax.servlet.Servlet";
    
	private JCSClassLoader appLoader;
	
	private List includedMethods = new LinkedList();
	private FieldModFilter fieldModFilter;
	
	// Store rule information
 	private Rule fieldWriterRule;
    
	/**
	 * Gives back the writes to report for a field. If every write lies in one synchronized method,
	 * or in the matching initializer (clinit for static fields, init for instance fields), the
	 * result is empty. Otherwise all writes are returned, protected ones included.
	 */
	private Iterator filterFullputRefsForSync(
		Iterator refs,
		JCSField field) {
		if (refs.hasNext() == false) {
			return refs;
		}
		JCSMethod targetSyncMethod = null;
		Set failedSyncAttempts = new HashSet();
		Set validFPRs = new HashSet();
		while (refs.hasNext()) {
			FullPutRef ref = (FullPutRef) refs.next();
			CGCallSite site = ref.getCGCallSite();
			JCSMethod method = site.getMethod();
			if (method.isSynchronized()) {
				// The first synchronized method seen becomes the only accepted one. Its first
				// write is added here and again below, which the set deduplicates. Writes from any
				// other synchronized method fail.
				if (targetSyncMethod == null) {
					targetSyncMethod = method;
					validFPRs.add(ref);
				}
				if (targetSyncMethod != null
					&& method == targetSyncMethod) {
					validFPRs.add(ref);
				} else {
					failedSyncAttempts.add(ref);
				}
			} else {
				if ((method.isClinit() && field.isStatic())
					|| (method.isInit() && !field.isStatic())) {
					validFPRs.add(ref);
				} else {
					failedSyncAttempts.add(ref);
				}
			}
		}
		if (!failedSyncAttempts.isEmpty()) {
			// Some writes are unprotected: return every write,
			// the protected ones included.
			failedSyncAttempts.addAll(validFPRs);
		}
		return failedSyncAttempts.iterator();
	}

	/**
	 * Fills roots with the unfiltered static-field nodes and the instance-field nodes of Servlet
	 * objects that are receivers at the root call sites, then returns the graph.
	 */
	private ObjRefGraph getRootORGNodes(CallGraph cg, Set roots) {
		ObjRefGraph retVal = ObjRefGraph.getORG(cg);
		// Step 1: Add all Static fields to the roots
		Iterator filteredFieldIter = retVal.getClassToSTFMap().values().iterator();
		while (filteredFieldIter.hasNext() ) {
			Collection filteredFieldNodes = (Collection)(filteredFieldIter.next());
			Iterator froIter = filteredFieldNodes.iterator();
			while (froIter.hasNext()) {
				ObjRefNode obj = (ObjRefNode)froIter.next();
				if (fieldModFilter.shouldFilter(obj)) {
					continue;
				}
				roots.add(obj);
			}
		}
		// Step 2: Add fields of servlet objects received at the root call sites
 		Iterator callSiteIter = MethodAnalysisBase.getRootNodes().iterator();
 		Map class2TFMap = retVal.getClassToTMap();
		while (callSiteIter.hasNext()) {
			CGCallSite site = (CGCallSite)callSiteIter.next();
			Set recvrTypes = site.getReceiverSet();
			Iterator recvrIter = recvrTypes.iterator();
			while (recvrIter.hasNext()) {
				TypeNewSite typeVal = (TypeNewSite) recvrIter.next();
				JCSClass t = typeVal.getTypeClass();

				// add allocations for the servlet class
				// to the roots
				if (!servletClass.isAssignableFrom(t)) {
					continue;
				}
				Set txfSet = (Set)class2TFMap.get(t);
				// An allocated servlet type with no instance-field nodes is logged and skipped,
				// not treated as an error.
				if (txfSet == null) {
					JCSSys.out("No txfs found for : " + t.getName());
					continue;
				}
				Iterator txfIter = txfSet.iterator();
				while (txfIter.hasNext()) {
					ObjRefNode tNode = (ObjRefNode)txfIter.next();
					if (fieldModFilter.shouldFilter(tNode)) {
						continue;
					}
					roots.add(tNode);
				}
			}
		}
		return retVal;
	}

	/**
	 * Tells whether or not the algorithm should include this method
	 * @param m the JCSMethod to be consider
	 * @return boolean value which tells whether the algorithm should include this method
	 */
	public boolean includeMethod(JCSMethod m) {
		String sig = m.getShortSig();
		// Matches exact short signatures, so overloads with other parameter types are excluded.
		if(!(sig.equals("doGet(Ljavax.servlet.http.HttpServletRequest;Ljavax.servlet.http.HttpServletResponse;)V")
			|| sig.equals("doPost(Ljavax.servlet.http.HttpServletRequest;Ljavax.servlet.http.HttpServletResponse;)V")
			|| sig.equals("service(Ljavax.servlet.ServletRequest;Ljavax.servlet.ServletResponse;)V")
			|| sig.equals("service(Ljavax.servlet.http.HttpServletRequest;Ljavax.servlet.http.HttpServletResponse;)V"))) {
			/* Does not qualify for any of the 4 methods that this algorithm checks for */
			return false;
		}
		return true;
	}

    public void visitUncaughtException(Exception exception, AnalysisObserver ob)
    {
        String msgId = "EXC_TERM_AO";

        final String msgMsg;
        msgMsg = SaberValidatorPlugin.getPlugin().getString(MessageConstants.class, msgId, new Object[]{ob.getId()});

        // Same rule as Swallowed: only this class or its superclasses trigger reporting; any other
        // exception type is wrapped in a SaberException.
        if (ob.getClass().isAssignableFrom(this.getClass()))
        {
            ReporterHelper.reportErrors(exception instanceof SaberException ? (SaberException) exception : new SaberException(exception.getMessage(), exception), msgMsg);
        }
    }
    
}
