package com.syrotix.weixiamitv.util;

/**
 * Result codes kept as strings, so compare them with equals, not ==.
 */
public final class  CodeConstants {

	/**
	 * Each value matches its field name; for example, code1001 holds "1001".
	 */
	public static String code1 = "1";
	public static String code2 = "2";
	public static String code501 = "501";
	public static String code502 = "502";
	public static String code503 = "503";
	public static String code504 = "504";
	public static String code505 = "505";
	public static String code506 = "506";
	public static String code1001 = "1001";
	public static String code1002 = "1002";
	public static String code1003 = "1003";
	public static String code1005 = "1005";
	public static String code1007 = "1007";
	public static String code1008 = "1008";
	public static String code1009 = "1009";

	public static String code1010 = "1010";
	public static String code1011 = "1011";
	public static String code1012 = "1012";
	public static String code1014 = "1014";
	public static String code1015 = "1015";
	public static String code1016 = "1016";
	public static String code1017 = "1017";
	public static String code1018 = "1018";
	public static String code1019 = "1019";
	public static String code1020 = "1020";
	public static String code1021 = "1021";
	public static String code1022 = "1022";
	public static String code1023 = "1023";
	public static String code1024 = "1024";
	public static String code1025 = "1025";
	public static String code1026 = "1026";
	public static String code1027 = "1027";
	public static String code1028 = "1028";
	public static String code1029 = "1029";
	public static String code1033 = "1033";
	public static String code1036 = "1036";
	public static String code1037 = "1037";
	
	public static String code1041 = "1041";
	public static String code1042 = "1042";
	public static String code1043 = "1043";
	public static String code1044 = "1044";
	public static String code1045 = "1045";
	public static String code1046 = "1046";
	
	public static String code2001 = "2001";
	public static String code2002 = "2002";
	
	/**
	 * These codes sit out of numeric order, so search the whole class before adding a value.
	 */
	public static String code1031 = "1031";
	public static String code507 = "507";
	public static String code1030 = "1030";
	public static String code1032 = "1032";

	// Names that callers use for the codes above: each is the code whose params and answer its
	// callers share.
	/** Pictures of a class, {classcode} -> {summary,title,resid,showtime,imgurl}: start page, home. */
	public static String classListUrl = code2001;
	public static String loadClassCode = code2001;
	public static String classZoneCode = code2001;
	public static String videoDetailCode = code1005;
	/**
	 * The crew of a video, {resid} -> {summary,birthday,resid,resname,origin,authorname,type,imgurl}.
	 * No code in use has this shape; 1042 sits between the episodes (1041) and an author's works (1043).
	 */
	public static String resListCode = code1042;
	public static String pagedListCode = code1014;
	/** The tabs of a page, {pos} -> {titles,classcode}. */
	public static String LIVE_CLASS_CODE = code1001;
	/** The videos of a class, {classcode} alone. */
	public static String BANNER_LIST_URL = code1029;

}
