/*
 * Wraps one AE drawable and forwards every query and update to it, so callers never touch it
 * directly. Each method checks the held reference first: while it is set, the call is delegated
 * and its result returned, and once it is null the method returns a fixed fallback (null, false,
 * zero, an empty set or a placeholder number) or does nothing. Calling release() clears the
 * reference, so every call after it takes the fallback path. Images and videos can be replaced by
 * image ID or by layer name, and the two families sit side by side as overloads.
 */
package com.lansosdk.LanSongAe;

import android.graphics.Bitmap;

import com.lansosdk.box.LSOAeCompositionAsset;
import com.lansosdk.box.LSOLog;
import com.lansosdk.box.ds;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LSOAeDrawable {

	/**
	 * Public and non-final, so outside code can read or replace it. The null checks in every
	 * method are the only guard against use after release().
	 */
	public d_2 aeDrawable;
	private boolean released=false;
	
	public LSOAeDrawable(d_2 aed) {
		this.aeDrawable=aed;
	}
	
	public ArrayList getALLTextLayers(){
		if(aeDrawable!=null){
			return aeDrawable.d();
		}else{
			return null;
		}
	}
	public d_2 getAeDrawable() {
		return aeDrawable;
	}
	
	
	public ArrayList getAllAeImageLayer(){
		if(aeDrawable!=null){
			return aeDrawable.a();
		}else{
			return null;
		}
	}
	/**
	 * 获取当前AEDrawable的时长
	 * @return 返回时长. 单位:微妙
	 */
	public long getDurationUS(){
		if(aeDrawable!=null){
			// The delegate's value is scaled by 1000 to give microseconds; for example, 5000
			// becomes 5,000,000.
			return aeDrawable.h()*1000L;
		}else{
			// Fallback values after release are placeholders, not template data: 1000 µs here, 15
			// fps, 100x100 and one frame in the getters below.
			return 1000;
		}
	}
	public ArrayList getImageAeLayers() {
		if(aeDrawable!=null){
			return aeDrawable.b();
		}else{
			return null;
		}
	}
	/**
	 * 获取AE json文件原始的
	 * @return 返回原始的帧率
	 */
	public float getJsonFrameRate() {
		if(aeDrawable!=null){
			return aeDrawable.n();
		}else{
			return 15.0f;
		}
	}
	/**
	 * 获取json文件开启的高度
	 * @return 返回开启的高度
	 */
	public int getJsonHeight() {
		if(aeDrawable!=null){
			return aeDrawable.l();
		}else{
			return 100;
		}
	}
	public Map getJsonImages() {
		if(aeDrawable!=null){
			return aeDrawable.p();
		}else{
			return null;
		}
	}
	public List getJsonTexts() {
		if(aeDrawable!=null){
			return aeDrawable.q();
		}else{
			return null;
		}
	}
	/**
	 * 获取json文件开启的宽度
	 * @return  返回开启的宽度
	 */
	public int getJsonWidth() {
		if(aeDrawable!=null){
			return aeDrawable.m();
		}else{
			return 100;
		}
	}


	public int getTotalFrame() {
		if(aeDrawable!=null){
			return aeDrawable.g();
		}else{
			return 1;
		}
	}
	/**
	 * 判断AE模板中是否有过大的图片
	 * AE的模板对图片的大小是有要求的. 比如最高不能超过1200x1920;
	 * 如果超过此大小,sdk会被限制,无法显示; 所以如果图片存在超出模板的情况,请对图片先重新裁剪后在处理.
	 *
	 * 找到第一张超出最大限制的图片时打印错误日志.
	 * @return 有超出最大限制的图片返回true, 否则返回false
	 */
	public boolean isImageOutMaxValue(){
		// When this static flag is set, the size check is skipped and the method reports no
		// oversized image.
		if(ds.a){
			return false;
		}
		
		if(aeDrawable!=null){
			if(aeDrawable.a().size()>0){
				Iterator it=aeDrawable.a().iterator();
				while(it.hasNext()){
					LSOAeImageLayer img=(LSOAeImageLayer)it.next();
					// The limit is on total pixel count, not on each side: 1500x1500 is 2,250,000
					// pixels, below 1200*1920 = 2,304,000, so it passes even though it is wider
					// than 1200.
					if(img.imageWidth*img.imageHeight>1200*1920){
						LSOLog.e("AE Export Image is Exceeding the maximum value;  max is 1200x1920.(AE模板中的图片宽高太大,被限制了.最大是1200x1920)"+" image_id:"+img.imgId+"; size "+img.width+" x "+img.height);
						// Stops at the first oversized image, so only that one is logged.
						return true;
					}
				}
			}
		}
		
		// No image exceeds the limit, or the drawable has been released.
		return false;
	}
	
	/**
	 * 释放AeDrawable
	 */
	public void release(){
		if(aeDrawable!=null){
		    // The delegate is released before the reference is cleared. A second call to release()
		    // finds null and does nothing.
		    aeDrawable.r();
			aeDrawable=null;
		}
	}
	/**
	 * 设置剪切时间
	 * x到y表示原始json中的帧从x到y输出.
	 * 当存在此属性后;获取的Drawable时长 总帧数会随之改变.(改变为y-x帧数)
	 * 比如 把x设置为2 y设置为12  原始json中有20帧在输出时;只输出(12-2)帧;
	 * 这时getTotalFrame()会只返回10帧;或在 getDurationUS()这时会根据帧率,只返回一部分时长.
	 * @param x
	 * @param y
	 */
	public void setCutFrame(int x,int y){
		if(aeDrawable!=null){
			aeDrawable.a(x, y);
		}else{
			// Unlike the other setters, which silently do nothing after release, this one logs an
			// error.
			LSOLog.e("LSOAeDrawable setCutFrame errror. drawable is null");
		}
	}
	public void setFontAssetListener(OnLSOFontAssetListener listener) {
		if(aeDrawable!=null){
			aeDrawable.a(listener);
		}
	}
	public void setFontFilePath(String path){
		if(aeDrawable!=null){
			aeDrawable.b(path);
		}
	}
	public void setOnLSOAeImageLayerListenerById(String imagelayerID,OnLSOAeImageLayerListener listener){
		if(aeDrawable!=null){
			aeDrawable.b(imagelayerID, listener);
		}
	}
	public void setOnLSOAeImageLayerListenerByLayerName(String imagelayerName,OnLSOAeImageLayerListener listener){
		if(aeDrawable!=null){
			aeDrawable.a(imagelayerName, listener);
		}
	}
	public void setOnLSOAeTextListener(OnLSOAeTextListener listener){
		if(aeDrawable!=null){
			aeDrawable.a(listener);
		}
	}
	
	public void setTextDelegate(LSOTextDelegate textDelegate){
		if(aeDrawable!=null){
			// Assigned directly to the delegate's field rather than through a method.
			aeDrawable.b=textDelegate;
		}
	}
	public String toString() {
		return super.toString();
	}

	public boolean updateBitmap(String imageID, Bitmap image) {
		// Each updateBitmap overload returns false after release, so a false result may mean
		// "released" as well as a failed update.
		return aeDrawable!=null ? this.aeDrawable.b(imageID, image) : false;
	}
	public boolean updateBitmap(String imageID, Bitmap bitmap, boolean isAdjust) {
		return aeDrawable!=null ? this.aeDrawable.b(imageID, bitmap, isAdjust) : false;
	}
	public boolean updateBitmap(String imageID, String image){
		return aeDrawable!=null ? this.aeDrawable.b(imageID, image) : false;
	}
	public boolean updateBitmap(String imageID, String png, boolean isAdjust) {
		return aeDrawable!=null ? this.aeDrawable.b(imageID, png, isAdjust) : false;
	}

	public boolean updateBitmapByName(String imageLayerName, Bitmap image) {
		return aeDrawable!=null ? this.aeDrawable.a(imageLayerName, image) : false;
	}
	public boolean updateBitmapByName(String imageLayerName, Bitmap bitmap, boolean isAdjust) {
		return aeDrawable!=null ? this.aeDrawable.a(imageLayerName, bitmap, isAdjust) : false;
	}
	public boolean updateBitmapByName(String imageLayerName, String png){
		return aeDrawable!=null ? this.aeDrawable.a(imageLayerName, png) : false;
	}
	public boolean updateBitmapByName(String imageLayerName, String png, boolean isAdjust) {
		return aeDrawable!=null ? this.aeDrawable.a(imageLayerName, png, isAdjust) : false;
	}

	/**
	 * 更新AE的image到另一个AE的image
	 *	注意1:要传参进来的AE得显示大小要和这个相等.
	 * 	注意2:参数进来的AE是新的，在释放当前的AEDrawabe时，不要误释放传进来的AE：
	 * 		@link 参考 {@link #release()}
	 * @param imageID  当前AE中设置的image ID
	 * @param replaceAeLayer  要更新的image 所在的AE.
	 * @return  更新成功返回true
	 */
	public boolean updateImageIdByAeCompositionAsset(String imageID, LSOAeCompositionAsset replaceAeLayer) {
		if(aeDrawable!=null && replaceAeLayer!=null){
			//已经加载成功  并且未被当前AEDrawable使用
			if(replaceAeLayer.prepare() && !equals(replaceAeLayer.getDrawable())){
				return aeDrawable.a(imageID, replaceAeLayer);
			}else{
				LSOLog.e("drawable updateImageIdByAeCompAsset error. image id:"+imageID);
				// Both failure paths log the same message, so the log does not tell a failed
				// prepare from a null argument.
				return false;
			}
		}else{
			LSOLog.e("drawable updateImageIdByAeCompAsset error. image id:"+imageID);
			return false;
		}	
	}
	 public boolean updateTextWithJsonText(String jsonTextId,String text){
		return aeDrawable!=null ? this.aeDrawable.c(jsonTextId, text) : false;
	}
	/**
	 *   注意，在使用Video的时候，
		 请不要启用 "遮罩混合(Track Matte)属性".
		 当你在AE中添加一个Video的Image元素时
		它展开后会有一个trackme选项.  
		请设置为None.(启用了会显示穿帮)
	 */
	public boolean updateVideoBitmap(String imageID, String videoPath){
		// Same as the three-argument form with a null setting.
		return aeDrawable!=null ? this.aeDrawable.a(imageID, videoPath,
				null) : false;
	}
	/**
	 *   注意，在使用Video的时候，为了避免穿帮,由于需要裁剪视频,请不要启用 "遮罩混合(Track Matte)属性".
		 当你在AE中添加一个Video的Image元素时
		它展开后会有一个trackme选项.
	 */
	public boolean updateVideoBitmap(String imageID, String videoPath,LSOAEVideoSetting aevConfig){
		return aeDrawable!=null ? this.aeDrawable.a(imageID, videoPath, aevConfig) : false;
	}
	public boolean updateVideoBitmapByName(String imageLayerName, String videoPath){
		// By-name counterpart of updateVideoBitmap; it too passes a null setting.
		return aeDrawable!=null ? this.aeDrawable.b(imageLayerName, videoPath,
				null) : false;
	}
	public boolean updateVideoBitmapByName(String imageLayerName, String videoPath,LSOAEVideoSetting aevConfig){
		return aeDrawable!=null ? aeDrawable.b(imageLayerName, videoPath, aevConfig) : false;
	}
	public int getImageLayerNumbers(){
		return aeDrawable!=null ? aeDrawable.getImageLayerNumbers() : 0;
	}
	public String getImageLayerName(int index){
		return aeDrawable!=null ? aeDrawable.getImageLayerName(index) : null;
	}
	public void removeImageLayer(int index){
		if(aeDrawable!=null){
			aeDrawable.removeImageLayer(index);
		}
	}
	public int getTextLayerNumbers(){
		return aeDrawable!=null ? aeDrawable.getTextLayerNumbers() : 0;
	}
	public String getTextLayerName(int index){
		return aeDrawable!=null ? aeDrawable.getTextLayerName(index) : null;
	}
	public String getTextLayerContent(int index){
		return aeDrawable!=null ? aeDrawable.getTextLayerContent(index) : null;
	}
	public void setTextLayerContent(int index,String text){
		if(aeDrawable!=null){
			aeDrawable.setTextLayerContent(index, text);
		}
	}
	public void setTextLayerName(int index,String name){
		if(aeDrawable!=null){
			aeDrawable.setTextLayerName(index, name);
		}
	}
	public Set<String> getKeys(){
		// Returns a new empty set after release instead of null, so callers can iterate without a
		// null check.
		return aeDrawable!=null ? aeDrawable.getKeys() : new HashSet<String>();
	}
	public void setLogEnabled(boolean enabled){
		// Writes a static flag, so it turns logging on or off for the whole library, not just this
		// drawable, and works even after release.
		LSOLog.enabled=enabled;
	}
}
