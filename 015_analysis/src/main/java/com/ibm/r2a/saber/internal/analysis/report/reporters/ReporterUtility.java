/*
 * Builds the report objects for analysis findings: one match per rule hit, summary links hung on
 * that match, and detail links nested under each summary. Callers first call createMatch and then
 * an addSummary overload. That overload turns a field, method, class or call site into a
 * control-flow link, nests the given detail links under it and appends it to the match. Detail
 * links come from the createDataFlowPath and createControlFlowPath builders. Every link is made in
 * createPath, which fills resource, class, method, field and line from the analysis model, and
 * matches, links and reasons all come from two shared static factories.
 */
package com.ibm.r2a.saber.internal.analysis.report.reporters;

import com.ibm.r2a.internal.engine.EngineFactory;
import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.engine.MatchStatus;
import com.ibm.r2a.internal.rules.saber.HasUnanticipatedSubclassesReason;
import com.ibm.r2a.internal.rules.saber.HasUncheckedFieldsReason;
import com.ibm.r2a.internal.rules.saber.ISaberMatchLink;
import com.ibm.r2a.internal.rules.saber.ImplementsIncompatibleMethodReason;
import com.ibm.r2a.internal.rules.saber.InheritsIncompatibleMethodReason;
import com.ibm.r2a.internal.rules.saber.InheritsSuspectMethodReason;
import com.ibm.r2a.internal.rules.saber.LinkTypeEnum;
import com.ibm.r2a.internal.rules.saber.SaberFactory;
import com.ibm.r2a.saber.internal.engine.callgraph.CGCallSite;
import com.ibm.r2a.saber.internal.engine.callgraph.CGEdge;
import com.ibm.r2a.saber.internal.engine.cg.FullPutRef;
import com.ibm.r2a.saber.internal.engine.cs.CallSite;
import com.ibm.r2a.saber.internal.engine.cs.JCSClass;
import com.ibm.r2a.saber.internal.engine.cs.JCSField;
import com.ibm.r2a.saber.internal.engine.cs.JCSMethod;

import java.util.List;

public final class ReporterUtility {

	/**
	 * Appends the new match to the caller's list before returning it, so the caller only has to
	 * attach summaries; every match starts with status UNRESOLVED.
	 */
	public static IMatch createMatch(List list, String ruleName) {
		IMatch match = matchFactory.createIMatch();
		match.setRuleName(ruleName);
		match.setStatus(MatchStatus.UNRESOLVED_LITERAL);
    	list.add(match);
    	return match;
	}
	
	public static void addSummary(IMatch match, ISaberMatchLink link) {
		match.getMatchLinks().add(link);
	}
	
	public static ISaberMatchLink addSummary(IMatch match, JCSField field, List pathsToProblem) {
		ISaberMatchLink link = createFieldPath(field, LinkTypeEnum.CONTROL_FLOW_LITERAL);
		addPaths(link, pathsToProblem);
		addSummary(match, link);
		return link;
	}
	public static ISaberMatchLink addSummary(IMatch match, JCSMethod method) {
		ISaberMatchLink link = createMethodPath(method, LinkTypeEnum.CONTROL_FLOW_LITERAL);
		addSummary(match, link);
		return link;
	}
	/**
	 * Summary for a class with its subclass links nested under it; a class link has no method or
	 * field and its line is 0.
	 */
	public static ISaberMatchLink addSummary(IMatch match, JCSClass jcsc, List subclasses) {
		ISaberMatchLink link = createClassPath(jcsc, LinkTypeEnum.CONTROL_FLOW_LITERAL);
		addPaths(link, subclasses);
		addSummary(match, link);
		return link;
	}
	/**
	 * The order matters: the summary first gets the reported method's declaration line, then
	 * setSummaryLineNumber replaces it with the first edge's line, so callEdges must not be empty.
	 */
	public static ISaberMatchLink addSummary(IMatch match, CGCallSite fullPutRef, List callEdges) {
		ISaberMatchLink link = createControlFlowPath(fullPutRef);
		addPaths(link, callEdges);
		setSummaryLineNumber(link, callEdges);
		addSummary(match, link);
		return link;
	}
	/**
	 * Copies the line of element 0: an empty list throws IndexOutOfBoundsException, and an element
	 * that is not a link throws ClassCastException.
	 */
	public static void setSummaryLineNumber(ISaberMatchLink link, List callEdges) {
		link.setLineNumber(((ISaberMatchLink)callEdges.get(0)).getLineNumber());
	}
	public static ISaberMatchLink addSummary(IMatch match, CallSite site) {
		ISaberMatchLink link = createSitePath(site, LinkTypeEnum.CONTROL_FLOW_LITERAL);
		addSummary(match, link);
		return link;
	}
	
	
	/**
	 * Detail links are appended after any that the summary already holds, so repeated calls keep
	 * their order.
	 */
	public static void addPath(ISaberMatchLink summaryLink, ISaberMatchLink detailsLink) {
		summaryLink.getMatchLinks().add(detailsLink);
	}
	/**
	 * The list's elements are added as they are, with no type check, so only lists of links belong
	 * here.
	 */
	public static void addPaths(ISaberMatchLink summaryLink, List detailsLinks) {
		summaryLink.getMatchLinks().addAll(detailsLinks);
	}
	
	// DataFlowLinks
	public static ISaberMatchLink createDataFlowPath(JCSClass declaringClass, FullPutRef fp) {
		ISaberMatchLink dfl = createClassPath(declaringClass, LinkTypeEnum.DATA_FLOW_FIELD_LITERAL);
		dfl.setLineNumber(getProblemLineNumber(fp));
		return dfl;
	}
	public static ISaberMatchLink createDataFlowPath(JCSField field) {
		return createFieldPath(field, LinkTypeEnum.DATA_FLOW_FIELD_LITERAL);
	}
	public static ISaberMatchLink createDataFlowPath(JCSField field, FullPutRef fp) {
		ISaberMatchLink dfl = createDataFlowPath(field);
		dfl.setLineNumber(getProblemLineNumber(fp));
		return dfl;
	}
	/**
	 * Re-points an existing link at another class: resource, class and line are replaced, with the
	 * line reset to 0, while method and field names stay as they were.
	 */
	public static ISaberMatchLink updatePath(ISaberMatchLink link, JCSClass jcsc) {
		link.setResourceName(getSourceFileName(jcsc));
		link.setClassName(getClassName(jcsc));
		link.setLineNumber(getClassLineNumber(jcsc));
		return link;
	}

	public static ISaberMatchLink createControlFlowPath(CGEdge edge) {
		CGCallSite site = getSite(edge);
		// line number is taken from the edge's call site, not from the calling site
		int ln = getEdgeLineNumber(edge);
		// createCGSitePath sets the predecessor method's declaration line, which the next line
		// overwrites with the call line.
		ISaberMatchLink cfp = createCGSitePath(site, LinkTypeEnum.CONTROL_FLOW_LITERAL);
		cfp.setLineNumber(ln);
		return cfp;
	}
	public static ISaberMatchLink createControlFlowPath(CGCallSite site) {
		return createCGSitePath(site, LinkTypeEnum.CONTROL_FLOW_LITERAL);
	}
	public static ISaberMatchLink createControlFlowPath(CallSite site) {
		return createSitePath(site, LinkTypeEnum.CONTROL_FLOW_LITERAL);
	}

	// SaberMatchLinkReasons
	public static ImplementsIncompatibleMethodReason createImplementsIncompatibleMethodReason() {
		// Each reason factory only delegates to the shared SaberFactory.
		return linkFactory.createImplementsIncompatibleMethodReason();		
	}
	public static InheritsIncompatibleMethodReason createInheritsIncompatibleMethodReason() {
		return linkFactory.createInheritsIncompatibleMethodReason();		
	}
	public static HasUnanticipatedSubclassesReason createHasUnanticipatedSubclassesReason() {
		return linkFactory.createHasUnanticipatedSubclassesReason();
	}
	public static HasUncheckedFieldsReason createHasUncheckedFieldsReason() {
		return linkFactory.createHasUncheckedFieldsReason();
	}
	public static InheritsSuspectMethodReason createInheritsSuspectMethodReason() {
		return linkFactory.createInheritsSuspectMethodReason();
	}
		
	// utility
		
	private static ISaberMatchLink createClassPath(JCSClass jcsc, LinkTypeEnum linkType) {
		// Class links carry neither a method nor a field, and their line is always LINENO_UNSET.
		ISaberMatchLink link = createPath(getSourceFileName(jcsc), getClassName(jcsc), 
				null, null,
				getClassLineNumber(jcsc)
				);
		link.setLinkType(linkType);
		return link;
	}
	private static ISaberMatchLink createFieldPath(JCSField field, LinkTypeEnum linkType) {
		JCSClass jcsc = getClass(field);
		// The field's line is always LINENO_UNSET, so a field link names its class and field but
		// points at no line.
		ISaberMatchLink link = createPath(getSourceFileName(jcsc), getClassName(jcsc), 
				null, getFieldName(field),
				getFieldLineNumber(field)
				);
		link.setLinkType(linkType);
		return link;
	}
	private static ISaberMatchLink createSitePath(CallSite site, LinkTypeEnum linkType) {
		JCSMethod method = getSiteMethod(site);
		// The call line read here replaces the method's declaration line set by createMethodPath,
		// so the link points at the call inside the calling method.
		int ln = getSiteLineNumber(site);
		ISaberMatchLink link = createMethodPath(method, linkType);
		link.setLineNumber(ln);
		return link;
	}
	/**
	 * Unlike createSitePath, this link keeps the method's declaration line.
	 */
	private static ISaberMatchLink createCGSitePath(CGCallSite site, LinkTypeEnum linkType) {
		JCSMethod method = getCGSiteMethod(site);
		return createMethodPath(method, linkType);
	}
	private static ISaberMatchLink createMethodPath(JCSMethod method, LinkTypeEnum linkType) {
		JCSClass jcsc = getClass(method);
		ISaberMatchLink link = createPath(getSourceFileName(jcsc), getClassName(jcsc),  
				getMethodName(method), null,
				getMethodLineNumber(method)
				);
		link.setLinkType(linkType);
		return link;
	}
	/**
	 * A null method or field name marks a class-level or field-level link; all five properties are
	 * written on every link, nulls included.
	 */
	private static ISaberMatchLink createPath(String resourceName, String className, String methodName, String fieldName, int lineNumber) {
    	ISaberMatchLink link = linkFactory.createISaberMatchLink();
    	link.setResourceName(resourceName);
    	link.setClassName(className);
    	link.setFieldName(fieldName);
    	link.setLineNumber(lineNumber);
    	link.setMethodName(methodName);
    	return link;
    }
    private static JCSMethod getSiteMethod(CallSite site) { return site.getCallingMethod(); }
    private static JCSMethod getCGSiteMethod(CGCallSite site) { return site.getMethod(); }

    /**
     * Fields and classes have no line source here, so both report 0.
     */
    private static int getFieldLineNumber(JCSField field) { return LINENO_UNSET; }
    private static int getMethodLineNumber(JCSMethod method) { return method.getMethodSourceLineNumber(); }
    private static int getSiteLineNumber(CallSite site) { return site.getSourceLineNumber(); }
    private static int getEdgeLineNumber(CGEdge edge) { return edge.getCallSite().getSourceLineNumber(); }
    private static int getProblemLineNumber(FullPutRef problem) { return problem.getPutReference().getSourceLineNumber(); }
    private static int getClassLineNumber(JCSClass jcsc) { return LINENO_UNSET; }
    private static JCSClass getClass(JCSField field) { return field.getDeclaringClass(); }
	/**
	 * indexOf matches anywhere in the long name, so any name that contains this$0 is replaced by
	 * the long name of the field's declaring class.
	 */
	private static String getFieldName(JCSField field) {
		String fieldName = field.getLongName();
		// the synthetic outer-instance field is reported by its declaring class name
		if (fieldName.indexOf("this$0") >= 0) {
			fieldName = getClassName(getClass(field));
		}
		return fieldName;
	}
	private static String getMethodName(JCSMethod method) { return method.getLongSig(); }
	private static JCSClass getClass(JCSMethod method) { return method.getDeclaringClass(); }
	private static String getClassName(JCSClass jcsc) { return jcsc.getLongName(); }
	/**
	 * The resource name is the class's long name, not a file path.
	 */
	private static String getSourceFileName(JCSClass jcsc) {
		return getClassName(jcsc);
	}
	
	/**
	 * The edge's predecessor site supplies the method that is reported for the edge.
	 */
	private static CGCallSite getSite(CGEdge edge) { return edge.getPred(); }
	
	private ReporterUtility() {}

	/**
	 * Static and shared by every call; the class keeps no per-instance state.
	 */
	private static EngineFactory matchFactory = EngineFactory.eINSTANCE;
	private static SaberFactory linkFactory = SaberFactory.eINSTANCE;
	private static final int LINENO_UNSET = 0;
}
