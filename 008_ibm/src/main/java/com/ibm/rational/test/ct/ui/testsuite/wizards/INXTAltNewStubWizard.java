package com.ibm.rational.test.ct.ui.testsuite.wizards;

import com.ibm.rational.test.ct.ui.generation.INXTNewStubWizard;

public interface INXTAltNewStubWizard extends INXTNewStubWizard {

	// call this to set the extra data you need in your wizard
	void setData(Object data);
}
