/*
 * Holds three values together for one item: a skeleton string, a type string and an NXTData. The
 * constructor sets all three and each setter replaces one. Nothing is checked, so any of them may
 * be null.
 */
package com.ibm.rational.test.ct.ui.dataeditor.core;

import com.ibm.rational.test.ct.core.model.data.NXTData;

public class ItemBody {
	
	private String complexSkeleton = null;
	private String type = null;
	private NXTData data = null;
	
	public ItemBody(String complexSkeleton,String type,NXTData data){
		this.complexSkeleton=complexSkeleton;
		this.type=type;
		this.data = data;
	}
	
	public String getComplexSkeleton() {
		return complexSkeleton;
	}

	public void setComplexSkeleton(String complexSkeleton) {
		this.complexSkeleton = complexSkeleton;
	}

	public NXTData getData() {
		return data;
	}

	public void setData(NXTData nodeContainedBody) {
		this.data = nodeContainedBody;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
