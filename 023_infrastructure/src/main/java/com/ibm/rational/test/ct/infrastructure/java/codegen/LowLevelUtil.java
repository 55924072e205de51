/*
 * Provides static helpers that parse Java source into a JDT DOM tree, build and compare
 * parameter-type signatures, read text files, format a timestamp and pull whitespace out of source
 * text. The string that getSignature builds, such as "(int,java.lang.String)", is the same format
 * that isMethodSignature parses back against an IMethod's parameter types. getSignature only
 * yields real type names when the tree was parsed with bindings resolved. File failures and
 * indentation failures go to displayException, which logs them. Apart from the constant debug
 * flag, the class keeps no state.
 */
package com.ibm.rational.test.ct.infrastructure.java.codegen;

import com.ibm.rational.test.ct.infrastructure.InfrastructurePlugin;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.ITypeBinding;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;

/**
 *	Low level utilities used in CT.
 *  Java code browsing very light : when possible : do not use !! 
 */
public class LowLevelUtil { 
    /**
     * Because this constant is false, dbug never prints anything.
     */
    private final static boolean DBUG_MODE = false; ///< perform debug display
    private static void dbug( String s ) { if ( DBUG_MODE ) System.out.println("LowLevelUtil:"+s); }
	
	/** 
	 * Get AST object for code inspection, with bindings resolved.
	 */
	public static CompilationUnit getASTCompilationUnit(ICompilationUnit cu) {  
		final ASTParser parser = ASTParser.newParser(AST.JLS2);
		parser.setSource(cu);     
		parser.setResolveBindings(true);      
		// The parser's default kind is a whole compilation unit, which is what makes this cast
		// hold.
		return (CompilationUnit) parser.createAST(null); 
	} 
	
	/** 
	 * Get simple AST object for coded inspection (this does NOT bind!).
	 */
	public static CompilationUnit getASTCompilationUnit(char[] cu) {  
		final ASTParser parser = ASTParser.newParser(AST.JLS2);
		parser.setSource(cu);    // char[] 
		// Without bindings, resolveBinding returns null on this tree, so getTypeName gives "<bind
		// failure>" for every parameter.
		parser.setResolveBindings(false);      
		return (CompilationUnit) parser.createAST(null); 
	} 

	
	public static final String msgNoBindingType = "<UNKNOWN : BIND FAILED>";
	
	/**
	 * @param varTypeOrPrefix type name to check
	 * @return true if the name is a primitive type other than void
	 */
	public static boolean isSimpleType(String varTypeOrPrefix) {

		// The match is exact and case-sensitive, so "Integer", "int[]" and "void" all return
		// false.
		if ( (varTypeOrPrefix==null ) || varTypeOrPrefix.equals(msgNoBindingType) ) return false;
        
        if ( varTypeOrPrefix.equals("boolean" ) ) return true;
        if ( varTypeOrPrefix.equals("byte"    ) ) return true;
        if ( varTypeOrPrefix.equals("char"    ) ) return true;
        if ( varTypeOrPrefix.equals("double"  ) ) return true;
        if ( varTypeOrPrefix.equals("float"   ) ) return true;
        if ( varTypeOrPrefix.equals("int"     ) ) return true;
        if ( varTypeOrPrefix.equals("long"    ) ) return true;
        if ( varTypeOrPrefix.equals("short"   ) ) return true;
        
        return false;
	}
	
	
	/**
	 * Builds a "(type1,type2,...)" signature from the declared parameters.
	 * @param node
	 * @return the signature, or an empty string if node is null
	 */
	public static String getSignature( MethodDeclaration node ) {
		if (node==null)
			return "";
		
		StringBuffer ret = new StringBuffer( "(" );

		boolean isFirstVar = true;
		// Entries that are not SingleVariableDeclaration are skipped. For example, (int x,
		// String[] y) gives "(int,java.lang.String[])", and no parameters gives "()".
		for (Iterator iterator = node.parameters().iterator(); iterator.hasNext();) {
			Object temp = iterator.next();
			if (!(temp instanceof SingleVariableDeclaration))
				continue;
			SingleVariableDeclaration svd = (SingleVariableDeclaration) temp; 
			if ( isFirstVar ) 
				isFirstVar = false;
			else
				ret.append( ',' );
			ret.append( getTypeName( svd ) );
		}
		
		ret.append(')');

		return ret.toString();
	}
	
	public static boolean isMethodSignature( IMethod iMethod, String localSig ) {
		// The leading "(" is optional. localSig must not be empty, because charAt(0) would throw
		// on it.
		if (localSig.charAt(0)=='(') 
			localSig=localSig.substring(1);// remove first ( 
		
		String tparams[] = iMethod.getParameterTypes();
		
		if ( tparams.length==0 ) {
			// Without parameters, only "()" or ")" match.
			return 	localSig.equals(")");
		}
		
		for( int i=0; i<tparams.length; i++ ) {
			int		pos=localSig.indexOf(',');
			// The last type is the rest of the string minus its final character, which is taken to
			// be ")". For example, "(int,java.lang.String)" against "I" and "QString;" compares
			// "int" with "int", then "java.lang.String" with "String".
			if (i==(tparams.length-1) ) {
				if ( pos!=-1 ) return false;
				return isSameType( localSig.substring(0, localSig.length()-1 ), tparams[i] );
			} else {
				if (pos==-1) return false;
				if ( !isSameType( localSig.substring(0, pos), tparams[i] ) ) return false;
				localSig = localSig.substring(pos+1);
			}			  	
		}
		
		return true;
	}
	
	private static boolean isSameType( String a, String b ) {
		String buff = Signature.toString(b);
		
		// This is a suffix test, so a fully qualified local name matches the simple name in an
		// unresolved source signature.
		return a.endsWith(buff);
	}
	
	public static String getTypeName( SingleVariableDeclaration svd ) {
		if (svd==null)
			return "";
		
		// The binding is null when the tree was parsed without bindings, and then the placeholder
		// is returned.
		ITypeBinding vartype = svd.getType().resolveBinding();
		StringBuffer tname = new StringBuffer( "<bind failure>" );
		if ( vartype!=null ) {
			tname = new StringBuffer( vartype.getQualifiedName() );
			// Extra dimensions are the brackets written after the variable name, as in int x[],
			// which is why they are appended here.
			for( int i=0; i<svd.getExtraDimensions(); i++ ) {
				tname.append( "[]" );
			}
		}
		return tname.toString() ;
	}	
	
	public static void displayException(Throwable e) {
		Log.error(InfrastructurePlugin.getDefault(), 6212, "", e);
	}
	public static String ConvertFileToString(String strFileName)
			 {
		String strLine = null;
		BufferedReader reader = null;
		StringBuffer strInitialFile = null;
		// Each line, including the last, is rejoined with the platform separator, whatever the
		// file's own line ends were.
		String strCarriageRet = System.getProperty("line.separator");
		try {
			reader = new BufferedReader(new FileReader(strFileName));
			boolean blnEOF = false;
			while (!blnEOF) {
				strLine = reader.readLine();
				if (strLine != null) {

					if (strInitialFile == null)
						strInitialFile = new StringBuffer(strLine);
					else
						strInitialFile.append(strLine);
					strInitialFile.append(strCarriageRet);
				} else {
					blnEOF = true;
				}
			}
			if (strInitialFile == null)
				return "";
			else
				return strInitialFile.toString();
		} catch (Exception e) {
			displayException(e);
			return "";
		} finally {
			if (reader != null) {
				// A failure to close is ignored, so it cannot replace the result.
				try { reader.close(); } catch (Exception e) { }
			}
		}
	}
	
	public static String[] ConvertFileToArrayString(String strFileName) {
		String strLine = null;
		BufferedReader reader = null;
		
		ArrayList<String> tabInitialFile = new ArrayList<String>();
		try {
			reader = new BufferedReader(new FileReader(strFileName));
			boolean blnEOF = false;
			while (!blnEOF) {
				strLine = reader.readLine();
				if (strLine != null) {
					tabInitialFile.add(new String(strLine));			
				} else {
					blnEOF = true;
				}
			}
			
		} catch (Exception e) {
			// After a failure, the lines already read are still returned, and the result is never
			// null.
			displayException(e);
		} finally {
			if (reader != null) {
				try { reader.close(); } catch (Exception e) { }
			}
		}
		
		String [] ret = new String[tabInitialFile.size()];
		int i = 0;
		Iterator<String> myIter = tabInitialFile.iterator();
		while (myIter.hasNext()) {
			ret[i++] = myIter.next();
		}
		
		return ret;
	}
	
	/**
	 * Builds YYYYMMDD_HHMMSS with each field padded to two digits.
	 */
	public static String getDateString() {
		Calendar cal = Calendar.getInstance();
		String mydate = "" + cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH) + 1;
		if (month < 10) mydate += "0";
		mydate += month;
		int day = cal.get(Calendar.DAY_OF_MONTH);
		if (day < 10) mydate += "0";
		mydate += day + "_";
		// HOUR runs from 0 to 11. Adding 12 for PM gives a 0 to 23 hour, so 2:05:09 PM ends in
		// "_140509".
		int hour = cal.get(Calendar.HOUR);
		if (cal.get(Calendar.AM_PM) == Calendar.PM)
			hour += 12;
		if (hour<10) mydate += "0";
		mydate += hour; 
		int min = cal.get(Calendar.MINUTE);
		if (min<10) mydate += "0";
		mydate += min;
		int sec = cal.get(Calendar.SECOND);
		if (sec<10) mydate += "0";
		mydate += sec;
		return mydate;
	}
	
	public static String getIndentation( ASTNode a_astNode, String aCode )
	{
		String  indent = "";
		if (aCode == null || a_astNode==null) return indent;
		
		try
		{
			// aCode must be the text the node's positions refer to. If the position is past its
			// end, charAt throws, and the method logs and returns null.
			int position = a_astNode.getStartPosition();
			// walk back over the spaces and tabs preceding the node
			int i=position-1;
			// For "  \tfoo();" with the node at offset 3, i walks 2, 1, 0, -1, and the indent is
			// substring(0,3).
			for( ;  i>=0 && (aCode.charAt(i)==' '||aCode.charAt(i)=='\t'); i-- );
			// A node at offset 0, a position of -1, or a node preceded by a non-blank character
			// all give "".
			if ( i+1 < position ) indent = aCode.substring( i+1, position );
		}
		catch (Throwable t)
		{
			LowLevelUtil.displayException( t );
			return null;
		}
		return indent;
	}

  public static String cleanName(String a_string) {
    if (a_string == null)
      return a_string;
    StringBuffer txt = new StringBuffer();
    boolean skip = true;
    for (int i=0; i<a_string.length();i++) {
      char c = a_string.charAt(i);
      // Runs of spaces, tabs, CR and LF collapse to one space and leading whitespace is dropped.
      // For example, " a \n b " gives "a b ", keeping a single trailing space.
      if (c=='\n' || c=='\t' || c=='\r' || c==' ') {
        if (!skip)
          txt.append(' ');
        skip = true;
      } else {
        txt.append(c);
        skip = false;
      }
    }

    return txt.toString();
  }
}
