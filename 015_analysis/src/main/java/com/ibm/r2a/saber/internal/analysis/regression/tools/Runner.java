/*
 * Compares two analysis reports read from XML and finds the messages of the second report that are
 * new or carry new edges. main checks that three arguments are given, builds one Report from each
 * of the first two paths with DOMMessageBuilder, and passes both to compare. compare sorts each
 * report's messages with a field-by-field comparator and, for each message of the second report,
 * searches the first for an equal one. Each matched pair goes to compareEdges, which marks every
 * edge of the second message as diff or not. Results come back as a list of two-element lists and
 * as the diff flags set on the Message and Edge objects; the print helpers write messages and
 * edges as tagged text through JCSSys.out.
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
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.Set;

/**
 * Holds no fields, so each comparison works only on the Report objects passed in and one instance
 * can serve several calls.
 */
public class Runner {

    public Runner() {
        try {
            // Velocity classpath resource loader settings
            Properties prop = new Properties();
            // Any exception while setting these is logged and reported through JCSSys.err rather
            // than thrown, so constructing a Runner does not fail.
            prop.setProperty("resource.loader", "classpath");
            prop.setProperty("classpath.resource.loader.class",
                    "org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader");
        } catch (Exception e) {
            JCSLog.logException(e);
            JCSSys.err("HtmlReporter() - Failed to initialize velocity engine");
        }
    }
    
    /**
     * Compares the messages of two reports.
     * <p>
     * Every message of the second report that is missing from the first one,
     * or whose edges differ from those of the matching message, is returned
     * as a pair [first report message, second report message]. A new message
     * is paired with a placeholder message whose id is "NULL".
     * 
     * @param report1
     *            First report.
     * @param report2
     *            Second report.
     * @return List of message pairs that differ.
     */
    private List compare(Report report1, Report report2) {
        // Entries follow the sorted order of report2's messages, since the outer loop below walks
        // messages2 from start to end.
        List diff = new ArrayList();
        // Family, nature, type, severity, class name, package name and message type must be
        // non-null, as equals and compareTo are called on them directly and a null would throw
        // NullPointerException; only the last four of the eleven fields may be missing.
        class MessageComparator implements Comparator {

            public int compare(Object msg1, Object msg2) {
                // A missing method, field, line number or originator class becomes a single space,
                // so two messages that both lack it compare equal, and a missing value sorts
                // before any value starting with a letter or digit.
                String methodName1 = (((Message)msg1).getMethodName() != null) ? ((Message)msg1).getMethodName() : " ";
                String fieldName1 = (((Message)msg1).getFieldName() != null) ? ((Message)msg1).getFieldName() : " ";
                String lineNumber1 = (((Message)msg1).getLineNumber() != null) ? ((Message)msg1).getLineNumber() : " ";
                String originatorClassName1 = (((Message)msg1).getOriginatorClassName() != null) ? ((Message)msg1).getOriginatorClassName() : " ";

                String methodName2 = (((Message)msg2).getMethodName() != null) ? ((Message)msg2).getMethodName() : " ";
                String fieldName2 = (((Message)msg2).getFieldName() != null) ? ((Message)msg2).getFieldName() : " ";
                String lineNumber2 = (((Message)msg2).getLineNumber() != null) ? ((Message)msg2).getLineNumber() : " ";
                String originatorClassName2 = (((Message)msg2).getOriginatorClassName() != null) ? ((Message)msg2).getOriginatorClassName() : " ";

                
                // Returns 0 only when all eleven fields are equal by equals; otherwise the
                // compareTo chain below decides.
                if (((Message)msg1).getFamily().equals(((Message)msg2).getFamily()) &&
                        ((Message)msg1).getNature().equals(((Message)msg2).getNature()) &&
                ((Message)msg1).getType().equals(((Message)msg2).getType()) &&
                ((Message)msg1).getSeverity().equals(((Message)msg2).getSeverity()) &&
                ((Message)msg1).getClassName().equals(((Message)msg2).getClassName())&&
                ((Message)msg1).getPackageName().equals(((Message)msg2).getPackageName()) &&
                ((Message)msg1).getMessageType().equals(((Message)msg2).getMessageType()) &&
                methodName1.equals(methodName2) &&
                fieldName1.equals(fieldName2) &&
                lineNumber1.equals(lineNumber2) &&
                originatorClassName1.equals(originatorClassName2))
                return 0; 
                
                // The first field, in the order listed above, whose compareTo value is non-zero
                // decides the result.
                int result = ((Message)msg1).getFamily().compareTo(((Message)msg2).getFamily());
                if (result == 0) result = ((Message)msg1).getNature().compareTo(((Message)msg2).getNature());
                if (result == 0) result = ((Message)msg1).getType().compareTo(((Message)msg2).getType());
                if (result == 0) result = ((Message)msg1).getSeverity().compareTo(((Message)msg2).getSeverity());
                if (result == 0) result = ((Message)msg1).getClassName().compareTo(((Message)msg2).getClassName());
                if (result == 0) result = ((Message)msg1).getPackageName().compareTo(((Message)msg2).getPackageName());
                if (result == 0) result = ((Message)msg1).getMessageType().compareTo(((Message)msg2).getMessageType());
                if (result == 0) result = methodName1.compareTo(methodName2);
                if (result == 0) result = fieldName1.compareTo(fieldName2);
                // Line numbers are compared as strings, so "12" sorts before "9" because '1' comes
                // before '9'.
                if (result == 0) result = lineNumber1.compareTo(lineNumber2);
                if (result == 0) result = originatorClassName1.compareTo(originatorClassName2);
                return result;
                        
             }
            
        }
        MessageComparator comp = new MessageComparator();
        Set messageSet1 = report1.getMessageSet();
        Set messageSet2 = report2.getMessageSet();
        // Collection.toArray gives a new array, so sorting it leaves the report's own set
        // untouched.
        Object[] messages1 = messageSet1.toArray();
        Object[] messages2 = messageSet2.toArray();
        
        // Sorting fixes the visiting order and so the order of the returned pairs; matching uses
        // Message.equals, and when several messages in messages1 are equal the first in sorted
        // order is taken.
        Arrays.sort(messages1, comp);
        Arrays.sort(messages2, comp);
        boolean found = false;
        Message foundMessage = null;
        // For example, with report1 holding A and B and report2 holding B2 and C, where B2 equals
        // B: B2 is paired with B only if it has an edge B lacks, C becomes [NULL, C], and A,
        // having no counterpart, adds no pair and keeps its diff flag.
        for (int i=0;i<messages2.length;i++){
            // Linear search, so the whole loop takes time proportional to the product of the two
            // message counts.
            for (int j=0;j<messages1.length;j++){
                if (((Message)messages1[j]).equals(messages2[i])){
                    found = true;
                    foundMessage = (Message)messages1[j];
                    break;
                }
            }
            // Both matched messages are marked unchanged before the edge check, so a pair added
            // below still carries diff false on its messages; only the edge flags show what
            // changed.
            if (found){
                foundMessage.setDiff(false);
                ((Message)messages2[i]).setDiff(false);
                boolean foundEdgeDiff = compareEdges(foundMessage, (Message)messages2[i]);
                if (foundEdgeDiff){
                    List diffPair = new LinkedList();
                    diffPair.add(0, foundMessage); 
                    diffPair.add(1, messages2[i]);
                    diff.add(diffPair);
                }
                // found is declared outside the loop, so without this reset every later message
                // would count as matched and reuse the previous foundMessage.
                found = false;
            } else {
                //new message found. Add this message to diff
                ((Message)messages2[i]).setDiff(true);
                List diffPair = new LinkedList();
                // The placeholder fills slot 0 so every entry keeps two elements; only its id is
                // set.
                Message message1 = new Message();
                message1.setMessageId("NULL");
                diffPair.add(0, message1);
                diffPair.add(1, messages2[i]);
                diff.add(diffPair);
            }
        }
        
        return diff;
    }
    
    /**
     * Returns true when at least one edge of message2 has no equal edge, by Edge.equals, among
     * message1's edges, and sets each message2 edge's diff flag to match. Edges present only in
     * message1 do not change the result, and an empty edge list in message2 gives false.
     */
    private boolean compareEdges(Message message1, Message message2){
        class EdgeComparator implements Comparator {

            public int compare(Object edge1, Object edge2) {
                return ((Edge)edge1).getId().compareTo(((Edge)edge2).getId());
            }
        }
        EdgeComparator comp = new EdgeComparator();
        boolean foundInThisSet = false;
        List edgeSet1 = message1.getAllEdges();
        List edgeSet2= message2.getAllEdges();
        Object[] edges1 = edgeSet1.toArray();
        Object[] edges2 = edgeSet2.toArray();
        boolean found = false;
        Edge foundEdge = null;
        // Same nested linear search as in compare, with found reset after each hit; foundInThisSet
        // stays true once any unmatched edge is seen.
        for (int i=0;i<edges2.length;i++){
            for (int j=0;j<edges1.length;j++){
                if (((Edge)edges1[j]).equals(edges2[i])){
                    found = true;
                    foundEdge = (Edge)edges1[j];
                    break;
                }
            }
            if (found){
                foundEdge.setDiff(false);
                ((Edge)edges2[i]).setDiff(false);
                found = false;
            } else {
                //new edge found. Set this edge to Diff true and continue
                foundInThisSet = true;
                ((Edge)edges2[i]).setDiff(true);
            }
        }
        
        return foundInThisSet;
    }
    
    /**
     * Prints the messages
     * 
     * @param messages Prints the messages
     */
    private void print(Object[] messages) {
        for (int i = 0; i < messages.length; i++) {
            Message message = (Message) messages[i];
            JCSSys.out("<Message Family =" + message.getFamily() + " Type = " + message.getType() + " Natue = " + message.getNature() + " Severity = " + message.getSeverity() + ">");
            JCSSys.out("<ClassName>" + message.getClassName() + "</ClassName>");
            JCSSys.out("<MessageId>" + message.getMessageId() + "</MessageId>");
            JCSSys.out("<MessageKey>" + message.getMessageKey() + "</MessageKey>");
            JCSSys.out("<MessageType>" + message.getMessageType() + "</MessageType>");
            JCSSys.out("<LineNumber>" + message.getLineNumber() + "</LineNumber>");
            JCSSys.out("<FieldName>" + message.getFieldName() + "</FieldName>");
            JCSSys.out("<MethodName>" + message.getMethodName() + "</MethodName>");
            JCSSys.out("</Message>");
            JCSSys.out("Message Boundary************************************");
        }
    }
    
    /**
     * Same output as the array version, in the set's iteration order.
     */
    private void print(Set messages) {
        Iterator iter = messages.iterator();
        while (iter.hasNext()) {
            Message message = (Message) iter.next();
            JCSSys.out("<Message Family =" + message.getFamily() + " Type = " + message.getType() + " Natue = " + message.getNature() + " Severity = " + message.getSeverity() + ">");
            JCSSys.out("<ClassName>" + message.getClassName() + "</ClassName>");
            JCSSys.out("<MessageId>" + message.getMessageId() + "</MessageId>");
            JCSSys.out("<MessageKey>" + message.getMessageKey() + "</MessageKey>");
            JCSSys.out("<MessageType>" + message.getMessageType() + "</MessageType>");
            JCSSys.out("<LineNumber>" + message.getLineNumber() + "</LineNumber>");
            JCSSys.out("<FieldName>" + message.getFieldName() + "</FieldName>");
            JCSSys.out("<MethodName>" + message.getMethodName() + "</MethodName>");
            JCSSys.out("</Message>");
            JCSSys.out("Message Boundary************************************");
        }
    }
    
    /**
     * Writes one message in the same layout, with an extra OriginatorClassName line.
     */
    private void print(Message message) {
            JCSSys.out("<Message Family =" + message.getFamily() + " Type = " + message.getType() + " Nature = " + message.getNature() + " Severity = " + message.getSeverity() + ">");
            JCSSys.out("<ClassName>" + message.getClassName() + "</ClassName>");
            JCSSys.out("<MessageId>" + message.getMessageId() + "</MessageId>");
            JCSSys.out("<MessageKey>" + message.getMessageKey() + "</MessageKey>");
            JCSSys.out("<MessageType>" + message.getMessageType() + "</MessageType>");
            JCSSys.out("<LineNumber>" + message.getLineNumber() + "</LineNumber>");
            JCSSys.out("<FieldName>" + message.getFieldName() + "</FieldName>");
            JCSSys.out("<MethodName>" + message.getMethodName() + "</MethodName>");
            JCSSys.out("<OriginatorClassName>" + message.getOriginatorClassName() + "</OriginatorClassName>");
            JCSSys.out("</Message>");
            JCSSys.out("Message Boundary************************************");
    }
    
    /**
     * Writes one edge with its id and current diff flag, so after compareEdges it shows whether
     * the edge was found new.
     */
    private void print(Edge edge) {
        JCSSys.out("<Edge  ID=>" + edge.getId() + " DIFF = " + edge.isDiff() + ">");
        JCSSys.out("<MessgeKey>" + edge.getMessageKey() + "</MessageKey>");
        JCSSys.out("<ClassName>" + edge.getClassName() + "</ClassName>");
        JCSSys.out("<MethodName>" + edge.getMethodName() + "</MethodName>");
        JCSSys.out("<LineNumber>" + edge.getLineNumber() + "</LineNumber>");
        JCSSys.out("</Edge>");
    }
    
    /**
     * Writes the text to the file named by baseFileName, replacing any earlier content since
     * FileWriter opens without append; an exception is reported through JCSSys.err with the file
     * name and not rethrown.
     */
    private void outputHTML(String baseFileName, String html) {
        try {     
            PrintWriter writer = new PrintWriter(new BufferedWriter(
                    new FileWriter(baseFileName)));
            writer.print(html);
            writer.close();
        } catch (Exception e) {
            JCSSys.err("HtmlReporter.outputHTML(  ) exception trying to write file: "
                    + baseFileName);
        }
    }

    /**
     * The first two arguments are report file paths; the third names the output file reported at
     * the end.
     */
    public static void main(String args[]) {
        List diff = new ArrayList();
    	Set messages1 = null;
    	Set messages2 = null;
    	Report report1 = null;
    	Report report2 = null;
    	Runner runner = new Runner();
    	try {
	    	// Both checks throw the same usage exception, which the catch below only logs, so
	    	// wrong arguments leave both reports null and main returns early.
	    	if (args.length == 0){
	    	    throw new RuntimeException("Usage: Runner <location of first XML report file>" +
	    	            "<location of second XML report file>" +
	    	            "<location of comparison output  file>");
	    	}
            if (args.length < 3){
                throw new RuntimeException("Usage: Runner <location of first XML report file>" +
                        "<location of second XML report file>" +
                        "<location of comparison output  file>");
            }
            DOMMessageBuilder builder = new DOMMessageBuilder();
	    	// If building the first report throws, the second is never built; if only the second
	    	// fails, report1 is set but report2 stays null, and the check below still returns.
	    	report1 = builder.buildReport(args[0]);
	    	report2 = builder.buildReport(args[1]);
	        // An exception in compare leaves diff as the empty list created above while both
	        // reports stay set, so main goes on.
	        diff = runner.compare(report1, report2);
        
    	} catch(Exception e){
    	    JCSLog.logException(e);
    	}
        // Nothing to report on when the arguments were wrong or a report could not be built
        if (report1 == null || report2 == null) {
            return;
        }
        String htmlTemplate = "diff1.vm";
        
        String baseFileName;
        // baseFileName holds each report's version in turn; oldVersion ends with report1's and
        // currentVersion with report2's.
        baseFileName = report1.getVersion();
        String oldVersion = baseFileName;
        baseFileName = report2.getVersion();
        String currentVersion = baseFileName;
        String html = "";        
        try {
            StringWriter out = new StringWriter();
        } catch(Exception e){
            JCSLog.logException(e);
        }
        // Reached whenever both reports were built, even if compare threw.
        JCSSys.out("Report diff analysis is done. Please check the file " + args[2]);
    }
}
