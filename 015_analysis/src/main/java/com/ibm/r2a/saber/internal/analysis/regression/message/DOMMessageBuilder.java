/*
 * Parses a report XML file with Xerces into a Report: the TimeStamp and Version text, then one
 * Message per Message element. Each message takes four attributes, then a recursive walk fills its
 * text fields until a Reachability element is met. That element becomes a ControlFlow whose Paths
 * hold Edges and a ModificationPointInfo. The walks share currentParam and currentValue, which
 * track the last element entered and its text. The parser field is shared with the Errors handler,
 * which reads it during parsing to tie each problem to a DOM node.
 */
package com.ibm.r2a.saber.internal.analysis.regression.message;

import com.ibm.r2a.saber.internal.engine.debug.JCSLog;
import com.ibm.r2a.saber.internal.engine.util.JCSSys;

import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Builds Messages,Edges from the xml file
 * 
 */
public class DOMMessageBuilder {
	

	/**
	*	Report tags
	*/
	public String TAG_SABER_REPORT = "Report";
	/**
	 * Element and attribute names matched against the XML; they are mutable instance fields, so
	 * assigning one on a builder changes what that builder recognises.
	 */
	public String TAG_SABER_MESSAGE = "Message";
	public String TAG_TIMESTAMP = "TimeStamp";
	public String TAG_VERSION = "Version";
	public String TAG_EXPLANATION = "Explanation";
	public String TAG_REACHABILITY = "Reachability";
	public String TAG_CONTROL_FLOW = "ControlFlow";
	public String TAG_DATA_FLOW = "DataFlow";
	public String TAG_PATH = "Path";
	public String TAG_EDGE = "Edge";

	/**
	 * Message tags
	 */
	public String TAG_DESCRIPTION = "Description";
	/**
	 * Nature, Type and Severity are read as attributes of the Message element, together with
	 * Family, while the remaining names in this group are element names matched during the walks.
	 */
	public String TAG_RULE_NATURE = "Nature";
	public String TAG_RULE_TYPE = "Type";
	public String TAG_ANALYSIS_ID = "AnalysisID";
	public String TAG_CLASS_NAME = "ClassName";
	public String TAG_FIELD_NAME = "FieldName";
	public String TAG_LINE_NBR = "LineNumber";
	public String TAG_MESSAGE_ID = "MessageID";
	public String TAG_MESSAGE_KEY = "MessageKey";
	public String TAG_RULE_ID = "RuleID";
	public String TAG_SEVERITY = "Severity";
	public String TAG_MESSAGE_TYPE = "MessageType";
	public String TAG_SOURCEFILE_NAME = "SoureFileName";
	public String TAG_METHOD_NAME = "MethodName";
	public String TAG_FORMATTED_MESSAGE = "FormattedMessage";
	public String TAG_PACKAGE = "Package";
	public String TAG_ID = "ID";
	
	/**
	 * ModificationPointInfo Tags
	 */
	public String TAG_MODFICATION_POINT_INFO = "ModificationPointInfo";
	/**
	 * Names of child elements read by buildEdges inside any element under a Path that is not named
	 * Edge.
	 */
	public String TAG_MODFICATION_POINT_LINENUM = "LineNum";
	public String TAG_MODFICATION_POINT_FIELD = "Field";
	public String TAG_MODFICATION_POINT_BADCLASS = "BadClass";

	/**
	* attribute
	*/
	public String TAG_FAMILY = "Family";

	/**
	* classname tags
	*
	*/
	public String TAG_REACHABILITY_CLASS =
			"com.ibm.r2a.saber.internal.analysis.regresion.message.Reachability";
	public String TAG_PATH_CLASS =
			"com.ibm.r2a.saber.internal.analysis.regresion.message.Path";
	public String TAG_EDGE_CLASS =
			"com.ibm.r2a.saber.internal.analysis.regresion.message.Edge";
	public String TAG_CONTROL_FLOW_CLASS =
			"com.ibm.r2a.saber.internal.analysis.regresion.message.ControlFlow";
	public String TAG_DATA_FLOW_CLASS =
			"com.ibm.r2a.saber.internal.analysis.regresion.message.DataFlow";

	/**
	 * Set by readDocument before parsing starts; Errors.store asks it for the node being built, so
	 * it must be the parser that is running.
	 */
	private DOMParser parser;
	private Report currentReport;
	/**
	 * Name of the element most recently entered by traverseMessage or traverseEdge; a text node is
	 * taken only when its parent has this name.
	 */
	private String currentParam = null;
	private String currentValue = null;
	

	/**
	 *  Parses the text file and returns Report
	 * @param nameAndPath
	 * @return builded report
	 */
	public Report buildReport(String nameAndPath){
		// Expects a readable, well-formed file, since readDocument returns null on any exception.
		Document doc = readDocument(nameAndPath);
		doc.getDocumentElement();
		currentReport = new Report();
		currentReport.setTimeStamp(getElementByTagName(doc, this.TAG_TIMESTAMP));
		currentReport.setVersion(getElementByTagName(doc, this.TAG_VERSION));
		// Kept in a HashSet, so messages that Message's equals and hashCode treat as the same are
		// stored once, and file order is not kept.
		Set reportSet = new HashSet();
		// getElementsByTagName matches Message elements at any depth, in document order.
		NodeList messageNodes = doc.getElementsByTagName(this.TAG_SABER_MESSAGE);
		for (int j = 0; j < messageNodes.getLength(); j++) {
			reportSet.add(buildMessage(messageNodes.item(j)));
		}
		currentReport.setMessageSet(reportSet);
		return currentReport;
	}
	
	/*
	 * Builds the Message object from the node
	 * @param node Node from which message object has to be built
	 * @return the built Message
	 */
	private Message buildMessage(Node node){
		Message m = new Message();
		Reachability reach = new Reachability();
		ControlFlow cFlow = new ControlFlow();
		DataFlow dFlow = new DataFlow();
		Set messageSet = new HashSet();

		NamedNodeMap messageAttributeNodes = node.getAttributes();

		// All four attributes must be present, because getNamedItem returns null for a missing
		// one; each value is read from the attribute node's text child.
		m.setFamily(
				messageAttributeNodes.getNamedItem(
						this.TAG_FAMILY).getFirstChild().getNodeValue());
		m.setSeverity(
				messageAttributeNodes.getNamedItem(
						this.TAG_SEVERITY).getFirstChild().getNodeValue());
		m.setType(
				messageAttributeNodes.getNamedItem(
						this.TAG_RULE_TYPE).getFirstChild().getNodeValue());
		m.setNature(
				messageAttributeNodes.getNamedItem(
						this.TAG_RULE_NATURE).getFirstChild().getNodeValue());
		// Fills the remaining fields by walking the subtree, starting at the Message element
		// itself.
		this.traverseMessage(node,m);
		
		return m;
		
	}

	/*
	 * builds the Control flow from the node
	 * @param node The Node from which ControlFlow has to be contructed
	 */
	public ControlFlow buildControlFlow(Node node) {
		// Each element child of the given node becomes one Path, in document order; text children
		// such as whitespace between tags are skipped.
		ControlFlow cFlow = new ControlFlow();
		List paths = new ArrayList();
		NodeList children = node.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node path = children.item(i);
			if (path.getNodeType() != Node.ELEMENT_NODE) {
				continue;
			}
			Path path1 = new Path();
			NamedNodeMap pathAttributes = path.getAttributes();
			// Every Path element needs an ID attribute.
			path1.setId(pathAttributes.getNamedItem(this.TAG_ID).getFirstChild().getNodeValue());
			List list = buildEdges(path);
			// buildEdges returns [edgeList, mInfo1, mInfo2, ...]; only the first
			// ModificationPointInfo is kept, and a Path with none gets an empty one. For example,
			// a Path with two Edge children and one ModificationPointInfo child yields a list of
			// size 2, so index 1 is used.
			path1.setMInfo(list.size() > 1 ? (ModificationPointInfo)list.get(1):new ModificationPointInfo());
			path1.setEdgeList((List) list.get(0));
			paths.add(path1);
		}
		cFlow.setPathList(paths);
		return cFlow;
	}

	/*
	 * build the edges from the node
	 * @param edges Node from which Edges has to be constructed  
	 * @return returns the built Edges
	 */
	public List buildEdges(Node edges) {
		List edgeList = new ArrayList();
		List value = new ArrayList();
		// Index 0 always holds the edge list, added before the loop so it exists even with no Edge
		// children; later entries are ModificationPointInfo objects in document order.
		value.add(edgeList);
		NodeList children = edges.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			// Every element child that is not named Edge is read as modification point info.
			if(child.getNodeName().equals(this.TAG_EDGE)){
				Edge edge = new EdgeImpl();

				NamedNodeMap edgeAttributes = child.getAttributes();
				// Each Edge element needs an ID attribute; its other fields come from
				// traverseEdge, which walks the Edge's whole subtree.
				edge.setId(edgeAttributes.getNamedItem(this.TAG_ID).getFirstChild().getNodeValue());
				this.traverseEdge(child,edge);
				
				edgeList.add(edge);
			}
			else if(child.getNodeType() == Node.ELEMENT_NODE){
				ModificationPointInfo mInfo = new ModificationPointInfo();
				NodeList mInfoChildren = child.getChildNodes();
				// Children with other names are ignored, and a repeated name overwrites the
				// earlier value.
				for(int i1 = 0; i1 < mInfoChildren.getLength();i1++){
					Node mInfoChild = mInfoChildren.item(i1);
					if(this.TAG_MODFICATION_POINT_FIELD.equals(mInfoChild.getNodeName())){
						// These children are elements, so the value is read from their text child.
						mInfo.setField(textOf(mInfoChild));
					} else if(this.TAG_MODFICATION_POINT_LINENUM.equals(mInfoChild.getNodeName())){
						mInfo.setLineNum(textOf(mInfoChild));
					} else if(this.TAG_MODFICATION_POINT_BADCLASS.equals(mInfoChild.getNodeName())){
						mInfo.setBadClass(textOf(mInfoChild));
					}
				}
				value.add(mInfo);
			}
		}
		return value;
	}

	/**
	 * Returns the first child's value, or null for an element with no children, such as an empty
	 * Field.
	 */
	private String textOf(Node node) {
		Node text = node.getFirstChild();
		return text == null ? null : text.getNodeValue();
	}

	/**
	 * returns the node value for the given tagname
	 * @param doc
	 * @param tag
	 * @return
	 */
	private String getElementByTagName(Document doc, String tag) {
		// Searches the whole document, not only the direct children of the root.
		Element root = doc.getDocumentElement();
		// item(0) is null when no such element exists, and getFirstChild is null for an empty
		// element; the caller needs both to be present.
		Node node = 
			root.getElementsByTagName(tag).item(0).getFirstChild();
		return node.getNodeValue();
	}

	/**
	 * returns the document for the given filename
	 * @param filename
	 * @return Document
	 */
	public Document readDocument(String filename) {
		// A fresh DOMParser is made on each call and stored in the parser field, so the Errors
		// handler can query it while parsing.
		FileReader fileReader = null;
		try {
			fileReader = new FileReader(filename);
			parser = new DOMParser();
			// Whitespace text can still appear between elements, which is why the builders skip
			// non-element children.
			parser.setFeature(
					"http://apache.org/xml/features/dom/include-ignorable-whitespace", 
					false);
			// do not resolve external entities
			parser.setFeature(
					"http://xml.org/sax/features/external-general-entities",
					false);
			parser.setFeature(
					"http://xml.org/sax/features/external-parameter-entities",
					false);
			Errors errors = new Errors();
			// The handler's methods record each problem and do not throw, so warnings and
			// recoverable errors let parsing continue.
			parser.setErrorHandler(errors);
			InputSource inputsource = new InputSource(fileReader);
			parser.parse(inputsource);
		} catch (Exception ex) {
			JCSLog.logException(ex);
			return null;
		}
		return parser.getDocument();
	}
	
	/**
	 * Collects parser messages keyed by the DOM node being built when each was reported; several
	 * messages for one node are joined into one string.
	 */
	public class Errors implements ErrorHandler {

		HashMap errorNodes = new HashMap();
		
		public void warning(SAXParseException e) {
			store(e,"[Warning]");
		}

		public void error(SAXParseException e) {
			store(e, "[Error]");
		}

		public void fatalError(SAXParseException e) {
			store(e, "[Fatal Error]");
		}
		
		public HashMap getErrorNodes(){
			return errorNodes;
		}
		
		public Object getError(Node node){
			return errorNodes.get(node);
		}
		public void clearErrors(){
			errorNodes.clear();
		}
		void store(SAXParseException e,String prefix) {
			String message = prefix + " at line number, " + 
			e.getLineNumber() + ": " + 
			e.getMessage() + "\n" ;
			Node node;
			try {
				node = (Node)parser.
						getProperty(
								"http://apache.org/xml/properties/dom-node");
			} catch (SAXException x) {
				JCSSys.err(x.getMessage());
				return;
			}
			// When the node property cannot be read, or no node is current, the message is
			// dropped.
			if (node == null) {
				return;
			}
			String value = (String)errorNodes.get(node);
			if (value != null) {
				errorNodes.put(node, value + message);
			}
			else {
				errorNodes.put(node, message);
			}
		}
	}
	
	/*
	 * traverse the Document from the node to build Message object
	 * @param node node from which the traversing has to begin
	 * @param m the Message Object to be filled with tag values
	 */
	private void traverseMessage(Node node, Message m){
		// Depth-first walk that assigns a text node only when its parent is the element named in
		// currentParam. For <A>x<B>y</B>z</A>, x goes to A and y goes to B, but z is skipped
		// because currentParam is still B.
		short nodeType = node.getNodeType();
		if (nodeType == Node.ELEMENT_NODE){
			currentParam = node.getNodeName();
		} else if (nodeType == Node.TEXT_NODE
				&& node.getParentNode().getNodeName().equals(currentParam)){
			currentValue = node.getNodeValue();
			// Names not in this chain are ignored, and a tag that appears twice keeps its last
			// value.
			if(this.TAG_MESSAGE_ID.equals(currentParam)){
				m.setMessageId(currentValue);
			} else if(this.TAG_LINE_NBR.equals(currentParam)){
				m.setLineNumber(currentValue);
			} else if(this.TAG_CLASS_NAME.equals(currentParam)){
				m.setClassName(currentValue);
			} else if(this.TAG_MESSAGE_KEY.equals(currentParam)){
				m.setMessageKey(currentValue);
			} else if(this.TAG_METHOD_NAME.equals(currentParam)){
				m.setMethodName(currentValue);
			} else if(this.TAG_SOURCEFILE_NAME.equals(currentParam)){
				m.setSourceFileName(currentValue);
			} else if(this.TAG_FIELD_NAME.equals(currentParam)){
				m.setFieldName(currentValue);
			} else if(this.TAG_ANALYSIS_ID.equals(currentParam)){
				m.setAnalysisId(currentValue);
			} else if(this.TAG_DESCRIPTION.equals(currentParam)){
				m.setDescription(currentValue);
			} else if(this.TAG_EXPLANATION.equals(currentParam)){
				m.setExplanation(currentValue);
			} else if(this.TAG_PACKAGE.equals(currentParam)){
				m.setPackageName(currentValue);
			} else if(this.TAG_MESSAGE_TYPE.equals(currentParam)){
				m.setMessageType(currentValue);
			}
			
			
		}
		NodeList nodeList = node.getChildNodes();
		if (nodeList != null) {
			for (int i = 0; i < nodeList.getLength(); i++) {
				// A Reachability child is passed to buildControlFlow instead of being walked here.
				// The return skips the remaining siblings of this node, while the loops of its
				// ancestors go on with their own next children.
				if(this.TAG_REACHABILITY.equals(nodeList.item(i).getNodeName())){
					Reachability r = new Reachability();
					ControlFlow cFlow;
					DataFlow dFlow = new DataFlow();
					Node rNode = nodeList.item(i);
					if(rNode.hasChildNodes()){
						// The first element child of Reachability is taken as the ControlFlow.
						Node cNode = rNode.getFirstChild();
						// If Reachability holds only text, the loop stops on its last child, and
						// buildControlFlow on that text node yields a ControlFlow with an empty
						// path list.
						while (cNode.getNodeType() != Node.ELEMENT_NODE
								&& cNode.getNextSibling() != null) {
							cNode = cNode.getNextSibling();
						}
						cFlow = buildControlFlow(cNode);
					}
					else{
						// An empty Reachability element gets one placeholder Path with a single
						// blank EdgeImpl, an empty ModificationPointInfo and no id, so its
						// ControlFlow holds exactly one path with one edge.
						List list = new ArrayList();
						List edgeList = new ArrayList();
						ModificationPointInfo mInfo = new ModificationPointInfo();
						edgeList.add(new EdgeImpl());
						Path path = new Path();
						path.setEdgeList(edgeList);
						path.setMInfo(mInfo);
						list.add(path);
						cFlow = new ControlFlow();
						cFlow.setPathList(list);	
					}
					// Reachability is assigned only here, so a message without a Reachability
					// element keeps whatever Message holds by default.
					r.setControlFlow(cFlow);
					m.setReachability(r);
					return;
				}
				traverseMessage(nodeList.item(i),m);
			}
		}
	}
	
	/*
	 * traverse the Document from the node to build Edge object
	 * @param node node from which the traversing has to begin
	 * @param edge the Edge Object to be filled with tag values
	 */
	private void traverseEdge(Node node, Edge edge){
		// Uses the same currentParam matching as traverseMessage to fill six Edge fields, but
		// walks the entire subtree with no early exit.
		short nodeType = node.getNodeType();
		if (nodeType == Node.ELEMENT_NODE){
			currentParam = node.getNodeName();
		} else if (nodeType == Node.TEXT_NODE
				&& node.getParentNode().getNodeName().equals(currentParam)){
			currentValue = node.getNodeValue();
			if(this.TAG_MESSAGE_ID.equals(currentParam)){
				edge.setMessageId(currentValue);
			} else if(this.TAG_LINE_NBR.equals(currentParam)){
				edge.setLineNumber(currentValue);
			} else if(this.TAG_CLASS_NAME.equals(currentParam)){
				edge.setClassName(currentValue);
			} else if(this.TAG_MESSAGE_KEY.equals(currentParam)){
				edge.setMessageKey(currentValue);
			} else if(this.TAG_METHOD_NAME.equals(currentParam)){
				edge.setMethodName(currentValue);
			} else if(this.TAG_SOURCEFILE_NAME.equals(currentParam)){
				edge.setSourceFileName(currentValue);
			}
		}
		NodeList nodeList = node.getChildNodes();
		if (nodeList != null) {
			for (int i = 0; i < nodeList.getLength(); i++) {
				traverseEdge(nodeList.item(i),edge);
			}
		}
	}

	/**
	 * Demonstration entry point: parses one fixed report file and prints each message with its
	 * paths, edges and modification point info in an XML-like layout through JCSSys.out.
	 */
	public static void main(String[] args) {
		
		Report report =
			new DOMMessageBuilder().buildReport("C:/WSADWorkspace/report/report-rel-1-9.xml");
		JCSSys.out((report.getTimeStamp()));
		JCSSys.out(report.getVersion());
		Set list = report.getMessageSet();
		JCSSys.out("Message Set size :" + list.size());
		Iterator iterator = list.iterator();
		while (iterator.hasNext()) {
			Message m = (Message) iterator.next();
			JCSSys.out(
				"<Message Family ="
					+ m.getFamily()
					+ " Type = "
					+ m.getType()
					+ " Natue = "
					+ m.getNature()
					+ " Severity = "
					+ m.getSeverity()
					+ ">");
			JCSSys.out("<ClassName>" + m.getClassName() +  "</ClassName>");
			JCSSys.out("<Description>" + m.getDescription() + "</Description>");
			JCSSys.out(
				"<Explanation>" + m.getExplanation() + "</Explanation>");
			JCSSys.out("<MessageId>" + m.getMessageId() + "</MessageId>");
			JCSSys.out("<LineNumber>" + m.getLineNumber() + "</LineNumber>");
			JCSSys.out("<AnalysisId>" + m.getAnalysisId() + "</AnalysisId>");
			JCSSys.out("<MethodName>" + m.getMethodName() + "</MethodName>");
			// Each message is expected here to carry a Reachability with a ControlFlow.
			Iterator paths =
				m.getReachability().getControlFlow().getPathList().iterator();
			JCSSys.out("<Reachability>");
			JCSSys.out("       <ControlFlow>");
			while (paths.hasNext()) {
				Path p = (Path) paths.next();
				List edges = p.getEdgeList();
				JCSSys.out("<Path>");
				Iterator it = edges.iterator();

				while (it.hasNext()) {
					Edge edge = (Edge) it.next();
					JCSSys.out("<Edge>");
					JCSSys.out(
						"<MessageId>" + edge.getMessageId() + "</MessageId>");
					JCSSys.out(
						"<SourceFileName>"
							+ edge.getSourceFileName()
							+ "</SourceFileName>");
					JCSSys.out(
						"<MethodName>"
							+ edge.getMethodName()
							+ "</MethodName>");
					JCSSys.out("</Edge>");
				}
				ModificationPointInfo mInfo = p.getMInfo();
				JCSSys.out("<ModificationPointInfo>");
				JCSSys.out("<LineNum>"+mInfo.getLineNum()+"<LineNum>");
				JCSSys.out("<Field>"+mInfo.getField()+"<Field>");
				JCSSys.out("<BadClass>"+mInfo.getBadClass()+"<BadClass>");
				JCSSys.out("</ModificationPointInfo>");
				JCSSys.out("</Path>");
			}
			JCSSys.out("       </ControlFlow>");
			JCSSys.out("  </Reachability>");
			JCSSys.out("</Message>");
			JCSSys.out("Message Boundary************************************");
		}
	}
}
