/*
 * Builds and stores a diagnostic report when SDK initialization fails, and also provides
 * code-to-message lookups and recursive file deletion. getPkgSigKeyLog collects the package name,
 * an MD5 hex of the first signing certificate, the app key and the static fields webLoginfo and
 * code. It passes that text to writeEror_to_txt, which overwrites a log file on external storage,
 * and then returns it. The static fields are only read in this class, so whatever sets them must
 * run before the report is built to be included.
 */
package com.pelrofen.exp.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Environment;
import android.text.TextUtils;

import com.pelrofen.AppKeyChecker;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.Calendar;

public class CommonUtil {
	public static String webLoginfo = "";
	/**
	 * -100 means no init code has been recorded; while it holds this value, getPkgSigKeyLog leaves
	 * out the code and message lines.
	 */
	public static int code = -100;
	public static final String DIR_LOG_RESULT = Environment.getExternalStorageDirectory() + "/PelrofenLog/";

	public static String get_nowDate() {

		// Calendar months start at 0, hence the +1; no field is zero-padded, so the fifth day of
		// the third month gives "-3-5" after the year.
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		String nowdate = String.valueOf(year) + "-" + String.valueOf(month)
				+ "-" + String.valueOf(day);
		return nowdate;
	}

	/**
	 * Creates the directory and file when they are missing, then opens the writer with
	 * append=false, so each call replaces the previous entry. An IOException from write is printed
	 * and swallowed, but one from createNewFile or close reaches the caller.
	 */
	public static void writeEror_to_txt(String str) throws IOException {
		File dir = new File(DIR_LOG_RESULT);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		final File f = new File(DIR_LOG_RESULT + "PelrofenLog.txt");
		if (!f.exists()) {
			f.createNewFile();
		}
		FileWriter filerWriter = null;
		String str_time = "时间:" + get_nowDate();
		str = str_time + "---error:" + str;
		try {
			filerWriter = new FileWriter(f, false);
			filerWriter.write(str + "\r\n");
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (filerWriter != null) {
				filerWriter.close();
			}
		}
	}

	// Exp错误回调
	public static String commentMsg(int code) {
		// Codes not listed return null, and getPkgSigKeyLog concatenates that as the text "null".
		switch (code) {
		case 0:
			return "初始化成功";
		case 101:
			return "AppKEY错误";
		case 102:
			return "包名有误";
		case 103:
			return "超过时间限制";
		case 104:
			return "达到设备限制";
		case -1:
			return "AppKEY错误";
		case -2:
			return "包名有误";
		case -3:
			return "超过时间限制";
		case 201:
			return "签名有误";
		case 202:
			return "其他错误";
		case 203:
			return "服务器错误";
		case 204:
			return "网络错误";
		case 205:
			return "包名/签名错误";
		}
		return null;
	}
	
	public static String commentMsgRecg(int code) {
		String msg;
		// Any code outside -1..-6 gets the generic message, so unlike commentMsg this never
		// returns null.
		switch (code) {
		case -1:
			msg = "指针内存错误";
			break;
		case -2:
			msg = "队列内存错误";
			break;
		case -3:
			msg = "内存分配错误";
			break;
		case -4:
			msg = "不可识别的证件";
			break;
		case -6:
			msg = "临时数据错误";
			break;
		case -5:
			msg = "在证件中没有文字内容";
			break;
		default:
			msg = "证件无法识别";
		}
		return msg;
	}

	// 初始化失败 返回一些信息
	public static String getPkgSigKeyLog(Context context, String appkey) {
		StringBuffer sb = new StringBuffer();
		
		String pkg = context.getPackageName();
		// sig is null when the package lookup throws, when there are no signatures, or when MD5 is
		// unavailable; the Sig line then has no value and no newline.
		String sig = getSignature(context, pkg);
		
		sb.append("请将下面日志发送给示例科技技术支持：");
		sb.append("Pkg:" + (pkg == null ? "" : pkg + "\n"));
		sb.append("Sig:" + (sig != null ? sig + "\n" : ""));
		sb.append("Appkey:" + appkey + "\n");
		// The expiry date is only looked up for keys of 26 or more characters.
		if (appkey.length() >= 26){
			sb.append("ExpireDate:" + AppKeyChecker.getExpireDate(appkey) + "\n");
		}
		if (!TextUtils.isEmpty(webLoginfo)) {
			sb.append("web response:" + webLoginfo + "\n");
		}
		if (code!=-100) {
			sb.append("init code:" + code + "\n");
			sb.append("init msg:" + CommonUtil.commentMsg(code) + "\n");
		}
		// A failure to write the log is ignored so that the text is still returned.
		try {
			CommonUtil.writeEror_to_txt(sb.toString());
		} catch (IOException e) {
		}
		return sb.toString();
	}

	private static String byteArrayToHex(byte[] byteArray) {
		char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'A', 'B', 'C', 'D', 'E', 'F' }; // 用来将字节转换成 16 进制表示的字符
		char[] resultCharArray = new char[byteArray.length * 2]; // 每个字节用 16 进制表示的话，使用两个字符
		int index = 0;
		for (byte b : byteArray) {
			// b>>4 sign-extends a negative byte, but the 0xf mask keeps only the high nibble; for
			// example, 0xAB (-85) >> 4 is -6, and masking gives 0xA, so the output is 'A' and then
			// 'B'.
			resultCharArray[index++] = hexDigits[b>>4 & 0xf]; // 取字节中高 4 位的数字转换

			resultCharArray[index++] = hexDigits[b & 0xf]; // 取字节中低 4 位的数字转换
		}
		return new String(resultCharArray);
	}

	/**
	 * Returns null if the MD5 algorithm cannot be obtained.
	 */
	private static String stringMD5(byte[] input) {
		try {
			// 拿到一个MD5转换器
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.update(input);
			return byteArrayToHex(messageDigest.digest());
		} catch (Exception e) {
			return null;
		}

	}

	/**
	 * 获取签名
	 */
	private static String getSignature(Context context, String pkgName) {
		try {
			PackageInfo pis = context.getPackageManager().getPackageInfo(
					pkgName, PackageManager.GET_SIGNATURES);
			 Signature[] sigs = pis.signatures;
			// Only the first signature is hashed; an empty array or any exception during the
			// lookup yields null.
			if (sigs.length > 0) {
				return stringMD5 (sigs[0].toByteArray());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 删除文件夹下所有文件
	 * 
	 * @param fileOrDir
	 *            文件或文件夹
	 */
	public static void deleteAll(File fileOrDir) {

		// Returns for null or for a path that is neither a file nor a listable directory, for
		// example one that does not exist, because list() returns null in that case.
		if (fileOrDir == null || (!fileOrDir.isFile() && null == fileOrDir.list())) {
			return;
		}

		if (fileOrDir.isFile() || fileOrDir.list().length == 0) {
			fileOrDir.delete();
		} else {
			File[] files = fileOrDir.listFiles();
			// Each child is emptied recursively and then deleted; the second delete does nothing
			// if the recursive call already removed the child.
			for (int i = 0; i < files.length; i++) {
				deleteAll(files[i]); // 递回去删除
				files[i].delete(); // 删除完了自己本身
			}

			// The directory may already be gone after its children were deleted, so the final
			// delete runs only if it still exists.
			if (!fileOrDir.exists()) {
				return;
			}
			fileOrDir.delete();
		}
	}

}
