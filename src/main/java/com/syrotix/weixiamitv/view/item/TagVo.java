/*
 * Holds a text label with an optional int code or extra string; only text has a getter, and an
 * unset code stays 0.
 */
package com.syrotix.weixiamitv.view.item;

public final class TagVo {
	private int code;
	private String text;
	private String extra;

	public TagVo(int code, String text) {
		this.code = code;
		this.text = text;
	}

	public TagVo(String text) {
		this.text = text;
	}

	public TagVo(String text, String extra) {
		this.text = text;
		this.extra = extra;

	}

	public final String getText() {
		return text;
	}

}
