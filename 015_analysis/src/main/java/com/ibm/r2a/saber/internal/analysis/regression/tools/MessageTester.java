/*
 * Compares the message sets of two analysis reports and prints messages and edges for inspection.
 * compare pairs each new message with an old one equal by Message.equals, or with a placeholder
 * whose id is "NULL", and keeps a matched pair only when compareEdges finds a new edge with no
 * equal old edge. Both methods set the diff flags on the messages and edges they reach, so running
 * them changes the reports passed in. main builds one report from an XML file with
 * DOMMessageBuilder and prints each of its messages.
 */
package com.ibm.r2a.saber.internal.analysis.regression.tools;

import com.ibm.r2a.saber.internal.analysis.regression.message.DOMMessageBuilder;
import com.ibm.r2a.saber.internal.analysis.regression.message.Edge;
import com.ibm.r2a.saber.internal.analysis.regression.message.Message;
import com.ibm.r2a.saber.internal.analysis.regression.message.Report;
import com.ibm.r2a.saber.internal.engine.debug.JCSLog;
import com.ibm.r2a.saber.internal.engine.util.JCSSys;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.Set;

/**
 * Tool for printing and comparing the messages of analysis reports.
 */
public class MessageTester {
	
		/**
		 * Each entry of the returned list is a two-element list holding the old message at index 0
		 * and the new one at index 1. Old messages that no new message equals never appear in it.
		 */
		private List compare(Report oldReport,Report newReport){
			List messageDifference = new ArrayList();
	
		// Orders by family, nature, type, severity, class, package, message type, method, field,
		// line and originator class, treating a null method, field or line as a single space. It
		// leaves out messageKey and puts field before line, so its order differs from
		// Message.compareTo. Each message needs a reachability with at least one edge, since
		// getOriginatorClassName reads the first edge.
		class MessageComparator implements Comparator{

		/**
		 * Compares its two arguments for order. 
		 * <return> a negative integer, 
		 * zero, or a positive integer as the first argument is less than, equal to, 
		 * or greater than the second.
		 * throws - ClassCastException - if the arguments' types prevent them from being compared by this Comparator.
		 */
		public int compare(Object o1, Object o2) {
			String methodName1 = (((Message) o1).getMethodName() == null)?" ":((Message) o1).getMethodName();
			String fieldName1 = (((Message) o1).getFieldName() == null)?" ":((Message) o1).getFieldName();
			String lineNumber1 = (((Message) o1).getLineNumber() == null)?" ":((Message) o1).getLineNumber();
			String originatorClassName1 = ((Message) o1).getOriginatorClassName();
			originatorClassName1 = (originatorClassName1 == null)?" ":originatorClassName1;	
			String methodName2 = (((Message) o2).getMethodName()==null)?" ":((Message) o2).getMethodName();
			String fieldName2= (((Message) o2).getFieldName()==null)?" ":((Message) o2).getFieldName();
			String lineNumber2 = (((Message) o2).getLineNumber()==null)?" ":((Message) o2).getLineNumber();
			String originatorClassName2 = ((Message) o2).getOriginatorClassName();
			originatorClassName2 = (originatorClassName2 == null)?" ":originatorClassName2;
			if(
					((Message) o1).getFamily().equals(((Message) o2).getFamily()) 
					&&((Message) o1).getNature().equals(((Message) o2).getNature()) 
					&&((Message) o1).getType().equals(((Message) o2).getType()) 
					&&((Message) o1).getSeverity().equals(((Message) o2).getSeverity())
					&&((Message) o1).getClassName().equals(((Message) o2).getClassName()) 
					&&((Message) o1).getPackageName().equals(((Message) o2).getPackageName())
					&&((Message) o1).getMessageType().equals(((Message) o2).getMessageType()) 
					&&methodName1.equals(methodName2) 
					&&fieldName1.equals(fieldName2)
					&&lineNumber1.equals(lineNumber2) 
					&&originatorClassName1.equals(originatorClassName2)
				)
							{
								return 0;
							    }
			// The first field whose compareTo value is non-zero decides the result.
			int result = ((Message) o1).getFamily().compareTo(((Message) o2).getFamily());
			if (result == 0) result = ((Message) o1).getNature().compareTo(((Message) o2).getNature());
			if (result == 0) result = ((Message) o1).getType().compareTo(((Message) o2).getType());
			if (result == 0) result = ((Message) o1).getSeverity().compareTo(((Message) o2).getSeverity());
			if (result == 0) result = ((Message) o1).getClassName().compareTo(((Message) o2).getClassName());
			if (result == 0) result = ((Message) o1).getPackageName().compareTo(((Message) o2).getPackageName());
			if (result == 0) result = ((Message) o1).getMessageType().compareTo(((Message) o2).getMessageType());
			if (result == 0) result = methodName1.compareTo(methodName2);
			if (result == 0) result = fieldName1.compareTo(fieldName2);
			if (result == 0) result = lineNumber1.compareTo(lineNumber2);
			if (result == 0) result = originatorClassName1.compareTo(originatorClassName2);
			return result;
		}
	}
	MessageComparator msgcomp = new MessageComparator();

	Set oldMessageSet = oldReport.getMessageSet();
	Set newMessageSet = newReport.getMessageSet();
	Object[] oldMessages = oldMessageSet.toArray();
	Object[] newMessages = newMessageSet.toArray();
	// Sorting only fixes the order of the result entries, because the loop below scans every old
	// message. Arrays.sort on objects is stable, so messages the comparator ties keep their set
	// iteration order.
	Arrays.sort(oldMessages,msgcomp);
	Arrays.sort(newMessages,msgcomp);
	boolean isFound =false;
	Message matchedMessage = null;
	for(int i=0;i < newMessages.length;i++){
		// Linear scan using Message.equals, which also checks type and messageKey; the first equal
		// old message in sorted order is taken.
		for(int j=0;j<oldMessages.length;j++){
			if(((Message)oldMessages[j]).equals(newMessages[i])){
				isFound = true;
				matchedMessage = (Message)oldMessages[j];
				break;	
			}
		}
		
				if(isFound){
					matchedMessage.setDiff(false);
					((Message)newMessages[i]).setDiff(false);
					// The pair is recorded only when compareEdges reports a new edge missing from
					// the old message; a match with identical edges leaves no entry.
					if(compareEdges(matchedMessage,(Message) newMessages[i])){
						List l = new LinkedList();
						l.add(0,matchedMessage);
						l.add(1,(Message) newMessages[i]);
						messageDifference.add(l);
					}
					// Must be reset here, otherwise the next new message would reuse this match
					// even if no old message equals it.
					isFound = false;
				}
				else{
					// no matching old message: pair the new one with a placeholder
					((Message)newMessages[i]).setDiff(true);
					List l = new LinkedList();
					// The placeholder has only its id set. Readers must check for "NULL" before
					// calling equals, hashCode or getOriginatorClassName on it, since those
					// dereference fields it leaves null.
					Message dummyMessage = new Message();
					dummyMessage.setMessageId("NULL");
					l.add(0,dummyMessage);
					l.add(1,(Message) newMessages[i]);
					messageDifference.add(l);
				}
			}

		return messageDifference;
	}
	/**
	 * Any exception while opening or writing is reported through JCSSys.err with the file name and
	 * then swallowed, so callers get no failure signal.
	 */
	private void outputHTML(final String fname, String out)
	{
		PrintWriter pw = null;
		try
		{
		  pw = new PrintWriter(new BufferedWriter(new FileWriter(fname)));
		  pw.print(out);
		  pw.close();
		}
		catch (Exception e)
		{
		  JCSSys.err("HtmlReporter.outputHTML(  ) exception trying to write file: " + fname);
		}
	  }

	public MessageTester()
	{
		super();

		// Exceptions here are logged rather than thrown, so construction always completes.
		try
		{
			// velocity resource loader settings

			Properties p = new Properties();
			p.setProperty("resource.loader", "classpath");
			p.setProperty("classpath.resource.loader.class",
			"org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader");
		}
		catch (Exception e)
		{
			JCSLog.logException( e );
			JCSSys.err("HtmlReporter() - Failed to initialize velocity engine");
		}


		return;
	}
	/**
	 * Returns true when at least one new edge has no equal old edge. Old edges missing from the
	 * new message do not set the result. Example: old edges {A, B}, new {A, C}: A is flagged false
	 * on both sides, C is flagged true, B is left untouched, and the method returns true.
	 */
	private boolean compareEdges(Message message, Message message2) {
		class EdgeComparator implements Comparator{

			/**
			 * Compares its two arguments for order. 
			 * <return> a negative integer, 
			 * zero, or a positive integer as the first argument is less than, equal to, 
			 * or greater than the second.
			 * throws - ClassCastException - if the arguments' types prevent them from being compared by this Comparator.
			 */
			public int compare(Object o1, Object o2) {
				return ((Edge)o1).getId().compareTo(((Edge)o2).getId());
			}
		}
		Comparator edgecomp = new EdgeComparator();
		boolean isDiff = false;

		// getAllEdges gathers the edges of every control flow path sorted by id; both messages
		// need a reachability with a control flow.
		List oldEdges = message.getAllEdges();
		List newEdges = message2.getAllEdges();
		
		Object[] oldEdgeArray = oldEdges.toArray();
		Object[] newEdgeArray = newEdges.toArray();

		boolean isFound =false;
		Edge matchedEdge = null;

		for(int i=0;i < newEdgeArray.length;i++)
		{
			for(int j=0;j < oldEdgeArray.length;j++)
			{
				// The first old edge equal by Edge.equals is taken, and the inner scan stops
				// there.
				if(((Edge)oldEdgeArray[j]).equals(newEdgeArray[i]))
				{
					isFound = true;
					matchedEdge = (Edge)oldEdgeArray[j];
					break;	
				}
			}
			if(isFound)
			{
				matchedEdge.setDiff(false);
				((Edge)newEdgeArray[i]).setDiff(false);
				// Reset so the next new edge starts unmatched.
				isFound = false;
			}
			else{ 
				isDiff = true;
				((Edge)newEdgeArray[i]).setDiff(true);
			}
		}
		return isDiff;
	}
	/**Tester method to test Parsing **/
	public static void main(String args[]){
			Report report = null;
			MessageTester mtester = new MessageTester();
			try
			{
				// Resolved against the process working directory.
				String fileName = "../report/report-rel-1-6.xml";
				DOMMessageBuilder builder =  new DOMMessageBuilder();
				report = builder.buildReport(fileName);
			}
			catch(Exception e)
			{
				// When building fails the exception is only logged and report stays null; the loop
				// below needs a built report.
				JCSLog.logException( e );
			}

			int i =0;
			Set set = new HashSet();
			Iterator iter = report.getMessageSet().iterator();
			while(iter.hasNext()){
			   JCSSys.out("Count ------------- " + ++i);
			   JCSSys.out("*****************************");
			Message msg = (Message)iter.next();
				// The set keeps distinct message ids, so a final size below the last count shows
				// messages sharing an id.
				if(!set.contains(msg.getMessageId())) set.add(msg.getMessageId());
				mtester.print(msg);
				JCSSys.out("*****************************");
			}
			JCSSys.out("IDSET size :" + set.size());
			JCSSys.out(set);
	}
	private void print(Object[] eart1) {
		for(int i=0;i<eart1.length;i++){
			Message mt = (Message)eart1[i];
			JCSSys.out("<Message Family =" + mt.getFamily()+ " Type = "+mt.getType() +" Natue = "+mt.getNature()+" Severity = "+mt.getSeverity()+">");
			JCSSys.out("<ClassName>"+mt.getClassName()+"</ClassName>");
			JCSSys.out("<MessageId>"+mt.getMessageId()+"</MessageId>");
			JCSSys.out("<MessageKey>"+mt.getMessageKey()+"</MessageKey>");
			JCSSys.out("<MessageType>"+mt.getMessageType()+"</MessageType>");
			JCSSys.out("<LineNumber>"+mt.getLineNumber()+"</LineNumber>");
			JCSSys.out("<FieldName>"+mt.getFieldName()+"</FieldName>");
			JCSSys.out("<MethodName>"+mt.getMethodName()+"</MethodName>");
			JCSSys.out("</Message>");
			JCSSys.out("Message Boundary************************************");
		}
		
	}
	private void print(Set eart) {
		Iterator iter = eart.iterator();
		while(iter.hasNext()){
			Message mt = (Message)iter.next();
			JCSSys.out("<Message Family =" + mt.getFamily()+ " Type = "+mt.getType() +" Natue = "+mt.getNature()+" Severity = "+mt.getSeverity()+">");
			JCSSys.out("<ClassName>"+mt.getClassName()+"</ClassName>");
			JCSSys.out("<MessageId>"+mt.getMessageId()+"</MessageId>");
			JCSSys.out("<MessageKey>"+mt.getMessageKey()+"</MessageKey>");
			JCSSys.out("<MessageType>"+mt.getMessageType()+"</MessageType>");
			JCSSys.out("<LineNumber>"+mt.getLineNumber()+"</LineNumber>");
			JCSSys.out("<FieldName>"+mt.getFieldName()+"</FieldName>");
			JCSSys.out("<MethodName>"+mt.getMethodName()+"</MethodName>");
			JCSSys.out("</Message>");
			JCSSys.out("Message Boundary************************************");
		}
	}
	/**
	 * Unlike the array and set forms, this one also prints the originator class name, which
	 * requires the message to have at least one edge.
	 */
	private void print(Message mt) {
		JCSSys.out("<Message Family =" + mt.getFamily()+ " Type = "+mt.getType() +" Nature = "+mt.getNature()+" Severity = "+mt.getSeverity()+">");
		JCSSys.out("<ClassName>"+mt.getClassName()+"</ClassName>");
		JCSSys.out("<MessageId>"+mt.getMessageId()+"</MessageId>");
		JCSSys.out("<MessageKey>"+mt.getMessageKey()+"</MessageKey>");
		JCSSys.out("<MessageType>"+mt.getMessageType()+"</MessageType>");
		JCSSys.out("<LineNumber>"+mt.getLineNumber()+"</LineNumber>");
		JCSSys.out("<FieldName>"+mt.getFieldName()+"</FieldName>");
		JCSSys.out("<MethodName>"+mt.getMethodName()+"</MethodName>");
		JCSSys.out("<OriginatorClassName>"+mt.getOriginatorClassName()+"</OriginatorClassName>");
		JCSSys.out("</Message>");
		JCSSys.out("Message Boundary************************************");
	}
	/**
	 * Prints the diff flag that compareEdges sets, so it shows whether the edge matched an old
	 * one.
	 */
	private void print(Edge edge) {
		JCSSys.out("<Edge "+" ID=" + ">" + edge.getId() +" DIFF = "+edge.isDiff() +">");
		JCSSys.out("<MessgeKey>"+edge.getMessageKey()+"</MessageKey>");
		JCSSys.out("<ClassName>"+edge.getClassName()+"</ClassName>");
		JCSSys.out("<MethodName>"+edge.getMethodName()+"</MethodName>");
		JCSSys.out("<LineNumber>"+edge.getLineNumber()+"</LineNumber>");
		JCSSys.out("</Edge>");
		
	}

}
