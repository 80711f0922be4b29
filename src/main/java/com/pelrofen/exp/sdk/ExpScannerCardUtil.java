/*
 * Wraps the native ExpScanner recognizer to read express-bill numbers, barcodes, QR codes and
 * phone numbers from camera frames or image files. Each recognize method allocates a 200-byte
 * result buffer and passes the frame and a region of interest to a native detection call. It then
 * decodes the text from bytes 0-59 and reads a type byte at index 199. Callback variants report
 * through a listener; the common* variants return the text or null and store the result kind in
 * the instance field type, which getRecognizeType exposes. Init and release always act on the
 * static instance vatInvoiceCardUtil.
 */
package com.pelrofen.exp.sdk;

import android.app.Application;
import android.util.Log;

import com.pelrofen.RecogResultListener;
import com.pelrofen.RecognizerBase;
import com.pelrofen.nativelib.ExpScanner;

import java.io.UnsupportedEncodingException;

public class ExpScannerCardUtil extends RecognizerBase {

	/**
	 * Written by the common* methods and recognizeExpAndBar after a successful read; it stays
	 * unchanged when recognition fails.
	 */
	public int type = 0;// 识别类型
	/**
	 * Reset to 0 after every successful recognition in this class.
	 */
	public int add_complex_sum = 0;

	public static ExpScannerCardUtil vatInvoiceCardUtil = new ExpScannerCardUtil();

	/**
	 * Delegates to the shared static instance, so calling this on any other instance still
	 * initializes vatInvoiceCardUtil.
	 */
	public int initExpRecognizer(Application application, String appkey) {
		return vatInvoiceCardUtil.initRecognizer(application, appkey);
	}
	
	public void releaseExpRecognizer(){
		vatInvoiceCardUtil.releaseRecognizer();
	}
	
	public byte[] DecodeJpegToGray(byte[] data) {
		return ExpScanner.DecodeJpegToGray(data);
	}

	public int getRecognizeType() {
		return this.type;
	}

	// 图像YUV420SP格式转换成R通道
	@SuppressWarnings({ "static-access", "unused" })
	private static void decodeYUV420SPToR(byte[] rgb, byte[] yuv420sp,
			int width, int height) {
		// Expects frameSize luma bytes followed by interleaved chroma rows at half vertical
		// resolution, with V before U. Row j therefore reads chroma row j>>1, and each pair is
		// loaded on even columns and reused for the next odd column.
		final int frameSize = width * height;
		for (int j = 0, yp = 0; j < height; j++) {
			int uvp = frameSize + (j >> 1) * width, u = 0, v = 0;
			for (int i = 0; i < width; i++, yp++) {
				int y1 = yuv420sp[yp] & 0xff; // yuv420sp[yp]是负数
				int y = y1 - 16;
				if (y < 0)
					y = 0;
				if ((i & 1) == 0) {
					v = (yuv420sp[uvp++]) & 0xff;
					u = (yuv420sp[uvp++]) & 0xff;
					v = v - 128;
				}
				// 只计算r分量并剪切
				int r = y * 1192 + v * 1634;
				r = r < 0 ? 0 : ((r > 262143) ? 262143 : r);
				rgb[yp] = (byte) (r >> 10);
			}
		}
	}
	
	public void DetectQRCode(byte[] data, int width, int height,final RecogResultListener listener){
		// A null result from the native call is reported as error -1; any text is reported with
		// type 0.
		String r = ExpScanner.DetectQRCode(data, width, height);
		if(null != r){
			listener.onRecognizeResult(r, 0);
		}else{
			listener.onRecognizeError(-1);
		}
		
	}

	public void recognizeExp(byte[] data, int w, int h, int[] box,
			final RecogResultListener listener) {
		if (listener == null)
			return;

		// The native call fills this buffer: text in bytes 0-59 and a type byte at index 199.
		int count = 200;
		byte[] mRet = new byte[count];
		// box is read as left, top, right, bottom; for example, {100,200,500,400} gives width 400
		// and height 200. The length check below only decides whether detection runs.
		int left = box[0], top = box[1], width = box[2] - left, height = box[3]
				- top;

		int mCardNumber = 0;
		if (box.length == 4) {

			boolean r = ExpScanner.DetectExpressBillBarCodeAndNumberROI(data, w, h,
					left, top, width, height, mRet, mCardNumber);
			if (r) {
				byte Complex_Type = mRet[199];

				byte[] temp = new byte[60];
				System.arraycopy(mRet, 0, temp, 0, 60);
				String mNum0 = null;
				try {
					// This variant decodes the text as GB2312; the common* variants use the
					// platform default charset.
					mNum0 = new String(temp, "gb2312");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				mNum0 = mNum0.trim();

				if (mNum0 != null && !mNum0.equals("")) {
					// A zero type byte is reported as 2.
					int type = 2;// 默认的条形码
					if (Complex_Type != 0) {
						type = Complex_Type;
					}
					Log.e("mNum0", mNum0 + "");
					add_complex_sum = 0;
					listener.onRecognizeResult(mNum0, type);
				} else {
					Log.e("ccc", "cc");
					listener.onRecognizeError(-1);
				}
			} else {
				listener.onRecognizeError(-1);
			}
		} else {
			listener.onRecognizeError(-1);
			Log.e("border", "border 参数不对，参考文档");
		}
	}

	/**
	 * 支持二维码和条码共同识别的接口
	 * 
	 * @param data
	 * @param w
	 * @param h
	 * @param box
	 * @return
	 */
	public String commonRecognizeExp(byte[] data, int w, int h, int[] box) {
		
		// Returns null when detection fails or the text is blank; the type field changes only on
		// success.
		String mNum0 = null;
		int count = 200;
		byte[] mRet = new byte[count];
		int left = box[0], top = box[1], width = box[2] - left, height = box[3]
				- top;

		if (box.length == 4) {
			boolean r = ExpScanner.DetectExpressBillBarCodeAndNumberROI(data, w, h,
					left, top, width, height, mRet, 0);
			Log.e("r", r + "");
			if (r) {
				byte Complex_Type = mRet[199];
				byte[] chars = new byte[60];
				System.arraycopy(mRet, 0, chars, 0, chars.length);
				mNum0 = new String(chars);
				mNum0 = mNum0.trim();
				if (mNum0 != null && !mNum0.equals("")) {
					// Complex_Type 为 0 时按条码(2)处理
					if (Complex_Type != 0) {
						type = Complex_Type;
					} else {
						type = 2;
					}
					Log.e("mNum0", mNum0 + "");
					add_complex_sum = 0;
				} else {
					Log.e("ccc", "cc");
					mNum0 = null;
				}
			}
		}  else {
			Log.e("border", "border 参数不对，参考文档");
		}
		
		return mNum0;
	}
	
	/**
	 * 框对着二维码单号一起识别
	 * @param data
	 * @param w
	 * @param h
	 * @param box
	 * @return
     */
	public String commonRecognizeExpBox(byte[] data, int w, int h, int[] box){
		return commonRecognizeExpBox(data, w, h, box, 0);
	}
	public String commonRecognizeExpBox(byte[] data, int w, int h, int[] box, int resizetype) {
		
		String mNum0 = null;
		int count = 200;
		byte[] mRet = new byte[count];
		int left = box[0], top = box[1], width = box[2] - left, height = box[3]
				- top;
		// Width and height are capped at w-1 and h-1 before the native call.
		if (width > w-1 ){
			width = w-1;
		}
		if (height > h -1){
			height = h-1;
		}
		if (box.length == 4) {
			boolean r = ExpScanner.DetectExpressBillBarCodeAndNumberROIBtwBox(data, w, h,
					left, top, width, height, mRet, resizetype);
			Log.e("commonRecognizeExpBox", "result is " + r);
			if (r) {
				byte Complex_Type = mRet[199];
				byte[] chars = new byte[60];
				System.arraycopy(mRet, 0, chars, 0, chars.length);
				mNum0 = new String(chars);
				mNum0 = mNum0.trim();
				Log.e("TAG2", "recognizeExpAndBar: mNum0 " + mNum0);
				if (mNum0 != null && !mNum0.equals("")) {
					// 结果末位字符为类型
					String comType = mNum0.substring(mNum0.length()-1);
					mNum0 = mNum0.substring(0, mNum0.length() - 1);
					if (comType.equals("2")){
						type = 2;
					} else if (comType.equals("1")){
						type = 1;
					} else if (comType.equals("0")){
						type = 0;
						mNum0 = mNum0.replace("\n", "");
					} else {
						type = Complex_Type;
					}
					Log.e("mNum0", mNum0 + "");
					add_complex_sum = 0;
				} else {
					Log.e("ccc", "cc");
					mNum0 = null;
				}
			}
		}  else {
			Log.e("commonRecognizeExpBox", "border 参数不对，参考文档");
		}
		
		return mNum0;
	}

	
	
	
	/**
	 * 四边扫描的单号识别
	 * @param data
	 * @param w
	 * @param h
     * @param box
     * @return
     */
	public String commonRecognizeExpTG(byte[] data, int w, int h, int[] box) {
		
		String mNum0 = null;
		int count = 200;
		byte[] mRet = new byte[count];
		int left = box[0], top = box[1], width = box[2] - left, height = box[3]
				- top;

		if (box.length == 4) {
			// Uses a different native detector from commonRecognizeExpBox and does not strip a
			// trailing type character; the type comes only from byte 199, with 0 treated as 2.
			boolean r = ExpScanner.DetectExpressBillBarCodeAndNumberROIBtw(data, w, h,
					left, top, width, height, mRet, 0);
			Log.e("r", r + "");
			if (r) {
				byte Complex_Type = mRet[199];
				byte[] chars = new byte[60];
				System.arraycopy(mRet, 0, chars, 0, chars.length);
				mNum0 = new String(chars);
				mNum0 = mNum0.trim();
				if (mNum0 != null && !mNum0.equals("")) {
					// Complex_Type 为 0 时按条码(2)处理
					if (Complex_Type != 0) {
						type = Complex_Type;
					} else {
						type = 2;
					}
					Log.e("mNum0", mNum0 + "");
					add_complex_sum = 0;
				} else {
					Log.e("ccc", "cc");
					mNum0 = null;
				}
			}
		}  else {
			Log.e("border", "border 参数不对，参考文档");
		}
		
		return mNum0;
	}

	/**
	 * 同时识别单号和手机号并区分一维码和二维码的方法
	 */
	public void recognizeExpAndBar(byte[] data, int w, int h,int screenwidth,int screenheight,int roiWidthScreen,
								   int roiHeightScreen,int leftScreen,int topScreen,boolean phoneFirst,
			final IRecogBarAndPhoneListener listener) {
		
		Log.e("Exp：","客户输入竖屏模式输入分辨率坐标：w:"+w+",h:"+h+",屏幕坐标："+"sw" + screenwidth+",sh:"+screenheight+",屏幕预览框，leftScreen:"+leftScreen+",topScreen:"+topScreen+",roiWidthScreen:"+roiWidthScreen+",roiHeightScreen:"+roiHeightScreen);
		if (listener == null)
			return;

		int count = 200;
		byte[] mRet = new byte[count];

		int left,top,width,height;
		
		// Screen coordinates are scaled to frame pixels; for example, w=720 and screenwidth=1080
		// map leftScreen=90 to 60. height uses the horizontal ratio w/screenwidth, the same as
		// width.
		left=(int) (leftScreen*((float)w/screenwidth));
		top = (int)(topScreen*((float)h/screenheight));
		width =(int) (roiWidthScreen*((float)w/screenwidth));
		height =(int) (roiHeightScreen*((float)w/screenwidth));
		
		// Requires a portrait frame, a portrait screen and a box wider than it is tall. The native
		// call then receives h and w swapped, with top as its left and left as its top, so the
		// frame is treated in landscape orientation.
		if(w<h&&screenwidth<screenheight&&roiWidthScreen>roiHeightScreen) {
			Log.e("Exp：","横屏模式输入坐标：w:"+h+",h:"+w+",预览框，roileft:"+top+",roitop:"+left+",roiwidth:"+height+",roiheight:"+width);
			boolean r = ExpScanner.DetectExpressBillBarCodeAndNumberROIBtwBox(data, h, w,
					top, left, height, width, mRet, 0);
			Log.e("r", r + "");
			if (r) {
				byte Complex_Type = mRet[199];
				byte[] chars = new byte[60];
				System.arraycopy(mRet, 0, chars, 0, chars.length);
				String mNum0 = new String(chars);
				mNum0 = mNum0.trim();
				Log.e("TAG2", "recognizeExpAndBar: mNum0 " + mNum0);
				if (mNum0 != null && !mNum0.equals("")) {
					String comType = mNum0.substring(mNum0.length() - 1);
					mNum0 = mNum0.substring(0, mNum0.length() - 1);
					if (comType.equals("2")) {
						type = 2;
					} else if (comType.equals("1")) {
						type = 1;
					} else if (comType.equals("0")) {
						type = 0;
						mNum0 = mNum0.replace("\n", "");
					} else {
						type = Complex_Type;
					}
					Log.e("mNum0", mNum0 + "");
					add_complex_sum = 0;
					long mStartTime = System.currentTimeMillis();
					// Reads back the type assigned just above from the trailing character.
					int mType = getRecognizeType();
					// Without phoneFirst, type 0 returns the whole text as bar, type 1 returns it
					// as phone, and type 2 splits it by line. For example, "A\nB\nC" gives bar "A"
					// and phone "B,C".
					String[] array = mNum0.split("\n");
					Log.d("fox", "分割位置:" + mNum0.indexOf("\n") + ",type:" + mType);
					String bar = "";
					String phone = "";
					if (!phoneFirst) {
						if (mType == 0) {
							//二维码
							bar = mNum0;
						} else if (mType == 1) {
							//1是手机号
							phone = mNum0;
						} else if (mType == 2) {
							Log.d("fox", "bar:" + array[0] + ",phone:" + (array.length > 1 ? array[1] : ""));
							//2是条码
							bar = array[0].trim();
							String phones = array.length > 1 ? array[1].trim() : "";
							if (array.length > 2) {
								phone = phones + "," + array[2].trim();
							} else {
								phone = phones;
							}
						}
					} else {
						// With phoneFirst, bar and phone are filled only when the text has exactly
						// two lines; otherwise both stay empty.
						if (array.length == 2) {
							Log.d("fox", "bar:" + array[0] + ",phone:" + array[1]);
							phone = array[1].trim();
							bar = array[0].trim();
						}
					}
					Log.d("fox", "bar:" + bar + ",phone:" + phone + ",result:" + mNum0);
					// Called with the phone first and the bar second, even when both are empty.
					listener.onRecognizeExpAndPhone(phone, bar);
				} else {
					Log.e("ccc", "cc");
					listener.onRecognizeError(-1);
				}
			} else {
				listener.onRecognizeError(-1);
			}
		} else {
			listener.onRecognizeError(-1);
			Log.e("border", "参数不对,参考这些参数都是竖屏的屏幕坐标：width<height and screenwidth<screenheight and roiWidthScreen>roiHeightScreen,另外leftScreen是竖屏左边距，topScreen是竖屏上边距");
		}
	}

	/**
	 * 裁剪全屏 快递单
	 * 
	 * @param data
	 * @param w
	 * @param h
	 * @param listener
	 */
	public void recognizeScreenExp(byte[] data, int w, int h,int screenwidth,int screenheight,int roiWidthScreen,int roiHeightScreen,int leftScreen,int topScreen,
								   final RecogResultListener listener) {
		Log.e("Exp：","客户输入竖屏模式输入分辨率坐标：w:"+w+",h:"+h+",屏幕坐标："+"sw" + screenwidth+",sh:"+screenheight+",屏幕预览框，leftScreen:"+leftScreen+",topScreen:"+topScreen+",roiWidthScreen:"+roiWidthScreen+",roiHeightScreen:"+roiHeightScreen);
		if (listener == null)
			return;

		int count = 200;
		byte[] mRet = new byte[count];

		int left,top,width,height;
		
		left=(int) (leftScreen*((float)w/screenwidth));
		top = (int)(topScreen*((float)h/screenheight));
		
		width =(int) (roiWidthScreen*((float)w/screenwidth));
		height =(int) (roiHeightScreen*((float)w/screenwidth));
		// Uses the same orientation rule as recognizeExpAndBar, but with non-strict comparisons so
		// square frames and boxes are accepted; it uses the other native detector and the
		// single-result callback.
		if(w<=h&&screenwidth<=screenheight&&roiWidthScreen>=roiHeightScreen) {
			Log.e("Exp：","横屏模式输入坐标：w:"+h+",h:"+w+",预览框，roileft:"+top+",roitop:"+left+",roiwidth:"+height+",roiheight:"+width);
			boolean r = ExpScanner.DetectExpressBillBarCodeAndNumberROI(data, h, w,
					top, left, height, width, mRet, 0);
			if (r) {
				byte Complex_Type = mRet[199];// 解析类型
				byte[] chars = new byte[60];
				System.arraycopy(mRet, 0, chars, 0, chars.length);
				String mNum0 = new String(chars);
				mNum0 = mNum0.trim();
				if (mNum0 != null && !mNum0.equals("")) {
					int type = 2;// 默认的条形码
					if (Complex_Type != 0) {
						type = Complex_Type;
					}
					Log.e("mNum0", mNum0 + "");
					add_complex_sum = 0;
					listener.onRecognizeResult(mNum0, type);
				} else {
					Log.e("ccc", "cc");
					listener.onRecognizeError(-1);
				}
			} else {
				listener.onRecognizeError(-1);
			}
		} else {
			listener.onRecognizeError(-1);
			Log.e("border", "参数不对,参考这些参数都是竖屏的屏幕坐标：width<=height and screenwidth<=screenheight and roiWidthScreen>=roiHeightScreen,另外leftScreen是竖屏左边距，topScreen是竖屏上边距");
		}
	}

	/**
	 * 直接选取判断方法
	 * 
	 * @param strfilename
	 *            文件的名字
	 * @param listener
	 */
	public void recognizeExpSelect(String strfilename,
			final RecogResultListener listener) {
		if (listener == null)
			return;

		int count = 200;
		byte[] mRet = new byte[count];

		long st = System.currentTimeMillis();
		// Recognizes directly from an image file; any negative return value is reported as error
		// -1.
		int r = ExpScanner.RecognizeSelect(strfilename, mRet);

		if (r >= 0) {
			byte Complex_Type = mRet[199];
			byte[] chars = new byte[60];
			System.arraycopy(mRet, 0, chars, 0, chars.length);
			String mNum0 = null;
			try {
				// Decoded as GB2312; a zero type byte is reported as 2, as in recognizeExp.
				mNum0 = new String(chars, "gb2312");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			mNum0 = mNum0.trim();
			if (mNum0 != null && !mNum0.equals("")) {
				int type = 2;// 默认的条形码
				if (Complex_Type != 0) {
					type = Complex_Type;
				}
				Log.e("mNum0", mNum0 + "");
				add_complex_sum = 0;
				listener.onRecognizeResult(mNum0, type);
			} else {
				Log.e("ccc", "cc");
				listener.onRecognizeError(-1);
			}
		} else {
			listener.onRecognizeError(-1);
		}
	}
}
