/*
 * Tells whether the default locale's language appears in the bundled xml/extlangage/countries.xml
 * list. The document is parsed once in the constructor. If loading fails, the error is logged, the
 * document stays null and isException returns false.
 */
package com.ibm.r2a.internal.engine.extension.impl;

import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.util.xml.XmlUtils;

import java.io.File;
import java.util.Locale;

import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

final class CountryException {

	public CountryException(){
		try {
			exceptions = XmlUtils.getDocument(new File(Platform.asLocalURL(Platform.find(R2ARuleEnginePlugin.getDefault().getBundle(),new Path("xml/extlangage/countries.xml"))).getFile()));
		} catch (Exception e) {
			R2ARuleEnginePlugin.getDefault().error(e);
			exceptions = null;
		}		
	}
	
	public boolean isException(){
		return exceptions != null ? isException(exceptions) : false;
	}

	private boolean isException(Document exceptions){
		return hasThisLangageCode(exceptions,Locale.getDefault().getLanguage());
	}

	private boolean hasThisLangageCode(Document exceptions, String currentLangageCode) {
		NodeList nl = exceptions.getElementsByTagName("langage");
		for (int i = 0; i < nl.getLength(); i++) {
			Element langage = (Element)nl.item(i);
			// The lang attribute must match exactly, so a default language of fr matches only
			// lang="fr".
			if (langage.getAttribute("lang").equals(currentLangageCode)) return true;
		}
		return false;
	}
	private Document exceptions = null;

	
}
