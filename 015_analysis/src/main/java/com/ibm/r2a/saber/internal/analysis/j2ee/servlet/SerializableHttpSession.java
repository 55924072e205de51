package com.ibm.r2a.saber.internal.analysis.j2ee.servlet;

import com.ibm.r2a.saber.internal.analysis.SaberAnalysisObserver;
import com.ibm.r2a.saber.internal.analysis.org.ObjRefEdge;
import com.ibm.r2a.saber.internal.analysis.org.ObjRefNode;
import com.ibm.r2a.saber.internal.analysis.report.reporters.ReporterHelper;
import com.ibm.r2a.saber.internal.analysis.rules.Rule;
import com.ibm.r2a.saber.internal.engine.callgraph.CGCallSite;
import com.ibm.r2a.saber.internal.engine.cs.JCSField;
import com.ibm.r2a.saber.internal.engine.cs.JCSMethod;
import com.ibm.r2a.saber.internal.engine.main.AnalysisObserver;
import com.ibm.r2a.saber.internal.exception.SaberException;
import com.ibm.r2a.saber.internal.plugin.SaberValidatorPlugin;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import com.ibm.r2a.saber.internal.plugin.MessageConstants;

/**
 * Perform static analysis and report defects for http sessions.
 */
public class SerializableHttpSession extends SaberAnalysisObserver {

	private static String serializableName = "java.io.Serializable";
	private static String httpSessionField = "attributeValues";  //look for this field to find sessionRoots.
	private static String httpSessionClass =
	"com.ibm.r2a.saber.internal.engine.roots.servletdf.HttpSessionDF";
	private SessionFilter sessionFilter = null;
	private Rule sessionRule = null;
	public static int minSeverity = 3;

	private Map problemFields;
	private Map putRefToTypes;

	private ObjRefNode sessionRoot;

	/**
	 * Returns true as soon as any predecessor's method is judged infrastructure; false when there
	 * are no predecessors or none qualifies.
	 */
	private boolean isInfrastructureDefect(CGCallSite callSite){
		JCSMethod currentMethod = callSite.getMethod();
		// Called first so that dataFlowLoader is set before the class loader comparison below.
		getDataFlowLoader();
		// if this method is outside the data flow loader, check it directly,
		// otherwise check its predecessor(s)
		if(currentMethod.getClassLoader()!= dataFlowLoader){
			return isInfrastructureDefect(currentMethod);
		} else {
			boolean isInfra = false;
			Iterator predNodeIter = callSite.getPredNodeIter();
			while(predNodeIter.hasNext()){
				CGCallSite predNode = (CGCallSite)predNodeIter.next();
				isInfra = isInfrastructureDefect(predNode.getMethod());
				if(isInfra){
					return isInfra;
				}
			}
			return isInfra;
		}
	}

	/**
	 * Walks predecessor edges backwards from a node, marking every node on the way as a problem
	 * node; addedNodes stops cycles and repeat visits.
	 */
	private void addProblemNodesToFilter(ObjRefNode node, Set addedNodes){
		if (addedNodes.contains(node))
			return;
		addedNodes.add(node);

		sessionFilter.addProblemNode(node);
		// The session root ends the upward walk, so nothing above the session is marked.
		if(node == sessionRoot) {
			return;
		}

		Set preds = (Set)node.getPreds();
		if(preds == null)
			return;

		for(Iterator it=preds.iterator();it.hasNext();){
			ObjRefEdge ore = (ObjRefEdge)it.next();
			ObjRefNode orn = (ObjRefNode)ore.getFromNode();
			addProblemNodesToFilter( orn , addedNodes);
		}
	}


	/**
	 * Stops at the first attributeValues node whose subtree yields a session root; sessionRoot
	 * stays null if none does.
	 */
	private void findSessionRoot( Set allNodes){

		//We will find a root node
		for(Iterator nodeIter = allNodes.iterator();nodeIter.hasNext();){
			ObjRefNode orn = (ObjRefNode)nodeIter.next();

			// Assumes every node has a non-null field here; a null field would throw.
			if(orn.getField().getShortName().equals(httpSessionField)) {
				findSessionTxF( orn );
			}
			if(sessionRoot!=null)
				break;
		}

	}

	/**
	 * Depth-first search that sets sessionRoot on a matching node; the return value of the
	 * recursive calls is ignored, so callers must read sessionRoot.
	 */
	private ObjRefNode findSessionTxF(ObjRefNode currentNode){
		JCSField field = currentNode.getField();

		if(field!=null && field.getLongName().equals("java.lang.Object[].+Component+") ) {
			sessionRoot = currentNode;
			return currentNode;
		}

		// Leaf node with no successors ends this branch.
		if(currentNode.getSuccs()==null) {
			return null;
		}
		// There is no visited set, so a cycle in the successor graph would recurse without end.
		for(Iterator it=currentNode.getSuccs().iterator();it.hasNext();){
			ObjRefEdge orf = (ObjRefEdge)it.next();
			ObjRefNode orn = (ObjRefNode)orf.getToNode();
			findSessionTxF(orn);
		}
		return null;
	}

	/**
	* Reports the uncaught exception when the observer is of this class.
	* @param e The exception that was caught.
	* @param observer The observer that triggered the exception.
	*/
	public void visitUncaughtException( Exception e , AnalysisObserver observer )
	{
		String propValue = SaberValidatorPlugin.getPlugin().getString(MessageConstants.class, "EXC_TERM_AO", new Object[] {observer.getId()});
		// Reports only when this class is the observer's class or a subclass of it; any other
		// exception type is wrapped in a SaberException.
		if( observer.getClass().isAssignableFrom(getClass()) ) {
			ReporterHelper.reportErrors(e instanceof SaberException ? (SaberException)e : new SaberException(e.getMessage(), e), propValue);
		}
	}
}
