/*
 * Holds fixed resources: the 32 ring frames in display order, the local path of the shared image,
 * and the store link.
 */
package com.allen.gamecore;

import com.allen.oneplustwo.R;

/**
 * 图片资源与分享链接
 *
 */
public class ImageResources {

	/**
	 * 选项倒计时圆圈的帧，按顺序
	 */
	public static final int[] drawableIds = {
			R.drawable.circle01,
			R.drawable.circle02,
			R.drawable.circle03,
			R.drawable.circle04,
			R.drawable.circle05,
			R.drawable.circle06,
			R.drawable.circle07,
			R.drawable.circle08,
			R.drawable.circle09,
			R.drawable.circle10,
			R.drawable.circle11,
			R.drawable.circle12,
			R.drawable.circle13,
			R.drawable.circle14,
			R.drawable.circle15,
			R.drawable.circle16,
			R.drawable.circle17,
			R.drawable.circle18,
			R.drawable.circle19,
			R.drawable.circle20,
			R.drawable.circle21,
			R.drawable.circle22,
			R.drawable.circle23,
			R.drawable.circle24,
			R.drawable.circle25,
			R.drawable.circle26,
			R.drawable.circle27,
			R.drawable.circle28,
			R.drawable.circle29,
			R.drawable.circle30,
			R.drawable.circle31,
			R.drawable.circle32 };

	/**
	 * 分享图片：MainActivity保存的logo文件
	 */
	public static final String SHARE_IMAGE_URL = "file:///sdcard/.opt/.sc/logo.png";

	/**
	 * 下载地址：应用商店页面
	 */
	public static final String DOWNLOAD_URL = "market://details?id=com.allen.oneplustwo";

	/**
	 * Same string as DOWNLOAD_URL, so the share link and the download link lead to one store page.
	 */
	public static final String WECHAT_SHARE_URL = DOWNLOAD_URL;
}
