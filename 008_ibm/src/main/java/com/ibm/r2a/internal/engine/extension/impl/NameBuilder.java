/*
 * Builds names for stored objects and the locale code used in localization paths. Names for
 * algorithms, engine algorithms and templates append the current time in milliseconds to the
 * object's own name. Plain objects get their hash code, the time and a random int. A URL yields
 * its file name without the extension. The overload is chosen by static type, so an
 * IEngineAlgorithm held as Object takes the hash-code path.
 */
package com.ibm.r2a.internal.engine.extension.impl;

import com.ibm.r2a.internal.engine.IEngineAlgorithm;
import com.ibm.r2a.internal.engine.IRuleTemplate;
import com.ibm.r2a.internal.util.graph.algorithm.IAlgorithm;

import java.io.File;
import java.net.URL;
import java.util.Locale;
import java.util.Random;

public final class NameBuilder {
	private NameBuilder(){
		
	}
	/**
	 * Hash codes can repeat, so the time and a random int are added to tell apart names made for
	 * the same object.
	 */
	public static String getName(Object algo){
		return extractDate(String.valueOf(algo.hashCode()));
	}

	private static Random random = new Random();
	
	
	private static String extractDate(String name){
		return name + String.valueOf((System.currentTimeMillis())) + random.nextInt();
	}
	
	
	
	public static String getName(Object algo,String suffix){
		return getName(algo) + suffix;
	}

	public static String getName(IAlgorithm  algo,String suffix){
		return getName(algo)+suffix; 	
	}

	public static String getName(IAlgorithm  algo){
		return algo.getAlgorithmName() + String.valueOf(System.currentTimeMillis());		
	}

	public static String getName(IEngineAlgorithm  algo,String suffix){
		return getName(algo)+suffix; 	
	}

	public static String getName(IEngineAlgorithm  algo){
		return algo.getName() + String.valueOf(System.currentTimeMillis());		
	}
	
	public static String getName(IRuleTemplate  pattern,String suffix){
		return getName(pattern)+suffix; 	
	}

	public static String getName(IRuleTemplate  pattern){
		return pattern.getName() + String.valueOf(System.currentTimeMillis());		
	}

	public static String getName(URL url,String suffix){
		return getName(url)+suffix; 	
	}
	
	private static String getName(URL url){
		return removeExt(new File(url.getFile()).getName());
	}
	
	/**
	 * Only a dot after the first character counts, so rule.xml gives rule while .project stays as
	 * it is.
	 */
	private static String removeExt (String filename){
		return filename.lastIndexOf(DOT) > 0 ? filename.substring(0,filename.lastIndexOf(DOT)) : filename;
	}

	public static String makeLocalCode(){
		if (exceptions == null)
			exceptions = new CountryException();
		// Languages listed in the exceptions file get language_country, for example pt_BR. All
		// others get the language alone.
		return exceptions.isException() ? Locale.getDefault().getLanguage() + UNDER + Locale.getDefault().getCountry() : (Locale.getDefault().getLanguage());
	}
	
	/**
	 * Shared by all calls, so the countries file is parsed when the class loads and not on every
	 * makeLocalCode call.
	 */
	private static CountryException exceptions = new CountryException();

	
	
	private static final String DOT = ".";
	private static final String UNDER = "_";
	
}
