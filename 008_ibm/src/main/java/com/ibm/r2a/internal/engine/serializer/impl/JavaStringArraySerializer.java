/*
 * Packs a String[] into one string with the keyword around every element, and splits such a string
 * back apart.
 */
package com.ibm.r2a.internal.engine.serializer.impl;

import com.ibm.r2a.internal.engine.serializer.ISerializer;

import java.util.List;
import java.util.Vector;

public class JavaStringArraySerializer implements ISerializer {

	public static final String keyword = "R2ASEPARATOR";
	
	public Object createFromString(String string) {
		List list = new Vector();
		int index = 0;
		// For the input "KaKbK", where K is the keyword, the first pass takes "a". Index is then
		// stepped back one place, so the closing K is found again and opens "b". On the last K no
		// further match exists, so the loop stops with [a, b].
		while (string.indexOf(JavaStringArraySerializer.keyword,index) >= 0) {
			int prev = string.indexOf(JavaStringArraySerializer.keyword,index);
			index = string.indexOf(JavaStringArraySerializer.keyword,prev + JavaStringArraySerializer.keyword.length());
			if (index < 0) break;
			list.add(string.substring(prev + JavaStringArraySerializer.keyword.length(), index));
			index = index - 1;
		}
		// Text before the first keyword is ignored, and a string with no keyword gives an empty
		// array.
		return list.toArray(new String[]{});
	}

	public String convertToString(Object object) {
		String[] stringarray = (String[])object;
		// An empty array becomes just the keyword, and that reads back as an empty array.
		String string = JavaStringArraySerializer.keyword;
		for(int i = 0; i < stringarray.length; i++)
			string = string + stringarray[i] + JavaStringArraySerializer.keyword;
		return string;
	}

}
