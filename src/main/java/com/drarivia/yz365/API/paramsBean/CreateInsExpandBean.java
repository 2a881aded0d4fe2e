/*
 * Carries a code, an insurance record ID and two photo strings in one request object; the
 * constructor is the only writer of its fields and toString is the only reader.
 */
package com.drarivia.yz365.API.paramsBean;

public class CreateInsExpandBean {

	private String Code;
	private String InsID;
	private String zj_photo;
	private String xc_photo;
	
	public CreateInsExpandBean(String code, String insID, String ZJ_Photo,
			String XC_Photo) {
		super();
		Code = code;
		InsID = insID;
		this.zj_photo=ZJ_Photo;
		this.xc_photo=XC_Photo;
	}

	@Override
	public String toString() {
		return "CreateInsExpandBean{" +
				"Code='" + Code + '\'' +
				", InsID='" + InsID + '\'' +
				", zj_photo='" + zj_photo + '\'' +
				", xc_photo='" + xc_photo + '\'' +
				'}';
	}
}
