package com.lansosdk.LanSongAe;

import com.lansosdk.box.bm;

/**
 *  AE模板中使用视频方法.
 *  需要注意的是:
 *  在AE图层中如果是视频的话,
 *  请不要启用 "遮罩混合(Track Matte)属性".
 *  当你在AE中添加一个Video的Image元素时; 它展开后会有一个trackmatte选项. 
 *  请设置为None.(启用了会显示穿帮)
 *  
 *  增加了5种裁剪的类型, 具体参考:bm
 */
public class LSOAEVideoSetting {
	/**
	 * 在视频中开始的时刻,单位是微妙
	 */
	public long startTimeUs = 0;
	/**
	 * 在视频中结束的时刻,单位是微妙
	 */
	public long endTimeUs = (Long.MAX_VALUE);
	/**
	 * 循环播放
	 */
	public boolean isLooping = true;
	/**
	 * 缩放的类型
	 */
	public bm scaleType = bm.VIDEO_SCALE_TYPE;
	/**
	 * 如果不能填充满,用背景颜色填充
	 */
	public int backGroundColor = 0;
	/**
	 * 对视频旋转的角度
	 */
	public int rotateAngle=0;

	/**
	 * Only the time range and the looping flag are printed; scaleType, backGroundColor and
	 * rotateAngle are left out.
	 */
	public String toString() {
		return "startTimeUs :" + startTimeUs + "endTimeUs: " + endTimeUs + " isLooping:" + isLooping;
	}
}
