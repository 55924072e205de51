/*
 * Round-trips Java line breakpoints through a rewrite of their source. insertBreakpoints gathers
 * the file's line breakpoints and temporary ones built from enabled breakpoints on test-suite
 * actions or lookup-table stub methods. It sorts them by line and inserts an indexed comment
 * marker at the start of each breakpoint's line, and prepareBreakpoint writes that text into a
 * working copy. releaseBreakpoints later reads the markers from a file with findMarks, recreates
 * each breakpoint at the marker's line and offset, and deletes the temporary ones. The static
 * fields listAllBP, factory and allDDTBPList carry state from the first step to the second, so
 * insertion must come first.
 */
package com.ibm.rational.test.ct.execution.codegen;

import com.ibm.rational.test.ct.core.java.merge.ActionVisitorOptions;
import com.ibm.rational.test.ct.core.model.behavior.BehaviorUtils;
import com.ibm.rational.test.ct.core.model.behavior.NXTAction;
import com.ibm.rational.test.ct.core.model.behavior.NXTBlock;
import com.ibm.rational.test.ct.core.model.behavior.NXTPosition;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestSuiteBehavior;
import com.ibm.rational.test.ct.core.model.data.NXTBreakpoint;
import com.ibm.rational.test.ct.core.model.stub.ConfigurationUtils;
import com.ibm.rational.test.ct.core.model.stub.NXTStub;
import com.ibm.rational.test.ct.core.model.stub.NXTStubFile;
import com.ibm.rational.test.ct.core.model.stub.NXTStubMethod;
import com.ibm.rational.test.ct.infrastructure.codegen.codeExpansion.CodeDelta;
import com.ibm.rational.test.ct.infrastructure.codegen.codeExpansion.CodeImage;
import com.ibm.rational.test.ct.infrastructure.codegen.drivers.OutputDriverToString;
import com.ibm.rational.test.ct.infrastructure.java.codegen.LowLevelUtil;
import com.ibm.rational.test.ct.infrastructure.java.util.BreakPointHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IBuffer;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.debug.core.IJavaLineBreakpoint;

public class Mark {


	/**
	 * Prefix used in the breakpoint markers inserted into the source
	 */
	private static String ROOT_INSTRUMENT = ActionVisitorOptions.INSTANCE.getGeneratedVariablesPrefix();

	/**
	 * Marker text is motifStart, the decimal index into listAllBP, then motifEnd; startSize lets
	 * getBreakpointIdx strip the opening part to reach the digits.
	 */
	private static String motifStart = "/*"+ROOT_INSTRUMENT+"~>";
	private static int startSize = motifStart.length();

	private static final String motifEnd = "<~*/";

	/**
	 * Holds the breakpoints sorted by line during insertBreakpoints; a marker's number is an index
	 * into this array, which releaseBreakpoints reads later.
	 */
	private static IJavaLineBreakpoint[] listAllBP = null;
	private static BreakPointHelper factory = null;
	
	
	/**
	 * Temporary breakpoints built by extractDDTBP; releaseBreakpoints deletes them once copies
	 * have been made at the marker positions.
	 */
	private static List allDDTBPList = null;
	
	/**
	 * Returns the 1-based line holding offset by counting newlines before it: for "a\nb" and
	 * offset 2 one newline is counted, giving 2. An offset at or past the end returns 1, not the
	 * last line.
	 */
	private static int getNumberLine(String content,int offset) 
	{
		int nbrLine = 1;
		if (offset>=content.length()) return nbrLine;
		
		for (int i=0;i<offset;i++)
		{
			if (content.charAt(i)== '\n')
						nbrLine++;
		}
		
		
		return nbrLine;
	}
	

	
	/**
	 * Builds a new line breakpoint for each enabled breakpoint with a position, found on the
	 * main-block actions of a test suite's test cases or on the lookup calls of stub methods. Null
	 * entries and entries of other types are skipped at every level.
	 */
	private static List extractDDTBP(List actBPList, Object behavior) throws CoreException, JavaModelException
	{
		List returnedBP = new ArrayList();

		IResource iResource = null;

		if (behavior==null)
			return returnedBP;

		// Also stored in the static field that releaseBreakpoints uses later.
		factory = BreakPointHelper.getBreakPointHelper();

		if (behavior instanceof NXTTestSuiteBehavior)
		{
			NXTTestSuiteBehavior testSuite = (NXTTestSuiteBehavior)behavior;
			
			// These breakpoints belong to the behavior's own Java source, so path, type name and
			// line numbers all come from this unit rather than from the file being marked.
			ICompilationUnit behaviorUnit = JavaCore.createCompilationUnitFrom(BehaviorUtils.getJavaBehavior(testSuite));
			
			String typeName = behaviorUnit.findPrimaryType().getFullyQualifiedName();
			
			iResource =behaviorUnit.getResource();
			String pathSource = iResource.getLocation().toOSString();
			
			String content = behaviorUnit.getSource();
			
			// Get all test Case Behaviors
			List listTestCaseBehavior = testSuite.getTestCaseBehaviors();
			
			// for all test Case Behaviors
			if (listTestCaseBehavior !=null)
			{
				for (Iterator iter =listTestCaseBehavior.iterator();iter.hasNext();)
				{
					
					iResource =null;
					Object testCaseBehaviorO = iter.next();
					if (testCaseBehaviorO==null) continue;
					if (testCaseBehaviorO instanceof NXTTestCaseBehavior)
					{
						NXTTestCaseBehavior testCaseBehavior = (NXTTestCaseBehavior)testCaseBehaviorO;
						
						
						NXTBlock mainBlock = testCaseBehavior.getMainBlock();
						
						if (mainBlock==null) continue;
						
						List listActions = mainBlock.getActions();
						// for all actions of the main block
						
						if (listActions !=null)
						{

							for (Iterator iterAction = listActions.iterator();iterAction.hasNext();)
							{
								IJavaLineBreakpoint actBP = null;
								Object actionO = iterAction.next();
								if (actionO==null) continue;
								
								if (actionO instanceof NXTAction)
								{
									NXTAction action = (NXTAction) actionO;
									
									NXTBreakpoint actBreakPoint= action.getBreakpoint();
									NXTPosition position = action.getActionPosition();
		
									// next Action if breakpoint is not set or if is not active
									if ((actBreakPoint==null)|| (actBreakPoint.isEnabled()== false )) continue;
									
									// next Action if position isn't defined
									if (position == null)
										continue;
									
									// The line is derived from the action's start offset in the
									// behavior source, and the start and end offsets are passed as
									// the character range.
									actBP = factory.createLineBreakPoint(pathSource,typeName,getNumberLine(content,position.getStart()),position.getStart(),position.getEnd());
									
									if (actBP != null)
										returnedBP.add(actBP);
		
								}
							}
						}
					}	
				}
			}

		}

		// Stub files
		if (behavior instanceof NXTStubFile)
		{
			NXTStubFile stubFile = (NXTStubFile)behavior;
	
			ICompilationUnit stubUnit = JavaCore.createCompilationUnitFrom(ConfigurationUtils.getJavaStub(stubFile));

			String typeNameStub = stubUnit.findPrimaryType().getFullyQualifiedName();
			
			IResource iResourceStub =stubUnit.getResource();
			String pathSourceStub = iResourceStub.getLocation().toOSString();
			
			String content = stubUnit.getSource();
			// Get all stub classes
			List listFileStub = stubFile.getStubClasses();
			if (listFileStub!=null)
			{
				for (Iterator iter =listFileStub.iterator();iter.hasNext();)
				{
					Object stubElementO = iter.next();
					if (stubElementO==null) continue;
					if (stubElementO instanceof NXTStub)
					{
						NXTStub stubClass = (NXTStub)stubElementO;
						List listFileStubMethod = stubClass.getMethods();
						if (listFileStubMethod!=null)
						{
							for (Iterator iterStubClass = listFileStubMethod.iterator();iterStubClass.hasNext();)
							{
								Object stubMethodO = iterStubClass.next();
								if (stubMethodO==null) continue;
								if (stubMethodO instanceof NXTStubMethod)
								{
									NXTStubMethod stubMethod = (NXTStubMethod)stubMethodO;
									
									if (stubMethod==null) continue;
									// Only stub methods that use a lookup table get a breakpoint,
									// placed at the lookup call position rather than at the method
									// itself.
									if (stubMethod.isLookupTableUsed()==false) continue;
									
									IJavaLineBreakpoint actBP = null;
									NXTBreakpoint actBreakPoint= stubMethod.getBreakpoint();
									NXTPosition position = stubMethod.getLookupCallPosition();
		
									// next method if breakpoint is not set or if is not active
									if ((actBreakPoint==null)|| (actBreakPoint.isEnabled()== false )) continue;
									
									// next method if position isn't defined
									if (position == null)
										continue;
									
									actBP = factory.createLineBreakPoint(pathSourceStub,typeNameStub,getNumberLine(content,position.getStart()),position.getStart(),position.getEnd());
									
									if (actBP != null)
										returnedBP.add(actBP);
		
								}
							}
						}
					}
				}
			}

		}


		return returnedBP;
	}
	
	/**
	 * Gives the exact marker text insertBreakpoints writes for an index; for "7" it returns
	 * motifStart, then "7", then motifEnd.
	 */
	public static String getBreakPointSignature(String numBP)
	{
		motifStart = "/*"+ROOT_INSTRUMENT+"~>";
		return motifStart+numBP+motifEnd;
	}
	/**
	 * Returns the source with markers inserted, or null when neither the file nor the behavior
	 * yields any breakpoint.
	 */
	private static String insertBreakpoints(String content,String pathSource, Object behavior) throws CoreException, IOException {

		motifStart = "/*"+ROOT_INSTRUMENT+"~>";
		startSize = motifStart.length();
		
		factory = BreakPointHelper.getBreakPointHelper();
		
		List l = factory.getLineBreakpoints(pathSource);
		
		// Get breakpoint for LT
		allDDTBPList =extractDDTBP(l, behavior);
		
		// Add to all breakpoints
		if(allDDTBPList!=null)
		{
			for (Iterator iter=allDDTBPList.iterator();iter.hasNext();)
			{
				// Extracted breakpoints are appended after the file's own, so their indexes follow
				// those of the file's breakpoints.
				l.add(iter.next());
			}
		}
		
		if ((l == null )||(l.size()==0)) return null;

		int sizeList = l.size();
		listAllBP = new IJavaLineBreakpoint[sizeList];
		int i= 0;
		for (Iterator iter = l.iterator();iter.hasNext();) {
			Object bpP = iter.next();
			if (bpP instanceof IJavaLineBreakpoint)
			{
				listAllBP[i]=(IJavaLineBreakpoint)bpP;
			}
			i++;
		}
		
		// Sort the breakpoints by line number
		for(i=0;i<sizeList;i++)
		{
			IJavaLineBreakpoint temp = listAllBP[i];
			for (int j=i+1;j<sizeList; j++)
			{
				if (listAllBP[j].getLineNumber()<temp.getLineNumber())
				{
					IJavaLineBreakpoint previous = temp;
					temp = listAllBP[j];
					listAllBP[i]=listAllBP[j];
					listAllBP[j]= previous;
				}
			}
			
		}
		
		
		List mods = new ArrayList();

		CodeDelta delta;
		// cpt is the 1-based number of the line that begins right after the newline just read.
		int cpt=1;
		int actIndexBP =0;
		int actlineNumberBP = listAllBP[actIndexBP].getLineNumber();
		String sAct = null;
		boolean finished = false;
		
		for (int i1=0; i1<content.length() && !finished ; i1++) {

			if (content.charAt(i1) == '\n'){
				cpt++;
				
				// A line can carry more than one breakpoint: insert a marker for each of them
				while ((finished== false)&&(cpt==actlineNumberBP))
				{
					// Build the marker and its insertion
					sAct = motifStart + actIndexBP + motifEnd ;
					delta = new CodeDelta(i1+1, sAct, "");
					mods.add(delta);
					// Next break
					actIndexBP++;
					
					// After the last breakpoint has its marker the scan stops, leaving the rest of
					// the text unchanged.
					if (actIndexBP== sizeList){
						finished = true;
					}
					else 
					actlineNumberBP = listAllBP[actIndexBP].getLineNumber();
				}
			}
		}
		// CodeImage applies the insertion deltas to content through the driver, and the result is
		// read back from the driver's static getString.
		final OutputDriverToString out = new OutputDriverToString();
		new CodeImage(out, content, mods);
		return OutputDriverToString.getString();
	}
	
	/**
	 * Changes only the working copy's buffer, not cu; returns null when there is nothing to mark,
	 * otherwise the working copy holding the marked text.
	 */
	public static ICompilationUnit prepareBreakpoint(ICompilationUnit cu, Object behavior) throws JavaModelException, CoreException, IOException {


		ICompilationUnit workingCopy = null; 
		workingCopy = cu.getWorkingCopy(null);
		IBuffer javaBuffer = workingCopy.getBuffer();

		String pathSource = cu.getCorrespondingResource().getRawLocation().toOSString();

		String content = cu.getSource();
		
		// Insert marks of "action position"
		content = insertBreakpoints(content, pathSource,behavior);
		
	
		// no breakpoint to insert
		if(content==null)
			return null;

		javaBuffer.setContents(content);
		
		return workingCopy;
	}

	/**
	 * Must follow insertBreakpoints for the same data, since marker indexes refer to listAllBP and
	 * factory is set there.
	 */
	public static void releaseBreakpoints(String path, ICompilationUnit cu) throws CoreException
	{		
		String type = cu.findPrimaryType().getFullyQualifiedName() ;
		List lBreakpoint = findMarks(path);
		
			if (lBreakpoint !=null) {
				
				for (Iterator iter=lBreakpoint.iterator();iter.hasNext();)
				{
					
					Object bp = iter.next();
					if (bp instanceof Breakpoint)
					{
						Breakpoint scriptBP = (Breakpoint) bp;
						// An indexed marker copies the original breakpoint to the marker's line
						// and offset in path; a marker whose index could not be read gets a new
						// breakpoint on the primary type instead.
						if (scriptBP.isScriptBP())
						{
							IJavaLineBreakpoint mainBP = listAllBP[scriptBP.getIndex()];
							factory.copyLineBreakPoint(path, mainBP, scriptBP.getNumLine(), scriptBP.getPos());
						}
						else
						{
							factory.createLineBreakPoint(path,type,scriptBP.getNumLine(),scriptBP.getPos(),scriptBP.getPos());
						}	
					}
				}
			}
		
		// The temporary breakpoints are deleted only after the copies above have been made from
		// them.
		if(allDDTBPList!=null)
		{
			for(Iterator iter =allDDTBPList.iterator();iter.hasNext();)
			{
				Object ddtBreakpoint=iter.next();
				if (ddtBreakpoint instanceof IJavaLineBreakpoint)
					((IJavaLineBreakpoint)ddtBreakpoint).delete();
			}
		}
	}


	/**
	 * One marker found in a file: its 1-based line, its offset, and for script markers the index
	 * into listAllBP.
	 */
	public static class Breakpoint
	{
		private int numLine= -1;
		private int index = -1;
		private int pos = -1;
		private boolean scriptBP = false;
		public Breakpoint(int numLine, int index, int pos) {
			super();
			this.numLine = numLine;
			this.index = index;
			this.pos = pos;
			scriptBP =true;
		}
		public Breakpoint(int numLine, int pos) {
			super();
			this.numLine = numLine;
			this.pos = pos;
			scriptBP =false;
		}

		public boolean isScriptBP() {
			return scriptBP;
		}
		
		public int getIndex(){
			return index;
		}

		public int getNumLine(){
			return numLine;
		}

		public void display(){
			System.out.println("line : "+numLine+" idx : "+index);
		}
		public int getPos() {
			return pos;
		}
	}

	/**
	 * marqueBr runs from the marker start up to, but not including, motifEnd, so dropping
	 * startSize characters leaves the index digits; "12" gives 12, and text that does not parse
	 * gives -1.
	 */
	private static int getBreakpointIdx(String marqueBr){
		String idxSt = marqueBr.substring(startSize);
		int idx = -1;
		try {
			idx =Integer.valueOf(idxSt);
		} catch (Exception e) {
			idx = -1;
		}
		return idx;
	}

	/**
	 * Scans the file line by line and returns one Breakpoint for the first complete marker on each
	 * line; further markers on the same line are not reported.
	 */
	public static List findMarks(String path) {
		List bpList = new ArrayList();
		Breakpoint bp = null;
		int pos = 0;

		String[] lines = LowLevelUtil.ConvertFileToArrayString(path);
		for (int i=0; i<lines.length; i++) {
			String s = lines[i];
			int i1 = s.indexOf(motifStart);
			if (i1 != -1) {
				int i2 = s.indexOf(motifEnd, i1);
				if (i2 != -1) {
					int idx = getBreakpointIdx(s.substring(i1,i2));
					if (idx>=0){
						// pos+i2 adds the lengths of the earlier lines, as returned by the line
						// reader, to the column where motifEnd starts.
						bp = new Breakpoint(i+1,idx,pos+i2);
					}
					else
						bp = new Breakpoint(i+1,pos+i2);

					bpList.add(bp);
				}
			}
			pos += s.length();
		}
		return bpList;
	}

	/**
	 * Prints each Breakpoint's line and index to standard output, ignoring other objects and a
	 * null or empty list.
	 */
	public static void displayMarks(List bl){
		if ((bl==null)||(bl.size()==0)) return;
		Object o;
		for (Iterator iter = bl.iterator();iter.hasNext();) {
			o = iter.next();
			if (o instanceof Breakpoint)
				((Breakpoint)o).display();
		}
	}
}
