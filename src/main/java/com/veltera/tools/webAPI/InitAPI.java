/*
 * Gathers device identifiers and POSTs them to the login Init endpoint along with a set of fixed
 * values. The one-argument Init reads a unique ID (the telephony device ID, else ANDROID_ID) and
 * the Wi-Fi MAC address, choosing how to read the MAC by SDK level. It then delegates to the
 * overload that takes thirteen strings, which turns them into ordered name-value pairs and sends
 * them. getMacAddr and getDeviceName are public and can be called on their own; capitalize serves
 * getDeviceName.
 */
package com.veltera.tools.webAPI;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.veltera.tools.ActivityGViewBar;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class InitAPI {

	
	public static String getUniqueID( Activity mAct ){
		
		String myAndroidDeviceId = "";
		// Reading the device ID needs the telephony service and the phone-state permission.
		// getDeviceId is called once to test the value and once to read it.
		TelephonyManager mTelephony = (TelephonyManager) mAct.getSystemService( Context.TELEPHONY_SERVICE );
		
		if ( mTelephony.getDeviceId() != null ){
			myAndroidDeviceId = mTelephony.getDeviceId();
		} else {
			// In this fallback, Settings.Secure.getString can still return null; Init then
			// replaces null with an empty string.
			myAndroidDeviceId = Settings.Secure.getString(mAct.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		
		return myAndroidDeviceId;
	}
	
	//初始化
	public static void Init(ActivityGViewBar mAct){
		String imei = getUniqueID(mAct);
		// Makes the IMEI pair carry "" rather than a null value.
		if(null == imei) {
			imei = "";
		}
		
		String mac = "";
		// From API 23, WifiInfo no longer reports the real hardware address, so the MAC is read
		// from the network interfaces instead.
		if (Build.VERSION.SDK_INT >= 23) {
			mac = getMacAddr();
		} else {
			WifiManager manager = (WifiManager) mAct.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = manager.getConnectionInfo();
			
			mac = info.getMacAddress();
		}
		
		getDeviceName();
		
		// Apart from IMEI and MAC, every field sent from here is a fixed literal rather than a
		// value read from the device. The longer overload lets a caller supply each value.
		String reChange = "0";
		String device = "X2SDKDEVICE";
		String installID = "InstallID";
		String lang = "zh-tw";
		String os = "android";
		String osVer = "OSVer";
		String gameBarID = "10001s3sdktestid";
		String barVer = "BarVer";
		String company = "asus";
		String resolution = "1920x1080";
		String ICCID = "ICCID";
		
		Init(mAct, imei, mac, reChange, device, installID, lang, os, osVer, gameBarID, barVer, company, resolution, ICCID);
	}
	
	public static void Init(ActivityGViewBar mAct, String IMEI,String MAC,String ReChange,String Device,String InstallID,String Lang,String OS,String OSVer,String GameBarID,String BarVer,String Company,String Resolution,String ICCID){
		// Pairs are added in a fixed order, each named like its parameter. A null argument becomes
		// a pair with a null value.
		List<BasicNameValuePair> data = new ArrayList<BasicNameValuePair>();
		
		data.add(new BasicNameValuePair("IMEI", IMEI));
		data.add(new BasicNameValuePair("MAC", MAC));
		data.add(new BasicNameValuePair("ReChange", ReChange));
		data.add(new BasicNameValuePair("Device", Device));
		data.add(new BasicNameValuePair("InstallID", InstallID));
		data.add(new BasicNameValuePair("Lang", Lang));
		data.add(new BasicNameValuePair("OS", OS));
		data.add(new BasicNameValuePair("OSVer", OSVer));
		data.add(new BasicNameValuePair("GameBarID", GameBarID));
		data.add(new BasicNameValuePair("BarVer", BarVer));
		data.add(new BasicNameValuePair("Company", Company));
		data.add(new BasicNameValuePair("Resolution", Resolution));
		data.add(new BasicNameValuePair("ICCID", ICCID));

		WebAPI.POSTAPI(mAct, "/api/Login/Init", null, data );
	}	
	
	public static String getMacAddr() {
	    try {
	        // Walks all interfaces and returns from the first one named wlan0, compared
	        // case-insensitively; every other interface is skipped.
	        List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
	        for (NetworkInterface nif : all) {
	            if (!nif.getName().equalsIgnoreCase("wlan0")) continue;

	            byte[] macBytes = nif.getHardwareAddress();
	            if (macBytes == null) {
	                return "";
	            }

	            StringBuilder res1 = new StringBuilder();
	            // Masking with 0xFF maps a signed byte to 0..255, so -1 prints as "ff" rather than
	            // "ffffffff". There is no zero padding: bytes 0x0A, 0xFF, 0x01 give "a:ff:1".
	            for (byte b : macBytes) {
	                res1.append(Integer.toHexString(b & 0xFF) + ":");
	            }

	            // Removes the trailing colon; an empty byte array leaves nothing to remove and
	            // yields "".
	            if (res1.length() > 0) {
	                res1.deleteCharAt(res1.length() - 1);
	            }
	            return res1.toString();
	        }
	    } catch (Exception ex) { }
	    return "";
	}
	
	//取出機型名稱
	public static String getDeviceName() {
	    String manufacturer = Build.MANUFACTURER;
	    String model = Build.MODEL;
	    // The prefix test is case-sensitive. With manufacturer "acme", model "acme X1" gives "Acme
	    // X1" and model "X1" also gives "Acme X1". Model "Acme X1" with manufacturer "acme" gives
	    // "Acme Acme X1".
	    if (model.startsWith(manufacturer)) {
	        return capitalize(model);
	    } else {
	        return capitalize(manufacturer) + " " + model;
	    }
	}

	//將第一碼字大寫
	private static String capitalize(String s) {
	    // Null or empty gives "". Otherwise only the first character is upper-cased and the rest
	    // is kept, so "pixel" becomes "Pixel".
	    if (s == null || s.length() == 0) {
	        return "";
	    }
	    char first = s.charAt(0);
	    if (Character.isUpperCase(first)) {
	        return s;
	    } else {
	        return Character.toUpperCase(first) + s.substring(1);
	    }
	} 
	
}
