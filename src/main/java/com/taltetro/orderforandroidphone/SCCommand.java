package com.taltetro.orderforandroidphone;

/**
 * Commands for the download screen; each names one kind of data to fetch.
 */
public enum SCCommand {
	SCGetDishInfo, // 下载菜谱
	SCGetDishImage, // 下载菜谱图片
	SCGetFeaSalable,
	SCGetOtherInfo, // 下载其他信息
	SCGetMainPic, // 下载主页图片
}
