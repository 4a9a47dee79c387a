/*
 * Sends messages to Android's log under one fixed tag, and can also append timestamped lines to a
 * file under the external storage path. Logcat output from logi to logv and from logTimeCamp hangs
 * on the constant DEBUG, while writeToFile hangs on IN_DEBUG, which setDebug changes at runtime.
 */
package com.dorrobex.uipartcircleprogress.Utils;

import android.annotation.SuppressLint;
import android.util.Log;

import com.uzmap.pkg.uzkit.UZUtility;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * @Description: log tool
 */
public class LogUtil {

	private static final String TAG = "uz_UIPartCircleProgress";

	private static final boolean DEBUG 			= true;
    
	static long sLastTimeCamp = System.currentTimeMillis();
    
	/**
	 * The TAG parameter hides the class tag, so the caller picks the tag, and DEBUG is not checked
	 * here.
	 */
	public static void log(String TAG,String msg) {
		Log.i(TAG, ""+msg);
	}
	
    public static void logi(String msg) {
    	if (DEBUG) Log.i(TAG, ""+msg);
    }
    
    public static void logd(String msg) {
    	if (DEBUG) Log.d(TAG, ""+msg);
    }
    
    public static void logw(String msg) {
    	if (DEBUG) Log.w(TAG, ""+msg);
    }
    
    public static void loge(String msg) {
    	if (DEBUG) Log.e(TAG, ""+msg);
    }
    
    public static void logv(String msg) {
    	if (DEBUG) Log.v(TAG, ""+msg);
    }
    
    public static void logTimeCamp(final String msg) {
    	long now = System.currentTimeMillis();
    	// Whole seconds since the previous call, cut down, so calls 2.9 s apart log "2s". The
    	// stored time moves on even when DEBUG is false.
    	int step = (int)((now - sLastTimeCamp) / 1000);
    	sLastTimeCamp = now;
    	if (DEBUG) Log.v(TAG, step + "s, " + msg);
    }
    
    //-------------- for timer ----------------------
    
    @SuppressLint("SimpleDateFormat") 
    private static DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss",Locale.getDefault());
    
    private static String nowTimeFormatStr() {
    	return formatter.format(new Date());
    } 
    
    /**
     * Switches only the file write; the logcat line inside writeToFile still depends on DEBUG.
     */
    private static boolean IN_DEBUG = true;
    
    public static void setDebug(boolean debug){
    	IN_DEBUG = debug;
    }
    
    public static final void writeToFile(String info) {    	
    	if (IN_DEBUG) {
    		logv(info);
	    	try {					
				String infoPath = UZUtility.getExternaStoragePath() + ".timer/";
				File f = new File(infoPath, "info.log");
				if (!f.getParentFile().exists()) { 
					f.getParentFile().mkdirs(); 
				} 
				// Append mode, so each call adds a line; the stream is closed whether or not the
				// write succeeds.
				try (FileOutputStream fos = new FileOutputStream(f,true)) {
					// Each line reads as the time, a colon, then the info, such as "2000-01-01
					// 10-05-30:msg".
					fos.write((nowTimeFormatStr() + ":" + info + "\n").getBytes());
					fos.flush();
				}
			} catch (Exception e) {
				// Any failure is printed and dropped, so the caller never learns that a write
				// failed.
				e.printStackTrace();
			} 
    	}
    }
}
