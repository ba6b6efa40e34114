package com.syrotix.weixiamitv.util;

/**
 * Request codes under the names the photo post screens (SSPDitailsActivity, SSPMoreActivity) use.
 */
public final class ApiConfig {

	public static String resourceDetailApi = CodeConstants.code1005;
	public static String commentListApi = CodeConstants.code1014;
	public static String commentPostApi = CodeConstants.code1015;
	public static String commentPraiseApi = CodeConstants.code1019;
	public static String praiseApi = CodeConstants.code1009;
	/** {classcode, filetype, offset, rows}: the list the fan zone's later tabs load (ClassListPageThread). */
	public static String classListApi = CodeConstants.code1046;
}
