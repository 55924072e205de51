package com.ibm.rational.test.ct.infrastructure.java.codegen;

/**
 * Several utility method for code formatting
 *
 */

public class CodeFormatterUtil {
	
	/**
	 * Protect a string with comment delimiters
	 * @param src
	 * @return the same string, but protected with /* ... *&#47; 
	 */
	
	public static String commentString(String src) {
		String dest = "/*";
		int pos = 0;
		int length = src.length();
		
		while (pos < length) {
			char carCur = src.charAt(pos);
			if (carCur=='/') {
				pos++;
				if (pos < length) {
					carCur = src.charAt(pos);
					if (carCur!='*' && carCur!='/') dest += "/"+carCur; // appends both chars
				} else 
					dest += carCur;
			} else if (carCur=='*') {
				pos++;
				if (pos < length) {
					carCur = src.charAt(pos);
					if (carCur!='/') dest += "*"+carCur; // appends both chars
				} else 
					dest += carCur;
			} else 
				dest += carCur;
			// After a two-char pair this step also skips its second char, so a pair is consumed
			// once and never re-examined.
			pos++;
		}
		dest += "*/";
		
		return dest;
	}
	
	/** 
	 * Return indent of current string.
	 * @param src
	 * @return the indent string, containing only the leading whitespace that is not a line delimiter
	 */
	public static String getIndent(String src) {
		String ret = "";	
		int length = src.length();
		int i = 0;
		
		boolean bFinish=false;
		// Stops at the first non-indent char, so a CR or LF ends the indent; an empty or all-text
		// src gives "".
		while ((i<length) && !bFinish) {
			char carCur = src.charAt(i);
			if (isIndentChar(carCur)) {
				ret += carCur;
			} else {
				bFinish = true;
			}
			i++;
		}
		
		return ret;
	}
	
	private static boolean isIndentChar(char car) {
		// Spaces and tabs count as indent, but CR and LF never do.
		return  Character.isWhitespace(car) && !isLineDelimiterChar(car);
	}
	
	//  there are LF line delimiter(0xA) or CR+LF line delimiter (0xD+0xA)
	private static boolean isLineDelimiterChar(char car) {
		return (car=='\n' || car=='\r');
	}

	
}
