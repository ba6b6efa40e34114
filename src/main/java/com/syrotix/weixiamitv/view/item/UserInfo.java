/*
 * Holds one person's popup fields, set once by the constructor; there are no setters, so an
 * instance never changes after it is built.
 */
package com.syrotix.weixiamitv.view.item;

/**
 * What the performer popup shows of one person.
 */
public final class UserInfo {
	private String name;
	private String birthDate;
	private String intro;
	private String birthplace;
	private String type;
	private String imageUrl;

	/**
	 * Arguments fill the fields in this order; all are strings, so a swapped pair compiles
	 * unnoticed.
	 */
	public UserInfo(String name, String birthDate, String intro, String birthplace, String type,
			String imageUrl) {
		this.name = name;
		this.birthDate = birthDate;
		this.intro = intro;
		this.birthplace = birthplace;
		this.type = type;
		this.imageUrl = imageUrl;
	}

	public final String getName() {
		return name;
	}

	public final String getBirthDate() {
		return birthDate;
	}

	public final String getIntro() {
		return intro;
	}

	public final String getBirthplace() {
		return birthplace;
	}

	public final String getType() {
		return type;
	}

	/**
	 * Returned as given, with no prefix or check.
	 */
	public final String getImageUrl() {
		return imageUrl;
	}
}
